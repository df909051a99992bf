/*
 * Unchecked business exception that carries a numeric code; its message is passed to super as
 * well, so getMessage and getErrMsg return the same text.
 */
package com.teldenor.config.exception;

/**
 * 业务异常，由全局异常处理返回其状态码和提示信息
 */
public class ApiException extends RuntimeException {

    private final Integer code;
    private final String errMsg;

    public ApiException(Integer code, String errMsg) {
        super(errMsg);
        this.code = code;
        this.errMsg = errMsg;
    }

    public Integer getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
