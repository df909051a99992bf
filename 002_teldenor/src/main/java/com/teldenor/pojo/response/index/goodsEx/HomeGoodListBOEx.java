/*
 * Carries one product row for a home-page goods list, documented for Swagger and marked
 * Serializable. Lombok @Data generates the accessors, equals and toString, and @Accessors(chain =
 * true) makes each setter return this, so a row can be filled in one chained expression. The sale
 * and display windows are kept as strings rather than date types, while prices use BigDecimal.
 */
package com.teldenor.pojo.response.index.goodsEx;

import com.teldenor.pojo.response.goods.GoodTagShowVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@ApiModel(value = "商品列表")
@Data
@Accessors(chain = true)
public class HomeGoodListBOEx implements Serializable {

    /**
     * Explicit version id for Java serialization; without it the JVM derives one from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "商品ID")
    private String goodId;

    @ApiModelProperty(value = "店铺id")
    private String storeId;

    @ApiModelProperty(value = "业务类型（1-普通商品；2-秒杀商品；3-新人专属；4-团长专属）")
    private Integer type;

    @ApiModelProperty(value = "标题")
    private String title;

    @ApiModelProperty(value = "原价")
    private BigDecimal originalPrice;

    @ApiModelProperty(value = "销售价")
    private BigDecimal price;

    @ApiModelProperty(value = "正方形主图")
    private String mainSquareImage;

    @ApiModelProperty(value = "销售开始时间")
    private String goodsSalesBeginTime;

    @ApiModelProperty(value = "销售结束时间")
    private String goodsSalesEndTime;

    @ApiModelProperty(value = "显示开始时间")
    private String goodsShowBeginTime;

    @ApiModelProperty(value = "显示结束时间")
    private String goodsShowEndTime;

    /**
     * A value of 0 lifts the cap rather than blocking purchase, so callers must check for 0 before
     * comparing a quantity against it.
     */
    @ApiModelProperty(value = "单次最大购买数量（等于0则不限）")
    private Integer buyMaxNumber;

    @ApiModelProperty(value = "每人总限购数量（0为不限）")
    private Integer restrictQty;

    @ApiModelProperty(value = "销量")
    private Integer salesCount;

    @ApiModelProperty(value = "商品状态：-2-已卖完，-1-下架，0-上架，1-待上架，2-锁定")
    private Integer status;

    @ApiModelProperty(value = "可用库存")
    private Integer usableQty;

    @ApiModelProperty(value = "总库存")
    private Integer totalQty;

    @ApiModelProperty(value = "标签信息")
    private List<GoodTagShowVO> tagShowVOList;

    /**
     * Kept as display text rather than a number, so it cannot be used in arithmetic without
     * parsing.
     */
    @ApiModelProperty(value = "显示佣金")
    private String commission;


    @ApiModelProperty(value = "类型（1-社区团购）")
    private Integer goodGroup;

    @ApiModelProperty(value = "访问次数")
    private Integer accessCount;

    @ApiModelProperty(value = "不包邮地区码")
    private String excludedAreaCode;

    @ApiModelProperty(value = "是否已设置产品规格（0：否；1：是）")
    private Integer isSkued;

    @ApiModelProperty(value = "角色类型 1-运营商 2-团长 4-会员 8-游客")
    private Integer roleType;
}
