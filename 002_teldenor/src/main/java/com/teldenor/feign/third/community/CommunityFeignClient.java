/*
 * Declares a Feign client that finds the community service by name and fetches a store's home-page
 * ad groups; CommunityFeignClientHystrix answers failures.
 */
package com.teldenor.feign.third.community;

import com.teldenor.pojo.common.JsonResult;
import com.teldenor.pojo.response.index.categoryandadv.AdsHomePageGroupVO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "community", fallback = CommunityFeignClientHystrix.class)
public interface CommunityFeignClient {

    /**
     * storeId travels as a request parameter, not in the body.
     */
    @PostMapping("/underline/mall/ad/list")
    JsonResult<AdsHomePageGroupVO> getAdLst(@RequestParam("storeId") Long storeId);

}
