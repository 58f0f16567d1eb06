/*
 * Shows the workbench entries as a vertical list. onViewCreated first builds the RecyclerView and
 * its adapter, then asks a new WorkBenchPresenter for the bench list. getSelectBenchSuccess hands
 * data.benchList to the adapter, replacing the list it held before.
 */
package com.jalrevo.counselor.ui.work.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseFragment;
import com.jalrevo.counselor.bean.SelectBenchBean;
import com.jalrevo.counselor.mvp.contract.WorkBenchContract;
import com.jalrevo.counselor.mvp.presenter.WorkBenchPresenter;
import com.jalrevo.counselor.ui.work.adapter.WorkBenchIndexBarAdapter;

/**
 * 工作台: one image tile per entry of the bench list; a tile opens its screen (see the adapter).
 */
public class WorkBenchFragment extends BaseFragment implements WorkBenchContract.View {

    private RecyclerView listWorkBench;
    /**
     * Kept as a field so that the presenter's callback, which arrives after onViewCreated returns,
     * can reach the adapter.
     */
    private WorkBenchIndexBarAdapter workBenchIndexBarAdapter;

    public WorkBenchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_work_bench, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before the request, because the success callback writes into the
        // adapter that initView creates.
        initView(view);
        // The tiles are loaded once per view creation.
        new WorkBenchPresenter(this, getActivity()).getSelectBench();
    }

    private void initView(View view) {
        listWorkBench = view.findViewById(R.id.list_work_bench);
        listWorkBench.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the hosting activity rather than the fragment.
        workBenchIndexBarAdapter = new WorkBenchIndexBarAdapter(getActivity());
        listWorkBench.setAdapter(workBenchIndexBarAdapter);
    }

    @Override
    public void getSelectBenchSuccess(SelectBenchBean selectBenchBean) {
        // setList replaces the previous entries, so a reload after the view is re-created does not
        // duplicate tiles.
        workBenchIndexBarAdapter.setList(selectBenchBean.getData().getBenchList());
    }
}
