/*
 * Wraps each task in a DispatchRunnable built with mode 2 and the failure listener, then passes it
 * to the delegate, which chooses the thread.
 */
package executors;

import app.runner.DispatchRunnable;
import logging.AppLog;

import java.util.concurrent.Executor;

/**
 * Runs each task on another executor, and reports a task's failure before it is rethrown.
 */
public final class ReportingExecutor implements Executor {

    public interface FailureListener {
        void onFailure(Exception e);
    }

    public static final class DefaultFailureListener implements FailureListener {
        @Override
        public void onFailure(Exception e) {
            // Logs at debug level, for example "Task failed: java.lang.IllegalStateException:
            // broken" for the test's failure.
            AppLog.log("ReportingExecutor", "Task failed: " + e);
        }
    }

    private final Executor delegate;
    /**
     * No constructor takes another listener, so every instance reports through AppLog.
     */
    private final FailureListener failureListener = new DefaultFailureListener();

    public ReportingExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        delegate.execute(new DispatchRunnable(2, task, failureListener));
    }
}
