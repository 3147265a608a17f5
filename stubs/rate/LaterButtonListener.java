package rate;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

/** Stand-in for the rate prompt's "later" button: the remind interval starts now. */
public final class LaterButtonListener implements DialogInterface.OnClickListener {

    public final Context context;

    public LaterButtonListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceHelper.getPreferencesEditor(context)
                .putLong("android_rate_remind_interval", new Date().getTime()).apply();
    }
}
