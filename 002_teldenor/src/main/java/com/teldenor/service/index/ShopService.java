/*
 * Serves a shop's home-page ads, a hot-item page, a category goods list and a goods detail. It
 * calls an ad client and a product platform over Feign and turns their protobuf replies into view
 * objects. The list requests sent here carry GOOD_GROUP_ZY as their group. Where a user id is
 * given, a role map from hsrjPlatformService is turned into one role code and commission for each
 * item or SKU. For the detail, checkGoodStatusNew_lzm sets the goods status, and the SKU list then
 * fixes the original price, the commission shown and which spec options stay. Apart from injected
 * clients and configuration the class holds no state; only getAdsHome is cached.
 */
package com.teldenor.service.index;

import cn.hutool.json.JSONUtil;

import com.alicp.jetcache.anno.CachePenetrationProtect;
import com.alicp.jetcache.anno.CacheRefresh;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.google.common.collect.Lists;
import com.hs.productservice.api.proto.getdetailbyid.ProductServiceApiGetDetailById;
import com.hs.productservice.api.proto.gethotspulistbypage.ProductServiceApiGetHotListByPage;
import com.hs.productservice.api.proto.getlistbypage.ProductServiceApiGetListByPage;
import com.teldenor.constant.Ads.AdsRedisConstant;
import com.teldenor.feign.third.community.CommunityFeignClient;
import com.teldenor.feign.third.product.GoodParcelPlatformFeign;
import com.teldenor.pojo.common.JsonResult;
import com.teldenor.pojo.enums.CodeEnums;
import com.teldenor.pojo.enums.GoodStatusEnum;
import com.teldenor.pojo.enums.RoleTypeEnums;
import com.teldenor.pojo.request.goods.GetByGoodIdDTO;
import com.teldenor.pojo.request.goods.GetGoodsListDTO;
import com.teldenor.pojo.request.goods.GoodsUpByPageDTO;
import com.teldenor.pojo.response.goods.GoodTagShowVO;
import com.teldenor.pojo.response.goods.GoodsSpecGroupVO;
import com.teldenor.pojo.response.goods.GoodsSpecVO;
import com.teldenor.pojo.response.goods.hotspu.HotspuDTO;
import com.teldenor.pojo.response.goods.hotspu.PageModel;
import com.teldenor.pojo.response.index.categoryandadv.AdsHomePageGroupVO;
import com.teldenor.pojo.response.index.goodsEx.HomeGoodDetailBOEx;
import com.teldenor.pojo.response.index.goodsEx.HomeGoodListBOEx;
import com.teldenor.pojo.response.index.goodsEx.NewGoodsSkuVOEx;
import com.teldenor.pojo.response.index.specialfield.SpecialFieldMessage;
import com.teldenor.pojo.response.index.specialfield.SpuContent;
import com.teldenor.service.third.HsrjPlatformService;
import com.teldenor.utils.JsonUtils;
import com.teldenor.utils.ProtoBufMessageUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 商城业务接口
 */
@Service
public class ShopService {

    private static final Logger log = LoggerFactory.getLogger(ShopService.class);
    /**
     * Ad-service client; getAdsHome reads the home-page ad group from it for the configured store.
     */
    @Autowired
    private CommunityFeignClient adFeignClient;
    /**
     * Source of the per-user role map whose isHead, isOperator and isDowngradeHead flags drive the
     * commission steps.
     */
    @Autowired
    private HsrjPlatformService hsrjPlatformService;
    /**
     * Product-platform client for the hot list, the paged list and the detail calls; each reply's
     * status is compared with CodeEnums.SUCCESS before its data is read.
     */
    @Autowired
    GoodParcelPlatformFeign goodParcelPlatformFeign;
    /**
     * Gives commission and status for the hot list; the detail path uses this class's own methods
     * for the same steps.
     */
    @Autowired
    private SpecialFieldService specialFieldService;

    /**
     * Store id for the ad service, read from configuration with a default; getAdsHome parses it
     * with Long.valueOf, which throws NumberFormatException if it is not a plain integer.
     */
    @Value("${zy.storeId:1905081410388277622}")
    private String zyStoreId;

    /**
     * Cached in JetCache's remote store under ADS_SHOP_HOME with a 60-unit expiry and a 10-unit
     * refresh (seconds unless the cache is set otherwise); penetration protection makes concurrent
     * misses on the key share one load.
     */
    @Cached(name = AdsRedisConstant.ADS_SHOP_HOME, cacheType = CacheType.REMOTE,
            expire = 60)
    @CachePenetrationProtect
    @CacheRefresh(refresh = 10, refreshLockTimeout = 10)
    public AdsHomePageGroupVO getAdsHome() {

        // The value from getDataSuc is logged as JSON and returned, and that returned value is
        // what the annotations above cache.
        AdsHomePageGroupVO data = adFeignClient.getAdLst(Long.valueOf(zyStoreId)).getDataSuc();
        log.info("=getAdsHome="+JsonUtils.objectToJson(data));
        return data;
    }

    /**
     * Group value of this service's goods (直邮) in every request to the product platform.
     */
    static final int GOOD_GROUP_ZY = 2;

