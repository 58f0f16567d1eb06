/*
 * Tells a GridLayoutManager how many columns each adapter position spans, asking the sectioned
 * adapter whether a position is a section header or a section footer.
 */
package com.jalrevo.counselor.ui.me.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

/**
 * Section headers and footers take the whole row; every item takes one column.
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    protected SectionedRecyclerViewAdapter<?, ?, ?> adapter;
    protected GridLayoutManager layoutManager;

    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter.isSectionHeaderPosition(position) || adapter.isSectionFooterPosition(position)) {
            // The span count is read on every call, so it follows later changes to the column
            // count; with 3 columns, a header spans 3 and each item spans 1.
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
