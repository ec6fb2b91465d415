package app.api;

import com.solravo.app.model.BaseList;
import com.solravo.app.model.CreditCard;
import com.solravo.app.model.LiveRecord;
import com.solravo.app.model.LiveUserInfo;
import com.solravo.app.model.MaterialContent;
import com.solravo.app.model.MaterialLabel;
import com.solravo.app.model.OilType4Data;
import com.solravo.app.model.bean.AdInfo;
import com.solravo.app.model.bean.AddressBean;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.bean.AreaInfo;
import com.solravo.app.model.bean.BannerAndIconInfo;
import com.solravo.app.model.bean.BingPhoneBean;
import com.solravo.app.model.bean.ExamineBean;
import com.solravo.app.model.bean.ExamineBean1;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.model.bean.GoodsShareInfo;
import com.solravo.app.model.bean.GuiMIHuiBean;
import com.solravo.app.model.bean.GuiMiResult;
import com.solravo.app.model.bean.HomeActData;
import com.solravo.app.model.bean.InvitePeopleInfoBean;
import com.solravo.app.model.bean.LiveListInfo;
import com.solravo.app.model.bean.NavInfo;
import com.solravo.app.model.bean.OrderInfo;
import com.solravo.app.model.bean.OrderList;
import com.solravo.app.model.bean.PickGoods;
import com.solravo.app.model.bean.ShareUrl;
import com.solravo.app.model.bean.StockBean;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.model.bean.UserMoneyInfo;
import com.solravo.app.model.bean.VersionInfo;
import com.solravo.app.model.cicle.CicleInfo;
import com.solravo.app.model.cicle.CicleOrderInfo;
import com.solravo.app.model.cicle.CicleProductnfo;
import com.solravo.app.model.cicle.CicleRecommendInfo;
import com.solravo.app.model.cicle.CircleReommendGoodsData;
import com.solravo.app.model.cicle.QiniuTokenInfo;
import com.solravo.app.model.colleage.Subject;
import com.solravo.app.model.colleage.SubjectShareInfo;
import com.solravo.app.model.colleage.SubjectTableInfo;
import com.solravo.app.model.comment.CommentInfo;
import com.solravo.app.model.config.ConfigInfo;
import com.solravo.app.model.config.SystemInfo;
import com.solravo.app.model.gift.GiftGoods;
import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.model.home.FreeActList;
import com.solravo.app.model.home.FreeBuyActInfo;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import com.solravo.app.model.home.HaoDanKuData;
import com.solravo.app.model.home.HomeHotActData;
import com.solravo.app.model.home.PanicData;
import com.solravo.app.model.home.TaoBaoHotSearch;
import com.solravo.app.model.home.VideoClipInfo;
import com.solravo.app.model.home.YouPinHotSearch;
import com.solravo.app.model.meituan.MeiTuanData;
import com.solravo.app.model.my.AgreementInfo;
import com.solravo.app.model.my.AngleUserInfo;
import com.solravo.app.model.my.ApplyBean;
import com.solravo.app.model.my.ApplyInfo;
import com.solravo.app.model.my.BaseAngleInfo;
import com.solravo.app.model.my.DeductMoneyDetail;
import com.solravo.app.model.my.GiveMoreIncomeDetail;
import com.solravo.app.model.my.InviteFriend;
import com.solravo.app.model.my.MyCollectGoodsBean;
import com.solravo.app.model.my.MyHistoryIncomeInfo;
import com.solravo.app.model.my.MyHistoryMonthInfo;
import com.solravo.app.model.my.MyInviteBean;
import com.solravo.app.model.my.MyMoneyDetailInfo;
import com.solravo.app.model.my.MyMonthOrderInfo;
import com.solravo.app.model.my.MyRemainMoneyAgentInfo;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.model.my.MyServicePrecent;
import com.solravo.app.model.my.MyTodayOrderInfo;
import com.solravo.app.model.my.MyUserCenterInfo;
import com.solravo.app.model.my.MyUserInfo;
import com.solravo.app.model.my.MyVipBean;
import com.solravo.app.model.my.PayeeInfo;
import com.solravo.app.model.my.TeamAllowance;
import com.solravo.app.model.my.YouMI;
import com.solravo.app.model.oil.OilBannerData;
import com.solravo.app.model.oil.OilStationData;
import com.solravo.app.model.oil.OilStationDetailData;
import com.solravo.app.model.oilcard.OilCardData;
import com.solravo.app.model.oilcard.OilCardInfo;
import com.solravo.app.model.oilcard.OilCardOrderDetail;
import com.solravo.app.model.order.CreateOrderInfo;
import com.solravo.app.model.order.OrderDetailInfo;
import com.solravo.app.model.order.PayResultInfo;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.model.sdd.SddFreeGoodsData;
import com.solravo.app.model.sdd.SddFreeGoodsList;
import com.solravo.app.model.sdd.SddFreeGoodsOrderInfo;
import com.solravo.app.model.sdd.SddUserData;
import com.solravo.app.model.sdd.SddVipGoodsInfo;
import com.solravo.app.model.sdd.ShareMsg;
import com.solravo.app.model.video.VideoOtherInfo;
import com.solravo.app.model.zhongtai.ZhongTaiData;

