/*
 * Bundles several small deferred tasks into one Runnable: the int type picks a branch in run(),
 * and the two Object fields hold that branch's inputs, which are cast back to their expected types
 * when it runs. Type 0 shares text through a chooser, 1 finishes a scheduled job, 2 runs a wrapped
 * task and reports its failure, 4 sends a websocket text message, and any other value flushes an
 * IScopes instance. The general constructor's argument order must match the casts in run(), while
 * the websocket constructor fills the fields for type 4 itself.
 */
package app.runner;

import android.app.job.JobParameters;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import connection.ConnectionState;
import executors.ReportingExecutor;
import kotlin.jvm.internal.Intrinsics;
import io.sentry.SentryOptions;
import io.sentry.IScopes;
import websocket.WebSocketConnection;
import wsimpl.WebSocketImpl;

public final class DispatchRunnable implements Runnable {

    /**
     * Holds the first input of the chosen branch: text for types 0 and 4, the job service for 1,
     * the wrapped task for 2, and the IScopes instance otherwise.
     */
    public final Object first;
    public final Object second;
    // Selects which task run() performs
    public final int type;

    public DispatchRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    // Sends a text message over the given connection
    public DispatchRunnable(WebSocketConnection webSocketLogic, String message) {
        // The message goes in first and the connection in second, the same slots the type 4 branch
        // of run() reads.
        this.type = 4;
        this.second = webSocketLogic;
        this.first = message;
    }

    @Override
    public final void run() {
        Object first = this.first;
        Object second = this.second;

        switch (this.type) {
            case 0: {
                String message = (String) first;
                ShareLinkUtil shareLinkUtil = (ShareLinkUtil) second;
                Intrinsics.checkNotNullParameter(shareLinkUtil, "this$0");

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, message);

                // When the util has no context, no activity is started and the share is dropped
                // without an error.
                Context context = shareLinkUtil.context;
                if (context != null) {
                    try {
                        Intent chooser = Intent.createChooser(intent, "Share via");
                        context.startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        Intent fallbackChooser = Intent.createChooser(intent, "Share via");
                        context.startActivity(fallbackChooser);
                    }
                }
                break;
            }

            case 1: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) first;
                JobParameters params = (JobParameters) second;
                // Passing false tells the scheduler that the finished job does not need to be
                // rescheduled.
                service.jobFinished(params, false);
                break;
            }

            case 2: {
                Runnable wrapped = (Runnable) first;
                ReportingExecutor.FailureListener failureListener = (ReportingExecutor.FailureListener) second;
                try {
                    wrapped.run();
                } catch (Exception ex) {
                    ((ReportingExecutor.DefaultFailureListener) failureListener).onFailure(ex);
                    // The listener is told first, and then the exception is rethrown so the caller
                    // still sees the failure.
                    throw ex;
                }
                break;
            }

            // Type 3 and any other value without its own case land here, because Java picks
            // default only when no case matches, wherever it sits.
            default: {
                IScopes telemetry = (IScopes) first;
                SentryOptions options = (SentryOptions) second;
                telemetry.flush(options.getFlushTimeoutMillis());
                break;
            }

            case 4: {
                String message = (String) first;
                WebSocketConnection webSocketLogic = (WebSocketConnection) second;

                try {
                    // Only a CONNECTED connection sends; in any other state the state name is
                    // reported through reportError and nothing is thrown.
                    if (webSocketLogic.state == ConnectionState.CONNECTED) {
                        WebSocketImpl webSocketClient = webSocketLogic.client.engine;
                        if (message == null) {
                            throw new IllegalArgumentException("Cannot send 'null' data to a WebSocketImpl.");
                        }
                        // The engine's draft turns the message into frames, with a flag that is
                        // true when the engine's role equals 1, and those frames are then sent.
                        webSocketClient.send(webSocketClient.draft.createFrames(message, webSocketClient.role == 1));
                    } else {
                        String status = "Cannot send a message while in " + webSocketLogic.state + " state";
                        webSocketLogic.reportError(status, null, null);
                    }
                } catch (Exception ex) {
                    // Any failure while sending, including the null-message check above, is caught
                    // here and reported with the message text and the exception instead of being
                    // propagated.
                    String msg = "An exception occurred while sending message [" + message + "]";
                    webSocketLogic.reportError(msg, null, ex);
                }
                break;
            }
        }
    }
}
