/*
 * Puts LoginFragment into android.R.id.content, which is where the tests look for the current
 * screen.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The launcher. It opens on the login screen.
 */
public final class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the screen that was shown, so adding a
        // login screen then would replace it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new LoginFragment())
                    .commit();
        }
    }
}
