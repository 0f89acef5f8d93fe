// Replacement server: live classes and public-live bookings (issue 9).
package server;

public class LiveMethods {

    public static void register(ApiServer s) {
    }
}
