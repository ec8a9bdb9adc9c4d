package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import databinding.LoginFragmentBinding;

/**
 * The login screen: sign in through the web page, or skip with the app's own client.
 */
public final class LoginFragment extends Fragment {

    private LoginFragmentBinding binding;

    public LoginFragmentBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginFragmentBinding.inflate(inflater, container, false);
        binding.signInButton.setOnClickListener(new SettingsClickListener(this, 0));
        binding.skipButton.setOnClickListener(new NavigationClickListener(this, 0));
        return binding.getRoot();
    }

    // The next screen takes this one's place in the same container.
    public void openFragment(Fragment fragment) {
        getParentFragmentManager().beginTransaction().replace(getId(), fragment).commit();
    }
}
