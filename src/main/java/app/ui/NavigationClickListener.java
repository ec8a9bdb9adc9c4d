/*
 * Handles clicks for three different views through one listener, where type chooses the branch and
 * target holds the object that branch acts on. Type 0 lets a user skip sign-in on the login
 * screen: it may load stored default credentials into ApiConfig, requests an access token with
 * whatever ApiConfig then holds, shows the loading view and opens HomeFragment. Type 1 closes the
 * slider side menu, and any other type moves the sub side menu one level back through its
 * menuStack.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.collections.CollectionsKt;

import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu;
import com.appmysite.baselibrary.sidemenu.AMSSubSideMenuView;

import config.ApiConfig;
import databinding.LoginFragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import model.MenuItem;
import session.SessionManager;
import session.SharedPrefs;
import sidemenu.PrimaryMenuAdapter;
import sidemenu.SecondaryMenuAdapter;
import sidemenu.SideMenuListener;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class NavigationClickListener implements View.OnClickListener {

    /**
     * This is a LoginFragment for type 0, an AMSNewSliderMenu for type 1 and an AMSSubSideMenuView
     * otherwise; if it does not match type, the cast fails with a ClassCastException.
     */
    public final Object target;
    public final int type;

    public NavigationClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        Object target = this.target;

        switch (type) {
            case 0: // Skips sign-in using the default client credentials
                LoginFragment loginFragment = (LoginFragment) target;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");

                Context ctx = loginFragment.requireContext();
                String clientId = SharedPrefs.getString(ctx, "default_client_id");
                // Stored credentials replace the ApiConfig values only when both the id and the
                // secret differ from "0"; if either one equals "0", the existing ApiConfig values
                // stay in use.
                if (!Intrinsics.areEqual(clientId, "0")) {
                    if (!Intrinsics.areEqual(SharedPrefs.getString(ctx, "default_client_secret"), "0")) {
                        ApiConfig.clientId = SharedPrefs.getString(ctx, "default_client_id");
                        ApiConfig.clientSecret = SharedPrefs.getString(ctx, "default_client_secret");
                    }
                }

                SessionManager.requestAccessToken(ctx, ApiConfig.clientId, ApiConfig.clientSecret);

                ((LoginFragmentBinding) loginFragment.getBinding()).loadingView.setVisibility(View.VISIBLE);

                // The HomeFragment receives arguments with FromSkip set to true, marking that it
                // was opened from this skip path.
                Bundle b = new Bundle();
                b.putBoolean("FromSkip", true);
                Fragment targetFragment = new HomeFragment();
                targetFragment.setArguments(b);

                loginFragment.openFragment(targetFragment);
                break;

            case 1: // AMSNewSliderMenu
                AMSNewSliderMenu sliderMenu = (AMSNewSliderMenu) target;
                Intrinsics.checkNotNullParameter(sliderMenu, "this$0");
                SideMenuListener listener = sliderMenu.listener;
                // With no listener set, the click does nothing.
                if (listener != null) {
                    listener.onSideMenuClose();
                }
                break;

            default: // AMSSubSideMenuView
                AMSSubSideMenuView subSideMenuView = (AMSSubSideMenuView) target;
                Intrinsics.checkNotNullParameter(subSideMenuView, "this$0");

                // The last item of menuStack is the level whose title and children are on screen,
                // and going back removes items from the end.
                ArrayList<MenuItem> menuList = subSideMenuView.menuStack;

                // With zero or one entry there is no parent to show, so a single entry is removed,
                // leaving the stack empty, and the listener is told to go back past the submenu
                // root.
                if (menuList.isEmpty() || menuList.size() == 1) {
                    if (menuList.size() == 1) {
                        if (menuList.isEmpty()) throw new NoSuchElementException("List is empty.");
                        menuList.remove(0);
                    }

                    SideMenuListener menuCallback = subSideMenuView.listener;
                    if (menuCallback != null) {
                        menuCallback.onSubMenuRootBack();
                    }
                } else {
                    // Go back one level: drop the current submenu and show its parent
                    if (menuList.isEmpty()) throw new NoSuchElementException("List is empty.");
                    // Example: a stack [A, B, C] loses C, and then B's title and children are
                    // shown; a null title becomes an empty string and null children become an
                    // empty list.
                    menuList.remove(menuList.size() - 1);

                    MenuItem current = CollectionsKt.last(menuList);
                    String title = current.title;
                    if (title == null) title = "";
                    subSideMenuView.setTitleName(title);

                    List<MenuItem> children = current.children;
                    if (children == null) children = new ArrayList<>();

                    // Only one adapter receives the new items: the primary one is used when both
                    // are set, and if neither is set only the title changes.
                    if (subSideMenuView.primaryAdapter != null) {
                        PrimaryMenuAdapter adapter = subSideMenuView.primaryAdapter;
                        adapter.items = children;
                        adapter.notifyDataSetChanged();
                    } else if (subSideMenuView.secondaryAdapter != null) {
                        SecondaryMenuAdapter adapter2 = subSideMenuView.secondaryAdapter;
                        adapter2.items = children;
                        adapter2.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
