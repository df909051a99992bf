/*
 * Serializable record of a recent buyer for the home page; createTime is kept as a string and not
 * parsed.
 */
package com.teldenor.pojo.response.index;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("首页购买记录")
public class IndexQueryCarouselUserVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("购买用户ID")
    private String buyerId;

    @ApiModelProperty("购买时间")
    private String createTime;

    @ApiModelProperty("头像")
    private String headimgurl;

    @ApiModelProperty("昵称")
    private String nickname;
}
