package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

/**
 * The home screen. Each time it resumes it asks the Play Store whether an update is available.
 */
public final class HomeFragment extends Fragment {

    public final ActivityResultLauncher<IntentSenderRequest> updateLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(), result -> { });

    // Made from the Play Store on first resume, unless it was set before.
    public AppUpdateManager appUpdateManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(requireContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(requireContext());
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new TaskSuccessHandler(0, appUpdateManager, this));
    }
}
