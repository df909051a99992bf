/*
 * Display category as returned by the platform service, with name, images, sort order, enable flag
 * and type.
 */
package com.teldenor.pojo.response.goods.showCategory;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("中台展示分类")
public class ShowCategoryDetailVO {

    @ApiModelProperty("展示分类ID")
    private Long categoryShowId;

    /**
     * Several ids stay in one comma-separated string; callers must split it themselves.
     */
    @ApiModelProperty("关联的分类id，多个以逗号分隔")
    private String categoryList;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("图标")
    private String icon;

    @ApiModelProperty("大图")
    private String bigImage;

    @ApiModelProperty("备注")
    private String remark;

    @ApiModelProperty("排序")
    private Integer sort;

    @ApiModelProperty("是否启用")
    private Integer isEnable;

    @ApiModelProperty("类型")
    private Integer type;
}
