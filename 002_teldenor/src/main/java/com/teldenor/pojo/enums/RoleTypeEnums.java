/*
 * Role types whose codes are the distinct powers of two 1 to 16, so several roles fit into one int
 * as separate bits.
 */
package com.teldenor.pojo.enums;

/**
 * 角色类型
 */
public enum RoleTypeEnums {

    OPERATOR(1, "运营商"),
    GROUOP_LEADER(2, "团长"),
    MEMBER(4, "会员"),
    GUSET(8, "游客"),
    DOWNGRADE_LEADER(16, "降级团长");

    private Integer code;
    private String msg;

    RoleTypeEnums(Integer code, String msg) {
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
