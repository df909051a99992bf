/*
 * Holds a single Redis key constant for the ads module.
 */
package com.teldenor.constant.Ads;

/**
 * @description: Redis变量
 **/

public class AdsRedisConstant {

    public static final String ADS_SHOP_HOME = "rest:ads:zyhome";

}
