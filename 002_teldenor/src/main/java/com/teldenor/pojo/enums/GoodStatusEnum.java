/*
 * Maps four status codes (0, 1, -1, -2) to constants with display messages, and each static lookup
 * scans values() in declaration order comparing codes.
 */
package com.teldenor.pojo.enums;

/**
 * 商品状态
 */
public enum GoodStatusEnum {

    CHECK(0,"待审核"),
    UP(1,"上架"),
    DOWN(-1,"下架"),
    FROZEN(-2,"冻结");

    private int code;
    private String msg;

    GoodStatusEnum(Integer code,String msg){
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static String getMsgByCode(Integer code) {
        for(GoodStatusEnum val : values()){
            // The Integer unboxes here, so a null argument throws NullPointerException, and a code
            // with no match, such as 2, ends in null.
            if(val.getCode() == code){
                return val.getMsg();
            }
        }
        return null;
    }
    /**
     * This is the same scan as getMsgByCode but returns the constant, so -2 gives FROZEN.
     */
    public static GoodStatusEnum getEnumByCode(Integer code) {
        for(GoodStatusEnum val : values()){
            if(val.getCode() == code){
                return val;
            }
        }
        return null;
    }

    public static boolean checkCode(Integer code){
        if(code==null){
            return false;
        }
        for(GoodStatusEnum v : GoodStatusEnum.values()){
            if(code==v.getCode()){
                return true;
            }
        }
        return false;
    }

}
