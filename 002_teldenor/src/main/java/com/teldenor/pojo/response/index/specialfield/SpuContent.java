/*
 * Holds one product entry for a response: its ID, image and title, several prices, estimated
 * earnings with a commission breakdown, the viewer's role, sale and display time windows, a
 * sold-out flag and a status. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.teldenor.pojo.response.index.specialfield;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class SpuContent {

    @ApiModelProperty("商品ID")
    private String goodId;

    @ApiModelProperty("商品图片")
    private String image;

    @ApiModelProperty("商品标题")
    private String title;

    @ApiModelProperty("推广费")
    private BigDecimal groupPrice;

    @ApiModelProperty("原价")
    private BigDecimal originalPrice;

    @ApiModelProperty("销售价")
    private BigDecimal price;

    /**
     * Starts at zero rather than null, so the value reads as zero earnings unless a setter
     * replaces it.
     */
    @ApiModelProperty("预估收益")
    private BigDecimal commission = new BigDecimal(0);

    @ApiModelProperty("分佣明细")
    private CommunitySkuExtendVO extend;

    @ApiModelProperty("角色类型 1-运营商 2-团长 4-会员 8-游客")
    private Integer roleType;

    @ApiModelProperty("销售开始时间")
    private Long goodsSalesBeginTime;

    @ApiModelProperty("销售结束时间")
    private Long goodsSalesEndTime;

    @ApiModelProperty("展示开始时间")
    private Long goodsShowBeginTime;

    @ApiModelProperty("展示结束时间")
    private Long goodsShowEndTime;

    @ApiModelProperty("是否售罄, 0: 否, 1: 是")
    private Integer issoldout;

    @ApiModelProperty("商品状态：-2-已卖完，-1-下架，0-上架，1-待上架，2-锁定")
    private Integer status;
}
