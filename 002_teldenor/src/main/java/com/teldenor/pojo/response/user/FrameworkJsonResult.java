/*
 * Third-party result whose code is a String; compare it with
 * CodeEnums.OK_FRAMEWORK.getCode().toString().
 */
package com.teldenor.pojo.response.user;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 三方（支付）接口返回结果，code为字符串
 */
@Data
@NoArgsConstructor
public class FrameworkJsonResult<T> {

    private String code;

    private String msg;

    private T data;

    public FrameworkJsonResult(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * data is left null.
     */
    public static <T> FrameworkJsonResult<T> build(String code, String msg) {
        return new FrameworkJsonResult<>(code, msg);
    }
}
