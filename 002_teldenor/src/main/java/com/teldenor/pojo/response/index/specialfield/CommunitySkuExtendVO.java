/*
 * Carries the commission figures for one SKU in a response. It holds pre-tax amounts for several
 * commission roles, integer codes saying how three of those amounts are expressed, and after-tax
 * amounts for four roles. Every field starts null and stays null until its setter is called, so
 * callers must expect null for any value. equals, hashCode and toString all read through the
 * getters, so a subclass that overrides a getter changes all three. canEqual lets such a subclass
 * opt out of equality with this base type.
 */
package com.teldenor.pojo.response.index.specialfield;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel("sku扩展信息")
public class CommunitySkuExtendVO {

    /**
     * Pre-tax amount whose unit, percentage or yuan, is given by type; nothing in this class
     * checks that the two are set together or agree.
     */
    @ApiModelProperty("团长佣金")
    private BigDecimal justCommission;

    /**
     * Read together with recommendType; the pairing exists only by convention and is not enforced
     * here.
     */
    @ApiModelProperty("推荐团长佣金")
    private BigDecimal recommendCommission;

    /**
     * Paired with operatorType and kept apart from opCenterCommission below; the two fields are
     * independent, and equals and hashCode treat them as separate values.
     */
    @ApiModelProperty("运营中心佣金")
    private BigDecimal operatorCommission;

    /**
     * Held as a nullable Integer with no range check, so null or values other than 1 and 2 pass
     * through unchanged.
     */
    @ApiModelProperty("佣金类型（1:百分比；2:元）")
    private Integer type;

    @ApiModelProperty("推荐团长佣金类型（1:百分比；2:元）")
    private Integer recommendType;
    
    @ApiModelProperty("运营中心佣金类型（1:百分比；2:元）")
    private Integer operatorType;

    /**
     * Has no type code field of its own in this class, unlike the three amounts above.
     */
    @ApiModelProperty("运营商佣金")
    private BigDecimal opCommission;

    @ApiModelProperty("运营中心佣金")
    private BigDecimal opCenterCommission;
    
    
    /**
     * After-tax values are stored exactly as given; nothing here derives them from the pre-tax
     * fields, so the two sets can disagree.
     */
    @ApiModelProperty("税后 团长佣金，单位：元")
    private BigDecimal justAfterTaxCommission;

    @ApiModelProperty("税后 推荐团长佣金，单位：元")
    private BigDecimal recommendAfterTaxCommission;

    @ApiModelProperty("税后 运营商佣金")
    private BigDecimal opAfterTaxCommission;
    
    @ApiModelProperty("税后 运营中心佣金")
    private BigDecimal opCenterAfterTaxCommission;

    public BigDecimal getJustCommission() {
        return justCommission;
    }

    public BigDecimal getRecommendCommission() {
        return recommendCommission;
    }

    public BigDecimal getOperatorCommission() {
        return operatorCommission;
    }

    public Integer getType() {
        return type;
    }

    public Integer getRecommendType() {
        return recommendType;
    }
    
    public Integer getOperatorType() {
        return operatorType;
    }


	public BigDecimal getOpCommission() {
        return opCommission;
    }

    public BigDecimal getOpCenterCommission() {
        return opCenterCommission;
    }

    public BigDecimal getJustAfterTaxCommission() {
        return justAfterTaxCommission;
    }

    public BigDecimal getRecommendAfterTaxCommission() {
        return recommendAfterTaxCommission;
    }

    public BigDecimal getOpAfterTaxCommission() {
        return opAfterTaxCommission;
    }

    public BigDecimal getOpCenterAfterTaxCommission() {
        return opCenterAfterTaxCommission;
    }

    /**
     * Setters replace the field with no validation. Changing a field while the object sits in a
     * hash-based collection strands it under its old hash.
     */
    public void setJustCommission(BigDecimal justCommission) {
        this.justCommission = justCommission;
    }

    public void setRecommendCommission(BigDecimal recommendCommission) {
        this.recommendCommission = recommendCommission;
    }

