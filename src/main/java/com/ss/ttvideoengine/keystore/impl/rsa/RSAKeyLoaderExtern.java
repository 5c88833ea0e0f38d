/*
 * Keeps an RSA key pair in a DbKeyStore: the private key in PKCS#8 form under alias+"_prk" and the
 * public key in X.509 form under alias+"_puk". loadKey reads both entries and rebuilds the keys.
 * If either is missing or unreadable, it generates a new 2048-bit pair and stores it, and a pair
 * is kept only if both parts were stored. clearKey removes both entries. Without a Context there
 * is no store, so loadKey always returns false.
 */
package com.ss.ttvideoengine.keystore.impl.rsa;

import android.content.Context;

import com.ss.ttvideoengine.keystore.impl.DbKeyStore;
import com.ss.ttvideoengine.keystore.impl.Transformation;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RSAKeyLoaderExtern implements RSAKeyLoader {
    private DbKeyStore mDbKeyStore = null;
    private PublicKey mPublicKey = null;
    private PrivateKey mPrivateKey = null;
    private Transformation mTransformation = null;
    private String mAlias = null;

    public RSAKeyLoaderExtern(Context context, String alias, Transformation transformation){
        if(context != null){
            mDbKeyStore = DbKeyStore.getInstance(context);
        }
        mTransformation = transformation;
        mAlias = alias;
    }

    @Override
    public boolean loadKey() {
        if(mDbKeyStore != null){
            //首先进行加载
            mDbKeyStore.load();
            //需要加载公钥密钥
            String prKeyId = mAlias+"_prk";
            String puKeyId =  mAlias+"_puk";
            boolean storeKeySuccess = false;
            byte[] prKeyData = mDbKeyStore.getKey(prKeyId);
            // A parse failure is only logged. The key then stays null, which triggers regeneration
            // below.
            if(prKeyData != null){
                //恢复密钥
                try {
                    PKCS8EncodedKeySpec prEncodedKeySpec = new PKCS8EncodedKeySpec(prKeyData);
                    KeyFactory prKeyFactory = KeyFactory.getInstance("RSA");
                    mPrivateKey = prKeyFactory.generatePrivate(prEncodedKeySpec);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            byte[] puKeyData = mDbKeyStore.getKey(puKeyId);
            if(puKeyData != null){
                //恢复密钥
                try {
                    X509EncodedKeySpec puEncodeKeySpec = new X509EncodedKeySpec(puKeyData);
                    KeyFactory puKeyFactory = KeyFactory.getInstance("RSA");
                    mPublicKey = puKeyFactory.generatePublic(puEncodeKeySpec);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //没有密钥，则重新生成密钥并存储
            if(mPrivateKey == null || mPublicKey == null){
                KeyPairGenerator keyPairGenerator = null;
                try {
                    // If RSA generation is unavailable, the keys stay as parsed and the method
                    // returns false, because at least one of them is null.
                    keyPairGenerator = KeyPairGenerator.getInstance("RSA");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(keyPairGenerator != null){
                    keyPairGenerator.initialize(2048);
                    KeyPair keyPair = keyPairGenerator.generateKeyPair();
                    mPrivateKey = keyPair.getPrivate();
                    mPublicKey = keyPair.getPublic();
                    //存储密钥对
                    storeKeySuccess = storeKeyPair(prKeyId, puKeyId);
                    // The keys are dropped so memory matches the store: a pair that was not saved
                    // would not be found on the next load.
                    if(storeKeySuccess == false){
                        mPublicKey = null;
                        mPrivateKey = null;
                    }
                }
            }
        }
        // true only when both keys are present, whether they were loaded or freshly generated.
        return (mPublicKey != null && mPrivateKey != null );
    }

    @Override
    public PublicKey getPublicKey() {
        return mPublicKey;
    }

    @Override
    public PrivateKey getPrivateKey() {
        return mPrivateKey;
    }

    @Override
    public void clearKey() {
        if(mDbKeyStore == null){
            return;
        }
        // These ids must match the ones built in loadKey, or the entries would not be found.
        String prKeyId = mAlias+"_prk";
        String puKeyId =  mAlias+"_puk";
        //首先加载
        mDbKeyStore.load();
        //清除公钥
        mDbKeyStore.clearKey(puKeyId);
        //清除私钥
        mDbKeyStore.clearKey(prKeyId);
        mPublicKey = null;
        mPrivateKey = null;
    }

    /**
     * Returns true only when both writes succeed. Any failure runs clearKey, which removes both
     * entries and nulls both key fields, so loadKey then reports false.
     */
    private boolean storeKeyPair(String prKeyId, String puKeyId){
        boolean storePuKeySuccess = false;
        boolean storePrKeySuccess = false;
        if(mPublicKey != null && mPrivateKey != null){
            //存储公钥
            storePuKeySuccess = mDbKeyStore.storeKey(puKeyId, mPublicKey.getEncoded());
            //存储私钥
            storePrKeySuccess = mDbKeyStore.storeKey(prKeyId, mPrivateKey.getEncoded());
        }
        //都成功了，为成功
        if(storePuKeySuccess && storePrKeySuccess){
            return true;
        }
        //如果有一部分成功，一部分失败，清除公钥密钥，避免下次加载公钥密钥出错
        clearKey();
        return false;
    }
}
