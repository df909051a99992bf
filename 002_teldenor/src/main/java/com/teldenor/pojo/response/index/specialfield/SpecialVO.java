/*
 * Response model for a topic activity page, holding its posters, share and rule settings, time
 * window, server time and rule details; Lombok @Data generates the accessors and the Swagger
 * annotations label the fields.
 */
package com.teldenor.pojo.response.index.specialfield;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class SpecialVO {
    @ApiModelProperty(value = "专题id")

    private String specialId;

    @ApiModelProperty(value = "活动海报")

    private String xcxposter;

    @ApiModelProperty(value = "颜色code")

    private String colorcode;
    @ApiModelProperty(value = "专题结束时间")

    private long endtime;
    @ApiModelProperty(value = "专题开始时间")

    private long starttime;

    /**
     * Here 0 means yes and 1 means no, the reverse of the forever flag below, and isshowrule uses
     * the same encoding.
     */
    @ApiModelProperty(value = "是否支持分享 0：是 1:否")

    private int supportshare;
    @ApiModelProperty(value = "小程序分享卡")

    private String h5shareposter;
    @ApiModelProperty(value = "分享海报")

    private String shareposter;
    @ApiModelProperty(value = "是否显示规则 0：是 1:否")

    private int isshowrule;
    @ApiModelProperty(value = "规则文案")

    private String descr;
    @ApiModelProperty(value = "活动标题")

    private String name;
    @ApiModelProperty(value = "系统时间")

    private long systemTime;//系统时间

    /**
     * With Lombok, this boolean field yields the getter isOperator() and the setter setOperator(),
     * not getIsOperator().
     */
    @ApiModelProperty(value = "是否运营商")

    private boolean isOperator;

    @ApiModelProperty(value = "活动配置规则")

    private List<SpecialDetail> detailList;

    @ApiModelProperty("品牌logo")

    private String brandLogo;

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

    /**
     * Starts at 0, so a value that is never set reads as a product count of zero.
     */
    @ApiModelProperty(value = "包含商品总数")

    private int spuSize = 0;

}
