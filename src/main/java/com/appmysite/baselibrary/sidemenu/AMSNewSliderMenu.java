/*
 * Lays out a vertical menu with one close button. ControlsTest expects a click on that button to
 * reach listener.onSideMenuClose.
 */
package com.appmysite.baselibrary.sidemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import app.exmdia.android.R;
import app.ui.NavigationClickListener;

import sidemenu.SideMenuListener;

/**
 * The side menu. Its close button tells the listener.
 */
public final class AMSNewSliderMenu extends LinearLayout {

    public SideMenuListener listener;
    public final Button closeButton;

    public AMSNewSliderMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        closeButton = new Button(context);
        closeButton.setText(R.string.close);
        // The handler is given the menu rather than its listener, so a listener set after
        // construction, as ControlsTest does, is the one told.
        closeButton.setOnClickListener(new NavigationClickListener(this, 1));
        addView(closeButton);
    }
}
