/*
 * Builds the signed-in user's profile screen: a header with avatar, nickname, balances and
 * invitation code, a bill list, a fixed grid of five shortcuts and a user grid whose entries
 * depend on flags in MyUserCenterInfo and on UserSession. initData sets up the three
 * RecyclerViews, and onFragmentVisible asks the presenter to load data when logged in.
 * updateUserInfo fills the header and then rebuilds the bill rows and the user grid from the same
 * info object. Every click handler dispatches on an item's title or key string, so a changed label
 * needs a matching change in its switch. Login and logout events add or remove grid entries in
 * place at fixed positions.
 */
package com.solravo.app.ui.fragment.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.config.BaseMvpFragment;
import app.navigation.ActivityRouter;
import app.presenter.fragment.my.MyFragmentPresenter;
import app.util2.AppUtils;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.ToastUtil;
import app.util2.UserSession;
import app.util2.wechat.WeChatHelper;
import com.solravo.app.R;
import com.solravo.app.adapter.my.MyBillAdapter;
import com.solravo.app.adapter.my.MyFunctionAdapter;
import com.solravo.app.address.AddressListActivity;
import com.solravo.app.base.App;
import com.solravo.app.base.WebViewActivity;
import com.solravo.app.model.CreditCard;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.model.my.BillItemBean;
import com.solravo.app.model.my.FunctionBean;
import com.solravo.app.model.my.MyUserCenterInfo;
import com.solravo.app.share.ui.NewInviteShareActivity;
import com.solravo.app.ui.college.list.CollegeSubjectActivity;
import com.solravo.app.ui.goods.NewGoodsInfoActivity;
import com.solravo.app.ui.list.GoodsSortListActivity;
import com.solravo.app.ui.my.MyCollectGoodsActivity;
import com.solravo.app.ui.my.MyHistoryIncomeActivity;
import com.solravo.app.ui.my.MyInviteActivity;
import com.solravo.app.ui.my.MyPublishMaterialActivity;
import com.solravo.app.ui.my.MyTodayOrderActivity;
import com.solravo.app.ui.my.MyUserInfoActivity;
import com.solravo.app.ui.my.MyVipOrderActivity;
import com.solravo.app.ui.my.SetActivity;
import com.solravo.app.ui.my.angle.AngleActivity;
import com.solravo.app.ui.my.income.IncomeForecastActivity;
import com.solravo.app.ui.my.pick.PickGoodsActivity;
import com.solravo.app.ui.my.remain.MyRemainActivity;
import com.solravo.app.ui.my.remain.PendingOrderActivity;
import com.solravo.app.ui.my.remain.withdraw.WithdrawListActivity;
import com.solravo.app.ui.my.songdudouo.GiveMoreIncomeActivity;
import com.solravo.app.ui.my.stock.StockActivity;
import com.solravo.app.ui.my.youmi.YouMiActivity;
import com.solravo.app.ui.my.teamallowance.TeamAllowanceOrderActivity;
import com.solravo.app.ui.order.list.OrderActivity;
import com.solravo.app.ui.pelnotix.SendMoreActivity;
import com.solravo.app.ui.yijiayou.OilCardDetailActivity;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.CircleImageView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * updateUserInfo and onCreditCardLoaded are public entry points for loaded data; nothing in this
 * class calls them itself.
 */
public class MyFragment extends BaseMvpFragment<MyFragmentPresenter> {
    /**
     * Only used as the title passed to GoodsSortListActivity; the grid entry with the same text is
     * added as a literal, so both must be changed together.
     */
    private static final String starStoreName = "星店商城";
    /**
     * The last info passed to refreshBillList, saved under "user_info" in onSaveInstanceState and
     * restored in initData; onBillItemClick reads today's income from it.
     */
    private MyUserCenterInfo billInfo;
    private MyFunctionAdapter functionAdapter;
    private MyFunctionAdapter userFunctionAdapter;
    private MyBillAdapter billAdapter;
    /**
     * Set only in updateUserInfo and null until the first load, which is why initUserFunctionList
     * null-checks it before reading every flag.
     */
    private MyUserCenterInfo userCenterInfo;

