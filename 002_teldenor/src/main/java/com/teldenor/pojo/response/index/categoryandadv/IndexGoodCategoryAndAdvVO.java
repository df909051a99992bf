/*
 * Serializable home page payload that pairs the category list with the ad group.
 */
package com.teldenor.pojo.response.index.categoryandadv;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel("首页分类和广告")
public class IndexGoodCategoryAndAdvVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("首页分类列表")
    private List<IndexGoodCategoryVO> categoryShowList;

    @ApiModelProperty("首页广告")
    private AdsHomePageGroupVO adsHomePageGroup;
}
