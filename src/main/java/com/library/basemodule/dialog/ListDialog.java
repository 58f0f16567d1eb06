package com.library.basemodule.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 单选列表弹窗. Each show() opens a single-choice list; picking an item reports its position and
 * closes the list.
 */
public class ListDialog {

    private final Context context;
    private OnDialogClick onDialogClick;

    public ListDialog(Context context) {
        this.context = context;
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    /**
     * @param items      the choices
     * @param checkedPos the position shown as chosen, or -1 for none
     */
    public void show(CharSequence[] items, int checkedPos) {
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, checkedPos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDialogClick != null) {
                            onDialogClick.onClickItem(which);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public interface OnDialogClick {
        void onClickItem(int position);
    }
}
