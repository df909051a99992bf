/*
 * Builds the fallback for failed or timed-out checkout-service calls. create receives the failure
 * cause and returns an anonymous client whose two methods log that cause and return a locally
 * built response instead of calling the service. Callers therefore get an ordinary protobuf
 * object, never an exception, and must check its contents to tell failure from success.
 */
package com.teldenor.feign.third.checkout;

import com.hs.checkout.proto.CheckoutProto;
import com.hs.checkout.proto.OrderUserProto;
import com.teldenor.pojo.enums.PlatformStatusCodeEnum;
import com.teldenor.utils.JsonUtils;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CheckoutServicePlatformFeignClientFallbackFactory implements FallbackFactory<CheckoutServicePlatformFeignClient> {

    private static final Logger log = LoggerFactory.getLogger(CheckoutServicePlatformFeignClientFallbackFactory.class);

    @Override
    public CheckoutServicePlatformFeignClient create(Throwable cause) {
        return new CheckoutServicePlatformFeignClient() {
            @Override
            public OrderUserProto.OrderUserResponse orderUser() {
                log.info("获取轮播用户信息失败:",cause);
                // Every field keeps its protobuf default, so callers see no order users.
                return OrderUserProto.OrderUserResponse.newBuilder().build();
            }

            @Override
            public CheckoutProto.SubmitResponse checkout(CheckoutProto.SubmitRequest request) {
                log.info("【直邮结算】超时或异常，checkout failed. request:{}, cause==:{}", JsonUtils.protobufToJson(request), cause);
                // In the returned object, failure shows only through the FAILED code and a retry
                // message. The request is logged as JSON for tracing.
                return CheckoutProto.SubmitResponse.newBuilder().setCode(PlatformStatusCodeEnum.FAILED.getCode()).setReturnMessage("发起结算失败，请重试.").build();
            }
        };
    }


}
