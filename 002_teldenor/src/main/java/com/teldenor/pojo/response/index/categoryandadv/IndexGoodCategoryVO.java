/*
 * Serializable home category; categoryShowId is a String here but a Long in ShowCategoryDetailVO.
 */
package com.teldenor.pojo.response.index.categoryandadv;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("首页分类")
public class IndexGoodCategoryVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("展示分类ID")
    private String categoryShowId;

    @ApiModelProperty("分类名称")
    private String name;

    @ApiModelProperty("分类图标")
    private String icon;
}
