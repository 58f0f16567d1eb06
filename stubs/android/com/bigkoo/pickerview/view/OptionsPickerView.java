// Stand-in for Android-PickerView's OptionsPickerView (no registry here serves the library): a
// dialog with one to three dependent columns; confirm hands the three indexes to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Columns are tagged {@link #TAG_OPTIONS1}..{@link #TAG_OPTIONS3}; a column's value is the index
 * of its item. Level two lists options2.get(i1), level three options3.get(i1).get(i2); changing a
 * column resets the ones after it to 0. An item shows getPickerViewText() when it is an
 * IPickerViewData, else its toString().
 */
public class OptionsPickerView<T> extends BasePickerView {
    public static final String TAG_OPTIONS1 = "pickerview_options1";
    public static final String TAG_OPTIONS2 = "pickerview_options2";
    public static final String TAG_OPTIONS3 = "pickerview_options3";

    private final OnOptionsSelectListener listener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private Column column1, column2, column3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /** options2 and options3 may be null for fewer levels. The lists are read, not copied. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        if (column1 != null) {
            column1.setValueQuietly(0);
            refresh1();
        }
    }

    @Override
    protected void addColumns(LinearLayout row) {
        column1 = addColumn(row, TAG_OPTIONS1);
        column2 = addColumn(row, TAG_OPTIONS2);
        column3 = addColumn(row, TAG_OPTIONS3);
        column1.setOnPicked(() -> {
            column2.setValueQuietly(0);
            refresh2();
        });
        column2.setOnPicked(() -> {
            column3.setValueQuietly(0);
            refresh3();
        });
        refresh1();
    }

    private void refresh1() {
        column1.setItems(texts(options1Items));
        column2.setVisibility(options2Items != null ? View.VISIBLE : View.GONE);
        column3.setVisibility(options2Items != null && options3Items != null ? View.VISIBLE : View.GONE);
        refresh2();
    }

    private void refresh2() {
        column2.setItems(texts(level2()));
        refresh3();
    }

    private void refresh3() {
        column3.setItems(texts(level3()));
    }

    private List<T> level2() {
        int i1 = column1.getValue();
        return options2Items != null && i1 < options2Items.size() ? options2Items.get(i1) : null;
    }

    private List<T> level3() {
        int i1 = column1.getValue();
        int i2 = column2.getValue();
        if (options3Items == null || i1 >= options3Items.size()) {
            return null;
        }
        List<List<T>> areas = options3Items.get(i1);
        return areas != null && i2 < areas.size() ? areas.get(i2) : null;
    }

    private String[] texts(List<T> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            if (item instanceof IPickerViewData) {
                texts[i] = ((IPickerViewData) item).getPickerViewText();
            } else {
                texts[i] = item == null ? "" : item.toString();
            }
            if (texts[i] == null) {
                texts[i] = "";
            }
        }
        return texts;
    }

    @Override
    protected void onSubmit(View v) {
        int o1 = column1.getValue();
        int o2 = options2Items != null ? column2.getValue() : 0;
        int o3 = options2Items != null && options3Items != null ? column3.getValue() : 0;
        if (listener != null) {
            listener.onOptionsSelect(o1, o2, o3, v);
        }
    }
}
