/*
 * Checkbox listener that saves each checked-state change under the "no_tip" preference. It is
 * shared through one static instance, since it holds no state of its own.
 */
package popup.listener;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import prefs.PreferencesHelper;

public final class NoTipCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final NoTipCheckListener instance = new NoTipCheckListener();

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 保存“不再提示”选项
        SharedPreferences sp = PreferencesHelper.getInstance().preferences;
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("no_tip", isChecked);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
}
