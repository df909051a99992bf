/*
 * Builds a real web upload token and verifies it independently. The test recomputes HMAC-SHA1 over
 * the Base64 policy with the access secret and compares it with the returned signature. It then
 * decodes the policy JSON to check that it has an expiration and a starts-with condition on the
 * upload folder.
 */
package com.teldenor.service.oss;

import com.alibaba.fastjson.JSONObject;
import com.teldenor.constant.oss.OSSClientConstants;
import com.teldenor.pojo.response.oss.WebAppOSSTokenVO;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class OssTokenServiceTest {

    @Test
    void signatureMatchesPolicyNamingUploadFolder() throws Exception {
        WebAppOSSTokenVO vo = new OssTokenService().getWebToken();

        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(OSSClientConstants.ACCESS_KEY_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // The signed text is the Base64 policy itself, not the decoded JSON.
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(vo.getPolicy().getBytes(StandardCharsets.UTF_8)));
        assertThat(vo.getSignature()).isEqualTo(expected);

        JSONObject policy = JSONObject.parseObject(new String(Base64.getDecoder().decode(vo.getPolicy()), StandardCharsets.UTF_8));
        assertThat(policy.getString("expiration")).isNotBlank();
        // Checks the serialized condition triple, so key order and folder must match exactly.
        assertThat(policy.getJSONArray("conditions").toJSONString())
                .contains("\"starts-with\",\"$key\",\"" + OSSClientConstants.UNDER_LINE_FOLDER + "\"");
        assertThat(vo.getDir()).isEqualTo(OSSClientConstants.UNDER_LINE_FOLDER);
    }
}
