/*
 * Paging parameters as nullable wrappers, with no defaults or validation in this class.
 */
package com.teldenor.pojo.request;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 分页查询公共参数
 */
@Data
public class CommonQueryDTO {

    @ApiModelProperty("当前页")
    private Integer currentPage;

    @ApiModelProperty("每页条数")
    private Integer pageSize;
}