    /**
     * 获取爆款商品列表
     */
    public JsonResult<PageModel<SpuContent>> getHotSpuList(@RequestBody HotspuDTO dto, String userId) {

        // Page number and size go to the platform unchanged, unlike getGoodList, which defaults
        // them through buildGetListByPageRequestDTO.
        ProductServiceApiGetHotListByPage.GetHotSpuListRequest request = ProductServiceApiGetHotListByPage.GetHotSpuListRequest.newBuilder()
                .setCurrentPage(dto.getCurrentPage())
                .setPageSize(dto.getPageSize())
                .setGroup(GOOD_GROUP_ZY)
                .build();

        ProductServiceApiGetHotListByPage.GetListByPageResponse response = goodParcelPlatformFeign.getHotSpuList(request);

        // Any status other than SUCCESS skips the mapping and returns an ERROR result carrying the
        // platform's message.
        PageModel<SpuContent> pages = new PageModel<SpuContent>();
        if (response.getStatus() == CodeEnums.SUCCESS.getCode()) {

            // Page fields echo the platform reply, not the request.
            pages.setCurrentPage(response.getData().getCurrentPage());
            pages.setPageSize(response.getData().getPageSize());
            // The total is narrowed to int with intValue, so a total above Integer.MAX_VALUE would
            // wrap.
            pages.setTotalCount(Long.valueOf(response.getData().getTotal()).intValue());
            // Rounds up: 25 items at page size 10 give 3 pages, 20 give 2. A page size of 0 in the
            // response throws ArithmeticException.
            pages.setTotalPage((pages.getTotalCount() + pages.getPageSize() - 1) / pages.getPageSize());
            // Presized to the number of SPUs in the reply; one SpuContent is added per SPU, in
            // reply order.
            List list = new ArrayList(response.getData().getSpuListCount());
            response.getData().getSpuListList().stream().forEach( s -> {
                SpuContent spu = new SpuContent();

                spu.setTitle(s.getTitle());
                spu.setImage(s.getImage());
                spu.setIssoldout(s.getIssoldout());
                spu.setGoodsSalesBeginTime(s.getGoodsSalesBeginTime());
                spu.setGoodsSalesEndTime(s.getGoodsSalesEndTime());
                spu.setGoodsShowBeginTime(s.getGoodsShowBeginTime());
                spu.setGoodsShowEndTime(s.getGoodsShowEndTime());
                spu.setGoodId(s.getGoodId()+"");
                // Prices pass through their string form before becoming BigDecimal, so the decimal
                // keeps the digits as printed, e.g. 9.9 stays 9.9.
                spu.setPrice(new BigDecimal(s.getPrice()+""));
                spu.setOriginalPrice(new BigDecimal(s.getOriginalPrice()+""));
                spu.setGroupPrice(new BigDecimal(s.getGroupPrice()+""));

                if(s.getCommission() != null){
                    BigDecimal justCommission = new BigDecimal(s.getCommission().getJustCommission());
                    BigDecimal operatorCommission = new BigDecimal(s.getCommission().getOpAfterTaxCommission());
                    BigDecimal recommendCommission = new BigDecimal(s.getCommission().getRecommendAfterTaxCommission());

                    Map<String,Boolean> zyUserRelation = null;
                    // The relation is looked up inside the loop, once per SPU, and only for a
                    // non-blank userId; otherwise null is passed as the role map.
                    if (StringUtils.isNotBlank(userId)) {
                        zyUserRelation = hsrjPlatformService.getRelation(userId);
                    }
                    Map<Integer,BigDecimal> commissionMap = specialFieldService.processUserCommission(userId,zyUserRelation,justCommission,operatorCommission,recommendCommission);
                    // Each key overwrites roleType and commission, so the item keeps the values of
                    // the last key iterated.
                    for(Integer key : commissionMap.keySet()){
                        spu.setRoleType(key);
                        spu.setCommission(commissionMap.get(key));
                    }
                }
                // Status is computed from the sold-out and time fields copied above, so it must
                // follow those setters.
                spu.setStatus(specialFieldService.checkGoodStatusNew(spu));
                list.add(spu);
            });
            pages.setList(list);
            return JsonResult.ok(pages);
        }
        return JsonResult.build(CodeEnums.ERROR.getCode(), response.getMsg());
    }

