/*
 * AES-CBC encryption of strings with a key derived from a shared secret: the key is the SHA-256
 * digest of the secret, and each message carries its own random 16-byte IV in front of the
 * ciphertext, which decrypt splits off again. Failures inside the cipher calls are logged and
 * yield null.
 */
package de.galdebex.android.lunamas.util;

import android.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptUtil {

    private static byte[] sha256(String plain) throws NoSuchAlgorithmException {
        // getBytes() uses the platform default charset; the 32-byte digest serves as an AES-256
        // key.
        return MessageDigest.getInstance("SHA-256").digest(plain.getBytes());
    }

    public static Cipher createCipher(int mode, byte[] iv, String secret)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        SecretKeySpec key = new SecretKeySpec(sha256(secret), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        // PKCS7 padding rounds plaintext up to the next multiple of 16 bytes.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(mode, key, ivSpec);
        return cipher;
    }

    public static byte[] encrypt(String secret, String data) {
        byte[] encrypted = null;

        byte[] iv = new byte[16];
        SecureRandom rnd = new SecureRandom();
        // A fresh random IV per call makes equal plaintexts encrypt to different bytes.
        rnd.nextBytes(iv);

        try {
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, iv, secret);

            byte[] dataBytes = data.getBytes("UTF-8");
            encrypted = cipher.doFinal(dataBytes);

            // Prepend the IV to the ciphertext
            byte[] res = new byte[iv.length + encrypted.length];

            // Layout is 16 IV bytes then ciphertext; e.g. 20 UTF-8 bytes pad to 32, giving 48
            // bytes in all.
            System.arraycopy(iv, 0, res, 0, iv.length);
            System.arraycopy(encrypted, 0, res,iv.length, encrypted.length);
            encrypted = res;

        } catch (Exception e) {
            Log.e("CryptUtil", "encrypting error: " + e);
            e.printStackTrace();
        }

        return encrypted;
    }

    public static byte[] decrypt(String secret, byte[] encData) {
        byte[] decrypted = null;
        // Expects the layout encrypt produces; input shorter than 16 bytes makes the next copy
        // throw IllegalArgumentException, outside the try.
        byte[] iv = Arrays.copyOfRange(encData, 0, 16);
        byte[] cipher = Arrays.copyOfRange(encData, 16, encData.length);

        try {

            Cipher decipher = createCipher(Cipher.DECRYPT_MODE, iv, secret);
            // A wrong secret or altered data usually fails the padding check here and yields null.
            decrypted = decipher.doFinal(cipher);

        } catch (Exception e) {
            Log.e("CryptUtil", "encrypting error: " + e);
            e.printStackTrace();
        }

        return decrypted;
    }
}
