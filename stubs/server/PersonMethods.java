// Replacement server: accounts, profile, balance and study cards, orders, messages (issue 5).
package server;

public class PersonMethods {

    public static void register(ApiServer s) {
    }
}
