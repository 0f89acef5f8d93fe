// Replacement server: courses, purchases, players, Q\&A (issue 8).
package server;

public class VideoMethods {

    public static void register(ApiServer s) {
    }
}
