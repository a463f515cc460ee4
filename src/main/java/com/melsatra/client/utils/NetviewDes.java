/*
 * Encrypts and decrypts byte arrays with DES, building a fresh cipher from the stored key on every
 * call.
 */
package com.melsatra.client.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES/ECB/PKCS5 with the first 8 key bytes; a failure returns null.
 */
public class NetviewDes {
    private final byte[] key;

    public NetviewDes(byte[] key) {
        this.key = key;
    }

    public byte[] encrypt(byte[] data) {
        return doFinal(Cipher.ENCRYPT_MODE, data);
    }

    public byte[] decrypt(byte[] data) {
        return doFinal(Cipher.DECRYPT_MODE, data);
    }

    private byte[] doFinal(int mode, byte[] data) {
        try {
            byte[] k = new byte[8];
            // Only the first eight key bytes are used; a key shorter than eight fills just the
            // front of k.
            System.arraycopy(key, 0, k, 0, Math.min(8, key.length));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
