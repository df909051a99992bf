/*
 * Carries an order submission as a serializable request body documented for Swagger. It holds
 * declared totals, a remark, an order type, a pickup person, a receipt address, the cart lines,
 * referral identifiers and a credential type, number and name. orderAmount, actualAmount and
 * takeGoodsPeople are public fields, and the rest are private behind getters and setters. equals,
 * hashCode and toString each walk all fifteen fields in the same order. The nested cart lines and
 * pickup person take part through their own equals, hashCode and toString.
 */
package com.teldenor.pojo.request.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * 功能：提交订单DTO
 */
@ApiModel("提交订单DTO")
public class ShoppingSubmitDTO implements Serializable {
    /**
     * Pinned serialization id, which Java serialization uses instead of one computed from the
     * class structure.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("订单总金额")
    @NotNull(message = "订单总金额不能为空")
    public Double orderAmount;

    @ApiModelProperty("订单实付金额")
    @NotNull(message = "实付金额金额不能为空")
    public Double actualAmount;

    /**
     * Starts as an empty string, not null, so a fresh object prints "remark=" with nothing after
     * it. setRemark(null) can still null it, and equals and hashCode handle that case.
     */
    @ApiModelProperty("备注")
    private String remark = "";

    /**
     * Boxed Integer, so an unset type stays null; the documented codes 1 to 3 are not checked
     * here.
     */
    @ApiModelProperty("类型（1-社区团购；2-直邮；3=课代表）")
    private Integer goodGroup;

    /**
     * Public like the amounts, so it can be replaced without the setter. Its part in equality and
     * hashing comes from whatever equals and hashCode TakeGoodsPeopleDTO defines.
     */
    @ApiModelProperty("提货人")
    public TakeGoodsPeopleDTO takeGoodsPeople;

    @ApiModelProperty("收货地址ID")
    private String receiptId;

    /**
     * Equality delegates to List.equals, so for standard lists the order of lines matters. Each
     * pair of lines is compared by BaseShoppingCarBasisInfoDTO.equals, which includes quantity and
     * stock.
     */
    @ApiModelProperty("商品集合")
    private List<BaseShoppingCarBasisInfoDTO> shoppingList;

    @ApiModelProperty("团长ID")
    private String leaderId; //团长id（分销专用属性）

    @ApiModelProperty("注册手机号码")
    private String mobile; //注册用户的手机号码（分销专用属性）

    @ApiModelProperty("分享人id")
    private String shareId; //分享人id（分销属性）

    /**
     * Defaults to an empty string like remark; only the value 1 is documented, and this class
     * stores any string unchecked.
     */
    @ApiModelProperty("课代表: 是否通过大课分享链接购买. 1:是")
    private String internalShare = "";//是否是大课分享出来订单(1:是)

    @ApiModelProperty("花生用户id")
    private String hsUserId;

    /**
     * The type code is held as a String, so equality is textual: "0" and "00" are different
     * values.
     */
    @ApiModelProperty("证件类型:0-身份证、1-护照、2-港澳通行证、3-台湾通行证、4-回乡证、5-台胞证、6-士兵证、7-军官证、99-其他")
    private String creditType;

    @ApiModelProperty("证件号")
    private String creditNo;

    @ApiModelProperty("证件名")
    private String creditName;

    public Double getOrderAmount() {
        return this.orderAmount;
    }

    public Double getActualAmount() {
        return this.actualAmount;
    }

    public String getRemark() {
        return this.remark;
    }

    public Integer getGoodGroup() {
        return this.goodGroup;
    }

    public TakeGoodsPeopleDTO getTakeGoodsPeople() {
        return this.takeGoodsPeople;
    }

    public String getReceiptId() {
        return this.receiptId;
    }

    public List<BaseShoppingCarBasisInfoDTO> getShoppingList() {
        return this.shoppingList;
    }

