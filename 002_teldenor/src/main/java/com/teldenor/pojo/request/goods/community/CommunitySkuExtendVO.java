/*
 * Commission settings for a community group-buy SKU: six commission values, each with a unit code
 * that says how to read it.
 */
package com.teldenor.pojo.request.goods.community;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel("社区团购库存扩展信息")
public class CommunitySkuExtendVO {
    @ApiModelProperty("团长佣金")
    private BigDecimal justCommission;
    @ApiModelProperty("推荐团长佣金")
    private BigDecimal recommendCommission;
    @ApiModelProperty("运营商佣金")
    private BigDecimal storeCommission;
    @ApiModelProperty("超级会员佣金")
    private BigDecimal vipCommission;
    @ApiModelProperty("上级佣金")
    private BigDecimal parentCommission;
    @ApiModelProperty("运营中心佣金")
    private BigDecimal operatorCommission;

    /**
     * Per the annotations, 1 means a percentage and 2 means yuan, so a value of 5 reads as 5
     * percent under 1 and as 5 yuan under 2. The other type fields use the same codes for their
     * matching commission.
     */
    @ApiModelProperty("佣金类型（1:百分比；2:元）")
    private Integer type;
    @ApiModelProperty("推荐团长佣金类型（1:百分比；2:元）")
    private Integer recommendType;
    @ApiModelProperty("运营商佣金类型（1:百分比；2:元）")
    private Integer storeCmmType;
    @ApiModelProperty("超级会员佣金类型（1:百分比；2:元）")
    private Integer vipType;
    @ApiModelProperty("上级佣金类型（1:百分比；2:元）")
    private Integer parentType;
    @ApiModelProperty("运营中心佣金类型（1:百分比；2:元）")
    private Integer operatorType;
}
