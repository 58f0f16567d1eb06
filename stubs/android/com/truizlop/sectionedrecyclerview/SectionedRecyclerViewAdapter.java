// Stand-in for SectionedRecyclerView's SectionedRecyclerViewAdapter (com.truizlop; no registry
// here serves the library): maps adapter positions to section header, item and footer rows.
package com.truizlop.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Each section gives a header row, getItemCountForSection(section) item rows, then a footer row
 * when hasFooterInSection(section). H is the header holder, VH the item holder, F the footer
 * holder. The mapping is rebuilt on every notify call.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /** Per adapter position: its section, its index among the section's items, and its kind. */
    private int[] sectionForPosition;
    private int[] positionWithinSection;
    private int[] typeForPosition;
    private int count;

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                sectionForPosition = null;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                sectionForPosition = null;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                sectionForPosition = null;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                sectionForPosition = null;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                sectionForPosition = null;
            }
        });
    }

    /** Built lazily: subclass fields are not set yet while this constructor runs. */
    private void ensureMapping() {
        if (sectionForPosition != null) {
            return;
        }
        int sections = getSectionCount();
        int total = 0;
        for (int s = 0; s < sections; s++) {
            total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        int[] section = new int[total];
        int[] within = new int[total];
        int[] type = new int[total];
        int p = 0;
        for (int s = 0; s < sections; s++) {
            section[p] = s;
            type[p++] = TYPE_SECTION_HEADER;
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                section[p] = s;
                within[p] = i;
                type[p++] = TYPE_ITEM;
            }
            if (hasFooterInSection(s)) {
                section[p] = s;
                type[p++] = TYPE_SECTION_FOOTER;
            }
        }
        count = total;
        positionWithinSection = within;
        typeForPosition = type;
        sectionForPosition = section;
    }

    @Override
    public int getItemCount() {
        sectionForPosition = null;
        ensureMapping();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        ensureMapping();
        return typeForPosition[position];
    }

    public boolean isSectionHeaderPosition(int position) {
        ensureMapping();
        return typeForPosition[position] == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        ensureMapping();
        return typeForPosition[position] == TYPE_SECTION_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ensureMapping();
        int section = sectionForPosition[position];
        switch (typeForPosition[position]) {
            case TYPE_SECTION_HEADER:
                onBindSectionHeaderViewHolder((H) holder, section);
                break;
            case TYPE_SECTION_FOOTER:
                onBindSectionFooterViewHolder((F) holder, section);
                break;
            default:
                onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
                break;
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
