// Stand-in for Umeng share's ShareAction (com.umeng.socialize; no registry here serves it). The
// WeChat share behind it is an outside service and is not rebuilt: share() only records and logs
// what it was asked to share.
package com.umeng.socialize;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private static final String TAG = "UMShare";

    private static SHARE_MEDIA lastPlatform;
    private static Bitmap lastBitmap;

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

    /**
     * Keeps the platform and a copy of the image (the caller may recycle its bitmap) and logs
     * them; nothing leaves the device.
     */
    public void share() {
        Bitmap bitmap = image == null ? null : image.getBitmap();
        Bitmap copy = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
        }
        synchronized (ShareAction.class) {
            lastPlatform = platform;
            lastBitmap = copy;
        }
        Log.i(TAG, "stand-in, not sent: share to " + platform + " from "
                + activity.getClass().getSimpleName() + ", image "
                + (copy == null ? "none" : copy.getWidth() + "x" + copy.getHeight()));
    }

    /** The platform of the last share() call, or null. */
    public static synchronized SHARE_MEDIA getLastPlatform() {
        return lastPlatform;
    }

    /** A copy of the image of the last share() call, or null. */
    public static synchronized Bitmap getLastBitmap() {
        return lastBitmap;
    }
}
