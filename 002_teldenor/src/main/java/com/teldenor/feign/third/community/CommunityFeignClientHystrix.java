/*
 * Stands in for CommunityFeignClient when the call fails: it logs and returns a SERVICE_DOWN
 * result with null data.
 */
package com.teldenor.feign.third.community;

import com.teldenor.pojo.common.JsonResult;
import com.teldenor.pojo.enums.CodeEnums;
import com.teldenor.pojo.response.index.categoryandadv.AdsHomePageGroupVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CommunityFeignClientHystrix implements CommunityFeignClient {

    private static final Logger log = LoggerFactory.getLogger(CommunityFeignClientHystrix.class);
    /**
     * As a plain fallback, not a factory, it never receives the failure cause, so the log cannot
     * say why the call failed.
     */
    @Override
    public JsonResult<AdsHomePageGroupVO> getAdLst(Long storeId) {
        log.info("=======getAdLst 服务异常====");
        return new JsonResult<>(CodeEnums.SERVICE_DOWN.getCode(),CodeEnums.SERVICE_DOWN.getMsg(),null);

    }

}
