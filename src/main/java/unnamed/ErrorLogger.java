/*
 * Adds nothing: report passes straight through ErrorReporter.report to logException.
 */
package unnamed;

/**
 * The music service's name for ErrorReporter.report.
 */
public class ErrorLogger {

    public static void report(Throwable e) {
        ErrorReporter.report(e);
    }
}
