package com.appmysite.baselibrary.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ui.SettingsClickListener;

import settingsview.SettingViewListener;

/**
 * A settings row. A click on it is passed to the listener.
 */
public final class AMSSettingView extends FrameLayout {

    public SettingViewListener listener;

    public AMSSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new SettingsClickListener(this, 2));
    }
}
