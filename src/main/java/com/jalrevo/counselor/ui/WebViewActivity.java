package com.jalrevo.counselor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.event.CaseManagementRefreshEvent;
import com.jalrevo.counselor.event.SendScaleEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * H5 host: loads "url" under the title "title". The case editing pages (新建个案, 草稿箱) are
 * started for result 3001 and return 3002; the 量表管理 page hands a picked scale on through the
 * JS bridge "android".
 */
public class WebViewActivity extends BaseActivity {
    public static final int REQUEST_CODE = 3001;
    public static final int RESULT_CODE = 3002;

    private ImageView imgBack;
    private TextView tvTitle;
    private WebView webView;
    private String url;

    /**
     * ctx may be an adapter's context; only an Activity can start a case page for result.
     */
    public static void newInstance(String url, String title, Context ctx) {
        Intent intent = new Intent(ctx, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (ctx instanceof Activity) {
            if (isCasePage(url)) {
                ((Activity) ctx).startActivityForResult(intent, REQUEST_CODE);
            } else {
                ctx.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }

    /**
     * The create and draft pages both edit a case (…/userCase/editingcase/…).
     */
    private static boolean isCasePage(String url) {
        return url != null && url.contains("/editingcase/");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        imgBack = findViewById(R.id.img_back);
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        tvTitle.setText(getIntent().getStringExtra("title"));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links stay inside this page.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.loadUrl(url);
    }

    @Override
    protected void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Leaving a case page: the drafts list reloads on the result, the case list on the event.
        if (isCasePage(url)) {
            setResult(RESULT_CODE);
            EventBus.getDefault().post(new CaseManagementRefreshEvent());
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Called by the H5 pages (window.android.…); runs off the main thread.
     */
    public class JsBridge {

        /**
         * 量表管理: the picked scale as JSON {"scaleId","name","url"}. It goes to the consult tab,
         * where the next tapped conversation is offered it, and this page closes.
         */
        @JavascriptInterface
        public void sendScale(final String scaleJson) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(JSON.parseObject(scaleJson, SendScaleEvent.class));
                    finish();
                }
            });
        }
    }
}
