/*
 * Wraps Glide calls that load a URL into an ImageView, either plain, center-cropped, with rounded
 * corners, or with placeholder and error drawables.
 */
package com.jalneria.video.sdk.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jalneria.video.utils.DisplayUtils;

/** Image loading on Glide; a radius is in dp. */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int radius) {
        // CenterCrop runs before RoundedCorners so the corners are cut on the final cropped
        // bitmap. The radius is converted from dp to pixels first, so the 200 passed by
        // MineSetPersonalActivity becomes 200 dp at the device density.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dip2px(context, radius))).into(imageView);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }

    /**
     * The placeholder shows while the load runs, and the error drawable replaces it if the load
     * fails.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    public static void loadImageWithCover(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
