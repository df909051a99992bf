/*
 * Checks SignUtil.getMd5Val: keys are sorted, empty values and "sign" are dropped, and each array
 * gives its first value. The pairs are joined with "&", "&key=" plus the key is appended, and the
 * result is MD5 hex.
 */
package com.teldenor.service.sms;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class SignUtilTest {

    @Test
    void md5OfSortedNonEmptyParamsWithoutSignPlusKey() {
        Map<String, String[]> params = new HashMap<>();
        // Only the first element counts, so "ignored" never reaches the signed string.
        params.put("mobile", new String[]{"13800000000", "ignored"});
        params.put("content", new String[]{"hi"});
        params.put("empty", new String[]{""});
        params.put("sign", new String[]{"abc"});

        assertThat(SignUtil.getMd5Val(params, "pwd"))
                .isEqualTo(DigestUtils.md5Hex("content=hi&mobile=13800000000&key=pwd"));
    }
}
