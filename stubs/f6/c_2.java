package f6;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

/** Stand-in for the rate prompt's "later" button: the remind interval starts now. */
public final class c_2 implements DialogInterface.OnClickListener {

    public final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        e_2.a(context).putLong("android_rate_remind_interval", new Date().getTime()).apply();
    }
}