    /**
     * Fetches one page of goods for a display category and maps each to HomeGoodListBOEx with
     * commission, status and tags. A failing platform status returns PLATFORM_SERVICE_SYS_BIZ_ERR
     * with the platform message inside the user-facing text, and an empty page returns an ok
     * result with an empty list.
     */
    public JsonResult<List<HomeGoodListBOEx>> getGoodList(GetGoodsListDTO dto, String userId) {
        List<HomeGoodListBOEx> resultList = Lists.newArrayList();
        Map<String,Boolean> zyUserRelation = null;
        // This test uses isNotEmpty, so a whitespace-only id still triggers the relation lookup,
        // while processUserCommission, which tests with isBlank, then treats the same id as a
        // guest.
        if (StringUtils.isNotEmpty(userId)) {
            zyUserRelation = hsrjPlatformService.getRelation(userId);
        }


        GoodsUpByPageDTO goodsUpByPageDTO = new GoodsUpByPageDTO();
        goodsUpByPageDTO.setCategoryShowId(dto.getCategoryShowId());
        goodsUpByPageDTO.setPageSize(dto.getPageSize());
        goodsUpByPageDTO.setCurrentPage(dto.getCurrentPage());
        goodsUpByPageDTO.setGroup(GOOD_GROUP_ZY);

        // Null or non-positive page values become page 1 and size 10 in the builder.
        ProductServiceApiGetListByPage.GetListByPageRequestDTO platFormDTO = buildGetListByPageRequestDTO(goodsUpByPageDTO);
        long startTime = System.currentTimeMillis();
        ProductServiceApiGetListByPage.GetListByPageResponseJsonResult platFormResult = goodParcelPlatformFeign.getListByPage(platFormDTO);
        // Logs the platform call's latency in milliseconds.
        log.info("===getListByPage 用时=" + (System.currentTimeMillis()-startTime) + "ms");
        if (platFormResult.getStatus()!= CodeEnums.SUCCESS.getCode()){
            log.warn("查询中台商品列表失败, dto:{},response:{}", dto.toString(), platFormResult != null  ? platFormResult.getMsg() : null);
            return JsonResult.build(CodeEnums.PLATFORM_SERVICE_SYS_BIZ_ERR.getCode(), "查询遇到点小问题哦【" + platFormResult.getMsg() + "】，请稍后再试~");
        }
        if(CollectionUtils.isEmpty(platFormResult.getData().getContentList())){
            return JsonResult.ok(resultList);
        }

        for (ProductServiceApiGetListByPage.ViewGoodsUpVO v : platFormResult.getData().getContentList()) {
            ProductServiceApiGetListByPage.CommissionConfigVO commissionConfigVO = v.getCommissionConfigVO();
            HomeGoodListBOEx bo = new HomeGoodListBOEx();
            bo.setGoodId(String.valueOf(v.getGoodId()));
            bo.setStoreId(String.valueOf(v.getStoreId()));
            bo.setType(v.getType());
            bo.setTitle(v.getTitle());
            bo.setOriginalPrice(GoodCommonService.getBigDecimalVal(v.getOriginalPrice(), 2));
            bo.setPrice(GoodCommonService.getBigDecimalVal(v.getPrice(), 2));
            bo.setMainSquareImage(v.getMainSquareImage());
            bo.setGoodsSalesBeginTime(String.valueOf(v.getGoodsSalesBeginTime())).setGoodsSalesEndTime(String.valueOf(v.getGoodsSalesEndTime())).setGoodsShowBeginTime(String.valueOf(v.getGoodsShowBeginTime())).setGoodsShowEndTime(String.valueOf(v.getGoodsShowEndTime()));
            bo.setBuyMaxNumber(v.getBuyMaxNumber());
            bo.setRestrictQty(v.getRestrictQty());
            // Stock already taken is added to the platform's own sales count: total 100, usable 70
            // and salesCount 5 give 35.
            bo.setSalesCount(v.getTotalQty()-v.getUsableQty()+v.getSalesCount());
            bo.setUsableQty(v.getUsableQty());
            bo.setTotalQty(v.getTotalQty());
            List<GoodTagShowVO> tagShowVOList = Lists.newArrayList();
            bo.setGoodGroup(v.getGoodGroup());
            bo.setAccessCount(v.getAccessCount());

            BigDecimal justCommission = BigDecimal.valueOf(commissionConfigVO.getJustCommission());
            BigDecimal operatorCommission = new BigDecimal(commissionConfigVO.getOpAfterTaxCommission());
            bo.setIsSkued(v.getIsSkued());
            BigDecimal recommendCommission = new BigDecimal(commissionConfigVO.getRecommendAfterTaxCommission());

            // Arguments go in as just, operator, recommend while the parameters are just,
            // recommend, operator; only the operator branch reads the last two and it adds all
            // three, so the order leaves the result unchanged.
            Map<Integer,BigDecimal> commissionMap = this.processUserCommission(userId,zyUserRelation,justCommission, operatorCommission,recommendCommission);
            // processUserCommission returns exactly one entry, so this loop sets roleType and
            // commission once.
            for(Integer key : commissionMap.keySet()){
                bo.setRoleType(key);
                BigDecimal totalCommission = commissionMap.get(key);
                bo.setCommission(totalCommission.toString());
            }
            Integer status = GoodCommonService.checkGoodStatusNewAppcenter(v, bo);
            bo.setStatus(status);
            // goodId and both prices are written again after the status check, with the same
            // values as above.
            bo.setGoodId(String.valueOf(v.getGoodId()));
            bo.setPrice(GoodCommonService.getBigDecimalVal(v.getPrice(), 2));
            bo.setOriginalPrice(GoodCommonService.getBigDecimalVal(v.getOriginalPrice(), 2));
            //查询标签信息
            if(!CollectionUtils.isEmpty(v.getTagShowVOListList())){
                for(ProductServiceApiGetListByPage.GoodTagVO t : v.getTagShowVOListList()){
                    GoodTagShowVO tagVO = new GoodTagShowVO();
                    tagVO.setTagId(String.valueOf(t.getTagId()));
                    tagVO.setName(t.getName());
                    tagVO.setIcon(t.getIcon());
                    tagShowVOList.add(tagVO);
                }
            }
            bo.setTagShowVOList(tagShowVOList);
            resultList.add(bo);
        }

        return JsonResult.ok(resultList);
    }

    /**
     * Page index and size fall back to 1 and 10 when null or not positive, e.g. currentPage 0 and
     * pageSize -5 give page 1 of size 10. Group is always set; goodName only when not blank, type
     * only when not null, and categoryShowId only when neither null nor 0, so 0 means no category
     * filter.
     */
    private ProductServiceApiGetListByPage.GetListByPageRequestDTO buildGetListByPageRequestDTO( GoodsUpByPageDTO dto) {
        int pageIndex = dto.getCurrentPage() == null ? 1 : dto.getCurrentPage().intValue() > 0 ? dto.getCurrentPage().intValue() : 1;
        int pageSize = dto.getPageSize() == null ? 10 : dto.getPageSize().intValue() > 0 ? dto.getPageSize().intValue() : 10;
        ProductServiceApiGetListByPage.GetListByPageRequestDTO.Builder builder = ProductServiceApiGetListByPage.GetListByPageRequestDTO.newBuilder();
        builder.setCurrentPage(pageIndex);
        builder.setPageSize(pageSize);
        builder.setGroup(dto.getGroup());
        if (StringUtils.isNotBlank(dto.getGoodName())) {
            builder.setGoodName(dto.getGoodName());
        }

        if (dto.getType() != null) {
            builder.setType(dto.getType());
        }

        if (dto.getCategoryShowId() != null && dto.getCategoryShowId() != 0L) {
            builder.setCategoryShowId(dto.getCategoryShowId());
        }

        return builder.build();
    }

