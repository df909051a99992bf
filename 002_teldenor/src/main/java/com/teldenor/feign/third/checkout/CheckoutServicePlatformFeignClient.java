/*
 * Declares a Spring Cloud OpenFeign client for the checkout service, whose base URL comes from the
 * appcenter.checkout.service property. Bodies are declared as protobuf, and failed calls are
 * answered by CheckoutServicePlatformFeignClientFallbackFactory.
 */
package com.teldenor.feign.third.checkout;

import com.hs.checkout.proto.CheckoutProto;
import com.hs.checkout.proto.OrderUserProto;

import feign.Headers;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@Component
@FeignClient(value = "checkout-service", url = "${appcenter.checkout.service}", fallbackFactory = CheckoutServicePlatformFeignClientFallbackFactory.class)
@Headers({"Content-Type: application/x-protobuf","Accept: application/x-protobuf"})
public interface CheckoutServicePlatformFeignClient {

    // Sends a protobuf submit request; on failure the fallback returns a FAILED-coded response
    // rather than throwing.
    @PostMapping("/checkout-service/checkout/submit")
    CheckoutProto.SubmitResponse checkout(@RequestBody CheckoutProto.SubmitRequest request);

    // Takes no body; on failure the fallback returns an empty response.
    @ApiOperation(value = "购买记录轮播")
    @PostMapping("/checkout-service/checkout/orderUser")
    OrderUserProto.OrderUserResponse orderUser();
}
