/*
 * Request body with a single nullable Long id.
 */
package com.teldenor.pojo.request.user;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("根据ID查询")
public class GetByIdDTO {

    @ApiModelProperty("ID")
    private Long id;
}
