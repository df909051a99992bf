/*
 * Serializable response bean that carries one product's detail for the home page. It holds
 * pricing, sale and display windows, stock and status, images and videos, shipping-area codes, and
 * SKU spec groups and entries, plus fields for a third-party source. Lombok @Data generates its
 * accessors, equals, hashCode and toString, and the Swagger annotations describe each field in the
 * API docs. It has no logic beyond its field defaults.
 */
package com.teldenor.pojo.response.index.goodsEx;

import com.teldenor.pojo.response.goods.GoodTagShowVO;
import com.teldenor.pojo.response.goods.GoodsSpecGroupVO;
import com.teldenor.pojo.response.index.specialfield.SpecialFieldMessage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@Data
@ApiModel("商品详情")
public class HomeGoodDetailBOEx implements Serializable {

    /**
     * Fixed at 1L; changing it makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    @ApiModelProperty("商品ID")
    private String goodId;

    /**
     * Defaults to "0", so a response whose store is never set carries "0" rather than null.
     */
    @ApiModelProperty("店铺id")
    private String storeId = "0";

    @ApiModelProperty("业务类型（1-普通商品；2-秒杀商品；3-新人专属；4-团长专属）")
    private Integer type;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("原价")
    private BigDecimal originalPrice;

    @ApiModelProperty("销售价")
    private BigDecimal price;

    @ApiModelProperty("正方形主图")
    private String mainSquareImage;

    @ApiModelProperty("销售开始时间")
    private String goodsSalesBeginTime;

    @ApiModelProperty("最大购买数量（等于0则不限）")
    private Integer buyMaxNumber;

    @ApiModelProperty("每人总限购数量（0为不限）")
    private Integer restrictQty;

    @ApiModelProperty("销量")
    private Integer salesCount;

    @ApiModelProperty("商品状态：-2-已卖完，-1-下架，0-上架，1-待上架，2-锁定")
    private Integer status;

    @ApiModelProperty("可用库存")
    private Integer usableQty;

    @ApiModelProperty("总库存")
    private Integer totalQty;

    @ApiModelProperty("标签信息")
    private List<GoodTagShowVO> tagShowVOList;

    @ApiModelProperty("显示佣金")
    private String commission;

    @ApiModelProperty("类型（1-社区团购）")
    private Integer goodGroup;

    @ApiModelProperty("当前时间")
    private String currentTime;

    /**
     * Defaults to an empty string, so clients receive "" instead of null when no error text is
     * set.
     */
    @ApiModelProperty("异常提示语")
    private String errMsg = "";

    @ApiModelProperty("销售结束时间")
    private String goodsSalesEndTime;

    @ApiModelProperty("显示开始时间")
    private String goodsShowBeginTime;

    @ApiModelProperty("显示结束时间")
    private String goodsShowEndTime;

    @ApiModelProperty("商品展示图")
    private List<String> detailImages;

    @ApiModelProperty("商品展示视频")
    private List<String> videos;

    @ApiModelProperty("详情页富文本oss保存地址")
    private String goodsDetailOss;

    @ApiModelProperty("包邮地区")
    private String excludedAreaDesc;

    @ApiModelProperty("访问次数")
    private Integer accessCount;

    @ApiModelProperty("不包邮地区码")
    private String excludedAreaCode;

    @ApiModelProperty("是否需要地址（0=否，1=是）")
    private String needAddress;

    @ApiModelProperty("角色类型 1-运营商 2-团长 4-会员 8-游客")
    private Integer roleType;

    @ApiModelProperty("SKU的Spec信息")
    private List<GoodsSpecGroupVO> goodsSpecGroupVOList;

    /**
     * Holds the per-SKU entries, typed as NewGoodsSkuVOEx from this package, alongside the spec
     * groups above.
     */
    @ApiModelProperty("SKU列表数据")
    private List<NewGoodsSkuVOEx> skuList;

    @ApiModelProperty("价格区间")
    private String priceRange;

    @ApiModelProperty("是否已设置产品规格（0：否；1：是）")
    private Integer isSkued;

    @ApiModelProperty("issoldout  是否售罄, 0: 否, 1: 是")
    private Integer issoldout;

    @ApiModelProperty("currentQty 现货库存")
    private Integer currentQty;

    @ApiModelProperty("专题商品信息")
    private SpecialFieldMessage specialFieldMessage;

    @ApiModelProperty("第三方来源（ hyk - 好衣库 ）")
    private String thirdSource;

    /**
     * Primitive int, so it defaults to 0, which the description treats as no limit, and it can
     * never be null, unlike the Integer limits above.
     */
    @ApiModelProperty("第三方商品手机号限购数 0不限购 大于0限购按数量")
    private int phoneRestrictQty;
    @ApiModelProperty("该商品关联的第三方会场ID")
    private String thirdExhibitionParkId;
    @ApiModelProperty("第三方商品spuid")
    private String thirdSpuid;
    /**
     * Primitive int that defaults to 0, so a product reads as not third-party unless this is set
     * to 1.
     */
    @ApiModelProperty("是否第三方商品 1 是 0不是")
    private int isThirdProduct;
    @ApiModelProperty("第三方商品名称")
    private String thirdSpuTitle;
}
