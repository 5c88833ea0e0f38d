/*
 * Wraps a video model JSON object in a versioned envelope and unwraps it. To encrypt, the
 * registered processor with the highest version encrypts the JSON text under a fixed key id, and
 * the result holds that version and the ciphertext under two keys. To decrypt, the version is read
 * back and the ciphertext goes to the processor reporting exactly that version. Processors sit in
 * one static list, filled when the class loads and shared by all instances.
 */
package com.ss.ttvideoengine.model.vmp;

import android.content.Context;
import android.text.TextUtils;

import com.ss.ttvideoengine.keystore.TTVideoEngineCipher;
import com.ss.ttvideoengine.keystore.TTVideoEngineCipherFactory;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoModelProcessor {
    private static final TTVideoEngineCipher.CipherTransformation
            version = TTVideoEngineCipher.CipherTransformation.AES_CBC_PKCS7;
    /**
     * Searched by version on both paths; filled once by the static block below.
     */
    private static List<VMPInterface> sProcessorList = new ArrayList<>();
    private static final String TAG = "VideoModelProcessor";

    private Context mContext;
    private final static String KEY_VMPSV = "vmpsv";
    private final static String KEY_VMPDATA = "vmpdata";
    private final static String VMPID = "vmpid";

    static {
        sProcessorList.add(VMPImplV0.GhostVMP0);
    }

    public VideoModelProcessor(Context context) {
        mContext = context;
    }

    public String encrypt(JSONObject srcJson) {
        if (srcJson == null) {
            return null;
        }

        // An object that already holds the version key counts as encrypted and is returned as is,
        // so encrypting twice never nests envelopes.
        if (srcJson.has(KEY_VMPSV)) {
            return srcJson.toString();
        }

        VMPInterface encInterface = createNewestVMPInterface(mContext);
        String vmpData = encInterface.encrypt(version, VMPID, srcJson.toString());
        // Empty ciphertext falls back to the plain JSON text, as does a JSONException below, so
        // any non-null input yields a string.
        if (TextUtils.isEmpty(vmpData)) {
            return srcJson.toString();
        }

        try {
            JSONObject result = new JSONObject();
            result.put(KEY_VMPSV, encInterface.getVMPVersion());
            result.put(KEY_VMPDATA, vmpData);
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return srcJson.toString();
    }

    /**
     * Keeps the processor with the strictly greatest version, and on ties the earliest in the list
     * wins; for example, versions 0 and 2 give 2. Starting at -1 lets version 0 be chosen.
     */
    private static VMPInterface createNewestVMPInterface(Context context) {
        VMPInterface newestInterface = null;
        int ver = -1;
        for (VMPInterface vmpInterface : sProcessorList) {
            if (vmpInterface.getVMPVersion() > ver) {
                ver = vmpInterface.getVMPVersion();
                newestInterface = vmpInterface;
            }
        }

        return newestInterface.create(context);
    }

    public String decrypt(JSONObject valueJson) {
        if (valueJson == null) {
            return null;
        }

        return decryptInner(valueJson);
    }

    private String decryptInner(JSONObject srcJson) {
        TTVideoEngineLog.d(TAG, "sourceJson is " + srcJson);
        if (srcJson == null) {
            return null;
        }

        // Both keys are required, so an object holding only one of them is returned as plain text.
        if (!srcJson.has(KEY_VMPSV) || !srcJson.has(KEY_VMPDATA)) {
            TTVideoEngineLog.d(TAG, "source is not encrypted, return origin sourceStr");
            return srcJson.toString();
        }

        // A missing or non-numeric version reads as -1, which matches a processor only if one
        // reports -1.
        int vmpsv = srcJson.optInt(KEY_VMPSV, -1);
        VMPInterface vmpInterface = null;
        for (VMPInterface vmpI : sProcessorList) {
            if (vmpI.getVMPVersion() == vmpsv) {
                TTVideoEngineLog.d(TAG, "find vmpInterface " + vmpI.getClass().getName());
                vmpInterface = vmpI.create(mContext);
                break;
            }
        }

        // An unknown version returns null rather than the raw text, unlike the unencrypted case
        // above.
        if (vmpInterface == null) {
            return null;
        }

        return vmpInterface.decrypt(srcJson.optString(KEY_VMPDATA, ""));
    }

    /**
     * Builds a cipher context with the same key id and transformation that encrypt passes to the
     * processor, so clearKey acts on that key. A null cipher from the factory is skipped.
     */
    public static void clearCipherInfo(Context context) {
        TTVideoEngineCipher.CipherContext cipherContext = new TTVideoEngineCipher.CipherContext();
        cipherContext.context = context;
        cipherContext.id = VMPID;
        cipherContext.transformation = version;
        cipherContext.forceUpdate = false;

        TTVideoEngineCipher ttVideoEngineCipher = TTVideoEngineCipherFactory.createEngineCipher(cipherContext);
        if (ttVideoEngineCipher != null) {
            ttVideoEngineCipher.clearKey();
        }
    }
}
