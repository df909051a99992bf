/*
 * Supplies the fallback that GoodParcelPlatformFeign uses when a remote call to the product
 * service fails. On each failure, create receives the cause and returns a new anonymous
 * implementation of the whole client interface. Every method of that implementation logs the cause
 * with the method name and builds a response whose status is the PLATFORM_SERVICE_DOWN code. No
 * request data is read and no retry is made, so a caller always gets a normal object back. The
 * caller must detect failure from that status, since the other fields keep their default values.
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
import com.teldenor.pojo.enums.CodeEnums;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean so that the fallbackFactory attribute on the client can obtain it
 * from the application context.
 */
@Component
public class GoodParcelPlatformFeignFallbackFactory implements FallbackFactory<GoodParcelPlatformFeign> {
    private final static Logger log = LoggerFactory.getLogger(GoodParcelPlatformFeignFallbackFactory.class);

    /**
     * @param cause 该参数即是Hystrix异常触发的原因
     */

    @Override
    public GoodParcelPlatformFeign create(Throwable cause) {

        // The anonymous class captures cause, so each fallback instance logs the failure that
        // produced it. Apart from the static logger, nothing is shared between instances.
        return new GoodParcelPlatformFeign() {

            /**
             * 查询商品管理商品列表
             */
            @Override
            public ProductServiceApiCategoryShow.GetCategoryShowListResponseJsonResult getCategoryShowListById(ProductServiceApiCategoryShow.GetCategoryShowListRequestDTO dto) {
                // SLF4J treats a trailing Throwable as the exception to log, so the stack trace of
                // cause is written even though the message has no placeholder. It is logged at
                // info level, not error.
                log.info("===========中台product-service getCategoryShowListById 服务异常=====", cause);
                // Only status and msg are set, and the list payload stays at its protobuf default.
                // The caller sees an empty result together with the PLATFORM_SERVICE_DOWN code and
                // message.
                return ProductServiceApiCategoryShow.GetCategoryShowListResponseJsonResult.newBuilder().setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                        .setMsg(CodeEnums.PLATFORM_SERVICE_DOWN.getMsg()).build();
            }

               /**
                * 优选团长区主推菜品（我的）
                */
            @Override
            public CenterSection.GetCenterSectionResponse getCenterSection(CenterSection.GetCenterSectionRequest dto) {
                log.info("===========中台product-service getCenterSection 服务异常=====", cause);
                return CenterSection.GetCenterSectionResponse.newBuilder().setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                        .setMsg(CodeEnums.PLATFORM_SERVICE_DOWN.getMsg()).build();
            }

            /**
             * 查询专题专区列表
             */
            @Override
            public SpecialField.GetSpeciaFieldListResponse getSpecialFieldList(SpecialField.GetSpeciaFieldListRequest dto) {
                log.info("===========中台product-service getSpecialFieldList 服务异常=====", cause);
                return SpecialField.GetSpeciaFieldListResponse.newBuilder().setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                        .setMsg(CodeEnums.PLATFORM_SERVICE_DOWN.getMsg()).build();
            }

            /**
             * 查询商品列表
             */
            @Override
            public ProductServiceApiGetListByPage.GetListByPageResponseJsonResult getListByPage(ProductServiceApiGetListByPage.GetListByPageRequestDTO dto) {
                log.info("===========中台product-service getListByPage 服务异常=====", cause);
                // A caller paging through products gets no rows here. It needs a status check so
                // that an outage is not mistaken for an empty page.
                return ProductServiceApiGetListByPage.GetListByPageResponseJsonResult.newBuilder().setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                        .setMsg(CodeEnums.PLATFORM_SERVICE_DOWN.getMsg()).build();
            }

            /**
             * 获取商品详情
             */
            @Override
            public ProductServiceApiGetDetailById.GetDetailByIdResponseJsonResult getDetailById(ProductServiceApiGetDetailById.GetDetailByIdRequestDTO dto) {
                log.info("===========中台product-service getDetailById 服务异常=====", cause);
                // For a single detail lookup the payload stays unset. Reading its fields without
                // checking status returns protobuf defaults rather than raising an error.
                return ProductServiceApiGetDetailById.GetDetailByIdResponseJsonResult.newBuilder().setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                        .setMsg(CodeEnums.PLATFORM_SERVICE_DOWN.getMsg()).build();
            }

            /**
             * 自提专区商品列表
             */
            @Override
            public ProductServiceApiSpecial.SpecialListResponse getSpecialList(ProductServiceApiSpecial.SpecialListRequest dto) {
                log.info("===========中台product-service getSpecialList 服务异常=====", cause);
                return ProductServiceApiSpecial.SpecialListResponse.newBuilder().setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                        .setMsg(CodeEnums.PLATFORM_SERVICE_DOWN.getMsg()).build();
            }

            /**
             * 获取商品推广素材
             */
            @Override
            public SpuShareMaterial.SpuShareMaterialResponse getSpuShareMaterial(SpuShareMaterial.SpuShareMaterialRequest dto) {
                log.info("===========中台product-service getSpuShareMaterial 服务异常=====", cause);
                // The share-material fallback follows the same rule: the enum code and the enum
                // message, with nothing else filled in.
                return SpuShareMaterial.SpuShareMaterialResponse.newBuilder().setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                        .setMsg(CodeEnums.PLATFORM_SERVICE_DOWN.getMsg()).build();
            }

            @Override
            public ProductServiceApiBroadcast.GetBroadcastInfoResponse getBroadcastInfo(ProductServiceApiBroadcast.GetBroadcastInfoRequest dto) {
                log.info("===========中台product-service getBroadcastInfo 服务异常=====", cause);
                // Unlike most fallbacks here, the message is a fixed literal asking the user to
                // try again later instead of CodeEnums.PLATFORM_SERVICE_DOWN.getMsg(). The status
                // code is still the enum's.
                return ProductServiceApiBroadcast.GetBroadcastInfoResponse.newBuilder().setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                        .setMsg("调【中台】不通，稍后再试").build();
            }

            @Override
            public ProductServiceApiGetDetailByIdList.GetDetailByIdListResponseJsonResult getDetailByIdList(ProductServiceApiGetDetailByIdList.GetDetailByIdListRequestDTO getDetailByIdListRequestDTO) {
                log.info("===========中台product-service getDetailByIdList 服务异常=====", cause);
                // Uses the same literal message as getBroadcastInfo. Callers that compare msg
                // against the enum text will not get a match for these two methods.
                return ProductServiceApiGetDetailByIdList.GetDetailByIdListResponseJsonResult.newBuilder().setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                        .setMsg("调【中台】不通，稍后再试").build();
            }

            /**
             * 锁用户库存
             */
            @Override
            public ProductServiceApiStockService.LockStockByListResponseJsonResult lockUserStockByList(ProductServiceApiStockService.LockStockByListRequestDto dto) {
                log.info("===========中台product-service lockUserStockByList 服务异常=====", cause);
                // For stock locking, the fallback reports failure through the status only. Callers
                // must treat this status as a failed lock, because this code neither releases nor
                // confirms any stock.
                return ProductServiceApiStockService.LockStockByListResponseJsonResult.newBuilder().setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                        .setMsg(CodeEnums.PLATFORM_SERVICE_DOWN.getMsg()).build();
            }

            /**
             * 获取热销菜品
             */
            @Override
            public ProductServiceApiGetHotListByPage.GetListByPageResponse getHotSpuList(ProductServiceApiGetHotListByPage.GetHotSpuListRequest getHotSpuListRequest) {
                log.info("===========中台product-service getHotSpuList 服务异常=====", cause);
                // For the last method, the hot-item reply is built from the GetListByPageResponse
                // type of the hot-list proto, as the interface declares. It carries only the
                // status and the message.
                return ProductServiceApiGetHotListByPage.GetListByPageResponse.newBuilder().setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                        .setMsg(CodeEnums.PLATFORM_SERVICE_DOWN.getMsg()).build();
            }
        };
    }
}
