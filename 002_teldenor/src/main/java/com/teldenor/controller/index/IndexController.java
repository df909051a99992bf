/*
 * Serves home-page data over three parameterless POST endpoints. Purchase records and the center
 * section come straight from their services, which build the whole JsonResult. categoryAndAdv
 * instead fills one IndexGoodCategoryAndAdvVO from the category and shop services and wraps it as
 * a success. No request state is shared, so the endpoints can be called in any order.
 */
package com.teldenor.controller.index;

import com.teldenor.controller.BaseController;
import com.teldenor.pojo.common.JsonResult;
import com.teldenor.pojo.response.index.IndexQueryCarouselUserVO;
import com.teldenor.pojo.response.index.categoryandadv.IndexGoodCategoryAndAdvVO;
import com.teldenor.pojo.response.index.centersection.CenterSectionVO;
import com.teldenor.service.index.CategoryService;
import com.teldenor.service.index.CenterSectionService;
import com.teldenor.service.index.ShopService;
import com.teldenor.service.order.CheckOutService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 首页-控制层
 */
@RestController
@RequestMapping(value = "/api/zy/index")
@Api(value = "直邮首页", tags = {"直邮首页"})
public class IndexController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(IndexController.class);

    @Autowired
    private CheckOutService checkOutService;
    @Autowired
    private CategoryService categoryService;
    @Autowired
    private ShopService shopService;
    @Autowired
    private CenterSectionService centerSectionService;
    /**
     * 首页购买记录
     */
    @ApiOperation(value = "购买记录", notes = "购买记录")
    @PostMapping("/queryCarouselUser")
    public JsonResult<List<IndexQueryCarouselUserVO>> queryCarouselUser() {
        // Status and message come from the service's JsonResult, not from this controller.
        return checkOutService.queryCarouselUser();
    }


    /**
     * 首页商品显示聚合接口(分类列表,广告列表)
     */
    @ApiOperation(value = "首页商品显示聚合接口(分类列表,广告列表)", notes = "首页商品显示聚合接口(分类列表,广告列表)")
    @PostMapping("/categoryAndAdv")
    public JsonResult<IndexGoodCategoryAndAdvVO> categoryAndAdv() {
        // The two lists are fetched in sequence into a fresh object; an exception in either call
        // escapes, so no half-filled object is sent.
        IndexGoodCategoryAndAdvVO homePage = new IndexGoodCategoryAndAdvVO();
        // 首页分类
        homePage.setCategoryShowList(categoryService.getHomeCategory());

        // 广告分类查询
        homePage.setAdsHomePageGroup(shopService.getAdsHome());
        // Reports success whenever both calls return, even when either list is null or empty.
        return JsonResult.ok(homePage);
    }

    /**
     * 首页中通信息查询
     */
    @ApiOperation(value = "首页中通信息查询")
    @PostMapping("/centerSection")
    public JsonResult<CenterSectionVO> getCenterSection() {
        return centerSectionService.getCenterSection();
    }
}
