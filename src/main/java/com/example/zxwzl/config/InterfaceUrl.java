/*
 * Lists server endpoints: one API base address, many relative path constants, and a few full
 * upload addresses. getInterfaceUrl builds a request address by passing the base, first run
 * through backend(), together with a path to StringUtils.appand. backend() reads the zxwzl.backend
 * system property on every call and caches nothing. So the override acts as process-wide state,
 * and later calls pick it up as soon as it is set or cleared. Inside this class, only the base
 * address goes through backend(); the full upload addresses are left to callers.
 */
package com.example.zxwzl.config;

import com.radish.framelibrary.utils.StringUtils;

public class InterfaceUrl {
    public static final String BASE_URL_NEW = "https://api.backend.example/app_api";

    //获取access_token
    public static final String OAUTH_TOKEN = "/oauth/token";

    /**
     * Builds the address for one relative path such as USER_REG. Only the base goes through
     * backend(); the url argument is never rewritten. So a full address passed as url is not
     * redirected by the property. With zxwzl.backend unset, the first argument to
     * StringUtils.appand is BASE_URL_NEW exactly as written.
     */
    public static String getInterfaceUrl(String url) {
        return StringUtils.appand(backend(BASE_URL_NEW), url);
    }

    /**
     * With the system property zxwzl.backend set (e.g. http://127.0.0.1:8080), a backend URL's scheme
     * and host are replaced by it, so the app talks to that server; unset, the URL stays as given.
     */
    public static String backend(String url) {
        // Read again on every call, so setting or clearing the property while the app runs affects
        // the next address built. Only null counts as unset, and any other value replaces the
        // host.
        String host = System.getProperty("zxwzl.backend");
        return host == null ? url : url.replaceFirst("^https?://[^/]+", host);
    }

    /*************************************************************
     * 发送验证码给用户
     *************************************************************/
    public static final String USER_SMS_GET_VERIFY = "/user/sms/getVerify";
    /*************************************************************
     *注册
     *************************************************************/
    public static final String USER_REG = "/user/reg";
    /*************************************************************
     *查询用户信息
     *************************************************************/
    public static final String USER_USER_INFO_GET = "/user/userInfo/get";
    /*************************************************************
     *修改个人信息
     *************************************************************/
    public static final String USER_USER_UPDATE = "/user/userInfo/update";
    /*************************************************************

     *用户类型
     *************************************************************/
    public static final String USER_USER_TYPE_GET_LIST = "/user/userType/getList";
    //申请实力企业
    public static final String USER_POWERFUL_ENTERPRISE_APPLY = "/user/powerfulEnterpriseApply";
    //注销用户
    public static final String USER_USER_USER_REMOVE = "/user/userRemove";
    /*************************************************************
     *获取行情分类列表
     *************************************************************/
    public static final String CATEGORY_GET_LIST = "/category/getList";

