/*
 * Describes one order group with its trade and parent numbers, total amount, per-order details,
 * pickup time and payment time limit. It is Serializable, and Lombok's @Data supplies its
 * accessors.
 */
package com.teldenor.pojo.response.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class OrderVO implements Serializable {

    @ApiModelProperty("交易编号")
    private String tradeNo;

    @ApiModelProperty("父订单编号")
    private String parentOrderNo;

    @ApiModelProperty("订单总金额")
    private double actualAmount;

    @ApiModelProperty("订单信息列表")
    private List<OrderDetailVO> orderList;

    @ApiModelProperty("提货时间 单位-分")
    private Integer pickupTime;

    @ApiModelProperty("支付限时（分）")
    private Integer autoCloseNotPayOrder;
}