    /**
     * Maps a caller and three commission parts to one role code and its commission. A blank userId
     * (null, empty or whitespace) is a guest with 0; otherwise the caller starts as MEMBER with 0.
     * A head or downgraded head gets the just commission truncated to two decimals; an operator
     * gets the sum of all three parts, each truncated first. Example: just 1.239, recommend 0.505
     * and operator 0.301 give 1.23 for a head and 1.23 + 0.50 + 0.30 = 2.03 for an operator.
     */
    public Map<Integer,BigDecimal> processUserCommission(String userId,Map<String,Boolean> zyUserRelation,BigDecimal justCommission,BigDecimal recommendCommission,BigDecimal operatorCommission){
        Map<Integer,BigDecimal> keyValusVO = new HashMap<>();
        Integer roleType = 0;
        BigDecimal commission = BigDecimal.ZERO;
        if (StringUtils.isBlank(userId)) {
            keyValusVO.put(RoleTypeEnums.GUSET.getCode(),BigDecimal.ZERO);
            return keyValusVO;
        }
        roleType = RoleTypeEnums.MEMBER.getCode();


        // A non-blank userId without a relation map is a member with no commission. A map must
        // hold all three keys; a missing key throws NullPointerException. Later checks override
        // earlier ones, so operator beats downgraded head, which beats head.
        boolean isHead = zyUserRelation != null && zyUserRelation.get("isHead");
        boolean isOperator = zyUserRelation != null && zyUserRelation.get("isOperator");
        boolean isDowngradeHead = zyUserRelation != null && zyUserRelation.get("isDowngradeHead");
        if (isHead) {
            roleType = RoleTypeEnums.GROUOP_LEADER.getCode();
            commission = justCommission.setScale(2, RoundingMode.DOWN);
        }
        if (isDowngradeHead) {
            roleType = RoleTypeEnums.DOWNGRADE_LEADER.getCode();
            commission = justCommission.setScale(2, RoundingMode.DOWN);
        }
        if (isOperator) {
            roleType = RoleTypeEnums.OPERATOR.getCode();
            commission = justCommission.setScale(2, RoundingMode.DOWN)
                    .add(recommendCommission.setScale(2, RoundingMode.DOWN))
                    .add(operatorCommission.setScale(2, RoundingMode.DOWN));
        }
        // Each truncated value is already at scale 2, so HALF_UP only turns a member's ZERO into
        // 0.00 and never rounds a sum; the guest result returned above stays unscaled 0.
        keyValusVO.put(roleType, commission.setScale(2, RoundingMode.HALF_UP));
        return keyValusVO;
    }

