/*
 * Generic response envelope of status, message and data, with factories filled from CodeEnums and
 * an unwrapping getter that turns failure into an exception.
 */
package com.teldenor.pojo.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.teldenor.config.exception.ApiException;
import com.teldenor.pojo.enums.CodeEnums;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 接口统一返回结果
 */
@Data
@NoArgsConstructor
public class JsonResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("状态码")
    private Integer status;

    @ApiModelProperty("提示信息")
    private String msg;

    @ApiModelProperty("数据")
    private T data;

    public JsonResult(Integer status, String msg, T data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    public static <T> JsonResult<T> ok(T data) {
        return new JsonResult<>(CodeEnums.SUCCESS.getCode(), CodeEnums.SUCCESS.getMsg(), data);
    }

    public static <T> JsonResult<T> build(CodeEnums codeEnums) {
        // Data stays null in both build variants; only ok carries data.
        return new JsonResult<>(codeEnums.getCode(), codeEnums.getMsg(), null);
    }

    public static <T> JsonResult<T> build(Integer status, String msg) {
        return new JsonResult<>(status, msg, null);
    }

    /**
     * 成功时返回data，否则抛出带本结果状态码和提示信息的ApiException。不参与JSON序列化。
     */
    @JsonIgnore
    @JSONField(serialize = false)
    public T getDataSuc() {
        // Uses equals on Integer, so a null status counts as failure and the thrown ApiException
        // then has a null code.
        if (CodeEnums.SUCCESS.getCode().equals(status)) {
            return data;
        }
        throw new ApiException(status, msg);
    }
}
