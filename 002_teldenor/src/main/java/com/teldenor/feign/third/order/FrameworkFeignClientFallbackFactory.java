/*
 * Creates the fallback for FrameworkFeignClient. create is given the failure cause and returns a
 * client whose initiatePayment logs it and builds a SERVICE_DOWN_FRAMEWORK result, so payment
 * callers get an error result instead of an exception.
 */
package com.teldenor.feign.third.order;

import com.teldenor.pojo.enums.CodeEnums;
import com.teldenor.pojo.response.user.FrameworkJsonResult;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class FrameworkFeignClientFallbackFactory implements FallbackFactory<FrameworkFeignClient> {

    private static final Logger log = LoggerFactory.getLogger(FrameworkFeignClientFallbackFactory.class);

    @Override
    public FrameworkFeignClient create(Throwable cause) {
        return new FrameworkFeignClient() {

            @Override
            public FrameworkJsonResult initiatePayment(String tradeNo, String tradeType, String openid, String developerId, String title, String attach, String returnUrl, String appId) {
                // The cause is the last argument, so SLF4J logs its stack trace.
                log.info("======FrameworkFeignClient initiatePayment 服务异常===", cause);
                // The enum code is turned into text with toString to fit build's first argument.
                return FrameworkJsonResult.build(CodeEnums.SERVICE_DOWN_FRAMEWORK.getCode().toString(), CodeEnums.SERVICE_DOWN_FRAMEWORK.getMsg());
            }


        };
    }
}
