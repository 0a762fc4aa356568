/*
 * Encrypts and decrypts short strings with DES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as lowercase hex. One lazily built instance holds a cipher for each direction, both
 * set up once with the same key. Those Cipher objects keep internal state, so encrypt and decrypt
 * are synchronized on the instance.
 */
package com.mireren.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 本地保存的用户字段的 DES 加解密，密文为十六进制字符串。
 * 解密失败（如字段未加密）时抛出异常，调用方改用原值。
 */
public class DesUtils {

    private static final String KEY = "cymebex8";
    private static DesUtils instance;

    private final Cipher encryptCipher;
    private final Cipher decryptCipher;

    private DesUtils() throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        // DESKeySpec takes the first 8 bytes of the key material as the DES key.
        javax.crypto.SecretKey key = factory.generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8)));
        encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        encryptCipher.init(Cipher.ENCRYPT_MODE, key);
        decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        decryptCipher.init(Cipher.DECRYPT_MODE, key);
    }

    public static synchronized DesUtils getInstance() throws Exception {
        if (instance == null) {
            instance = new DesUtils();
        }
        return instance;
    }

    public synchronized String encrypt(String text) throws Exception {
        // PKCS5 padding rounds up to whole 8-byte blocks. A 5-byte text becomes 8 bytes, or 16 hex
        // characters, and an 8-byte text becomes 16 bytes.
        byte[] bytes = encryptCipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes positive, so byte -1 prints as "ff" and not
            // as a sign-extended value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public synchronized String decrypt(String hex) throws Exception {
        // Each byte needs two hex digits, so a string of odd length cannot be ciphertext.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("not a hex string");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Character.digit accepts upper or lower case and returns -1 for any other character,
            // which is rejected below.
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string");
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        // doFinal throws when the byte count is not a multiple of 8 or the padding does not check
        // out, so hex that encrypt did not produce usually fails here.
        return new String(decryptCipher.doFinal(bytes), StandardCharsets.UTF_8);
    }
}