    /*************************************************************
     *获取供应分类列表
     *************************************************************/
    public static final String CATEGORY_GET_LIST_ALL = "/category/getList/all";
    /*************************************************************
     *获取供应分类列表
     *************************************************************/
    public static final String CATEGORY_GET_LIST_ROOT = "/category/getList/root";
    /*************************************************************

     *获取供应分类列表
     *************************************************************/
    public static final String CATEGORY_GET_LIST_ROOT_ALL = "/category/getList/root/all";
    /*************************************************************

     *用户Token登录
     *************************************************************/
    public static final String LOGIN_GET_LOGIN = "/login/getLogin";
    /*************************************************************

     *查询行情分页列表
     *************************************************************/
    public static final String PRICE_GET_LIST = "/price/getList";
    /*************************************************************
     *行情详情
     *************************************************************/
    public static final String PRICE_GET_DETAIL = "/price/getDetail";
    /*************************************************************

     *新建行情
     *************************************************************/
    public static final String PRICE_ADD = "/price/add";
    /*************************************************************

     *行情相关推荐列表
     *************************************************************/
    public static final String PRICE_GET_RELATED_RECOMMENDATIONS_LIST = "/price/getRelatedRecommendationsList";
    /*************************************************************

     *推荐行情列表
     *************************************************************/
    public static final String PRICE_GET_RECOMMEND_LIST = "/price/getRecommendList";
    /*************************************************************

     *行情禁用
     *************************************************************/
    public static final String PRICE_DISABLE = "/price/disable";
    /*************************************************************

     *行情启用
     *************************************************************/
    public static final String PRICE_ENABLE = "/price/enable";
    /*************************************************************

     *最新行情列表
     *************************************************************/
    public static final String PRICE_GET_NEW_PRICE_LIST = "/price/getNewPriceList";
    /*************************************************************

     *供应分页列表
     *************************************************************/
    public static final String SUPPLY_GET_LIST = "/supply/getList";
    /*************************************************************

     *最新供应列表
     *************************************************************/
    public static final String SUPPLY_GET_NEW_SUPPLY_LIST = "/supply/getNewSupplyList";
    /*************************************************************

     *新建供应
     *************************************************************/
    public static final String SUPPLY_ADD = "/supply/add";
    /*************************************************************

     *修改供应
     *************************************************************/
    public static final String SUPPLY_UPDATE = "/supply/update";
    /*************************************************************

     *供应启用
     *************************************************************/
    public static final String SUPPLY_ENABLE = "/supply/enable";
    /*************************************************************

     *供应禁用
     *************************************************************/
    public static final String SUPPLY_DISABLE = "/supply/disable";
    /*************************************************************

     *供应详情
     *************************************************************/
    public static final String SUPPLY_GET_DETAIL = "/supply/getDetail";
    /*************************************************************

     *投诉对应账号
     *************************************************************/

    public static final String SUPPLY_COMPLAIN = "/supply/complain/add";
    /*************************************************************

     *推荐供应分页列表
     *************************************************************/
    public static final String SUPPLY_GET_RECOMMEND_LIST = "/supply/getRecommendList";
    /*************************************************************

     *删除供应
     *************************************************************/
    public static final String SUPPLY_REMOVE = "/supply/remove";
    /*************************************************************

     *供应收藏
     *************************************************************/
    public static final String SUPPLY_COLLECT_ADD = "/supply/collect/add";
    /************************************************************
     *供应取消收藏
     *************************************************************/
    public static final String SUPPLY_COLLECT_CANCEL = "/supply/collect/cancel";
    /************************************************************
     *我收藏的供应
     *************************************************************/
    public static final String SUPPLY_COLLECT_MINE = "/supply/collect/mine";
    /*************************************************************

     *我的供应
     *************************************************************/
    public static final String MINE_GET_SUPPLY_LIST = "/mine/getSupplyList";
    /*************************************************************

     *动态分页列表
     *************************************************************/
    public static final String CIRCLE_GET_LIST = "/circle/getList";
    /*************************************************************

     *我的动态
     *************************************************************/
    public static final String MINE_GET_CIRCLE_LIST = "/mine/getCircleList";
    /*************************************************************

     *添加动态
     *************************************************************/
    public static final String CIRCLE_ADD = "/circle/add";
    /*************************************************************

     *动态详情
     *************************************************************/
    public static final String CIRCLE_GET_DETAIL = "/circle/getDetail";
    /*************************************************************

     *禁用动态
     *************************************************************/
    public static final String CIRCLE_DISABLE = "/circle/disable";
    /*************************************************************

     *动态启用
     *************************************************************/
    public static final String CIRCLE_ENABLE = "/circle/enable";
    /*************************************************************

     *删除动态
     *************************************************************/
    public static final String CIRCLE_REMOVE = "/circle/remove";
    /*************************************************************

     *修改动态
     *************************************************************/
    public static final String CIRCLE_UPDATE = "/circle/update";
    /*************************************************************

     *圈子收藏
     *************************************************************/
    public static final String CIRCLE_COLLECT_ADD = "/circle/collect/add";
    /*************************************************************

     *圈子取消收藏
     *************************************************************/
    public static final String CIRCLE_COLLECT_CANCEL = "/circle/collect/cancel";
    /*************************************************************

     *圈子收藏分页列表
     *************************************************************/
    public static final String CIRCLE_COLLECT_MINE = "/circle/collect/mine";
    /*************************************************************

     *添加圈子评论
     *************************************************************/
    public static final String CIRCLE_COMMENT_ADD = "/circle/comment/add";
    /*************************************************************

     *圈子评论分页列表
     *************************************************************/
    public static final String CIRCLE_COMMENT_GET_LIST = "/circle/comment/getList";
    /*************************************************************

     *删除动态评论
     *************************************************************/
    public static final String CIRCLE_COMMENT_delete = "/circle/comment/delete";
    /*************************************************************

     *投诉对应账号
     *************************************************************/
    public static final String CIRCLE_COMPLAIN_ADD = "/circle/complain/add";
    /*************************************************************

     *活跃度统计
     *************************************************************/
    public static final String CIRCLE_CIRCLE_STATISTICS = "/circle/circleStatistics";

