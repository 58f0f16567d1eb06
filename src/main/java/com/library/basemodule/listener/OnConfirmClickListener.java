package com.library.basemodule.listener;

import android.app.Dialog;
import android.view.View;

/**
 * Confirm button of a dialog.
 */
public interface OnConfirmClickListener {

    /**
     * @param dialog the dialog whose button was clicked
     * @param view   the clicked button
     */
    void onConfirmClick(Dialog dialog, View view);
}
