/*
 * Serializable fields for a direct browser upload: access id, Base64 policy, its signature, target
 * folder, host, and an expiry in epoch seconds.
 */
package com.teldenor.pojo.response.oss;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("OSS直传凭证(web)")
public class WebAppOSSTokenVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("AccessKeyId")
    private String accessId;

    @ApiModelProperty("上传策略(Base64)")
    private String policy;

    @ApiModelProperty("策略签名")
    private String signature;

    @ApiModelProperty("上传文件夹")
    private String dir;

    @ApiModelProperty("上传地址")
    private String host;

    @ApiModelProperty("过期时间(秒级时间戳)")
    private Long expire;
}
