/*
 * Encrypts video-model JSON before it is cached or saved and decrypts it after it is read, using
 * VideoModelProcessor. Fetch results keep the model under "Result". Download-task JSON holds it
 * either as an object under "video_model", or as base_json.des: a JSON string whose jsonModel
 * field is itself a JSON string. The encrypt paths run only when
 * TTVideoEngine.sEnableCacheModelEncrypt is set and the model has a non-empty spadea. On failure
 * they return unencrypted content, while the decrypt paths report failure with null or false.
 */
package com.ss.ttvideoengine.model.vmp;

import android.content.Context;
import android.text.TextUtils;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import org.json.JSONException;
import org.json.JSONObject;

public class VMPHelper {
    private final static String TAG = VMPHelper.class.getSimpleName();

    /**
     * Returns a new object parsed from the processor's output, or null when the output is empty or
     * is not valid JSON.
     */
    public static JSONObject decryptCacheInfo(Context context, JSONObject cacheInfo) {
        TTVideoEngineLog.d(TAG, "video model process do dec.");
        VideoModelProcessor model = new VideoModelProcessor(context);
        String result = model.decrypt(cacheInfo);
        if (TextUtils.isEmpty(result)) {
            TTVideoEngineLog.w(TAG, "video model process dec fail.");
            return null;
        }
        try {
            JSONObject newInfo = new JSONObject(result);
            return newInfo;
        }catch (JSONException e){
            TTVideoEngineLog.w(TAG, e.toString());
        }
        return null;
    }

    public static JSONObject encryptFetchInfo(Context context, int version, JSONObject srcFetchInfo) {
        if (!TTVideoEngine.sEnableCacheModelEncrypt) {
            return srcFetchInfo;
        }
        TTVideoEngineLog.d(TAG, "video model process do enc.");
        JSONObject fetchInfo = null;
        try {
            // Makes a deep copy by reparsing the text, so the caller's object is never modified.
            // If copying fails, the original is returned.
            fetchInfo = new JSONObject(srcFetchInfo.toString());
        }catch (JSONException e){
            TTVideoEngineLog.w(TAG, e.toString());
        }
        if (fetchInfo == null) {
            return srcFetchInfo;
        }
        try {
            // Only version 4 fetch results are encrypted; any other version gets the unchanged
            // copy back.
            if (version != 4) {
                return fetchInfo;
            }

            // getJSONObject throws when "Result" is missing or is not an object, and the outer
            // catch then returns the copy unencrypted.
            JSONObject model = fetchInfo.getJSONObject("Result");
            {
                // The model is parsed only to check for a spadea value; without one it stays
                // plain.
                VideoModel vm = new VideoModel();
                vm.extractFields(model);
                if (TextUtils.isEmpty(vm.getSpadea())) {
                    return fetchInfo;
                }
            }

            VideoModelProcessor vmp = new VideoModelProcessor(context);
            String result = vmp.encrypt(model);
            if (TextUtils.isEmpty(result)) {
                TTVideoEngineLog.w(TAG, "video model process enc fail.");
                return fetchInfo;
            }
            try {
                JSONObject newModel = new JSONObject(result);
                // Replaces the plain model in the copy with the encrypted JSON. If this put fails,
                // the copy is returned still plain.
                fetchInfo.put("Result", newModel);
            }catch (JSONException e){
                TTVideoEngineLog.w(TAG, e.toString());
            }
            return fetchInfo;
        }catch (Throwable e){
            TTVideoEngineLog.w(TAG, e.toString());
        }
        return fetchInfo;
    }

    private static boolean isVidVideoModel(JSONObject json) {
        return json.has("video_model");
    }

    /**
     * Matches the shape {"base_json":{"des":"{\"jsonModel\":...}"}}: des must be a string that
     * parses as JSON and contains a jsonModel key. A malformed des gives false.
     */
    private static boolean isDirectVideoModel(JSONObject json) {
        try{
            if(!json.has("base_json")) {
                return false;
            }
            JSONObject base_json = json.getJSONObject("base_json");
            if(!base_json.has("des")) {
                return false;
            }
            JSONObject des = new JSONObject(
                    base_json.getString("des")
            );
            return des.has("jsonModel");
        }catch (JSONException e){
            TTVideoEngineLog.w(TAG, e.toString());
        }
        return false;
    }

