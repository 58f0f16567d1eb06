package com.library.basemodule.mvp;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Base presenter. The activity is held weakly; the view is held strongly, because some views are
 * anonymous objects that only the presenter refers to.
 */
public class BasePresenter<V extends IView> {

    protected WeakReference<Activity> activityRef;

    private final V mView;

    public BasePresenter(V view, Activity activity) {
        this.mView = view;
        this.activityRef = new WeakReference<>(activity);
    }

    protected V getView() {
        return mView;
    }
}
