/*
 * Carries one advertisement entry as a serializable bean, with each field documented for Swagger
 * by its annotation. It has getters, setters and value-based equals, hashCode and toString over
 * all twelve fields. equals and hashCode read every field through its getter, so two instances
 * with the same values compare equal and hash alike. Changing any field through a setter while the
 * object sits in a hash-based collection changes its hash, so the collection may no longer find
 * it.
 */
package com.teldenor.pojo.request.malls;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("广告")
public class AdDTO implements java.io.Serializable {

    @ApiModelProperty("广告ID")
    private String adId;

    @ApiModelProperty("广告标题")
    private String title;

    /**
     * Primitive int, so an instance that never gets setType reads 0 here, and equals treats that 0
     * like any other value.
     */
    @ApiModelProperty("广告分类")
    private int type;

    /**
     * The annotation names 1 and 2 as link types, but nothing in this class checks the range, and
     * an unset value reads 0.
     */
    @ApiModelProperty("跳转类型（1:小程序内部链接；2:H5外部链接）")
    private int linkType;

    @ApiModelProperty("广告图片")
    private String image;

    @ApiModelProperty("小程序链接")
    private String miniLink;

    @ApiModelProperty("公众号链接")
    private String publicLink;

    /**
     * Documented as 0 or 1 but stored as a plain int with no check; its default of 0 matches the
     * documented not-shown value.
     */
    @ApiModelProperty("是否显示（0：不显示；1：显示）")
    private int isShow;

    /**
     * Primitive like type, so an unset sort reads 0 and cannot be told apart from an explicit 0.
     */
    @ApiModelProperty("排序")
    private int sort;

    @ApiModelProperty("商户Id")
    private Long storeId;

    /**
     * Start and end are boxed Long, so null means unset, unlike the int fields; no ordering
     * between the two is checked here.
     */
    @ApiModelProperty("开始时间")
    private Long startTime;

    @ApiModelProperty("结束时间")
    private Long endTime;

    public String getAdId() {
        return adId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getImage() {
        return image;
    }

    public String getMiniLink() {
        return miniLink;
    }

    public String getPublicLink() {
        return publicLink;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getSort() {
        return sort;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setAdId(final String adId) {
        this.adId = adId;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setLinkType(final int linkType) {
        this.linkType = linkType;
    }

    public void setImage(final String image) {
        this.image = image;
    }

    public void setMiniLink(final String miniLink) {
        this.miniLink = miniLink;
    }

    public void setPublicLink(final String publicLink) {
        this.publicLink = publicLink;
    }

    public void setIsShow(final int isShow) {
        this.isShow = isShow;
    }

    public void setSort(final int sort) {
        this.sort = sort;
    }

    public void setStoreId(final Long storeId) {
        this.storeId = storeId;
    }

    public void setStartTime(final Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(final Long endTime) {
        this.endTime = endTime;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch. Object
     * fields are compared null-safely, so two nulls match but null against a value does not, and
     * int fields use ==. Calling other.canEqual(this) keeps the check symmetric when a subclass
     * overrides canEqual.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AdDTO)) return false;
        final AdDTO other = (AdDTO) o;
        if (!other.canEqual(this)) return false;
        final Object this$adId = this.getAdId();
        final Object other$adId = other.getAdId();
        if (this$adId == null ? other$adId != null : !this$adId.equals(other$adId)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        if (this.getType() != other.getType()) return false;
        if (this.getLinkType() != other.getLinkType()) return false;
        final Object this$image = this.getImage();
        final Object other$image = other.getImage();
        if (this$image == null ? other$image != null : !this$image.equals(other$image)) return false;
        final Object this$miniLink = this.getMiniLink();
        final Object other$miniLink = other.getMiniLink();
        if (this$miniLink == null ? other$miniLink != null : !this$miniLink.equals(other$miniLink)) return false;
        final Object this$publicLink = this.getPublicLink();
        final Object other$publicLink = other.getPublicLink();
        if (this$publicLink == null ? other$publicLink != null : !this$publicLink.equals(other$publicLink))
            return false;
        if (this.getIsShow() != other.getIsShow()) return false;
        if (this.getSort() != other.getSort()) return false;
        final Object this$storeId = this.getStoreId();
        final Object other$storeId = other.getStoreId();
        if (this$storeId == null ? other$storeId != null : !this$storeId.equals(other$storeId)) return false;
        final Object this$startTime = this.getStartTime();
        final Object other$startTime = other.getStartTime();
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) return false;
        final Object this$endTime = this.getEndTime();
        final Object other$endTime = other.getEndTime();
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) return false;
        return true;
    }

    /**
     * Hook for subclasses: a subclass that overrides this to accept only its own type will refuse
     * equality with a plain AdDTO from both sides.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AdDTO;
    }

    /**
     * Folds each field in the same order as equals as result = result * 59 + part, using 43 for a
     * null object field and the raw value for int fields, so equal objects get equal hashes. With
     * adId null, the first step gives 1 * 59 + 43 = 102. Later steps overflow and wrap as ordinary
     * int arithmetic.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $adId = this.getAdId();
        result = result * PRIME + ($adId == null ? 43 : $adId.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        result = result * PRIME + this.getType();
        result = result * PRIME + this.getLinkType();
        final Object $image = this.getImage();
        result = result * PRIME + ($image == null ? 43 : $image.hashCode());
        final Object $miniLink = this.getMiniLink();
        result = result * PRIME + ($miniLink == null ? 43 : $miniLink.hashCode());
        final Object $publicLink = this.getPublicLink();
        result = result * PRIME + ($publicLink == null ? 43 : $publicLink.hashCode());
        result = result * PRIME + this.getIsShow();
        result = result * PRIME + this.getSort();
        final Object $storeId = this.getStoreId();
        result = result * PRIME + ($storeId == null ? 43 : $storeId.hashCode());
        final Object $startTime = this.getStartTime();
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        final Object $endTime = this.getEndTime();
        result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
        return result;
    }

    /**
     * Prints every field by name through its getter; null fields print as the word null.
     */
    @Override
    public String toString() {
        return "AdDTO(adId=" + this.getAdId() + ", title=" + this.getTitle() + ", type=" + this.getType() + ", linkType=" + this.getLinkType() + ", image=" + this.getImage() + ", miniLink=" + this.getMiniLink() + ", publicLink=" + this.getPublicLink() + ", isShow=" + this.getIsShow() + ", sort=" + this.getSort() + ", storeId=" + this.getStoreId() + ", startTime=" + this.getStartTime() + ", endTime=" + this.getEndTime() + ")";
    }
}