import java.util.List;

import m.a.b0;
import m.a.l_2;

import u.RequestBody;
import u.ResponseBody;

import j.c.a.j.Result;

import x.z.Body;
import x.z.Field;
import x.z.FormUrlEncoded;
import x.z.GET;
import x.z.POST;
import x.z.Path;
import x.z.Query;
import x.z.Streaming;
import x.z.Url;

/**
 * Declares the server endpoints as annotated methods. Each path string is sent as written, so
 * editing one changes which endpoint is called. Several paths are declared more than once with
 * different parameters or result types; those pairs are noted below and must be kept in step with
 * each other.
 */
public interface ApiService {
    @POST("creat_order_from_cart")
    l_2<Result<CreateOrderInfo>> createOrderFromCart(@Body RequestBody body);

    @GET("withdraw/get_money_agent")
    l_2<Result<MyRemainMoneyInfo>> getMoneyAgent();

    /**
     * The reply is a raw Result with no typed payload.
     */
    @POST("create_order")
    l_2<Result> createOrder(@Body RequestBody body);

    @FormUrlEncoded
    @POST("angel_contract_confirm")
    l_2<Result<AgreementInfo>> confirmAngelContract(@Field("pic1") String pic1, @Field("pic2") String pic2);

    /**
     * Same path as payMugwortOrder below, but the reply is read as CreateOrderInfo. Callers pick
     * the method by the result shape they expect, so a change to the request body must be made in
     * both.
     */
    @POST("mugwort_order")
    l_2<Result<CreateOrderInfo>> createMugwortOrder(@Body RequestBody body);

    @GET("oil/account_detail")
    l_2<Result<BaseList<OilCardOrderDetail>>> getOilAccountDetail(@Query("page") int page, @Query("size") int size);

    /**
     * The path id is an int here; getCourseShare, getSchoolDetail and getSchoolCatalogue take long
     * ids.
     */
    @GET("get_type_lists/{id}")
    l_2<Result<List<GiftType>>> getTypeLists(@Path("id") int id);

    @GET("query_order/{id}")
    l_2<Result> queryOrder(@Path("id") String id, @Query("pay_type") String payType);

    @GET("video_list")
    l_2<Result<BaseList<VideoClipInfo>>> getVideoList(@Query("page") int page, @Query("size") int size);

    @GET("home")
    l_2<Result<HomeActData>> getHome();

    @GET("withdraw/agent_account_list")
    l_2<Result<MyMoneyDetailInfo>> getAgentAccountList(@Query("page") int page);

    @POST("zhongtai/get_url")
    l_2<Result<ZhongTaiData>> getZhongTaiUrl();

    /**
     * All four fields are sent on every call, so callers must pass current values for the ones
     * they don't mean to change.
     */
    @FormUrlEncoded
    @POST("update_user_info")
    l_2<Result> updateUserInfo(@Field("nickname") String nickname, @Field("sex") String sex, @Field("birthday") String birthday,
            @Field("headimgurl") String headImgUrl);

    @FormUrlEncoded
    @POST("withdraw/agent_money")
    l_2<Result<MyServicePrecent>> getAgentMoney(@Field("money") String money);

    /**
     * POST with no body or fields; the result is untyped.
     */
    @POST("oil/free_get")
    l_2<Result> getFreeOil();

    /**
     * open_id is sent alongside the code and mobile.
     */
    @FormUrlEncoded
    @POST("check_sms")
    l_2<Result<UserInfo>> checkSms(@Field("code") String code, @Field("mobile") String mobile,
            @Field("open_id") String openId);

    @GET("course_share/{id}")
    l_2<Result<SubjectShareInfo>> getCourseShare(@Path("id") long id);

    /**
     * page is a long here, while most list endpoints take an int. The id goes into the path, and
     * sort, coupon_min, type and url go in the query.
     */
    @GET("get_haodanku_new/{id}")
    l_2<Result<HaoDanKuData>> getHaoDanKuNew(@Path("id") String id, @Query("sort") int sort, @Query("coupon_min") int couponMin,
            @Query("page") long page, @Query("type") String type, @Query("url") String url);