    /**
     * Builds one goods detail in a fixed order: check the platform reply, look up the user's
     * roles, fill special-field SPUs, spec groups and base fields, compute the goods status, build
     * SKUs, then let the SKUs override original price and commission, sort them, prune spec groups
     * and format the price range. Later steps read values set by earlier ones, so reordering
     * changes the result.
     */
    public JsonResult<HomeGoodDetailBOEx> getGoodDetail(GetByGoodIdDTO dto, String userId ) {
        HomeGoodDetailBOEx detailBO = new HomeGoodDetailBOEx();
        // goodId must parse as a long; otherwise Long.valueOf throws NumberFormatException before
        // any platform call.
        ProductServiceApiGetDetailById.GetDetailByIdRequestDTO getDetailByIdRequestDTO =  buildGetDetailByIdRequestDTO(Long.valueOf(dto.getGoodId()));
        ProductServiceApiGetDetailById.GetDetailByIdResponseJsonResult detailResponse = goodParcelPlatformFeign.getDetailById(getDetailByIdRequestDTO);
        if (detailResponse.getStatus() != CodeEnums.SUCCESS.getCode() ) {
            log.warn("查询中台商品详情失败, dto:{},response:{}", dto.toString(), detailResponse != null ? detailResponse.getMsg() : null);
            return JsonResult.build(CodeEnums.PLATFORM_SERVICE_SYS_BIZ_ERR.getCode(), "查询详情遇到点小问题哦【" + detailResponse.getMsg() + "】，请稍后再试~");
        }

        // A success reply whose data message is unset is reported as RECORD_NOT_EXIST instead of
        // being mapped as an empty detail.
        if (!detailResponse.hasData()) {
            log.warn("查询中台商品详情查询为空, dto:{}", dto.toString());
            return JsonResult.build(CodeEnums.RECORD_NOT_EXIST.getCode(), CodeEnums.RECORD_NOT_EXIST.getMsg());
        }
        Map<String,Boolean> zyUserRelation = null;
        if (StringUtils.isNotBlank(userId)) {
            zyUserRelation = hsrjPlatformService.getRelation(userId);
        }
        ProductServiceApiGetDetailById.GoodsDetailVO platFormGoodDetailVO = detailResponse.getData();
        //专属专区更新佣金
        if(platFormGoodDetailVO.getSpecialField().getSpecialFieldListList() != null
                && platFormGoodDetailVO.getSpecialField().getSpecialFieldListList().size() > 0){
            // Only the first special field is shown; it is converted to SpecialFieldMessage and
            // each of its SPUs gets a role, commission and status from this class's methods.
            ProductServiceApiGetDetailById.SpecialFieldMessage sm = platFormGoodDetailVO.getSpecialField().getSpecialFieldListList().get(0);

            SpecialFieldMessage specialFieldMessage = ProtoBufMessageUtils.MessageConvert(sm,SpecialFieldMessage.class);
            detailBO.setSpecialFieldMessage(specialFieldMessage);
            // A lambda may only capture an effectively final variable; zyUserRelation is assigned
            // twice, so this single-assignment copy is what the lambda below reads.
            Map<String,Boolean> rolesMap = zyUserRelation;
            specialFieldMessage.getSpuList().stream().forEach( spu->{
                BigDecimal justCommission = spu.getExtend().getJustCommission();
                BigDecimal operatorCommission = spu.getExtend().getOpAfterTaxCommission();
                BigDecimal recommendCommission = spu.getExtend().getRecommendAfterTaxCommission();
                Map<Integer,BigDecimal> commissionMap = processUserCommission(userId,rolesMap,justCommission,operatorCommission,recommendCommission);
                for(Integer key : commissionMap.keySet()){
                    spu.setRoleType(key);
                    spu.setCommission(commissionMap.get(key));
                }
                spu.setStatus(checkGoodStatusNew(spu));
            });
        }
        // Each spec group becomes an id, a name and one GoodsSpecVO child per platform spec value,
        // with the spec id as subId.
        if (!CollectionUtils.isEmpty(platFormGoodDetailVO.getSpecGroupListList())) {
            List<GoodsSpecGroupVO> skuGroupList = Lists.newArrayList();
            platFormGoodDetailVO.getSpecGroupListList().stream().forEach((pSpecGroupVO) -> {
                GoodsSpecGroupVO specGroupVO = new GoodsSpecGroupVO();
                specGroupVO.setId(String.valueOf(pSpecGroupVO.getSpecTypeId()));
                specGroupVO.setName(pSpecGroupVO.getName());

                List<GoodsSpecVO> skuList = pSpecGroupVO.getSpecListList().stream().map((pSpec) -> {
                    GoodsSpecVO kdbSpecVO = new GoodsSpecVO();
                    kdbSpecVO.setIcon(pSpec.getImage());
                    kdbSpecVO.setSubId(String.valueOf(pSpec.getId()));
                    kdbSpecVO.setSubName(pSpec.getValue());
                    return kdbSpecVO;
                }).filter((specVO) -> {
                    return specVO != null;
                }).collect(Collectors.toList());

                specGroupVO.setChildren(skuList);
                skuGroupList.add(specGroupVO);
            });
            detailBO.setGoodsSpecGroupVOList(skuGroupList);
        } else {
            // No spec groups gives an empty list, which getFilteredGoodsSpecGroupVOList later
            // iterates without a null check.
            detailBO.setGoodsSpecGroupVOList(new ArrayList<>());
        }
        detailBO.setExcludedAreaDesc(platFormGoodDetailVO.getExcludedAreaDesc());
        detailBO.setMainSquareImage(platFormGoodDetailVO.getMainSquareImage());
        detailBO.setIssoldout(platFormGoodDetailVO.getIssoldout());
        detailBO.setOriginalPrice(GoodCommonService.getBigDecimalVal(platFormGoodDetailVO.getOriginalPrice(), 2));
        detailBO.setPrice(GoodCommonService.getBigDecimalVal(platFormGoodDetailVO.getPrice(), 2));
        detailBO.setTitle(platFormGoodDetailVO.getTitle());
        detailBO.setType(platFormGoodDetailVO.getType());
        ProductServiceApiGetDetailById.CommunityDetailExtendVO platFormExtend = platFormGoodDetailVO.getExtend();
        // The extend parts set a goods-level role and commission; when an UP SKU exists, the
        // lowest-priced one replaces both further down.
        if (platFormExtend!= null && StringUtils.isNotBlank(platFormExtend.toString())) {
            BigDecimal justCommission = BigDecimal.valueOf(platFormExtend.getJustCommission());
            BigDecimal operatorCommission = new BigDecimal(platFormExtend.getOpAfterTaxCommission());
            BigDecimal recommendCommission = new BigDecimal(platFormExtend.getRecommendAfterTaxCommission());

            Map<Integer,BigDecimal> commissionMap =  this.processUserCommission(userId,zyUserRelation,justCommission, operatorCommission,recommendCommission);
            for(Integer key : commissionMap.keySet()){
                detailBO.setRoleType(key);
                detailBO.setCommission(commissionMap.get(key).toString());
            }
        }
        // Times are stored as strings of the platform's numbers; checkGoodStatusNew_lzm parses
        // them back with Long.valueOf.
        detailBO.setGoodsSalesBeginTime(String.valueOf(platFormGoodDetailVO.getGoodsSalesBeginTime()));
        detailBO.setGoodsSalesEndTime(String.valueOf(platFormGoodDetailVO.getGoodsSalesEndTime()));
        detailBO.setGoodsShowBeginTime(String.valueOf(platFormGoodDetailVO.getGoodsShowBeginTime()));
        detailBO.setGoodsShowEndTime(String.valueOf(platFormGoodDetailVO.getGoodsShowEndTime()));
        detailBO.setDetailImages(platFormGoodDetailVO.getDetailImagesList());
        detailBO.setVideos(platFormGoodDetailVO.getVideosList());
        detailBO.setTagShowVOList(convertGoodTags(platFormGoodDetailVO.getTagShowVOListList()));
        detailBO.setIsSkued(platFormGoodDetailVO.getIsSkued());
        detailBO.setGoodsDetailOss(platFormGoodDetailVO.getGoodsDetailOss());
        detailBO.setGoodId(String.valueOf(platFormGoodDetailVO.getGoodId()));
        detailBO.setStoreId(String.valueOf(platFormGoodDetailVO.getStoreId()));
        detailBO.setAccessCount(platFormGoodDetailVO.getAccessCount());
        detailBO.setBuyMaxNumber(platFormGoodDetailVO.getBuyMaxNumber());
        detailBO.setRestrictQty(platFormGoodDetailVO.getRestrictQty());
        // salesCount comes from getSaleNum, while the log line below prints getSalesCount.
        detailBO.setSalesCount(platFormGoodDetailVO.getSaleNum());
        detailBO.setUsableQty(platFormGoodDetailVO.getUsableQty());
        detailBO.setCurrentQty(platFormGoodDetailVO.getCurrentQty());
        detailBO.setTotalQty(platFormGoodDetailVO.getTotalQty());
        log.info("goodsId:{},goodsDetail.currentQty:{},goodsDetail.usableQty:{},saleCountQty:{},homeGoodListVO.saleCount:{}, thridSource:{}",platFormGoodDetailVO.getGoodId(),platFormGoodDetailVO.getCurrentQty(),platFormGoodDetailVO.getUsableQty(),platFormGoodDetailVO.getSalesCount(),platFormGoodDetailVO.getSalesCount(),platFormGoodDetailVO.getThirdSource());
        detailBO.setGoodGroup(platFormGoodDetailVO.getGoodGroup());
        // Must run after issoldout, the times and the quantities are set on detailBO, since it
        // reads them; for a sold-out item it also sets usableQty and totalQty to 0.
        detailBO.setStatus(checkGoodStatusNew_lzm(detailBO,platFormGoodDetailVO.getStatus()));

        if(platFormGoodDetailVO.getSkuListList()!= null && platFormGoodDetailVO.getSkuListList().size() > 0){
            List<NewGoodsSkuVOEx> newGoodsSkuVOList = new ArrayList<>();
            for(ProductServiceApiGetDetailById.GoodsSkuVO skuVO : platFormGoodDetailVO.getSkuListList()){
                NewGoodsSkuVOEx newGoodsSkuVOEx = new NewGoodsSkuVOEx();
                // Group price is the SKU price, an empty SKU image falls back to the goods' main
                // square image, and a SKU with status -1 shows usable quantity 0.
                newGoodsSkuVOEx.setGoodId(String.valueOf(platFormGoodDetailVO.getGoodId()))
                        .setSkuId(String.valueOf(skuVO.getSkuId()))
                        .setGroupPrice(BigDecimal.valueOf(skuVO.getPrice()))
                        .setImage(StringUtils.isEmpty(skuVO.getImage()) ? platFormGoodDetailVO.getMainSquareImage() : skuVO.getImage())
                        .setOriginalPrice(BigDecimal.valueOf(skuVO.getOriginalPrice()))
                        .setPrice(BigDecimal.valueOf(skuVO.getPrice()))
                        .setSkuName(skuVO.getName())
                        .setSpecJoinId(skuVO.getSpecJoinId())
                        .setStatus(skuVO.getStatus())
                        .setBuyMaxNumber(skuVO.getBuyMaxNumber())
                        .setBuyMinNumber(skuVO.getBuyMinNumber())
                        .setRestrictQty(skuVO.getRestrictQty())
                        .setSaleCount(skuVO.getSaleNum())
                        .setTotalQty(skuVO.getTotalQty())
                        .setCurrentQty(skuVO.getCurrentQty())
                        .setUsableQty(skuVO.getStatus() == -1 ? 0 : skuVO.getUsableQty())
                        .setThirdSkuid(skuVO.getThirdSkuid());
                BigDecimal justCommission = BigDecimal.valueOf(skuVO.getExtend().getJustCommission());
                BigDecimal operatorCommission = new BigDecimal(skuVO.getExtend().getOpAfterTaxCommission());
                BigDecimal recommendCommission = new BigDecimal(skuVO.getExtend().getRecommendAfterTaxCommission());

                // Each SKU gets its own role and commission from its own extend parts, with the
                // same argument order as the list path.
                Map<Integer,BigDecimal> commissionMap = this.processUserCommission(userId,zyUserRelation,justCommission, operatorCommission,recommendCommission);
                for(Integer key : commissionMap.keySet()){
                    newGoodsSkuVOEx.setRoleType(key);
                    newGoodsSkuVOEx.setCommission(commissionMap.get(key));//赋值组合之后的佣金
                }
                newGoodsSkuVOList.add(newGoodsSkuVOEx);
            }

            // Finds the highest price among UP SKUs, or 0.0 if none is UP. The first SKU in list
            // order with exactly that price, whatever its status, supplies the goods' original
            // price; e.g. UP SKUs priced 19.9 and 29.9 make the 29.9 SKU's original price the
            // goods' original price.
            Double maxPrice = new Double(0.0);
            Optional<Double> max = newGoodsSkuVOList.stream().filter(obj-> GoodStatusEnum.UP.getCode() == obj.getStatus().intValue()).map(x -> x.getPrice().doubleValue()).max((a, b) -> {
                if (a.compareTo(b) >= 0)
                    return 1;
                else
                    return -1;
            });
            if (max != null && max.isPresent()) {
                maxPrice = max.get();
            }
            final Double maxPrice1 = maxPrice.doubleValue();
            Optional<NewGoodsSkuVOEx> optionalNewGoodsSkuVO= newGoodsSkuVOList.stream().filter(x -> x.getPrice().doubleValue()==maxPrice1.doubleValue()).findFirst();
            if (optionalNewGoodsSkuVO.isPresent()) {
                //最高价SKU的原价
                NewGoodsSkuVOEx newGoodsSkuVO = optionalNewGoodsSkuVO.get();
                detailBO.setOriginalPrice(newGoodsSkuVO.getOriginalPrice());
            }
            detailBO.setSkuList(newGoodsSkuVOList);
        }else {
            detailBO.setSkuList(new ArrayList<>());
        }
        // The lowest price among UP SKUs picks the SKU whose role and commission, rounded HALF_UP
        // to two decimals, become the goods-level values. With no UP SKU the target price is 0.0,
        // so only a SKU priced 0 would match and otherwise the extend commission stays.
        if(detailBO.getSkuList() != null && detailBO.getSkuList().size() > 0){
            Double minCommission = 0.0 ;
            Optional<Double> min = detailBO.getSkuList().stream().filter(obj-> GoodStatusEnum.UP.getCode() == obj.getStatus().intValue()).map(x -> x.getPrice().doubleValue()).min((a, b) -> {
                if (a.compareTo(b) >= 0)
                    return 1;
                else
                    return -1;
            });
            if (min != null && min.isPresent()) {
                minCommission = min.get();
            }
            final double minCommission1 = minCommission.doubleValue();
            Optional<NewGoodsSkuVOEx> optionalNewGoodsSkuVO= detailBO.getSkuList().stream().filter(x -> x.getPrice().doubleValue()==minCommission1).findFirst();
            if (optionalNewGoodsSkuVO.isPresent()) {
                //最低价SKU的佣金
                NewGoodsSkuVOEx newGoodsSkuVO = optionalNewGoodsSkuVO.get();
                detailBO.setRoleType(newGoodsSkuVO.getRoleType());
                detailBO.setCommission(newGoodsSkuVO.getCommission().setScale(2, RoundingMode.HALF_UP).toString());
            }
        }

        // Both branches above set a list, so this runs each time. SKUs are sorted by status
        // descending, then price ascending; a null status or price would throw
        // NullPointerException. Spec groups are then cut down to the options that UP SKUs use.
        if(null != detailBO.getSkuList()){
            detailBO.setSkuList(detailBO.getSkuList().stream()
                    .sorted(Comparator.comparing(NewGoodsSkuVOEx::getStatus).reversed().thenComparing(NewGoodsSkuVOEx::getPrice))
                    .collect(Collectors.toList()));
            detailBO.setGoodsSpecGroupVOList(getFilteredGoodsSpecGroupVOList(detailBO));
        }

        detailBO.setGoodId(String.valueOf(platFormGoodDetailVO.getGoodId()));
        detailBO.setStoreId(String.valueOf(platFormGoodDetailVO.getStoreId()));
        detailBO.setExcludedAreaCode(platFormGoodDetailVO.getShopNotArea());
        // Server time in milliseconds, as a string.
        detailBO.setCurrentTime(String.valueOf(System.currentTimeMillis()));

        // The pattern "###.##" keeps at most two decimals and drops trailing zeros: 12.50 prints
        // 12.5 and 12.00 prints 12. The range starts as the goods price, becomes one value when
        // the lowest and highest SKU prices compare equal (9.90 equals 9.9 under compareTo), and
        // otherwise reads low-high, e.g. 9.9-19.9.
        DecimalFormat df = new DecimalFormat("###.##");
        detailBO.setPriceRange(df.format(platFormGoodDetailVO.getPrice()));
        if (platFormGoodDetailVO.getSkuLowestPrice() != null && platFormGoodDetailVO.getSkuHighestPrice() != null) {
            if(   new BigDecimal(platFormGoodDetailVO.getSkuLowestPrice()).compareTo( new BigDecimal(platFormGoodDetailVO.getSkuHighestPrice())) ==0 ){
                detailBO.setPriceRange(df.format(new BigDecimal(platFormGoodDetailVO.getSkuLowestPrice())));
            }else {
                String priceRange = df.format(new BigDecimal(platFormGoodDetailVO.getSkuLowestPrice())) + "-" + df.format(new BigDecimal(platFormGoodDetailVO.getSkuHighestPrice()));
                detailBO.setPriceRange(priceRange);
            }
        }

        detailBO.setThirdSource(platFormGoodDetailVO.getThirdSource());
        detailBO.setPhoneRestrictQty(platFormGoodDetailVO.getPhoneRestrictQty());
        detailBO.setThirdExhibitionParkId(platFormGoodDetailVO.getThirdExhibitionParkId());
        detailBO.setIsThirdProduct(platFormGoodDetailVO.getIsThirdProduct());
        detailBO.setThirdSpuTitle(platFormGoodDetailVO.getThirdSpuTitle());

        return JsonResult.ok(detailBO);
    }

