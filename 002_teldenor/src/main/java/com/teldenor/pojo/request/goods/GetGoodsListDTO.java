/*
 * Goods list query: a display category id and nullable paging values with no defaults.
 */
package com.teldenor.pojo.request.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("查询商品列表")
public class GetGoodsListDTO {

    @ApiModelProperty("显示分类")
    private Long categoryShowId;

    @ApiModelProperty("当前页")
    private Integer currentPage;

    @ApiModelProperty("每页条数")
    private Integer pageSize;
}
