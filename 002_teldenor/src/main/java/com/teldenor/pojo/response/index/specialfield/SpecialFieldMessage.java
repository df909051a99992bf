/*
 * Response model for one topic venue, carrying its banner, time window, brand details and product
 * list; Lombok @Data generates the accessors, equality and toString, and the Swagger annotations
 * label each field in the API docs.
 */
package com.teldenor.pojo.response.index.specialfield;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class SpecialFieldMessage {
    @ApiModelProperty(value = "专题id")

    private String specialId;
    @ApiModelProperty(value = "banner图")

    private String bannerImg;
    @ApiModelProperty(value = "排序")

    private int sort;
    @ApiModelProperty(value = "商品列表")

    private List<SpuContent> spuList;
    @ApiModelProperty(value = "开始时间")

    private Long starttime;
    @ApiModelProperty(value = "结束时间")

    private Long endtime;
    @ApiModelProperty(value = "专题名称")

    private String name;

    @ApiModelProperty("品牌logo")

    private String brandLogo;
    /**
     * Boxed so it may be null when unset; 1 marks a permanent venue and 0 a time-limited one.
     */
    @ApiModelProperty("是否永久会场 1是 0不是")

    private Integer forever;
    @ApiModelProperty("1 自营 2 第三方会场")

    private Integer specialType;
    @ApiModelProperty("会场简介")

    private String introdu;
    @ApiModelProperty("品牌名字")

    private String brandName;

    @ApiModelProperty("第三方来源 （ hyk - 好衣库 ）")

    private String thirdSource;

}
