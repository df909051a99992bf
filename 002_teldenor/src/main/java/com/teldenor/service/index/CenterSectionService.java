/*
 * Requests the center section for the ZY goods group from the product service and logs how long
 * the remote call took. A successful response is converted into a CenterSectionVO and wrapped with
 * JsonResult.ok. Anything else becomes a PLATFORM_SERVICE_SYS_BIZ_ERR result.
 */
package com.teldenor.service.index;

import com.hs.productservice.api.proto.centerSection.CenterSection;
import com.teldenor.feign.third.product.GoodParcelPlatformFeign;
import com.teldenor.pojo.common.JsonResult;
import com.teldenor.pojo.enums.CodeEnums;
import com.teldenor.pojo.response.index.centersection.CenterSectionVO;
import com.teldenor.utils.ProtoBufMessageUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CenterSectionService {

    private static final Logger log = LoggerFactory.getLogger(CenterSectionService.class);

    @Autowired
    GoodParcelPlatformFeign goodParcelPlatformFeign;


    public JsonResult<CenterSectionVO> getCenterSection() {
        CenterSection.GetCenterSectionRequest.Builder builder = CenterSection.GetCenterSectionRequest.newBuilder();
        builder.setGroup(ShopService.GOOD_GROUP_ZY);
        // Timing starts here, so the logged milliseconds cover only the Feign call and not the
        // request building or the conversion.
        long startTime = System.currentTimeMillis();
        CenterSection.GetCenterSectionResponse response = goodParcelPlatformFeign.getCenterSection(builder.build());
        log.info("===getCenterSection 用时=" + (System.currentTimeMillis() - startTime)+ "ms");

        // Only a non-null response with status 200 is converted to the view. Any other status
        // returns a business error carrying the upstream message; a null response, a fixed one.
        if (response != null && response.getStatus() == CodeEnums.SUCCESS.getCode()) {
            // ProtoBufMessageUtils maps the whole response message onto the view class.
            CenterSectionVO centerSectionVO = ProtoBufMessageUtils.MessageConvert(response,CenterSectionVO.class);
            return JsonResult.ok(centerSectionVO);
        }
        return JsonResult.build(CodeEnums.PLATFORM_SERVICE_SYS_BIZ_ERR.getCode(), response != null ? response.getMsg() : "获取中台商品异常");
    }


}
