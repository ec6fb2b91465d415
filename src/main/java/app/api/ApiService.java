/*
 * Declares the app's HTTP API as a Retrofit service interface, from which Retrofit.create builds
 * the implementation. Each method ties one relative path and verb to a request shape: query
 * parameters, path segments, url-encoded form fields, or a whole body. Most methods return a cold
 * Flowable of HttpResult, so each subscription sends the request again, and the reply is parsed by
 * the converter on the Retrofit instance. Methods share no state and need no call order, but
 * several share a path with a different parameter set or reply type, so the server sees them as
 * the same endpoint.
 */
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
import com.solravo.app.model.my.BankSearch;
import com.solravo.app.model.my.DeductMoneyDetail;
import com.solravo.app.model.my.GiveMoreIncomeDetail;
import com.solravo.app.model.my.InviteFriend;
import com.solravo.app.model.my.MyCollectGoodsBean;
import com.solravo.app.model.my.MyHistoryIncomeInfo;
import com.solravo.app.model.my.MyHistoryMonthInfo;
import com.solravo.app.model.bean.IncomeBean;
import com.solravo.app.model.bean.MyTeamSaleBean;
import com.solravo.app.model.bean.SaleBean;
import com.solravo.app.model.my.BondInfo;
import com.solravo.app.model.my.MyIncomeBean;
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

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.net.api.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Paths carry no leading slash, so Retrofit adds them to the path of the base URL set on the
 * builder rather than to the host root. For Flowable and Observable return types to work, an
 * RxJava 2 call adapter factory must be registered. The bean bodies in offlineExamine,
 * offlineExamineOrders and insertAccount need a converter that can serialize them.
 */
public interface ApiService {
    /**
     * 用户信息
     */
    @GET("get_user_info")
    Flowable<HttpResult<UserInfo>> getUserInfo();

    /**
     * 到货提醒
     */
    @FormUrlEncoded
    @POST("arrival_notice")
    Flowable<HttpResult> notifyArrival(@Field("code") String code);

    /**
     * 订单备注
     */
    @FormUrlEncoded
    @POST("order_remark")
    Flowable<HttpResult> submitRemark(@Field("order_id") String orderId, @Field("content") String content);

    /**
     * 我的订单
     */
    @GET("personal/my_order")
    Flowable<HttpResult<OrderList>> getMyOrders(@Query("order_type") int orderType, @Query("page") int page);

    /**
     * The RequestBody goes out unchanged, carrying its own content type, since there is no
     * FormUrlEncoded here. The caller builds the whole payload, and the reply is parsed as
     * CreateOrderInfo.
     */
    @POST("creat_order_from_cart")
    Flowable<HttpResult<CreateOrderInfo>> createOrderFromCart(@Body RequestBody body);

    /**
     * Sits under the same withdraw prefix as getAgentAccount but reads MyRemainMoneyInfo rather
     * than MyRemainMoneyAgentInfo, so the two must not be swapped.
     */
    @GET("withdraw/get_money_agent")
    Flowable<HttpResult<MyRemainMoneyInfo>> getMoneyAgent();

    /**
     * Uses the raw HttpResult type, so no payload type reaches the converter. That differs from
     * createOrderFromCart, which reads a CreateOrderInfo.
     */
    @POST("create_order")
    Flowable<HttpResult> createOrder(@Body RequestBody body);

    /**
     * Retrofit leaves a null field out of the form, so passing null for one picture sends only the
     * other.
     */
    @FormUrlEncoded
    @POST("angel_contract_confirm")
    Flowable<HttpResult<AgreementInfo>> confirmAngelContract(@Field("pic1") String pic1, @Field("pic2") String pic2);

    /**
     * Same path and verb as payMugwortOrder. Only the declared reply type differs, CreateOrderInfo
     * here and PayResultInfo there, so pick the method whose type matches the reply the body
     * produces.
     */
    @POST("mugwort_order")
    Flowable<HttpResult<CreateOrderInfo>> createMugwortOrder(@Body RequestBody body);

    /**
     * The page and size ints are always sent because primitives cannot be null, and the list comes
     * wrapped in BaseList.
     */
    @GET("oil/account_detail")
    Flowable<HttpResult<BaseList<OilCardOrderDetail>>> getOilAccountDetail(@Query("page") int page, @Query("size") int size);

    /**
     * The int replaces {id} in the path, so id 3 requests get_type_lists/3 relative to the base
     * URL.
     */
    @GET("get_type_lists/{id}")
    Flowable<HttpResult<List<GiftType>>> getTypeLists(@Path("id") int id);

    /**
     * Retrofit URL-encodes the id before putting it into the path. A null id makes the call fail
     * with an IllegalArgumentException instead of sending a request.
     */
    @GET("query_order/{id}")
    Flowable<HttpResult> queryOrder(@Path("id") String id, @Query("pay_type") String payType);

    @GET("video_list")
    Flowable<HttpResult<BaseList<VideoClipInfo>>> getVideoList(@Query("page") int page, @Query("size") int size);

    @GET("home")
    Flowable<HttpResult<HomeActData>> getHome();

    @GET("withdraw/agent_account_list")
    Flowable<HttpResult<MyMoneyDetailInfo>> getAgentAccountList(@Query("page") int page);

    /**
     * POST with no parameters, so Retrofit sends an empty request body.
     */
    @POST("zhongtai/get_url")
    Flowable<HttpResult<ZhongTaiData>> getZhongTaiUrl();

    /**
     * A null argument drops that field from the form. Updating only the nickname therefore sends
     * just nickname, leaving the other three out of the request.
     */
    @FormUrlEncoded
    @POST("update_user_info")
    Flowable<HttpResult> updateUserInfo(@Field("nickname") String nickname, @Field("sex") String sex, @Field("birthday") String birthday,
            @Field("headimgurl") String headImgUrl);