    public String getLeaderId() {
        return this.leaderId;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getShareId() {
        return this.shareId;
    }

    public String getInternalShare() {
        return this.internalShare;
    }

    public String getHsUserId() {
        return this.hsUserId;
    }

    public String getCreditType() {
        return this.creditType;
    }

    public String getCreditNo() {
        return this.creditNo;
    }

    public String getCreditName() {
        return this.creditName;
    }

    public void setOrderAmount(final Double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setActualAmount(final Double actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setGoodGroup(final Integer goodGroup) {
        this.goodGroup = goodGroup;
    }

    public void setTakeGoodsPeople(final TakeGoodsPeopleDTO takeGoodsPeople) {
        this.takeGoodsPeople = takeGoodsPeople;
    }

    public void setReceiptId(final String receiptId) {
        this.receiptId = receiptId;
    }

    public void setShoppingList(final List<BaseShoppingCarBasisInfoDTO> shoppingList) {
        this.shoppingList = shoppingList;
    }

    public void setLeaderId(final String leaderId) {
        this.leaderId = leaderId;
    }

    public void setMobile(final String mobile) {
        this.mobile = mobile;
    }

    public void setShareId(final String shareId) {
        this.shareId = shareId;
    }

    public void setInternalShare(final String internalShare) {
        this.internalShare = internalShare;
    }

    public void setHsUserId(final String hsUserId) {
        this.hsUserId = hsUserId;
    }

    public void setCreditType(final String creditType) {
        this.creditType = creditType;
    }

    public void setCreditNo(final String creditNo) {
        this.creditNo = creditNo;
    }

    public void setCreditName(final String creditName) {
        this.creditName = creditName;
    }

    /**
     * Short-circuits on the first differing field in declaration order. Every field, including the
     * list and the nested pickup person, is compared null-safely, so two nulls match.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ShoppingSubmitDTO)) return false;
        final ShoppingSubmitDTO other = (ShoppingSubmitDTO) o;
        if (!other.canEqual(this)) return false;
        final Object this$orderAmount = this.getOrderAmount();
        final Object other$orderAmount = other.getOrderAmount();
        if (this$orderAmount == null ? other$orderAmount != null : !this$orderAmount.equals(other$orderAmount))
            return false;
        final Object this$actualAmount = this.getActualAmount();
        final Object other$actualAmount = other.getActualAmount();
        if (this$actualAmount == null ? other$actualAmount != null : !this$actualAmount.equals(other$actualAmount))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$goodGroup = this.getGoodGroup();
        final Object other$goodGroup = other.getGoodGroup();
        if (this$goodGroup == null ? other$goodGroup != null : !this$goodGroup.equals(other$goodGroup)) return false;
        final Object this$takeGoodsPeople = this.getTakeGoodsPeople();
        final Object other$takeGoodsPeople = other.getTakeGoodsPeople();
        if (this$takeGoodsPeople == null ? other$takeGoodsPeople != null : !this$takeGoodsPeople.equals(other$takeGoodsPeople))
            return false;
        final Object this$receiptId = this.getReceiptId();
        final Object other$receiptId = other.getReceiptId();
        if (this$receiptId == null ? other$receiptId != null : !this$receiptId.equals(other$receiptId)) return false;
        final Object this$shoppingList = this.getShoppingList();
        final Object other$shoppingList = other.getShoppingList();
        if (this$shoppingList == null ? other$shoppingList != null : !this$shoppingList.equals(other$shoppingList))
            return false;
        final Object this$leaderId = this.getLeaderId();
        final Object other$leaderId = other.getLeaderId();
        if (this$leaderId == null ? other$leaderId != null : !this$leaderId.equals(other$leaderId)) return false;
        final Object this$mobile = this.getMobile();
        final Object other$mobile = other.getMobile();
        if (this$mobile == null ? other$mobile != null : !this$mobile.equals(other$mobile)) return false;
        final Object this$shareId = this.getShareId();
        final Object other$shareId = other.getShareId();
        if (this$shareId == null ? other$shareId != null : !this$shareId.equals(other$shareId)) return false;
        final Object this$internalShare = this.getInternalShare();
        final Object other$internalShare = other.getInternalShare();
        if (this$internalShare == null ? other$internalShare != null : !this$internalShare.equals(other$internalShare))
            return false;
        final Object this$hsUserId = this.getHsUserId();
        final Object other$hsUserId = other.getHsUserId();
        if (this$hsUserId == null ? other$hsUserId != null : !this$hsUserId.equals(other$hsUserId)) return false;
        final Object this$creditType = this.getCreditType();
        final Object other$creditType = other.getCreditType();
        if (this$creditType == null ? other$creditType != null : !this$creditType.equals(other$creditType))
            return false;
        final Object this$creditNo = this.getCreditNo();
        final Object other$creditNo = other.getCreditNo();
        if (this$creditNo == null ? other$creditNo != null : !this$creditNo.equals(other$creditNo)) return false;
        final Object this$creditName = this.getCreditName();
        final Object other$creditName = other.getCreditName();
        if (this$creditName == null ? other$creditName != null : !this$creditName.equals(other$creditName))
            return false;
        return true;
    }

    /**
     * A subclass that narrows this to its own type will refuse equality with a plain
     * ShoppingSubmitDTO from either side, because equals asks the other object too.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ShoppingSubmitDTO;
    }

    /**
     * Uses the same 59-multiplier fold and field order as equals, with 43 standing in for each
     * null. The empty-string defaults contribute 0, since "".hashCode() is 0, so a never-set
     * remark and a null remark hash differently. The list contributes its List.hashCode, which
     * changes if lines are added or edited after this object goes into a hash set.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $orderAmount = this.getOrderAmount();
        result = result * PRIME + ($orderAmount == null ? 43 : $orderAmount.hashCode());
        final Object $actualAmount = this.getActualAmount();
        result = result * PRIME + ($actualAmount == null ? 43 : $actualAmount.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $goodGroup = this.getGoodGroup();
        result = result * PRIME + ($goodGroup == null ? 43 : $goodGroup.hashCode());
        final Object $takeGoodsPeople = this.getTakeGoodsPeople();
        result = result * PRIME + ($takeGoodsPeople == null ? 43 : $takeGoodsPeople.hashCode());
        final Object $receiptId = this.getReceiptId();
        result = result * PRIME + ($receiptId == null ? 43 : $receiptId.hashCode());
        final Object $shoppingList = this.getShoppingList();
        result = result * PRIME + ($shoppingList == null ? 43 : $shoppingList.hashCode());
        final Object $leaderId = this.getLeaderId();
        result = result * PRIME + ($leaderId == null ? 43 : $leaderId.hashCode());
        final Object $mobile = this.getMobile();
        result = result * PRIME + ($mobile == null ? 43 : $mobile.hashCode());
        final Object $shareId = this.getShareId();
        result = result * PRIME + ($shareId == null ? 43 : $shareId.hashCode());
        final Object $internalShare = this.getInternalShare();
        result = result * PRIME + ($internalShare == null ? 43 : $internalShare.hashCode());
        final Object $hsUserId = this.getHsUserId();
        result = result * PRIME + ($hsUserId == null ? 43 : $hsUserId.hashCode());
        final Object $creditType = this.getCreditType();
        result = result * PRIME + ($creditType == null ? 43 : $creditType.hashCode());
        final Object $creditNo = this.getCreditNo();
        result = result * PRIME + ($creditNo == null ? 43 : $creditNo.hashCode());
        final Object $creditName = this.getCreditName();
        result = result * PRIME + ($creditName == null ? 43 : $creditName.hashCode());
        return result;
    }

    /**
     * Prints all fifteen fields by name, nesting the list's and pickup person's own toString
     * output. Cart lines appear only as goodsId:skuId keys, because that is all their toString
     * produces.
     */
    @Override
    public String toString() {
        return "ShoppingSubmitDTO(orderAmount=" + this.getOrderAmount() + ", actualAmount=" + this.getActualAmount() + ", remark=" + this.getRemark() + ", goodGroup=" + this.getGoodGroup() + ", takeGoodsPeople=" + this.getTakeGoodsPeople() + ", receiptId=" + this.getReceiptId() + ", shoppingList=" + this.getShoppingList() + ", leaderId=" + this.getLeaderId() + ", mobile=" + this.getMobile() + ", shareId=" + this.getShareId() + ", internalShare=" + this.getInternalShare() + ", hsUserId=" + this.getHsUserId() + ", creditType=" + this.getCreditType() + ", creditNo=" + this.getCreditNo() + ", creditName=" + this.getCreditName() + ")";
    }
}
