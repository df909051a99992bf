/*
 * Serializable goods tag for display; its id is a String, not a number.
 */
package com.teldenor.pojo.response.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("商品标签")
public class GoodTagShowVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("标签ID")
    private String tagId;

    @ApiModelProperty("标签名称")
    private String name;

    @ApiModelProperty("标签图标")
    private String icon;
}
