package rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for the rate prompt's "rate" button: opens the app's store page and never asks again. */
public final class RateButtonListener implements DialogInterface.OnClickListener {

    public final DialogOptions options;

    public final Context context;

    public RateButtonListener(DialogOptions options, Context context) {
        this.options = options;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String id = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
        PreferenceHelper.getPreferencesEditor(context)
                .putBoolean("android_rate_is_agree_show_dialog", false).apply();
    }
}
