package com.teldenor.constant.goods;

/**
 * @description: Redis变量
 **/

public class GoodsRedisConstant {
    /**
     * 全局Redis前缀
     */
    public static final String GOODS_REDIS = "goods:";


    /**
     * 全局分类Redis前缀
     */
    public static final String GOODS_REST_CATEGORY_REDIS = GOODS_REDIS + "zycategory:";

    //记录零售订单的买家信息
    public final static String QUERY_CAROUSEL_USER = "zy:buyer:record";



}
