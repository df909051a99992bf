/*
 * Declares a Spring Cloud OpenFeign HTTP client for the service named product-service, whose base
 * URL comes from the appcenter.product.service property. Each method posts one protobuf request
 * message to a fixed path under /productservice/productapi/hszy. It decodes the reply into the
 * matching protobuf response type. When a call fails, Feign passes the failure to
 * GoodParcelPlatformFeignFallbackFactory, which returns a response with an error status instead of
 * throwing. Callers therefore have to check the status field of every result.
 */
package com.teldenor.feign.third.product;

import com.hs.productservice.api.proto.ProductServiceApiSpecial;
import com.hs.productservice.api.proto.broadcast.ProductServiceApiBroadcast;
import com.hs.productservice.api.proto.centerSection.CenterSection;
import com.hs.productservice.api.proto.getcategoryshow.ProductServiceApiCategoryShow;
import com.hs.productservice.api.proto.getdetailbyid.ProductServiceApiGetDetailById;
import com.hs.productservice.api.proto.getdetailbyidlist.ProductServiceApiGetDetailByIdList;
import com.hs.productservice.api.proto.gethotspulistbypage.ProductServiceApiGetHotListByPage;
import com.hs.productservice.api.proto.getlistbypage.ProductServiceApiGetListByPage;
import com.hs.productservice.api.proto.lockuserstock.ProductServiceApiStockService;
import com.hs.productservice.api.proto.speciaField.SpecialField;
import com.hs.productservice.api.proto.spusharematerial.SpuShareMaterial;

import feign.Headers;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Because the url attribute is set, Feign calls the configured address directly rather than
 * looking up product-service by name. The headers mark both the request and the expected reply as
 * protobuf, so the request and response types here are protobuf messages and need a protobuf
 * encoder and decoder.
 */
@Component
@FeignClient(value = "product-service", url = "${appcenter.product.service}", fallbackFactory = GoodParcelPlatformFeignFallbackFactory.class)
@Headers({"Content-Type: application/x-protobuf", "Accept: application/x-protobuf"})
public interface GoodParcelPlatformFeign {

    /**
     * 查询商品管理商品列表
     */
    @PostMapping("/productservice/productapi/hszy/goods/getCategoryShowListById")
    ProductServiceApiCategoryShow.GetCategoryShowListResponseJsonResult getCategoryShowListById(@RequestBody ProductServiceApiCategoryShow.GetCategoryShowListRequestDTO queryPlatFormSpu);

    /**
     * 优选团长区主推菜品（我的）
     */
    @PostMapping("/productservice/productapi/hszy/home/centerSection")
    CenterSection.GetCenterSectionResponse getCenterSection(@RequestBody CenterSection.GetCenterSectionRequest queryPlatFormSpu);

    /**
     * 查询专题专区列表
     */
    @PostMapping("/productservice/productapi/hszy/home/specialFieldList")
    SpecialField.GetSpeciaFieldListResponse getSpecialFieldList(@RequestBody SpecialField.GetSpeciaFieldListRequest queryPlatFormSpu);

    /**
     * 查询商品列表
     */
    @PostMapping("/productservice/productapi/hszy/goods/getListByPage")
    ProductServiceApiGetListByPage.GetListByPageResponseJsonResult getListByPage(@RequestBody ProductServiceApiGetListByPage.GetListByPageRequestDTO queryPlatFormSpu);

    /**
     * 获取商品详情
     */
    @PostMapping("/productservice/productapi/hszy/goods/getDetailById")
    ProductServiceApiGetDetailById.GetDetailByIdResponseJsonResult getDetailById(@RequestBody ProductServiceApiGetDetailById.GetDetailByIdRequestDTO queryPlatFormSpu);

    /**
     * 自提专区商品列表
     */
    @PostMapping("/productservice/productapi/hszy/goods/getSpecialList")
    ProductServiceApiSpecial.SpecialListResponse getSpecialList(@RequestBody ProductServiceApiSpecial.SpecialListRequest dto);

    /**
     * 获取商品推广素材
     */
    @PostMapping("/productservice/productapi/hszy/goods/getSpuShareMaterial")
    SpuShareMaterial.SpuShareMaterialResponse getSpuShareMaterial(@RequestBody SpuShareMaterial.SpuShareMaterialRequest dto);

    // Unlike the annotated methods, this parameter has no @RequestBody. As the only unannotated
    // argument, Feign sends it as the POST body.
    @PostMapping("/productservice/productapi/hszy/goods/getBroadcastInfo")
    ProductServiceApiBroadcast.GetBroadcastInfoResponse getBroadcastInfo(ProductServiceApiBroadcast.GetBroadcastInfoRequest getBroadcastInfoRequest);

    // The path ends in getDetailByIdListSeckill, so this method reaches that endpoint despite its
    // shorter name. It takes a request built from a list of ids and, like getBroadcastInfo, sends
    // its lone unannotated argument as the body.
    @PostMapping("/productservice/productapi/hszy/goods/getDetailByIdListSeckill")
    ProductServiceApiGetDetailByIdList.GetDetailByIdListResponseJsonResult getDetailByIdList(ProductServiceApiGetDetailByIdList.GetDetailByIdListRequestDTO getDetailByIdListRequestDTO);

    /**
     * 锁用户库存
     */
    @PostMapping("/productservice/productapi/hszy/goods/lockUserStockByList")
    ProductServiceApiStockService.LockStockByListResponseJsonResult lockUserStockByList(@RequestBody ProductServiceApiStockService.LockStockByListRequestDto dto);


    /**
     * 获取热销菜品
     */
    @PostMapping("/productservice/productapi/hszy/goods/getHotSpuList")
    ProductServiceApiGetHotListByPage.GetListByPageResponse getHotSpuList(@RequestBody ProductServiceApiGetHotListByPage.GetHotSpuListRequest getHotSpuListRequest);
}
