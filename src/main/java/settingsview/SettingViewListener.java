/*
 * Told of a click on an AMSSettingView row that has this listener set.
 */
package settingsview;

public interface SettingViewListener {

    void onSettingViewClick();
}
