/*
 * REST endpoints under /api/zy/good for the goods list, hot-selling items and single-item detail.
 * Each handler delegates to ShopService with the request body DTO and an optional userId header.
 * Every handler catches any exception, logs it together with the userId, and returns a
 * SERVICE_BUSY result instead of letting it propagate. Because these are public controller
 * methods, LogAspect also logs the DTO and the returned JsonResult around each call.
 */
package com.teldenor.controller.good;

import com.teldenor.controller.BaseController;
import com.teldenor.pojo.common.JsonResult;
import com.teldenor.pojo.enums.CodeEnums;
import com.teldenor.pojo.request.goods.GetByGoodIdDTO;
import com.teldenor.pojo.request.goods.GetGoodsListDTO;
import com.teldenor.pojo.response.goods.hotspu.HotspuDTO;
import com.teldenor.pojo.response.goods.hotspu.PageModel;
import com.teldenor.pojo.response.index.goodsEx.HomeGoodDetailBOEx;
import com.teldenor.pojo.response.index.goodsEx.HomeGoodListBOEx;
import com.teldenor.pojo.response.index.specialfield.SpuContent;
import com.teldenor.service.index.ShopService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 直邮商品
 **/
@RestController
@RequestMapping("/api/zy/good")
@Api(value = "直邮商品", tags = {"直邮商品"})
public class GoodController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(GoodController.class);

    @Autowired
    private ShopService shopService;

    @ApiOperation(value = "查询商品列表", notes = "", httpMethod = "POST")
    @PostMapping(value = "/getGoodList")
    public JsonResult<List<HomeGoodListBOEx>> getGoodListEx(@RequestBody GetGoodsListDTO dto, @RequestHeader(value = "userId", required = false) String userId) {
        try {
            return shopService.getGoodList(dto, userId);
        } catch (Exception e) {
            // The exception is passed as the last argument so the stack trace is logged, while the
            // client only sees the generic busy code.
            log.error("userId=" + userId + "，查询商品列表异常：" + e.getMessage(), e);
            return JsonResult.build(CodeEnums.SERVICE_BUSY);
        }
    }

    //出单爆品
    @ApiOperation("获取出单爆品")
    @PostMapping("/getHotSpuList")
    public JsonResult<PageModel<SpuContent>> getHotSpuList(@RequestBody HotspuDTO dto, @RequestHeader(value = "userId", required = false) String userId){
        try {
            // The service builds the whole JsonResult, including paging through PageModel, so this
            // handler adds only the failure fallback.
            return shopService.getHotSpuList(dto, userId);
        } catch (Exception e) {
            log.error("userId=" + userId + "，查询出单爆品异常：" + e.getMessage(), e);
            return JsonResult.build(CodeEnums.SERVICE_BUSY);
        }
    }

    @ApiOperation(value = "查询指定商品详情", notes = "商品id不能为空", httpMethod = "POST")
    @PostMapping("/getGoodDetail")
    public JsonResult<HomeGoodDetailBOEx> getGoodDetailEx(@RequestBody GetByGoodIdDTO dto, @RequestHeader(value = "userId", required = false) String userId) {
        try {
            // StringUtils.isEmpty treats both null and "" as empty, so either is rejected with
            // code 503 before the service is called. A whitespace-only id still passes through.
            if (StringUtils.isEmpty(dto.getGoodId())) {
                log.warn("商品基本信息查询失败，id={}", dto.getGoodId());
                return JsonResult.build(503, "商品id为空!");
            }
            return shopService.getGoodDetail(dto, userId);
        } catch (Exception e) {
            // The goodId is included so failures can be traced to a specific item as well as a
            // user.
            log.error("userId=" + userId + "，goodsId=" + dto.getGoodId() + "，查询指定商品详情异常：" + e.getMessage(), e);
            return JsonResult.build(CodeEnums.SERVICE_BUSY);
        }
    }

}
