/*
 * Static helpers the screens call for device facts, navigation and sharing: version and identifier
 * lookups, screen size, keyboard hiding, cover loading through Glide, opening the player, WeChat
 * and UMeng sharing, and saving to the gallery. The methods share no state. Each works from the
 * context, view or activity passed in, and the WeChat share sends through the API object held by
 * BaseApplication.
 */
package com.jalneria.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.signature.ObjectKey;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.config.Config;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.model.ShareData;
import com.jalneria.video.ui.play4.PlayActivity;
import com.jalneria.video.weight.DialogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.net.NetworkInterface;
import java.net.SocketException;

public class SystemTools {

    public static String getAppVersion(Context context) {
        try {
            // versionName of this app's own package; the catch turns a failed lookup into an empty
            // string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Compares dotted versions part by part as numbers: -1 when a is older than b, 1 when newer, else 0. */
    public static int compareVersion(String a, String b) {
        // split takes a regex, so the dot is escaped. For example, compareVersion("1.10", "1.9")
        // compares 10 with 9 and returns 1, where a string compare would call 1.10 older.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // A part that one side lacks counts as 0, so "1.0" equals "1" and "1.0.1" is newer than
        // "1". A non-numeric part makes parseInt throw NumberFormatException.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int c = Integer.compare(i < pa.length ? Integer.parseInt(pa[i]) : 0, i < pb.length ? Integer.parseInt(pb[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The wlan0 hardware address, or "" where the system hides it. */
    public static String getMAcAddress(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            // The mac != null test in the loop condition turns a missing interface or a hidden
            // address into an empty string. Bytes 0A and 1B give "0A:1B".
            for (int i = 0; mac != null && i < mac.length; i++) {
                sb.append(i > 0 ? ":" : "").append(String.format("%02X", mac[i]));
            }
            return sb.toString();
        } catch (SocketException e) {
            return "";
        }
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns the display width in pixels from the current display metrics.
     */
    public static int getWeight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            // Only checks that the package is installed; nothing is launched.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Opens the store page of the package. */
    public static void shareAppShop(Context context, String packageName) {
        try {
            // Any failure to start the intent, such as no app handling market URIs, is caught and
            // shown as a toast instead of crashing.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            ToastUtil.showToast(context, "未找到应用商店");
        }
    }

    /** Loads a cover, cached under key; radius in dp, 0 for square corners. */
    public static void setBitmapToImg(Context context, String url, int placeholder, ImageView imageView, int radius, String key) {
        // The same drawable serves as placeholder and error image. The ObjectKey signature adds
        // key to Glide's cache key, so a new key reloads the same url.
        RequestBuilder<Drawable> request = Glide.with(context).load(url).placeholder(placeholder).error(placeholder).signature(new ObjectKey(key));
        if (radius > 0) {
            // CenterCrop runs before RoundedCorners, so the corners are cut from the already
            // cropped image. The radius arrives in dp and is converted to pixels here.
            request = request.transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dip2px(context, radius)));
        }
        request.into(imageView);
    }

    public static void jumpPlayerVideo(Context context, VideoConfig videoConfig) {
        // The player receives the id under "vid" and the whole config under "data"; putExtra
        // accepts the config only because VideoConfig is Serializable or Parcelable.
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("vid", videoConfig.getId());
        intent.putExtra("data", videoConfig);
        context.startActivity(intent);
    }

    /** Opens the drama; the player resumes at the episode the server's trace names. */
    public static void jumpPlayerVideo(Context context, PlayletModel model) {
        // Concatenating with "" turns the numeric id into the string the start method takes; the
        // last argument is always "0" here.
        PlayActivity.startPlayActivity(context, model.getId() + "", "0");
    }

    /** Shares the drama's page through WeChat, to a chat ("wx") or the moments ("pyq"). */
    public static void videoShare(Context context, int id) {
        // Nothing is sent until the user picks a target in the bottom share dialog; the lambda
        // runs on that choice.
        DialogUtils.getDialogUtils().initBottomDialogShare(context, (v, i, type) -> {
            WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(Config.getWebURl() + "/mobile/#/share?id=" + id));
            msg.title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id that tells this
            // request apart.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // Any type other than "pyq", including null, falls back to a chat share.
            req.scene = "pyq".equals(type) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            BaseApplication.getInstance().wxApi.sendReq(req);
        });
    }

    public static void shareImage(Activity activity, SHARE_MEDIA shareMedia, ShareData data) {
        // Only the cover of data is shared, as an image, through UMeng's ShareAction to the chosen
        // platform.
        new ShareAction(activity).setPlatform(shareMedia).withMedia(new UMImage(activity, data.getCover())).share();
    }

    /** Saves the picture to the gallery; false when that fails. */
    public static Boolean saveBitmapToFile(Context context, Bitmap bitmap) {
        // insertImage returns the new image's URI string, or null on failure. The timestamp in the
        // title keeps the names distinct.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "img_" + System.currentTimeMillis(), null) != null;
    }
}
