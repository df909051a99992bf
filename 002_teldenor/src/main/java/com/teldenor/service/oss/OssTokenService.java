/*
 * Issues browser direct-upload credentials for the OSS bucket and reads OSS-hosted content.
 * getWebToken builds a client from the constant credentials, writes a POST policy that limits file
 * size and key prefix, signs it, and packs the Base64 policy, signature, folder, host and expiry
 * into the view object. The client is shut down in the finally block, whether the token is
 * returned or null is returned after an error. getDetailOss is independent: it fetches a URL's
 * body as UTF-8 text with Hutool's HTTP GET.
 */
package com.teldenor.service.oss;

import cn.hutool.core.util.CharsetUtil;
import cn.hutool.http.HttpUtil;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.common.utils.BinaryUtil;
import com.aliyun.oss.model.MatchMode;
import com.aliyun.oss.model.PolicyConditions;
import com.teldenor.constant.oss.OSSClientConstants;
import com.teldenor.pojo.response.oss.WebAppOSSTokenVO;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class OssTokenService {

    private static final Logger log = LoggerFactory.getLogger(OssTokenService.class);

    //凭证有效期(秒)
    private static final long EXPIRE_SECONDS = 300;
    //单个文件上限 1G
    private static final long MAX_CONTENT_LENGTH = 1024L * 1024 * 1024;

    /**
     * 浏览器直传凭证，本地计算上传策略和签名，失败返回 null
     */
    public WebAppOSSTokenVO getWebToken() {
        String dir = OSSClientConstants.UNDER_LINE_FOLDER;
        // Virtual-hosted style address, bucket name followed by the endpoint, which the browser
        // posts the upload to.
        String host = "https://" + OSSClientConstants.BACKET_NAME + "." + OSSClientConstants.ENDPOINT;
        OSS client = new OSSClientBuilder().build(OSSClientConstants.ENDPOINT,
                OSSClientConstants.ACCESS_KEY_ID, OSSClientConstants.ACCESS_KEY_SECRET);
        try {
            // Milliseconds, now plus 300 seconds. It is used both as the policy expiration date
            // and, divided by 1000, as the returned expire.
            long expireEndTime = System.currentTimeMillis() + EXPIRE_SECONDS * 1000;
            PolicyConditions conditions = new PolicyConditions();
            conditions.addConditionItem(PolicyConditions.COND_CONTENT_LENGTH_RANGE, 0, MAX_CONTENT_LENGTH);
            // Uploaded object keys must begin with the folder, so the credential cannot write
            // outside it.
            conditions.addConditionItem(MatchMode.StartWith, PolicyConditions.COND_KEY, dir);
            String postPolicy = client.generatePostPolicy(new Date(expireEndTime), conditions);
            // The browser receives the policy as Base64. OssTokenServiceTest checks that the
            // signature equals HMAC-SHA1 of this Base64 text under the secret.
            String encodedPolicy = BinaryUtil.toBase64String(postPolicy.getBytes(StandardCharsets.UTF_8));

            WebAppOSSTokenVO vo = new WebAppOSSTokenVO();
            vo.setAccessId(OSSClientConstants.ACCESS_KEY_ID);
            vo.setPolicy(encodedPolicy);
            vo.setSignature(client.calculatePostSignature(postPolicy));
            vo.setDir(dir);
            vo.setHost(host);
            // Epoch seconds, e.g. 1700000300000 ms becomes 1700000300.
            vo.setExpire(expireEndTime / 1000);
            return vo;
        } catch (Exception e) {
            log.error("获取OSS上传凭证失败", e);
            return null;
        } finally {
            // Runs on both the success and the failure path, so each call releases the client it
            // built.
            client.shutdown();
        }
    }

    /**
     * 读取 OSS 地址上存放的内容(商品详情)
     */
    public String getDetailOss(String html) {
        // Network or HTTP errors from HttpUtil are not caught here and propagate to the caller.
        return HttpUtil.get(html, CharsetUtil.CHARSET_UTF_8);
    }
}
