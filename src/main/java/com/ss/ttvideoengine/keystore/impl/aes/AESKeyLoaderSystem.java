/*
 * Keeps an AES key in the Android key store provider under the given alias, and the key bytes
 * never pass through this class. loadKey returns the existing entry, or else generates a 128-bit
 * key. That key is limited to encrypt and decrypt with the transformation's block mode and
 * padding, and needs no user authentication. clearKey deletes the entry. Exceptions in either
 * method are printed, turning into false or being ignored.
 */
package com.ss.ttvideoengine.keystore.impl.aes;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.ss.ttvideoengine.keystore.impl.Transformation;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class AESKeyLoaderSystem implements AESKeyLoader {
    private final static String KEYSTORE_PROVIDER = "AndroidKeyStore";

    private String mAlias = null;
    private SecretKey mKey = null;
    private Transformation mTransformation = null;

    public AESKeyLoaderSystem(String alias, Transformation transformation) {
        mAlias = alias;
        mTransformation = transformation;
    }

    @Override
    public boolean loadKey() {
        try {
            final KeyStore ks = KeyStore.getInstance(KEYSTORE_PROVIDER);
            if (ks == null) return false;
            // This provider must be loaded before use, and it takes no stream or password.
            ks.load(null);

            // 加载SecretKey
            KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) ks.getEntry(mAlias, null);
            // Resetting first stops a key from an earlier call from hiding a missing entry. An
            // entry that is not a secret key fails the cast above, and the catch returns false.
            mKey = null;
            if (secretKeyEntry != null) {
                mKey = secretKeyEntry.getSecretKey();
            }

            // 未创建/创建失败
            if (mKey != null) {
                return true;
            }

            // Generating with this provider also stores the key under mAlias, so no separate store
            // step follows.
            KeyGenerator keyGen = KeyGenerator.getInstance(mTransformation.algorithm, KEYSTORE_PROVIDER);
            // The block mode and padding must match what the cipher later asks for, or the
            // provider rejects that cipher's init.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(mAlias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(mTransformation.blockMode)
                    .setEncryptionPaddings(mTransformation.padding).setUserAuthenticationRequired(false).setKeySize(128);
            keyGen.init(builder.build());
            mKey = keyGen.generateKey();
            if (mKey == null) return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Key getKey() {
        return mKey;
    }

    @Override
    public void clearKey() {
        try {
            final KeyStore ks = KeyStore.getInstance(KEYSTORE_PROVIDER);
            if (ks == null) {
                return;
            }
            ks.load(null);
            // Exceptions are printed and ignored, so callers cannot tell whether the delete
            // succeeded.
            ks.deleteEntry(mAlias);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
