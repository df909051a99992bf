/*
 * Holds the data for one SKU of a goods item in an index-goods API response, with Swagger
 * annotations describing each field for API docs. Lombok @Data generates getters, equals, hashCode
 * and toString from every field. Every field also has a hand-written setter that assigns and
 * returns this, so a caller can build an instance in one chained expression. There is no
 * validation, derivation or shared state; each value comes back exactly as it was set.
 */
package com.teldenor.pojo.response.index.goodsEx;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.math.BigDecimal;

@ApiModel("sku信息")
@Data
@Accessors(chain = true)
public class NewGoodsSkuVOEx {

	/**
	 * 商品id
	 */
	@ApiModelProperty("goodId")
	private String			goodId;

	/**
	 * SkuId
	 */
	@ApiModelProperty("skuId")
	private String skuId;

	/**
	 * sku名称
	 */
	@ApiModelProperty("sku名称")
	private String  skuName;

	/**
	 * 商品属性表ID，多个以逗号分隔
	 */
	@ApiModelProperty("商品属性表ID，多个以逗号分隔")
	private String specJoinId;

	/**
	 * 原价
	 */
	@ApiModelProperty("原价")
	private BigDecimal originalPrice;

	/**
	 * 销售价
	 */
	@ApiModelProperty("销售价")
	private BigDecimal price;

	/**
	 * 推广费
	 */
	@ApiModelProperty("推广费")
	private BigDecimal groupPrice;

	/**
	 * 图片地址
	 */
	@ApiModelProperty("图片地址")
	private String image;

	/**
	 * 库存状态：1=可购买；-1=已抢光
	 */
	@ApiModelProperty("库存状态：1=可购买；-1=已抢光")
	private Integer status;

	/**
	 * 是否需要收货地址（0：否；1：是）
	 */
	@ApiModelProperty("是否需要收货地址（0：否；1：是）")
	private String needAddress;


	/**
	 * 佣金
	 */
	@ApiModelProperty("佣金")
	private BigDecimal commission;


	/**
	 * 库存
	 */
	@ApiModelProperty("库存")
	private Integer totalQty;

	/**
	 * 可用库存
	 */
	@ApiModelProperty("可用库存")
	private Integer usableQty;

	/**
	 * 预占库存
	 */
	@ApiModelProperty("预占库存")
	private Integer orderQty;

	/**
	 * 现货库存
	 */
	@ApiModelProperty("现货库存")
	private Integer currentQty;

	/**
	 * 最低起购数量
	 */
	@ApiModelProperty("最低起购数量 ")
	private Integer buyMinNumber;

	/**
	 * 最大购买数量（等于0则不限）
	 */
	@ApiModelProperty("最大购买数量（等于0则不限）")
	private Integer buyMaxNumber;

	/**
	 * 每人的限购数量（0为不限）
	 */
	@ApiModelProperty("每人的限购数量（0为不限）")
	private Integer restrictQty;

	/**
	 * 角色类型 1-运营商 2-团长 4-会员 8-游客
	 */
	@ApiModelProperty("角色类型 1-运营商 2-团长 4-会员 8-游客")
	private Integer roleType;

	/**
	 * 销量
	 */
	@ApiModelProperty("销量")
	private Integer saleCount;

	/**
	 * 第三方商品skuid
	 */
	@ApiModelProperty("第三方商品skuid")
	private String thirdSkuid;

	/**
	 * Each setter stores the argument as given, with no null or range check, and returns this,
	 * e.g. new NewGoodsSkuVOEx().setGoodId(g).setSkuId(s).setPrice(p).
	 */
	public NewGoodsSkuVOEx setGoodId(String goodId) {
		this.goodId = goodId;
		return this;
	}

	public NewGoodsSkuVOEx setSkuId(String skuId) {
		this.skuId = skuId;
		return this;
	}

	public NewGoodsSkuVOEx setSkuName(String skuName) {
		this.skuName = skuName;
		return this;
	}

	public NewGoodsSkuVOEx setSpecJoinId(String specJoinId) {
		this.specJoinId = specJoinId;
		return this;
	}

	public NewGoodsSkuVOEx setOriginalPrice(BigDecimal originalPrice) {
		this.originalPrice = originalPrice;
		return this;
	}

	/**
	 * price and originalPrice are set independently; nothing here keeps one at or below the other.
	 */
	public NewGoodsSkuVOEx setPrice(BigDecimal price) {
		this.price = price;
		return this;
	}

	public NewGoodsSkuVOEx setGroupPrice(BigDecimal groupPrice) {
		this.groupPrice = groupPrice;
		return this;
	}

	public NewGoodsSkuVOEx setImage(String image) {
		this.image = image;
		return this;
	}

	/**
	 * Any Integer is accepted; the 1 and -1 codes are not enforced by this setter.
	 */
	public NewGoodsSkuVOEx setStatus(Integer status) {
		this.status = status;
		return this;
	}

	/**
	 * needAddress is a String, so readers compare it against "0" or "1" as text, not as a number.
	 */
	public NewGoodsSkuVOEx setNeedAddress(String needAddress) {
		this.needAddress = needAddress;
		return this;
	}

	public NewGoodsSkuVOEx setCommission(BigDecimal commission) {
		this.commission = commission;
		return this;
	}

	public NewGoodsSkuVOEx setTotalQty(Integer totalQty) {
		this.totalQty = totalQty;
		return this;
	}

	/**
	 * The four stock counts are separate fields; no setter derives usableQty from totalQty or
	 * orderQty, so callers must keep them consistent.
	 */
	public NewGoodsSkuVOEx setUsableQty(Integer usableQty) {
		this.usableQty = usableQty;
		return this;
	}

	public NewGoodsSkuVOEx setOrderQty(Integer orderQty) {
		this.orderQty = orderQty;
		return this;
	}

	public NewGoodsSkuVOEx setCurrentQty(Integer currentQty) {
		this.currentQty = currentQty;
		return this;
	}

	public NewGoodsSkuVOEx setBuyMinNumber(Integer buyMinNumber) {
		this.buyMinNumber = buyMinNumber;
		return this;
	}

	/**
	 * For buyMaxNumber and restrictQty, 0 is a sentinel rather than a cap, so code reading them
	 * must test for 0 before comparing an order quantity against the limit.
	 */
	public NewGoodsSkuVOEx setBuyMaxNumber(Integer buyMaxNumber) {
		this.buyMaxNumber = buyMaxNumber;
		return this;
	}

	public NewGoodsSkuVOEx setRestrictQty(Integer restrictQty) {
		this.restrictQty = restrictQty;
		return this;
	}

	public NewGoodsSkuVOEx setRoleType(Integer roleType) {
		this.roleType = roleType;
		return this;
	}

	public NewGoodsSkuVOEx setSaleCount(Integer saleCount) {
		this.saleCount = saleCount;
		return this;
	}

	/**
	 * Like the other setters, this only assigns the value and returns the same instance.
	 */
	public NewGoodsSkuVOEx setThirdSkuid(String thirdSkuid) {
		this.thirdSkuid = thirdSkuid;
		return this;
	}


}
