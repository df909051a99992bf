/*
 * Query parameters for goods of one business type, optionally limited to a merchant.
 */
package com.teldenor.pojo.request.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

@Data
@ApiModel("根据业务类型查询")
public class GetByGoodGroupDTO {
    @ApiModelProperty("业务类型（2-直邮；）")
    @Max(value = 3, message = "业务类型只能为1和2")
    @Min(value = 1, message = "业务类型只能为1和2")
    private Integer goodGroup = 2;


    @ApiModelProperty("商户ID")
    private Long storeId;
}
