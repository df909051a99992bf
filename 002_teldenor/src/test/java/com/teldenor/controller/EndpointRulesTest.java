/*
 * Checks the rules and error branches behind the controllers, with the whole service running
 * against the PlatformStandin platform from StandinTestBase. Requests go through post and submit,
 * and each test reads status, msg and data from the returned JSON. Covered are role and commission
 * per user, goods status codes, detail SKU and spec ordering, hot-list paging, order validation
 * before checkout, checkout rejections, payment by appType and special lookups.
 */
package com.teldenor.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.entry;

/**
 * 接口依赖的规则与错误分支：角色与佣金、商品状态码、详情的 SKU 与规格、下单校验、支付方式、专题
 */
class EndpointRulesTest extends StandinTestBase {

    /**
     * 商品 10001 的佣金：自购 1.239、运营商 0.456、推荐 0.301，各截到两位
     */
    @Test
    void roleAndCommissionPerUser() {
        // Each case is userId, expected roleType and expected commission. A null userId sends no
        // header. User 1004 expects 1.23 + 0.45 + 0.30 = 1.98, which shows each part is cut to two
        // places before summing. Plain addition would give 1.996 and then 1.99.
        String[][] cases = {{null, "8", "0"}, {"1001", "4", "0.00"}, {"1002", "2", "1.23"}, {"1003", "16", "1.23"}, {"1004", "1", "1.98"}};
        for (String[] c : cases) {
            String[] user = c[0] == null ? new String[0] : new String[]{"userId", c[0]};
            // Good 10001 is expected first in category 101.
            JSONObject listed = post("/api/zy/good/getGoodList", "{\"categoryShowId\":101}", user).getJSONArray("data").getJSONObject(0);
            assertThat(listed.getString("roleType") + "/" + listed.getString("commission")).as("list, user %s", c[0]).isEqualTo(c[1] + "/" + c[2]);
            // The second detail block of special 3001, whose first SPU must carry the same role
            // and commission as the list.
            JSONObject spu = post("/api/zy/special/getSpecialList", "{\"id\":3001}", user).getJSONObject("data")
                    .getJSONArray("detailList").getJSONObject(1).getJSONArray("spuList").getJSONObject(0);
            assertThat(spu.getString("roleType")).as("special, user %s", c[0]).isEqualTo(c[1]);
            // Compared by value, so "0" from the anonymous case matches a returned 0 or 0.00
            // regardless of scale.
            assertThat(spu.getBigDecimal("commission")).as("special, user %s", c[0]).isEqualByComparingTo(new BigDecimal(c[2]));
        }
    }

    /**
     * 10001 在售、10002 未开售、10003 售罄、10004 已过销售期、10006 可售为 0 而实际库存在（预约）；10005 不是直邮商品
     */
    @Test
    void goodsStatusCodes() {
        // containsOnly also asserts that 10005 is absent from the list.
        assertThat(statuses(post("/api/zy/good/getGoodList", "{}").getJSONArray("data")))
                .containsOnly(entry("10001", 0), entry("10002", 1), entry("10003", -2), entry("10004", -1), entry("10006", 2));
        JSONArray fields = post("/api/zy/special/getSpecialFieldList", null).getJSONObject("data").getJSONArray("specialFieldList");
        // The first special field holds 10001 and 10004, the second 10002 and 10003, each with the
        // same status as in the goods list.
        assertThat(statuses(fields.getJSONObject(0).getJSONArray("spuList"))).containsOnly(entry("10001", 0), entry("10004", -1));
        assertThat(statuses(fields.getJSONObject(1).getJSONArray("spuList"))).containsOnly(entry("10002", 1), entry("10003", -2));
        assertThat(post("/api/zy/good/getGoodDetail", "{\"goodId\":\"10003\"}").getJSONObject("data").getIntValue("status")).isEqualTo(-2);
    }

    private static Map<String, Integer> statuses(JSONArray goods) {
        // toMap throws on a repeated goodId, so a duplicated good fails the test rather than being
        // merged.
        return goods.stream().map(JSONObject.class::cast).collect(Collectors.toMap(g -> g.getString("goodId"), g -> g.getInteger("status")));
    }

