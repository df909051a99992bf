/*
 * Holds a WeChat mini-program payment request for the Feign call, along with the fields inherited
 * from FrameworkSignDTO. Fields marked JsonIgnore cannot be read from a JSON body, so server code
 * has to set them.
 */
package com.teldenor.feign.third.pay.weixin;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.teldenor.pojo.request.user.FrameworkSignDTO;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 用于feign请求，生成签名方法需要
 */
@Data
public class FrameworkPayWeixinGetPayInfoQueryDTO extends FrameworkSignDTO {

    /**
     * NotBlank rejects null, empty and whitespace-only values when validation runs.
     */
    @NotBlank(message="交易单号必填")
    @ApiModelProperty(value = "交易单号")
    private String tradeNo;

    @ApiModelProperty(value = "支付类型",hidden = true)
    @JsonIgnore
    private String tradeType = "WEIXIN_XCX";  //默认微信支付使用

    @ApiModelProperty(value = "微信openid")
    private String openid;

    @ApiModelProperty(value = "团长ID")
    private String leaderId;

    @ApiModelProperty(value = "")
    private Integer goodGroup;

    @ApiModelProperty(value = "城市名称（商户名称）" ,hidden =true)
    @JsonIgnore
    private String title;

    @ApiModelProperty(value = "支付应用ID",hidden =true)
    @JsonIgnore
    private String developerId;

    @ApiModelProperty(value = "1-普通商品；2-秒杀商品；3-新人专属；4-团长专属")
    private Integer goodType; // 1-普通商品；2-秒杀商品；3-新人专属；4-团长专属

    @ApiModelProperty(value = "订单id")
    private String orderId;

    /**
     * Hidden only in Swagger, not JsonIgnored, so a JSON body can still set attach and appType.
     */
    @ApiModelProperty(value = "附件信息",hidden =true )
    private String attach;

    @ApiModelProperty(value = "回调地址")
    private String returnUrl;

    @ApiModelProperty(value = "appType",hidden = true)
    private Integer appType;

}
