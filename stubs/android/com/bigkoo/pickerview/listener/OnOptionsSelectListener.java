// Stand-in for Android-PickerView's OnOptionsSelectListener (no registry here serves the library).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Indexes of the picked item on each level; a level that is not shown gives 0. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
