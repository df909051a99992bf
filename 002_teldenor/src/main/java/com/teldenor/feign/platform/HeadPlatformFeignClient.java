/*
 * Declares a Feign client that POSTs a protobuf batch request for user team info to the base URL
 * in appcenter.user.service. It uses ProtoBufFeignConfiguration for the call and
 * HeadPlatformFeignClientFallbackFactory when the call fails.
 */
package com.teldenor.feign.platform;

import com.hs.user.base.proto.UserTeamInfoServiceProto;
import com.teldenor.config.protoconverte.ProtoBufFeignConfiguration;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * user-client对接
 */
@Component
@FeignClient(name = "head-platform-client", url = "${appcenter.user.service}",
        configuration = ProtoBufFeignConfiguration.class, fallbackFactory = HeadPlatformFeignClientFallbackFactory.class)
public interface HeadPlatformFeignClient {

    @PostMapping("/user/team/info/query/batch")
    UserTeamInfoServiceProto.UserTeamInfoQueryBatchResponse query(@RequestBody UserTeamInfoServiceProto.UserTeamInfoQueryBatchRequest request);

}
