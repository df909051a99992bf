/*
 * Obtains a payment credential for an order from the framework payment service. getPaymentInfo
 * returns any binding failure first. It then stamps the DTO with a fixed title, the appType
 * header, a trade type chosen from it and the configured developer id, and calls initiatePayment.
 * A non-OK framework code becomes an ERR_FRAMEWORK error carrying the framework's message.
 */
package com.teldenor.controller.order;

import com.alibaba.fastjson.JSON;
import com.teldenor.controller.BaseController;
import com.teldenor.feign.third.pay.weixin.FrameworkPayWeixinGetPayInfoQueryDTO;
import com.teldenor.pojo.common.JsonResult;
import com.teldenor.pojo.enums.AppTypeEnum;
import com.teldenor.pojo.enums.CodeEnums;
import com.teldenor.pojo.response.third.pay.weixin.FrameworkOrderPayGetPayInfoVO;
import com.teldenor.pojo.response.user.FrameworkJsonResult;
import com.teldenor.service.third.FrameworkFeignConvetService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 直邮-支付凭证-控制层
 */
@RefreshScope
@RestController
@RequestMapping(value = "/api/zy/pay/weixin")
@Api(value = "直邮-支付", tags = {"直邮-支付"})
public class PayControl extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(PayControl.class);

    // With @RefreshScope this value is re-read on a configuration refresh rather than fixed at
    // startup.
    @Value("${shop.developerId-order}")
    private String developerIdOrder;

    @Autowired
    private FrameworkFeignConvetService frameworkFeignConvetService;

    /**
     * 【微信】获取支付凭证
     */
    @ApiOperation(value = "【微信】获取支付凭证")
    @PostMapping(value = "/getPaymentInfo")
    public JsonResult<Object> getPaymentInfo(@Validated @RequestBody FrameworkPayWeixinGetPayInfoQueryDTO paramDto,
                                                                    BindingResult result, HttpServletRequest request) {
        log.info("获取支付凭证userId:{},result:{}", getUserId(request), JSON.toJSONString(paramDto));
        Long in = System.currentTimeMillis();

        //step1:参数校验
        JsonResult validResult = getJsonResult(result);
        // A non-null result means binding failed; returning here stops before the DTO is changed
        // or payment is requested.
        if (validResult != null) return validResult;
        paramDto.setTitle("【花生直邮】-");
        // A non-numeric appType header throws NumberFormatException out of this method.
        Integer appType = getAppType(request);
        // The parsed appType is stored on the DTO and also picks the trade type below.
        // Mini-program types get WX-JSAPI and HSRJ_APP_PARCEL gets ALI-H5; any other or missing
        // appType keeps the trade type sent in the body.
        paramDto.setAppType(appType);

        // 小程序
        if (AppTypeEnum.MINI_COMMUNITY.getCode().equals(appType) ||
                AppTypeEnum.MINI_PARCEL.getCode().equals(appType)) {
            // 微信获取凭证
            paramDto.setTradeType("WX-JSAPI");
        }
        // 花生日记APP支持支付宝
        if (AppTypeEnum.HSRJ_APP_PARCEL.getCode().equals(appType)) {
            // 支付宝获取凭证
            paramDto.setTradeType("ALI-H5");
        }

        //创建支付凭证
        paramDto.getOrderId();
        paramDto.getGoodType();
        // The configured id overwrites any developer id the client sent.
        paramDto.setDeveloperId(developerIdOrder);
        FrameworkJsonResult<FrameworkOrderPayGetPayInfoVO> jsonResult = frameworkFeignConvetService.initiatePayment(paramDto);

        // Codes are compared as strings, so success requires the exact string form of the OK code.
        if (!jsonResult.getCode().equals(CodeEnums.OK_FRAMEWORK.getCode().toString())) {
            return JsonResult.build(CodeEnums.ERR_FRAMEWORK.getCode(), jsonResult.getMsg());
        }
        // Timing is logged only on success; failures return above without it.
        Long out = System.currentTimeMillis();
        log.info("==getPaymentInfo-total-time毫秒==" + String.valueOf(out - in));
        return JsonResult.ok(jsonResult.getData());
    }



    /**
     * 获取 appType,header传递过来的 ;
     *
     * @param request
     * @return appType
     */
    public Integer getAppType(HttpServletRequest request) {
        String appType = request.getHeader("appType");
        // A missing header gives null, which matches neither trade-type branch in getPaymentInfo.
        return appType == null ? null : Integer.valueOf(appType);
    }

}
