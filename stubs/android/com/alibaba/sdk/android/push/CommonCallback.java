// Stand-in for Aliyun push's CommonCallback (com.alibaba.sdk.android.push; no registry here serves
// the SDK, and the push service is an outside service).
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
