// Stand-in for Aliyun push's CloudPushService (com.alibaba.sdk.android.push). The push service is
// an outside service and is not rebuilt: binding only logs the account.
package com.alibaba.sdk.android.push;

import android.util.Log;

public class CloudPushService {
    private static final String TAG = "CloudPush";

    /** Logs the account and answers onSuccess at once; nothing leaves the device. */
    public void bindAccount(String account, CommonCallback callback) {
        Log.i(TAG, "stand-in, not sent: bound account " + account);
        if (callback != null) {
            callback.onSuccess("stand-in: bound " + account);
        }
    }
}
