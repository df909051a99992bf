/*
 * Status codes of the settlement interface: 0 for success and -1 for failure, unlike the 200 of
 * CodeEnums.SUCCESS.
 */
package com.teldenor.pojo.enums;

/**
 * 中台结算接口返回码
 */
public enum PlatformStatusCodeEnum {

    SUCCESS(0, "成功"),
    FAILED(-1, "失败");

    private Integer code;
    private String msg;

    PlatformStatusCodeEnum(Integer code, String msg) {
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