    @GET("get_live_user")
    l_2<Result<LiveUserInfo>> getLiveUser();

    @GET("qiniu/token")
    l_2<Result<QiniuTokenInfo>> getQiniuToken();

    @GET("personal/pending_rebate_list")
    l_2<Result<MyMonthOrderInfo>> getPendingRebateList(@Query("page") int page, @Query("size") int size);

    @FormUrlEncoded
    @POST("angel_info_insert")
    l_2<Result> insertAngelInfo(@Field("name") String name, @Field("mobile") String mobile, @Field("identity") String identity,
            @Field("areaName") String areaName, @Field("address") String address, @Field("mailbox") String mailbox);

    /**
     * Splits one payment across weixin_money and ali_money as ints, next to a deduction account.
     * The password field carries the caller's already-encoded value; no encoding happens here.
     */
    @FormUrlEncoded
    @POST("multiplepay")
    l_2<Result<PayResultInfo>> multiplePay(@Field("id") String id, @Field("weixin_money") int weixinMoney,
            @Field("ali_money") int aliMoney, @Field("account") String account, @Field("order_type") int orderType,
            @Field("encoded_password") String encodedPassword, @Field("deduction_account") String deductionAccount);

    @GET("ten_recommend_goods")
    l_2<Result<List<GoodsInfo>>> getTenRecommendGoods();

    /**
     * Same path and field as removeCollection; this variant reads the reply as a raw Result.
     */
    @FormUrlEncoded
    @POST("del_collection")
    l_2<Result> deleteCollection(@Field("num_iid") String numIid);

    @GET("electronic_detailed_hws")
    l_2<Result<MyMoneyDetailInfo>> getElectronicDetail(@Query("page") int page, @Query("size") int size);

    /**
     * Same path as offlineExamineOrders; the body is serialized from ExamineBean here and from
     * ExamineBean1 there, so each bean must match what the endpoint accepts.
     */
    @POST("offline_examine")
    l_2<Result<List<OrderInfo>>> offlineExamine(@Body ExamineBean bean);

    @GET("get_loading_img")
    l_2<Result<AdInfo>> getLoadingImg();

    @FormUrlEncoded
    @POST("withdraw/verify_code_widthdraw")
    l_2<Result> verifyWithdrawCode(@Field("verify_code") String verifyCode);

    @POST("pick_select")
    l_2<Result> pickSelect();

    @GET("get_school_detail/{id}")
    l_2<Result<GoodsDetail>> getSchoolDetail(@Path("id") long id);

    @GET("cart_list")
    l_2<Result<ShopCarList>> getCartList(@Query("page") int page, @Query("size") int size);

    /**
     * Same path as deleteCollection, with the reply read as Result<Object>. Keep the field name
     * identical in both.
     */
    @FormUrlEncoded
    @POST("del_collection")
    l_2<Result<Object>> removeCollection(@Field("num_iid") String numIid);

    @GET("coin_list")
    l_2<Result<MyMoneyDetailInfo>> getCoinList(@Query("page") int page);

    @FormUrlEncoded
    @POST("set_user_twenty_second")
    l_2<Result> setUserTwentySecond(@Field("id") long id);

    @GET("address_select")
    l_2<Result<AddressInfo>> getSelectedAddress();

    @GET("personal/team_detailed")
    l_2<Result<TeamAllowance>> getTeamDetailed();

    @POST("withdraw/send_sms")
    l_2<Result> sendWithdrawSms();

    @GET("fine_search")
    l_2<Result<YouPinHotSearch>> getFineSearch();

    @GET("app_version_info")
    l_2<Result<VersionInfo>> getAppVersionInfo();

    @GET("config")
    l_2<Result<ConfigInfo>> getConfig();

    @GET("get_topic_info")
    l_2<Result<BaseList<GiftGoods>>> getTopicInfo(@Query("id") String id, @Query("sort") String sort, @Query("page") int page);

    /**
     * Same path as getPersonInfo; this one reads the reply as MyUserInfo, the other as UserInfo.
     */
    @GET("personal/person_info")
    l_2<Result<MyUserInfo>> getMyUserInfo();

    @GET("get_collection_list")
    l_2<Result<MyCollectGoodsBean>> getCollectionList(@Query("page") int page, @Query("size") int size);

    @GET("video_comment_like")
    l_2<Result> likeVideoComment(@Query("video_comment_id") String videoCommentId);

