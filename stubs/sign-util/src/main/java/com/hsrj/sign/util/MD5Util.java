// Stand-in for the company signing library (com.hsrj.sign.util), which cannot be had here.
package com.hsrj.sign.util;

import org.apache.commons.codec.digest.DigestUtils;

public class MD5Util {

    /**
     * UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String encrypt32(String str) {
        return DigestUtils.md5Hex(str);
    }
}
