/*
 * Feedback form: the finish button checks that the description and contact fields are both filled,
 * then sends them through FeedBackPresenter. On success the server message is shown as a toast and
 * the screen closes.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.util.ToastUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.mvp.contract.FeedBackContract;
import com.jalrevo.counselor.mvp.presenter.FeedBackPresenter;

/**
 * 意见反馈
 */
public class CoupleBackActivity extends BaseActivity implements FeedBackContract.View {
    private EditText        editDescription;
    private EditText        editContact;
    private TextView        tvBtnFinish;
    private FeedBackPresenter feedBackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates to BaseActivity, which drives initView, initData and setListener.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        editDescription = findViewById(R.id.edit_description);
        editContact = findViewById(R.id.edit_contact);
        tvBtnFinish = findViewById(R.id.tv_btn_finish);
        tvBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description is checked first, so with both fields empty only its prompt
                // appears; each empty field stops the submit.
                if (editDescription.getText().toString().isEmpty()) {
                    Toast.makeText(CoupleBackActivity.this, "请填写您的意见", Toast.LENGTH_SHORT).show();
                    return;
                } else if (editContact.getText().toString().isEmpty()) {
                    Toast.makeText(CoupleBackActivity.this, "请填写您的联系方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The presenter is created in initData, so this click relies on initData having
                // run.
                feedBackPresenter.FeedBack(editDescription.getText().toString(), editContact.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        feedBackPresenter = new FeedBackPresenter(this, this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_couple_back;
    }

    @Override
    public void FeedBackSuccess(final BaseEntity entity) {
        ToastUtils.showShort(entity.getErrMsg());
        // Closes only after the success callback; there is no other path back from a submit.
        finish();
    }
}