    /*************************************************************

     *查询圈子对应用户的资料
     *************************************************************/
    public static final String CIRCLE_GET_USER_INFO_BY_USER_ID = "/circle/getUserInfoByUserId";

    /*************************************************************

     *我的订单
     *************************************************************/
    public static final String MY_ORDER_LIST = "/mine/getMemberOrderList";
    /*************************************************************

     *我的优惠券
     *************************************************************/
    public static final String MY_DISCOUNT_LIST = "/mine/getMyCouponList";
    /*************************************************************

     *未查看的优惠券
     *************************************************************/
    public static final String MY_DISCOUNT_NOT_VIEW_LIST = "/mine/getCouponNotViewedList";


    /*************************************************************

     * 地址本
     *************************************************************/
    //获取通讯录列表
    public static final String ADDRESS_BOOK_GET_LIST = "/addressBook/getList";
    //加入通讯录
    public static final String ADDRESS_BOOK_ADD_ADDRESS_BOOKS = "/addressBook/addAddressBooks";

    /*************************************************************

     * 推送与推荐
     *************************************************************/
    //推送状态
    public static final String USER_USER_JG_PUSH_STATUS = "/user/jgPushStatus";
    //获取推荐的企业
    public static final String GET_RECOMMEND_COMPANY_ALL = "/card/getRecommendAllList";

    /*************************************************************
     *获取用户电话
     *************************************************************/

    //获取用户电话
    public static final String SUPPLY_REMOVE1 = "/supply/getUserPhone";
    /*************************************************************
     * 获取收藏他人名片列表
     *************************************************************/
    public static final String CARD_GET_RECOMMEND_ALL_LIST = "/card/getRecommendAllList";
    /**
     * Path for the paged card list. The constant above it holds /card/getRecommendAllList, the
     * same string as GET_RECOMMEND_COMPANY_ALL, so those two names reach one endpoint.
     */
    public static final String CARD_GET_LIST = "/card/getList";

    /*************************************************************
     * 获取设置基本信息
     *************************************************************/
    //获取系统配置
    public static final String CONFIG_SYSTEM_GET = "/config/system/get";
    //获取会员标志
    public static final String CONFIG_SYSTEM_GET_MEMBER_SHOW = "/config/system/get/memberShow";
    /*************************************************************
     * 关于我们
     *************************************************************/
    //提交意见反馈
    public static final String MINE_SUGGEST = "/mine/suggest";
    //获取新闻分页列表
    public static final String NEWS_GET_NEWS_LIST = "/news/getNewsList";

    /*************************************************************
     * 我的分享
     *************************************************************/
    //分享成功
    public static final String SHARE_SHARE_AFTER = "/Share/shareAfter";

