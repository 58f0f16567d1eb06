/*
 * Shows workbench entries as background images loaded with Glide. Tapping an entry routes on its
 * pushType string. "1" opens case management, "2" opens the scale management web page, and "3"
 * opens crisis management. "4" opens an external audio-to-text page through a browser chooser, and
 * any other value does nothing.
 */
package com.jalrevo.counselor.ui.work.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.basemodule.util.glide.GlideUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.SelectBenchBean;
import com.jalrevo.counselor.ui.WebViewActivity;
import com.jalrevo.counselor.ui.work.activity.CaseManagementActivity;
import com.jalrevo.counselor.ui.work.activity.CrisisManagementActivity;

public class WorkBenchIndexBarAdapter extends BaseQuickAdapter<SelectBenchBean.DataBean.BenchListBean, BaseViewHolder> {

    /**
     * Used only to start the browser chooser for pushType "4". The other cases use the adapter's
     * context.
     */
    private Activity activity;

    public WorkBenchIndexBarAdapter(Activity activity) {
        super(R.layout.item_work_bench_index);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectBenchBean.DataBean.BenchListBean item) {
        GlideUtils.intoImage(holder.getView(R.id.img_item), item.getBgImg());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pushType is compared as a string, so a value such as "5" or "01" matches no case
                // and the tap is ignored.
                switch (item.getPushType()) {
                    case "1":
                        getContext().startActivity(new Intent(getContext(), CaseManagementActivity.class));
                        break;
                    case "2":
                        WebViewActivity.newInstance("https://student.scale.counselor.example/scaleManagerVue/#/?platformType=2&app=android", "量表管理",getContext());
                        break;
                    case "3":
                        getContext().startActivity(new Intent(getContext(), CrisisManagementActivity.class));
                        break;
                    case "4":
                        // An ACTION_VIEW intent leaves the page to an external app rather than the
                        // in-app WebViewActivity.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.counselor.example/audiototext/"));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // The chooser asks the user which browser to use each time instead of
                        // using a default.
                        activity.startActivity(Intent.createChooser(intent, "选择浏览器打开"));
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
