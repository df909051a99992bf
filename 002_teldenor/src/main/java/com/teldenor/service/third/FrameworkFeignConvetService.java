/*
 * Prepares and sends a payment-initiation call. initiatePayment clears some DTO fields, fills in
 * the configured app id and has SignService compute and store a signature. It then calls
 * FrameworkFeignClient.initiatePayment with selected DTO fields and logs the request, the response
 * and the elapsed time. For app types other than the parcel type, the returned data is reshaped
 * into a FrameworkOrderPayGetPayInfoVO.
 */
package com.teldenor.service.third;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.teldenor.feign.third.order.FrameworkFeignClient;
import com.teldenor.feign.third.pay.weixin.FrameworkPayWeixinGetPayInfoQueryDTO;
import com.teldenor.pojo.enums.AppTypeEnum;
import com.teldenor.pojo.response.third.pay.weixin.FrameworkOrderPayGetPayInfoVO;
import com.teldenor.pojo.response.user.FrameworkJsonResult;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;

/**
 * 封装原有Feign的参数，转换为对原有后台加密后的调用接口
 */
@RefreshScope
@Service
public class FrameworkFeignConvetService {
    private static final org.slf4j.Logger log = LoggerFactory.getLogger(FrameworkFeignConvetService.class);

    @Autowired
    private FrameworkFeignClient frameworkFeignClient;
    @Autowired
    private SignService signService;


    @Value("${community.appid}")
    private String appId;

    /**
     * 付款后调起微信支付接口
     */
    public FrameworkJsonResult<FrameworkOrderPayGetPayInfoVO> initiatePayment(FrameworkPayWeixinGetPayInfoQueryDTO dto) {
        Long in = System.currentTimeMillis();
        // These fields are cleared on the caller's DTO before signing. The bean-to-map step in
        // dtoSetSign skips null values, so they take no part in the signature.
        dto.setGoodGroup(null);
        dto.setOrderId(null);
        dto.setGoodType(null);
        // This is set before dtoSetSign so that the signed map holds the configured app id.
        dto.setAppId(appId);
        Map<String,String> removeKey=new HashMap<>();
        // Only the keys of this map matter, and dtoSetSign leaves "leaderId" out of the signed
        // fields.
        removeKey.put("leaderId","leaderId");
        signService.dtoSetSign(dto,removeKey);//获取签名设置签名
        log.info("获取订单支付凭证【getPaymentInfo】请求数据:" + JSONUtil.toJsonStr(dto));
        FrameworkJsonResult jsonResult = frameworkFeignClient.initiatePayment(dto.getTradeNo(), dto.getTradeType(), dto.getOpenid(), dto.getDeveloperId(), dto.getTitle(), dto.getAttach(), dto.getReturnUrl(), dto.getAppId());
        Long out = System.currentTimeMillis();
        log.info("获取订单支付凭证【getPaymentInfo】响应数据【" + String.valueOf(out - in) + "毫秒】:" + JSONUtil.toJsonStr(jsonResult));
        // When the data is null, or for the parcel app type, the response is returned exactly as
        // received.
        if (jsonResult.getData() != null && !AppTypeEnum.HSRJ_APP_PARCEL.getCode().equals(dto.getAppType())) { //小包不需要此参数
            // Each field is read by its JSON key, and a missing key becomes the string "null"
            // through String.valueOf.
            JSONObject jsonObject = JSONUtil.parseObj(jsonResult.getData());
            FrameworkOrderPayGetPayInfoVO vo = new FrameworkOrderPayGetPayInfoVO();
            vo.setTimeStamp(String.valueOf(jsonObject.get("timeStamp")));
            vo.setPackageStr(String.valueOf(jsonObject.get("package")));
            vo.setPaySign(String.valueOf(jsonObject.get("paySign")));
            vo.setAppId(String.valueOf(jsonObject.get("appId")));
            vo.setSignType(String.valueOf(jsonObject.get("signType")));
            vo.setNonceStr(String.valueOf(jsonObject.get("nonceStr")));
            jsonResult.setData(vo);
        }
        return jsonResult;
    }
}
