/*
 * Serializable spec group: a type id and name, plus its values in children.
 */
package com.teldenor.pojo.response.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel("商品规格组")
public class GoodsSpecGroupVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("规格类型ID")
    private String id;

    @ApiModelProperty("规格类型名称")
    private String name;

    /**
     * Nested GoodsSpecVO values; the list may be null if never set.
     */
    @ApiModelProperty("规格值列表")
    private List<GoodsSpecVO> children;
}
