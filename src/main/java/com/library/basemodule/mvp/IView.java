package com.library.basemodule.mvp;

/**
 * What every MVP view offers its presenter: a loading state and a failure callback.
 */
public interface IView {

    void showLoading();

    void hideLoading();

    /**
     * @param code        the server's ErrCode, or the observer's own code for network errors
     * @param msg         text for the user; may be empty when the call should stay silent
     * @param requestName lets a view tell its requests apart; most callers pass ""
     */
    void loadFailure(int code, String msg, String requestName);
}
