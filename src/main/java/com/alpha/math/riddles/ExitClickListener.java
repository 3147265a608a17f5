/*
 * Closes the hint dialog it is given after telling the host's activity that the hint was closed.
 */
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
        // onHintClosed runs before dismiss, so the activity reacts while the dialog is still
        // attached.
        activity.onHintClosed();
        dialog.dismiss();
    }
}
