/*
 * Serializable spec value with id, name and image, all held as strings.
 */
package com.teldenor.pojo.response.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("商品规格值")
public class GoodsSpecVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("规格值ID")
    private String subId;

    @ApiModelProperty("规格值")
    private String subName;

    @ApiModelProperty("规格图片")
    private String icon;
}
