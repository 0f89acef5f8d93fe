// Replacement server: question bank and exams (issue 7).
package server;

public class ExamMethods {

    public static void register(ApiServer s) {
    }
}
