/*
 * Builds a keyed signature from request parameters. getParameterMap keeps the first value of each
 * parameter in key-sorted order and drops "sign". getSignature joins the non-empty pairs, appends
 * the key and passes the string to MD5Util.encrypt32. getMd5Val chains the two.
 */
package com.teldenor.service.sms;

import com.hsrj.sign.util.MD5Util;

import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignUtil {


    private static Logger LOGGER = LoggerFactory.getLogger(SignUtil.class);
    public static String getMd5Val(Map<String, String[]> map, String password) {
        Map<String, String> parmMap = getParameterMap(map);
        return getSignature(parmMap, password);
    }

    public static String getSignature(Map<String, String> map, String password) {
        StringBuffer buffer = new StringBuffer();
        for (Map.Entry<String, String> en : map.entrySet()) {
            if (StringUtils.isNotEmpty(en.getValue())) {
                // Pairs follow the map's iteration order, so only a sorted map, such as the
                // TreeMap from getParameterMap, gives a stable string. For example, {a=1, b="",
                // c=3} with key k gives "a=1&c=3&key=k".
                buffer.append(en.getKey() + "=" + en.getValue()).append("&");
            }
        }
        buffer.append("key=").append(password);
        return MD5Util.encrypt32(buffer.toString());
    }


    public static Map<String, String> getParameterMap(Map<String, String[]> map) {
        Map<String, String> parmMap = new TreeMap<>();
        for (Map.Entry<String, String[]> en : map.entrySet()) {
            String[] values = en.getValue();
            parmMap.put(en.getKey(), values[0]);
            LOGGER.info("{} \t {}",en.getKey(),values[0]);
        }
        // Removing "sign" keeps any incoming signature out of the string that gets signed.
        parmMap.remove("sign");
        return parmMap;
    }

}
