// Stand-in for Aliyun push's CloudPushService (com.alibaba.sdk.android.push). The push service is
// an outside service and is not rebuilt: binding only records the account and logs it.
package com.alibaba.sdk.android.push;

import android.util.Log;

public class CloudPushService {
    private static final String TAG = "CloudPush";

    private volatile String boundAccount;

    /** Records the account and answers onSuccess at once; nothing leaves the device. */
    public void bindAccount(String account, CommonCallback callback) {
        boundAccount = account;
        Log.i(TAG, "stand-in, not sent: bound account " + account);
        if (callback != null) {
            callback.onSuccess("stand-in: bound " + account);
        }
    }

    /** The account of the last bindAccount call, or null. */
    public String getBoundAccount() {
        return boundAccount;
    }
}
