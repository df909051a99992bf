/*
 * Paged query for listed goods that adds business type, display category, name and goods-type
 * filters to the common query fields.
 */
package com.teldenor.pojo.request.goods;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.teldenor.pojo.request.CommonQueryDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
@ApiModel("分页查询上架商品列表")
public class GoodsUpByPageDTO extends CommonQueryDTO {

    @ApiModelProperty("业务类型")
    @NotNull(message = "业务类型不能为空")
    private Integer group;

    @ApiModelProperty("显示分类")
    @NotNull(message = "显示分类不能为空")
    private Long categoryShowId;

    @ApiModelProperty("商品名称")
    private String goodName = "";

    @ApiModelProperty("商品类型（1-普通商品；2-秒杀商品；3-新人专属；4-团长专属）")
    @NotNull(message = "商品类型不能为空")
    private Integer type = 1;

    /**
     * Skipped by JSON binding, so only code can set it.
     */
    @JsonIgnore
    private Long storeId;

}
