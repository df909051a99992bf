/*
 * Strips trailing PKCS#7-style padding from decrypted bytes, taking the last byte as the pad
 * length.
 */
package com.teldenor.service.miniprogram;

import java.util.Arrays;

/**
 * 微信解密数据的 PKCS#7 填充处理
 */
public class WxPKCS7Encoder {

    private static final int BLOCK_SIZE = 32;

    /**
     * 去掉解密结果末尾的填充字节；末字节不是合法的填充长度时原样返回
     */
    public static byte[] decode(byte[] decrypted) {
        int pad = decrypted[decrypted.length - 1];
        // A last byte of 5 drops five bytes. A value outside 1..32, including any byte above 127,
        // which reads as negative, drops nothing.
        if (pad < 1 || pad > BLOCK_SIZE) {
            pad = 0;
        }
        return Arrays.copyOfRange(decrypted, 0, decrypted.length - pad);
    }
}
