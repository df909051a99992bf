/*
 * Supplies the fallback for HeadPlatformFeignClient. On a failed query it logs the cause and
 * returns a built response whose ResponseCode holds PLATFORM_SERVICE_DOWN and a
 * service-unavailable message. The failure therefore reaches the caller as a response code instead
 * of an exception.
 */
package com.teldenor.feign.platform;

import com.hs.user.base.proto.UserTeamInfoServiceProto;
import com.teldenor.pojo.enums.CodeEnums;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 用户feign服务异常
 */
@Component
public class HeadPlatformFeignClientFallbackFactory implements FallbackFactory<HeadPlatformFeignClient> {
    private static final Logger log = LoggerFactory.getLogger(HeadPlatformFeignClientFallbackFactory.class);

    @Override
    public HeadPlatformFeignClient create(Throwable cause) {
        // Each create call returns a new anonymous client that captures its own cause for logging.
        return new HeadPlatformFeignClient() {
            @Override
            public UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse query(UserTeamInfoServiceProto.UserTeamInfoQueryBatchRequest request) {
                // Passing cause as the last argument makes SLF4J log its stack trace even though
                // the message has no placeholder.
                log.info("======HeadPlatformFeignClient query 异常====", cause);
                UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse.Builder builder = UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse.newBuilder();
                UserTeamInfoServiceProto.ResponseCode.Builder responseCode = UserTeamInfoServiceProto.ResponseCode.newBuilder();
                responseCode.setCode(CodeEnums.PLATFORM_SERVICE_DOWN.getCode());
                responseCode.setMsg("服务不可用【中台-userbase】");
                builder.setResponseCode(responseCode);
                return builder.build();
            }
        };
    }
}
