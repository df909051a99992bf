/*
 * Serializable pickup person, holding a name and a mobile number as plain strings without
 * validation.
 */
package com.teldenor.pojo.request.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("提货人")
public class TakeGoodsPeopleDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("提货人姓名")
    private String name;

    @ApiModelProperty("提货人手机号")
    private String mobile;
}
