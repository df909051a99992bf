/*
 * Paging parameters, current page and page size, without defaults.
 */
package com.teldenor.pojo.response.goods.hotspu;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("出单爆品查询")
public class HotspuDTO {

    @ApiModelProperty("当前页")
    private Integer currentPage;

    @ApiModelProperty("每页条数")
    private Integer pageSize;
}
