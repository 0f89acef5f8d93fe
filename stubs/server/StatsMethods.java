// Replacement server: study statistics and rankings (issue 11).
package server;

public class StatsMethods {

    public static void register(ApiServer s) {
    }
}
