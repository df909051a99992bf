/*
 * Tests that SignService.dtoSetSign signs a payment-info DTO over appId, tradeNo, the fixed
 * tradeType WEIXIN_XCX and appType, using privateKey as the key, and leaves out leaderId, the
 * empty openid and any earlier sign.
 */
package com.teldenor.service.third;

import com.hsrj.sign.util.SignUtil;
import com.teldenor.feign.third.pay.weixin.FrameworkPayWeixinGetPayInfoQueryDTO;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

import static org.assertj.core.api.Assertions.assertThat;

class SignServiceTest {

    private final SignService service = new SignService();

    private String signOf(String tradeNo, String leaderId, String sign) {
        FrameworkPayWeixinGetPayInfoQueryDTO dto = new FrameworkPayWeixinGetPayInfoQueryDTO();
        dto.setTradeNo(tradeNo);
        dto.setLeaderId(leaderId);
        dto.setSign(sign);
        dto.setOpenid("");
        dto.setAppType(2);
        // Naming leaderId in the map drops it from the signed fields, so calls that differ only in
        // leaderId must give one sign.
        service.dtoSetSign(dto, Collections.singletonMap("leaderId", "leaderId"));
        return dto.getSign();
    }

    @Test
    void signLeavesOutSignRemovedKeysAndEmptyValues() {
        // The service is built with new, not by a container, so appId and privateKey get their
        // values only through these reflective sets.
        ReflectionTestUtils.setField(service, "appId", "app1");
        ReflectionTestUtils.setField(service, "privateKey", "pk");
        Map<String, String> expected = new TreeMap<>();
        expected.put("appId", "app1");
        expected.put("tradeNo", "T1");
        expected.put("tradeType", "WEIXIN_XCX");
        expected.put("appType", "2");

        String sign = signOf("T1", "L1", null);
        assertThat(sign).isEqualTo(SignUtil.sign(expected, "pk"));
        // Neither a different leaderId nor a stale sign of "old" may change the result.
        assertThat(signOf("T1", "L2", "old")).isEqualTo(sign);
        // A different tradeNo must change the sign, which shows that tradeNo is signed.
        assertThat(signOf("T2", "L1", null)).isNotEqualTo(sign);
    }
}
