/*
 * Robolectric tests that launch MainActivity and drive the login screen. They cover the sign-in
 * page intent, the skip flow with its token request against a local ApiServer, and the update
 * check HomeFragment makes on resume.
 */
package app.ui

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import config.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import session.SessionManager
import session.SharedPrefs

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()

    private fun screen() = activity.supportFragmentManager.findFragmentById(android.R.id.content)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads "0" until a token is stored.
     */
    private fun token() = SharedPrefs.getString(activity, "access_token")

    @Test
    fun launcherShowsTheLoginScreen() {
        val binding = (screen() as LoginFragment).binding
        assertEquals("Sign in", binding.signInButton.text.toString())
        assertEquals("Skip", binding.skipButton.text.toString())
        assertEquals(View.GONE, binding.loadingView.visibility)
    }

    @Test
    fun signInOpensTheSignInPageAndPrintsAFailure() {
        // Fixes the device id so the expected URL can be written out.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val before = System.currentTimeMillis()
        (screen() as LoginFragment).binding.signInButton.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        val prefix = ApiConfig.baseUrl + "sign-in?deviceid=device-1&os=android&appType=android&currentMillis="
        val url = intent.dataString!!
        assertTrue(url, url.startsWith(prefix))
        // The trailing millis must fall between the times read before and after the click.
        assertTrue(url.removePrefix(prefix).toLong() in before..System.currentTimeMillis())

        // A click on a login screen that was never attached is expected to return without
        // throwing.
        SettingsClickListener(LoginFragment(), 0).onClick(null)
    }

    @Test
    fun skipAsksForATokenAndOpensHome() {
        // Port 0 picks a free port, which is read back through server.port.
        val server = ApiServer(0, "stubs/server/api-data.json")
        // ApiService.create reads this URL at each call, so requests made after this line go to
        // the local server.
        ApiConfig.baseUrl = "http://localhost:${server.port}/"
        ApiConfig.clientId = "exmdia-android"
        SharedPrefs.putString(activity, "default_client_id", "exmdia-default")
        val binding = (screen() as LoginFragment).binding
        binding.skipButton.performClick()
        // A stored default client id on its own leaves ApiConfig.clientId unchanged.
        assertEquals("exmdia-android", ApiConfig.clientId)
        assertEquals(View.VISIBLE, binding.loadingView.visibility)
        idle()
        val home = screen() as HomeFragment
        assertEquals(true, home.requireArguments().getBoolean("FromSkip"))
        // The token arrives from another thread, so this polls up to 100 times at 50 ms, five
        // seconds in all.
        for (i in 0 until 100) if (token() == "0") Thread.sleep(50)
        assertEquals(36, token().length)

        SharedPrefs.putString(activity, "access_token", "0")
        // join waits for the request thread, and a refused request must leave the "0" in place.
        SessionManager.requestAccessToken(activity, "exmdia-android", "wrong-secret").join()
        assertEquals("0", token())

        SharedPrefs.putString(activity, "default_client_secret", "exmdia-default-secret")
        // commitNow puts the new login screen in place before its button is clicked.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, LoginFragment()).commitNow()
        (screen() as LoginFragment).binding.skipButton.performClick()
        // With both defaults stored, skip is expected to switch ApiConfig to them.
        assertEquals("exmdia-default", ApiConfig.clientId)
        assertEquals("exmdia-default-secret", ApiConfig.clientSecret)
    }

    @Test
    fun resumeStartsTheImmediateUpdateOnlyWhileOneIsInProgress() {
        val started = mutableListOf<AppUpdateOptions>()
        // Records the options of each flow started through the launcher overload.
        val manager = object : FakeAppUpdateManager(activity) {
            override fun startUpdateFlowForResult(
                info: AppUpdateInfo,
                launcher: ActivityResultLauncher<IntentSenderRequest>,
                options: AppUpdateOptions
            ): Boolean {
                started += options
                return super.startUpdateFlowForResult(info, launcher, options)
            }
        }
        // An immediate update to version code 2 is available but not yet started.
        manager.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        val home = HomeFragment()
        // Set before the fragment resumes, so onResume uses this manager instead of creating one.
        home.appUpdateManager = manager
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, home).commitNow()
        idle()
        // An update that is only available starts no flow.
        assertEquals(0, started.size)

        val info = manager.appUpdateInfo.also { idle() }.result
        // Starting a flow and accepting it puts the update in progress.
        manager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), 1)
        manager.userAcceptsUpdate()
        // Pausing and resuming runs onResume again, which is now expected to start one immediate
        // flow through the launcher.
        controller.pause().resume()
        idle()
        assertEquals(AppUpdateType.IMMEDIATE, started.single().appUpdateType())
    }
}
