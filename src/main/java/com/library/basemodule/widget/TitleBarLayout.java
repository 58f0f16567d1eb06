/*
 * Builds a title bar entirely in code. The constructor creates a 48dp square back button at the
 * start and a centred single-line title, then takes the title from the XML android:text attribute
 * when it is given. The button's handler reads the listener field at click time, so
 * setOnImageClickListener takes effect whenever it is called. setTitle replaces the title
 * afterwards.
 */
package com.library.basemodule.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏: a back image on the left and a centred title. The title can be given in XML with
 * android:text or set in code. Without a listener the back image finishes the activity.
 */
public class TitleBarLayout extends RelativeLayout {

    private final ImageView imgBack;
    private final TextView tvTitle;
    /**
     * Null until set; passing null later brings back the default finish.
     */
    private OnImageClickListener onImageClickListener;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // 48dp rounded to the nearest pixel: at density 2.0 this is (int) (96 + 0.5) = 96 px, and
        // at 1.5 it is (int) (72 + 0.5) = 72 px.
        setMinimumHeight((int) (48 * density + 0.5f));

        // Plain placeholder art: a small dark square.
        GradientDrawable backShape = new GradientDrawable();
        backShape.setColor(Color.parseColor("#333333"));
        backShape.setCornerRadius(2 * density);
        // A 12dp icon inside a 48dp touch square; ScaleType.CENTER keeps the icon at its own 12dp
        // size instead of stretching it to 48dp.
        int size = (int) (12 * density + 0.5f);
        backShape.setSize(size, size);

        imgBack = new ImageView(context);
        imgBack.setId(View.generateViewId());
        imgBack.setImageDrawable(backShape);
        imgBack.setScaleType(ImageView.ScaleType.CENTER);
        imgBack.setContentDescription("返回");
        int touch = (int) (48 * density + 0.5f);
        LayoutParams backParams = new LayoutParams(touch, touch);
        backParams.addRule(ALIGN_PARENT_START);
        backParams.addRule(CENTER_VERTICAL);
        addView(imgBack, backParams);

        tvTitle = new TextView(context);
        tvTitle.setId(View.generateViewId());
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        if (attrs != null) {
            // Only android.R.attr.text is requested, so it is read at index 0. The TypedArray is
            // recycled straight after reading and is not used again.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            if (title != null) {
                tvTitle.setText(title);
            }
        }

        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener replaces the default finish; it does not run alongside it. If the
                // context is not itself an Activity and no listener is set, a click does nothing.
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(v);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(View v);
    }
}
