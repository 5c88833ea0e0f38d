package com.ss.ttvideoengine.keystore;

import android.content.Context;

/**
 * SDK暂依赖Java Cipher提供加解密能力
 * 秘钥：
 *      transformation RSA/AES/DES... 及填充模式 PKCS1、PKCS7...
 *      AES和Mode要一起使用 AES/CBC/PKCS5Padding
 *      RSA更完整的keyName是RSA/ECB/PKCS1Padding
 * Default:
 *      AES CBC模式 PKCS7Padding 补位
 *      iv由外部通过setString设置，加密后可通过getString/getByte取得
 */
public abstract class TTVideoEngineCipher {

    /***************************** PUBLIC *********************************/
    public static class CipherTransformation {
        /**
         * Values are compared by identity, so only these three instances are valid; fromInt maps
         * stored ints back to the same objects.
         */
        public static final CipherTransformation NONE = new CipherTransformation(0);
        public static final CipherTransformation RSA_NONE_PKCS1 = new CipherTransformation(1);
        public static final CipherTransformation AES_CBC_PKCS7 = new CipherTransformation(2);
        public int ordinal(){return mVersion;}

        /**
         * Accepts only 0, 1 or 2; any other value throws IllegalArgumentException rather than
         * falling back to NONE.
         */
        public static CipherTransformation fromInt(int value){
            switch (value) {
                case 0: return CipherTransformation.NONE;
                case 1: return CipherTransformation.RSA_NONE_PKCS1;
                case 2: return CipherTransformation.AES_CBC_PKCS7;
                default:
                    throw new IllegalArgumentException();
            }
        }
        /**
         * Private constructor keeps the set of transformations closed to the constants above.
         */
        private CipherTransformation(int value){mVersion = value;}
        private int mVersion = 0;
    }
    /**
     * The BASE64 keys carry text that implementations decode to the raw bytes exposed through
     * ByteKey.
     */
    public enum StringKey {publicKey_BASE64, iv_BASE64}
    public enum ByteKey {publicKey, iv}
    public static class CipherContext {
        // context应用上下文 必填
        public Context context = null;

        // transformation 加密类型 必填
        public CipherTransformation transformation = CipherTransformation.NONE;

        // id 业务线id 必填，作为秘钥别名实现业务线隔离
        public String id = null;

        // 是否强制更新key 可选 某些业务场景需要想生成新的key 可以传此值为true 默认为false
        public boolean forceUpdate = false;
    }


    /**
     * 是否支持该transformation
     *
     * @param cipherTransformation：transformation
     * @return 是否支持
     */
    public abstract boolean support(CipherTransformation cipherTransformation);

    /**
     * 创建TTVideoEngineCipher
     *
     * @return TTVideoEngineCipher
     */
    abstract public TTVideoEngineCipher create(CipherContext cipherContext);

    /**
     * 外部取得的密钥，需要通过set*接口设置到Cipher内部
     *
     * @param stringKey：key类别
     * @param value：key值
     */
    abstract public void setString(StringKey stringKey, String value);

    /**
     * 从Cipher内部获取Cache的Key
     *
     * @param stringKey：key类别
     * @return key值
     */
    abstract public String getString(StringKey stringKey);
    /**
     * May return the internal array itself, so callers should not modify the result.
     */
    abstract public byte[] getByte(ByteKey byteKey);

    /**
     * 清空关联的秘钥
     */
    abstract public void clearKey();

    /**
     * 执行加解密
     *
     * @param data:数据
     * @return 加解密后的数据
     */
    abstract public byte[] encrypt(byte[] data);
    /**
     * The String overloads convert with the platform default charset before delegating.
     */
    abstract public byte[] encrypt(String data);
    abstract public byte[] decrypt(byte[] data);
    abstract public byte[] decrypt(String data);


    /***************************** PROTECTED *********************************/
    /**
     * 根据CipherContext及Init类型，自动进行本地key创建
     * 拉取本地key：能从本地拿到
     * 创建本地key：从本地拿不到则创建
     *
     * @return true"成功"/false"失败"
     */
    abstract protected boolean init();
}