    /*************************************************************
     * 信息分享通讯录
     *************************************************************/
    //获取名片详情
    public static final String CARD_GET_DETAIL = "/card/getDetail";
    //添加合作伙伴
    public static final String CARD_ADD_RECOMMEND = "/card/addRecommend";
    //获取名片分页列表
    public static final String CARD_GET_RECOMMEND_LIST = "/card/getRecommendList";

    //获取公告列表
    public static final String ANN_GET_LIST = "/ann/getList";
    //获取新版本
    public static final String CONFIG_GET_NEW_VERSION = "/config/getNewVersion";
    //重置密码
    public static final String USER_RESET_PASSWORD = "/user/resetPassword";
    //修改密码
    public static final String USER_CHANGE_PASSWORD = "/user/changePassword";

    /*************************************************************
     * 谢邑视频
     *************************************************************/
    //查询视频分页列表
    public static final String GET_VIDEO_LIST = "/video/getList";
    //置顶视频
    public static final String VIDEO_GET_TOP_VIDEO = "/video/getTopVideo";
    //随机视频
    public static final String VIDEO_GET_RANDOM_VIDEO = "/video/getRandomVideo";
    //系统消息列表
    public static final String GET_MESSAGE_LIST = "/systemMessage/getMessageList";
    //删除视频信息
    public static final String VideoRemove = "/video/remove";
    //获取收藏的视频接口
    public static final String GET_COLLECT_VIDEO_LIST = "/video/collect/mine";
    //视频收藏
    public static final String VIDEO_COLLECT_ADD = "/video/collect/add";
    //视频取消收藏
    public static final String VIDEO_COLLECT_CANCEL = "/video/collect/cancel";

    //我的视频
    public static final String getVideoList = "/mine/getVideoList";
    //添加视频接口
    public static final String videoAdd = "/video/add";

    /*************************************************************
     * 谢邑资讯
     *************************************************************/
    //新闻推荐分页列表
    public static final String NEWS_GET_LIST = "/news/getList";
    //新闻详情
    public static final String NEWS_GET_DETAIL = "/news/getDetail";

    /*************************************************************
     * 店铺
     *************************************************************/
    //获取店铺信息
    public static final String USER_GET_STORE_INFO = "/user/getStoreInfo";

    /*************************************************************
     * VIP
     *************************************************************/

    //个性化推荐状态
    public static final String USER_PERSONALIZED_RECOMMENDATION_STATUS = "/user/personalizedRecommendationStatus";
    //确认订单
    public static final String ORDER_OK = "/mine/order/confirm";
    //订单详情
    public static final String ORDER_DETAIL = "/mine/getOrderDetail";
    //获取会员企业信息
    public static final String CARD_GET_FABRICANT_DETAIL = "/card/getFabricantDetail";
    //获取可用优惠券
    public static final String GET_MEMBER_COUPONS = "/coupon/getSingleMemberAvailableCoupons";
    //我的会员列表
    public static final String MINE_GET_MEMBER_LIST = "/mine/getMemberList";

    //图床
    public static final String SAVEPHOTO_URL = "https://upload.backend.example/FileHandle/uploadImage";
    /**
     * The same full address as SAVEPHOTO_URL. These upload addresses carry their own scheme and a
     * host separate from the API base, so they are not paths for getInterfaceUrl. zxwzl.backend
     * changes them only if a caller passes them through backend(). That would swap just the host
     * and keep the /FileHandle path.
     */
    public static final String SAVEPHOTOIMAGELIST_URL = "https://upload.backend.example/FileHandle/uploadImage";
    /**
     * Differs from the image upload address only in its last path segment, uploadFile instead of
     * uploadImage, and uses the same upload host.
     */
    public static final String SAVE_FILE_URL = "https://upload.backend.example/FileHandle/uploadFile";
    //删除图片
    public static final String DELECTHOTO_URL = "https://upload.backend.example/FileHandle/deleteFile";

