/*
 * Single normal status; the code is stored as int although the constructor takes an Integer.
 */
package com.teldenor.pojo.enums;

/**
 * 团长状态
 */
public enum HeadStatusEnums {

    NORMAL(1, "正常");

    private int code;
    private String msg;

    HeadStatusEnums(Integer code, String msg) {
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
