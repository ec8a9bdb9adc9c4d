package app.ui

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun loginScreen(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(android.R.id.content) as LoginFragment

    @Test
    fun launcherShowsTheLoginScreen() {
        val binding = loginScreen(launch()).binding
        assertEquals("Sign in", binding.signInButton.text.toString())
        assertEquals("Skip", binding.skipButton.text.toString())
        assertEquals(View.GONE, binding.loadingView.visibility)
    }
}
