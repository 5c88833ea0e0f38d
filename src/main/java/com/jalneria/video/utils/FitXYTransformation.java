/*
 * Stretches a loaded image to exactly the requested width and height as a Glide bitmap
 * transformation, ignoring aspect ratio. Equality, hash code and the disk-cache digest are fixed
 * for the class, so any two instances produce identical cache keys.
 */
package com.jalneria.video.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class FitXYTransformation extends BitmapTransformation {

    private static final String ID = "com.example.glide.FitXYTransformation";
    /**
     * Encoded once with Glide's key charset, so every digest update feeds the same bytes.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    /***
     * 将原图拉伸到目标宽高，不保持宽高比
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        //将完整显示原图设置为填充的方式
        return Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);

    }

    /***
     * 所有该类型的Transform视为相同
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FitXYTransformation;
    }

    /***
     * 为当前的Transform令牌
     */
    @Override
    public int hashCode() {
        // A fixed value is needed because equals treats all instances as equal, so their hashes
        // must match.
        return -1165665823;
    }

    /***
     * 为当前的Transform生成摘要
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        //messageDigest为这个转换效果生成摘要
        messageDigest.update(ID_BYTES);
    }

}
