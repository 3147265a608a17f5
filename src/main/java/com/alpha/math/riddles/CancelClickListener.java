/*
 * Closes the dialog it is given after playing the check sound through the host's activity, so the
 * dialog ends without any other action.
 */
package com.alpha.math.riddles;

import android.app.Dialog;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final MainActivity.HintAdController host;

    public final Dialog dialog;

    public CancelClickListener(MainActivity.HintAdController host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The sound goes through MainActivity.playCheckSound on the host's activity before the
        // dialog closes.
        MainActivity.playCheckSound(host.activity);
        dialog.dismiss();
    }
}
