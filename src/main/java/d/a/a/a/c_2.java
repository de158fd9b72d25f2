package d.a.a.a;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import fr.fentalix.semopay.activities.ParametersActivity;

/** The EUR switch: stored at once, and in the field that onStop saves. */
public class c_2 implements CompoundButton.OnCheckedChangeListener {

    public final ParametersActivity activity;
    public final SharedPreferences.Editor editor;

    public c_2(ParametersActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.deviseEur = checked;
        editor.putBoolean("devise_eur", checked).apply();
    }
}