    /**
     * The detail request carries only the goods id.
     */
    private ProductServiceApiGetDetailById.GetDetailByIdRequestDTO buildGetDetailByIdRequestDTO(Long id){
        return ProductServiceApiGetDetailById.GetDetailByIdRequestDTO.newBuilder()
                .setId(id)
                .build();
    }

    @Async
    public Future updateGoodsViewCount(HomeGoodDetailBOEx detailBO) {
        return new AsyncResult(true);
    }

    /**
     * Builds new group objects and leaves the originals untouched. The join string holds the spec
     * join ids of UP SKUs only, so options used only by SKUs in other states are removed, and
     * groups with null or empty children are skipped.
     */
    private List<GoodsSpecGroupVO> getFilteredGoodsSpecGroupVOList(final HomeGoodDetailBOEx homeGoodListVO) {
        //过滤goodsSpecGroupVOList
        String specJoinIdList = homeGoodListVO.getSkuList().stream().filter(obj-> GoodStatusEnum.UP.getCode() == obj.getStatus().intValue()).map(NewGoodsSkuVOEx::getSpecJoinId)
                .collect(Collectors.joining(","));
        final List<GoodsSpecGroupVO> goodsSpecGroupVOList = homeGoodListVO.getGoodsSpecGroupVOList();
        List<GoodsSpecGroupVO> filteredGoodsSpecGroupVOList = new ArrayList<>(goodsSpecGroupVOList.size());
        for (GoodsSpecGroupVO origSpecGroupVO: homeGoodListVO.getGoodsSpecGroupVOList()) {
            if (null == origSpecGroupVO.getChildren() || origSpecGroupVO.getChildren().isEmpty()) {
                continue;
            }
            List<GoodsSpecVO> goodsSpecVOList = new ArrayList<>(origSpecGroupVO.getChildren().size());
            for(GoodsSpecVO origGoodsSpecVO: origSpecGroupVO.getChildren()) {
                // A subId is kept when it is one of the comma-joined join ids of UP SKUs, as a
                // whole id, not as digits inside another. Groups left with no children are dropped.
                if (("," + specJoinIdList + ",").contains("," + origGoodsSpecVO.getSubId() + ",")) {
                    goodsSpecVOList.add(origGoodsSpecVO);
                }
            }
            if (! goodsSpecVOList.isEmpty()) {
                GoodsSpecGroupVO goodsSpecGroupVO = new GoodsSpecGroupVO();
                goodsSpecGroupVO.setId(origSpecGroupVO.getId());
                goodsSpecGroupVO.setName(origSpecGroupVO.getName());
                goodsSpecGroupVO.setChildren(goodsSpecVOList);
                filteredGoodsSpecGroupVOList.add(goodsSpecGroupVO);
            }
        }
        return filteredGoodsSpecGroupVOList;
    }

