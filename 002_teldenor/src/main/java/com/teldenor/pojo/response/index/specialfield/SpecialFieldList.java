/*
 * Wraps the SpecialFieldMessage entries returned for special topics together with an operator flag
 * and a system time value. equals, hashCode and toString cover all three.
 */
package com.teldenor.pojo.response.index.specialfield;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class SpecialFieldList {
	/**
	 * Has no access modifier, so code in this package can read or replace it directly without the
	 * setter.
	 */
	@ApiModelProperty("专题信息")
	List<SpecialFieldMessage> specialFieldList;
	/**
	 * With accessors named isOperator and setOperator, JavaBeans naming gives this property the
	 * name operator, not isOperator.
	 */
	@ApiModelProperty("是否运营商")
	private boolean isOperator;
	@ApiModelProperty("系统时间")
	private long systemTime;
	public List<SpecialFieldMessage> getSpecialFieldList() {
		return specialFieldList;
	}
	public boolean isOperator() {
		return isOperator;
	}
	public long getSystemTime() {
		return systemTime;
	}
	public void setSpecialFieldList(final List<SpecialFieldMessage> specialFieldList) {
		this.specialFieldList = specialFieldList;
	}
	public void setOperator(final boolean isOperator) {
		this.isOperator = isOperator;
	}
	public void setSystemTime(final long systemTime) {
		this.systemTime = systemTime;
	}
	/**
	 * systemTime takes part in equality, so two otherwise identical results built with different
	 * time values are unequal.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof SpecialFieldList)) return false;
		final SpecialFieldList other = (SpecialFieldList) o;
		if (!other.canEqual(this)) return false;
		final Object this$specialFieldList = this.getSpecialFieldList();
		final Object other$specialFieldList = other.getSpecialFieldList();
		if (this$specialFieldList == null ? other$specialFieldList != null : !this$specialFieldList.equals(other$specialFieldList)) return false;
		if (this.isOperator() != other.isOperator()) return false;
		if (this.getSystemTime() != other.getSystemTime()) return false;
		return true;
	}
	protected boolean canEqual(final Object other) {
		return other instanceof SpecialFieldList;
	}
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $specialFieldList = this.getSpecialFieldList();
		result = result * PRIME + ($specialFieldList == null ? 43 : $specialFieldList.hashCode());
		// A boolean adds 79 for true and 97 for false.
		result = result * PRIME + (this.isOperator() ? 79 : 97);
		// The long is folded by XORing its high 32 bits into its low 32 bits before the int cast.
		// For example, 4294967297 (2^32+1) gives 1 ^ 4294967297 = 4294967296, whose low 32 bits
		// are 0.
		final long $systemTime = this.getSystemTime();
		result = result * PRIME + (int) ($systemTime >>> 32 ^ $systemTime);
		return result;
	}
	@Override
	public String toString() {
		return "SpecialFieldList(specialFieldList=" + this.getSpecialFieldList() + ", isOperator=" + this.isOperator() + ", systemTime=" + this.getSystemTime() + ")";
	}
}
