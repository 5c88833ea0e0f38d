/*
 * Stores raw key bytes as Base64 text in one shared key-value database, indexed by alias. The
 * first getInstance call builds the single instance, and that first Context is the one it keeps.
 * Callers must call load before getKey, storeKey or clearKey. Until load sees that the database
 * was created, reads return null and writes and removals return false.
 */
package com.ss.ttvideoengine.keystore.impl;

import android.content.Context;
import android.util.Base64;

import com.ss.ttvideoengine.database.KVDBManager;

/**
 * AES密钥本地存储类
 */
public class DbKeyStore {
    // 存储名称
    private static final String dataBaseName = "ttvideoengine_keystore_impl_V0";

    // 此类KeyStore作为全局共用单例
    private static volatile DbKeyStore sInstance = null;

    // 使用KVDB类型存储
    private KVDBManager dbObject        = null;
    /**
     * Once load sees a created database this becomes true, and later load calls skip the check.
     */
    private boolean     isDbOpenSuccess = false;

    private DbKeyStore(Context context) {
        dbObject = new KVDBManager(context, dataBaseName);
    }

    /**
     * The volatile field lets the unsynchronized first check see a fully built instance. Contexts
     * passed to later calls are ignored.
     */
    public static DbKeyStore getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DbKeyStore.class) {
                if (sInstance == null) {
                    sInstance = new DbKeyStore(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 加载KVDB
     */
    public void load() {
        if (isDbOpenSuccess) {
            return;
        }
        isDbOpenSuccess = dbObject.isCreateDBSuccess();
    }

    /**
     * 读取KVDB
     *
     * @param alias key别名
     * @return key二进制
     */
    public byte[] getKey(String alias) {
        if (!isDbOpenSuccess) {
            return null;
        }
        String keyBase64 = dbObject.get(alias);
        if (keyBase64 == null) {
            return null;
        }
        // Reverses the Base64.DEFAULT encoding applied in storeKey.
        final byte[] bytes = Base64.decode(keyBase64, Base64.DEFAULT);
        return bytes;
    }

    /**
     * 保存或更新KVDB
     *
     * @param alias key别名
     * @param key key二进制
     */
    public boolean storeKey(String alias, byte[] key) {
        if (!isDbOpenSuccess) {
            return false;
        }
        return dbObject.save(alias,
                Base64.encodeToString(key, Base64.DEFAULT));
    }

    /**
     * 清除KVDB
     *
     * @param alias key别名
     */
    public boolean clearKey(String alias) {
        if (!isDbOpenSuccess) {
            return false;
        }
        return dbObject.remove(alias);
    }

}
