/*
 * Accepts a direct-mail order as a JSON body plus the optional userId and appType headers. It
 * hands all three unchanged to OrderService and returns that service's JsonResult as it is.
 */
package com.teldenor.controller.order;

import com.teldenor.controller.BaseController;
import com.teldenor.pojo.common.JsonResult;
import com.teldenor.pojo.request.order.ShoppingSubmitDTO;
import com.teldenor.pojo.response.order.OrderVO;
import com.teldenor.service.order.OrderService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 直邮提交订单
 * @Title: OrderController
 */
@RestController
@RequestMapping(value = "/api/zy/order/member/")
@Api(value = "直邮提交订单", tags = {"直邮提交订单"})
public class OrderController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(OrderController.class);
    @Autowired
    private OrderService orderService;

    /**
     * 直邮提交订单
     *
     * @param shoppingSubmitDTO 提交订单请求对象
     */
    @ApiOperation(value = "直邮订单提交", httpMethod = "POST")
    @PostMapping(value = "/submitOrder")
    public JsonResult<OrderVO> submitOrder(@RequestBody ShoppingSubmitDTO shoppingSubmitDTO,
                                           @RequestHeader(value = "userId", required = false) String userId,
                                           @RequestHeader(value = "appType", required = false) String appType){

        // Both headers are optional, so userId and appType reach the service as null when absent.
        // appType stays a raw string here, while PayControl parses it to an integer.
        return orderService.submitOrder(shoppingSubmitDTO, userId,appType);
    }


}
