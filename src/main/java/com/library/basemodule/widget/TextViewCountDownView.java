package com.library.basemodule.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 倒计时按钮 (e.g. "get code"). startCountDown shows the seconds left ("59s") and disables the
 * view; at zero the original text and enabled state come back.
 */
public class TextViewCountDownView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence originalText;
    private boolean originalEnabled;
    private boolean counting;
    private long secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                finishCountDown();
            } else {
                setText(secondsLeft + "s");
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TextViewCountDownView(Context context) {
        super(context);
    }

    public TextViewCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts down in whole seconds; a second call restarts the count.
     *
     * @param millis length of the countdown in milliseconds
     */
    public void startCountDown(long millis) {
        handler.removeCallbacks(tick);
        if (!counting) {
            originalText = getText();
            originalEnabled = isEnabled();
            counting = true;
        }
        secondsLeft = (millis + 999) / 1000;
        if (secondsLeft <= 0) {
            finishCountDown();
            return;
        }
        setEnabled(false);
        setText(secondsLeft + "s");
        handler.postDelayed(tick, 1000);
    }

    private void finishCountDown() {
        handler.removeCallbacks(tick);
        counting = false;
        setText(originalText);
        setEnabled(originalEnabled);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The view is gone; stop ticking so the handler does not hold it.
        if (counting) {
            finishCountDown();
        }
        super.onDetachedFromWindow();
    }
}
