/*
 * Maps app types to numeric codes 1 to 3 with labels; no method maps a code back to a constant.
 */
package com.teldenor.pojo.enums;

/**
 * 应用类型（请求头 appType）
 */
public enum AppTypeEnum {

    MINI_PARCEL(1, "直邮小程序"),
    HSRJ_APP_PARCEL(2, "APP直邮"),
    MINI_COMMUNITY(3, "社区团购小程序");

    private Integer code;
    private String msg;

    AppTypeEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
