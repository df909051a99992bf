/*
 * Holds settings that Spring injects from property keys, falling back to the inline default when a
 * key is absent. @RefreshScope makes Spring rebuild the bean on a context refresh, so later reads
 * see updated values. Lombok @Data generates the getters. The app id, remark word limit and both
 * notify URLs have no default, so those properties must be defined.
 */
package com.teldenor.config;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Component;

@Component
@RefreshScope
@Data
public class ConfigCenterClient {

    @Value("${tradeorder.platform-checkout-enabled:false}")
    private boolean platformCheckoutEnabled; //启用平台结算

    @Value("${server.platform-base.appid}")
    private String appId;

    @Value("${parcel.remark.word-limit}")
    private Integer parcelRemarkWordLimit;  // 包裹业务接入统一留言字数

    @Value("${parcel.order-notify-url}")
    private String parcelOrderNotifyUrl; // 外部服务通知地址

    @Value("${parcel.source.wechat-mini-programs:10003}")
    private Integer parcelSourceWechatMiniPrograms;

    @Value("${parcel.source.hsrj-app:10007}")
    private Integer parcelSourceHsrjApp;

    /**
     * Defaults to the String "10003". The mini-program source above defaults to the same digits,
     * but as an Integer.
     */
    @Value("${parcel.developer-id:10003}")
    private String parcelDeveloperId; //统一留言developerId

    @Value("${parcel.developer-id-order:800005}")
    private String parcelDeveloperIdOrder; //下单developerId


    @Value("${parcel.order-new-notify-url}")
    private String parcelOrderNewNotifyUrl; // 新外部服务通知地址

    @Value("${tradeorder.new.callback.open:true}")
    private boolean tradeorderNewCallbackOpen; // 启用新的回调

}
