package com.appmysite.baselibrary.sidemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.exmdia.android.R;
import app.ui.NavigationClickListener;
import app.ui.SettingsClickListener;

import model.MenuItem;
import sidemenu.PrimaryMenuAdapter;
import sidemenu.SecondaryMenuAdapter;
import sidemenu.SideMenuListener;

import java.util.ArrayList;

/**
 * A sub menu of the side menu. menuStack holds the path of open menus, the last one on screen; the
 * back button goes up one level and the close button closes the side menu.
 */
public final class AMSSubSideMenuView extends LinearLayout {

    public SideMenuListener listener;
    public final ArrayList<MenuItem> menuStack = new ArrayList<>();
    public PrimaryMenuAdapter primaryAdapter;
    public SecondaryMenuAdapter secondaryAdapter;

    public final Button backButton;
    public final TextView titleView;
    public final Button closeButton;

    public AMSSubSideMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        backButton = addButton(R.string.back, new NavigationClickListener(this, 2));
        titleView = new TextView(context);
        addView(titleView);
        closeButton = addButton(R.string.close, new SettingsClickListener(this, 3));
    }

    private Button addButton(int text, View.OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(onClick);
        addView(button);
        return button;
    }

    public void setTitleName(String title) {
        titleView.setText(title);
    }
}
