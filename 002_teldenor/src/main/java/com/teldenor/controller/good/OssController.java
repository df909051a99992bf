/*
 * REST endpoints under /api/zy/common/oss that delegate to OssTokenService. One returns content
 * produced from the html field of a validated request body, and the other returns an upload token
 * for web clients. Unlike GoodController, neither handler catches exceptions, so any service
 * failure propagates to Spring's error handling.
 */
package com.teldenor.controller.good;

import com.teldenor.controller.BaseController;
import com.teldenor.pojo.common.JsonResult;
import com.teldenor.pojo.enums.CodeEnums;
import com.teldenor.pojo.request.common.GetOssDTO;
import com.teldenor.pojo.response.oss.WebAppOSSTokenVO;
import com.teldenor.service.oss.OssTokenService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/zy/common/oss")
@Api(value = "商品-OSS", tags = {"商品-OSS"})
public class OssController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(OssController.class);

    @Autowired
    private OssTokenService ossTokenService;

    @ApiOperation(value = "获取oss内容")
    @PostMapping("/get")
    public JsonResult<String> getOss(@Validated @RequestBody GetOssDTO req) {
        return JsonResult.ok(ossTokenService.getDetailOss(req.getHtml()));
    }


    @ApiOperation(value = "getTokenForWeb", notes = "获取OSS上传TOKEN(web使用)")
    @RequestMapping(value = "getTokenForWeb", method = RequestMethod.POST)
    public JsonResult<WebAppOSSTokenVO> getTokenForWeb(@ApiParam(name = "userId", required = false) @RequestParam(value = "userId", required = false) Long userId) {

        WebAppOSSTokenVO returnData = ossTokenService.getWebToken();
        // A null token is the only failure checked here. It becomes an ERROR result with null
        // data, while a non-null token is wrapped with the SUCCESS code and message.
        if (returnData != null) {
            return new JsonResult<>(CodeEnums.SUCCESS.getCode(), CodeEnums.SUCCESS.getMsg(), returnData);
        }
        return new JsonResult<>(CodeEnums.ERROR.getCode(), CodeEnums.ERROR.getMsg(), null);
    }
}
