/*
 * Lists the caller's orders in a bottom sheet and, when one is tapped, opens a web page for
 * creating a case from that order. onCreate reads the logged-in counselor's phone and id from
 * shared preferences. initData then builds the list, and its click handler joins the tapped item's
 * user phone and order id with those two values into the page's query string. Picking an order or
 * tapping the close icon dismisses the sheet.
 */
package com.jalrevo.counselor.ui.work.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.library.basemodule.dialog.BaseBottomDialog;
import com.library.basemodule.helper.SpacesItemLastBottomDecoration;
import com.library.basemodule.util.SPUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.LoginBean;
import com.jalrevo.counselor.bean.SelectOrderBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.ui.WebViewActivity;
import com.jalrevo.counselor.ui.work.adapter.CaseOrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：新建个案弹窗
 */
public class CreateCaseDialog extends BaseBottomDialog {

    private RecyclerView listOrder;
    private CaseOrderAdapter caseOrderAdapter;
    /**
     * The constructor replaces this empty default, so the sheet shows exactly the list the caller
     * passed.
     */
    private List<SelectOrderBean.DataBean> list = new ArrayList<>();
    private ImageView imgClose;
    private String counselorPhone;//咨询师电话
    private String counselorId;//咨询师ID

    public CreateCaseDialog(Context context, List<SelectOrderBean.DataBean> list) {
        super(context);

        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The phone and id are read once per onCreate and reused by every tap, so a change to the
        // stored values while the sheet is open is not seen.
        counselorPhone = SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE);
        // Requires counselor info stored under SpConstants.SP_CONSELOR_INFO as JSON that parses to
        // LoginBean.CounselorInfoBean.
        counselorId = JSON.parseObject(SPUtils.getInstance().getString(SpConstants.SP_CONSELOR_INFO), LoginBean.CounselorInfoBean.class).getConselorId();
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        listOrder = findViewById(R.id.list_order);
        listOrder.setLayoutManager(new LinearLayoutManager(mContext));
        listOrder.addItemDecoration(new SpacesItemLastBottomDecoration(10, 40));
        caseOrderAdapter = new CaseOrderAdapter();
        listOrder.setAdapter(caseOrderAdapter);

        // When the list has no items, the adapter shows empty_case_order in place of rows.
        caseOrderAdapter.setEmptyView(R.layout.empty_case_order);
        caseOrderAdapter.setList(list);
        caseOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Values are joined by plain string concatenation with no URL encoding, so each
                // enters the query as its raw text. A null counselorPhone, for example, appears as
                // the four letters "null".
                String url = "https://student.miniapp.example/reportpage/#/userCase/editingcase/basic?app=android&userPhone=" +
                        caseOrderAdapter.getItem(position).getUserPhone() +
                        "&counselorPhone=" +
                        counselorPhone +//当前登录咨询师手机号
                        "&orderId=" +
                        caseOrderAdapter.getItem(position).getOrderId() +
                        "&counselorId=" +
                        counselorId +//当前登录咨询师ID
                        "&origin=1";
                // The cast needs the dialog to have been built with an Activity context. Any other
                // Context throws ClassCastException at this point.
                WebViewActivity.newInstance(url, "新建个案", (Activity) mContext);
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_case_management;
    }
}
