/*
 * Request body whose html field, when validated, must contain text; a failure reaches
 * BaseController.getJsonResult as a parameter error.
 */
package com.teldenor.pojo.request.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
@ApiModel("获取oss内容")
public class GetOssDTO {

    @ApiModelProperty("oss地址")
    @NotBlank(message = "oss地址不能为空")
    private String html;
}
