/*
 * Turns encrypted payloads into JSON: the data, session key and IV arrive Base64-encoded, are
 * decoded to bytes, passed to AES.decrypt, unpadded by WxPKCS7Encoder.decode and parsed as a
 * fastjson JSONObject. An exception or an empty decrypt result both end in a fresh empty
 * JSONObject, so callers cannot tell a failed decrypt from an empty payload except through the
 * log.
 */
package com.teldenor.service.miniprogram;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WXCore {

    private static final Logger log = LoggerFactory.getLogger(WXCore.class);

    /**
     * 对加密数据进行 AES 解密
     *
     * @param encryptedData 加密数据
     * @param sessionKey    密钥
     * @param iv            偏移量
     * @return 解密成功返回解析后的JSON对象, 解密失败返回空的JSON对象
     */
    public static JSONObject decrypt(String encryptedData, String sessionKey, String iv) {
        log.info("start decrypt. encryptedData:{} iv:{}",encryptedData,iv);
        // Stays empty unless the decrypt step yields bytes.
        String result = "";
        try {
            // 被加密的数据
            byte[] dataByte = Base64.decodeBase64(encryptedData);
            //加密秘钥
            byte[] keyByte = Base64.decodeBase64(sessionKey);
            // 偏移量
            byte[] ivByte = Base64.decodeBase64(iv);
            AES aes = new AES();
            byte[] resultByte = aes.decrypt(dataByte, keyByte, ivByte);
            // A null or zero-length result never reaches the unpadding step; it is logged and
            // falls through to the empty-object return below.
            if (null != resultByte && resultByte.length > 0) {
                // The result of aes.decrypt goes through WxPKCS7Encoder.decode before it becomes
                // text. WeChat encrypts UTF-8 JSON, so the bytes are read as UTF-8 whatever the
                // JVM's default charset.
                result = new String(WxPKCS7Encoder.decode(resultByte), StandardCharsets.UTF_8);
                log.info("decrypt success.");
                return JSONObject.parseObject(result);
            }

            log.info("decrypt failed, empty string.");

        } catch (Exception e) {
            log.info("decrypt failed. message:{}", e.getLocalizedMessage());
        }
        return new JSONObject();
    }

    /**
     * Runs decrypt once on fixed sample inputs and prints the result, then prints a key read from
     * an empty parsed object.
     */
    public static void main(String[] args) throws Exception {
        String encryptedData = "0d+z2iq1a1BwJ854LUJeGX/lZAN0AE5T/yUkw5e5qgPkKVrhI/lovJOEJUHayErCpCaoXkpdP2AK7LiMpS/FarlZpRCSoNWDYYX35okNjh1Xmc+kSU7UqiJevovONb6GIjK/C7MOLd04qwAXYBd0zv8wEw13eF33SQYNsSLk81JA0sUti+tLOUAD6aL+OEZ5SJVHF4E2vmIwL6zqXT2HgSuuYy9vdcoxV2xiLFAh8yvqcBNIkIiAU9uBeK1vphRVrIwuSao15/nRCnRsMzksixX2cASw92xxg5XgVWG6xcUY9WnTDiIN3NercFGPsFw4ALvvuln2wk2wz7m0nZ4vZyGjz7J5dXHBqESiRZa+S7vVVAwhWCH64psM7nnU9EV1JRaiDABWUfiuVZKoxZnMXqfK8S6VEf47P0HDpSt+XAtdr4Grdy5/9CHLRielE/TwgrOnWDBIMcQhlInK7VS2aiKz584G27hIcoKwIbjTUjSTGS0mHeLha27uZBZI2rc+RMU97Tt6VQVGIW3ObHwWiIRVhphdiTYbdSqqPxmODmbGLruiY70CDZcDULDV16yc";
        String iv = "bCT4c7x9BitqsIGPX4xgWw==";

        String sessionKey = "SESSION_KEY_PLACEHOLDER";

        System.out.println(decrypt(encryptedData, sessionKey, iv));

        JSONObject jsonObject = JSONObject.parseObject("{}");
        System.out.println(jsonObject.getString("ssss"));
    }

}
