/*
 * Holds one cart line (goods, quantity, optional SKU, stock flag and store) for validated request
 * bodies. equals and hashCode cover all five fields, while toString keys the line by goods and SKU
 * only. The fields are public, so callers can set them directly as well as through the setters.
 */
package com.teldenor.pojo.request.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * 功能：购物车各维度一些公共属性
 */
@ApiModel("购物车商品基本信息")
public class BaseShoppingCarBasisInfoDTO implements Serializable {
    /**
     * Placeholder that toString prints when skuId is null, so a line without a SKU still yields a
     * two-part key.
     */
    public final static String SKU_GOODS = "goodSsku";

    @ApiModelProperty("商品ID")
    @NotNull(message = "商品ID不能为空")
    public Long goodsId;

    @ApiModelProperty("商品数量")
    @NotNull(message = "商品数量不能为空")
    public Integer number;

    @ApiModelProperty("skuid")
    public Long skuId;

    /**
     * Defaults to true, so a line whose stock is never set counts as in stock, and it takes part
     * in equals and hashCode.
     */
    @ApiModelProperty("true:有库存,false:库存紧张")
    public boolean stock = true;

    @ApiModelProperty("店铺ID")
    public String storeId;

    /**
     * Builds goodsId + ":" + skuId. For example, goods 12 with SKU 5 gives "12:5" and goods 12
     * with no SKU gives "12:goodSsku". number, stock and storeId are left out, so lines that
     * differ only in those print the same.
     */
    @Override
    public String toString() {
        return goodsId + ":" + (skuId == null ? SKU_GOODS : skuId);
    }

    public Long getGoodsId() {
        return this.goodsId;
    }

    public Integer getNumber() {
        return this.number;
    }

    public Long getSkuId() {
        return this.skuId;
    }

    public boolean isStock() {
        return this.stock;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public void setGoodsId(final Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setNumber(final Integer number) {
        this.number = number;
    }

    public void setSkuId(final Long skuId) {
        this.skuId = skuId;
    }

    public void setStock(final boolean stock) {
        this.stock = stock;
    }

    public void setStoreId(final String storeId) {
        this.storeId = storeId;
    }

    /**
     * Two lines are equal only when all five fields match, including number and stock, which
     * toString ignores; object fields compare null-safely.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BaseShoppingCarBasisInfoDTO)) return false;
        final BaseShoppingCarBasisInfoDTO other = (BaseShoppingCarBasisInfoDTO) o;
        if (!other.canEqual(this)) return false;
        final Object this$goodsId = this.getGoodsId();
        final Object other$goodsId = other.getGoodsId();
        if (this$goodsId == null ? other$goodsId != null : !this$goodsId.equals(other$goodsId)) return false;
        final Object this$number = this.getNumber();
        final Object other$number = other.getNumber();
        if (this$number == null ? other$number != null : !this$number.equals(other$number)) return false;
        final Object this$skuId = this.getSkuId();
        final Object other$skuId = other.getSkuId();
        if (this$skuId == null ? other$skuId != null : !this$skuId.equals(other$skuId)) return false;
        if (this.isStock() != other.isStock()) return false;
        final Object this$storeId = this.getStoreId();
        final Object other$storeId = other.getStoreId();
        if (this$storeId == null ? other$storeId != null : !this$storeId.equals(other$storeId)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BaseShoppingCarBasisInfoDTO;
    }

    /**
     * Worked example with every object field null and stock true: 1*59+43=102, 102*59+43=6061,
     * 6061*59+43=357642, 357642*59+79=21100957, and 21100957*59+43=1244956506. A false stock adds
     * 97 instead of 79 at the fourth step.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $goodsId = this.getGoodsId();
        result = result * PRIME + ($goodsId == null ? 43 : $goodsId.hashCode());
        final Object $number = this.getNumber();
        result = result * PRIME + ($number == null ? 43 : $number.hashCode());
        final Object $skuId = this.getSkuId();
        result = result * PRIME + ($skuId == null ? 43 : $skuId.hashCode());
        result = result * PRIME + (this.isStock() ? 79 : 97);
        final Object $storeId = this.getStoreId();
        result = result * PRIME + ($storeId == null ? 43 : $storeId.hashCode());
        return result;
    }
}
