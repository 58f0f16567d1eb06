/*
 * Shows the visibility options for one case and lets the user pick one. The case id comes from the
 * launching intent. The presenter loads the options, and the activity shows them through
 * CaseVisibilityAdapter. Tapping a row sends that option's value to the presenter. A successful
 * update reloads the whole list, so the selected marker always reflects the server's answer.
 * setListener uses the adapter created in initView and the presenter created in initData, so both
 * must have run before any row can be tapped.
 */
package com.jalrevo.counselor.ui.work.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.library.basemodule.entity.BaseEntity;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.CaseVisibilityBean;
import com.jalrevo.counselor.mvp.contract.CaseVisibilityContract;
import com.jalrevo.counselor.mvp.presenter.CaseVisibilityPresenter;
import com.jalrevo.counselor.ui.work.adapter.CaseVisibilityAdapter;

/**
 * @Description: 个案管理可见范围
 */
public class UpdateCaseVisibilityActivity extends BaseActivity implements CaseVisibilityContract.View {

    private RecyclerView listMain;
    private CaseVisibilityAdapter caseVisibilityAdapter;
    private CaseVisibilityPresenter caseVisibilityPresenter;

    /**
     * Case whose visibility is shown and changed. Both the list request and the update request use
     * it.
     */
    private int ucId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_udpate_case_visibility;
    }

    @Override
    protected void initView() {
        listMain = findViewById(R.id.list_main);
        listMain.setLayoutManager(new LinearLayoutManager(this));
        caseVisibilityAdapter = new CaseVisibilityAdapter();
        listMain.setAdapter(caseVisibilityAdapter);
    }

    @Override
    protected void initData() {
        // Falls back to 0 when the intent carries no "ucId" extra. The requests are then sent with
        // id 0.
        ucId = getIntent().getIntExtra("ucId", 0);

        caseVisibilityPresenter = new CaseVisibilityPresenter(this, this);
        // Results arrive asynchronously in ucVisibilityListSuccess.
        caseVisibilityPresenter.ucVisibilityList(ucId);
    }

    @Override
    protected void setListener() {
        caseVisibilityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Sends the tapped row's value, not its position. The server decides what the
                // value means.
                caseVisibilityPresenter.upDateUcVisibility(ucId, caseVisibilityAdapter.getItem(position).getValue());
            }
        });
    }

    @Override
    public void upDateUcVisibilitySuccess(BaseEntity baseEntity) {
        // Refetches instead of flipping flags locally, so the old and new selections are both
        // redrawn from fresh data.
        caseVisibilityPresenter.ucVisibilityList(ucId);
    }

    @Override
    public void ucVisibilityListSuccess(CaseVisibilityBean caseVisibilityBean) {
        // setList replaces the adapter's whole list rather than appending to it.
        caseVisibilityAdapter.setList(caseVisibilityBean.getData());
    }
}
