/*
 * App id and signature fields; hidden = true keeps them out of the generated API docs.
 */
package com.teldenor.pojo.request.user;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 需要签名的三方请求参数
 */
@Data
public class FrameworkSignDTO {

    @ApiModelProperty(value = "应用ID", hidden = true)
    private String appId;

    @ApiModelProperty(value = "签名", hidden = true)
    private String sign;
}
