/*
 * Entry point for order submission: only appType "1" or "2" is forwarded to
 * CheckOutService.checkout, anything else is refused with 503, and any exception thrown during
 * checkout becomes a 503 carrying its message.
 */
package com.teldenor.service.order;

import com.teldenor.pojo.common.JsonResult;
import com.teldenor.pojo.request.order.ShoppingSubmitDTO;
import com.teldenor.pojo.response.order.OrderVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 *
 * @Description 下单结算
 */
@Service
public class OrderService {

    private static final Logger log = LoggerFactory.getLogger(OrderService.class);
    @Value("${community.appid}")
    private String appId;
    @Autowired
    CheckOutService checkoutService;

    public JsonResult<OrderVO> submitOrder(ShoppingSubmitDTO obj, String userId, String appType){
        try {
            // Exact string match, so null, blank or padded values are refused here and checkout's
            // blank-appType default never runs on this path.
            if ("1".equals(appType) || "2".equals(appType)) {
                return checkoutService.checkout(obj, userId, appType);
            }
            return JsonResult.build(503, "执行结算流程失败. appType类型不是直邮订单");
        } catch (Exception e) {
            return JsonResult.build(503, "执行结算流程失败." + e.getLocalizedMessage());
        }
    }
}
