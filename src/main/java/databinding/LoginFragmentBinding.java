/*
 * Inflates the login layout and finds its two buttons and its progress bar once, so the fragment
 * and the tests read fields instead of searching the view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import app.exmdia.android.R;

/**
 * The views of res/layout/login_fragment.xml.
 */
public final class LoginFragmentBinding {

    private final View root;
    public final Button signInButton;
    public final Button skipButton;
    public final ProgressBar loadingView;

    private LoginFragmentBinding(View root) {
        this.root = root;
        signInButton = root.findViewById(R.id.signInButton);
        skipButton = root.findViewById(R.id.skipButton);
        loadingView = root.findViewById(R.id.loadingView);
    }

    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root itself, so the returned root is the layout either
        // way. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.login_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LoginFragmentBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
