// Stand-in for Aliyun push's PushServiceFactory (com.alibaba.sdk.android.push.noonesdk; no
// registry here serves the SDK): hands out the one recording CloudPushService.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
