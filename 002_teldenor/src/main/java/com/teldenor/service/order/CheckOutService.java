/*
 * Connects the shop to the platform checkout service through a Feign client. queryCarouselUser
 * fetches recent buyers and maps them to carousel VOs behind a JetCache remote cache. checkout
 * validates a direct-mail cart, builds a protobuf SubmitRequest holding one Order with its detail
 * lines and a delivery address, sends it, and maps the reply into an OrderVO. Settings come from
 * ConfigCenterClient on each call, and validation or platform errors return as JsonResult code
 * 503.
 */
package com.teldenor.service.order;

import com.alicp.jetcache.anno.CachePenetrationProtect;
import com.alicp.jetcache.anno.CacheRefresh;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.google.common.collect.Lists;
import com.hs.checkout.proto.CheckoutProto;
import com.hs.checkout.proto.OrderUserProto;
import com.teldenor.config.ConfigCenterClient;
import com.teldenor.constant.goods.GoodsRedisConstant;
import com.teldenor.feign.third.checkout.CheckoutServicePlatformFeignClient;
import com.teldenor.pojo.common.JsonResult;
import com.teldenor.pojo.enums.AppTypeEnum;
import com.teldenor.pojo.enums.CodeEnums;
import com.teldenor.pojo.enums.PlatformStatusCodeEnum;
import com.teldenor.pojo.request.order.BaseShoppingCarBasisInfoDTO;
import com.teldenor.pojo.request.order.ShoppingSubmitDTO;
import com.teldenor.pojo.response.index.IndexQueryCarouselUserVO;
import com.teldenor.pojo.response.order.OrderDetailVO;
import com.teldenor.pojo.response.order.OrderVO;
import com.teldenor.utils.JsonUtils;
import com.teldenor.utils.MoneyUtils;
import com.teldenor.utils.ProtoBeanHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 对接中台下单结算
 */
@Service
public class CheckOutService {

    private static final Logger log = LoggerFactory.getLogger(CheckOutService.class);

    @Autowired
    private CheckoutServicePlatformFeignClient checkoutServicePlatformFeignClient;
    @Autowired
    ConfigCenterClient configCenterClient;

    /**
     * 直邮渠道
     */
    private final int PARCEL = 2;

    /**
     * Cached remotely under the QUERY_CAROUSEL_USER name for 60 seconds (JetCache's default unit)
     * and refreshed every 5; penetration protection makes concurrent misses share one load.
     * Failures return normally with an empty list, so that empty list is cached like a real one.
     */
    @Cached(name = GoodsRedisConstant.QUERY_CAROUSEL_USER, cacheType = CacheType.REMOTE, expire = 60)
    @CachePenetrationProtect
    @CacheRefresh(refresh = 5, refreshLockTimeout = 5)
    public JsonResult<List<IndexQueryCarouselUserVO>> queryCarouselUser() {

        //调用中台获取购买用户列表
        List<IndexQueryCarouselUserVO> os = Lists.newArrayList();
        OrderUserProto.OrderUserResponse orderUserResponse = checkoutServicePlatformFeignClient.orderUser();
        log.info("调用中台结果:{},{}", orderUserResponse.getReturnMessage(), orderUserResponse.getCode());
        // A non-OK platform code is logged with the whole response but still answered as success
        // with an empty list.
        if (orderUserResponse.getCode() != CodeEnums.OK_FRAMEWORK.getCode()) {
            log.error("中台queryCarouselUsery请求参数无,响应值{}", ProtoBeanHelper.objectToJson(orderUserResponse));
            return JsonResult.ok(os);
        }
        List<OrderUserProto.OrderList> orderListList = orderUserResponse.getOrderListList();
        if (orderListList == null) {
            return JsonResult.ok(os);
        }
        IndexQueryCarouselUserVO ov = null;
        // Each platform entry becomes one VO with buyer id, create time, headimgurl and nickname,
        // kept in the platform's order.
        for (OrderUserProto.OrderList or : orderListList) {
            ov = new IndexQueryCarouselUserVO();
            ov.setBuyerId(or.getBuyerId());
            ov.setCreateTime(or.getCreateTime());
            ov.setHeadimgurl(or.getHeadimgurl());
            ov.setNickname(or.getNickname());
            os.add(ov);
        }
        return JsonResult.ok(os);
    }

