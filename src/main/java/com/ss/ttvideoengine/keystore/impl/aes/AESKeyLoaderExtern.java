/*
 * Loads or creates a 128-bit AES key kept as plain bytes in the shared DbKeyStore under an alias.
 * loadKey first reads any existing bytes and wraps them as a SecretKeySpec. Only when none exist
 * does it generate a key, and that key is kept only if saving it succeeds. With no Context,
 * loadKey returns false and clearKey does nothing.
 */
package com.ss.ttvideoengine.keystore.impl.aes;

import android.content.Context;

import com.ss.ttvideoengine.keystore.impl.DbKeyStore;
import com.ss.ttvideoengine.keystore.impl.Transformation;

import java.security.Key;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESKeyLoaderExtern implements AESKeyLoader {
    private DbKeyStore mDbKeyStore = null;

    private String mAlias = null;
    private SecretKey mKey = null;

    private Transformation mTransformation = null;

    public AESKeyLoaderExtern(Context context, String alias, Transformation transformation) {
        if (context != null) {
            mDbKeyStore = DbKeyStore.getInstance(context);
        }
        mAlias = alias;
        mTransformation = transformation;
    }

    @Override
    public boolean loadKey() {
        if (mDbKeyStore == null) {
            return false;
        }

        // If the database did not open, getKey returns null. A key is then generated, but storeKey
        // refuses it, so loadKey returns false.
        mDbKeyStore.load();

        // 加载SecretKey
        byte[] bytes = mDbKeyStore.getKey(mAlias);
        if (bytes != null) {
            mKey = new SecretKeySpec(bytes, mTransformation.algorithm);
            return true;
        }

        // 未创建/创建失败，创建Key并存储ok后才可使用
        KeyGenerator keyGen = null;
        try {
            keyGen = KeyGenerator.getInstance(mTransformation.algorithm);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (keyGen == null) {
            return false;
        }
        keyGen.init(128);
        mKey = keyGen.generateKey();
        if (mKey == null){
            return false;
        }

        // Dropping an unsaved key keeps the in-memory key equal to the stored one, so data
        // encrypted now can still be decrypted after a reload.
        if (!storeKey(mAlias,mKey)) {
            mKey = null;
        }
        return mKey != null;
    }

    @Override
    public Key getKey() {
        return mKey;
    }

    @Override
    public void clearKey() {
        if (mDbKeyStore == null) {
            return;
        }

        // Loads first, because the store refuses removals until the database is open.
        mDbKeyStore.load();
        mDbKeyStore.clearKey(mAlias);
    }

    private boolean storeKey(String alias, SecretKey key) {
        return (key != null) ? mDbKeyStore.storeKey(alias, key.getEncoded()) : false;
    }
}
