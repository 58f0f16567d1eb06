// Stand-in for Umeng share's ShareAction (com.umeng.socialize; no registry here serves it). The
// WeChat share behind it is an outside service and is not rebuilt: share() only logs what it was
// asked to share.
package com.umeng.socialize;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private static final String TAG = "UMShare";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    /** Logs the platform and the image's size; nothing leaves the device. */
    public void share() {
        Bitmap bitmap = image == null ? null : image.getBitmap();
        Log.i(TAG, "stand-in, not sent: share to " + platform + " from "
                + activity.getClass().getSimpleName() + ", image "
                + (bitmap == null ? "none" : bitmap.getWidth() + "x" + bitmap.getHeight()));
    }
}
