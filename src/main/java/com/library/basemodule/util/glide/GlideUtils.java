package com.library.basemodule.util.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public final class GlideUtils {

    private GlideUtils() {
    }

    public static void intoImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Loads the image cropped to a circle (avatars).
     */
    public static void intoCircle(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Loads the image centre-cropped with rounded corners.
     *
     * @param radius corner radius in pixels; must be greater than 0
     */
    public static void intoRadius(ImageView imageView, String url, int radius) {
        Glide.with(imageView).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
