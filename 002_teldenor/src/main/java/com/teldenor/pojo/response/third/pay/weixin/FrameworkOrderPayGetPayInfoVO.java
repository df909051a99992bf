/*
 * Holds six strings that together form a set of payment parameters handed to a client: time stamp,
 * package, signature, app id, sign type and nonce. Each field has a plain getter and setter and no
 * checks. equals, hashCode and toString all read the same six fields through the getters, in
 * declaration order. So two instances whose strings match, nulls included, are equal and hash
 * alike.
 */
package com.teldenor.pojo.response.third.pay.weixin;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value = "架构组--订单列表")
public class FrameworkOrderPayGetPayInfoVO implements Serializable {


    @ApiModelProperty(value = "时间戳")
    private String timeStamp;

    /**
     * Named packageStr because package is a reserved word in Java. It still maps to the package
     * value of the payment parameter set.
     */
    @ApiModelProperty(value = "数据包")
    private String packageStr;

    @ApiModelProperty(value = "签名串")
    private String paySign;

    @ApiModelProperty(value = "小程序ID")
    private String appId;

    @ApiModelProperty(value = "签名方式")
    private String signType;

    @ApiModelProperty(value = "随机串")
    private String nonceStr;

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getAppId() {
        return appId;
    }

    public String getSignType() {
        return signType;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setTimeStamp(final String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setPackageStr(final String packageStr) {
        this.packageStr = packageStr;
    }

    public void setPaySign(final String paySign) {
        this.paySign = paySign;
    }

    public void setAppId(final String appId) {
        this.appId = appId;
    }

    public void setSignType(final String signType) {
        this.signType = signType;
    }

    public void setNonceStr(final String nonceStr) {
        this.nonceStr = nonceStr;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FrameworkOrderPayGetPayInfoVO)) return false;
        final FrameworkOrderPayGetPayInfoVO other = (FrameworkOrderPayGetPayInfoVO) o;
        // Asking the other object whether it accepts this one keeps equals symmetric. A subclass
        // that overrides canEqual to reject this type will not compare equal to a plain instance,
        // even when every field matches.
        if (!other.canEqual(this)) return false;
        final Object this$timeStamp = this.getTimeStamp();
        final Object other$timeStamp = other.getTimeStamp();
        // Each field check treats two nulls as equal and a null against a non-null as unequal.
        // Only two non-null strings reach String.equals.
        if (this$timeStamp == null ? other$timeStamp != null : !this$timeStamp.equals(other$timeStamp)) return false;
        final Object this$packageStr = this.getPackageStr();
        final Object other$packageStr = other.getPackageStr();
        if (this$packageStr == null ? other$packageStr != null : !this$packageStr.equals(other$packageStr)) return false;
        final Object this$paySign = this.getPaySign();
        final Object other$paySign = other.getPaySign();
        if (this$paySign == null ? other$paySign != null : !this$paySign.equals(other$paySign)) return false;
        final Object this$appId = this.getAppId();
        final Object other$appId = other.getAppId();
        if (this$appId == null ? other$appId != null : !this$appId.equals(other$appId)) return false;
        final Object this$signType = this.getSignType();
        final Object other$signType = other.getSignType();
        if (this$signType == null ? other$signType != null : !this$signType.equals(other$signType)) return false;
        final Object this$nonceStr = this.getNonceStr();
        final Object other$nonceStr = other.getNonceStr();
        if (this$nonceStr == null ? other$nonceStr != null : !this$nonceStr.equals(other$nonceStr)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof FrameworkOrderPayGetPayInfoVO;
    }

    @Override
    public int hashCode() {
        // Folds each field into result as result * 59 plus that field's hash, and a null field
        // adds 43. For an instance with every field null, the first two steps give 1*59+43 = 102
        // and then 102*59+43 = 6061. Overflow simply wraps around in int arithmetic.
        final int PRIME = 59;
        int result = 1;
        final Object $timeStamp = this.getTimeStamp();
        result = result * PRIME + ($timeStamp == null ? 43 : $timeStamp.hashCode());
        final Object $packageStr = this.getPackageStr();
        result = result * PRIME + ($packageStr == null ? 43 : $packageStr.hashCode());
        final Object $paySign = this.getPaySign();
        result = result * PRIME + ($paySign == null ? 43 : $paySign.hashCode());
        final Object $appId = this.getAppId();
        result = result * PRIME + ($appId == null ? 43 : $appId.hashCode());
        final Object $signType = this.getSignType();
        result = result * PRIME + ($signType == null ? 43 : $signType.hashCode());
        final Object $nonceStr = this.getNonceStr();
        result = result * PRIME + ($nonceStr == null ? 43 : $nonceStr.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field by name, with a null shown as the text null, in the same order as
        // equals.
        return "FrameworkOrderPayGetPayInfoVO(timeStamp=" + this.getTimeStamp() + ", packageStr=" + this.getPackageStr() + ", paySign=" + this.getPaySign() + ", appId=" + this.getAppId() + ", signType=" + this.getSignType() + ", nonceStr=" + this.getNonceStr() + ")";
    }
}
