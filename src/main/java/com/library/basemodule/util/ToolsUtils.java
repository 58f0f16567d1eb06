/*
 * Copies text to the system clipboard as plain text and confirms it with a short toast.
 */
package com.library.basemodule.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Small everyday tools.
 */
public final class ToolsUtils {

    private ToolsUtils() {
    }

    /**
     * Puts text on the clipboard and toasts toastText.
     */
    public static void copy(Context context, String text, String toastText) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied, but the toast below still shows.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
        ToastUtils.showShort(toastText);
    }
}
