/*
 * Robolectric tests that run DispatchRunnable and TaskSuccessHandler in their modes and check the
 * effects, plus ReportingExecutor and WorkThreadFactory. The translation test resets
 * TranslationManager's static fields first, since they outlive a single test.
 */
package app.runner

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.ui.TaskSuccessHandler
import app.work.WorkThreadFactory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import executors.ReportingExecutor
import io.sentry.IScopes
import io.sentry.SentryOptions
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import java.util.logging.Handler
import java.util.logging.LogRecord
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import translation.TranslationManager
import websocket.WebSocketConnection

@RunWith(RobolectricTestRunner::class)
class RunnersTest {

    @Test
    fun translationIsReadyWhenTheModelForTwoLanguagesIsDownloaded() {
        val downloaded = mutableListOf<Boolean>()
        // Runs mode 1 for one language code with a callback that records each download result. It
        // then drains the main looper so that work posted there has run before the asserts.
        fun ready(code: String) {
            TaskSuccessHandler(1, code, { ok: Boolean -> downloaded += ok }).onSuccess(null)
            shadowOf(Looper.getMainLooper()).idle()
        }
        TranslationManager.sourceLanguage = ""
        TranslationManager.translator = null
        TranslationManager.translationEnabled = false
        // With translation off, the target language is expected to be en after an empty code.
        ready("")
        assertEquals("en", TranslationManager.targetLanguage)
        TranslationManager.translationEnabled = true
        // With translation on and en as the code, no translator is expected.
        ready("en")
        assertNull(TranslationManager.translator)
        ready("fr")
        assertEquals("fr", TranslationManager.targetLanguage)
        val french = TranslationManager.translator
        // An unknown code is expected to replace the French translator and to report a failed
        // download.
        ready("xx")
        assertTrue(french !== TranslationManager.translator)
        // Four calls give four results, and only the unknown code's download fails.
        assertEquals(listOf(true, true, true, false), downloaded)
    }

    @Test
    fun shareOpensAChooserOfTheText() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Without a context nothing is started, which the last assert confirms by finding no
        // second activity.
        DispatchRunnable(0, "look", ShareLinkUtil(null)).run()
        DispatchRunnable(0, "look", ShareLinkUtil(activity)).run()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain", send.type)
        assertEquals("look", send.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun schedulerJobIsFinishedWithoutReschedule() {
        val service = Robolectric.setupService(JobInfoSchedulerService::class.java)
        // Mode 1 gets the scheduler service and no second value, and it must finish the job
        // without asking for a reschedule.
        DispatchRunnable(1, service, null).run()
        assertTrue(shadowOf(service).isJobFinished)
        assertFalse(shadowOf(service).isRescheduleNeeded)
    }

    @Test
    fun reportedTaskRunsAndItsFailureIsReportedAndRethrown() {
        // The delegate runs the task on the calling thread, so both the flag and the thrown
        // exception reach the test directly.
        val executor = ReportingExecutor { it.run() }
        var ran = false
        executor.execute { ran = true }
        assertTrue(ran)
        val failure = IllegalStateException("broken")
        // The same exception object is rethrown, not a wrapper.
        assertSame(failure, assertThrows(IllegalStateException::class.java) { executor.execute { throw failure } })
        // There is exactly one log entry under the tag, from the one failure, so the successful
        // task logs nothing.
        assertEquals("Task failed: $failure", ShadowLog.getLogsForTag("ReportingExecutor").single().msg)
    }

    @Test
    fun shutdownFlushesWithTheOptionsTimeout() {
        val flushed = mutableListOf<Any>()
        // A dynamic proxy implements IScopes, recording the first argument of flush and returning
        // null from every method.
        val scopes = Proxy.newProxyInstance(IScopes::class.java.classLoader, arrayOf(IScopes::class.java)) { _, method, args ->
            if (method.name == "flush") flushed += args[0]
            null
        } as IScopes
        val options = SentryOptions()
        options.flushTimeoutMillis = 1234
        // Mode 3 is expected to flush once with the options' timeout, here 1234 ms passed as a
        // long.
        DispatchRunnable(3, scopes, options).run()
        assertEquals(listOf<Any>(1234L), flushed)
    }

    @Test
    fun websocketSendsOnlyWhileConnected() {
        val received = LinkedBlockingQueue<String>()
        // Port 0 lets the OS pick a free port, which is read back later through server.port.
        val server = object : WebSocketServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {
            override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}
            override fun onClose(conn: WebSocket, code: Int, reason: String, remote: Boolean) {}
            override fun onMessage(conn: WebSocket, message: String) {
                received += message
            }
            override fun onError(conn: WebSocket?, ex: Exception) {}
            override fun onStart() {
                received += "started"
            }
        }
        server.start()
        // Waits up to five seconds for onStart, so the client cannot connect before the server
        // listens.
        assertEquals("started", received.poll(5, SECONDS))
        val reports = mutableListOf<String>()
        WebSocketConnection.LOGGER.addHandler(object : Handler() {
            override fun publish(record: LogRecord) {
                reports += record.message
            }
            override fun flush() {}
            override fun close() {}
        })
        val connection = WebSocketConnection(URI("ws://localhost:${server.port}"))
        // Sending before connecting is expected to log the DISCONNECTED message and send nothing.
        DispatchRunnable(connection, "hello").run()
        assertTrue(connection.connectBlocking(5, SECONDS))
        DispatchRunnable(connection, "hello").run()
        assertEquals("hello", received.poll(5, SECONDS))
        // A null message is expected to log the send failure instead of throwing.
        DispatchRunnable(connection, null).run()
        assertEquals(
            listOf("Cannot send a message while in DISCONNECTED state", "An exception occurred while sending message [null]"),
            reports
        )
        server.stop()
    }

    @Test
    fun workThreadsAreNamedInTurn() {
        val factory = WorkThreadFactory(true)
        // One factory numbers its threads from 1 in creation order, and with false the prefix is
        // androidx.work.
        assertEquals(listOf("WM.task-1", "WM.task-2"), List(2) { factory.newThread {}.name })
        assertEquals("androidx.work-1", WorkThreadFactory(false).newThread {}.name)
    }
}
