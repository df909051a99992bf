/*
 * One center-section entry: a background image plus separate mini-program and app links, with
 * accessors generated by Lombok.
 */
package com.teldenor.pojo.response.index.centersection;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class CenterSectionList {
    @ApiModelProperty("背景图")
    private String bgImg;

    @ApiModelProperty("小程序端链接")
    private String h5Link;

    @ApiModelProperty("app端链接")
    private String appLink;
}
