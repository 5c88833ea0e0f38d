/*
 * Wraps a native sharpening engine behind the SharpenApi interface, holding one native handle that
 * Init creates and Free releases. Every processing or query call first checks that the native
 * library is loaded and the handle is nonzero. If either check fails, the int-returning calls
 * return -1 and ProcessBitmap throws. The variants that take wt, thr, ovrt, adaptive, g0 and
 * lc_wt_thr per call need the algorithm type stored at Init to be above 2. So the required order
 * is Init, then any number of process or result calls, then Free.
 */
package com.bytedance.bmf_mods_lite;

import android.graphics.Bitmap;

import com.bytedance.bmf_mods_lite.common.Logger;
import com.bytedance.bmf_mods_lite.common.SoLoader;
import com.bytedance.bmf_mods_lite_api.SharpenApi;
import com.bytedance.bmf_mods_lite_api.bean.OesParams;
import com.bytedance.bmf_mods_lite_api.exception.BmfException;

public class Sharpen implements SharpenApi {
    public Sharpen() {
        Logger.i("bmf_mods_lite", "New Sharpen");
    }

    @Override
    public int Init(int alg_type, int max_width, int max_height, int pool_size, String program_cache, float wt, float thr, float ovrt, boolean adaptive, float g0, float lc_wt_thr) {
        if (!SoLoader.getInstance().isSoInitialized()) {
            return -1;
        }
        return Init(alg_type, max_width, max_height, pool_size, program_cache, 0, wt, thr, ovrt, adaptive, g0, lc_wt_thr);
    }

    @Override
    public int Init(int alg_type, int max_width, int max_height, int pool_size, String program_cache, int scene, float wt, float thr, float ovrt, boolean adaptive, float g0, float lc_wt_thr) {
        if (!SoLoader.getInstance().isSoInitialized()) {
            return -1;
        }
        Logger.i("bmf_mods_lite", "Sharpen init, alg_type "+alg_type+ " max "+max_width + "x" + max_height+" pool_size "+pool_size
                                +" program_cache "+program_cache + " scene "+scene +" wt "+wt+" thr "+thr+  " ovrt "+ovrt+" adaptive "+adaptive+ " g0 "+g0+" lc_wt_thr "+lc_wt_thr);
        mNativePtr = nativeCreateHydraSharp();
        // A zero handle means creation failed: the stored algType and size limits are left
        // untouched and -1 is returned.
        if (mNativePtr == 0) {
            return -1;
        }
        // These fields are set before the native init result is known, so they hold the new values
        // even when nativeInitHydraSharp reports failure.
        algType = alg_type;
        maxWidth = max_width;
        maxHeight = max_height;
        return nativeInitHydraSharp(
                mNativePtr, alg_type, max_width, max_height, pool_size, program_cache == null ? "" : program_cache, scene, wt, thr, ovrt, adaptive, g0, lc_wt_thr);
    }

    @Override
    public int ProcessOesTexture(final int textureId, final int width, final int height,
                                 final float[] matrix, final OesParams oesParams) {
        if (!SoLoader.getInstance().isSoInitialized()) {
            return -1;
        }
        if (mNativePtr == 0) {
            return -1;
        }
        // Without oesParams, null color matrix and offset arrays and isYuv false are passed, so no
        // YUV conversion is requested.
        if (oesParams != null) {
            return nativeHydraSharpProcessOes(mNativePtr, textureId, width, height, oesParams.cm, oesParams.co, matrix, oesParams.isYuv);
        } else {
            return nativeHydraSharpProcessOes(mNativePtr, textureId, width, height, null, null, matrix, false);
        }
    }
    @Override
    public int ProcessOesTexture(final int textureId, final int width, final int height,
                                 final float[] matrix, float wt, float thr, float ovrt, boolean adaptive, float g0, float lc_wt_thr, final OesParams oesParams) {
        if (!SoLoader.getInstance().isSoInitialized()) {
            return -1;
        }
        if (mNativePtr == 0) {
            return -1;
        }
        // dynamic parameters are only supported by alg types above 2
        if (algType <= 2) {
            // Same -100020 code that ProcessBitmap puts in its exception for an unsupported
            // algType.
            return -100020;
        }
        if (oesParams != null) {
            return nativeHydraSharpProcessOesDynamic(mNativePtr, textureId, width, height, oesParams.cm, oesParams.co, matrix, oesParams.isYuv, wt, thr, ovrt, adaptive, g0, lc_wt_thr);
        } else {
            return nativeHydraSharpProcessOesDynamic(mNativePtr, textureId, width, height, null, null, matrix, false, wt, thr, ovrt, adaptive, g0, lc_wt_thr);
        }
    }

    @Override
    public int ProcessTexture(final int textureId, final int width, final int height) {
        if (!SoLoader.getInstance().isSoInitialized()) {
            return -1;
        }
        if (mNativePtr == 0) {
            return -1;
        }
        // Uses the parameters fixed at Init; works for any algType, unlike the dynamic overload
        // below.
        return nativeHydraSharpProcess(mNativePtr, textureId, width, height);
    }

