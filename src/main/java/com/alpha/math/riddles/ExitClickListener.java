package com.alpha.math.riddles;

import android.app.Dialog;
import android.view.View;

public final class ExitClickListener implements View.OnClickListener {

    public final MainActivity.EmptyPlaceholder host;

    public final Dialog dialog;

    public ExitClickListener(MainActivity.EmptyPlaceholder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = host.activity;
        // This value is read but never used.
        int ignored = MainActivity.ZERO;
        // The activity is notified before the dialog is dismissed.
        activity.onHintClosed();
        dialog.dismiss();
    }
}
