// Stand-in for the platform's checkout-service (protobuf: submit, orderUser), which checks orders
// against the goods in standin-data.json and keeps them in memory, and, as a plain stand-in, for
// the payment API (/order/InitiatePayment, JSON), which answers for the trade numbers issued here.
package com.teldenor.standin;

import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.hs.checkout.proto.CheckoutProto;
import com.hs.checkout.proto.OrderUserProto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;

import static com.teldenor.standin.PlatformStandin.list;

/**
 * 结算中台替身与支付接口替身
 */
class CheckoutStandin {

    private static final int OK = 0;
    private static final int FAILED = -1;
    private static final long PAY_MINUTES = 30;
    private static final int RECENT_BUYERS = 10;

    private final JSONObject data;
    private final ProductServiceStandin product;
    private final AtomicLong sequence = new AtomicLong(500000);
    /** 已提交的交易：交易号 -> 实付金额（元） */
    private final Map<String, BigDecimal> trades = new ConcurrentHashMap<>();
    /** 购买记录，按提交先后 */
    private final List<OrderUserProto.OrderList> buyers = new ArrayList<>();

    CheckoutStandin(JSONObject data, ProductServiceStandin product) {
        this.data = data;
        this.product = product;
    }

    /**
     * 校验商品存在、在售、数量不超过库存，按目录价计算金额并生成订单
     */
    Message submit(byte[] body) throws InvalidProtocolBufferException {
        CheckoutProto.SubmitRequest req = CheckoutProto.SubmitRequest.parseFrom(body);
        if (req.getOrderListCount() == 0) {
            return failed("订单不能为空");
        }
        if (req.getDeliveryAddress().getAddressId().isEmpty()) {
            return failed("收货地址不能为空");
        }
        long now = System.currentTimeMillis();
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now));
        CheckoutProto.Data.Builder result = CheckoutProto.Data.newBuilder()
                .setTradeNo("T" + stamp + sequence.incrementAndGet()).setParentOrderNo("P" + stamp + sequence.incrementAndGet());
        BigDecimal total = BigDecimal.ZERO;
        for (CheckoutProto.Order order : req.getOrderListList()) {
            if (order.getBuyerId().isEmpty() || order.getDetailListCount() == 0) {
                return failed("买家和商品明细不能为空");
            }
            BigDecimal amount = BigDecimal.ZERO;
            String sellerId = null;
            for (CheckoutProto.OrderDetail detail : order.getDetailListList()) {
                JSONObject goods = product.goods(detail.getCommodityId());
                if (goods == null) {
                    return failed("商品不存在:" + detail.getCommodityId());
                }
                List<JSONObject> skus = list(goods, "skuList");
                JSONObject item = skus.isEmpty() && detail.getSkuId() == detail.getCommodityId() ? goods : skus.stream()
                        .filter(s -> s.getLongValue("skuId") == detail.getSkuId()).findFirst().orElse(null);
                if (item == null) {
                    return failed("商品规格不存在:" + detail.getSkuId());
                }
                if (goods.getIntValue("status") != 1 || now < goods.getLongValue("goodsSalesBeginTime") || now > goods.getLongValue("goodsSalesEndTime")) {
                    return failed("商品不在售卖时间内:" + goods.getString("title"));
                }
                if (detail.getQuantity() <= 0 || detail.getQuantity() > item.getIntValue("usableQty")) {
                    return failed("商品库存不足:" + goods.getString("title"));
                }
                amount = amount.add(item.getBigDecimal("price").multiply(BigDecimal.valueOf(detail.getQuantity())));
                sellerId = goods.getString("storeId");
            }
            long id = sequence.incrementAndGet();
            result.addOrderList(CheckoutProto.OrderResult.newBuilder().setId(id).setSellerId(sellerId)
                    .setActualAmount(amount.doubleValue()).setOrderNo("ZY" + stamp + id).setOrderType(order.getOrderType())
                    .setPayableEndTime(now + PAY_MINUTES * 60 * 1000));
            total = total.add(amount);
        }
        result.setActualAmount(total.doubleValue());
        trades.put(result.getTradeNo(), total);
        String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now));
        synchronized (buyers) {
            for (CheckoutProto.Order order : req.getOrderListList()) {
                JSONObject user = list(data, "users").stream().filter(u -> order.getBuyerId().equals(u.getString("userId")))
                        .findFirst().orElse(new JSONObject());
                buyers.add(OrderUserProto.OrderList.newBuilder().setBuyerId(order.getBuyerId()).setCreateTime(createTime)
                        .setNickname(user.getString("nickname") == null ? "" : user.getString("nickname"))
                        .setHeadimgurl(user.getString("headimgurl") == null ? "" : user.getString("headimgurl")).build());
            }
        }
        return CheckoutProto.SubmitResponse.newBuilder().setCode(OK).setReturnMessage("success").setData(result).build();
    }

    /**
     * 最近的购买记录，新的在前
     */
    Message orderUser() {
        OrderUserProto.OrderUserResponse.Builder resp = OrderUserProto.OrderUserResponse.newBuilder().setCode(OK).setReturnMessage("success");
        synchronized (buyers) {
            for (int i = buyers.size() - 1; i >= 0 && i >= buyers.size() - RECENT_BUYERS; i--) {
                resp.addOrderList(buyers.get(i));
            }
        }
        return resp.build();
    }

    /**
     * 支付接口：本替身发出的交易号才可发起支付；WX-JSAPI 给出小程序调起支付的参数，ALI-H5 给出支付宝 H5 地址
     */
    JSONObject initiatePayment(Map<String, String> params) {
        String tradeNo = params.get("tradeNo");
        BigDecimal amount = tradeNo == null ? null : trades.get(tradeNo);
        if (amount == null) {
            return payResult(String.valueOf(FAILED), "交易不存在:" + tradeNo, null);
        }
        String tradeType = String.valueOf(params.get("tradeType"));
        if ("ALI-H5".equals(tradeType)) {
            Map<String, Object> ali = new LinkedHashMap<>();
            ali.put("tradeNo", tradeNo);
            ali.put("totalAmount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            ali.put("payUrl", "/alipay/h5/pay?out_trade_no=" + tradeNo);
            return payResult(String.valueOf(OK), "成功", ali);
        }
        if (!"WX-JSAPI".equals(tradeType) && !"WEIXIN_XCX".equals(tradeType)) {
            return payResult(String.valueOf(FAILED), "不支持的支付方式:" + tradeType, null);
        }
        if (params.get("openid") == null || params.get("openid").isEmpty()) {
            return payResult(String.valueOf(FAILED), "微信支付openid不能为空", null);
        }
        Map<String, Object> wx = new LinkedHashMap<>();
        wx.put("appId", data.getString("wxAppId"));
        wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.put("nonceStr", Long.toHexString(ThreadLocalRandom.current().nextLong()));
        wx.put("package", "prepay_id=wx" + tradeNo);
        wx.put("signType", "MD5");
        // The string to sign joins the parameters in insertion order: appId, timeStamp, nonceStr,
        // package, signType. WeChat Pay's MD5 signature joins them sorted by parameter name. So
        // this paySign will not match the signature WeChat computes over the same values.
        StringBuilder toSign = new StringBuilder();
        for (Entry<String, Object> e : wx.entrySet()) {
            toSign.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        wx.put("paySign", md5(toSign.append("key=YOUR_PAY_KEY").toString()));
        return payResult(String.valueOf(OK), "成功", wx);
    }

    private static JSONObject payResult(String code, String msg, Object payData) {
        JSONObject result = new JSONObject(true);
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", payData);
        return result;
    }

    private static Message failed(String message) {
        return CheckoutProto.SubmitResponse.newBuilder().setCode(FAILED).setReturnMessage(message).build();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
