/*
 * Declares the app's HTTP endpoints as a Retrofit interface; a Retrofit instance generates the
 * implementation, and each method turns into one request. Each method fixes a relative path,
 * resolved against that instance's base URL. Its annotations decide where each argument goes:
 * @Query into the query string, @Path into a placeholder in the path, @Field into a form body and
 * @Body as the raw body. Every method except one returns ApiCall of a model type, which Retrofit
 * can only build if a matching call adapter and a converter for that type are registered. The one
 * streaming download returns an RxJava Observable instead, and no method keeps state between
 * calls.
 */
package app.net.http

import com.solravo.app.model.BaseList
import com.solravo.app.model.LiveRecord
import com.solravo.app.model.LiveUserInfo
import com.solravo.app.model.bean.AdInfo
import com.solravo.app.model.bean.BannerAndIconInfo
import com.solravo.app.model.bean.BingPhoneBean
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.bean.GoodsInfo
import com.solravo.app.model.bean.GoodsShareInfo
import com.solravo.app.model.bean.GuiMIHuiBean
import com.solravo.app.model.bean.GuiMiResult
import com.solravo.app.model.bean.HomeActData
import com.solravo.app.model.bean.InvitePeopleInfoBean
import com.solravo.app.model.bean.LiveListInfo
import com.solravo.app.model.bean.NavInfo
import com.solravo.app.model.bean.OrderList
import com.solravo.app.model.bean.UserInfo
import com.solravo.app.model.bean.UserMoneyInfo
import com.solravo.app.model.bean.VersionInfo
import com.solravo.app.model.cicle.CicleInfo
import com.solravo.app.model.cicle.CicleOrderInfo
import com.solravo.app.model.cicle.CicleProductnfo
import com.solravo.app.model.cicle.CicleRecommendInfo
import com.solravo.app.model.cicle.CircleReommendGoodsData
import com.solravo.app.model.cicle.QiniuTokenInfo
import com.solravo.app.model.colleage.Subject
import com.solravo.app.model.colleage.SubjectShareInfo
import com.solravo.app.model.colleage.SubjectTableInfo
import com.solravo.app.model.config.ConfigInfo
import com.solravo.app.model.config.SystemInfo
import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.model.gift.GiftType
import com.solravo.app.model.home.FeaturedGoodsInfo
import com.solravo.app.model.home.FreeActList
import com.solravo.app.model.home.FreeBuyActInfo
import com.solravo.app.model.home.FreeGoodsBuyInfo
import com.solravo.app.model.home.HaoDanKuData
import com.solravo.app.model.home.PanicData
import com.solravo.app.model.my.AgreementInfo
import com.solravo.app.model.my.AngleUserInfo
import com.solravo.app.model.my.BaseAngleInfo
import com.solravo.app.model.my.InviteFriend
import com.solravo.app.model.my.MyCollectGoodsBean
import com.solravo.app.model.my.MyHistoryIncomeInfo
import com.solravo.app.model.my.MyHistoryMonthInfo
import com.solravo.app.model.my.MyInviteBean
import com.solravo.app.model.my.MyMoneyDetailInfo
import com.solravo.app.model.my.MyMonthOrderInfo
import com.solravo.app.model.my.MyRemainMoneyAgentInfo
import com.solravo.app.model.my.MyRemainMoneyInfo
import com.solravo.app.model.my.MyServicePrecent
import com.solravo.app.model.my.MyTodayOrderInfo
import com.solravo.app.model.my.MyUserCenterInfo
import com.solravo.app.model.my.MyUserInfo
import com.solravo.app.model.my.MyVipBean
import com.solravo.app.model.my.PayeeInfo
import com.solravo.app.model.my.TeamAllowance
import com.solravo.app.model.my.YouMI
import com.solravo.app.model.order.CreateOrderInfo
import com.solravo.app.model.order.OrderDetailInfo
import com.solravo.app.model.order.PayResultInfo
import com.solravo.app.model.order.ShopCarList
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {
    /**
     * Takes no parameters, so the request is a bare GET of get_loading_img, parsed into AdInfo.
     */
    @GET("get_loading_img")
    fun getLoadingImage(): ApiCall<AdInfo>

    //**************** 公共接口 *************************

    @GET("login_out")
    fun logout(): ApiCall<*>

    /**
     * 系统信息
     */

    @GET("system_pop_Info")
    fun getSystemPopInfo(): ApiCall<BannerAndIconInfo>

    /**
     * Same model type as getSystemPopInfo, but the response is expected to be a JSON array, parsed
     * into a list.
     */
    @GET("get_unique_area")
    fun getUniqueArea(): ApiCall<List<BannerAndIconInfo>>

    /**
     *   配置文件
     */
    @GET("config")
    fun getConfig(): ApiCall<ConfigInfo>

    /**
     * The Int is written as decimal text in the query, so getSystemInfo(2) requests
     * get_system_info?system=2.
     */
    @GET("get_system_info")
    fun getSystemInfo(@Query("system") system: Int): ApiCall<SystemInfo>

    /**
     * A parameterless GET; the whole answer is parsed into VersionInfo.
     */
    @GET("app_version_info")
    fun getAppVersion(): ApiCall<VersionInfo>

    @FormUrlEncoded
    @POST("add_collection")
    fun addCollection(@Field("num_iid") num_iid: String): ApiCall<*>

    /**
     * Posts to the same path and field as deleteCollectionById, but takes the id as text.
     */
    @FormUrlEncoded
    @POST("del_collection")
    fun deleteCollection(@Field("num_iid") num_iid: String): ApiCall<*>

    /**
     * Retrofit converts the Long to its decimal string, so deleteCollectionById(42L) and
     * deleteCollection("42") send the same body, num_iid=42. Only the declared result type
     * differs.
     */
    @FormUrlEncoded
    @POST("del_collection")
    fun deleteCollectionById(@Field("num_iid") num_iid: Long): ApiCall<Any>

    /**
     * The converter must be able to produce a plain String from this response.
     */
    @GET("get_taobao_url")
    fun getTaobaoUrl(): ApiCall<String>

    /**
     * Both values go in the query string; the Kotlin types are non-null, so a caller cannot make
     * Retrofit drop either parameter by passing null.
     */
    @GET("taobao_auth")
    fun taobaoAuth(
            @Query("code") code: String,
            @Query("state") state: String
    ): ApiCall<*>

    /**
     * Builds exactly the same request as getUserInfo below, same path and same UserInfo result, so
     * either can be used.
     */
    @GET("get_user_info")
    fun fetchUserInfo(): ApiCall<UserInfo>

    /**
     * 七牛token
     */
    @GET("qiniu/token")
    fun getQiniuToken(): ApiCall<QiniuTokenInfo>

    /**
     * 用户信息
     */
    @GET("get_user_info")
    fun getUserInfo(): ApiCall<UserInfo>

    /**
     * Sends the same four form fields as wxLogin, but to bind_wx, and declares no typed result.
     */
    @FormUrlEncoded
    @POST("bind_wx")
    fun bindWx(
            @Field("access_token") access_token: String,
            @Field("refresh_token") refresh_token: String,
            @Field("open_id") open_id: String,
            @Field("unid") unid: String
    ): ApiCall<*>

    /**
     * Returns UserInfo, whereas verifyInvite posts the same field and returns
     * InvitePeopleInfoBean.
     */
    @FormUrlEncoded
    @POST("bind_invite")
    fun bindInvite(
            @Field("invitation_code") invitation_code: String
    ): ApiCall<UserInfo>

    /**
     * Same single invitation_code field as bindInvite, sent to a different path.
     */
    @FormUrlEncoded
    @POST("verify_invite")
    fun verifyInvite(
            @Field("invitation_code") invitation_code: String
    ): ApiCall<InvitePeopleInfoBean>

    /**
     * Same four fields as bindWx; here the response is parsed into UserInfo.
     */
    @FormUrlEncoded
    @POST("wx_login")
    fun wxLogin(
            @Field("access_token") access_token: String,
            @Field("refresh_token") refresh_token: String,
            @Field("open_id") open_id: String,
            @Field("unid") unid: String
    ): ApiCall<UserInfo>

    /**
     * 手机验证登录
     *
     * @param verify_code 验证码
     * @param mobile      手机号
     * @param open_id     需要注册的openid
     */
    @FormUrlEncoded
    @POST("sms_verify_code")
    fun verifySmsCode(
            @Field("verify_code") verify_code: String,
            @Field("mobile") mobile: String,
            @Field("open_id") open_id: String
    ): ApiCall<UserInfo>

    /**
     * The mobile number goes in the form body, not the URL.
     */
    @FormUrlEncoded
    @POST("sms_send_code")
    fun sendSmsCode(@Field("mobile") mobile: String): ApiCall<BingPhoneBean>

    /**
     * Paging is passed as two query values, for example page=1&size=20.
     */
    @GET("get_invite_souece")
    fun getInviteSource(
            @Query("page") page: Int,
            @Query("size") size: Int
    ): ApiCall<InviteFriend>
    /**
     * 收藏商品列表
     */
    @GET("get_collection_list")
    fun getCollectionList(
            @Query("page") page: Int,
            @Query("size") size: Int
    ): ApiCall<MyCollectGoodsBean>


    /**
     * nav_id is a String, so it is sent exactly as the caller formats it.
     */
    @GET("get_navigates")
    fun getNavigates(@Query("nav_id") nav_id: String): ApiCall<List<NavInfo>>

    /**
     * Form POST with name and sort; the result is untyped.
     */
    @FormUrlEncoded
    @POST("navigates_goods")
    fun getNavigatesGoods(
            @Field("name") name: String,
            @Field("sort") sort: String
    ): ApiCall<*>

    /**
     * 达人圈推荐列表  好货推薦
     * 发现列表，
     */
    @GET("get_community_list/{type}")
    fun getCommunityList(
            @Path("type") type: Int,
            @Query("page") page: Int,
            @Query("size") size: Int
    ): ApiCall<CicleRecommendInfo>

    /**
     * Page is a Long here while most pagers use Int; both are written as plain decimal text.
     */
    @GET("goods_recommend")
    fun getGoodsRecommend(@Query("page") page: Long): ApiCall<CircleReommendGoodsData>

    /**
     * Sends page and size, for example circle/get_circle?page=2&size=10.
     */
    @GET("circle/get_circle")
    fun getCircle(
            @Query("page") page: Int,
            @Query("size") size: Int
    ): ApiCall<CicleInfo>

    /**
     * Only page is sent; no size parameter is added.
     */
    @GET("circle/get_my_circle")
    fun getMyCircle(@Query("page") page: Int): ApiCall<CicleInfo>

    /**
     * order_type is an Int, while both ids are strings and are sent unchanged.
     */
    @FormUrlEncoded
    @POST("circle/get_product_info")
    fun getCircleProductInfo(
            @Field("product_id") product_id: String,
            @Field("order_id") order_id: String,
            @Field("order_type") order_type: Int
    ): ApiCall<CicleProductnfo>

    /**
     * Six form fields; imgurl is a single string, so several images must already be joined into
     * one value by the caller.
     */
    @FormUrlEncoded
    @POST("circle/create_circle")
    fun createCircle(
            @Field("product_id") product_id: String,
            @Field("order_id") order_id: String,
            @Field("order_type") order_type: Int,
            @Field("content") content: String,
            @Field("imgurl") imgurl: String,
            @Field("type") type: Int
    ): ApiCall<Any>

    /**
     * The id replaces {id} and is URL-encoded, so a slash in it is escaped rather than adding a
     * path segment; getGoodsDetail("123", "1") requests get_goods_detail/123?type=1.
     */
    @GET("get_goods_detail/{id}")
    fun getGoodsDetail(
            @Path("id") id: String,
            @Query("type") type: String
    ): ApiCall<GoodsDetail>

    /**
     * Same path-id scheme as getGoodsDetail, but the result is a list of GoodsDetail.
     */
    @GET("get_related_products/{id}")
    fun getRelatedProducts(@Path("id") id: String): ApiCall<List<GoodsDetail>>

    /**
     * Unlike getGoodsDetail, type is an Int here.
     */
    @GET("get_share_detail/{id}")
    fun getShareDetail(
            @Path("id") id: String,
            @Query("type") type: Int
    ): ApiCall<GoodsShareInfo>

    /**
     * The Kotlin name hasCoupon goes out as coupon_min, and query values follow parameter order:
     * getHaoDanKuNew("5", 1, 0, 2L) requests get_haodanku_new/5?sort=1&coupon_min=0&page=2.
     */
    @GET("get_haodanku_new/{id}")
    fun getHaoDanKuNew(
            @Path("id") id: String,
            @Query("sort") sort: Int,
            @Query("coupon_min") hasCoupon: Int,
            @Query("page") page: Long
    ): ApiCall<HaoDanKuData>

    /**
     * The result is wrapped in BaseList, unlike the plain List returned by getProductList.
     */
    @GET("get_topic_info")
    fun getTopicInfo(
            @Query("id") id: String,
            @Query("page") page: Int
    ): ApiCall<BaseList<FeaturedGoodsInfo>>

    /**
     * A single parameterless GET whose whole answer is HomeActData.
     */
    @GET("home")
    fun getHome(): ApiCall<HomeActData>

    /**
     * versionCode is sent under the key version.
     */
    @GET("get_product_list")
    fun getProductList(@Query("page") page: Int,
                       @Query("size") size: Int,
                       @Query("version") versionCode: Int
    ): ApiCall<List<GoodsInfo>>

    /**
     * 购物车列表
     */
    @GET("cart_list")
    fun getCartList(
            @Query("page") page: Int,
            @Query("size") size: Int
    ): ApiCall<ShopCarList>

    /**
     * 加入购物车
     */
    @FormUrlEncoded
    @POST("cart_product")
    fun addCartProduct(
            @Field("product_id") product_id: Long,
            @Field("num") num: Int,
            @Field("type") type: String
    ): ApiCall<*>

    /**
     * 删除购物车商品
     */
    @FormUrlEncoded
    @POST("del_cart_product")
    fun deleteCartProduct(@Field("product_id") productId: String): ApiCall<*>

    /**
     * 创建订单
     */
    @POST("create_order")
    fun createOrder(@Body body: RequestBody): ApiCall<CreateOrderInfo>

    /**
     * 购物车提交订单
     */
    @POST("creat_order_from_cart")
    fun createOrderFromCart(@Body body: RequestBody): ApiCall<CreateOrderInfo>

    /**
     * The id fills the path and pay_type goes in the query; the result is untyped.
     */
    @GET("query_order/{id}")
    fun queryOrder(
            @Path("id") id: String,
            @Query("pay_type") pay_type: String
    ): ApiCall<*>

    /**
     * Search terms are form-encoded in the body, so they never appear in the URL.
     */
    @FormUrlEncoded
    @POST("search_goods")
    fun searchGoods(
            @Field("keyword") keyword: String,
            @Field("sort") sort: String,
            @Field("has_coupon") has_coupon: Int,
            @Field("page") page: Int
    ): ApiCall<List<GoodsInfo>>

    /**
     * 获取校园创业课程列表
     */
    @GET("get_school_list")
    fun getSchoolList(@Query("page") page: Int): ApiCall<BaseList<Subject>>

    /**
     * 获取课程详情
     */
    @GET("get_school_detail/{id}")
    fun getSchoolDetail(@Path("id") id: Long): ApiCall<GoodsDetail>

    /**
     * 获取课程目录列表
     */
    @GET("get_school_catalogue/{id}")
    fun getSchoolCatalogue(@Path("id") id: Long): ApiCall<List<SubjectTableInfo>>

    /**
     * 课程分享信息
     */
    @GET("course_share/{id}")
    fun getCourseShare(@Path("id") id: Long): ApiCall<SubjectShareInfo>

    /**
     * 升级课程
     */
    @FormUrlEncoded
    @POST("level_up")
    fun levelUp(
            @Field("course_id") id: Long
    ): ApiCall<*>


    /**
     * 充值猩币活动
     */
    @GET("get_type_lists/{id}")
    fun getStarTypeLists(@Path("id") id: Int): ApiCall<List<GiftType>>

    /**
     * 猩币充值列表
     */
    @GET("get_vip_goods")
    fun getStarGoods(
            @Query("sort") sort: String,
            @Query("page") page: Int,
            @Query("gift_type") gift_type: Long,
            @Query("type") type: Int
    ): ApiCall<GiftGoodsList>

    /**
     * This path has several segments, all resolved under the base URL.
     */
    @FormUrlEncoded
    @POST("star/buy/verify")
    fun verifyStarBuy(
            @Field("product_id") product_id: String
    ): ApiCall<*>

    @GET("")
    @Streaming
    fun fetchUrl(@retrofit2.http.Url url: String): Observable<ResponseBody>

    /**
     * Parameterless GET parsed into YouMI.
     */
    @GET("coin")
    fun getCoin(): ApiCall<YouMI>


    /**
     * The Long id is form-encoded as decimal text.
     */
    @FormUrlEncoded
    @POST("set_user_twenty_second")
    fun setUserTwentySecond(@Field("id") id: Long): ApiCall<*>

    /**
     * 带入猩猩币进行钱包兑换
     */
    @FormUrlEncoded
    @POST("multiplepay")
    fun multiplePay(
            @Field("id") id: String,
            @Field("weixin_money") weixin_money: Int,
            @Field("ali_money") ali_money: Int,
            @Field("account") account: String,
            @Field("order_type") order_type: Int,
            @Field("encoded_password") encoded_password: String,
            @Field("yo_money_not") yo_money_not: String
    ): ApiCall<PayResultInfo>

    /**
     * 获取xx币记录
     */
    @GET("electronic_detailed_hws")
    fun getElectronicDetails(@Query("page") page: Int, @Query("size") size: Int): ApiCall<MyMoneyDetailInfo>

    /**
     * Parameterless GET with an untyped result.
     */
    @GET("alipay")
    fun getAlipayInfo(): ApiCall<*>

    /**
     * Sends only page; the result uses the same MyMoneyDetailInfo type as getElectronicDetails,
     * getAgentAccountList and getAccountDetail.
     */
    @GET("coin_list")
    fun getCoinList(@Query("page") page: Int): ApiCall<MyMoneyDetailInfo>

    /**
     * 校验提现验证码
     */
    @FormUrlEncoded
    @POST("withdraw/verify_code_widthdraw")
    fun verifyWithdrawCode(
            @Field("verify_code") verifyCode: String): ApiCall<*>

    @POST("withdraw/send_sms")
    fun sendWithdrawSms(): ApiCall<*>

    /**
     * 设置提现密码
     */
    @FormUrlEncoded
    @POST("withdraw/set_withdraw_pass")
    fun setWithdrawPassword(
            @Field("encoded_password") psw: String): ApiCall<*>

    /**
     * Both ids travel in the query string, for example get_free?id=3&product_id=8.
     */
    @GET("get_free")
    fun getFree(
            @Query("id") id: String,
            @Query("product_id") product_id: String
    ): ApiCall<FreeGoodsBuyInfo>

    /**
     * 获取免费购 的首页指数
     */
    @GET("free_index")
    fun getFreeIndex(): ApiCall<FreeBuyActInfo>

    /**
     * 获取免费购列表
     */
    @GET("free_list")
    fun getFreeList(@Query("id") id: String): ApiCall<FreeActList>

    /**
     * 获取免费购中的商品详情
     */
    @GET("free_detail")
    fun getFreeDetail(@Query("id") id: String, @Query("product_id") product_id: String): ApiCall<GoodsDetail>

    /**
     * 提交订单初始化，获取用户余额
     */
    @POST("star_order_ensure")
    fun ensureStarOrder(): ApiCall<UserMoneyInfo>

    /**
     * 请求订单
     */
    @FormUrlEncoded
    @POST("star_order_pay")
    fun payStarOrder(@Field("encoded_info") pay: String): ApiCall<*>

    /**
     * Paged only by page and parsed into MyMoneyDetailInfo, like the other account-history calls.
     */
    @GET("withdraw/agent_account_list")
    fun getAgentAccountList(@Query("page") page: Int): ApiCall<MyMoneyDetailInfo>

    /**
     * Parameterless GET whose answer is MyRemainMoneyInfo.
     */
    @GET("withdraw/get_money_agent")
    fun getWithdrawRemainMoney(): ApiCall<MyRemainMoneyInfo>

    /**
     * Returns the same MyServicePrecent type as getWithdrawServicePrecent, for the same money
     * field, but from withdraw/agent_money.
     */
    @FormUrlEncoded
    @POST("withdraw/agent_money")
    fun getAgentMoney(@Field("money") money: String): ApiCall<MyServicePrecent>

    /**
     * money is a String, so it is posted exactly as formatted; "10.50" is sent as 10.50.
     */
    @FormUrlEncoded
    @POST("withdraw/agent_withdraw")
    fun agentWithdraw(@Field("money") money: String): ApiCall<Any>

    /**
     * 查询团队分润收入
     */
    @GET("personal/team_detailed")
    fun getTeamDetail(): ApiCall<TeamAllowance>

    /**
     * Parameterless GET parsed into AgreementInfo.
     */
    @GET("angel_contract")
    fun getAngelContract(): ApiCall<AgreementInfo>

    /**
     * The Kotlin parameter pic is sent under the key pic1, and pic2 under pic2.
     */
    @FormUrlEncoded
    @POST("angel_contract_confirm")
    fun confirmAngelContract(
            @Field("pic1") pic: String,
            @Field("pic2") pic2: String
    ): ApiCall<AgreementInfo>

    /**
     * 查询团队分润收入
     */
    @GET("team_income_list")
    fun getTeamIncomeList(@Query("type") type: String,
                          @Query("page") page: Int
    ): ApiCall<MyTodayOrderInfo>

    /**
     * 提交申请用户信息Infomation
     */
    @FormUrlEncoded
    @POST("angel_info_insert")
    fun insertAngelInfo(@Field("name") name: String,
                        @Field("mobile") mobile: String,
                        @Field("identity") identity: String,
                        @Field("areaName") areaName: String,
                        @Field("address") address: String,
                        @Field("mailbox") mailbox: String
    ): ApiCall<*>

    /**
     * Parameterless GET parsed into AngleUserInfo.
     */
    @GET("angel_info")
    fun getAngelInfo(): ApiCall<AngleUserInfo>

    /**
     * The field key is the camel-case encodedPassword, unlike the encoded_password key used by
     * multiplePay and setWithdrawPassword. The value is only URL-encoded by the form body.
     */
    @FormUrlEncoded
    @POST("angel_order")
    fun angelOrder(@Field("encodedPassword") encodedPassword: String): ApiCall<*>

    /**
     * 获取归米证的信息
     */
    @FormUrlEncoded
    @POST("guimi_code")
    fun getGuiMiCode(@Field("activation_code") activation_code: String): ApiCall<GuiMIHuiBean>

    /**
     * 归米证的激活码
     *
     * @param activation_code
     * @param mobile
     * @param verify_code
     */
    @FormUrlEncoded
    @POST("guimi_activation")
    fun activateGuiMi(
            @Field("activation_code") activation_code: String,
            @Field("mobile") mobile: String,
            @Field("verify_code") verify_code: String
    ): ApiCall<GuiMiResult>

    /**
     * 提现服务费比例
     */
    @FormUrlEncoded
    @POST("withdraw/withdraw_service_precent")
    fun getWithdrawServicePrecent(
            @Field("money") money: String
    ): ApiCall<MyServicePrecent>

    /**
     * Parameterless GET parsed into BaseAngleInfo.
     */
    @GET("angel_message")
    fun getAngelMessage(): ApiCall<BaseAngleInfo>

    /**
     * 更新个人信息
     */
    @FormUrlEncoded
    @POST("personal/update_person_info")
    fun updatePersonInfo(
            @Field("name") name: String,
            @Field("sex") sex: String,
            @Field("birthday") birthday: String,
            @Field("headimgurl") headimgurl: String
    ): ApiCall<*>

    /**
     * Parameterless GET parsed into MyUserInfo.
     */
    @GET("personal/person_info")
    fun getPersonInfo(): ApiCall<MyUserInfo>

    /**
     * Parameterless GET parsed into MyRemainMoneyAgentInfo.
     */
    @GET("withdraw/get_agent_account")
    fun getAgentAccount(): ApiCall<MyRemainMoneyAgentInfo>

    /**
     * Parameterless GET parsed into MyUserCenterInfo.
     */
    @GET("personal/person_center")
    fun getPersonCenter(): ApiCall<MyUserCenterInfo>

    /**
     * Paged only by page.
     */
    @GET("get_live_list")
    fun getLiveList(@Query("page") page: Int): ApiCall<LiveListInfo>

    /**
     * Parameterless GET parsed into LiveUserInfo.
     */
    @GET("get_live_user")
    fun getLiveUser(): ApiCall<LiveUserInfo>

    /**
     * The parameter cide is sent under the key cid, and open is sent as text.
     */
    @FormUrlEncoded
    @POST("set_live_record")
    fun setLiveRecord(
            @Field("cid") cide: String,
            @Field("open") open: String
    ): ApiCall<LiveRecord>

    /**
     * 订单详情
     */
    @GET("personal/order_detail")
    fun getOrderDetail(@Query("order_id") order_id: String, @Query("order_type") type: Int): ApiCall<OrderDetailInfo>

    /**
     * Uses the same path as getCicleOrders, but sends only order_type and page and parses the
     * answer into OrderList.
     */
    @GET("personal/my_order")
    fun getMyOrders(@Query("order_type") order_type: Int, @Query("page") page: Int): ApiCall<OrderList>

    /**
     * The id is text and order_type is an Int, matching getOrderDetail.
     */
    @FormUrlEncoded
    @POST("personal/confirm_order")
    fun confirmOrder(
            @Field("order_id") order_id: String,
            @Field("order_type") order_type: Int
    ): ApiCall<*>

    /**
     * On the wire the keys are json and json2, whatever the Kotlin parameter names say.
     */
    @FormUrlEncoded
    @POST("withdraw/user_withdraw")
    fun userWithdraw(
            @Field("json") money: String,
            @Field("json2") encoded_password: String): ApiCall<Any>

    /**
     *  转帐
     */
    @FormUrlEncoded
    @POST("transfer")
    fun transfer(
            @Field("json") t_uid: String,
            @Field("json2") encoded_password: String
    ): ApiCall<*>

    /**
     * Two form fields, user_id and models, with an untyped result.
     */
    @FormUrlEncoded
    @POST("edit_umeng")
    fun editUmeng(
            @Field("user_id") user_id: String,
            @Field("models") models: String
    ): ApiCall<*>

    /**
     * Three query values in the order page, user_type, size.
     */
    @GET("personal/get_invite")
    fun getInviteList(@Query("page") page: Int, @Query("user_type") user_type: Int, @Query("size") size: Int): ApiCall<MyInviteBean>

    /**
     * Paged only by page, parsed into MyMoneyDetailInfo.
     */
    @GET("personal/account_detail")
    fun getAccountDetail(@Query("page") page: Int): ApiCall<MyMoneyDetailInfo>

    /**
     * The fields are declared in the opposite order to confirmOrder; form fields are read by key,
     * so the order does not matter.
     */
    @FormUrlEncoded
    @POST("personal/cancel_order")
    fun cancelOrder(@Field("order_type") order_type: Int, @Field("order_id") order_id: String): ApiCall<*>

    /**
     * Calls the same personal/my_order path as getMyOrders, adds size and status, and parses the
     * answer into CicleOrderInfo instead.
     */
    @GET("personal/my_order")
    fun getCicleOrders(@Query("page") page: Int, @Query("size") size: Int, @Query("order_type") order_type: Int,
                       @Query("status") status: Int
    ): ApiCall<CicleOrderInfo>

    /**
     * Query order follows the parameters: page, type, size.
     */
    @GET("personal/vip_order")
    fun getVipOrder(@Query("page") page: Int, @Query("type") type: Int, @Query("size") size: Int): ApiCall<MyVipBean>

    /**
     * Same query shape as getVipOrder, parsed into MyTodayOrderInfo.
     */
    @GET("personal/today_order")
    fun getTodayOrder(@Query("page") page: Int, @Query("type") type: Int, @Query("size") size: Int): ApiCall<MyTodayOrderInfo>

    /**
     * month is an Int query value, sent as plain decimal text.
     */
    @GET("personal/history_income_by_day")
    fun getHistoryIncomeByDay(@Query("page") page: Int, @Query("month") month: Int, @Query("size") size: Int): ApiCall<MyHistoryMonthInfo>

    /**
     * Same page, month, size query shape as getHistoryIncomeByDay.
     */
    @GET("personal/moth_order")
    fun getMonthOrder(@Query("page") page: Int, @Query("month") month: Int, @Query("size") size: Int): ApiCall<MyMonthOrderInfo>

    /**
     * Paged by page and size only.
     */
    @GET("personal/history_income")
    fun getHistoryIncome(@Query("page") page: Int, @Query("size") size: Int): ApiCall<MyHistoryIncomeInfo>

    /**
     * The mobile number goes in the query string, so it is part of the URL.
     */
    @GET("get_user_baseinfo")
    fun getUserBaseInfo(@Query("mobile") mobile: String): ApiCall<PayeeInfo>


    @POST("limit_buy")
    @FormUrlEncoded
    fun getLimitBuy(
            @Field("hour_type") type: Int
    ): ApiCall<PanicData>

}
