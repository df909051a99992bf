/*
 * Response codes with messages: HTTP-like 2xx, 4xx and 5xx values, a 6xx group and a 7xx group.
 */
package com.teldenor.pojo.enums;

/**
 * 接口返回码
 */
public enum CodeEnums {

    SUCCESS(200, "成功"),
    PARA_ERR(400, "参数错误"),
    RECORD_NOT_EXIST(404, "记录不存在"),
    ERROR(500, "操作失败"),
    SYSTEM_ERR(501, "系统异常，请稍后再试"),
    SERVICE_BUSY(502, "服务繁忙，请稍后再试"),
    SERVICE_DOWN(504, "服务不可用，请稍后再试"),
    PLATFORM_SERVICE_DOWN(600, "中台服务不可用，请稍后再试"),
    PLATFORM_SERVICE_SYS_BIZ_ERR(601, "中台业务处理失败"),
    /**
     * 结算/支付接口的成功码；支付接口以字符串返回，比较时用 toString()
     */
    OK_FRAMEWORK(0, "成功"),
    ERR_FRAMEWORK(700, "第三方接口处理失败"),
    SERVICE_DOWN_FRAMEWORK(701, "第三方接口不可用，请稍后再试");

    /**
     * Codes are Integer objects, so compare them with equals, as JsonResult.getDataSuc does.
     */
    private Integer code;
    private String msg;

    CodeEnums(Integer code, String msg) {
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
