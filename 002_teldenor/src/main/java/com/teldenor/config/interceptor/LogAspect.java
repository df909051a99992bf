/*
 * Wraps every public controller method to log the request URI with its parameters before the call,
 * and the response with elapsed milliseconds after it. Before anything is logged, a trace id is
 * put into the SLF4J MDC: the traceId request header if present, otherwise a short random id. Both
 * log lines, and any logging inside the controller call, therefore carry that id. It is removed in
 * a finally block so the thread does not keep it for later work.
 */
package com.teldenor.config.interceptor;

import com.google.protobuf.Message;
import com.teldenor.utils.JsonUtils;

import java.util.Optional;
import java.util.UUID;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * @description: HTTP请求和返回日志切面
 **/
@Component
@Aspect
public class LogAspect {

    private static final Logger log = LoggerFactory.getLogger(LogAspect.class);
    /**
     * Matches public methods with any return type and arguments on any class in
     * com.teldenor.controller or its subpackages.
     */
    private static final String POINTCUT = "execution(public * com.teldenor.controller..*(..))";
    public static final String TRACE_ID = "traceId";

    //切点
    @Pointcut(POINTCUT)
    public void controllerPointCut() {
    }

    /**
     * 环绕通知
     */
    @Around("controllerPointCut()")
    public Object around(ProceedingJoinPoint point) throws Throwable {
        long start = System.currentTimeMillis();
        HttpServletRequest request = getRequest();
        // Set before the first log line so that the request entry already carries the id.
        MDC.put(TRACE_ID, getTraceId(request));
        String uri = request.getRequestURI();
        Object[] args = point.getArgs();
        String params = "";
        if (args != null && args.length > 0) {
            String method = request.getMethod();
            // For POST, PUT and DELETE only the first controller argument is serialized. For GET
            // the raw query string is logged, which is null when there is none. Other methods log
            // an empty string.
            if ("POST".equals(method) || "PUT".equals(method) || "DELETE".equals(method)) {
                params = printToJson(args[0]);
            } else if ("GET".equals(method)) {
                params = request.getQueryString();
            }
        }

        log.info("[{}], request:{}", uri, params);
        // If proceed throws, no response line is written and the exception propagates, but the
        // finally block still clears the trace id.
        try {
            Object response = point.proceed();
            log.info("[{}] [{} ms], response:{}", uri, (System.currentTimeMillis() - start), printToJson(response));
            return response;
        } finally {
            MDC.remove(TRACE_ID);
        }
    }

    private String printToJson(Object obj) {
        // Servlet request and response arguments are not serialized and are logged as null.
        if (obj instanceof ServletRequest || obj instanceof ServletResponse) {
            return null;
        }
        return obj instanceof Message ? JsonUtils.protobufToJson((Message) obj) : JsonUtils.objectToJson(obj);
    }

    private HttpServletRequest getRequest() {
        // currentRequestAttributes throws IllegalStateException when no request is bound to the
        // thread, so this advice only works for calls made while handling an HTTP request.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
        return attributes.getRequest();
    }

    private String getTraceId(HttpServletRequest request) {
        final String uuid = getTraceId();
        // The random id is generated even when the header is present, and a non-null header value
        // always wins over it.
        return Optional.ofNullable(request.getHeader(TRACE_ID)).orElse(uuid);
    }

    public static String getTraceId() {
        // The dash-free UUID has 32 hex characters, so cutting from index 26 keeps its last 6
        // characters as a short id.
        return UUID.randomUUID().toString().replace("-", "").substring(26);
    }
}