    /**
     * Returns -1 for null input or time, outside the show window, or past sales end. Returns -2
     * when sold out, 1 before sales start when not sold out, and 0 otherwise. Times are
     * millisecond timestamps compared with the current clock.
     */
    public int checkGoodStatusNew(SpuContent obj) {
        if (obj == null) {
            return -1;
        }
        // Sold out is checked first, so a sold-out item reports -2 even when its times are missing
        // or outside the window.
        if (null != obj.getIssoldout() && obj.getIssoldout().intValue() == 1) {
            return -2;
        }
        if (null == obj.getGoodsShowBeginTime() || null == obj.getGoodsShowEndTime() || null == obj.getGoodsSalesBeginTime() ||
                null == obj.getGoodsSalesEndTime() ) {
            log.error("checkGoodStatusNew-null:{}", JSONUtil.toJsonStr(obj));
            return -1;
        }
        // Every time field is set here: the check above returns -1 for a missing one.
        long showBeginTime = Long.valueOf(obj.getGoodsShowBeginTime());
        long showEndTime = Long.valueOf(obj.getGoodsShowEndTime());
        long salesBeginTime = Long.valueOf(obj.getGoodsSalesBeginTime());
        long salesEndTime = Long.valueOf(obj.getGoodsSalesEndTime());
        long currentTime = System.currentTimeMillis();
        // Bounds are inclusive: a current time equal to showBeginTime, showEndTime or salesEndTime
        // still passes these checks.
        if (currentTime > showEndTime || currentTime < showBeginTime ) {//不在商品展示时间内
            return -1;
        }
        if (currentTime < salesBeginTime && (null == obj.getIssoldout() || obj.getIssoldout().intValue() == 0)) {//商品未开售
            return 1;
        }
        if (currentTime > salesEndTime ) {//商品销售时间已过，则商品即下架
            return -1;
        }
        return 0;
    }

