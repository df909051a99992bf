/*
 * Stops the shared PlatformStandin before this class's test and checks each Feign client's
 * fallback answer through the endpoints that use it. It then restarts the standin on the original
 * port so later test classes in the same Spring context still reach it. The expected answers mix
 * codes 601, 500, 504, 503 and 700 and an empty list, depending on the endpoint.
 */
package com.teldenor.controller;

import com.alibaba.fastjson.JSONObject;
import com.teldenor.service.third.HsrjPlatformService;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 替身停掉时各 Feign 客户端的降级应答；之后在原端口重启替身，供其他测试类继续使用
 */
class FallbackTest extends StandinTestBase {

    @Autowired
    private HsrjPlatformService hsrjPlatformService;

    @BeforeAll
    static void stopStandin() {
        // Runs once before the test. The context keeps STANDIN_PORT as the platform address, so
        // every call now fails to connect.
        standin.stop();
    }

    @AfterAll
    static void restartStandin() {
        // Same port, because platform.address was registered once from STANDIN_PORT. The static
        // field is replaced so StandinTestBase holds the new server.
        standin = startStandin(STANDIN_PORT);
    }

    @Test
    void everyClientFallsBack() {
        String down = "中台服务不可用，请稍后再试";
        // product-service
        assertThat(status(post("/api/zy/index/centerSection", null))).isEqualTo("601 " + down);
        // The goods list wraps the fallback message inside its own text.
        assertThat(status(post("/api/zy/good/getGoodList", "{}"))).isEqualTo("601 查询遇到点小问题哦【" + down + "】，请稍后再试~");
        assertThat(status(post("/api/zy/good/getHotSpuList", "{\"currentPage\":1,\"pageSize\":10}"))).isEqualTo("500 " + down);
        assertThat(status(post("/api/zy/good/getGoodDetail", "{\"goodId\":\"10001\"}"))).startsWith("601 查询详情遇到点小问题哦");
        assertThat(status(post("/api/zy/special/getSpecialFieldList", null))).isEqualTo("601 " + down);
        assertThat(status(post("/api/zy/special/getSpecialList", "{\"id\":3001}"))).isEqualTo("601 " + down);
        // ad service: its fallback carries no data, so the home page answers with the fallback code
        assertThat(status(post("/api/zy/index/categoryAndAdv", null))).isEqualTo("504 服务不可用，请稍后再试");
        // checkout-service
        assertThat(post("/api/zy/index/queryCarouselUser", null).getJSONArray("data")).isEmpty();
        assertThat(status(submit("1002", "1", "{\"goodsId\":10001,\"skuId\":20001,\"number\":1}"))).isEqualTo("503 发起结算失败，请重试.");
        // payment API
        assertThat(status(post("/api/zy/pay/weixin/getPaymentInfo", "{\"tradeNo\":\"T1\",\"openid\":\"o\"}", "appType", "1")))
                .isEqualTo("700 第三方接口不可用，请稍后再试");
        // user-base: a head is taken for a plain member
        assertThat(hsrjPlatformService.getRelation("1002")).containsOnlyKeys("isHead", "isOperator", "isDowngradeHead").doesNotContainValue(true);
    }

    private static String status(JSONObject result) {
        // Status and message are joined so that one assertion checks both.
        return result.getIntValue("status") + " " + result.getString("msg");
    }
}
