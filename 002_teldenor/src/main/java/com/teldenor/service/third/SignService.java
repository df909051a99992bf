/*
 * Signs request parameters with the configured private key through SignUtil.sign, always including
 * an appId entry. Maps and beans are reduced to sorted string maps without empty values before
 * signing. dtoSetSign also strips "sign" and caller-chosen keys, then writes the result back to
 * the DTO.
 */
package com.teldenor.service.third;

import cn.hutool.core.bean.BeanUtil;

import com.hsrj.sign.util.SignUtil;
import com.teldenor.pojo.request.user.FrameworkSignDTO;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
@Data
public class SignService {

    @Value("${community.privateKey}")
    private String privateKey;

    @Value("${community.appid}")
    private String appId;

    /**
     * This writes the configured appId into the caller's map, replacing any appId already there,
     * so the map must be mutable.
     */
    public String sign(Map<String, String> params) {
        params.put("appId", appId);
        return SignUtil.sign(params, privateKey);
    }

    /**
     * Prints a sample signature for a fixed parameter set that uses a placeholder id and key.
     */
    public static void main(String[] args) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", "YOUR_APP_ID");
        map.put("payBeginTime", "2019-05-14 13:53:35");
        map.put("pageSize", "100");
        map.put("pageNum", "1");
        map.put("payStatus", "1");
        String sign = SignUtil.sign(map, "YOUR_PRIVATE_KEY");
        System.out.println(sign);
    }

    public String sign(Object dto) {
        Map<String, String> signMap = new TreeMap<>();
        // beanToMap skips null bean properties. The remaining values become strings, and those
        // that render as "" are left out of the TreeMap.
        Map<String, Object> map = BeanUtil.beanToMap(dto, false, true);
        for (java.util.Map.Entry<String, Object> m : map.entrySet()) {
            signMap.put(m.getKey(), String.valueOf(m.getValue()));//如果参数值为空 不参与签名
            if (StringUtils.isEmpty(String.valueOf(m.getValue()))) {
                signMap.remove(m.getKey());
            }
        }
        // The configured appId replaces any appId property of the bean.
        signMap.put("appId", appId);
        return SignUtil.sign(signMap, privateKey);
    }

    /**
     * Signs only the app id passed in, not the configured one.
     */
    public String signAppId(String appId) {
        Map<String, String> signMap = new TreeMap<>();
        signMap.put("appId", appId);
        return SignUtil.sign(signMap, privateKey);
    }


    public void dtoSetSign(FrameworkSignDTO dto, Map<String, String> removeKey) {
        Map<String, String> signMap = new TreeMap<>();
        Map<String, Object> map = BeanUtil.beanToMap(dto, false, true);
        if (map.containsKey("sign")) {
            map.remove("sign");
        }
        if (removeKey != null) {
            // Only the keys of removeKey are used, and its values are ignored.
            for (String key : removeKey.keySet()) {
                if (map.containsKey(key)) {
                    map.remove(key);
                }
            }
        }
        for (java.util.Map.Entry<String, Object> m : map.entrySet()) {
            if (StringUtils.isNotEmpty(String.valueOf(m.getValue()))) {
                signMap.put(m.getKey(), String.valueOf(m.getValue()));
            }
        }
        // signMap is a Map<String, String>, so this calls sign(Map), which adds the configured
        // appId before signing.
        String sign = sign(signMap);
        dto.setSign(sign);
    }
}
