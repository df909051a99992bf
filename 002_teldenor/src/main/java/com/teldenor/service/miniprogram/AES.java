/*
 * Decrypts AES in CBC mode without removing padding. The data length must be a multiple of 16, or
 * doFinal throws; the key must be 16, 24 or 32 bytes and the IV 16 bytes.
 */
package com.teldenor.service.miniprogram;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {

    /**
     * AES-CBC 解密，不去填充（由 WxPKCS7Encoder.decode 去掉 PKCS#7 填充）
     */
    public byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
