/*
 * Serves the special-field list and a single special topic for the ZY goods group. Each one calls
 * the product service through Feign and converts a successful protobuf response into a view. When
 * a user id is given, it also fetches that user's role flags from HsrjPlatformService. Each goods
 * entry then gets the commission and role type worked out by processUserCommission from those
 * flags, and a purchase status from checkGoodStatusNew. A failed or missing response becomes a
 * PLATFORM_SERVICE_SYS_BIZ_ERR result.
 */
package com.teldenor.service.index;

import cn.hutool.json.JSONUtil;

import com.hs.productservice.api.proto.ProductServiceApiSpecial;
import com.hs.productservice.api.proto.speciaField.SpecialField;
import com.teldenor.feign.third.product.GoodParcelPlatformFeign;
import com.teldenor.pojo.common.JsonResult;
import com.teldenor.pojo.enums.CodeEnums;
import com.teldenor.pojo.enums.RoleTypeEnums;
import com.teldenor.pojo.request.user.GetByIdDTO;
import com.teldenor.pojo.response.index.specialfield.SpecialDetail;
import com.teldenor.pojo.response.index.specialfield.SpecialFieldList;
import com.teldenor.pojo.response.index.specialfield.SpecialVO;
import com.teldenor.pojo.response.index.specialfield.SpuContent;
import com.teldenor.service.third.HsrjPlatformService;
import com.teldenor.utils.ProtoBufMessageUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SpecialFieldService {

    private static final Logger log = LoggerFactory.getLogger(SpecialFieldService.class);

    @Autowired
    GoodParcelPlatformFeign goodParcelPlatformFeign;
    @Autowired
    HsrjPlatformService hsrjPlatformService;

    public JsonResult<SpecialFieldList> getSpecialFieldList(String userId) {

        log.info("========getSpecialFieldList=" + userId);
        SpecialField.GetSpeciaFieldListRequest.Builder builder = SpecialField.GetSpeciaFieldListRequest.newBuilder();
        builder.setGroup(ShopService.GOOD_GROUP_ZY);
        SpecialField.GetSpeciaFieldListResponse response = goodParcelPlatformFeign.getSpecialFieldList(builder.build());
        if (response != null && response.getStatus() == CodeEnums.SUCCESS.getCode()) {

            SpecialFieldList specialVO = ProtoBufMessageUtils.MessageConvert(response, SpecialFieldList.class);

            // With a blank userId no relation is fetched and the operator flag is left as
            // conversion set it. A user with no relation map gets false.
            Map<String, Boolean> zyUserRelation = null;
            if (StringUtils.isNotBlank(userId)) {
                zyUserRelation = hsrjPlatformService.getRelation(userId);
                if (zyUserRelation != null) {

                    specialVO.setOperator(zyUserRelation.get("isOperator"));
                } else {
                    specialVO.setOperator(false);
                }
            }
            specialVO.setSystemTime(System.currentTimeMillis());
            // zyUserRelation is assigned more than once, so Java will not let the lambda capture
            // it. This effectively final copy is what the lambda reads.
            Map<String, Boolean> rolesMap = zyUserRelation;

            specialVO.getSpecialFieldList().stream().forEach(message ->
                    message.getSpuList().stream().forEach(spu -> {
                        BigDecimal justCommission = spu.getExtend().getJustCommission();
                        BigDecimal operatorCommission = spu.getExtend().getOpAfterTaxCommission();
                        BigDecimal recommendCommission = spu.getExtend().getRecommendAfterTaxCommission();
                        Map<Integer, BigDecimal> commissionMap = processUserCommission(userId, rolesMap, justCommission, operatorCommission, recommendCommission);

                        // processUserCommission returns exactly one entry, so this loop sets role
                        // type and commission once per goods entry.
                        for (Integer key : commissionMap.keySet()) {
                            spu.setRoleType(key);
                            spu.setCommission(commissionMap.get(key));
                        }

                        spu.setStatus(checkGoodStatusNew(spu));
                    })
            );

            return JsonResult.ok(specialVO);
        }

        return JsonResult.build(CodeEnums.PLATFORM_SERVICE_SYS_BIZ_ERR.getCode(), response != null ? response.getMsg() : "获取中台商品异常");

    }


    /**
     * Returns a single-entry map from role code to commission. When flags overlap, the later
     * checks override the earlier ones: downgraded head overrides head, and operator overrides
     * both.
     */
    public Map<Integer, BigDecimal> processUserCommission(String userId, Map<String, Boolean> zyUserRelation, BigDecimal justCommission, BigDecimal recommendCommission, BigDecimal operatorCommission) {
        Map<Integer, BigDecimal> keyValusVO = new HashMap<Integer, BigDecimal>();

        Integer roleType = 0;
        BigDecimal commission = BigDecimal.ZERO;
        // A blank userId makes the user a guest with commission BigDecimal.ZERO at scale 0. The
        // relation map and commissions are not read in that case.
        if (StringUtils.isBlank(userId)){
            keyValusVO.put(RoleTypeEnums.GUSET.getCode(),BigDecimal.ZERO);
            return keyValusVO;
        }

        roleType = RoleTypeEnums.MEMBER.getCode();
        // For a non-blank userId without a relation map the user is a member with no commission.
        // A map must hold isHead, isOperator and isDowngradeHead. A missing key fails when the
        // Boolean is unboxed.
        boolean isHead = zyUserRelation != null && zyUserRelation.get("isHead");
        boolean isOperator = zyUserRelation != null && zyUserRelation.get("isOperator");
        boolean isDowngradeHead = zyUserRelation != null && zyUserRelation.get("isDowngradeHead");
        if (isHead) {
            roleType = RoleTypeEnums.GROUOP_LEADER.getCode();
            commission = justCommission.setScale(2, RoundingMode.DOWN);
        }
        // A downgraded head earns the head commission under its own role, as in ShopService. A
        // member who is not a head keeps zero.
        if (isDowngradeHead) {
            roleType = RoleTypeEnums.DOWNGRADE_LEADER.getCode();
            commission = justCommission.setScale(2, RoundingMode.DOWN);
        }
        // Checked last, so an operator outranks any head flag. The commission is the sum of all
        // three values, each cut down to two places. Because the two after-tax amounts are only
        // added together, their argument order does not change the result. Example: 1.239, 0.505
        // and 2.001 give 1.23 + 0.50 + 2.00 = 3.73.
        if (isOperator) {
            roleType = RoleTypeEnums.OPERATOR.getCode();
            commission = justCommission.setScale(2, RoundingMode.DOWN).add(recommendCommission.setScale(2, RoundingMode.DOWN)).add(operatorCommission.setScale(2, RoundingMode.DOWN));
        }
        // Every branch already holds a two-place value here, so HALF_UP changes nothing. A member
        // keeps zero, shown as 0.00.
        keyValusVO.put(roleType, commission.setScale(2, BigDecimal.ROUND_HALF_UP));
        return keyValusVO;
    }


    /**
     * 校验是否是可购买
     *
     * @param obj
     * @return
     */
    public int checkGoodStatusNew(SpuContent obj) {
        // Unlike GoodCommonService, this check ignores the goods status and quantities. It looks
        // only at the sold-out flag and the time windows.
        if (null == obj) {
            return -1;
        }
        // A null sold-out flag counts as not sold out.
        if (null != obj.getIssoldout() && obj.getIssoldout() == 1) {
            return -2;
        }
        // If any of the four times is missing, the whole entry is logged as JSON and the result is
        // -1.
        if (null == obj.getGoodsShowBeginTime()
                || null == obj.getGoodsShowEndTime()
                || null == obj.getGoodsSalesBeginTime()
                || null == obj.getGoodsSalesEndTime()) {
            log.error("checkGoodStatusNew-null:{}", JSONUtil.toJsonStr(obj));
            return -1;
        }
        long showBeginTime = Long.valueOf(obj.getGoodsShowBeginTime());
        long showEndTime = Long.valueOf(obj.getGoodsShowEndTime());
        long salesBeginTime = Long.valueOf(obj.getGoodsSalesBeginTime());
        long salesEndTime = Long.valueOf(obj.getGoodsSalesEndTime());

        long currentTime = System.currentTimeMillis();

        if (currentTime <= showEndTime && currentTime >= showBeginTime) {
            // Take a show window of 0 to 2000 and sales from 1500 to 1800. At now = 1000 with the
            // sold-out flag null or 0, the result is 1. At now = 1600 it is 0, and at now = 1900
            // it is -1. A sold-out value other than null, 0 or 1 skips the 1 case and falls
            // through to the sales-end check.
            if (currentTime < salesBeginTime && (null == obj.getIssoldout() || obj.getIssoldout() == 0)) {
                return 1;

            } else if (currentTime > salesEndTime) {
                return -1;
            } else {
                return 0;


            }
        } else {
            return -1;
        }
    }


    public JsonResult<SpecialVO> getSpecialList(GetByIdDTO dto, String userId) {

        Long id = dto.getId();
        // A missing topic id returns an error at once, without calling the product service.
        if (id == null) {
            log.info("====主题id为空======" + userId);
            return JsonResult.build(CodeEnums.PLATFORM_SERVICE_SYS_BIZ_ERR.getCode(), "主题id为空");

        }
        ProductServiceApiSpecial.SpecialListRequest.Builder builder = ProductServiceApiSpecial.SpecialListRequest.newBuilder();
        builder.setGroup(ShopService.GOOD_GROUP_ZY);
        builder.setSpecialId(dto.getId());
        ProductServiceApiSpecial.SpecialListResponse response = goodParcelPlatformFeign.getSpecialList(builder.build());
        if (response != null && response.getStatus() == CodeEnums.SUCCESS.getCode()) {

            SpecialVO specialVO = ProtoBufMessageUtils.MessageConvert(response, SpecialVO.class);

            specialVO.setSystemTime(System.currentTimeMillis());

            Map<String, Boolean> zyUserRelation = null;
            if (StringUtils.isNotBlank(userId)) {
                zyUserRelation = hsrjPlatformService.getRelation(userId);
                if (zyUserRelation != null) {

                    specialVO.setOperator(zyUserRelation.get("isOperator"));
                } else {
                    specialVO.setOperator(false);
                }


            }

            Map<String, Boolean> rolesMap = zyUserRelation;

            if (specialVO.getDetailList() != null && specialVO.getDetailList().size() > 0) {
                for (SpecialDetail detail : specialVO.getDetailList()) {
                    if (detail.getSpuList() != null && detail.getSpuList().size() > 0) {
                        // Only detail blocks of type 2 with a non-empty goods list add to spuSize,
                        // on top of the converted value. Two such blocks with 3 and 4 goods raise
                        // it by 7. Goods in every non-empty block still get commission and status.
                        if (detail.getType() == 2) {
                            specialVO.setSpuSize(specialVO.getSpuSize() + detail.getSpuList().size());
                        }

                        for (SpuContent spu : detail.getSpuList()) {
                            BigDecimal justCommission = spu.getExtend().getJustCommission();
                            BigDecimal operatorCommission = spu.getExtend().getOpAfterTaxCommission();
                            BigDecimal recommendCommission = spu.getExtend().getRecommendAfterTaxCommission();
                            Map<Integer, BigDecimal> commissionMap = processUserCommission(userId, rolesMap, justCommission, operatorCommission, recommendCommission);
                            for (Integer key : commissionMap.keySet()) {
                                spu.setRoleType(key);
                                spu.setCommission(commissionMap.get(key));
                            }

                            spu.setStatus(checkGoodStatusNew(spu));
                        }

                    }
                }
            }


            return JsonResult.ok(specialVO);
        }
        // A non-success response passes the upstream message back to the caller. A null response
        // gets a fixed message instead.
        if (response != null) {
            log.info("===error===" + response.getMsg());
            return JsonResult.build(CodeEnums.PLATFORM_SERVICE_SYS_BIZ_ERR.getCode(), response.getMsg());
        }


        return JsonResult.build(CodeEnums.PLATFORM_SERVICE_SYS_BIZ_ERR.getCode(), "获取中台商品异常");


    }

}
