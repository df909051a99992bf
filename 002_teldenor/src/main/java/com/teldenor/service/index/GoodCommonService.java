/*
 * Static helpers for the goods list. One grades whether a listed product can be bought, from its
 * status, its show and sale windows and its stock. The other rounds a price to a given scale.
 */
package com.teldenor.service.index;

import com.hs.productservice.api.proto.getlistbypage.ProductServiceApiGetListByPage;
import com.teldenor.pojo.enums.GoodStatusEnum;
import com.teldenor.pojo.response.index.goodsEx.HomeGoodListBOEx;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.springframework.stereotype.Service;

/**
 * 商品通用方法类
 */
@Service
public class GoodCommonService {

    /**
     * 校验是否是可购买
     *
     * @param obj
     * @param bo
     * @return
     */
    public static int checkGoodStatusNewAppcenter(ProductServiceApiGetListByPage.ViewGoodsUpVO obj, HomeGoodListBOEx bo) {
        // Result codes are -1, -2, 0, 1 and 2, and the checks run in a fixed order. A null product
        // gives -1.
        if (null == obj) {
            return -1;
        }
        // Only this branch writes to bo: a sold-out product has both quantities set to zero before
        // -2 is returned.
        if (obj.getIssoldout() == 1) {
            bo.setUsableQty(0);
            bo.setTotalQty(0);
            return -2;
        }

        int status = obj.getStatus();

        // The four times are compared with System.currentTimeMillis, so they are read as epoch
        // milliseconds. They are parsed before the status check.
        long showBeginTime = Long.valueOf(obj.getGoodsShowBeginTime());
        long showEndTime = Long.valueOf(obj.getGoodsShowEndTime());
        long salesBeginTime = Long.valueOf(obj.getGoodsSalesBeginTime());
        long salesEndTime = Long.valueOf(obj.getGoodsSalesEndTime());
        int usableQty = obj.getUsableQty();

        int currentQty = obj.getCurrentQty();

        long currentTime = System.currentTimeMillis();

        if (GoodStatusEnum.UP.getCode() != status) {
            return -1;
        }
        // Inside the show window the first matching case wins. Take now = 1000, show window 0 to
        // 2000, sales 1500 to 1800 and currentQty 5: the result is 1 even when usableQty is 0.
        // With now = 1600, usableQty 0 and currentQty 5 gives 2, usableQty 0 and currentQty 0
        // gives -2, and usableQty 3 gives 0. With now = 1900 and usableQty 3 the result is -1.
        if (currentTime <= showEndTime && currentTime >= showBeginTime) {
            if (currentTime < salesBeginTime && currentQty > 0) {
                return 1;
            } else if (usableQty == 0 && currentQty > 0) {
                return 2;
            } else if (usableQty <= 0) {
                return -2;
            } else if (currentTime > salesEndTime) {
                return -1;
            } else {
                return 0;
            }
        } else {
            return -1;
        }
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal text, so price 2.345 with i = 2 rounds
     * half up to 2.35. A negative i rounds to tens, hundreds and so on.
     */
    public static BigDecimal getBigDecimalVal(double price, int i) {
        return BigDecimal.valueOf(price).setScale(i, RoundingMode.HALF_UP);
    }
}
