/*
 * Creates or edits a delivery address. initData fills the form from an optional AddressInfo extra
 * and loads the cached region data used by the region picker. Name and phone can come from a
 * contact picked after the contacts permission is granted. The region comes from a bottom-sheet
 * picker that writes names and codes into addressInfo. Saving validates the fields, then calls the
 * presenter's saveAddress or updateAddress depending on whether the address has an id. When the
 * presenter calls onSaveResult, the screen either returns the address to the caller or posts an
 * update event and finishes, depending on how it was started.
 */
package com.solravo.app.address;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.utils.EventMessage;
import com.solravo.app.widget.SelectView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.tbruyelle.rxpermissions2.Permission;

import app.address.presenter.EditAddressPresenter;
import app.util2.AppUtils;
import app.util2.PhoneUtils;
import app.util2.GradientFactory;
import app.util2.DisplayUtils;
import app.ui.dialog.TipDialog;

import org.greenrobot.eventbus.EventBus;

public class EditAddressActivity extends BaseActivity<EditAddressPresenter> {

    @BindView(R.id.act_add_address_receiver_name)
    public EditText nameEt;
    @BindView(R.id.act_add_address_contact_num)
    public EditText telEt;
    @BindView(R.id.act_add_address_street_num)
    public EditText streetNumEt;
    @BindView(R.id.act_add_address_show_area)
    public EditText showAreaEt;
    @BindView(R.id.act_add_address_save)
    public Button saveAddress;
    @BindView(R.id.delAddress)
    public TextView delAddressTv;

    @BindView(R.id.setDefaultAddress)
    public SelectView setDefaultAddressView;

    /**
     * Created on the first tap on the region field and reused afterwards, so the selection state
     * lasts for the life of the screen.
     */
    private BottomDialog areaPicker;

    /**
     * JSON for the region picker, cached in SharedPref under "address-info". It is read again on
     * the first picker open in case it was empty when initData ran.
     */
    private String cachedAddressJson;
    /**
     * Never null after initData: the edited address, or a new empty one. The save and region
     * handlers write into it directly.
     */
    private AddressInfo addressInfo;
    private String areaText;

    /**
     * -1 means no "RequestCode" extra was given, which is the case when the screen is opened
     * through start(); onSaveResult uses this to choose how to finish.
     */
    private int requestCode = -1;

