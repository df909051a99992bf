/*
 * Turns objects into JSON strings for log output. Plain objects go through fastjson. Protobuf
 * messages go through a compact JsonFormat printer, with a null message giving null and a print
 * failure falling back to the message's text form.
 */
package com.teldenor.utils;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.util.JsonFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日志用的 JSON 输出
 */
public class JsonUtils {

    private static final Logger log = LoggerFactory.getLogger(JsonUtils.class);

    /**
     * Built once and shared by every call. It prints without insignificant whitespace, so each
     * message fits on one log line.
     */
    private static final JsonFormat.Printer PRINTER = JsonFormat.printer().omittingInsignificantWhitespace();

    public static String objectToJson(Object obj) {
        return JSON.toJSONString(obj);
    }

    /**
     * protobuf 消息转 JSON，转换失败时返回消息的文本格式
     */
    public static String protobufToJson(Message message) {
        if (message == null) {
            return null;
        }
        try {
            return PRINTER.print(message);
        } catch (InvalidProtocolBufferException e) {
            log.warn("protobuf转json失败:{}", e.getMessage());
            // The failure is logged at warn level and the caller still gets readable text instead
            // of an exception.
            return message.toString();
        }
    }
}
