/*
 * Mirrors the EUR switch into the settings screen's deviseEur field and into the shared
 * preferences editor passed in.
 */
package client.app.ui.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import fr.fentalix.semopay.activities.ParametersActivity;

/** The EUR switch: stored at once, and in the field that onStop saves. */
public class ParametersCurrencyListener implements CompoundButton.OnCheckedChangeListener {

    public final ParametersActivity activity;
    /**
     * The caller supplies this editor, and subclasses write their own keys through it too.
     */
    public final SharedPreferences.Editor editor;

    public ParametersCurrencyListener(ParametersActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.deviseEur = checked;
        // apply commits every pending change on this editor, not just this key, without blocking
        // the UI thread.
        editor.putBoolean("devise_eur", checked).apply();
    }
}