    @BindView(R.id.tv_amount)
    public TextView amountTv;

    @BindView(R.id.tv_copy)
    public TextView copyTv;

    @BindView(R.id.tv_total_amount)
    public TextView totalAmountTv;

    @BindView(R.id.tv_invitation_code)
    public TextView invitationCodeTv;

    /**
     * Holds the invite count as text; two click handlers read it back with Integer.parseInt, so it
     * must contain only digits.
     */
    @BindView(com.qiannianai.app.R.id.tv_num)
    public TextView invitationNum;

    @BindView(R.id.ll_invite)
    public LinearLayout inviteLayout;


    @BindView(R.id.iv_vip)
    public TextView vipTv;

    @BindView(R.id.head_king)
    public ImageView quDaiIv;

    @BindView(R.id.layout_top)
    public LinearLayout topLayout;

    @BindView(com.qiannianai.app.R.id.show_youmi)
    public TextView mShowYouMi;

    @BindView(R.id.tv_user_name)
    public TextView userNameTv;

    @BindView(R.id.rv_function)
    public RecyclerView mFunctionRV;

    @BindView(R.id.rv_bill)
    public RecyclerView mBillRV;

    @BindView(R.id.rv_user_function)
    public RecyclerView mUserFunctionRV;

    @BindView(R.id.iv_mine)
    public CircleImageView mPhotoIv;

    @BindView(R.id.youmi)
    public TextView youmi;

    @BindView(R.id.youmiDetail)
    public LinearLayout youmiDetail;

    @BindView(R.id.top_relative)
    public RelativeLayout mRelativeLayout;

    @BindView(R.id.angle)
    public ImageView mAngleIv;


    /**
     * Rebuilt in place by initUserFunctionList and edited by index in onMessageEvent, so entry
     * order matters to the logout removals.
     */
    private List<FunctionBean> userFunctionList;
    private List<FunctionBean> functionList;
    /**
     * Replaced with a new list on every refreshBillList call; onBillItemClick reads rows from it
     * by adapter position.
     */
    private List<BillItemBean> billList;

