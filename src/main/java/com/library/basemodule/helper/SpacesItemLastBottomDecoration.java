package com.library.basemodule.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing: every item but the last gets space below it; the last gets lastBottom.
 * Both values are in pixels.
 */
public class SpacesItemLastBottomDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int lastBottom;

    public SpacesItemLastBottomDecoration(int space, int lastBottom) {
        this.space = space;
        this.lastBottom = lastBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position != RecyclerView.NO_POSITION && position == count - 1) {
            outRect.bottom = lastBottom;
        } else {
            outRect.bottom = space;
        }
    }
}