    /**
     * The amount goes as the caller's string, with no number formatting here. The reply type is
     * the same MyServicePrecent that getWithdrawServicePercent reads.
     */
    @FormUrlEncoded
    @POST("withdraw/agent_money")
    Flowable<HttpResult<MyServicePrecent>> getAgentMoney(@Field("money") String money);

    @POST("oil/free_get")
    Flowable<HttpResult> getFreeOil();

    /**
     * Returns the same UserInfo type as wxLogin, syMobileLogin and bindSuperior, so one parser
     * serves every way of signing in. A null open_id is left out of the form.
     */
    @FormUrlEncoded
    @POST("check_sms")
    Flowable<HttpResult<UserInfo>> checkSms(@Field("code") String code, @Field("mobile") String mobile,
            @Field("open_id") String openId);

    /**
     * The long id goes into the path through String.valueOf, so 42 becomes course_share/42.
     */
    @GET("course_share/{id}")
    Flowable<HttpResult<SubjectShareInfo>> getCourseShare(@Path("id") long id);

    /**
     * Mixes one path segment with five queries. page is a long here, unlike most int pages. The
     * url query is URL-encoded by Retrofit, so callers pass it as plain text.
     */
    @GET("get_haodanku_new/{id}")
    Flowable<HttpResult<HaoDanKuData>> getHaoDanKuNew(@Path("id") String id, @Query("sort") int sort, @Query("coupon_min") int couponMin,
            @Query("page") long page, @Query("type") String type, @Query("url") String url);

    @GET("get_live_user")
    Flowable<HttpResult<LiveUserInfo>> getLiveUser();

    @GET("qiniu/token")
    Flowable<HttpResult<QiniuTokenInfo>> getQiniuToken();

    @GET("personal/pending_rebate_list")
    Flowable<HttpResult<MyMonthOrderInfo>> getPendingRebateList(@Query("page") int page, @Query("size") int size);

    /**
     * Six form fields. The names on the wire are exactly the strings in the Field annotations,
     * areaName included, so renaming a Java parameter is harmless but editing a Field string
     * changes the request.
     */
    @FormUrlEncoded
    @POST("angel_info_insert")
    Flowable<HttpResult> insertAngelInfo(@Field("name") String name, @Field("mobile") String mobile, @Field("identity") String identity,
            @Field("areaName") String areaName, @Field("address") String address, @Field("mailbox") String mailbox);

    /**
     * Both amount fields are ints and cannot be null, so they are always sent. For example,
     * weixinMoney 0 and aliMoney 500 send weixin_money=0 and ali_money=500. A null account,
     * deduction_account or encoded_password is omitted, and the password string is sent exactly as
     * the caller encoded it.
     */
    @FormUrlEncoded
    @POST("multiplepay")
    Flowable<HttpResult<PayResultInfo>> multiplePay(@Field("id") String id, @Field("weixin_money") int weixinMoney,
            @Field("ali_money") int aliMoney, @Field("account") String account, @Field("order_type") int orderType,
            @Field("encoded_password") String encodedPassword, @Field("deduction_account") String deductionAccount);

    /**
     * Reads a bare list of GoodsInfo, with no BaseList paging wrapper.
     */
    @GET("ten_recommend_goods")
    Flowable<HttpResult<List<GoodsInfo>>> getTenRecommendGoods();

    @FormUrlEncoded
    @POST("del_collection")
    Flowable<HttpResult> deleteCollection(@Field("num_iid") String numIid);

    @GET("electronic_detailed_hws")
    Flowable<HttpResult<MyMoneyDetailInfo>> getElectronicDetail(@Query("page") int page, @Query("size") int size);

    /**
     * Same path as offlineExamineOrders. This variant serializes an ExamineBean as the body, and
     * both read the same List of OrderInfo.
     */
    @POST("offline_examine")
    Flowable<HttpResult<List<OrderInfo>>> offlineExamine(@Body ExamineBean bean);

    @GET("get_loading_img")
    Flowable<HttpResult<AdInfo>> getLoadingImg();

    /**
     * Sends only the code, with nothing else that links it to a request from sendWithdrawSms.
     */
    @FormUrlEncoded
    @POST("withdraw/verify_code_widthdraw")
    Flowable<HttpResult> verifyWithdrawCode(@Field("verify_code") String verifyCode);

    /**
     * A POST with no parameters, so the request body is empty.
     */
    @POST("pick_select")
    Flowable<HttpResult> pickSelect();

    /**
     * The long course id goes into the path, and the reply is parsed into the same GoodsDetail
     * type as getGoodsDetail.
     */
    @GET("get_school_detail/{id}")
    Flowable<HttpResult<GoodsDetail>> getSchoolDetail(@Path("id") long id);

    /**
     * Page and size are both required ints, and the reply is a ShopCarList rather than a BaseList.
     */
    @GET("cart_list")
    Flowable<HttpResult<ShopCarList>> getCartList(@Query("page") int page, @Query("size") int size);

    /**
     * Same path as deleteCollection, with the reply read as HttpResult<Object>. Keep the field name
     * identical in both.
     */
    @FormUrlEncoded
    @POST("del_collection")
    Flowable<HttpResult<Object>> removeCollection(@Field("num_iid") String numIid);

    /**
     * Only the page is sent, so the server decides the page size. The reply is the same
     * MyMoneyDetailInfo as in the other account-history lists.
     */
    @GET("coin_list")
    Flowable<HttpResult<MyMoneyDetailInfo>> getCoinList(@Query("page") int page);

    /**
     * The long id is written as decimal text, so 7 becomes id=7.
     */
    @FormUrlEncoded
    @POST("set_user_twenty_second")
    Flowable<HttpResult> setUserTwentySecond(@Field("id") long id);

