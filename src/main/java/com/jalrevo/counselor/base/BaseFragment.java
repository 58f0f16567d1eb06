package com.jalrevo.counselor.base;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.library.basemodule.mvp.IView;
import com.library.basemodule.util.ToastUtils;

/**
 * Base of the fragments. Each fragment inflates its own view; this only gives the default IView:
 * the host screen's loading dialog and a toast for failures.
 */
public class BaseFragment extends Fragment implements IView {

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).hideLoading();
        }
    }

    /**
     * Toasts the message; an empty message stays silent.
     */
    @Override
    public void loadFailure(int code, String msg, String requestName) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }
}
