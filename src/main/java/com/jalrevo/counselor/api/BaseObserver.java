package com.jalrevo.counselor.api;

import android.app.Activity;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.IView;

import java.io.IOException;
import java.lang.ref.WeakReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Subscriber for every ApiService call. A response whose envelope is ok goes to onSuccess;
 * a not-ok envelope, and any HTTP, network or parse error, goes to onFailure(code, msg).
 * <p>
 * It shows nothing itself: the presenters hand failures to the view's loadFailure, which toasts.
 * With showErrToast false the message handed on is "", so the view stays quiet (polls).
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * Codes for failures that carry no server ErrCode.
     */
    public static final int CODE_NETWORK = -1;
    public static final int CODE_PARSE = -2;
    public static final int CODE_UNKNOWN = -3;

    private final WeakReference<Activity> activityRef;
    /**
     * Whose loading state to drive, if any.
     */
    private final IView loadingView;
    private final boolean showLoading;
    private final boolean showErrToast;
    private boolean loadingShown;

    /**
     * No loading state; failures carry their message.
     */
    public BaseObserver(Activity activity) {
        this(activity, null, false, true);
    }

    /**
     * Drives view.showLoading()/hideLoading() around the call when showLoading is true.
     */
    public BaseObserver(Activity activity, IView view, boolean showLoading) {
        this(activity, view, showLoading, true);
    }

    /**
     * showLoading drives the activity's own loading state (when it is an IView); showErrToast
     * false hands failures on with an empty message.
     */
    public BaseObserver(Activity activity, boolean showLoading, boolean showErrToast) {
        this(activity, activity instanceof IView ? (IView) activity : null, showLoading, showErrToast);
    }

    private BaseObserver(Activity activity, IView view, boolean showLoading, boolean showErrToast) {
        this.activityRef = new WeakReference<>(activity);
        this.loadingView = view;
        this.showLoading = showLoading;
        this.showErrToast = showErrToast;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading && loadingView != null && isAlive()) {
            loadingShown = true;
            loadingView.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        hideLoadingIfShown();
        if (t instanceof BaseEntity && !((BaseEntity) t).isOk()) {
            BaseEntity entity = (BaseEntity) t;
            fail(entity.getErrCode(), entity.getErrMsg());
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoadingIfShown();
        if (e instanceof HttpException) {
            fail(((HttpException) e).code(), "服务器异常(" + ((HttpException) e).code() + ")");
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof IllegalStateException) {
            // Checked before IOException: a malformed body is an IOException too.
            fail(CODE_PARSE, "数据解析失败");
        } else if (e instanceof IOException) {
            fail(CODE_NETWORK, "网络连接失败，请检查网络");
        } else {
            fail(CODE_UNKNOWN, e.getMessage() == null ? "请求失败" : e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        hideLoadingIfShown();
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(int code, String msg);

    private void fail(int code, String msg) {
        onFailure(code, showErrToast ? (msg == null ? "" : msg) : "");
    }

    private void hideLoadingIfShown() {
        if (loadingShown) {
            loadingShown = false;
            loadingView.hideLoading();
        }
    }

    private boolean isAlive() {
        Activity activity = activityRef.get();
        return activity != null && !activity.isFinishing();
    }
}
