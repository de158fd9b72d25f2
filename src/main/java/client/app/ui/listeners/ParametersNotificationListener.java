package client.app.ui.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import fr.fentalix.semopay.activities.ParametersActivity;

/** The notification switch: stored at once, and in the field that onStop saves. */
public class ParametersNotificationListener extends ParametersCurrencyListener {

    public ParametersNotificationListener(ParametersActivity activity, SharedPreferences.Editor editor) {
        super(activity, editor);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.notification = checked;
        editor.putBoolean("notification", checked).apply();
    }
}
