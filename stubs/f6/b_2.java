package f6;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import w6.m_2;

/** Stand-in for the rate prompt's "rate" button: opens the app's store page and never asks again. */
public final class b_2 implements DialogInterface.OnClickListener {

    public final m_2 options;

    public final Context context;

    public b_2(m_2 options, Context context) {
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
        e_2.a(context).putBoolean("android_rate_is_agree_show_dialog", false).apply();
    }
}