    /**
     * 可售 SKU 在前按价格升序；售罄 SKU 的规格值被滤掉；价格区间与原价取可售 SKU；佣金取最低价可售 SKU
     */
    @Test
    void detailSkusSpecsAndPriceRange() {
        JSONObject detail = post("/api/zy/good/getGoodDetail", "{\"goodId\":\"10001\"}", "userId", "1002").getJSONObject("data");
        // Saleable SKUs come first in ascending price, then the sold-out one.
        assertThat(detail.getJSONArray("skuList")).extracting(s -> ((JSONObject) s).getString("skuId")).containsExactly("20001", "20002", "20003");
        // Each spec group's child ids are joined. The first group keeps only 501 because the
        // sold-out SKU's values are dropped.
        assertThat(detail.getJSONArray("goodsSpecGroupVOList")).extracting(g -> ((JSONObject) g).getJSONArray("children").stream()
                .map(s -> ((JSONObject) s).getString("subId")).collect(Collectors.joining(","))).containsExactly("501", "601,602");
        // Lowest and highest saleable prices joined by a dash. Commission 1.23 is taken from the
        // 19.9 SKU for user 1002.
        assertThat(detail.getString("priceRange")).isEqualTo("19.9-29.9");
        assertThat(detail.getBigDecimal("originalPrice")).isEqualByComparingTo("59.9");
        assertThat(detail.getString("commission")).isEqualTo("1.23");
        // Good 10002 has one price, so the range is a single number without a dash.
        assertThat(post("/api/zy/good/getGoodDetail", "{\"goodId\":\"10002\"}").getJSONObject("data").getString("priceRange")).isEqualTo("59");
    }

    @Test
    void detailOfUnknownOrBlankGoods() {
        // An unknown id answers 404 and a blank id 503, both in the body's status field.
        assertThat(post("/api/zy/good/getGoodDetail", "{\"goodId\":\"99999\"}").getIntValue("status")).isEqualTo(404);
        assertThat(post("/api/zy/good/getGoodDetail", "{\"goodId\":\"\"}").getIntValue("status")).isEqualTo(503);
    }

    @Test
    void hotSpuLastPage() {
        // Page 2 of size 1 over two hot goods: totalPage is 2 and the page holds only the second
        // good.
        JSONObject page = post("/api/zy/good/getHotSpuList", "{\"currentPage\":2,\"pageSize\":1}").getJSONObject("data");
        assertThat(page.getIntValue("totalPage")).isEqualTo(2);
        assertThat(page.getJSONArray("list")).extracting(g -> ((JSONObject) g).getString("goodId")).containsExactly("10002");
    }

