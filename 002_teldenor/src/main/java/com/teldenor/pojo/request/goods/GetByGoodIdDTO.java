/*
 * Holds the goods ID for a detail-page lookup.
 */
package com.teldenor.pojo.request.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
@ApiModel("详情页-商品ID查询")
public class GetByGoodIdDTO {

    @ApiModelProperty("商品ID")
    @NotNull(message = "商品ID不能为空")
    private String goodId;

    public static GetByGoodIdDTO getInstance(String goodId){
        GetByGoodIdDTO getByGoodIdDTO = new GetByGoodIdDTO();
        getByGoodIdDTO.setGoodId(goodId);
        return getByGoodIdDTO;
    }
}