    @GET("user_withdrawal_list")
    l_2<Result<MyMoneyDetailInfo>> getUserWithdrawalList(@Query("page") int page);

    @GET("get_share_detail/{id}")
    l_2<Result<GoodsShareInfo>> getShareDetail(@Path("id") String id, @Query("type") int type);

    /**
     * POST with no body or fields.
     */
    @POST("send_more_info")
    l_2<Result<SddUserData>> getSendMoreInfo();

    @GET("coin")
    l_2<Result<YouMI>> getCoin();

    @GET("address_list")
    l_2<Result<List<AddressInfo>>> getAddressList(@Query("page") int page);

    @FormUrlEncoded
    @POST("account_delete")
    l_2<Result> deleteAccount(@Field("id") String id);

    @GET("personal/vip_order")
    l_2<Result<MyVipBean>> getVipOrder(@Query("page") int page, @Query("type") int type, @Query("size") int size);

    @GET("oil/check_code")
    l_2<Result<OilCardInfo>> checkOilCode(@Query("ymCode") String ymCode);

    @GET("user_apply_list")
    l_2<Result<ApplyBean>> getUserApplyList(@Query("page") int page);

    @GET("get_system_info")
    l_2<Result<SystemInfo>> getSystemInfo(@Query("system") int system);

    @GET("recommend_order_detail")
    l_2<Result<OrderInfo>> getRecommendOrderDetail(@Query("id") String id, @Query("bizType") int bizType);

    @GET("goods_total_num")
    l_2<Result<StockBean>> getGoodsTotalNum(@Query("type") int type, @Query("productSite") int productSite);

    @GET("personal/today_order")
    l_2<Result<MyTodayOrderInfo>> getTodayOrder(@Query("page") int page, @Query("type") int type, @Query("size") int size);

    @GET("get_advert_banner")
    l_2<Result<BannerAndIconInfo>> getAdvertBanner();

    @GET("account_list")
    l_2<Result<List<ApplyInfo>>> getAccountList();

    @FormUrlEncoded
    @POST("withdraw/agent_withdraw")
    l_2<Result<Object>> agentWithdraw(@Field("money") String money);

    /**
     * itemName is an int, not text; gasName carries the text filter.
     */
    @GET("oil/search_list")
    l_2<Result<List<OilStationData>>> searchOilStations(@Query("itemName") int itemName, @Query("lng") double lng, @Query("lat") double lat,
            @Query("page") int page, @Query("type") String type, @Query("gasName") String gasName);

    @GET("share_message")
    l_2<Result<ShareMsg>> getShareMessage(@Query("type") int type, @Query("pid") String pid);

    @GET("goods_recommend")
    l_2<Result<CircleReommendGoodsData>> getGoodsRecommend(@Query("page") long page);

