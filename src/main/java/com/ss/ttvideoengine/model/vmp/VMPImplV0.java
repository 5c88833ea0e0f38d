/*
 * Implements version 0 of the video-model protection format. encrypt passes text through a
 * TTVideoEngineCipher chosen by transformation and id, and wraps the result in a JSON envelope;
 * decrypt reads the envelope and builds a matching cipher. The envelope holds vmpv (the
 * transformation ordinal), vmpid (the key id), an optional vmpiv (Base64 IV) and vmpvm (Base64
 * ciphertext). encrypt stores the version and id in fields before encrypting, so an instance keeps
 * the last values it used. Every failure path returns null.
 */
package com.ss.ttvideoengine.model.vmp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.ss.ttvideoengine.keystore.TTVideoEngineCipher;
import com.ss.ttvideoengine.keystore.TTVideoEngineCipherFactory;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import org.json.JSONException;
import org.json.JSONObject;

public class VMPImplV0 extends VMPInterface {
    private final static String TAG = VMPImplV0.class.getSimpleName();
    private final static int VMPO_VERSION = 0;
    private final static String KEY_VMPV = "vmpv";
    private final static String KEY_VMPID = "vmpid";
    private final static String KEY_VMPIV = "vmpiv";
    private final static String KEY_VMPVM = "vmpvm";
    private Context mContext = null;
    /**
     * Stays NONE until encrypt sets it, and encryptInner refuses to run while it is NONE.
     */
    private TTVideoEngineCipher.CipherTransformation mVersion = TTVideoEngineCipher.CipherTransformation.NONE;
    private String mId = null;
    /**
     * Instance with no context; its create method returns instances bound to a real Context.
     */
    public static final VMPImplV0 GhostVMP0 = new VMPImplV0(null);

    private VMPImplV0(Context context) {
        mContext = context;
    }

    @Override
    public VMPInterface create(Context context) {
        return new VMPImplV0(context);
    }

    @Override
    public String encrypt(TTVideoEngineCipher.CipherTransformation version, String vmpId, String sourceText) {
        mVersion = version;
        mId = vmpId;
        return encryptInner(sourceText);
    }

    @Override
    public String decrypt(String sourceText) {
        // Null or empty input gives null, and so does text that does not parse as JSON.
        if (TextUtils.isEmpty(sourceText)) {
            return null;
        }

        JSONObject source;
        try {
            source = new JSONObject(sourceText);
        } catch (JSONException e) {
            return null;
        }

        return decryptInner(source);
    }

    private String decryptInner(JSONObject source) {
        try {
            // Input without vmpv is taken as never encrypted and returned as JSONObject's
            // re-serialised text, which may not match the input exactly.
            if (!source.has(KEY_VMPV)) {
                TTVideoEngineLog.d(TAG, "source is not encrypted, return origin sourceStr");
                return source.toString();
            }

            int version = source.getInt(KEY_VMPV);
            String id = null;
            if (source.has(KEY_VMPID)) {
                id = source.getString(KEY_VMPID);
            }
            String content = null;
            if (source.has(KEY_VMPVM)) {
                content = source.getString(KEY_VMPVM);
            }
            // Both the id and the ciphertext are required; vmpiv is optional.
            if (id == null || content == null) {
                TTVideoEngineLog.e(TAG, "source is not json, return null");
                return null;
            }

            TTVideoEngineCipher.CipherContext cipherContext = new TTVideoEngineCipher.CipherContext();
            cipherContext.context = mContext;
            cipherContext.id = id;
            // The stored ordinal is mapped back to a transformation with fromInt, and the id
            // selects the key, as it did during encryption.
            cipherContext.transformation = TTVideoEngineCipher.CipherTransformation.fromInt(version);
            // false, so the existing key is loaded instead of being cleared first.
            cipherContext.forceUpdate = false;
            TTVideoEngineCipher videoEngineCipher = TTVideoEngineCipherFactory.createEngineCipher(cipherContext);
            if (videoEngineCipher == null) {
                TTVideoEngineLog.e(TAG, "engineCipher is null");
                return null;
            }

            String vmpiv = null;
            if (source.has(KEY_VMPIV)) {
                vmpiv = source.getString(KEY_VMPIV);
            }
            // Passed even when it is null; for the RSA cipher in this code, setString does
            // nothing.
            videoEngineCipher.setString(TTVideoEngineCipher.StringKey.iv_BASE64, vmpiv);
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // below turns into null.
            byte[] vmpvm = Base64.decode(content, Base64.DEFAULT);
            byte[] result = videoEngineCipher.decrypt(vmpvm);
            if (result == null) {
                TTVideoEngineLog.e(TAG, "decrypt failed, return null");
                return null;
            }
            // Decoded with the platform default charset, the same one String.getBytes uses in
            // RSACipher.encrypt.
            String resultStr = new String(result);
            TTVideoEngineLog.d(TAG, "source is decrypted, length " + resultStr.length());
            return resultStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String encryptInner(String sourceStr) {
        // A null source, an unset version or a missing id all give null, before any cipher is
        // built.
        if (sourceStr == null || mVersion == TTVideoEngineCipher.CipherTransformation.NONE || mId == null) {
            TTVideoEngineLog.e(TAG, "init failed, return origin sourceStr");
            return null;
        }

        TTVideoEngineCipher.CipherContext cipherContext = new TTVideoEngineCipher.CipherContext();
        cipherContext.context = mContext;
        cipherContext.id = mId;
        cipherContext.transformation = mVersion;
        cipherContext.forceUpdate = false;

        TTVideoEngineCipher videoEngineCipher = TTVideoEngineCipherFactory.createEngineCipher(cipherContext);
        if (videoEngineCipher == null) {
            TTVideoEngineLog.e(TAG, "videoEngineCipher is null");
            return null;
        }
        // The cipher turns the string into bytes itself. A null result means the cipher failed or
        // has no usable key.
        byte[] content = videoEngineCipher.encrypt(sourceStr);
        if (content == null) {
            TTVideoEngineLog.e(TAG, "encrypt failed, return origin sourceStr");
            return null;
        }
        try {
            JSONObject newSource = new JSONObject();
            // Stores the enum ordinal, which decryptInner maps back with fromInt.
            newSource.put(KEY_VMPV, mVersion.ordinal());
            newSource.put(KEY_VMPID, mId);
            // Only ciphers that report an IV add vmpiv. The RSA cipher returns null for this key,
            // so its envelopes carry no vmpiv.
            String vmpiv = videoEngineCipher.getString(TTVideoEngineCipher.StringKey.iv_BASE64);
            if (!TextUtils.isEmpty(vmpiv)) {
                newSource.put(KEY_VMPIV, vmpiv);
            }
            // Base64.DEFAULT inserts line breaks, and Base64.decode in decryptInner accepts them.
            newSource.put(KEY_VMPVM, Base64.encodeToString(content, Base64.DEFAULT));
            TTVideoEngineLog.d(TAG, "encrypt str is " + newSource);
            return newSource.toString();
        }catch (Throwable e){
            e.printStackTrace();
        }
        TTVideoEngineLog.e(TAG, "encrypt failed, return null");
        return null;
    }

    @Override
    public int getVMPVersion() {
        return VMPO_VERSION;
    }
}