    public static String encryptDownloadTaskJson(Context context, String infoJson) {
        if (!TTVideoEngine.sEnableCacheModelEncrypt) {
            return infoJson;
        }
        TTVideoEngineLog.d(TAG, "video model process do enc.");
        try {
            JSONObject json = new JSONObject(infoJson);
            boolean isVidVM = isVidVideoModel(json);
            // Checked only when there is no video_model, so JSON that has both is treated as the
            // video_model kind.
            boolean isDirectVM = !isVidVM && isDirectVideoModel(json);
            if (!isVidVM && !isDirectVM) {
                return infoJson;
            }

            if(isVidVM) {
                JSONObject vm = json.getJSONObject("video_model");
                String result = encryptVM(context, vm);
                if (TextUtils.isEmpty(result)) {
                    TTVideoEngineLog.w(TAG, "video model process enc fail.");
                    return infoJson;
                }
                try {
                    // Only the parsed copy is changed; the caller's string is never altered, and
                    // its new text is returned.
                    json.put("video_model", new JSONObject(result));
                    return json.toString();
                }catch (JSONException e){
                    TTVideoEngineLog.w(TAG, e.toString());
                }
            }else if(isDirectVM) {
                // Each level is parsed out of a string, so each must be written back as a string
                // in reverse order: jsonModel into des, then des into base_json, which json still
                // references.
                JSONObject base_json = json.getJSONObject("base_json");
                JSONObject des = new JSONObject(
                        base_json.getString("des")
                );
                String jsonModel = des.getString("jsonModel");

                JSONObject vm = new JSONObject(jsonModel);
                String result = encryptVM(context, vm);
                if (TextUtils.isEmpty(result)) {
                    TTVideoEngineLog.w(TAG, "video model process enc fail.");
                    return infoJson;
                }
                try {
                    des.put("jsonModel", new JSONObject(result).toString());
                    base_json.put("des", des.toString());
                    return json.toString();
                }catch (JSONException e){
                    TTVideoEngineLog.w(TAG, e.toString());
                }
            }
        }catch (Throwable e){
            TTVideoEngineLog.w(TAG, e.toString());
        }
        // Reached when there was nothing to encrypt or a step threw; the caller gets the original
        // text back.
        return infoJson;
    }

    /**
     * Returns the processor's encrypted JSON text, or null when the model has no spadea or
     * encryption gives nothing. initWithJson may throw, which the callers catch.
     */
    private static String encryptVM(Context context, JSONObject vm) throws Throwable {
        VideoModel videoModel = new VideoModel();
        videoModel.initWithJson(vm);

        if (TextUtils.isEmpty(videoModel.getSpadea())) {
            return null;
        }

        VideoModelProcessor processor = new VideoModelProcessor(context);
        String result = processor.encrypt(vm);
        if (TextUtils.isEmpty(result)) {
            TTVideoEngineLog.w(TAG, "video model process enc fail.");
            return null;
        }
        return result;
    }

    /**
     * Decrypts in place, so on success json holds the plain model. Returns true also when json
     * holds no video model at all. Returns false when decryption or parsing fails; json is changed
     * only after a successful decrypt.
     */
    public static boolean decryptDownloadTaskJson(Context context, JSONObject json) {
        boolean isVidVM = isVidVideoModel(json);
        boolean isDirectVM = !isVidVM && isDirectVideoModel(json);

        if (!isVidVM && !isDirectVM){
            return true;
        }
        TTVideoEngineLog.d(TAG, "video model process do dec.");
        try {
            if (isVidVM) {
                JSONObject vm = json.getJSONObject("video_model");

                VideoModelProcessor processor = new VideoModelProcessor(context);
                String result = processor.decrypt(vm);
                if (TextUtils.isEmpty(result)) {
                    TTVideoEngineLog.d(TAG, "video model process dec fail.");
                    return false;
                }
                try {
                    json.put("video_model", new JSONObject(result));
                    return true;
                }catch (JSONException e){
                    TTVideoEngineLog.w(TAG, e.toString());
                }
            }else if(isDirectVM) {
                JSONObject base_json = json.getJSONObject("base_json");
                JSONObject des = new JSONObject(
                        base_json.getString("des")
                );
                JSONObject vm = new JSONObject(
                        des.getString("jsonModel")
                );
                VideoModelProcessor processor = new VideoModelProcessor(context);
                String result = processor.decrypt(vm);
                if (TextUtils.isEmpty(result)) {
                    TTVideoEngineLog.d(TAG, "video model process dec fail.");
                    return false;
                }
                try {
                    // Written back as strings, matching the nesting that encryptDownloadTaskJson
                    // writes.
                    des.put("jsonModel", new JSONObject(result).toString());
                    base_json.put("des", des.toString());
                    return true;
                }catch (JSONException e){
                    TTVideoEngineLog.w(TAG, e.toString());
                }
            }
        }catch (JSONException e){
            TTVideoEngineLog.w(TAG, e.toString());
        }
        return false;
    }
}
