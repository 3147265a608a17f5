package f6;

import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the rate prompt's "no" button: the prompt never shows again. */
public final class d_2 implements DialogInterface.OnClickListener {

    public final Context context;

    public d_2(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        e_2.a(context).putBoolean("android_rate_is_agree_show_dialog", false).apply();
    }
}