    @GET("personal/send_more_income")
    l_2<Result<BaseList<GiveMoreIncomeDetail>>> getSendMoreIncome(@Query("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * Same path and body type as createMugwortOrder; only the result type differs (PayResultInfo).
     */
    @POST("mugwort_order")
    l_2<Result<PayResultInfo>> payMugwortOrder(@Body RequestBody body);

    @GET("get_invite_souece")
    l_2<Result<InviteFriend>> getInviteSource(@Query("page") int page, @Query("size") int size);

    /**
     * areaCode and systemType are sent as strings with the mobile number.
     */
    @FormUrlEncoded
    @POST("send_sms")
    l_2<Result<BingPhoneBean>> sendSms(@Field("mobile") String mobile, @Field("areaCode") String areaCode,
            @Field("systemType") String systemType);

    @GET("credit_card/get_url")
    l_2<Result<CreditCard>> getCreditCardUrl();

    /**
     * Same path as getMyUserInfo, with the reply read as UserInfo. Both beans are filled from the
     * same reply.
     */
    @GET("personal/person_info")
    l_2<Result<UserInfo>> getPersonInfo();

    @POST("oil/tuan_record")
    l_2<Result> oilTuanRecord();

    @FormUrlEncoded
    @POST("personal/settlement")
    l_2<Result> settle(@Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("set_live_record")
    l_2<Result<LiveRecord>> setLiveRecord(@Field("cid") String cid, @Field("open") String open);

    @POST("account_insert")
    l_2<Result> insertAccount(@Body ApplyInfo info);

    @GET("video_detail")
    l_2<Result<VideoOtherInfo>> getVideoDetail(@Query("id") String id);

    @GET("get_navigates")
    l_2<Result<List<NavInfo>>> getNavigates(@Query("nav_id") String navId);

    @GET("gift_order_list")
    l_2<Result<BaseList<SddFreeGoodsOrderInfo>>> getGiftOrderList(@Query("type") int type, @Query("page") int page, @Query("size") int size);

    @FormUrlEncoded
    @POST("oil/getH5Url")
    l_2<Result<OilType4Data>> getOilH5Url(@Field("gasId") String gasId, @Field("gunNo") int gunNo);

    /**
     * json and json2 are strings the caller has already serialized; they are sent as form fields,
     * not as a JSON body.
     */
    @FormUrlEncoded
    @POST("withdraw/user_withdraw")
    l_2<Result<Object>> userWithdraw(@Field("json") String json, @Field("json2") String json2);

    @POST("star_order_ensure")
    l_2<Result<UserMoneyInfo>> ensureStarOrder();

    @FormUrlEncoded
    @POST("get_acode")
    l_2<Result<List<String>>> getAcode(@Field("order_id") String orderId);

    /**
     * isDefault is sent as a String, not a boolean. Whatever text the caller passes is sent as it
     * is.
     */
    @FormUrlEncoded
    @POST("address_insert")
    l_2<Result<AddressBean>> insertAddress(@Field("userName") String userName, @Field("mobile") String mobile,
            @Field("isDefault") String isDefault, @Field("provinceCode") String provinceCode, @Field("cityCode") String cityCode,
            @Field("countyCode") String countyCode, @Field("provinceName") String provinceName, @Field("cityName") String cityName,
            @Field("countyName") String countyName, @Field("address") String address);

    @FormUrlEncoded
    @POST("star/buy/verify")
    l_2<Result> verifyStarBuy(@Field("product_id") String productId);

    @GET("free_index")
    l_2<Result<FreeBuyActInfo>> getFreeIndex();

    /**
     * Takes two coordinate pairs, lng/lat and lng1/lat1, both sent as doubles. Swapping a pair
     * changes the request without any error.
     */
    @GET("oil/detail")
    l_2<Result<OilStationDetailData>> getOilStationDetail(@Query("gasId") String gasId, @Query("lng") double lng, @Query("lat") double lat,
            @Query("lng1") double lng1, @Query("lat1") double lat1, @Query("type") int type);

    @GET("oil/banner")
    l_2<Result<OilBannerData>> getOilBanner();

    /**
     * order_type and type are ints; imgurl carries the image reference as text.
     */
    @FormUrlEncoded
    @POST("circle/create_circle")
    l_2<Result<Object>> createCircle(@Field("product_id") String productId, @Field("order_id") String orderId,
            @Field("order_type") int orderType, @Field("content") String content, @Field("imgurl") String imgUrl,
            @Field("type") int type);

    @GET("get_related_products/{id}")
    l_2<Result<List<GoodsDetail>>> getRelatedProducts(@Path("id") String id);

    @FormUrlEncoded
    @POST("withdrawal_apply")
    l_2<Result> applyWithdrawal(@Field("id") String id, @Field("money") String money);

    @FormUrlEncoded
    @POST("bind_superior")
    l_2<Result<UserInfo>> bindSuperior(@Field("mobile") String mobile, @Field("invCode") String invCode);

    @FormUrlEncoded
    @POST("guimi_activation")
    l_2<Result<GuiMiResult>> activateGuiMi(@Field("activation_code") String activationCode, @Field("mobile") String mobile,
            @Field("verify_code") String verifyCode);

    @FormUrlEncoded
    @POST("navigates_goods")
    l_2<Result> getNavigatesGoods(@Field("name") String name, @Field("sort") String sort);

    @FormUrlEncoded
    @POST("cart_product")
    l_2<Result> addCartProduct(@Field("product_id") String productId, @Field("num") int num, @Field("type") String type);

    /**
     * loginTime is passed as a String.
     */
    @GET("get_invite")
    l_2<Result<MyInviteBean>> getInvite(@Query("page") int page, @Query("type") int type, @Query("loginTime") String loginTime,
            @Query("nickname") String nickname);

    @GET("taobao_auth")
    l_2<Result> taobaoAuth(@Query("code") String code, @Query("state") String state);

    @GET("circle/get_my_circle")
    l_2<Result<CicleInfo>> getMyCircle(@Query("page") int page);

    @GET("send_goods_list")
    l_2<Result<SddFreeGoodsList>> getSendGoodsList();

    @FormUrlEncoded
    @POST("video_comment_add")
    l_2<Result<CommentInfo>> addVideoComment(@Field("id") String id, @Field("content") String content,
            @Field("type") String type);

    @GET("alipay")
    l_2<Result> alipay();

    @GET("get_school_list")
    l_2<Result<BaseList<Subject>>> getSchoolList(@Query("page") int page);

    @GET("deduction_list")
    l_2<Result<BaseList<DeductMoneyDetail>>> getDeductionList(@Query("page") int page);

    @GET("order_detail/{id}")
    l_2<Result<OrderDetailInfo>> getOrderDetail(@Path("id") String id);

    /**
     * month is an int query; its format is set by the caller.
     */
    @GET("personal/history_income_by_day")
    l_2<Result<MyHistoryMonthInfo>> getHistoryIncomeByDay(@Query("page") int page, @Query("month") int month, @Query("size") int size);

    @GET("system_pop_Info")
    l_2<Result<BannerAndIconInfo>> getSystemPopInfo();

    @FormUrlEncoded
    @POST("address_del")
    l_2<Result> deleteAddress(@Field("id") String id);

    @GET("account_cancel")
    l_2<Result> cancelAccount();

    @GET("personal/my_order")
    l_2<Result<CicleOrderInfo>> getMyOrder(@Query("page") int page, @Query("size") int size, @Query("order_type") int orderType,
            @Query("status") int status);

    @GET("get_user_baseinfo")
    l_2<Result<PayeeInfo>> getUserBaseInfo(@Query("mobile") String mobile);

    @GET("hot_events")
    l_2<Result<HomeHotActData>> getHotEvents();

    @FormUrlEncoded
    @POST("sy_mobile")
    l_2<Result<UserInfo>> syMobileLogin(@Field("sy_token") String syToken, @Field("platform") String platform);

    @FormUrlEncoded
    @POST("search_goods")
    l_2<Result<List<GoodsInfo>>> searchGoods(@Field("keyword") String keyword, @Field("sort") String sort,
            @Field("has_coupon") int hasCoupon, @Field("page") int page);

    @FormUrlEncoded
    @POST("level_up")
    l_2<Result> levelUp(@Field("course_id") long courseId);

    @GET("personal/pending_rebate_jd_list")
    l_2<Result<MyMonthOrderInfo>> getPendingRebateJdList(@Query("page") int page, @Query("size") int size);

    @GET("credit_card/settlement")
    l_2<Result<MyMonthOrderInfo>> getCreditCardSettlement(@Query("page") int page, @Query("size") int size);

    /**
     * Same json/json2 field pair as userWithdraw, on a different endpoint.
     */
    @FormUrlEncoded
    @POST("transfer")
    l_2<Result> transfer(@Field("json") String json, @Field("json2") String json2);

    @GET("get_community_list/{type}")
    l_2<Result<CicleRecommendInfo>> getCommunityList(@Path("type") int type, @Query("page") int page, @Query("size") int size);

    @GET("goods_stock_list")
    l_2<Result<StockBean>> getGoodsStockList(@Query("type") int type, @Query("productId") String productId);

    /**
     * Same path as getVipGoodsSorted but sends a different query set (sort, gift_type, keyword).
     * Only the parameters of the method that is called are sent.
     */
    @GET("get_vip_goods")
    l_2<Result<GiftGoodsList>> getVipGoods(@Query("sort") String sort, @Query("page") int page, @Query("gift_type") long giftType,
            @Query("type") int type, @Query("keyword") String keyword);

    @FormUrlEncoded
    @POST("del_cart_product")
    l_2<Result> deleteCartProduct(@Field("product_id") String productId);

    @FormUrlEncoded
    @POST("recommend_user")
    l_2<Result<InvitePeopleInfoBean>> getRecommendUser(@Field("invCode") String invCode);

    @GET("vip_goods_list")
    l_2<Result<BaseList<SddVipGoodsInfo>>> getVipGoodsList(@Query("page") int page, @Query("size") int size);

    @POST("oil/user_data")
    l_2<Result<OilCardData>> getOilUserData();

    @GET("get_live_list")
    l_2<Result<LiveListInfo>> getLiveList(@Query("page") int page);

    /**
     * encoded_info is sent exactly as the caller built it.
     */
    @FormUrlEncoded
    @POST("star_order_pay")
    l_2<Result> payStarOrder(@Field("encoded_info") String encodedInfo);

    /**
     * The id goes into the path and the address goes in the form body. The form fields match
     * insertAddress, so a field added to one is usually needed in the other.
     */
    @FormUrlEncoded
    @POST("address_update/{id}")
    l_2<Result> updateAddress(@Path("id") String id, @Field("userName") String userName, @Field("mobile") String mobile,
            @Field("isDefault") String isDefault, @Field("provinceCode") String provinceCode, @Field("cityCode") String cityCode,
            @Field("countyCode") String countyCode, @Field("provinceName") String provinceName, @Field("cityName") String cityName,
            @Field("countyName") String countyName, @Field("address") String address);

    @GET("hot_search")
    l_2<Result<TaoBaoHotSearch>> getHotSearch();

    @GET("login_out")
    l_2<Result> logout();

    @GET("free_list")
    l_2<Result<FreeActList>> getFreeList(@Query("id") String id);

    @FormUrlEncoded
    @POST("bind_wx")
    l_2<Result> bindWx(@Field("access_token") String accessToken, @Field("refresh_token") String refreshToken,
            @Field("open_id") String openId, @Field("unid") String unid);

    @POST("share_increase/{id}")
    l_2<Result> increaseShare(@Path("id") String id);

    @GET("get_publicity_list")
    l_2<Result<BaseList<MaterialContent>>> getPublicityList(@Query("label_id") String labelId, @Query("page") int page);

    @FormUrlEncoded
    @POST("add_collection")
    l_2<Result> addCollection(@Field("num_iid") String numIid);

    @GET("get_school_catalogue/{id}")
    l_2<Result<List<SubjectTableInfo>>> getSchoolCatalogue(@Path("id") long id);

    @GET("oil/receive_code")
    l_2<Result> receiveOilCode(@Query("ymCode") String ymCode);

    /**
     * Second declaration of offline_examine that takes ExamineBean1 as the body; the result type
     * matches offlineExamine.
     */
    @POST("offline_examine")
    l_2<Result<List<OrderInfo>>> offlineExamineOrders(@Body ExamineBean1 bean);

    @FormUrlEncoded
    @POST("edit_umeng")
    l_2<Result> editUmeng(@Field("user_id") String userId, @Field("models") String models);

    @GET("withdraw/get_agent_account")
    l_2<Result<MyRemainMoneyAgentInfo>> getAgentAccount();

    @GET("order_offline")
    l_2<Result<List<OrderInfo>>> getOfflineOrders();

    @GET("get_publicity_lable")
    l_2<Result<List<MaterialLabel>>> getPublicityLabels();

    @GET("personal/person_center")
    l_2<Result<MyUserCenterInfo>> getPersonCenter();

    @GET("angel_message")
    l_2<Result<BaseAngleInfo>> getAngelMessage();

    @POST("meituan/get_url")
    l_2<Result<MeiTuanData>> getMeiTuanUrl();

    @GET("order_cancel/{id}")
    l_2<Result> cancelOrder(@Path("id") String id);

    @GET("order_list")
    l_2<Result<OrderList>> getOrderList(@Query("grade") int grade, @Query("type") int type);

    @GET("free_detail")
    l_2<Result<GoodsDetail>> getFreeDetail(@Query("id") String id, @Query("product_id") String productId);

    @POST("oil/long_get_token")
    l_2<Result<OilType4Data>> getOilLongToken();

    @GET("mobile_area_code")
    l_2<Result<List<AreaInfo>>> getMobileAreaCodes();

    /**
     * The password must already be encoded by the caller; this method only sends the field.
     */
    @FormUrlEncoded
    @POST("withdraw/set_withdraw_pass")
    l_2<Result> setWithdrawPassword(@Field("encoded_password") String encodedPassword);

    /**
     * Deprecated; keep it only while callers remain.
     */
    @Deprecated
    @GET("personal/moth_order")
    l_2<Result<MyMonthOrderInfo>> getMonthOrder(@Query("page") int page, @Query("month") int month, @Query("size") int size);

    @GET("confirm_order")
    l_2<Result<PickGoods>> getConfirmOrder(@Query("page") int page);

    @GET("video_home")
    l_2<Result<List<VideoClipInfo>>> getVideoHome();

    /**
     * POST with a form field hour_type. getLimitBuyGoods calls the same path with GET and no
     * parameters, and reads a plain goods list.
     */
    @FormUrlEncoded
    @POST("limit_buy")
    l_2<Result<PanicData>> getLimitBuy(@Field("hour_type") int hourType);

    @GET("angel_contract")
    l_2<Result<AgreementInfo>> getAngelContract();

    /**
     * Same path as getVipGoods with price and sales sort flags, a category and a page size. Here
     * the "type" query is a long, while getVipGoods sends it as an int.
     */
    @GET("get_vip_goods")
    l_2<Result<GiftGoodsList>> getVipGoodsSorted(@Query("priceSort") int priceSort, @Query("page") int page, @Query("type") long type,
            @Query("categorizeId") int categorizeId, @Query("salesSort") int salesSort, @Query("size") int size);

    @GET("video_share")
    l_2<Result> shareVideo(@Query("id") String id);

    @GET("angel_info")
    l_2<Result<AngleUserInfo>> getAngelInfo();

    @FormUrlEncoded
    @POST("wx_login")
    l_2<Result<UserInfo>> wxLogin(@Field("access_token") String accessToken, @Field("refresh_token") String refreshToken,
            @Field("open_id") String openId, @Field("unid") String unid);

    @GET("order_confirm_receipt/{id}")
    l_2<Result> confirmOrderReceipt(@Path("id") String id);

    /**
     * GET on the same path that getLimitBuy calls with POST. This one reads List<GoodsInfo>, not
     * PanicData.
     */
    @GET("limit_buy")
    l_2<Result<List<GoodsInfo>>> getLimitBuyGoods();

    @FormUrlEncoded
    @POST("guimi_code")
    l_2<Result<GuiMIHuiBean>> checkGuiMiCode(@Field("activation_code") String activationCode);

    @GET("team_income_list")
    l_2<Result<MyTodayOrderInfo>> getTeamIncomeList(@Query("type") String type, @Query("page") int page);

    @FormUrlEncoded
    @POST("confirm_gift")
    l_2<Result> confirmGift(@Field("order_id") String orderId, @Field("status") int status);

    /**
     * Sends three area ids next to area_name. All nine fields are form-encoded.
     */
    @FormUrlEncoded
    @POST("send_order_create")
    l_2<Result<SddFreeGoodsData>> createSendOrder(@Field("consignee") String consignee, @Field("area_id") String areaId,
            @Field("area_id2") String areaId2, @Field("area_id3") String areaId3, @Field("area_name") String areaName,
            @Field("mobile") String mobile, @Field("address") String address, @Field("note") String note,
            @Field("product_id") String productId);

    // Streams the body of the given absolute URL
    @GET
    @Streaming
    b0<ResponseBody> download(@Url String url);

    /**
     * The payload is a bare String, not a bean.
     */
    @GET("get_taobao_url")
    l_2<Result<String>> getTaobaoUrl();

    @GET("get_mini_code")
    l_2<Result<ShareUrl>> getMiniCode(@Query("pid") String pid);

    @GET("send_goods_list_all")
    l_2<Result<SddFreeGoodsData>> getAllSendGoods(@Query("goodsId") String goodsId, @Query("shareId") String shareId, @Query("page") int page,
            @Query("size") int size);

    /**
     * Unlike every other method except download, this returns b0 rather than l_2, so callers
     * subscribe to it differently.
     */
    @GET("get_free")
    b0<Result<FreeGoodsBuyInfo>> getFree(@Query("id") String id, @Query("product_id") String productId);

    @GET("goods_detail/{id}")
    l_2<Result<GoodsDetail>> getGoodsDetail(@Path("id") String id, @Query("type") String type);

    @GET("personal/pending_gift_explain")
    l_2<Result<List<String>>> getPendingGiftExplain(@Query("order_id") String orderId);

    @GET("withdrawal_msg")
    l_2<Result<ApplyBean>> getWithdrawalMsg();

    @GET("get_unique_area")
    l_2<Result<List<BannerAndIconInfo>>> getUniqueArea();

    /**
     * Takes the same product_id, order_id and order_type trio as createCircle.
     */
    @FormUrlEncoded
    @POST("circle/get_product_info")
    l_2<Result<CicleProductnfo>> getCircleProductInfo(@Field("product_id") String productId, @Field("order_id") String orderId,
            @Field("order_type") int orderType);

    @GET("user_settled_order")
    l_2<Result<OrderList>> getUserSettledOrder();

    @GET("personal/history_income")
    l_2<Result<MyHistoryIncomeInfo>> getHistoryIncome(@Query("page") int page, @Query("size") int size);

    @FormUrlEncoded
    @POST("withdraw/withdraw_service_precent")
    l_2<Result<MyServicePrecent>> getWithdrawServicePercent(@Field("money") String money);

    @GET("video_like")
    l_2<Result> likeVideo(@Query("id") String id);

    @GET("circle/get_circle")
    l_2<Result<CicleInfo>> getCircle(@Query("page") int page, @Query("size") int size);

    /**
     * The form field name here is camelCase (encodedPassword), unlike encoded_password in
     * multiplePay and setWithdrawPassword. The server reads the exact name.
     */
    @FormUrlEncoded
    @POST("angel_order")
    l_2<Result> angelOrder(@Field("encodedPassword") String encodedPassword);

    @GET("get_comment_list")
    l_2<Result<BaseList<CommentInfo>>> getCommentList(@Query("video_id") String videoId, @Query("page") int page);
}