    @GET("address_select")
    Flowable<HttpResult<AddressInfo>> getSelectedAddress();

    @GET("personal/team_detailed")
    Flowable<HttpResult<TeamAllowance>> getTeamDetailed();

    /**
     * POST with no fields, so the body is empty.
     */
    @POST("withdraw/send_sms")
    Flowable<HttpResult> sendWithdrawSms();

    @GET("fine_search")
    Flowable<HttpResult<YouPinHotSearch>> getFineSearch();

    @GET("app_version_info")
    Flowable<HttpResult<VersionInfo>> getAppVersionInfo();

    @GET("config")
    Flowable<HttpResult<ConfigInfo>> getConfig();

    /**
     * id and sort are Strings, and either is dropped from the URL when null. page is always sent.
     */
    @GET("get_topic_info")
    Flowable<HttpResult<BaseList<GiftGoods>>> getTopicInfo(@Query("id") String id, @Query("sort") String sort, @Query("page") int page);

    @GET("personal/person_info")
    Flowable<HttpResult<MyUserInfo>> getMyUserInfo();

    @GET("get_collection_list")
    Flowable<HttpResult<MyCollectGoodsBean>> getCollectionList(@Query("page") int page, @Query("size") int size);

    /**
     * A GET that records a like. Retrofit caches nothing, but an HTTP cache on the OkHttp client
     * could apply to GET replies.
     */
    @GET("video_comment_like")
    Flowable<HttpResult> likeVideoComment(@Query("video_comment_id") String videoCommentId);

    /**
     * Takes only the page, like getCoinList and getAccountDetail, and reads the same
     * MyMoneyDetailInfo type.
     */
    @GET("user_withdrawal_list")
    Flowable<HttpResult<MyMoneyDetailInfo>> getUserWithdrawalList(@Query("page") int page);

    @GET("personal/account_detail")
    Flowable<HttpResult<MyMoneyDetailInfo>> getAccountDetail(@Query("page") int page);

    /**
     * 开户行列表
     */
    @GET("bank_list")
    Flowable<HttpResult<List<BankSearch>>> getBankList(@Query("keyword") String keyword);

    /**
     * The String id is URL-encoded into the path, and the int type is always added as a query.
     */
    @GET("get_share_detail/{id}")
    Flowable<HttpResult<GoodsShareInfo>> getShareDetail(@Path("id") String id, @Query("type") int type);

    /**
     * POST with no parameters, yet it reads a typed SddUserData reply.
     */
    @POST("send_more_info")
    Flowable<HttpResult<SddUserData>> getSendMoreInfo();

    @GET("coin")
    Flowable<HttpResult<YouMI>> getCoin();

    /**
     * Returns a plain List of AddressInfo, so no paging data comes back beside the items.
     */
    @GET("address_list")
    Flowable<HttpResult<List<AddressInfo>>> getAddressList(@Query("page") int page);

    @FormUrlEncoded
    @POST("account_delete")
    Flowable<HttpResult> deleteAccount(@Field("id") String id);

    @GET("personal/vip_order")
    Flowable<HttpResult<MyVipBean>> getVipOrder(@Query("page") int page, @Query("type") int type, @Query("size") int size);

    /**
     * Shares the ymCode query name with receiveOilCode. This call reads an OilCardInfo, while the
     * other uses the raw HttpResult.
     */
    @GET("oil/check_code")
    Flowable<HttpResult<OilCardInfo>> checkOilCode(@Query("ymCode") String ymCode);

    @GET("user_apply_list")
    Flowable<HttpResult<ApplyBean>> getUserApplyList(@Query("page") int page);

    /**
     * The int is sent as the system query, for example system=1.
     */
    @GET("get_system_info")
    Flowable<HttpResult<SystemInfo>> getSystemInfo(@Query("system") int system);

    @GET("recommend_order_detail")
    Flowable<HttpResult<OrderInfo>> getRecommendOrderDetail(@Query("id") String id, @Query("bizType") int bizType);

    /**
     * Reads the same StockBean type as getGoodsStockList, but is keyed by productSite rather than
     * productId.
     */
    @GET("goods_total_num")
    Flowable<HttpResult<StockBean>> getGoodsTotalNum(@Query("type") int type, @Query("productSite") int productSite);

    @GET("personal/today_order")
    Flowable<HttpResult<MyTodayOrderInfo>> getTodayOrder(@Query("page") int page, @Query("type") int type, @Query("size") int size);

    @GET("get_advert_banner")
    Flowable<HttpResult<BannerAndIconInfo>> getAdvertBanner();

    /**
     * Lists ApplyInfo items, the same type insertAccount serializes as its body.
     */
    @GET("account_list")
    Flowable<HttpResult<List<ApplyInfo>>> getAccountList();

    /**
     * Typed as HttpResult of Object, so the payload is read with no model class.
     */
    @FormUrlEncoded
    @POST("withdraw/agent_withdraw")
    Flowable<HttpResult<Object>> agentWithdraw(@Field("money") String money);

    /**
     * Coordinates are doubles written through Double.toString, so lng 116.4 becomes lng=116.4.
     * type and gasName are dropped when null, while the int and double values are always present.
     */
    @GET("oil/search_list")
    Flowable<HttpResult<List<OilStationData>>> searchOilStations(@Query("itemName") int itemName, @Query("lng") double lng, @Query("lat") double lat,
            @Query("page") int page, @Query("type") String type, @Query("gasName") String gasName);

    @GET("share_message")
    Flowable<HttpResult<ShareMsg>> getShareMessage(@Query("type") int type, @Query("pid") String pid);

    /**
     * page is a long here.
     */
    @GET("goods_recommend")
    Flowable<HttpResult<CircleReommendGoodsData>> getGoodsRecommend(@Query("page") long page);

