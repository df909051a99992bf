// Stand-in for the company signing library (com.hsrj.sign.util), which cannot be had here.
package com.hsrj.sign.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * 参数签名：参数按名称排序，跳过空值，拼成 k=v&，末尾加 key=密钥，取 32 位 MD5。
 */
public class SignUtil {

    public static String sign(Map<String, String> params, String key) {
        StringBuilder buffer = new StringBuilder();
        for (Map.Entry<String, String> en : new TreeMap<>(params).entrySet()) {
            if (en.getValue() != null && !en.getValue().isEmpty()) {
                buffer.append(en.getKey()).append("=").append(en.getValue()).append("&");
            }
        }
        buffer.append("key=").append(key);
        return MD5Util.encrypt32(buffer.toString());
    }
}