    /**
     * 服务自身的校验，都在调结算中台之前返回 503
     */
    @Test
    void submitChecksAnswer503() {
        // One valid shopping line, reused by every case that is not testing the list itself.
        String item = "\"shoppingList\":[{\"goodsId\":10001,\"skuId\":20001,\"number\":1}]";
        // Each case is userId header, appType header, body and expected message. Every body breaks
        // exactly one rule, such as a blank user, a missing receiptId, goodGroup 1, an empty list,
        // a 101-character remark, appType 3, or creditType 1 without an id number.
        String[][] cases = {
                {"", "1", "{\"orderAmount\":1,\"actualAmount\":1,\"goodGroup\":2,\"receiptId\":\"a\"," + item + "}", "用户Id不能为空"},
                {"1002", "1", "{\"orderAmount\":1,\"actualAmount\":1,\"goodGroup\":2," + item + "}", "收货人地址信息未填写"},
                {"1002", "1", "{\"orderAmount\":1,\"actualAmount\":1,\"goodGroup\":1,\"receiptId\":\"a\"," + item + "}", "选购商品必须为直邮商品"},
                {"1002", "1", "{\"orderAmount\":1,\"actualAmount\":1,\"goodGroup\":2,\"receiptId\":\"a\",\"shoppingList\":[]}", "商品列表不能为空"},
                {"1002", "1", "{\"orderAmount\":1,\"actualAmount\":1,\"goodGroup\":2,\"receiptId\":\"a\",\"remark\":\"" + "字".repeat(101) + "\"," + item + "}",
                        "备注字数不能超过100个字符"},
                {"1002", "3", "{\"orderAmount\":1,\"actualAmount\":1,\"goodGroup\":2,\"receiptId\":\"a\"," + item + "}", "appType类型不是直邮订单"},
                {"1002", "2", "{\"orderAmount\":1,\"actualAmount\":1,\"goodGroup\":2,\"receiptId\":\"a\",\"creditType\":\"1\",\"creditName\":\"张三\"," + item + "}",
                        "身份证号或者姓名不能为空"},
        };
        for (String[] c : cases) {
            // An empty userId is still sent as a header with an empty value.
            JSONObject result = post("/api/zy/order/member/submitOrder", c[2], "userId", c[0], "appType", c[1]);
            assertThat(result.getIntValue("status")).as(c[3]).isEqualTo(503);
            // contains rather than equals, since the message may carry text around the rule's
            // wording.
            assertThat(result.getString("msg")).contains(c[3]);
        }
    }

    /**
     * 结算中台拒绝的订单：其提示原样返回
     */
    @Test
    void checkoutRejectionsPassThrough() {
        // 51 units exceed the stock of SKU 20001, so the checkout service's stock message is
        // passed through.
        assertThat(submit("1002", "2", "{\"goodsId\":10001,\"skuId\":20001,\"number\":51}").getString("msg")).startsWith("商品库存不足");
        // Good 77777 is unknown to the platform. The message names the id exactly as the platform
        // returned it.
        assertThat(submit("1002", "2", "{\"goodsId\":77777,\"number\":1}").getString("msg")).isEqualTo("商品不存在:77777");
        assertThat(submit("1002", "2", "{\"goodsId\":10002,\"number\":1}").getString("msg")).startsWith("商品不在售卖时间内");
    }

    @Test
    void alipayAndUnknownTrade() {
        // A real order is placed first so that the payment lookup has a trade to find.
        String tradeNo = submit("1004", "2", "{\"goodsId\":10001,\"skuId\":20001,\"number\":1}").getJSONObject("data").getString("tradeNo");
        // With appType 2 the payment info carries an amount and a pay URL instead of WeChat
        // fields. 19.90 is SKU 20001's price for one unit.
        JSONObject ali = post("/api/zy/pay/weixin/getPaymentInfo", "{\"tradeNo\":\"" + tradeNo + "\"}", "appType", "2").getJSONObject("data");
        assertThat(ali.getString("totalAmount")).isEqualTo("19.90");
        assertThat(ali.getString("payUrl")).endsWith(tradeNo);
        // An unknown trade answers 700 with the payment side's message. A blank tradeNo is refused
        // earlier with 400.
        JSONObject unknown = post("/api/zy/pay/weixin/getPaymentInfo", "{\"tradeNo\":\"T0\",\"openid\":\"o\"}", "appType", "1");
        assertThat(unknown.getIntValue("status")).isEqualTo(700);
        assertThat(unknown.getString("msg")).isEqualTo("交易不存在:T0");
        assertThat(post("/api/zy/pay/weixin/getPaymentInfo", "{\"tradeNo\":\"\"}", "appType", "1").getIntValue("status")).isEqualTo(400);
    }

    @Test
    void specialMissingOrUnknown() {
        // An empty body has no id and answers 601. The unknown id 3999 gives the not-found
        // message.
        JSONObject missing = post("/api/zy/special/getSpecialList", "{}");
        assertThat(missing.getIntValue("status")).isEqualTo(601);
        assertThat(missing.getString("msg")).isEqualTo("主题id为空");
        assertThat(post("/api/zy/special/getSpecialList", "{\"id\":3999}").getString("msg")).isEqualTo("专题不存在或已下线");
    }
}
