/*
 * Generic page wrapper; the totals are set by whoever fills it, as nothing here derives totalPage
 * from totalCount and pageSize.
 */
package com.teldenor.pojo.response.goods.hotspu;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel("分页数据")
public class PageModel<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("当前页")
    private Integer currentPage;

    @ApiModelProperty("每页条数")
    private Integer pageSize;

    @ApiModelProperty("总条数")
    private Integer totalCount;

    @ApiModelProperty("总页数")
    private Integer totalPage;

    @ApiModelProperty("数据列表")
    private List<T> list;
}
