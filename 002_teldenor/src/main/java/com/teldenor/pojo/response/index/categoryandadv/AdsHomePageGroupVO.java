/*
 * Serializable wrapper around a list of AdDTO taken from the request package.
 */
package com.teldenor.pojo.response.index.categoryandadv;

import com.teldenor.pojo.request.malls.AdDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel("首页广告")
public class AdsHomePageGroupVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("广告列表")
    private List<AdDTO> adList;
}
