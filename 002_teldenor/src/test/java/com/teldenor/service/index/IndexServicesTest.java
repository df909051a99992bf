/*
 * Unit-tests SpecialFieldService, ShopService and CenterSectionService directly, without Spring.
 * The services are created with new, and the Feign field is assigned by hand where needed. Cases
 * cover a product missing a sales time or sold-out flag, a user with no relation, and a platform
 * answer that Feign turns into null.
 */
package com.teldenor.service.index;

import com.teldenor.feign.third.product.GoodParcelPlatformFeign;
import com.teldenor.pojo.enums.RoleTypeEnums;
import com.teldenor.pojo.response.index.specialfield.SpuContent;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.entry;
import static org.mockito.Mockito.mock;

/**
 * 平台答复缺字段或为空时，专题、商品与中部专区的规则
 */
class IndexServicesTest {

    private final SpecialFieldService specialFieldService = new SpecialFieldService();

    /**
     * 缺少时间的商品按下架处理；售罄标记为空视为未售罄
     */
    @Test
    void statusOfSpuWithMissingTimeOrSoldOutFlag() {
        // Only the show window and sales end are set. The sales begin time is left unset, and both
        // services expect -1.
        SpuContent spu = new SpuContent();
        spu.setGoodsShowBeginTime(0L);
        spu.setGoodsShowEndTime(Long.MAX_VALUE);
        spu.setGoodsSalesEndTime(Long.MAX_VALUE);
        assertThat(specialFieldService.checkGoodStatusNew(spu)).isEqualTo(-1);
        assertThat(new ShopService().checkGoodStatusNew(spu)).isEqualTo(-1);
        // With a begin time far in the future both give 1, the code EndpointRulesTest uses for
        // goods not yet on sale.
        spu.setGoodsSalesBeginTime(Long.MAX_VALUE - 1);
        assertThat(specialFieldService.checkGoodStatusNew(spu)).isEqualTo(1);
        assertThat(new ShopService().checkGoodStatusNew(spu)).isEqualTo(1);
    }

    /**
     * 查不到用户关系的登录用户是会员，没有佣金
     */
    @Test
    void commissionOfUserWithoutRelation() {
        BigDecimal one = BigDecimal.ONE;
        // A null relation for logged-in user 1001 yields a single member entry with commission
        // 0.00.
        assertThat(specialFieldService.processUserCommission("1001", null, one, one, one))
                .containsOnly(entry(RoleTypeEnums.MEMBER.getCode(), new BigDecimal("0.00")));
        assertThat(new ShopService().processUserCommission("1001", null, one, one, one))
                .containsOnly(entry(RoleTypeEnums.MEMBER.getCode(), new BigDecimal("0.00")));
    }

    /**
     * 平台答复为空（Feign 对空响应体给出 null）时返回中台业务错误
     */
    @Test
    void emptyPlatformAnswerGivesBusinessError() {
        // Mockito returns null from every unstubbed method that returns an object, which gives the
        // empty-answer case.
        GoodParcelPlatformFeign feign = mock(GoodParcelPlatformFeign.class);
        specialFieldService.goodParcelPlatformFeign = feign;
        assertThat(specialFieldService.getSpecialFieldList("1001").getStatus()).isEqualTo(601);
        CenterSectionService centerSectionService = new CenterSectionService();
        centerSectionService.goodParcelPlatformFeign = feign;
        // The same mock gives the center section the same 601 business error.
        assertThat(centerSectionService.getCenterSection().getStatus()).isEqualTo(601);
    }
}
