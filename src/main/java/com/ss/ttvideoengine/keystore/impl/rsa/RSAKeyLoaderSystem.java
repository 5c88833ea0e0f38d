/*
 * Loads an RSA key pair from the Android keystore by alias, and generates a 2048-bit pair there
 * when either half is absent. The private key comes from getKey and the public key from the
 * entry's certificate. Generated keys allow encryption and decryption only with the
 * transformation's padding and need no user authentication. clearKey deletes the whole keystore
 * entry.
 */
package com.ss.ttvideoengine.keystore.impl.rsa;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.ss.ttvideoengine.keystore.impl.Transformation;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;

public class RSAKeyLoaderSystem implements RSAKeyLoader {
    private static final String KEYSTORE_PROVIDER = "AndroidKeyStore";
    private String mAlias = null;
    private Transformation mTransformation = null;
    private PublicKey mPublicKey = null;
    private PrivateKey mPrivateKey = null;

    public RSAKeyLoaderSystem(String alias, Transformation transformation){
       mTransformation = transformation;
       mAlias = alias;
    }

    @Override
    public boolean loadKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
            if(keyStore != null){
                // AndroidKeyStore must be loaded with a null parameter before any access; it has
                // no file or password.
                keyStore.load(null);
                // Keystore entries take no password. A missing alias gives null rather than an
                // exception.
                mPrivateKey = (PrivateKey)keyStore.getKey(mAlias, null);
                Certificate certificate = keyStore.getCertificate(mAlias);
                // The public key is read from the certificate the keystore keeps with the entry.
                if(certificate != null){
                    mPublicKey = certificate.getPublicKey();
                }
                if(mPrivateKey == null || mPublicKey == null){
                    // A pair generated with this provider is saved in the keystore under mAlias,
                    // so the next loadKey finds it.
                    KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE_PROVIDER);
                    // With padding set to the transformation's PKCS1Padding, the generated keys
                    // cannot be used with any other padding.
                    KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(mAlias,
                                                                                                    KeyProperties.PURPOSE_ENCRYPT
                                                                                                    | KeyProperties.PURPOSE_DECRYPT)
                                                                                   .setEncryptionPaddings(mTransformation.padding)                                                                             //加密填充模式
                                                                                   .setUserAuthenticationRequired(false);
                    builder.setKeySize(2048);

                    keyPairGenerator.initialize(builder.build());
                    KeyPair keyPair = keyPairGenerator.generateKeyPair();
                    if(keyPair != null){
                        mPrivateKey = keyPair.getPrivate();
                        mPublicKey = keyPair.getPublic();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends here, such as an unavailable provider or an entry of another key
            // type failing the PrivateKey cast. The result then depends on whichever fields were
            // set before the failure.
            e.printStackTrace();
        }
        //密钥丢失了，则未加载成功
        return !(mPublicKey == null || mPrivateKey == null);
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
        try {
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
            if(keyStore != null){
                keyStore.load(null);
                // Removes the whole pair. This loader's own key fields keep their old values, so
                // callers drop their copies themselves, as RSACipher.clearKey does.
                keyStore.deleteEntry(mAlias);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