    /*************************************************************
     * 微信支付
     *************************************************************/
    //获取预支付
    public static final String PAY_WX_PREPAY = "/pay/wx/prepay";


    //厂家列表
    public static final String FACTORY_GET_LIST = "/factory/getList";

    /**
     * Shares the /authentica prefix with the path below. The two differ only in the add or get
     * segment, and both repeat authentica at the end.
     */
    public static final String AUTHENTICA_ADD_AUTHENTICA = "/authentica/add/authentica";

    public static final String AUTHENTICA_GET_AUTHENTICA = "/authentica/get/authentica";

    //获取供应单位
    public static final String SUPPLY_GET_UNIT = "/supply/getUnit";

    /**
     * MODEL_GET_LIST_GET_SINGLE extends this exact string with /getSingle.
     */
    public static final String MEMBER_MODEL_GET_LIST = "/member/model/getList";

    /**
     * A detail path under /member, grouped with the apply and renew paths that follow.
     */
    public static final String MEMBER_GET_ONE_PIECE_DETAIL = "/member/getOnePieceDetail";

    //申请正式会员
    public static final String MEMBER_APPLY = "/member/apply";
     //获取预支付
    public static final String PAY_ZFB_PREPAY = "/pay/zfb/prepay";

    //续费正式会员
    public static final String MEMBER_RENEW = "/member/renew";

    //随机广告
    public static final String AD_GET_RANDOM_AD = "/ad/getRandomAd";

    //广告名片详情
    public static final String CARD_GET_AD_DETAIL = "/card/getAdDetail";
    //广告分页列表
    public static final String AD_GET_LIST = "/ad/getList";

    /**
     * Equals MEMBER_MODEL_GET_LIST with /getSingle added. It is written out in full rather than
     * built from that constant, so changing one leaves the other as it is.
     */
    public static final String MODEL_GET_LIST_GET_SINGLE = "/member/model/getList/getSingle";
    //添加广告点击量
    public static final String AD_ADD_CLICK_RECORD = "/ad/addClickRecord";
    /**
     * Sits under /member next to MEMBER_RENEW and differs from it by the Fuse suffix, like the
     * fuse model and fuse apply paths below.
     */
    public static final String MEMBER_RENEW_FUSE = "/member/renewFuse";

    //申请套餐详情列表
    public static final String MINE_GET_MEMBER_FUSE_LIST = "/mine/getMemberFuseList";
    //申请混合套餐
    public static final String MEMBER_APPLY_MEMBER_FUSE = "/member/applyMemberFuse";
    //混合套餐列表
    public static final String MEMBER_FUSE_MODEL_GET_LIST = "/member/fuseModel/getList";
    //混合套餐详情
    public static final String MEMBER_MODEL_GET_FUSE_MODEL_DETAIL = "/member/fuseModel/getFuseModelDetail";
    //获取可用优惠券
    public static final String getAvailableCoupons = "/coupon/getAvailableCoupons";
    /**
     * From here the names use lower camel case, but the values are still relative paths with a
     * leading slash. This one mirrors MY_ORDER_LIST: /mine/getMemberFuseOrderList against
     * /mine/getMemberOrderList.
     */
    public static final String getMemberFuseOrderList = "/mine/getMemberFuseOrderList";
    public static final String getIsOrderNotViewed = "/mine/getIsOrderNotViewed";
    /**
     * Mirrors ORDER_DETAIL, /mine/getOrderDetail, with Fuse in the segment.
     */
    public static final String getFuseOrderDetail = "/mine/getFuseOrderDetail";
    /**
     * The bare name does not say which kind of order it confirms. The path,
     * /mine/fuseOrder/confirm, sets it apart from ORDER_OK at /mine/order/confirm.
     */
    public static final String confirm = "/mine/fuseOrder/confirm";
    /**
     * The only one of these last lower-camel constants that sits under /card rather than /mine.
     */
    public static final String getTopManufactor = "/card/getTopManufactor";
}
