/*
 * String constants for an Alibaba Cloud OSS client: the Shenzhen endpoint host, access key fields,
 * the bucket name and object key prefixes.
 */
package com.teldenor.constant.oss;

/**
 * Every folder constant starts with underline/ and ends with a slash, so a file name can be
 * appended directly. For example, UNDER_LINE_FOLDER + "a.png" gives underline/a.png.
 */
public class OSSClientConstants {

    // 域名
    public static final String ENDPOINT = "oss-cn-shenzhen.aliyuncs.com";
    // 账号
    public static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    // 秘钥
    public static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";

    //bucketName
    public static final String BACKET_NAME = "hsrj";



    //线下收款文件夹
    public static final String UNDER_LINE_FOLDER = "underline/";
    //支付详情海报专用文件夹
    public static final String UNDER_LINE_POSTERS = "underline/channel/posters/data/";
    //门店二维码文件夹
    public static final String UNDER_LINE_MONEYCODE_FOLDER = "underline/store/moneycode/";
    //退货卡绑定二维码存放地址
    public static final String SUPER_RETURN_CARD_FOLDER = "underline/recordId/superreturn/";
    //分享码专用文件夹（渠道）
    public static final String UNDER_LINE_CHANNEL_POSTER = "underline/channel/invitePoster/";
    //分享码专用文件夹（门店）
    public static final String UNDER_LINE_STORE_POSTER = "underline/store/invitePoster/";
    //门店员工核货券凭证
    public static final String UNDER_LINE_STORE_GOODSVOUCHER_FOLDER = "underline/store/goodsvoucher/";
    //门店分享文件夹
    public static final String UNDER_LINE_STORE_SHARE = "underline/store/share/goods/";
    //知友直播分享文件夹
    public static final String UNDER_LINE_ZHIYOU_ZHIBO_SHARE = "underline/zy/zhibo/";
    //第三方直播商品文件夹
    public static final String UNDER_LINE_THIRD_GOOD_HTML = "underline/goods/third/html/";
    //自建直播商品文件夹
    public static final String UNDER_LINE_COMMUNITY_GOOD_HTML = "underline/goods/community/html/";

}