    @Override
    public int ProcessTexture(final int textureId, final int width, final int height, float wt, float thr, float ovrt, boolean adaptive, float g0, float lc_wt_thr) {
        if (!SoLoader.getInstance().isSoInitialized()) {
            return -1;
        }
        if (mNativePtr == 0) {
            return -1;
        }
        if (algType <= 2) {
            return -100020;
        }
        return nativeHydraSharpProcessDynamic(mNativePtr, textureId, width, height, wt, thr, ovrt, adaptive, g0, lc_wt_thr);
    }

    @Override
    public Bitmap ProcessBitmap(final Bitmap bitmap, float wt, float thr, float ovrt, boolean adaptive, float g0, float lc_wt_thr) throws BmfException {
        // Unlike the texture calls, failures here are reported by throwing BmfException, with
        // -100010 for a missing library or handle.
        if (!SoLoader.getInstance().isSoInitialized() || mNativePtr == 0) {
            throw new BmfException(-100010, "Not initialized");
        }
        if (algType <= 2) {
            throw new BmfException(-100020, "Api not supported by current algType");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Both sides are checked against the larger of the two limits, so orientation does not
        // matter. With a 1280x720 limit, 720x1280 passes, 1000x1000 also passes, and 1300x10
        // fails.
        if (width > Math.max(maxWidth, maxHeight) || height > Math.max(maxWidth, maxHeight) || width <= 0 || height <= 0) {
            throw new BmfException(-100020, "Bitmap size invalid");
        }
        // The output is a new ARGB_8888 bitmap of the input's size. On a nonzero native result it
        // is recycled before throwing, so the caller only receives a bitmap on success.
        Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int ret = nativeHydraSharpProcessRgbaDynamic(mNativePtr, bitmap, dst, wt, thr, ovrt, adaptive, g0, lc_wt_thr);
        if (ret != 0) {
            dst.recycle();
            throw new BmfException(ret, "Process Bitmap failed, error code: " + ret);
        }
        return dst;
    }

    @Override
    public int GetResult() {
        if (!SoLoader.getInstance().isSoInitialized()) {
            return -1;
        }
        if (mNativePtr == 0) {
            return -1;
        }
        // Returns whatever id nativeHydraSharpGetResultTexture reports for the result texture; -1
        // means the library or handle is missing.
        return nativeHydraSharpGetResultTexture(mNativePtr);
    }

    @Override
    public int getQueuingTaskNum() {
        if (!SoLoader.getInstance().isSoInitialized()) {
            return -1;
        }
        if (mNativePtr == 0) {
            return -1;
        }
        // Reports the native count of queued tasks, or -1 when there is no library or handle.
        return nativeHydraSharpGetQueuingTaskNum(mNativePtr);
    }

    @Override
    public void Free() {
        // Repeated calls are harmless. Resetting the handle to 0 makes every later process call
        // return -1 or throw until Init runs again.
        if (mNativePtr == 0) {
            return;
        }
        nativeReleaseHydraSharp(mNativePtr);
        mNativePtr = 0;
    }

    /**
     * Native engine handle; 0 means none exists, and every public call checks it.
     */
    private long mNativePtr = 0;
    /**
     * Size limits recorded at Init; ProcessBitmap validates bitmap dimensions against them.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;
    /**
     * Recorded at Init; values of 2 or below disable the dynamic-parameter calls.
     */
    private int algType = 0;

    /**
     * Every native method below except this one takes the handle as its first argument p.
     */
    private native long nativeCreateHydraSharp();

    private native int nativeInitHydraSharp(
            long p, int alg_type, int max_width, int max_height, int pool_size, String program_cache, int scene, float wt, float thr, float ovrt, boolean adaptive, float g0, float lc_wt_thr);

    private native int nativeHydraSharpProcessOesDynamic(long p, int in_texture, int width, int height,
            float[] cm, float[] co, float[] matrix, boolean convert_yuv, float wt, float thr, float ovrt, boolean adaptive, float g0, float lc_wt_thr);
    private native int nativeHydraSharpProcessOes(long p, int in_texture, int width, int height,
            float[] cm, float[] co, float[] matrix, boolean convert_yuv);

    private native int nativeHydraSharpProcessDynamic(long p, int in_texture, int width, int height, float wt, float thr, float ovrt, boolean adaptive, float g0, float lc_wt_thr);
    private native int nativeHydraSharpProcess(long p, int in_texture, int width, int height);

    private native int nativeHydraSharpProcessRgbaDynamic(long p, Bitmap bitmapIn, Bitmap bitmapOut, float wt, float thr, float ovrt, boolean adaptive, float g0, float lc_wt_thr);

    private native int nativeHydraSharpGetResultTexture(long p);

    private native int nativeHydraSharpGetQueuingTaskNum(long p);

    private native void nativeReleaseHydraSharp(long p);
}