    /**
     * Goods-detail status from the platform status and stock, checked after the sold-out case.
     * Example with UP status and currentQty 5: before sales start it is 1; after start with
     * usableQty 0 it is 2; with currentQty 0 and usableQty 0 it is -2; with stock and inside the
     * sales window it is 0.
     */
    private int checkGoodStatusNew_lzm(HomeGoodDetailBOEx obj,int status) {
        if (obj == null) {
            return -1;
        }
        if (null != obj.getIssoldout() && obj.getIssoldout().intValue() == 1) {
            obj.setUsableQty(0);
            obj.setTotalQty(0);
            return -2;
        }
        // The four times were stored by getGoodDetail as String.valueOf of platform numbers, so
        // Long.valueOf reads them back as millisecond values.
        long showBeginTime = Long.valueOf(obj.getGoodsShowBeginTime());
        long showEndTime = Long.valueOf(obj.getGoodsShowEndTime());
        long salesBeginTime = Long.valueOf(obj.getGoodsSalesBeginTime());
        long salesEndTime = Long.valueOf(obj.getGoodsSalesEndTime());
        int usableQty = obj.getUsableQty();
        int currentQty = obj.getCurrentQty();
        long currentTime = System.currentTimeMillis();
        // Branch order decides the result. A non-UP status is always -1. An item not yet on sale
        // with currentQty above 0 is 1 even with no usable stock. No usable stock with currentQty
        // above 0 is 2, otherwise -2, both before the expiry check, so an expired item with no
        // stock reports 2 or -2.
        if(GoodStatusEnum.UP.getCode() != status){
            //商品不是上架状态，则商品即为下架
            return -1 ;
        }else if (currentTime< salesBeginTime && currentQty > 0) {
            //商品未开售，并且实际库存大于0，则该商品即为抢购
            return 1;
        }else if(usableQty == 0 && currentQty > 0){
            //预约库存大于0，并且可售库存等于0，则该商品即为预约
            return  2;
        }else if(usableQty <= 0){
            //商品库存告罄，则该商品即为抢购完
            return  -2;
        }else if(currentTime > salesEndTime){
            //商品时间已过，则该商品即为过期商品也是为下架状态
            return -1;
        }else {
            //在审核上架状态和前端时间范围内，并且未卖完，则该商品即为正常
            return 0;
        }

    }

    /**
     * Converts platform tags to display tags with the id as a string; null or empty input gives a
     * new empty list.
     */
    private List<GoodTagShowVO> convertGoodTags(List<ProductServiceApiGetDetailById.GoodTagVO> platFormGoodTags) {
        return !CollectionUtils.isEmpty(platFormGoodTags) ? platFormGoodTags.stream().map((t) -> {
            GoodTagShowVO tagVO = new GoodTagShowVO();
            tagVO.setTagId(String.valueOf(t.getTagId()));
            tagVO.setName(t.getName());
            tagVO.setIcon(t.getIcon());
            return tagVO;
        }).collect(Collectors.toList()) : Lists.newArrayList();

    }
}
