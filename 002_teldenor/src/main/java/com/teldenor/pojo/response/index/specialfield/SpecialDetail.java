/*
 * Describes one floor of a special topic page. It records the floor's position, whether it shows
 * an image or products, mini program and H5 links, a product display style, and its products as
 * SpuContent entries. equals and hashCode cover all eight fields.
 */
package com.teldenor.pojo.response.index.specialfield;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class SpecialDetail {
	@ApiModelProperty("id")
	private String id;
	/**
	 * Primitive, so an unset sort reads as 0 rather than null and cannot be told apart from an
	 * explicit 0.
	 */
	@ApiModelProperty("排序")
	private int sort;
	/**
	 * Defaults to 0 when never set, which matches neither documented code 1 nor 2; nothing here
	 * rejects it.
	 */
	@ApiModelProperty("楼层类型 1：图片 2：商品")
	private int type;
	@ApiModelProperty("图片")
	private String image;
	@ApiModelProperty("小程序链接")
	private String link;
	/**
	 * Has the same 0 default as type; the documented codes are 1, 2 and 3.
	 */
	@ApiModelProperty("商品展示样式 1：一行一个 2：左图右文 3：一行两个")
	private int showstyle;
	@ApiModelProperty("h5链接")
	private String h5link;
	/**
	 * The setter stores the caller's list by reference, so later changes to that list show through
	 * this object and alter its equals and hashCode.
	 */
	@ApiModelProperty("商品列表")
	private List<SpuContent> spuList;
	public String getId() {
		return id;
	}
	public int getSort() {
		return sort;
	}
	public int getType() {
		return type;
	}
	public String getImage() {
		return image;
	}
	public String getLink() {
		return link;
	}
	public int getShowstyle() {
		return showstyle;
	}
	public String getH5link() {
		return h5link;
	}
	public List<SpuContent> getSpuList() {
		return spuList;
	}
	public void setId(final String id) {
		this.id = id;
	}
	public void setSort(final int sort) {
		this.sort = sort;
	}
	public void setType(final int type) {
		this.type = type;
	}
	public void setImage(final String image) {
		this.image = image;
	}
	public void setLink(final String link) {
		this.link = link;
	}
	public void setShowstyle(final int showstyle) {
		this.showstyle = showstyle;
	}
	public void setH5link(final String h5link) {
		this.h5link = h5link;
	}
	public void setSpuList(final List<SpuContent> spuList) {
		this.spuList = spuList;
	}
	/**
	 * Primitive fields compare with != and the rest with equals, with null matching only null.
	 * spuList follows List.equals, element by element in order, so the same products in another
	 * order are unequal.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof SpecialDetail)) return false;
		final SpecialDetail other = (SpecialDetail) o;
		if (!other.canEqual(this)) return false;
		final Object this$id = this.getId();
		final Object other$id = other.getId();
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
		if (this.getSort() != other.getSort()) return false;
		if (this.getType() != other.getType()) return false;
		final Object this$image = this.getImage();
		final Object other$image = other.getImage();
		if (this$image == null ? other$image != null : !this$image.equals(other$image)) return false;
		final Object this$link = this.getLink();
		final Object other$link = other.getLink();
		if (this$link == null ? other$link != null : !this$link.equals(other$link)) return false;
		if (this.getShowstyle() != other.getShowstyle()) return false;
		final Object this$h5link = this.getH5link();
		final Object other$h5link = other.getH5link();
		if (this$h5link == null ? other$h5link != null : !this$h5link.equals(other$h5link)) return false;
		final Object this$spuList = this.getSpuList();
		final Object other$spuList = other.getSpuList();
		if (this$spuList == null ? other$spuList != null : !this$spuList.equals(other$spuList)) return false;
		return true;
	}
	protected boolean canEqual(final Object other) {
		return other instanceof SpecialDetail;
	}
	/**
	 * sort, type and showstyle are added directly, with no 43 substitute. With every reference
	 * null and all three ints 0, the first two steps give 1*59+43 = 102 and then 102*59+0 = 6018.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $id = this.getId();
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		result = result * PRIME + this.getSort();
		result = result * PRIME + this.getType();
		final Object $image = this.getImage();
		result = result * PRIME + ($image == null ? 43 : $image.hashCode());
		final Object $link = this.getLink();
		result = result * PRIME + ($link == null ? 43 : $link.hashCode());
		result = result * PRIME + this.getShowstyle();
		final Object $h5link = this.getH5link();
		result = result * PRIME + ($h5link == null ? 43 : $h5link.hashCode());
		final Object $spuList = this.getSpuList();
		result = result * PRIME + ($spuList == null ? 43 : $spuList.hashCode());
		return result;
	}
	@Override
	public String toString() {
		return "SpecialDetail(id=" + this.getId() + ", sort=" + this.getSort() + ", type=" + this.getType() + ", image=" + this.getImage() + ", link=" + this.getLink() + ", showstyle=" + this.getShowstyle() + ", h5link=" + this.getH5link() + ", spuList=" + this.getSpuList() + ")";
	}
}
