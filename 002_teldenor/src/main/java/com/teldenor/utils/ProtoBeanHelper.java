/*
 * Delegates protobuf-to-JSON conversion to JsonUtils, returning null for a null message.
 */
package com.teldenor.utils;

import com.google.protobuf.Message;

public class ProtoBeanHelper {

    public static String objectToJson(Message message) {
        return JsonUtils.protobufToJson(message);
    }
}
