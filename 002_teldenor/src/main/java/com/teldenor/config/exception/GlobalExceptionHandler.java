/*
 * Turns any exception that escapes a controller into a JsonResult body with a status and a
 * message. An ApiException keeps its own code and message. Request-validation and
 * missing-parameter failures both map to PARA_ERR, and anything else maps to SYSTEM_ERR. Every
 * branch also clears the optional LogProxyContext per-thread state. That keeps data from a failed
 * request off the thread when it handles its next request.
 */
package com.teldenor.config.exception;

import com.teldenor.pojo.common.JsonResult;
import com.teldenor.pojo.enums.CodeEnums;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
@ResponseBody
public class GlobalExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    /**
     * Not required because LogProxyContext is only registered when hsxd.enableSimpleLog is true.
     * Otherwise this stays null, which is why each branch checks it.
     */
    @Autowired(required = false)
    private LogProxyContext context;

    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    public JsonResult errorHandler(HttpServletRequest req, Exception ex){
        // Built once up front so every branch can log the full trace; the client only gets the
        // code and message.
        String errorStack = ExceptionUtils.getFullStackTrace(ex);
        JsonResult baseRes = new JsonResult();
        if(ex instanceof ApiException){
            ApiException ae = (ApiException)ex;
            baseRes.setStatus(ae.getCode());
            baseRes.setMsg(ae.getErrMsg());
            // Expected failures log at warn; only the final branch logs at error.
            log.warn(errorStack);
            if(context != null){
                context.clearAll();
            }
            return baseRes;
        }else if(ex instanceof MethodArgumentNotValidException){
            // Field-level validation detail is not returned to the client and appears only in the
            // logged stack trace.
            baseRes.setStatus(CodeEnums.PARA_ERR.getCode());
            baseRes.setMsg(CodeEnums.PARA_ERR.getMsg());
            log.warn(errorStack);
            if(context != null){
                context.clearAll();
            }
            return baseRes;
        }else if(ex instanceof MissingServletRequestParameterException){
            baseRes.setStatus(CodeEnums.PARA_ERR.getCode());
            baseRes.setMsg(CodeEnums.PARA_ERR.getMsg());
            if(context != null){
                context.clearAll();
            }
            log.warn(errorStack);
            return baseRes;
        }else {
            if(context != null){
                context.clearAll();
            }
            log.error(errorStack);
            baseRes.setStatus(CodeEnums.SYSTEM_ERR.getCode());
            baseRes.setMsg(CodeEnums.SYSTEM_ERR.getMsg());
            return baseRes;
        }
    }
}
