/*
 * Implements PictureSelector's ImageEngine on top of Glide, with one shared instance returned by
 * createGlideEngine. Thumbnails and folder covers load at fixed pixel sizes with centre crop. The
 * two preview loads decode a Bitmap and pass it to showPreview, which picks either the plain
 * ImageView or the zoomable long-image view from the bitmap's dimensions. The preview variant that
 * takes a callback also reports when loading starts and ends.
 */
package com.jalrevo.counselor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide loader for PictureSelector (loadImageEngine). Long images go to the library's
 * SubsamplingScaleImageView so they can be scrolled and zoomed in the preview.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created lazily by createGlideEngine; the engine holds no other state, so one instance serves
     * every caller.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide ties the request to the given context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览加载图片, reporting progress to the callback
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap is used so that the decoded width and height are available for the long-image
        // check.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // The callback may be null; each hook checks it before use.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // On failure the loading indicator is hidden and the target shows Glide's error
                // drawable, if one is set.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                // setResource is overridden so the bitmap is not placed straight into imageView;
                // showPreview decides which view receives it.
                if (callback != null) {
                    callback.onHideLoading();
                }
                showPreview(resource, imageView, longImageView);
            }
        });
    }

    /**
     * 预览加载图片
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView) {
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Takes the same preview path as the variant above, without any loading callbacks.
                showPreview(resource, imageView, longImageView);
            }
        });
    }

    /**
     * 相册目录封面
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // The album folder cover is decoded at 180×180 pixels and centre-cropped.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif keeps the animation rather than decoding a single frame.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * 列表缩略图
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid thumbnails are decoded at 200×200 pixels and centre-cropped.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    /**
     * A long image goes to the zoomable view, anything else to the plain ImageView.
     */
    private static void showPreview(Bitmap resource, ImageView imageView, SubsamplingScaleImageView longImageView) {
        if (resource == null) {
            return;
        }
        // With no long-image view, isLongImg is false, so the plain ImageView is always used in
        // that case.
        boolean isLongImg = longImageView != null
                && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
        if (longImageView != null) {
            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
        }
        imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
        if (isLongImg) {
            // Quick-scale and zoom are on, and the minimum scale type is centre crop, so zooming
            // out stops while the image still fills the view.
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            // The cached bitmap is shown starting from the top-left corner with no rotation.
            longImageView.setImage(ImageSource.cachedBitmap(resource),
                    new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
        } else {
            // Images that are not long go into the plain view.
            imageView.setImageBitmap(resource);
        }
    }
}
