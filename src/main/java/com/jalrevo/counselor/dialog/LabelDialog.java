/*
 * Shows a plain dialog with a three-column grid of labels whose taps are tracked by
 * LabelDialogAdapter. The confirm button passes the adapter's selected list to the registered
 * OnChooseClick and then dismisses.
 */
package com.jalrevo.counselor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.LabelItemBean;
import com.jalrevo.counselor.dialog.adapter.LabelDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class LabelDialog extends Dialog {
    private RecyclerView listLabel;
    private OnChooseClick onChooseClick;
    private LabelDialogAdapter labelAdapter;
    private List<LabelItemBean> list;
    private List<LabelItemBean> seletectList = new ArrayList<>();
    private TextView btnChoose;

    /**
     * The list must be non-null, because init passes it straight to the adapter, which iterates
     * it.
     */
    public LabelDialog(Context context, List<LabelItemBean> list) {
        super(context);
        this.list = list;
        init();
    }

    public LabelDialog(Context context, List<LabelItemBean> list, List<LabelItemBean> seletectList) {
        super(context);
        this.list = list;
        this.seletectList = seletectList;
        init();
    }

    public void setOnChooseClick(OnChooseClick onChooseClick) {
        this.onChooseClick = onChooseClick;
    }

    /**
     * Both constructors call this, so the views, adapter and button listener exist as soon as
     * construction returns.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_label_choose, null);
        setContentView(view);
        initView(view);
    }

    private void initView(View view) {
        listLabel = view.findViewById(R.id.list_label);
        listLabel.setLayoutManager(new GridLayoutManager(getContext(), 3));
        labelAdapter = new LabelDialogAdapter();
        listLabel.setAdapter(labelAdapter);
        // Initial selection comes from the beans themselves: the adapter collects every item whose
        // isSelected is 1.
        labelAdapter.setList(list);
        btnChoose = view.findViewById(R.id.btn_choose);
        btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping the button neither reports a choice nor closes the
                // dialog.
                if (LabelDialog.this.onChooseClick != null) {
                    // The callback receives the adapter's own list object, which further taps
                    // would still change.
                    LabelDialog.this.onChooseClick.onChoose(labelAdapter.getSeletectLabelList());
                    dismiss();
                }
            }
        });
    }

    public interface OnChooseClick {
        void onChoose(List<LabelItemBean> data);
    }
}
