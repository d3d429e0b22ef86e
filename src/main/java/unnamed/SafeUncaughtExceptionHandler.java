/*
 * Uncaught-exception handler that first tries to report a crash, unless the filter suppresses it,
 * and then always hands the crash on to the previous handler, or ends the process with status 1 if
 * there is none. handling is true while this runs.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SafeUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler{
    public final FileIo reporter;
    public final PresenterBinder context;
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final AtomicBoolean handling = new AtomicBoolean(false);
    public final ReportFilter filter;

    public SafeUncaughtExceptionHandler(FileIo reporter, PresenterBinder context, Thread.UncaughtExceptionHandler defaultHandler, ReportFilter filter) {
        this.reporter = reporter;
        this.context = context;
        this.defaultHandler = defaultHandler;
        this.filter = filter;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // Set before reporting, so other code can see that a crash is being processed.
        handling.set(true);

        try {
            // A null thread or throwable skips reporting but still reaches the default handling.
            if (thread != null && throwable != null) {
                if (!filter.isSuppressed()) {
                    reporter.reportCrash(context, thread, throwable);
                }
            }
        } catch (Exception exceptionDuringReporting) {
            // A failure while reporting must not stop the default handling below
        } finally {
            // Runs on every path, including when reportCrash throws, so the crash always reaches
            // the default handler or ends the process.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            } else {
                System.exit(1);
            }

            handling.set(false);
        }
    }
}
