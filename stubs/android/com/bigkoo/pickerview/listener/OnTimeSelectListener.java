// Stand-in for Android-PickerView's OnTimeSelectListener (no registry here serves the library).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** Called once when the confirm button commits the picked date. */
    void onTimeSelect(Date date, View v);
}
