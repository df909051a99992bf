/*
 * Encrypts a JSON user profile with a random AES key and IV in CBC mode and checks that
 * WXCore.decrypt recovers the fields. It also checks that the openId never appears in captured log
 * output. A wrong key, non-Base64 data and null data must each yield an empty, non-null object.
 */
package com.teldenor.service.miniprogram;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import static org.assertj.core.api.Assertions.assertThat;

@ExtendWith(OutputCaptureExtension.class)
class WXCoreTest {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 16 random bytes as Base64, the sizes of an AES-128 key and a CBC IV.
     */
    private static String random16() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return Base64.getEncoder().encodeToString(b);
    }

    @Test
    void decryptsOwnCipherTextAndGivesEmptyObjectOnBadInput(CapturedOutput output) throws Exception {
        String key = random16();
        String iv = random16();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"),
                new IvParameterSpec(Base64.getDecoder().decode(iv)));
        String data = Base64.getEncoder().encodeToString(cipher.doFinal(
                "{\"openId\":\"o123\",\"nickName\":\"小花\",\"gender\":1}".getBytes(StandardCharsets.UTF_8)));

        JSONObject ok = WXCore.decrypt(data, key, iv);
        assertThat(ok.getString("openId")).isEqualTo("o123");
        assertThat(ok.getString("nickName")).isEqualTo("小花");
        // The decrypted openId must not be written to the console or logs during decryption.
        assertThat(output).doesNotContain("o123");
        assertThat(ok.getIntValue("gender")).isEqualTo(1);

        // Another random key must not throw. It gives an empty JSONObject.
        assertThat(WXCore.decrypt(data, random16(), iv)).isNotNull().isEmpty();
        assertThat(WXCore.decrypt("garbage!!", key, iv)).isNotNull().isEmpty();
        assertThat(WXCore.decrypt(null, key, iv)).isNotNull().isEmpty();
    }
}
