/*
 * Helpers shared by controllers: reading the caller's user id from a header and turning validation
 * errors into a result.
 */
package com.teldenor.controller;

import com.teldenor.pojo.common.JsonResult;
import com.teldenor.pojo.enums.CodeEnums;

import javax.servlet.http.HttpServletRequest;

import org.springframework.validation.BindingResult;

/**
 * 控制层基类
 */
public class BaseController {

    /**
     * 获取 userId,header传递过来的
     */
    public String getUserId(HttpServletRequest request) {
        // HttpServletRequest.getHeader returns null when the header is absent.
        return request.getHeader("userId");
    }

    /**
     * 参数校验结果：无错误返回null，否则返回带第一条错误信息的参数错误结果
     */
    public <T> JsonResult<T> getJsonResult(BindingResult result) {
        if (!result.hasErrors()) {
            // Null means there are no errors; callers go on with the request.
            return null;
        }
        return JsonResult.build(CodeEnums.PARA_ERR.getCode(), result.getAllErrors().get(0).getDefaultMessage());
    }
}
