/*
 * Dispatches clicks for four views through one listener, where mode picks the branch and target
 * holds the object it acts on. Mode 0 opens the sign-in page under ApiConfig.baseUrl in a custom
 * tab, passing the device's ANDROID_ID and app details as query text. Mode 1 runs a stored
 * callback, mode 2 forwards the click to an AMSSettingView listener, and any other mode asks an
 * AMSSubSideMenuView listener to close the side menu.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.exmdia.android.R;

import com.appmysite.baselibrary.settings.AMSSettingView;
import com.appmysite.baselibrary.sidemenu.AMSSubSideMenuView;

import config.ApiConfig;
import androidx.core.content.ContextCompat;
import androidx.browser.customtabs.CustomTabsIntent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import settingsview.SettingViewListener;
import sidemenu.SideMenuListener;

public final class SettingsClickListener implements View.OnClickListener {

    public final Object target;
    /**
     * This must agree with the type of target, because each branch casts target without checking
     * it first.
     */
    public final int mode;

    public SettingsClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;

        switch (mode) {

            case 0: // Opens the sign-in page in a custom tab
                LoginFragment loginFragment = (LoginFragment) target;

                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                try {
                    // The device id is followed by more query parameters, giving
                    // "<id>&os=android&appType=<type>&currentMillis=<ms>". The current time makes
                    // each URL differ from the last.
                    String deviceQuery = Settings.Secure.getString(
                                    loginFragment.requireActivity().getContentResolver(),
                                    Settings.Secure.ANDROID_ID
                            ) + "&os=android&appType="
                            + loginFragment.getString(R.string.login_app_type)
                            + "&currentMillis="
                            + System.currentTimeMillis();

                    // The path is appended with no separator, so baseUrl must end with "/" for
                    // sign-in to form its own path segment.
                    String url = ApiConfig.baseUrl + "sign-in?deviceid=" + deviceQuery;

                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    Context ctx = loginFragment.requireContext();

                    // The custom tab intent takes the URL as its data and is started from the
                    // fragment's context with no options bundle.
                    customTabsIntent.intent.setData(Uri.parse(url));
                    ContextCompat.startActivity(ctx, customTabsIntent.intent, null);
                } catch (Exception ex) {
                    // Any exception while building or launching the tab is printed and swallowed,
                    // so a failed launch leaves the screen as it was instead of crashing.
                    ex.printStackTrace();
                }
                break;

            case 1: // AMSFloatingView click callback
                Function0 onClick = (Function0) target;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                onClick.invoke();
                break;

            case 2: // AMSSettingView
                AMSSettingView settingView = (AMSSettingView) target;
                Intrinsics.checkNotNullParameter(settingView, "this$0");
                SettingViewListener listener = settingView.listener;
                // Clicks are ignored when the setting view has no listener.
                if (listener != null) {
                    listener.onSettingViewClick();
                }
                break;

            default: // AMSSubSideMenuView
                AMSSubSideMenuView subSideMenuView = (AMSSubSideMenuView) target;
                Intrinsics.checkNotNullParameter(subSideMenuView, "this$0");
                SideMenuListener fragmentListener = subSideMenuView.listener;
                // As in mode 2, a missing listener turns the click into a no-op.
                if (fragmentListener != null) {
                    fragmentListener.onSideMenuClose();
                }
                break;
        }
    }
}
