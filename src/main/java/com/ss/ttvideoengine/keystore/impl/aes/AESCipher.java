/*
 * Holds one AES/CBC/PKCS7Padding key per business id and uses it to encrypt and decrypt byte
 * arrays. An instance comes from create on the shared GhostCipherAES. Then init builds a
 * Transformation and loads or generates the key through an AESKeyLoaderSystem, using the context
 * id as the alias. Encrypt lets the cipher pick an IV and caches it in mIv, so the caller must
 * carry that IV (via getString or getByte, then setString) to a later decrypt. A failure while
 * setting up a cipher deletes the stored key.
 */
package com.ss.ttvideoengine.keystore.impl.aes;

import android.util.Base64;

import com.ss.ttvideoengine.keystore.TTVideoEngineCipher;
import com.ss.ttvideoengine.keystore.impl.Transformation;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * 作用：对content进行加解密
 * 客户端本地通过KeyStore维护密钥，iv由外部设置或在加密后取得
 *
 * 秘钥：组合成transformation：AES; blockMode：CBC; CipherPadding：PKCS7Padding
 * padding：适用于基于block的cipher
 */
public class AESCipher extends TTVideoEngineCipher {

    /***************************** PUBLIC *********************************/
    public static final AESCipher GhostCipherAES = new AESCipher(null);

    @Override
    public boolean support(CipherTransformation cipherTransformation) {
        // Comparing by reference works because the constants are fixed instances and the
        // constructor is private.
        if (cipherTransformation == CipherTransformation.AES_CBC_PKCS7) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public TTVideoEngineCipher create(CipherContext cipherContext) {
        // The new instance has no key until init succeeds, so encrypt and decrypt return null
        // before then.
        return new AESCipher(cipherContext);
    }
    private AESCipher(CipherContext cipherContext) {
        mContext = cipherContext;
    }

    @Override
    public void setString(StringKey stringKey, String value) {
        // Only the IV is kept: a publicKey_BASE64 value is ignored, and a null value leaves the
        // current IV in place.
        if (stringKey == StringKey.iv_BASE64) {
            if (value == null) {
                return;
            }
            mIv = Base64.decode(value, Base64.DEFAULT);
        }
    }

    @Override
    public String getString(StringKey stringKey) {
        if (stringKey == StringKey.iv_BASE64) {
            if (mIv == null) {
                return null;
            }
            // Uses the same Base64 flags as setString, so the string round-trips through it.
            return Base64.encodeToString(mIv, Base64.DEFAULT);
        } else {
            return null;
        }
    }

    @Override
    public byte[] getByte(ByteKey byteKey) {
        if (byteKey == ByteKey.iv) {
            return mIv;
        } else {
            return null;
        }
    }

    @Override
    public void clearKey() {
        // Builds the loader first so clearing works even before init. The stored entry is deleted,
        // then the cached key and IV are dropped.
        genKeyLoader();
        mAESKeyLoader.clearKey();
        mSecretKey = null;
        mIv = null;
    }

    @Override
    public byte[] encrypt(byte[] data) {
        if (mSecretKey == null || data == null) {
            return null;
        }

        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(mTransformation.toString());
            // No IV is passed, so in encrypt mode the provider picks a fresh random IV for each
            // call.
            cipher.init(Cipher.ENCRYPT_MODE, mSecretKey);
        } catch (Exception e) {
            e.printStackTrace();
            clearKey(); // 发生异常后清除KeyStore中记录的秘钥
            cipher = null;
        }

        if (cipher == null) {
            return null;
        }

        try {
            // The IV is read from this cipher so decrypt can use it later. If doFinal fails, the
            // result is null but the key and this new IV are kept.
            mIv = cipher.getIV();
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public byte[] encrypt(String data) {
        // The string is turned into bytes with the platform default charset. A null string throws
        // here instead of returning null.
        return encrypt(data.getBytes());
    }

    /**
     * Needs the IV from the matching encrypt, restored through setString if needed. A null IV
     * returns null and keeps the stored key.
     */
    @Override
    public byte[] decrypt(byte[] data) {
        if (mSecretKey == null || data == null || mIv == null) {
            return null;
        }

        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(mTransformation.toString());
            final IvParameterSpec ivSpec = new IvParameterSpec(mIv);
            cipher.init(Cipher.DECRYPT_MODE, mSecretKey, ivSpec);
        } catch (Exception e) {
            e.printStackTrace();
            clearKey(); // 发生异常后清除KeyStore中记录的秘钥
            cipher = null;
        }

        if (cipher == null) {
            return null;
        }

        try {
            // A wrong key usually shows up here as a padding error. It yields null without
            // clearing the key.
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public byte[] decrypt(String data) {
        // The string's bytes are taken as the ciphertext itself, not Base64-decoded first.
        return decrypt(data.getBytes());
    }


    /***************************** PRIVATE *********************************/

    // 加解密需要的Cipher格式流程
    private CipherContext mContext           = null;
    private Transformation mTransformation    = null;
    private AESKeyLoader mAESKeyLoader        = null;

    // 秘钥
    private Key        mSecretKey             = null;

    // 缓存IV供外部取用
    private byte[]     mIv                    = null;

    @Override
    protected boolean init() {
        // 检查参数
        if (mContext.transformation != CipherTransformation.AES_CBC_PKCS7) {
            return false;
        }

        // Other transformations are rejected above, so createTransformation's exception cannot be
        // reached from here.
        mTransformation = createTransformation(mContext.transformation);
        return initAES();
    }

    // CipherTransformation转为Transformation
    private Transformation createTransformation(CipherTransformation cipherTransformation) {
        if (cipherTransformation != CipherTransformation.AES_CBC_PKCS7) {
            throw new IllegalArgumentException("unsupport version:" + cipherTransformation);
        }

        Transformation ret = new Transformation();
        ret.algorithm = "AES";
        ret.blockMode = "CBC";
        ret.padding   = "PKCS7Padding";
        return ret;
    }

    /**
     * 从KeyStore中拉取Key，并作缓存
     *
     * @return 是否成功
     */
    private boolean initAES() {
        // The loader has to exist before the forceUpdate clear can delete the old entry. loadKey
        // then finds no entry and generates a new key.
        genKeyLoader();

        // forceUpdate清空
        if (mContext.forceUpdate) {
            clearKey();
        }
        // On failure mSecretKey keeps its earlier value, which is null for a new instance.
        boolean ret = mAESKeyLoader.loadKey();
        if (ret) {
            mSecretKey = mAESKeyLoader.getKey();
        }
        return ret;
    }

    /**
     * 创建KeyLoader
     */
    private void genKeyLoader() {
        if (mAESKeyLoader != null) {
            return;
        }

        // The context id is the alias, so ciphers created with the same id share one key.
        mAESKeyLoader = new AESKeyLoaderSystem(mContext.id, mTransformation);
    }

}
