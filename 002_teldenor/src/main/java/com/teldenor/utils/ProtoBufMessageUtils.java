/*
 * Converts a protobuf message to a view class by printing it to JSON and parsing that with
 * fastjson. Fields the message never set still appear with their defaults.
 */
package com.teldenor.utils;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.util.JsonFormat;

public class ProtoBufMessageUtils {

    /**
     * 带默认值输出，未赋值的数字读作 0 而不是 null
     */
    private static final JsonFormat.Printer PRINTER = JsonFormat.printer().includingDefaultValueFields();

    /**
     * protobuf 消息经 JSON 转为视图对象，视图中没有的字段（如 status、msg）忽略
     */
    public static <T> T MessageConvert(Message message, Class<T> clazz) {
        try {
            // The JSON text is an intermediate form only, so field names must match between the
            // printed message and the target class.
            return JSON.parseObject(PRINTER.print(message), clazz);
        } catch (InvalidProtocolBufferException e) {
            // The cause is kept, so the stack trace still shows the protobuf error.
            throw new IllegalArgumentException("protobuf转json失败: " + e.getMessage(), e);
        }
    }
}
