/*
 * Exposes topic pages over two endpoints: one lists the home-page topics and one returns a single
 * topic chosen by the id in GetByIdDTO. Both read the userId header and pass it, with any body, to
 * SpecialFieldService. Each returns that service's JsonResult unchanged.
 */
package com.teldenor.controller.special;

import com.teldenor.controller.BaseController;
import com.teldenor.pojo.common.JsonResult;
import com.teldenor.pojo.request.user.GetByIdDTO;
import com.teldenor.pojo.response.index.specialfield.SpecialFieldList;
import com.teldenor.pojo.response.index.specialfield.SpecialVO;
import com.teldenor.service.index.SpecialFieldService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 直邮-专题-控制层
 */
@RestController
@RequestMapping(value = "/api/zy/special")
@Api(value = "直邮主题", tags = {"直邮主题"})
public class SpecialController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(SpecialController.class);

    @Autowired
    private SpecialFieldService specialFieldService;

    /**
     * 首页专题列表查询
     */
    @ApiOperation(value = "首页专题列表查询")
    @PostMapping(value = "/getSpecialFieldList")
    public JsonResult<SpecialFieldList> getSpecialFieldList(HttpServletRequest request) {
        // getHeader returns null when the header is absent, and that null is passed to the service
        // as the user id.
        String userId = request.getHeader("userId");
        return specialFieldService.getSpecialFieldList(userId);
    }

    /**
     * 获取专题
     */
    @ApiOperation(value = "获取专题")
    @PostMapping(value = "/getSpecialList")
    public JsonResult<SpecialVO> getSpecialList(@RequestBody GetByIdDTO dto, HttpServletRequest request) {
        // Same header handling as the list endpoint; the DTO is passed on without validation here.
        String userId = request.getHeader("userId");
        return specialFieldService.getSpecialList(dto, userId);
    }
}
