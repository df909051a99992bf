/*
 * Single downgrade status; the constructor takes Integer but stores int, so a null code would fail
 * on unboxing.
 */
package com.teldenor.pojo.enums;

/**
 * 团长降级状态
 */
public enum HeadDowngradeEnums {

    DOWNGRADE(1, "已降级");

    private int code;
    private String msg;

    HeadDowngradeEnums(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
