/*
 * Order summary fields; actualAmount is a primitive double, so it reads 0.0 when never set.
 */
package com.teldenor.pojo.response.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class OrderDetailVO implements Serializable {

    @ApiModelProperty("订单ID")
    private Long id;

    @ApiModelProperty("商户ID")
    private String sellerId;

    @ApiModelProperty("订单实付金额")
    private double actualAmount;

    @ApiModelProperty("订单编号")
    private String orderNo;

    @ApiModelProperty("订单类型")
    private Integer orderType;

    @ApiModelProperty("支付截止时间")
    private Long payableEndTime;
}
