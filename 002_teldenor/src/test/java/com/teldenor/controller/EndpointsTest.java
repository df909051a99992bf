/*
 * Calls each controller endpoint once on the happy path, through the real service and Feign
 * clients, to the PlatformStandin server and back. Expected values come from the standin's fixed
 * catalogue, ads, specials and payment answers. Each test relies on StandinTestBase clearing the
 * Redis caches beforehand.
 */
package com.teldenor.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 每个接口一次调用，经服务到替身再返回
 */
class EndpointsTest extends StandinTestBase {

    @Test
    void goodListFiltersByCategory() {
        JSONArray goods = post("/api/zy/good/getGoodList", "{\"categoryShowId\":102}").getJSONArray("data");
        // Category 102 holds 10002 and 10003, in that order.
        assertThat(goods).extracting(g -> ((JSONObject) g).getString("goodId")).containsExactly("10002", "10003");
    }

    @Test
    void hotSpuListPagesBySales() {
        // Both hot goods fit on page 1 of size 10. totalCount is 2 and the list keeps the
        // platform's sales order.
        JSONObject page = post("/api/zy/good/getHotSpuList", "{\"currentPage\":1,\"pageSize\":10}").getJSONObject("data");
        assertThat(page.getIntValue("totalCount")).isEqualTo(2);
        assertThat(page.getJSONArray("list")).extracting(g -> ((JSONObject) g).getString("goodId")).containsExactly("10001", "10002");
    }

    @Test
    void goodDetail() {
        JSONObject detail = post("/api/zy/good/getGoodDetail", "{\"goodId\":\"10001\"}", "userId", "1001").getJSONObject("data");
        assertThat(detail.getString("title")).isEqualTo("玻尿酸保湿面膜 10片装");
        assertThat(detail.getJSONArray("skuList")).hasSize(3);
        // The detail links to the special that contains the good.
        assertThat(detail.getJSONObject("specialFieldMessage").getString("specialId")).isEqualTo("3001");
    }

    @Test
    void ossContentOfDetailPage() {
        String oss = post("/api/zy/good/getGoodDetail", "{\"goodId\":\"10001\"}").getJSONObject("data").getString("goodsDetailOss");
        // The OSS address points at the standin's own port, so the content read below stays local.
        assertThat(oss).isEqualTo("http://127.0.0.1:" + STANDIN_PORT + "/oss/goods/10001.html");
        // The OSS read endpoint returns the page body fetched from that address as the data
        // string.
        assertThat(post("/api/zy/common/oss/get", "{\"html\":\"" + oss + "\"}").getString("data")).isEqualTo("<p>玻尿酸保湿面膜，深层补水。</p>");
    }

    @Test
    void ossTokenForWeb() {
        JSONObject token = post("/api/zy/common/oss/getTokenForWeb", null).getJSONObject("data");
        // expire is in epoch seconds, so it is compared with the current time divided by 1000.
        assertThat(token.getString("dir")).isEqualTo("underline/");
        assertThat(token.getLongValue("expire")).isGreaterThan(System.currentTimeMillis() / 1000);
    }

    @Test
    void carouselShowsNewestBuyerFirst() {
        // The order is placed first and the buyer-record cache cleared after it, so the carousel
        // reads fresh records that include this buyer.
        submit("1003", "1", "{\"goodsId\":10001,\"skuId\":20001,\"number\":1}");
        clearCache("zy:buyer:record*");
        JSONObject newest = post("/api/zy/index/queryCarouselUser", null).getJSONArray("data").getJSONObject(0);
        assertThat(newest.getString("buyerId")).isEqualTo("1003");
        assertThat(newest.getString("nickname")).isEqualTo("老团长");
    }

    @Test
    void categoriesAndAdsOfTheStore() {
        JSONObject home = post("/api/zy/index/categoryAndAdv", null).getJSONObject("data");
        // Categories and ads both keep the platform's order.
        assertThat(home.getJSONArray("categoryShowList")).extracting(c -> ((JSONObject) c).getString("categoryShowId")).containsExactly("101", "102");
        assertThat(home.getJSONObject("adsHomePageGroup").getJSONArray("adList")).extracting(a -> ((JSONObject) a).getString("adId"))
                .containsExactly("ad01", "ad02");
    }

    @Test
    void centerSection() {
        JSONObject section = post("/api/zy/index/centerSection", null).getJSONObject("data").getJSONArray("centerSectionList").getJSONObject(0);
        assertThat(section.getString("h5Link")).isEqualTo("/h5/special?id=3001");
    }

    @Test
    void submitOrderPricesFromCatalogue() {
        // Amounts come from the catalogue, not from the request: submit sends actualAmount 1, yet
        // 3 × 19.90 gives 59.7.
        JSONObject order = submit("1004", "1", "{\"goodsId\":10001,\"skuId\":20001,\"number\":3}").getJSONObject("data");
        assertThat(order.getString("tradeNo")).startsWith("T");
        assertThat(order.getDoubleValue("actualAmount")).isEqualTo(59.7);
        JSONObject result = order.getJSONArray("orderList").getJSONObject(0);
        assertThat(result.getString("sellerId")).isEqualTo("1905081410388277622");
        assertThat(result.getIntValue("orderType")).isEqualTo(2);
        // The payment deadline is in epoch milliseconds and lies in the future.
        assertThat(result.getLongValue("payableEndTime")).isGreaterThan(System.currentTimeMillis());
    }

    @Test
    void wechatPaymentInfoForSubmittedOrder() {
        String tradeNo = submit("1002", "1", "{\"goodsId\":10001,\"skuId\":20002,\"number\":1}").getJSONObject("data").getString("tradeNo");
        // appType 1 selects WeChat payment and needs the buyer's openid.
        JSONObject pay = post("/api/zy/pay/weixin/getPaymentInfo", "{\"tradeNo\":\"" + tradeNo + "\",\"openid\":\"o-1002\"}", "appType", "1")
                .getJSONObject("data");
        // The standin's prepay id is "wx" followed by the trade number.
        assertThat(pay.getString("packageStr")).isEqualTo("prepay_id=wx" + tradeNo);
        assertThat(pay.getString("appId")).isEqualTo("wx00000000standin");
        assertThat(pay.getString("signType")).isEqualTo("MD5");
        // 32 characters, the length of an MD5 hex digest, matching signType MD5.
        assertThat(pay.getString("paySign")).hasSize(32);
    }

    @Test
    void specialFieldList() {
        JSONArray fields = post("/api/zy/special/getSpecialFieldList", null).getJSONObject("data").getJSONArray("specialFieldList");
        // Specials keep the platform's order. The first holds two SPUs.
        assertThat(fields).extracting(f -> ((JSONObject) f).getString("specialId")).containsExactly("3001", "3002");
        assertThat(fields.getJSONObject(0).getJSONArray("spuList")).hasSize(2);
    }

    @Test
    void specialById() {
        JSONObject special = post("/api/zy/special/getSpecialList", "{\"id\":3001}").getJSONObject("data");
        assertThat(special.getString("name")).isEqualTo("大牌美妆专场");
        assertThat(special.getJSONArray("detailList")).hasSize(2);
        // spuSize counts the special's SPUs across both detail blocks.
        assertThat(special.getIntValue("spuSize")).isEqualTo(2);
    }
}