    /**
     * Checks run in a fixed order and the first failure returns 503: userId non-blank, receipt id
     * given, goodGroup equal to PARCEL (2), a non-empty cart, then a remark within the configured
     * limit.
     */
    public JsonResult<OrderVO> checkout(ShoppingSubmitDTO obj, String userId, String appType) {

        if (StringUtils.isBlank(userId)) {
            return JsonResult.build(503, "用户Id不能为空" + userId);
        }
        if (StringUtils.isBlank(obj.getReceiptId())) {
            return JsonResult.build(503, "收货人地址信息未填写." + userId);
        }

        if (null == obj.getGoodGroup() || obj.getGoodGroup() != PARCEL) {
            return JsonResult.build(503, "选购商品必须为直邮商品. " + userId);
        }
        if (obj == null || obj.getShoppingList() == null || obj.getShoppingList().isEmpty()) {
            return JsonResult.build(503, "商品列表不能为空. " + userId);
        }
        // A blank remark becomes "" so the length check and setRemark never see null; a remark
        // exactly at the limit passes.
        if (StringUtils.isBlank(obj.getRemark())) {
            obj.setRemark("");
        }
        if (obj.getRemark().length() > configCenterClient.getParcelRemarkWordLimit()) {
            return JsonResult.build(503, "备注字数不能超过" + configCenterClient.getParcelRemarkWordLimit() + "个字符");
        }
        // A blank appType defaults to "-1" so it still passes the numeric check and is parsed like
        // any other value.
        if (StringUtils.isBlank(appType)) {
            appType = "-1";
        }
        if (!NumberUtils.isNumber(appType)) {
            return JsonResult.build(503, "appType无效" + userId);
        }
        int nAppType = Integer.parseInt(appType);

        CheckoutProto.Order.Builder order = CheckoutProto.Order.newBuilder();
        order.setAppId(configCenterClient.getAppId());
        order.setBuyerId(userId);
        order.setRemark(obj.getRemark());
        if(configCenterClient.isTradeorderNewCallbackOpen()){
            order.setNotifyUrl(configCenterClient.getParcelOrderNewNotifyUrl());
        }else{
            order.setNotifyUrl(configCenterClient.getParcelOrderNotifyUrl());
        }
        order.setOrderType(obj.getGoodGroup());
        // Source comes from the parsed app type, while channel id is pinned to PARCEL and order
        // type copies goodGroup, which the check above already forced to PARCEL.
        order.setSource(getSourceFromAppType(nAppType));
        order.setDeveloperId(configCenterClient.getParcelDeveloperIdOrder());
        order.setChannelId(PARCEL);
        order.setAppType(nAppType);
        if (StringUtils.isNotBlank(obj.getShareId())) {
            order.setShareId(obj.getShareId());
        }

        //实名信息
        String hsUserId = obj.getHsUserId();
        if (StringUtils.isNotBlank(hsUserId)) {
            order.setHsUserId(hsUserId);
        }
        String creditType = obj.getCreditType();

        // Real-name data is optional, but once a credit type is sent both credit number and name
        // become mandatory, otherwise the whole request is rejected.
        if (StringUtils.isNotBlank(creditType)) {

            order.setCreditType(creditType);

            if (StringUtils.isBlank(obj.getCreditNo()) || StringUtils.isBlank(obj.getCreditName())) {
                return JsonResult.build(503, "身份证号或者姓名不能为空");
            }

            order.setCreditNo(obj.getCreditNo());
            order.setCraditName(obj.getCreditName());
        }


        //商品明细
        for (BaseShoppingCarBasisInfoDTO infoDTO : obj.getShoppingList()) {
            CheckoutProto.OrderDetail.Builder orderDetail = CheckoutProto.OrderDetail.newBuilder();
            //货品id
            orderDetail.setCommodityId(infoDTO.getGoodsId());
            orderDetail.setQuantity(infoDTO.getNumber());
            //货品规格ID 默认与货品ID一致
            orderDetail.setSkuId(infoDTO.getGoodsId());
            if (!Objects.isNull(infoDTO.getSkuId())) {
                orderDetail.setSkuId(infoDTO.getSkuId());
            }
            order.addDetailList(orderDetail.build());
        }


        // Both amounts pass through double before MoneyUtils.yuanToCent; a null amount on the DTO
        // throws here instead of producing a 503.
        order.setActualAmount(MoneyUtils.yuanToCent(BigDecimal.valueOf(obj.getActualAmount().doubleValue())));
        order.setOrderAmount(MoneyUtils.yuanToCent(BigDecimal.valueOf(obj.getOrderAmount().doubleValue())));

        //收货地址
        CheckoutProto.DeliveryAddress.Builder deliveryAddress = CheckoutProto.DeliveryAddress.newBuilder();
        // The receipt id was already required non-blank above, so the address id is always set.
        if (StringUtils.isNotBlank(obj.getReceiptId())) {
            deliveryAddress.setAddressId(obj.getReceiptId());
        }

        CheckoutProto.SubmitRequest.Builder submitRequest = CheckoutProto.SubmitRequest.newBuilder();
        submitRequest.addOrderList(order);
        submitRequest.setDeliveryAddress(deliveryAddress);
        log.info("submitRequest:{}", JsonUtils.protobufToJson(submitRequest.build()));
        CheckoutProto.SubmitResponse submitResponse = checkoutServicePlatformFeignClient.checkout(submitRequest.build());

        // A null response reports code 101; a non-success code returns the platform's own message
        // when it has one, otherwise the raw code.
        if (null == submitResponse) {
            return JsonResult.build(503, "结算失败【101】");
        }
        log.info("submitResponse:{}", JsonUtils.protobufToJson(submitResponse));
        if (!PlatformStatusCodeEnum.SUCCESS.getCode().equals(submitResponse.getCode())) {
            if (StringUtils.isNotBlank(submitResponse.getReturnMessage())) {
                return JsonResult.build(503, submitResponse.getReturnMessage());
            } else {
                return JsonResult.build(503, "结算失败. code:" + submitResponse.getCode());
            }
        }

        CheckoutProto.Data responseData = submitResponse.getData();
        if (null == responseData) {
            return JsonResult.build(503, "结算失败, 响应Data为空.");
        }

        List<CheckoutProto.OrderResult> orderResultList = responseData.getOrderListList();
        // An empty order list counts as a failed checkout even when the platform reported success.
        if (orderResultList.isEmpty()) {
            return JsonResult.build(503, "结算失败, 响应OrderDetailVO为空.");
        }

        // One OrderDetailVO is built per platform order result, in response order, under the
        // trade-level numbers and total.
        OrderVO orderVO = new OrderVO();
        orderVO.setTradeNo(responseData.getTradeNo());
        orderVO.setParentOrderNo(responseData.getParentOrderNo());
        orderVO.setActualAmount(responseData.getActualAmount());
        List<OrderDetailVO> orderDetailVOList = new ArrayList<>();
        for (CheckoutProto.OrderResult orderResult : responseData.getOrderListList()) {
            OrderDetailVO detailVO = new OrderDetailVO();
            detailVO.setId(orderResult.getId());
            detailVO.setSellerId(orderResult.getSellerId());
            detailVO.setActualAmount(orderResult.getActualAmount());
            detailVO.setOrderNo(orderResult.getOrderNo());
            detailVO.setOrderType(orderResult.getOrderType());
            detailVO.setPayableEndTime(orderResult.getPayableEndTime());
            orderDetailVOList.add(detailVO);
        }
        orderVO.setOrderList(orderDetailVOList);

        return JsonResult.ok(orderVO);
    }

    /**
     * MINI_PARCEL and HSRJ_APP_PARCEL each get their own configured source value; any other app
     * type yields 0.
     */
    private int getSourceFromAppType(Integer appType) {
        if (AppTypeEnum.MINI_PARCEL.getCode().equals(appType)) {
            return configCenterClient.getParcelSourceWechatMiniPrograms();
        } else if (AppTypeEnum.HSRJ_APP_PARCEL.getCode().equals(appType)) {
            return configCenterClient.getParcelSourceHsrjApp();
        } else {
            return 0;
        }
    }
}
