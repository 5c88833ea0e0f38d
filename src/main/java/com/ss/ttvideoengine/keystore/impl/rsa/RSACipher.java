/*
 * Encrypts and decrypts byte arrays with RSA/NONE/PKCS1Padding, using a key pair kept in the
 * Android keystore under the context id. init builds the transformation, then loads or generates
 * the pair through an RSAKeyLoaderSystem and copies both keys into fields. encrypt uses the public
 * key and decrypt the private key, and each call builds a fresh javax.crypto Cipher. When a cipher
 * cannot be initialised, the stored pair is deleted, so a later init creates a new one. Keys
 * cannot be set through setString; only the public key can be read out.
 */
package com.ss.ttvideoengine.keystore.impl.rsa;

import android.util.Base64;

import com.ss.ttvideoengine.keystore.TTVideoEngineCipher;
import com.ss.ttvideoengine.keystore.impl.Transformation;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

public class RSACipher extends TTVideoEngineCipher {
    /**
     * Instance with no context: support and create work on it, but init reads mContext, so calling
     * init on this instance would throw.
     */
    public static final RSACipher GhostCipherRSA = new RSACipher(null);
    private CipherContext mContext = null;
    private Transformation mTransformation = null;
    /**
     * Created lazily by genKeyLoader and then reused, so init and clearKey act on the same loader
     * and alias.
     */
    RSAKeyLoader mRSAKeyLoader = null;
    /**
     * Copies of the loaded keys. They are null until init succeeds and again after clearKey;
     * encrypt needs the public key and decrypt the private key.
     */
    private PublicKey mPublicKey = null;
    private PrivateKey mPrivateKey = null;
    private RSACipher(CipherContext context) {
        mContext =  context;
    }

    @Override
    public boolean support(CipherTransformation version) {
       // Only this single transformation is accepted; every other value, NONE included, gives
       // false.
       return version == CipherTransformation.RSA_NONE_PKCS1;
    }

    @Override
    public TTVideoEngineCipher create(CipherContext context) {
        return new RSACipher(context);
    }

    @Override
    protected boolean init() {
        // Any other transformation leaves the cipher uninitialised and reports false.
        // mTransformation must be set before initRSA, because genKeyLoader hands it to the key
        // loader.
        if (mContext.transformation == CipherTransformation.RSA_NONE_PKCS1) {
                 mTransformation = createTransformation(mContext.transformation);
                 return initRSA();
        }
        return false;
    }

    /**
     * The three parts built here are combined by Transformation.toString for Cipher.getInstance.
     * The padding value is also used by the loader when it generates keys.
     */
    private Transformation createTransformation(CipherTransformation version) {
        if(version != CipherTransformation.RSA_NONE_PKCS1){
            throw new IllegalArgumentException("unsupport version:" + version);
        }
        Transformation transformation = new Transformation();
        transformation.algorithm = "RSA";
        transformation.blockMode = "NONE";
        transformation.padding = "PKCS1Padding";
        return transformation;
    }

    @Override
    public void setString(StringKey key, String value) {
        // RSA加解密不支持通过setString 指定密钥
    }

    @Override
    public String getString(StringKey key) {
        if(key == StringKey.publicKey_BASE64){
            if(mPublicKey == null){
                return null;
            }else{
                // The bytes are the key's standard X.509 encoding. Base64.DEFAULT output includes
                // line breaks.
                return Base64.encodeToString(mPublicKey.getEncoded(), Base64.DEFAULT);
            }
        }
        return null;
    }

    @Override
    public byte[] getByte(ByteKey key) {
        if(key ==  ByteKey.publicKey){
            if(mPublicKey == null){
                return null;
            }else{
                return mPublicKey.getEncoded();
            }
        }
        return null;
    }

    @Override
    public byte[] encrypt(byte[] sourceByte) {
        if(mPublicKey == null || sourceByte == null){
            //加密依赖公钥。公钥为null，则直接返回null
            return null;
        }
        Cipher cipher = null;
        try {
            // A new Cipher is made for each call, so no cipher state carries over between calls.
            cipher = Cipher.getInstance(mTransformation.toString());
            cipher.init(Cipher.ENCRYPT_MODE, mPublicKey);
        } catch (Exception e) {
            e.printStackTrace();
            //如果加密初始化失败，重置密钥。如果下次继续加密，则重建密钥
            clearKey();
            cipher = null;
        }
        //加密初始化之后，调doFinal 进行明文到密文的转换
        if(cipher != null){
            try {
                // With a 2048-bit key, PKCS#1 v1.5 accepts at most 245 bytes (256 minus 11 bytes
                // of padding). Longer input makes doFinal throw, and the method returns null.
                return cipher.doFinal(sourceByte);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public byte[] encrypt(String sourceStr) {
       // The platform default charset turns the text into bytes; a null string throws here instead
       // of returning null.
       return encrypt(sourceStr.getBytes());
    }

    @Override
    public byte[] decrypt(byte[] encryptData) {
        if(mPrivateKey == null || encryptData == null){
            //解密依赖私钥。私钥为null，则直接返回null
            return null;
        }
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(mTransformation.toString());
            cipher.init(Cipher.DECRYPT_MODE, mPrivateKey);
        } catch (Exception e) {
            e.printStackTrace();
            //如果解密初始化失败，重置密钥。如果下次继续解密，则重建密钥
            clearKey();
            cipher = null;
        }
        //解密初始化之后，调doFinal 进行密文到明文的转换
        byte[] plainData = null;
        if(cipher != null){
            try {
                // A wrong key or damaged ciphertext makes doFinal throw, and the result is null.
                plainData = cipher.doFinal(encryptData);
                return plainData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public byte[] decrypt(String encryptData) {
        // The string's bytes in the default charset are decrypted as they are; no Base64 decoding
        // happens at this level.
        return decrypt(encryptData.getBytes());
    }

    private boolean initRSA(){
        boolean result = false;
        //首先生成密钥加载器
        genKeyLoader();
        //根据外界的指示，判断是否要重建密钥
        if(mContext.forceUpdate){
            //先清除密钥，再提取
            clearKey();
        }
        //密钥加载器加载密钥（如果已经存在，则提取，如果不存在，则生成一个密钥对）
        result = mRSAKeyLoader.loadKey();
        if(result){
            //密钥加载成功，持有密钥
            mPrivateKey = mRSAKeyLoader.getPrivateKey();
            mPublicKey = mRSAKeyLoader.getPublicKey();
        }
        return  result;
    }

    private void genKeyLoader(){
        if(mRSAKeyLoader != null){
            //避免重复创建
            return;
        }
        // This is always the keystore-backed loader, and the context id becomes the keystore
        // alias.
        mRSAKeyLoader = new RSAKeyLoaderSystem(mContext.id, mTransformation);
    }

    @Override
    public void clearKey(){
        genKeyLoader();
        mRSAKeyLoader.clearKey();
        mPrivateKey = null;
        mPublicKey = null;
    }
}
