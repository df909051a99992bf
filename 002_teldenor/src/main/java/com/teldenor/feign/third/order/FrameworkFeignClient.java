/*
 * Declares a Feign client for the payment endpoint at the third.framework.path URL.
 * initiatePayment sends each argument as a named request parameter with no body. Failures go to
 * FrameworkFeignClientFallbackFactory, which returns a SERVICE_DOWN_FRAMEWORK result.
 */
package com.teldenor.feign.third.order;

import com.teldenor.pojo.response.user.FrameworkJsonResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 三方订单支付
 */
@FeignClient(name = "onlineApi", url = "${third.framework.path}" , fallbackFactory = FrameworkFeignClientFallbackFactory.class)
public interface FrameworkFeignClient {

    /**
     * The service sees the names in the annotations, not the Java parameter names, so changing an
     * annotation value changes the request.
     */
    @PostMapping("/order/InitiatePayment")
    public FrameworkJsonResult initiatePayment(@RequestParam("tradeNo")String tradeNo,
                                               @RequestParam("tradeType")String tradeType,
                                               @RequestParam("openid")String openid,
                                               @RequestParam("developerId")String developerId,
                                               @RequestParam("title")String title,
                                               @RequestParam("attach")String attach,
                                               @RequestParam("returnUrl")String returnUrl,
                                               @RequestParam("appId")String appId);

}
