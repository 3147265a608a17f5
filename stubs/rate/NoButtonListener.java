package rate;

import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the rate prompt's "no" button: the prompt never shows again. */
public final class NoButtonListener implements DialogInterface.OnClickListener {

    public final Context context;

    public NoButtonListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceHelper.getPreferencesEditor(context)
                .putBoolean("android_rate_is_agree_show_dialog", false).apply();
    }
}