    /**
     * Double taps and logged-out users are ignored. The entry is found by position in functionList
     * and matched on its title, so titles loaded from string resources only react if their text
     * equals one of the case labels; anything else falls to default.
     */
    private void onFunctionItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (App.userStore.isLoggedIn()) {
            String title = functionList.get(i).getTitle();

            switch (title) {
                case "专属客服":
                    ActivityRouter serviceRouter = ActivityRouter.from(context);
                    // putInt2 passes type 16 here and 14 for the other web entry, so both entries
                    // open WebViewActivity with a different type value.
                    serviceRouter.setTargetClass(WebViewActivity.class).putInt2("type", 16).start();
                    return;
                case "我要提货":
                    ActivityRouter.from(context).setTargetClass(PickGoodsActivity.class).start();
                    return;
                case "收货地址":
                    AddressListActivity.Launcher.start(context);
                    return;
                case "常见问题":
                    ActivityRouter faqRouter = ActivityRouter.from(context);
                    faqRouter.setTargetClass(WebViewActivity.class).putInt2("type", 14).start();
                    return;
                case "邀请好友":
                    // When the displayed invitation code counts as zero for SpanUtils.isZeroValue,
                    // a toast is shown and the share screen is not opened.
                    if (SpanUtils.isZeroValue(this.invitationCodeTv.getText().toString())) {
                        ToastUtil.showToast("请检查邀请码是否存在");
                        return;
                    }
                    Intent intent = new Intent(context, NewInviteShareActivity.class);
                    intent.putExtra("type", 15);
                    startActivity(intent);
                    return;
                case "设置":
                    ActivityRouter.from(context).setTargetClass(SetActivity.class).start();
                    return;
                case "东方元直播":
                    // Opens a fixed mini-program page through WeChatHelper; the user grid entry
                    // further down uses the same path.
                    WeChatHelper.WxInstallChecker.openMiniProgram(context, "/pages/lives/index");
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Keys carry a "(¥)" suffix, so they are matched with contains rather than equals; for example
     * "今日订单(¥)" contains "今日订单". The first matching branch wins. Branches that launch through a
     * static starter leave intent null, while the others build an Intent that is started at the
     * end.
     */
    private void onBillItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent intent;
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (App.userStore.isLoggedIn()) {
            String key = billList.get(i).getKey();
            if (key.contains("今日订单")) {
                Intent intent2 = new Intent(context, MyTodayOrderActivity.class);
                // This extra is overwritten below with the row's own value under the same key;
                // both come from getTodayIncome when refreshBillList builds the row.
                intent2.putExtra("key_order_moeny", billInfo.getTodayIncome());
                intent = intent2;
            } else if (key.contains("京东结算预计")) {
                IncomeForecastActivity.Companion.start(context, IncomeForecastActivity.JINGDONG);
                intent = null;
            } else if (key.contains("淘宝结算预计")) {
                IncomeForecastActivity.Companion.start(context, IncomeForecastActivity.TAOBAO);
                intent = null;
            } else if (key.contains("礼包/爆品/优品/课程")) {
                intent = new Intent(context, MyVipOrderActivity.class);
            } else if (key.contains("管理津贴预计")) {
                TeamAllowanceOrderActivity.Launcher.start(context);
                intent = null;
            } else if (key.contains("实体库存明细")) {
                Intent intent6 = new Intent(context, StockActivity.class);
                // The two stock rows open the same activity and differ only in KEY_ACTIVITY_TYPE:
                // 2 for the entity stock row, 1 for the cloud stock row.
                intent6.putExtra(StockActivity.KEY_ACTIVITY_TYPE, 2);
                intent = intent6;
            } else if (key.contains("云库存明细")) {
                Intent intent7 = new Intent(context, StockActivity.class);
                intent7.putExtra(StockActivity.KEY_ACTIVITY_TYPE, 1);
                intent = intent7;
            } else if (key.contains("送多多收益")) {
                GiveMoreIncomeActivity.Companion.start(context);
                intent = null;
            } else if (key.contains("智能用卡结算预计")) {
                IncomeForecastActivity.Companion.start(context, IncomeForecastActivity.CreditCard);
                intent = null;
            } else {
                intent = null;
            }
            // Every Intent built above gets the clicked row's value as "key_order_moeny". For a
            // stock row that is the count string, e.g. cloudNum 12 gives "12".
            if (intent != null) {
                intent.putExtra("key_order_moeny", billList.get(i).getValue());
                startActivity(intent);
            }
        }
    }

    /**
     * Always adds six fixed rows, then up to three optional ones. A pending-income row needs a
     * list of at least two elements: it shows the element at index 1 and keeps the whole list as
     * the third argument, e.g. ["a","35.00"] shows "35.00". The card row needs a non-empty account
     * and getYmFinance equal to "1". When no adapter exists even after initBillList (views not
     * bound), the rows are built but not shown.
     */
    private void refreshBillList(MyUserCenterInfo myUserCenterInfo) {
        if (billAdapter == null) {
            // initBillList creates the adapter on first use; the list it clears is replaced right
            // below anyway.
            initBillList();
        }
        billInfo = myUserCenterInfo;
        billList = new ArrayList();
        // Appending "" turns the numeric stock counts into the string value a BillItemBean holds.
        billList.add(new BillItemBean("云库存明细", myUserCenterInfo.cloudNum + "", null));
        billList.add(new BillItemBean("实体库存明细", myUserCenterInfo.entityNum + "", null));
        billList.add(new BillItemBean("今日订单(¥)", myUserCenterInfo.getTodayIncome(), null));
        billList.add(new BillItemBean("礼包/爆品/优品/课程(¥)", myUserCenterInfo.getVipAccount(), null));
        billList.add(new BillItemBean("管理津贴预计(¥)", myUserCenterInfo.getTeamAccount(), null));
        billList.add(new BillItemBean("送多多收益(¥)", myUserCenterInfo.getSendMoreIncome(), null));
        if (myUserCenterInfo.getTaobaoPendingIncome() != null && myUserCenterInfo.getTaobaoPendingIncome().size() > 1) {
            billList.add(new BillItemBean("淘宝结算预计(¥)", myUserCenterInfo.getTaobaoPendingIncome().get(1), myUserCenterInfo.getTaobaoPendingIncome()));
        }
        if (myUserCenterInfo.getJdPendingIncome() != null && myUserCenterInfo.getJdPendingIncome().size() > 1) {
            billList.add(new BillItemBean("京东结算预计(¥)", myUserCenterInfo.getJdPendingIncome().get(1), myUserCenterInfo.getJdPendingIncome()));
        }
        if (!TextUtils.isEmpty(myUserCenterInfo.getCreditCardAccount())) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(myUserCenterInfo.getCreditCardAccount());
            if ("1".equals(myUserCenterInfo.getYmFinance())) {
                billList.add(new BillItemBean("智能用卡结算预计(¥)", myUserCenterInfo.getCreditCardAccount(), arrayList));
            }
        }
        // setNewData hands the freshly built list to the adapter, because billList now refers to a
        // new object.
        BaseQuickAdapter baseQuickAdapter = billAdapter;
        if (baseQuickAdapter != null) {
            baseQuickAdapter.setNewData(billList);
            billAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until mBillRV is bound. The layout manager and adapter are created only once,
     * and the adapter is built on whatever billList holds at that moment. The click listener is
     * set again on every call. Called from initRecyclerViews, refreshBillList and on a
     * Login_success event, which empties the current rows.
     */
    private void initBillList() {
        if (mBillRV == null) {
            return;
        }
        List<BillItemBean> list = billList;
        if (list == null) {
            billList = new ArrayList();
        } else {
            list.clear();
        }
        if (mBillRV.getLayoutManager() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mBillRV.setLayoutManager(linearLayoutManager);
        }
        if (billAdapter == null) {
            billAdapter = new MyBillAdapter(billList);
        }
        mBillRV.setNestedScrollingEnabled(false);
        mBillRV.setAdapter(billAdapter);
        billAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onBillItemClick(baseQuickAdapter, view, i));
    }


    private void startTargetActivity(Class targetClass) {
        Intent intent = new Intent(context, targetClass);
        context.startActivity(intent);
    }

    /**
     * Clears and refills userFunctionList in place instead of replacing it. Three base entries
     * come first, then entries gated by "1" flags in userCenterInfo or by UserSession, then three
     * trailing entries. With userCenterInfo null and a non-agent session the grid has six items:
     * the three base ones followed by the three trailing ones.
     */
    private void initUserFunctionList(){
        String log = "initFData mInfo = "+userCenterInfo;
        if(userFunctionList == null){
            userFunctionList = new ArrayList<>();
        }else{
            userFunctionList.clear();
        }
        // The detail row shows only when the oil-card flag is "1", and its click listener is set
        // again on every rebuild.
        youmiDetail.setVisibility((userCenterInfo != null && "1".equals(userCenterInfo.getOilCard())) ? View.VISIBLE : View.GONE);
        youmiDetail.setOnClickListener(view -> {
            onYoumiDetailClick(view);
        });
        userFunctionList.add(new FunctionBean("我要提货", R.mipmap.my_delivery, false));
        userFunctionList.add(new FunctionBean("我的用户", R.mipmap.icon_wodeyonghu, false));
        userFunctionList.add(new FunctionBean("提现信息", R.drawable.icon_txxx, false));
        if( userCenterInfo!= null && "1".equals(userCenterInfo.getBusinessCollege())) {
            userFunctionList.add(new FunctionBean(ResourceUtils.getStringById(R.string.my_college), R.mipmap.my_colloge, false));
        }
        if(userCenterInfo!= null && "1".equals(userCenterInfo.getAngelPlan())) {
            userFunctionList.add(new FunctionBean("天使计划", R.drawable.icon_angle_1, false));
        }
        if(userCenterInfo!= null && "1".equals(userCenterInfo.getSendMore())) {
            userFunctionList.add(new FunctionBean("送多多", R.mipmap.gift_active, false));
        }
        if (UserSession.isAgent()){
            userFunctionList.add(new FunctionBean("区代商城", R.drawable.icon_qudai,  false));
        }

        // The star store entry needs both the flag and company id 3 in the session.
        if(userCenterInfo!= null && "1".equals(userCenterInfo.getStarStore()) &&  UserSession.getCompanyId() == 3) {
            userFunctionList.add(new FunctionBean("星店商城", R.drawable.icon_star, false));
        }
        if(userCenterInfo!= null && "1".equals(userCenterInfo.getYmFinance())) {
            userFunctionList.add(new FunctionBean("智能用卡", R.drawable.my_finance, false));
        }
        if(userCenterInfo!= null && "1".equals(userCenterInfo.getYmLive())) {
            userFunctionList.add(new FunctionBean("千年艾直播", R.drawable.icon_zhibo, false));
        }
        if(userCenterInfo!= null && "1".equals(userCenterInfo.getOilCard())) {
            userFunctionList.add(new FunctionBean("立即充值", R.drawable.youzhan,  false));
        }
        userFunctionList.add(new FunctionBean("商品收藏", R.drawable.icon_star, false));
        userFunctionList.add(new FunctionBean("我的发布", R.mipmap.my_colloge, false));
        userFunctionList.add(new FunctionBean("宣传素材", R.drawable.icon_my_invitation, false));

        UserSession.getRoleId();

        // The adapter is still null on the first call from initRecyclerViews, because it is
        // created only after this list is filled.
        if (userFunctionAdapter != null){
            userFunctionAdapter.notifyDataSetChanged();
        }
    }
    /**
     * The user list is filled before its adapter is created so the grid starts with its entries.
     * Both grids use three columns with nested scrolling turned off. initBillList runs last to set
     * up the bill list.
     */
    private void initRecyclerViews() {
        initUserFunctionList();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mUserFunctionRV.setLayoutManager(gridLayoutManager);
        mUserFunctionRV.setNestedScrollingEnabled(false);
        userFunctionAdapter = new MyFunctionAdapter(userFunctionList);
        mUserFunctionRV.setAdapter(userFunctionAdapter);
        userFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // Reads the entry from the adapter's data at the clicked position, then dispatches
                // on its title.
                FunctionBean functionBean = userFunctionAdapter.getData().get(position);
                if (App.userStore.isLoggedIn()) {
                    String title = functionBean.getTitle();
                    Intent intent = null;
                    // Cases that open a screen themselves break or return without setting intent;
                    // only cases that assign intent reach startActivity below.
                    switch (title) {
                        case "我要提货":
                            ActivityRouter.from(context).setTargetClass(PickGoodsActivity.class).start();
                            break;
                        case "提现信息":
                            WithdrawListActivity.launcher.start(context);
                            return;
                        case "我的用户":
                            intent = new Intent(context, MyInviteActivity.class);
                            // Reads the invite count back from the header text that updateUserInfo
                            // set.
                            intent.putExtra(MyInviteActivity.KEY_INVITE_NUM, Integer.parseInt(invitationNum.getText().toString()));
                            break;
                        case "区代商城":
                            GoodsSortListActivity.launcher.start(context, "区代商城", 5);
                            return;
                        case "宣传素材":
                            intent = new Intent(context, MyPublishMaterialActivity.class);
                            intent.putExtra("type", 1);

                            break;
                        case "商学院":
                            CollegeSubjectActivity.Launcher.launch(context);
                            return ;
                        case "天使计划":
                            AngleActivity.launcher.start(context);
                            break;
                        case "星店商城":
                            GoodsSortListActivity.launcher.start(context, starStoreName, 7);
                            break;
                        case "送多多":
                            SendMoreActivity.start(context);
                            break;
                        case "智能用卡":
                            // The loading state stays until onCreditCardLoaded dismisses it.
                            showLoading();
                            getPresenter().loadCreditCard();
                            break;
                        case "千年艾直播":
                            WeChatHelper.WxInstallChecker.openMiniProgram(context, "/pages/lives/index");
                            break;
                        case "立即充值":
                            // The same goods id string is checked in the buy_complete event
                            // handler.
                            NewGoodsInfoActivity.launcher.start(context, "5230629252506342", "2");
                            break;
                        case "我的订单":
                            intent = new Intent(context, OrderActivity.class);
                            break;
                        case "商品收藏":
                            intent = new Intent(context, MyCollectGoodsActivity.class);
                            break;
                        case "我的发布":
                            intent = new Intent(context, MyCircleActivity.class);
                            break;
                    }
                    if (intent != null) {
                        MyFragment.this.startActivity(intent);
                    }
                }
            }
        });

        // A fixed list of five shortcuts, rebuilt whenever initRecyclerViews runs.
        functionList = new ArrayList<>();
        functionList.add(new FunctionBean("邀请好友", R.drawable.icon_my_invitation, false));
        // onFunctionItemClick matches these entries by title, so the resource strings here must
        // equal its case labels.
        functionList.add(new FunctionBean(ResourceUtils.getStringById(R.string.my_receive_addr), R.mipmap.my_adress, false));
        functionList.add(new FunctionBean("东方元直播", R.drawable.icon_zhibo, false));
        functionList.add(new FunctionBean(ResourceUtils.getStringById(R.string.my_service), R.mipmap.my_service, false));
        functionList.add(new FunctionBean(ResourceUtils.getStringById(R.string.my_setting), R.mipmap.my_set, false));
        GridLayoutManager myBillLayoutManager = new GridLayoutManager(getActivity(), 3);
        mFunctionRV.setLayoutManager(myBillLayoutManager);
        mFunctionRV.setNestedScrollingEnabled(false);
        functionAdapter = new MyFunctionAdapter(functionList);
        mFunctionRV.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onFunctionItemClick(baseQuickAdapter, view, i));
        initBillList();

    }

    /**
     * Returns false only when the stored mobile number is exactly the fixed number; on
     * Login_success it decides whether youmiDetail is shown.
     */
    private boolean isNotTestAccount() {
        // 非测试账号正常显示
        return !"19900000000".equals(UserSession.getLocalUserInfo().getMobile());
    }

    /**
     * Restores billInfo saved by onSaveInstanceState before views are set up. The square resize is posted so that
     * it runs after layout, when the height is known.
     */
    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            billInfo = bundle.getParcelable("user_info");
        }
        totalAmountTv.setTypeface(AppUtils.getDinTypeface());
        amountTv.setTypeface(AppUtils.getDinTypeface());
        mRelativeLayout.post(() -> makeTopLayoutSquare());
        initRecyclerViews();
    }

    @Override
    public MyFragmentPresenter createPresenter() {
        // The presenter gets App.userStore, the same store that the click handlers check for login
        // state.
        return new MyFragmentPresenter(App.userStore);
    }

    /**
     * Clears the loading state set by the card click even when no URL came back; the web view
     * opens with type 27 only for a non-empty URL.
     */
    public void onCreditCardLoaded(CreditCard creditCard) {
        dismissLoading();
        if (!TextUtils.isEmpty(creditCard.getUrl())) {
            WebViewActivity.startWithType(context, creditCard.getUrl(), 27);
        }
    }

    /**
     * Null input is ignored. Header text is filled from the info object; avatar, invitation code
     * and nickname only when getUserInfo is non-null, and the avatar and nickname only when
     * non-empty, so earlier values stay otherwise. A role id of at least 7 gives VIP backgrounds:
     * 50 or more shows "运营中心", so 20 shows the my_user_vip string, while 5 hides the tag and uses
     * the normal backgrounds.
     */
    public void updateUserInfo(MyUserCenterInfo myUserCenterInfo) {
        if (myUserCenterInfo == null) {
            return;
        }
        userCenterInfo = myUserCenterInfo;
        copyTv.setVisibility(View.VISIBLE);
        // Turns the int count into text; the invite click handlers parse this text back.
        invitationNum.setText("" + myUserCenterInfo.getInviteNum());
        // 显示总金额
        totalAmountTv.setText(myUserCenterInfo.totalMoney);
        mShowYouMi.setText(myUserCenterInfo.setBox);
        // 显示余额
        amountTv.setText(myUserCenterInfo.money);
        quDaiIv.setVisibility(UserSession.isAgent()?View.VISIBLE: View.GONE);
        MyUserCenterInfo.UserInfoBean userInfo = myUserCenterInfo.getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getHeadimgurl())) {
                // Glide.with(this) ties the image request to the fragment's lifecycle.
                Glide.with(this).load(Uri.parse(myUserCenterInfo.getUserInfo().getHeadimgurl())).into(mPhotoIv);
            }
            invitationCodeTv.setText(myUserCenterInfo.getUserInfo().getInvitation_code());
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                userNameTv.setText(userInfo.getNickname());
            }
            userNameTv.requestLayout();
            if (UserSession.getRoleId() >= 7) {
                vipTv.setVisibility(View.VISIBLE);
                topLayout.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_my_top_vip));
                inviteLayout.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_invite_my_vip));
                if (UserSession.getRoleId() >= 50){
                    vipTv.setText("运营中心");
                }else{
                    vipTv.setText(ResourceUtils.getStringById(R.string.my_user_vip));
                }
            } else {
                vipTv.setVisibility(View.GONE);
                topLayout.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_my_top_normal));
                inviteLayout.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_invite_my_normal));
            }
        }
        // userCenterInfo is assigned above first, so the rebuilt grid and bill rows use the new
        // flags.
        refreshBillList(myUserCenterInfo);
        initUserFunctionList();
    }


    /**
     * Rebuilds the grid because isAgent, company id and role are read from UserSession, which the
     * loaded user info can change.
     */
    @Override
    public void onUserInfoLoaded(UserInfo userInfo){
        super.onUserInfoLoaded(userInfo);
        initUserFunctionList();
        if (userFunctionAdapter != null){
            userFunctionAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (App.userStore.isLoggedIn()) {
            getPresenter().fetchUserInfo();
            getPresenter().loadUserCenter();
            reloadData();
        }
    }

    private void reloadData(){
        // 当前不做任何处理
    }
    /**
     * Handles three event types. Login_success inserts or appends grid entries by session role, on
     * top of whatever the list holds, and empties the bill rows until the next refreshBillList.
     * buy_complete with code 0 and the recharge goods id calls reloadData. Login_out resets the
     * avatar and the youmi count, then removes grid entries from the positions where login placed
     * them.
     */
    @Override
    public void onMessageEvent(EventMessage eventMessage) {
        super.onMessageEvent(eventMessage);
        if ("Login_success".equals(eventMessage.getEventType())) {
            if (UserSession.isAgent()){
                if (userFunctionList != null) {
                    // Index 3 is the slot right after the three base entries added by
                    // initUserFunctionList.
                    userFunctionList.add(3, new FunctionBean("区代商城", R.drawable.icon_qudai,  false));
                    userFunctionAdapter.notifyDataSetChanged();
                }
            }
            if(UserSession.getCompanyId() == 3){
                userFunctionList.add(new FunctionBean("星店商城", R.drawable.icon_star,  false));
                userFunctionAdapter.notifyDataSetChanged();
            }
            // Here the angel plan entry depends on role id 20 or more, while initUserFunctionList
            // adds it from the angel plan flag instead.
            if (UserSession.getRoleId() >= 20) {
                if (userFunctionList != null) {
                    userFunctionList.add(new FunctionBean("天使计划", R.drawable.icon_angle_1,  false));
                    userFunctionAdapter.notifyDataSetChanged();
                }
            }
          if(youmiDetail != null) {
              youmiDetail.setVisibility(isNotTestAccount() ? View.VISIBLE : View.GONE);
          }
            initBillList();
            reloadData();
        }
        if("buy_complete".equals(eventMessage.getEventType())){
            int status = eventMessage.getCode();
            if(status == 0) {
                String goodsId = eventMessage.getExtraData();
                if("5230629252506342".equals(goodsId)){
                    reloadData();
                }
            }
        }
        if ("Login_out".equals(eventMessage.getEventType())) {
            mPhotoIv.setBackgroundResource(R.drawable.wo_no);
            youmi.setText("0");
            // The agent entry is removed only when it sits at index 3, its slot from
            // Login_success.
            if (userFunctionList.size() > 3 && userFunctionList.get(3).getTitle().equals("区代商城")) {
                userFunctionList.remove(3);
                userFunctionAdapter.notifyDataSetChanged();
            }
            // Only the last entry is checked for the star store title, and then the new last entry
            // for the angel plan title.
            if(userFunctionList.get(userFunctionList.size()-1).getTitle().equals("星店商城")){
                userFunctionList.remove(userFunctionList.size()-1);
                userFunctionAdapter.notifyDataSetChanged();
            }
            if (billList != null){
                if (userFunctionList.get(userFunctionList.size()-1).getTitle().equals("天使计划")){
                    userFunctionList.remove(userFunctionList.size() -1);
                    userFunctionAdapter.notifyDataSetChanged();
                }
                if(billList != null) {
                    billList.clear();
                    billAdapter.notifyDataSetChanged();
                }
                if(mAngleIv != null){
                    mAngleIv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initImmersionBar() {
        // With statusBarDarkFont(false) the status bar icons stay light over the header.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    /**
     * Stores billInfo so that initData can restore it after recreation. It may be null if data never
     * loaded.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // The key must match the one initData reads; a null billInfo is stored as is.
        bundle.putParcelable("user_info", billInfo);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Clicks go through the same double-tap and login checks as the list handlers. Ids without a
     * case do nothing.
     */
    @OnClick({R.id.ll_my_order, R.id.ll_pending, R.id.layout_amout, R.id.tv_copy, R.id.ll_invite, R.id.iv_mine, R.id.ll_kehu, R.id.view2, R.id.ll_money, R.id.youmi_ll})
    public void onClick(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (App.userStore.isLoggedIn()) {
            switch (view.getId()) {
                case R.id.tv_copy:
                    // Copies whatever code text is shown, then confirms with a toast.
                    AppUtils.copyToClipboard(getContext(), invitationCodeTv.getText().toString());
                    ToastUtil.showToast("复制成功");
                    return;
                case R.id.iv_mine:
                    Intent intent = new Intent(context, MyUserInfoActivity.class);
                    context.startActivity(intent);
                    return;
                case R.id.ll_invite:
                    Intent intent2 = new Intent(context, MyInviteActivity.class);
                    intent2.putExtra(MyInviteActivity.KEY_INVITE_NUM, Integer.parseInt(invitationNum.getText().toString()));
                    context.startActivity(intent2);
                    return;
                case R.id.ll_kehu:
                    Intent kehu = new Intent(context, OrderActivity.class);
                    kehu.putExtra("type", OrderActivity.TYPE_CUSTOMER);
                    startActivity(kehu);
                    return;
                case R.id.layout_amout:
                    Intent intent3 = new Intent(context, MyRemainActivity.class);
                    intent3.putExtra(MyRemainActivity.REMAIN_MONEY_KEY, amountTv.getText().toString());
                    startActivity(intent3);
                    return;
                case R.id.ll_pending:
                    Intent intentPending = new Intent(context, PendingOrderActivity.class);
                    // The pending screen gets the balance text under a literal key, while the
                    // remain screen uses MyRemainActivity.REMAIN_MONEY_KEY.
                    intentPending.putExtra("remain_money_key", amountTv.getText().toString());
                    startActivity(intentPending);
                    return;
                case R.id.ll_money:
                    startActivity(new Intent(context, MyHistoryIncomeActivity.class));
                    return;
                case R.id.youmi_ll:
                    YouMiActivity.start(context);
                    return;
                case R.id.ll_my_order:
                    Intent intent4 = new Intent(context, OrderActivity.class);
                    intent4.putExtra("type", OrderActivity.TYPE_MINE);
                    startActivity(intent4);
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sets the width to the height already in the layout params, so a 300px height gives a 300px
     * width; initData posts this call so it runs after layout. The cast needs a LinearLayout
     * parent, and a MATCH_PARENT or WRAP_CONTENT height is copied as that constant, not as pixels.
     */
    private void makeTopLayoutSquare() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRelativeLayout.getLayoutParams();
        layoutParams.width = layoutParams.height;
        mRelativeLayout.setLayoutParams(layoutParams);
    }

    /**
     * Attached to youmiDetail in initUserFunctionList; opens the oil card detail screen.
     */
    private void onYoumiDetailClick(View view) {
        OilCardDetailActivity.launcher.start(context);
    }
}