    /**
     * type, page and size are all primitives and are always sent. The reply is a BaseList of
     * GiveMoreIncomeDetail.
     */
    @GET("personal/send_more_income")
    Flowable<HttpResult<BaseList<GiveMoreIncomeDetail>>> getSendMoreIncome(@Query("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * Same verb and path as createMugwortOrder. This method reads the reply as PayResultInfo.
     */
    @POST("mugwort_order")
    Flowable<HttpResult<PayResultInfo>> payMugwortOrder(@Body RequestBody body);

    /**
     * The path string is used exactly as written, so it must match the server's route character
     * for character.
     */
    @GET("get_invite_souece")
    Flowable<HttpResult<InviteFriend>> getInviteSource(@Query("page") int page, @Query("size") int size);

    /**
     * Three form fields. A null areaCode is omitted rather than sent empty.
     */
    @FormUrlEncoded
    @POST("send_sms")
    Flowable<HttpResult<BingPhoneBean>> sendSms(@Field("mobile") String mobile, @Field("areaCode") String areaCode,
            @Field("systemType") String systemType);

    @GET("credit_card/get_url")
    Flowable<HttpResult<CreditCard>> getCreditCardUrl();

    /**
     * Same path as getMyUserInfo, but the reply is parsed into UserInfo instead of MyUserInfo, so
     * which method is called decides the fields read.
     */
    @GET("personal/person_info")
    Flowable<HttpResult<UserInfo>> getPersonInfo();

    /**
     * POST with no parameters and the raw HttpResult type.
     */
    @POST("oil/tuan_record")
    Flowable<HttpResult> oilTuanRecord();

    /**
     * A single order id field. The reply is untyped.
     */
    @FormUrlEncoded
    @POST("personal/settlement")
    Flowable<HttpResult> settle(@Field("order_id") String orderId);

    /**
     * Both values are Strings, and a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("set_live_record")
    Flowable<HttpResult<LiveRecord>> setLiveRecord(@Field("cid") String cid, @Field("open") String open);

    /**
     * The ApplyInfo object is serialized as the request body by the converter, not as form fields.
     */
    @POST("account_insert")
    Flowable<HttpResult> insertAccount(@Body ApplyInfo info);

    @GET("video_detail")
    Flowable<HttpResult<VideoOtherInfo>> getVideoDetail(@Query("id") String id);

    /**
     * A null navId leaves the nav_id query off entirely.
     */
    @GET("get_navigates")
    Flowable<HttpResult<List<NavInfo>>> getNavigates(@Query("nav_id") String navId);

    /**
     * All three paging and filter values are primitives, so they always appear in the URL.
     */
    @GET("gift_order_list")
    Flowable<HttpResult<BaseList<SddFreeGoodsOrderInfo>>> getGiftOrderList(@Query("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * gunNo is an int, so it is always sent. A null gasId is omitted.
     */
    @FormUrlEncoded
    @POST("oil/getH5Url")
    Flowable<HttpResult<OilType4Data>> getOilH5Url(@Field("gasId") String gasId, @Field("gunNo") int gunNo);

    /**
     * The two fields carry strings the caller has already serialized. Retrofit URL-encodes them,
     * so braces and quotes are escaped on the wire. transfer takes the same pair of fields.
     */
    @FormUrlEncoded
    @POST("withdraw/user_withdraw")
    Flowable<HttpResult<Object>> userWithdraw(@Field("json") String json, @Field("json2") String json2);

    /**
     * POST with an empty body that reads a UserMoneyInfo.
     */
    @POST("star_order_ensure")
    Flowable<HttpResult<UserMoneyInfo>> ensureStarOrder();

    /**
     * The reply payload is a bare List of String.
     */
    @FormUrlEncoded
    @POST("get_acode")
    Flowable<HttpResult<List<String>>> getAcode(@Field("order_id") String orderId);

    /**
     * Ten form fields, including isDefault as a String. updateAddress sends the same ten names
     * plus a path id, so any change to a field name here must be made there too.
     */
    @FormUrlEncoded
    @POST("address_insert")
    Flowable<HttpResult<AddressBean>> insertAddress(@Field("userName") String userName, @Field("mobile") String mobile,
            @Field("isDefault") String isDefault, @Field("provinceCode") String provinceCode, @Field("cityCode") String cityCode,
            @Field("countyCode") String countyCode, @Field("provinceName") String provinceName, @Field("cityName") String cityName,
            @Field("countyName") String countyName, @Field("address") String address);

    /**
     * A single product id field with an untyped reply.
     */
    @FormUrlEncoded
    @POST("star/buy/verify")
    Flowable<HttpResult> verifyStarBuy(@Field("product_id") String productId);

    @GET("free_index")
    Flowable<HttpResult<FreeBuyActInfo>> getFreeIndex();

    /**
     * Sends two coordinate pairs, lng/lat and lng1/lat1, plus an int type. The doubles are
     * formatted with Double.toString.
     */
    @GET("oil/detail")
    Flowable<HttpResult<OilStationDetailData>> getOilStationDetail(@Query("gasId") String gasId, @Query("lng") double lng, @Query("lat") double lat,
            @Query("lng1") double lng1, @Query("lat1") double lat1, @Query("type") int type);

    @GET("oil/banner")
    Flowable<HttpResult<OilBannerData>> getOilBanner();

    /**
     * orderType and type are ints and always sent. A null imgUrl or content is omitted.
     * getCircleProductInfo uses the same product_id, order_id and order_type fields.
     */
    @FormUrlEncoded
    @POST("circle/create_circle")
    Flowable<HttpResult<Object>> createCircle(@Field("product_id") String productId, @Field("order_id") String orderId,
            @Field("order_type") int orderType, @Field("content") String content, @Field("imgurl") String imgUrl,
            @Field("type") int type);

    /**
     * The id goes into the path, and the reply is a list of the same GoodsDetail type that
     * getGoodsDetail returns.
     */
    @GET("get_related_products/{id}")
    Flowable<HttpResult<List<GoodsDetail>>> getRelatedProducts(@Path("id") String id);

    /**
     * Both values are Strings, so the amount is sent exactly as the caller formatted it.
     */
    @FormUrlEncoded
    @POST("withdrawal_apply")
    Flowable<HttpResult> applyWithdrawal(@Field("id") String id, @Field("money") String money);

    /**
     * Returns UserInfo, like the sign-in calls.
     */
    @FormUrlEncoded
    @POST("bind_superior")
    Flowable<HttpResult<UserInfo>> bindSuperior(@Field("mobile") String mobile, @Field("invCode") String invCode);

    /**
     * Shares the activation_code field name with checkGuiMiCode and adds mobile and verify_code.
     */
    @FormUrlEncoded
    @POST("guimi_activation")
    Flowable<HttpResult<GuiMiResult>> activateGuiMi(@Field("activation_code") String activationCode, @Field("mobile") String mobile,
            @Field("verify_code") String verifyCode);

    /**
     * A listing fetched by POST form. sort is a String and is dropped when null, while page is
     * always sent.
     */
    @FormUrlEncoded
    @POST("navigates_goods")
    Flowable<HttpResult<List<GoodsInfo>>> getNavigatesGoods(@Field("name") String name, @Field("keyword") String keyword,
            @Field("sort") String sort, @Field("page") int page);

    /**
     * num is an int, so a count of 0 is still sent as num=0.
     */
    @FormUrlEncoded
    @POST("cart_product")
    Flowable<HttpResult> addCartProduct(@Field("product_id") String productId, @Field("num") int num, @Field("type") String type);

    /**
     * loginTime and nickname are optional in practice, since a null value is left out of the
     * query.
     */
    @GET("get_invite")
    Flowable<HttpResult<MyInviteBean>> getInvite(@Query("page") int page, @Query("type") int type, @Query("loginTime") String loginTime,
            @Query("nickname") String nickname);

    /**
     * Both values go into the query string URL-encoded, and a null one is omitted.
     */
    @GET("taobao_auth")
    Flowable<HttpResult> taobaoAuth(@Query("code") String code, @Query("state") String state);

    /**
     * Reads the same CicleInfo type as getCircle but sends only the page.
     */
    @GET("circle/get_my_circle")
    Flowable<HttpResult<CicleInfo>> getMyCircle(@Query("page") int page);

    @GET("send_goods_list")
    Flowable<HttpResult<SddFreeGoodsList>> getSendGoodsList();

    /**
     * Three String fields. The reply is parsed as a single CommentInfo.
     */
    @FormUrlEncoded
    @POST("video_comment_add")
    Flowable<HttpResult<CommentInfo>> addVideoComment(@Field("id") String id, @Field("content") String content,
            @Field("type") String type);

    /**
     * A GET with no parameters and the raw HttpResult type.
     */
    @GET("alipay")
    Flowable<HttpResult> alipay();

    /**
     * Takes only a page and reads a BaseList of Subject.
     */
    @GET("get_school_list")
    Flowable<HttpResult<BaseList<Subject>>> getSchoolList(@Query("page") int page);

    @GET("deduction_list")
    Flowable<HttpResult<BaseList<DeductMoneyDetail>>> getDeductionList(@Query("page") int page);

    /**
     * The String id is URL-encoded into the order_detail path.
     */
    @GET("order_detail/{id}")
    Flowable<HttpResult<OrderDetailInfo>> getOrderDetail(@Path("id") String id);

    /**
     * month is an int here, whereas getIncomeDetail takes it as a String.
     */
    @GET("personal/history_income_by_day")
    Flowable<HttpResult<MyHistoryMonthInfo>> getHistoryIncomeByDay(@Query("page") int page, @Query("month") int month, @Query("size") int size);

    @GET("system_pop_Info")
    Flowable<HttpResult<BannerAndIconInfo>> getSystemPopInfo();

    /**
     * Deletes by id through a form field rather than a path segment, unlike updateAddress.
     */
    @FormUrlEncoded
    @POST("address_del")
    Flowable<HttpResult> deleteAddress(@Field("id") String id);

    /**
     * A GET with no parameters and an untyped reply.
     */
    @GET("account_cancel")
    Flowable<HttpResult> cancelAccount();

    /**
     * Same path as getMyOrders, but adds size and status and parses the reply as CicleOrderInfo
     * instead of OrderList.
     */
    @GET("personal/my_order")
    Flowable<HttpResult<CicleOrderInfo>> getMyOrder(@Query("page") int page, @Query("size") int size, @Query("order_type") int orderType,
            @Query("status") int status);

    /**
     * A null mobile leaves the query off the URL.
     */
    @GET("get_user_baseinfo")
    Flowable<HttpResult<PayeeInfo>> getUserBaseInfo(@Query("mobile") String mobile);

    @GET("hot_events")
    Flowable<HttpResult<HomeHotActData>> getHotEvents();

    /**
     * Both values are sent as form fields, and the reply is a UserInfo.
     */
    @FormUrlEncoded
    @POST("sy_mobile")
    Flowable<HttpResult<UserInfo>> syMobileLogin(@Field("sy_token") String syToken, @Field("platform") String platform);

    /**
     * has_coupon is an int, so it is always present. keyword and sort are omitted when null.
     */
    @FormUrlEncoded
    @POST("search_goods")
    Flowable<HttpResult<List<GoodsInfo>>> searchGoods(@Field("keyword") String keyword, @Field("sort") String sort,
            @Field("has_coupon") int hasCoupon, @Field("page") int page);

    /**
     * The long course id is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("level_up")
    Flowable<HttpResult> levelUp(@Field("course_id") long courseId);

    /**
     * Same query shape and reply type as getPendingRebateList, on a different path.
     */
    @GET("personal/pending_rebate_jd_list")
    Flowable<HttpResult<MyMonthOrderInfo>> getPendingRebateJdList(@Query("page") int page, @Query("size") int size);

    /**
     * Also reads MyMonthOrderInfo with page and size.
     */
    @GET("credit_card/settlement")
    Flowable<HttpResult<MyMonthOrderInfo>> getCreditCardSettlement(@Query("page") int page, @Query("size") int size);

    /**
     * Takes the same json and json2 field pair as userWithdraw, but reads the raw HttpResult.
     */
    @FormUrlEncoded
    @POST("transfer")
    Flowable<HttpResult> transfer(@Field("json") String json, @Field("json2") String json2);

    /**
     * The int type fills the path segment, so type 2 requests get_community_list/2 and adds the
     * page and size queries.
     */
    @GET("get_community_list/{type}")
    Flowable<HttpResult<CicleRecommendInfo>> getCommunityList(@Path("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * A null productId leaves that query out, while type is always present.
     */
    @GET("goods_stock_list")
    Flowable<HttpResult<StockBean>> getGoodsStockList(@Query("type") int type, @Query("productId") String productId);

    /**
     * Same path as getVipGoodsSorted, but with a different query set: a String sort and a keyword.
     * Both methods read GiftGoodsList.
     */
    @GET("get_vip_goods")
    Flowable<HttpResult<GiftGoodsList>> getVipGoods(@Query("sort") String sort, @Query("page") int page, @Query("gift_type") long giftType,
            @Query("type") int type, @Query("keyword") String keyword);

    /**
     * Removes a product by product_id, the same field name that addCartProduct sends.
     */
    @FormUrlEncoded
    @POST("del_cart_product")
    Flowable<HttpResult> deleteCartProduct(@Field("product_id") String productId);

    /**
     * Uses a POST form to fetch data keyed by invCode.
     */
    @FormUrlEncoded
    @POST("recommend_user")
    Flowable<HttpResult<InvitePeopleInfoBean>> getRecommendUser(@Field("invCode") String invCode);

    /**
     * Paged by page and size, and returns a BaseList of SddVipGoodsInfo.
     */
    @GET("vip_goods_list")
    Flowable<HttpResult<BaseList<SddVipGoodsInfo>>> getVipGoodsList(@Query("page") int page, @Query("size") int size);

    /**
     * POST with no parameters, so the body is empty.
     */
    @POST("oil/user_data")
    Flowable<HttpResult<OilCardData>> getOilUserData();

    @GET("get_live_list")
    Flowable<HttpResult<LiveListInfo>> getLiveList(@Query("page") int page);

    /**
     * Sends one pre-encoded string field, which Retrofit URL-encodes once more as form data.
     */
    @FormUrlEncoded
    @POST("star_order_pay")
    Flowable<HttpResult> payStarOrder(@Field("encoded_info") String encodedInfo);

    /**
     * The id replaces {id} in the path while the other ten values go in the form body. A null id
     * fails the call before anything is sent.
     */
    @FormUrlEncoded
    @POST("address_update/{id}")
    Flowable<HttpResult> updateAddress(@Path("id") String id, @Field("userName") String userName, @Field("mobile") String mobile,
            @Field("isDefault") String isDefault, @Field("provinceCode") String provinceCode, @Field("cityCode") String cityCode,
            @Field("countyCode") String countyCode, @Field("provinceName") String provinceName, @Field("cityName") String cityName,
            @Field("countyName") String countyName, @Field("address") String address);

    @GET("hot_search")
    Flowable<HttpResult<TaoBaoHotSearch>> getHotSearch();

    /**
     * A GET with no parameters and an untyped reply.
     */
    @GET("login_out")
    Flowable<HttpResult> logout();

    /**
     * A null id drops the only query, so the request goes to free_list with nothing added.
     */
    @GET("free_list")
    Flowable<HttpResult<FreeActList>> getFreeList(@Query("id") String id);

    /**
     * Sends the same four field names as wxLogin but reads the raw HttpResult instead of a
     * UserInfo.
     */
    @FormUrlEncoded
    @POST("bind_wx")
    Flowable<HttpResult> bindWx(@Field("access_token") String accessToken, @Field("refresh_token") String refreshToken,
            @Field("open_id") String openId, @Field("unid") String unid);

    /**
     * POST whose only input is the path segment, so the body is empty.
     */
    @POST("share_increase/{id}")
    Flowable<HttpResult> increaseShare(@Path("id") String id);

    /**
     * label_id is a String query and is omitted when null. getPublicityLabels supplies the labels.
     */
    @GET("get_publicity_list")
    Flowable<HttpResult<BaseList<MaterialContent>>> getPublicityList(@Query("label_id") String labelId, @Query("page") int page);

    /**
     * Sends the same num_iid field that deleteCollection and removeCollection use.
     */
    @FormUrlEncoded
    @POST("add_collection")
    Flowable<HttpResult> addCollection(@Field("num_iid") String numIid);

    /**
     * The long id goes into the path, and the reply is a plain list of SubjectTableInfo.
     */
    @GET("get_school_catalogue/{id}")
    Flowable<HttpResult<List<SubjectTableInfo>>> getSchoolCatalogue(@Path("id") long id);

    /**
     * A GET that takes the code as a query. The reply is untyped.
     */
    @GET("oil/receive_code")
    Flowable<HttpResult> receiveOilCode(@Query("ymCode") String ymCode);

    /**
     * Same path as offlineExamine. Here the body is an ExamineBean1, serialized by the converter.
     */
    @POST("offline_examine")
    Flowable<HttpResult<List<OrderInfo>>> offlineExamineOrders(@Body ExamineBean1 bean);

    /**
     * Two String fields, each omitted when null.
     */
    @FormUrlEncoded
    @POST("edit_umeng")
    Flowable<HttpResult> editUmeng(@Field("user_id") String userId, @Field("models") String models);

    @GET("withdraw/get_agent_account")
    Flowable<HttpResult<MyRemainMoneyAgentInfo>> getAgentAccount();

    /**
     * No parameters, and the reply is a bare list of OrderInfo.
     */
    @GET("order_offline")
    Flowable<HttpResult<List<OrderInfo>>> getOfflineOrders();

    @GET("get_publicity_lable")
    Flowable<HttpResult<List<MaterialLabel>>> getPublicityLabels();

    /**
     * Reads MyUserCenterInfo from the personal prefix.
     */
    @GET("personal/person_center")
    Flowable<HttpResult<MyUserCenterInfo>> getPersonCenter();

    /**
     * getAngelMessage, getAngelInfo and getAngelContract take no parameters and read three
     * different models.
     */
    @GET("angel_message")
    Flowable<HttpResult<BaseAngleInfo>> getAngelMessage();

    /**
     * POST with an empty body.
     */
    @POST("meituan/get_url")
    Flowable<HttpResult<MeiTuanData>> getMeiTuanUrl();

    /**
     * Uses GET with the id in the path, and Retrofit URL-encodes the id.
     */
    @GET("order_cancel/{id}")
    Flowable<HttpResult> cancelOrder(@Path("id") String id);

    /**
     * Both values are ints, so both queries are always sent.
     */
    @GET("order_list")
    Flowable<HttpResult<OrderList>> getOrderList(@Query("grade") int grade, @Query("type") int type);

    /**
     * Takes the same id and product_id query pair as getFree, but returns a Flowable of
     * GoodsDetail.
     */
    @GET("free_detail")
    Flowable<HttpResult<GoodsDetail>> getFreeDetail(@Query("id") String id, @Query("product_id") String productId);

    /**
     * POST with an empty body that reads the same OilType4Data type as getOilH5Url.
     */
    @POST("oil/long_get_token")
    Flowable<HttpResult<OilType4Data>> getOilLongToken();

    /**
     * Returns a list of AreaInfo, the area-code values that sendSms sends in its areaCode field.
     */
    @GET("mobile_area_code")
    Flowable<HttpResult<List<AreaInfo>>> getMobileAreaCodes();

    /**
     * The password string is sent exactly as the caller encoded it.
     */
    @FormUrlEncoded
    @POST("withdraw/set_withdraw_pass")
    Flowable<HttpResult> setWithdrawPassword(@Field("encoded_password") String encodedPassword);

    /**
     * The Deprecated annotation only makes the compiler warn callers. Retrofit still builds and
     * sends this request.
     */
    @Deprecated
    @GET("personal/moth_order")
    Flowable<HttpResult<MyMonthOrderInfo>> getMonthOrder(@Query("page") int page, @Query("month") int month, @Query("size") int size);

    /**
     * Takes a page and reads PickGoods.
     */
    @GET("confirm_order")
    Flowable<HttpResult<PickGoods>> getConfirmOrder(@Query("page") int page);

    /**
     * Returns an unwrapped list of VideoClipInfo, unlike the paged getVideoList.
     */
    @GET("video_home")
    Flowable<HttpResult<List<VideoClipInfo>>> getVideoHome();

    /**
     * Same path as getLimitBuyGoods, but this one is a POST with hour_type. That call is a
     * parameterless GET, so the verb decides which reply type applies.
     */
    @FormUrlEncoded
    @POST("limit_buy")
    Flowable<HttpResult<PanicData>> getLimitBuy(@Field("hour_type") int hourType);

    @GET("angel_contract")
    Flowable<HttpResult<AgreementInfo>> getAngelContract();

    @GET("get_vip_goods")
    Flowable<HttpResult<GiftGoodsList>> getVipGoodsSorted(@Query("priceSort") int priceSort, @Query("page") int page, @Query("type") long type,
            @Query("categorizeId") int categorizeId, @Query("salesSort") int salesSort, @Query("size") int size);

    /**
     * A GET that takes the id as a query, with an untyped reply.
     */
    @GET("video_share")
    Flowable<HttpResult> shareVideo(@Query("id") String id);

    @GET("angel_info")
    Flowable<HttpResult<AngleUserInfo>> getAngelInfo();

    /**
     * Four String fields, each dropped when null. The reply is a UserInfo.
     */
    @FormUrlEncoded
    @POST("wx_login")
    Flowable<HttpResult<UserInfo>> wxLogin(@Field("access_token") String accessToken, @Field("refresh_token") String refreshToken,
            @Field("open_id") String openId, @Field("unid") String unid);

    /**
     * Uses GET with the order id as a path segment.
     */
    @GET("order_confirm_receipt/{id}")
    Flowable<HttpResult> confirmOrderReceipt(@Path("id") String id);

    /**
     * A GET with no parameters on the limit_buy path, returning a plain list of GoodsInfo.
     */
    @GET("limit_buy")
    Flowable<HttpResult<List<GoodsInfo>>> getLimitBuyGoods();

    /**
     * Sends only the activation code and reads a GuiMIHuiBean.
     */
    @FormUrlEncoded
    @POST("guimi_code")
    Flowable<HttpResult<GuiMIHuiBean>> checkGuiMiCode(@Field("activation_code") String activationCode);

    /**
     * type is a String here, so a null type is omitted. page is always sent.
     */
    @GET("team_income_list")
    Flowable<HttpResult<MyTodayOrderInfo>> getTeamIncomeList(@Query("type") String type, @Query("page") int page);

    /**
     * status is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("confirm_gift")
    Flowable<HttpResult> confirmGift(@Field("order_id") String orderId, @Field("status") int status);

    /**
     * Nine form fields, three of them area ids. Any null value is left out rather than sent empty.
     */
    @FormUrlEncoded
    @POST("send_order_create")
    Flowable<HttpResult<SddFreeGoodsData>> createSendOrder(@Field("consignee") String consignee, @Field("area_id") String areaId,
            @Field("area_id2") String areaId2, @Field("area_id3") String areaId3, @Field("area_name") String areaName,
            @Field("mobile") String mobile, @Field("address") String address, @Field("note") String note,
            @Field("product_id") String productId);

    // Streams the body of the given absolute URL
    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);

    /**
     * The payload is a bare String inside HttpResult.
     */
    @GET("get_taobao_url")
    Flowable<HttpResult<String>> getTaobaoUrl();

    /**
     * A null pid leaves the query off.
     */
    @GET("get_mini_code")
    Flowable<HttpResult<ShareUrl>> getMiniCode(@Query("pid") String pid);

    /**
     * Four queries. goodsId and shareId are omitted when null, while page and size are always
     * sent.
     */
    @GET("send_goods_list_all")
    Flowable<HttpResult<SddFreeGoodsData>> getAllSendGoods(@Query("goodsId") String goodsId, @Query("shareId") String shareId, @Query("page") int page,
            @Query("size") int size);

    /**
     * Unlike every other method except download, this returns an Observable rather than a Flowable, so callers
     * subscribe to it differently.
     */
    @GET("get_free")
    Observable<HttpResult<FreeGoodsBuyInfo>> getFree(@Query("id") String id, @Query("product_id") String productId);

    /**
     * The String id fills the path, and a null type drops the type query.
     */
    @GET("goods_detail/{id}")
    Flowable<HttpResult<GoodsDetail>> getGoodsDetail(@Path("id") String id, @Query("type") String type);

    /**
     * The reply is a bare list of strings.
     */
    @GET("personal/pending_gift_explain")
    Flowable<HttpResult<List<String>>> getPendingGiftExplain(@Query("order_id") String orderId);

    /**
     * Reads the same ApplyBean type as getUserApplyList, but takes no page.
     */
    @GET("withdrawal_msg")
    Flowable<HttpResult<ApplyBean>> getWithdrawalMsg();

    /**
     * A list of BannerAndIconInfo, the type that getAdvertBanner and getSystemPopInfo return as
     * single objects.
     */
    @GET("get_unique_area")
    Flowable<HttpResult<List<BannerAndIconInfo>>> getUniqueArea();

    /**
     * A POST form carrying the same three identifying fields as createCircle.
     */
    @FormUrlEncoded
    @POST("circle/get_product_info")
    Flowable<HttpResult<CicleProductnfo>> getCircleProductInfo(@Field("product_id") String productId, @Field("order_id") String orderId,
            @Field("order_type") int orderType);

    /**
     * No parameters, and the reply is an OrderList, like getMyOrders.
     */
    @GET("user_settled_order")
    Flowable<HttpResult<OrderList>> getUserSettledOrder();

    /**
     * Reads MyHistoryIncomeInfo, paged by page and size.
     */
    @GET("personal/history_income")
    Flowable<HttpResult<MyHistoryIncomeInfo>> getHistoryIncome(@Query("page") int page, @Query("size") int size);

    /**
     * The income screen (MyIncomeActivity): its summary by type, one page of one type (1-7, its tabs' types), and
     * one month's (yyyy-MM) records of type 6 or 7.
     */
    @GET("personal/income")
    Flowable<HttpResult<IncomeBean>> getIncome();

    @GET("personal/income_list")
    Flowable<HttpResult<MyIncomeBean>> getIncomeList(@Query("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * month is a String here, while getHistoryIncomeByDay and getMonthOrder send it as an int.
     */
    @GET("personal/income_detail")
    Flowable<HttpResult<MyIncomeBean>> getIncomeDetail(@Query("type") int type, @Query("month") String month,
            @Query("page") int page, @Query("size") int size);

    /**
     * Sales (MySaleActivity): this month's own and team sales and the bond; the team's sales of one month (date =
     * yyyyMM); the bond's movements.
     */
    @GET("personal/my_sale")
    Flowable<HttpResult<SaleBean>> getMySale();

    @GET("personal/team_sale")
    Flowable<HttpResult<MyTeamSaleBean>> getTeamSale(@Query("date") String date, @Query("page") int page, @Query("size") int size);

    @GET("personal/bond_list")
    Flowable<HttpResult<BaseList<BondInfo>>> getBondList(@Query("page") int page, @Query("size") int size);

    /**
     * Reads the same MyServicePrecent type as getAgentMoney.
     */
    @FormUrlEncoded
    @POST("withdraw/withdraw_service_precent")
    Flowable<HttpResult<MyServicePrecent>> getWithdrawServicePercent(@Field("money") String money);

    /**
     * A GET carrying the id as a query.
     */
    @GET("video_like")
    Flowable<HttpResult> likeVideo(@Query("id") String id);

    /**
     * Adds size to the page that getMyCircle sends, and reads the same CicleInfo.
     */
    @GET("circle/get_circle")
    Flowable<HttpResult<CicleInfo>> getCircle(@Query("page") int page, @Query("size") int size);

    /**
     * The wire name is camelCase encodedPassword, unlike the encoded_password used by
     * setWithdrawPassword and multiplePay, so each name must stay as written.
     */
    @FormUrlEncoded
    @POST("angel_order")
    Flowable<HttpResult> angelOrder(@Field("encodedPassword") String encodedPassword);

    /**
     * Reads a BaseList of CommentInfo for one video. A null video_id is omitted from the query.
     */
    @GET("get_comment_list")
    Flowable<HttpResult<BaseList<CommentInfo>>> getCommentList(@Query("video_id") String videoId, @Query("page") int page);
}