    @Override
    public int getLayoutId() {
        return R.layout.act_add_address;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        requestCode = intent.getIntExtra("RequestCode", -1);

        // Seven characters is also the cut-off used when a contact name is copied in
        // onActivityResult.
        nameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        streetNumEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});

        addressInfo = (AddressInfo) getIntent().getSerializableExtra("data");

        GradientDrawable btn = GradientFactory.instance.createGradient("#FF246C", "#FF035B", GradientDrawable.Orientation.LEFT_RIGHT);
        btn.setCornerRadius(DisplayUtils.dpToPx(23.f));
        saveAddress.setBackground(btn);

        // A null extra means a new address; the empty AddressInfo has no id, so saving goes to
        // saveAddress.
        if (addressInfo == null) {
            addressInfo = new AddressInfo();
        } else {
            nameEt.setText(addressInfo.getUserName());
            telEt.setText(addressInfo.getMobile());
            showAreaEt.setText(addressInfo.getProvinceName() + addressInfo.getCityName() + addressInfo.getCountyName());
            streetNumEt.setText(addressInfo.getAddress());
            delAddressTv.setVisibility(View.VISIBLE);

            setDefaultAddressView.setChecked("1".equals(addressInfo.getIsDefault()));
        }
        // This check runs after the else branch, so it overrides the VISIBLE state set there for
        // an existing address.
        if ("1".equals(addressInfo.getSelect()) && addressInfo.isShowCheckBox()) {
            //如果这个地址是正在选择的地址，删除按钮就隐藏
            delAddressTv.setVisibility(View.INVISIBLE);
        }
        cachedAddressJson = SharedPref.getInstance(App.getAppContext()).getString("address-info", "");
        // The presenter is asked to reload the region data only when no cached JSON exists yet.
        if (TextUtils.isEmpty(cachedAddressJson)) {
            //加载联动选择数据
            getPresenter().onRetry();
        }

        // The region field cannot be typed into; it only takes clicks that open the picker, so its
        // text always comes from onAreaPicked or from the address passed in.
        showAreaEt.setFocusable(false);
        showAreaEt.setFocusableInTouchMode(false);
        showAreaEt.setKeyListener(null);
    }

    @Override
    public EditAddressPresenter createPresenter() {
        return new EditAddressPresenter(App.userStore);
    }

    /**
     * Use this when the caller needs the saved address back; any requestCode other than -1 makes
     * onSaveResult return the address instead of posting an event.
     */
    public static void startForResult(Activity context, AddressInfo addressInfo, int requestCode) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("data", addressInfo);
        intent.putExtra("RequestCode", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opened this way, requestCode stays -1, so a successful save posts "update_address" on
     * EventBus and finishes.
     */
    public static void start(Context context, AddressInfo addressInfo) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("data", addressInfo);
        context.startActivity(intent);
    }

    /**
     * Called after saveAddress or updateAddress succeeds; it also ends the loading indicator shown
     * in onClick.
     */
    public void onSaveResult(AddressInfo addressInfo) {
        hideLoading();
        if (requestCode == -1) {
            finishWithUpdate();
        } else {
            finishWithResult(addressInfo);
        }
    }

    private void finishWithResult(AddressInfo addressInfo) {
        this.addressInfo.setSelect("1");
        Intent intent = new Intent();
        intent.putExtra("data", addressInfo);
        // The result code is 0, the value of RESULT_CANCELED, so callers find the address in the
        // "data" extra and must not filter on RESULT_OK.
        this.setResult(0, intent);
        this.finish();
    }

    private void finishWithUpdate() {
        EventMessage eventMessage = new EventMessage();
        eventMessage.setEventType("update_address");
        EventBus.getDefault().post(eventMessage);
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked here, so any OK result that carries data is read as a picked
        // contact.
        if (resultCode == RESULT_OK && data != null) {
            //1__取出通讯录返回的数据
            //返回数据存放的地方
            Uri uri = data.getData();

            String phoneNumber = null;
            String name = null;
            //2__解析uri，获取数据
            //得到内容解析者
            ContentResolver resolver = getContentResolver();
            Cursor cursor = null;
            if (uri != null) {
                //查询数据
                cursor = resolver.query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.DATA1}, null, null, null);
            }
            //遍历cursor得到指定数据
            while (cursor != null && cursor.moveToNext()) {
                //取出联系人姓名和电话号码
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
            }
            if (cursor != null) {
                cursor.close();
            }
            // Dashes become spaces and then all spaces are removed, for example "138-0000 1111"
            // becomes "13800001111"; a null number stays null.
            phoneNumber = phoneNumber == null ? phoneNumber : phoneNumber.replaceAll("-", " ").replaceAll(" ", "");
            if (name != null) {

                // For example, a nine-character display name is cut to its first seven characters
                // to fit the field's length filter.
                nameEt.setText(name.length() > 7 ? name.substring(0, 7) : name);
            }
            telEt.setText(phoneNumber);
        }
    }

    @OnClick({R.id.delAddress, R.id.act_add_address_show_area, R.id.act_edit_address_back, R.id.act_add_address_save, R.id.openTelBook})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_edit_address_back:
                finish();
                break;
            case R.id.openTelBook:
                AppUtils.requestPermissionsDetailed(this, Manifest.permission.READ_CONTACTS)
                    .subscribe(this::onContactPermission);
                break;
            case R.id.act_add_address_save:
                String name = nameEt.getText().toString().trim();
                String tel = telEt.getText().toString().trim();
                String streetNum = streetNumEt.getText().toString().trim();
                String showArea = showAreaEt.getText().toString().trim();
                // The checks run in order name, phone present, phone format, region, detail
                // address; the first failure shows a toast and returns before showLoading.
                if (TextUtils.isEmpty(name)) {
                    showToast("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tel)) {
                    showToast("手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isValidPhone(tel)) {
                    showToast("手机号码格式不正确");
                    return;
                }

                if (TextUtils.isEmpty(showArea)) {
                    showToast("所在地区不能为空");
                    return;
                }

                if (TextUtils.isEmpty(streetNum)) {
                    showToast("地址详情不能为空");
                    return;
                }

                // The region names and codes are not set here: onAreaPicked wrote them already,
                // or, for an existing address, they come from the passed AddressInfo.
                addressInfo.setUserName(name);
                addressInfo.setMobile(tel);
                addressInfo.setAddress(streetNum);
                // SelectView.isSelected() decides the flag, stored as "1" or "0" to match how
                // initData reads getIsDefault.
                addressInfo.setIsDefault(setDefaultAddressView.isSelected() ? "1":"0" );

                showLoading();

                // An address with no id has never been saved on the server, so it is created; an
                // address with an id is updated.
                if (TextUtils.isEmpty(addressInfo.getId())) {
                    getPresenter().saveAddress(addressInfo);
                } else {
                    getPresenter().updateAddress(addressInfo);
                }
                break;
            case R.id.act_add_address_show_area:
                if (areaPicker == null) {
                    areaPicker = new BottomDialog(this);

                    if (TextUtils.isEmpty(cachedAddressJson)) {
                        cachedAddressJson = SharedPref.getInstance(App.getAppContext()).getString("address-info", "");
                    }
                    if (!TextUtils.isEmpty(cachedAddressJson)) {
                        areaPicker.setAddressJson(cachedAddressJson);
                    }
                    areaPicker.setOnAddressSelectedListener((province, city, county, street) -> onAreaPicked(province, city, county, street));

                }
                areaPicker.show();
                break;
            case R.id.delAddress:
                confirmDeleteAddress();
                break;
        }
    }

    /**
     * The street level is ignored. The displayed text and areaName join the three names, for
     * example province A, city B, county C gives "ABC". Each level's code is stored next to its
     * name.
     */
    private void onAreaPicked(Province province, City city, County county, Street street) {
        String areaText = province.getName() + city.getName() + county.getName();
        this.areaText = areaText;
        showAreaEt.setText(areaText);
        addressInfo.setProvinceName(province.getName());
        addressInfo.setProvinceCode(province.getCode());

        addressInfo.setCityName(city.getName());
        addressInfo.setCityCode(city.getCode());

        addressInfo.setCountyName(county.getName());
        addressInfo.setCountyCode(county.getCode());
        addressInfo.setAreaName(province.getName() + city.getName() + county.getName());
        areaPicker.dismiss();
    }

    /**
     * result.granted means granted; when it is not granted and
     * result.shouldShowRequestPermissionRationale is false, a dialog leads to the
     * app settings page.
     */
    private void onContactPermission(Permission result) throws Exception {
        if (result.granted) {
            // 直接授权：
            // 跳转到系统库的Activity
            //实例化一个intent（意图）（隐式意图，写一个动作字符串）
            Intent intent = new Intent();
            //设置意图动作（动作为：打开通讯录（action_ _pick））
            intent.setAction(Intent.ACTION_PICK);
            //设置意图类别（类别：默认(可以忽略)）
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            //设置意图类型（类型：android的文件夹（下面有多个文件）的多样性（vnd.android.cursor.dir/phone_v2））
            intent.setType("vnd.android.cursor.dir/phone_v2");//在后面的MIME类型被称为多样性的（.dir）
            //跳转界面回传数据（采用跳转回传数据
            startActivityForResult(intent, 1);//1:请求码
        } else if (!result.shouldShowRequestPermissionRationale) {
            // 拒绝授权，弹出提示框，并且用户选择了总是拒绝授权
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setCancelText("取消");
            tipDialog.setSureText("去开启");
            tipDialog.setContent("开启通讯录权限才能从通讯录中选择");
            tipDialog.setTitleText("开启通讯录权限");
            // The lambda keeps a reference to tipDialog so openAppSettings can dismiss it after
            // starting the settings screen.
            tipDialog.setSureClickListener(view->openAppSettings(tipDialog, view));
            tipDialog.show();
        }
    }

    private void openAppSettings(TipDialog dialog, View view) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK opens the settings page in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On GINGERBREAD and later the per-app details page is opened by package name. The FROYO
        // branch targets the older settings activity directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
        dialog.dismiss();
    }

    //删除地址
    private void deleteAddress(View view) {
        // The id is sent as it is; the delete button is made visible only when an existing address
        // was passed in.
        getPresenter().deleteAddress(addressInfo.getId());
    }

    private void confirmDeleteAddress() {
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setCancelText("取消");
        tipDialog.setSureText("确定删除");
        tipDialog.setContent("地址删除后不可恢复，请谨慎操作");
        tipDialog.setTitleText("确认删除地址");
        // Deletion runs only from the dialog's confirm button, never directly from the delete text
        // view.
        tipDialog.setSureClickListener(view->deleteAddress(view));
        tipDialog.show();
    }
}