    public void setOperatorCommission(BigDecimal operatorCommission) {
        this.operatorCommission = operatorCommission;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setRecommendType(Integer recommendType) {
        this.recommendType = recommendType;
    }

    public void setOperatorType(Integer operatorType) {
        this.operatorType = operatorType;
    }


	public void setOpCommission(BigDecimal opCommission) {
        this.opCommission = opCommission;
    }

    public void setOpCenterCommission(BigDecimal opCenterCommission) {
        this.opCenterCommission = opCenterCommission;
    }

    public void setJustAfterTaxCommission(BigDecimal justAfterTaxCommission) {
        this.justAfterTaxCommission = justAfterTaxCommission;
    }

    public void setRecommendAfterTaxCommission(BigDecimal recommendAfterTaxCommission) {
        this.recommendAfterTaxCommission = recommendAfterTaxCommission;
    }

    public void setOpAfterTaxCommission(BigDecimal opAfterTaxCommission) {
        this.opAfterTaxCommission = opAfterTaxCommission;
    }

    public void setOpCenterAfterTaxCommission(BigDecimal opCenterAfterTaxCommission) {
        this.opCenterAfterTaxCommission = opCenterAfterTaxCommission;
    }

    /**
     * Compares every field in declaration order and returns false at the first difference; two
     * nulls count as equal, but null against a value does not. BigDecimal.equals also compares
     * scale, so 1.0 and 1.00 make two otherwise identical objects unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CommunitySkuExtendVO)) return false;
        final CommunitySkuExtendVO other = (CommunitySkuExtendVO) o;
        // Asking the other object rather than this one keeps equals symmetric when a subclass
        // narrows canEqual: if a subclass rejects base instances, both directions return false.
        if (!other.canEqual(this)) return false;
        final Object this$justCommission = this.getJustCommission();
        final Object other$justCommission = other.getJustCommission();
        if (this$justCommission == null ? other$justCommission != null : !this$justCommission.equals(other$justCommission))
            return false;
        final Object this$recommendCommission = this.getRecommendCommission();
        final Object other$recommendCommission = other.getRecommendCommission();
        if (this$recommendCommission == null ? other$recommendCommission != null : !this$recommendCommission.equals(other$recommendCommission))
            return false;
        final Object this$operatorCommission = this.getOperatorCommission();
        final Object other$operatorCommission = other.getOperatorCommission();
        if (this$operatorCommission == null ? other$operatorCommission != null : !this$operatorCommission.equals(other$operatorCommission))
            return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$recommendType = this.getRecommendType();
        final Object other$recommendType = other.getRecommendType();
        if (this$recommendType == null ? other$recommendType != null : !this$recommendType.equals(other$recommendType))
            return false;
        final Object this$operatorType = this.getOperatorType();
        final Object other$operatorType = other.getOperatorType();
        if (this$operatorType == null ? other$operatorType != null : !this$operatorType.equals(other$operatorType))
            return false;
        final Object this$opCommission = this.getOpCommission();
        final Object other$opCommission = other.getOpCommission();
        if (this$opCommission == null ? other$opCommission != null : !this$opCommission.equals(other$opCommission))
            return false;
        final Object this$opCenterCommission = this.getOpCenterCommission();
        final Object other$opCenterCommission = other.getOpCenterCommission();
        if (this$opCenterCommission == null ? other$opCenterCommission != null : !this$opCenterCommission.equals(other$opCenterCommission))
            return false;
        final Object this$justAfterTaxCommission = this.getJustAfterTaxCommission();
        final Object other$justAfterTaxCommission = other.getJustAfterTaxCommission();
        if (this$justAfterTaxCommission == null ? other$justAfterTaxCommission != null : !this$justAfterTaxCommission.equals(other$justAfterTaxCommission))
            return false;
        final Object this$recommendAfterTaxCommission = this.getRecommendAfterTaxCommission();
        final Object other$recommendAfterTaxCommission = other.getRecommendAfterTaxCommission();
        if (this$recommendAfterTaxCommission == null ? other$recommendAfterTaxCommission != null : !this$recommendAfterTaxCommission.equals(other$recommendAfterTaxCommission))
            return false;
        final Object this$opAfterTaxCommission = this.getOpAfterTaxCommission();
        final Object other$opAfterTaxCommission = other.getOpAfterTaxCommission();
        if (this$opAfterTaxCommission == null ? other$opAfterTaxCommission != null : !this$opAfterTaxCommission.equals(other$opAfterTaxCommission))
            return false;
        final Object this$opCenterAfterTaxCommission = this.getOpCenterAfterTaxCommission();
        final Object other$opCenterAfterTaxCommission = other.getOpCenterAfterTaxCommission();
        if (this$opCenterAfterTaxCommission == null ? other$opCenterAfterTaxCommission != null : !this$opCenterAfterTaxCommission.equals(other$opCenterAfterTaxCommission))
            return false;
        return true;
    }

    /**
     * A subclass that adds state should override this to accept only its own type; left as is, any
     * subclass instance counts as comparable.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CommunitySkuExtendVO;
    }

    /**
     * Stays consistent with equals by hashing the same fields in the same order;
     * BigDecimal.hashCode also depends on scale, so objects that are equal under equals always
     * hash alike.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 for null.
        // With justCommission and recommendCommission both null, the first two steps give 1*59+43
        // = 102 and then 102*59+43 = 6061. int overflow wraps silently, which does no harm to
        // hashing.
        final int PRIME = 59;
        int result = 1;
        final Object $justCommission = this.getJustCommission();
        result = result * PRIME + ($justCommission == null ? 43 : $justCommission.hashCode());
        final Object $recommendCommission = this.getRecommendCommission();
        result = result * PRIME + ($recommendCommission == null ? 43 : $recommendCommission.hashCode());
        final Object $operatorCommission = this.getOperatorCommission();
        result = result * PRIME + ($operatorCommission == null ? 43 : $operatorCommission.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $recommendType = this.getRecommendType();
        result = result * PRIME + ($recommendType == null ? 43 : $recommendType.hashCode());
        final Object $operatorType = this.getOperatorType();
        result = result * PRIME + ($operatorType == null ? 43 : $operatorType.hashCode());
        final Object $opCommission = this.getOpCommission();
        result = result * PRIME + ($opCommission == null ? 43 : $opCommission.hashCode());
        final Object $opCenterCommission = this.getOpCenterCommission();
        result = result * PRIME + ($opCenterCommission == null ? 43 : $opCenterCommission.hashCode());
        final Object $justAfterTaxCommission = this.getJustAfterTaxCommission();
        result = result * PRIME + ($justAfterTaxCommission == null ? 43 : $justAfterTaxCommission.hashCode());
        final Object $recommendAfterTaxCommission = this.getRecommendAfterTaxCommission();
        result = result * PRIME + ($recommendAfterTaxCommission == null ? 43 : $recommendAfterTaxCommission.hashCode());
        final Object $opAfterTaxCommission = this.getOpAfterTaxCommission();
        result = result * PRIME + ($opAfterTaxCommission == null ? 43 : $opAfterTaxCommission.hashCode());
        final Object $opCenterAfterTaxCommission = this.getOpCenterAfterTaxCommission();
        result = result * PRIME + ($opCenterAfterTaxCommission == null ? 43 : $opCenterAfterTaxCommission.hashCode());
        return result;
    }

    /**
     * Null fields print as "null". BigDecimal values use BigDecimal.toString, which can produce
     * exponent notation such as 1E+3 for some scales, so this string suits logging rather than
     * display.
     */
    @Override
    public String toString() {
        return "CommunitySkuExtendVO(justCommission=" + this.getJustCommission() + ", recommendCommission=" + this.getRecommendCommission() + ", operatorCommission=" + this.getOperatorCommission() + ", type=" + this.getType() + ", recommendType=" + this.getRecommendType() + ", operatorType=" + this.getOperatorType() + ", opCommission=" + this.getOpCommission() + ", opCenterCommission=" + this.getOpCenterCommission() + ", justAfterTaxCommission=" + this.getJustAfterTaxCommission() + ", recommendAfterTaxCommission=" + this.getRecommendAfterTaxCommission() + ", opAfterTaxCommission=" + this.getOpAfterTaxCommission() + ", opCenterAfterTaxCommission=" + this.getOpCenterAfterTaxCommission() + ")";
    }
}
