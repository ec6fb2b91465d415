/*
 * Screen for entering or editing a bank card together with real-name details, driven by a
 * RealNamePresenter built from App.userStore. The presenter is initialised in initData and
 * released in onDestroy. The place row opens an address picker, and the bank row opens
 * BankSearchActivity with request code 1000, whose result fills the bank fields. fillBankInfo,
 * showCountdown and resetSendCode are public and not called in this class: one loads an existing
 * card and switches saving to update mode, the other two drive the verification-code button. Save
 * checks the fields in a fixed order and then calls either the create or the update call on the
 * presenter.
 */
package com.solravo.app.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.BankBean;
import com.solravo.app.widget.ItemView;

import chihane.jdaddressselector.BottomDialog;

import common.core.app.mvp.account.presenter.RealNamePresenter;
import app.util2.AppUtils;
import app.util2.PhoneUtils;
import app.util2.ToastUtil;

public class RealNameActivity extends BaseActivity<RealNamePresenter> {
    @BindView(R.id.iv_place)
    public ItemView place;
    @BindView(R.id.iv_bank)
    public EditText branch;
    @BindView(R.id.iv_card)
    public EditText ivAccountNumber;
    @BindView(R.id.send_code)
    public TextView sendCode;
    @BindView(R.id.iv_bank_name)
    public ItemView ivBankName;
    @BindView(R.id.iv_name)
    public EditText ivName;
    @BindView(R.id.iv_phone)
    public EditText ivPhone;
    @BindView(R.id.iv_id_card)
    public EditText ivCard;
    @BindView(com.qiannianai.app.R.id.tv_code)
    public EditText ivCode;
    /**
     * bankName and bankId come from the bank search result or from fillBankInfo. bankName is what
     * save checks, not bankId.
     */
    private String bankName;
    private int bankId;
    private String phone;

    /**
     * Built on the first place click and reused afterwards, so the listener is attached only once.
     */
    private BottomDialog addressPicker;
    /**
     * Non-empty only after fillBankInfo received a bank with an id. While it stays empty, save
     * creates a new card instead of updating.
     */
    private String recordId;
    /**
     * Province and city are kept as title/code pairs. An empty province is the first thing save
     * rejects.
     */
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getPresenter().init();
    }

    /**
     * The count is put in front of the hint string, e.g. 60 gives "60" followed by the hint. The
     * button is disabled so no new request can start during the countdown.
     */
    public void showCountdown(int seconds) {
        sendCode.setText(seconds + getString(R.string.send_code_time_hint));
        sendCode.setEnabled(false);
        sendCode.setBackgroundResource(R.drawable.bg_blue1);
    }

    /**
     * Undoes showCountdown: it sets a fixed resend label, enables the button again and restores
     * the original background.
     */
    public void resetSendCode() {
        sendCode.setText("重新发送");
        sendCode.setEnabled(true);
        sendCode.setBackgroundResource(R.drawable.bg_blue);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public RealNamePresenter createPresenter() {
        return new RealNamePresenter(App.userStore);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bank search request matches here, and resultCode is not checked, so any
        // returned data is applied. If bankId is missing, it becomes 0.
        if (1000 == requestCode && data != null) {
            bankName = data.getStringExtra("bankName");
            bankId = data.getIntExtra("bankId", 0);
            ivBankName.setRightText(bankName);
        }
    }

    @OnClick({R.id.iv_bank_name, R.id.iv_place, R.id.send_code, R.id.iv_name, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_place:
                // The picker is created lazily, and its callback sends the chosen address to
                // applyAddress.
                if (null == addressPicker) {
                    addressPicker = new BottomDialog(this);
                    addressPicker.setOnAddressSelectedListener((province, city, county, street) -> applyAddress(province, city, county, street));
                }
                addressPicker.show();
                break;
            case R.id.send_code:
                // The phone is stored in a field before checking. The checks run in order: empty,
                // then invalid format, then a fast repeat click. Only a phone that passes all
                // three reaches the presenter.
                phone = ivPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    getToastHelper().show(getString(R.string.input_phone_num));
                    return;
                }
                if (!PhoneUtils.isValidPhone(phone)) {
                    getToastHelper().show(getString(R.string.error_phone_toast));
                    return;
                }
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                getPresenter().sendVerifyCode(phone);
                break;
            case R.id.iv_bank_name:
                // Request code 1000 must match the check in onActivityResult.
                startActivityForResult(new Intent(this, BankSearchActivity.class), 1000);
                break;
            case R.id.tv_save:
                // The text of every input field is read up front. The checks below stop at the
                // first empty value, e.g. with a province chosen but no bank, only the bank prompt
                // shows, even if the later fields are blank too.
                String branch0 = branch.getText().toString();
                String accountNumber0 = ivAccountNumber.getText().toString();
                String name0 = ivName.getText().toString();
                String phone0 = ivPhone.getText().toString();
                String idCard0 = ivCard.getText().toString();
                String verifyCode0 = ivCode.getText().toString();
                if (TextUtils.isEmpty(province))
                    ToastUtil.showToast("请选择开户所在地");
                else if (TextUtils.isEmpty(bankName))
                    ToastUtil.showToast("请选择开户行");
                else if (TextUtils.isEmpty(branch0))
                    ToastUtil.showToast("请选择开户支行");
                else if (TextUtils.isEmpty(accountNumber0))
                    ToastUtil.showToast("请填写银行卡号");
                else if (TextUtils.isEmpty(name0))
                    ToastUtil.showToast("请填写户名");
                else if (TextUtils.isEmpty(idCard0))
                    ToastUtil.showToast("请填写身份证号");
                else if (TextUtils.isEmpty(phone0))
                    ToastUtil.showToast("请填写预留手机号码");
                else if (TextUtils.isEmpty(verifyCode0))
                    ToastUtil.showToast("请填写验证码");
                else {
                    // No saved card yet: create one; otherwise update the existing record
                    if (TextUtils.isEmpty(recordId)) {
                        getPresenter().saveBankCard(province, provinceCode, city, cityCode, bankId, branch0, accountNumber0, name0, phone0, idCard0, verifyCode0);
                    } else {
                        getPresenter().updateBankCard(recordId, province, provinceCode, city, cityCode, bankId, branch0, accountNumber0, name0, phone0, idCard0, verifyCode0);
                    }
                }
                break;
        }
    }

    /**
     * A null bank, or one with an empty id, is ignored, and the current state is left as it was.
     */
    public void fillBankInfo(BankBean bank) {
        if (bank != null && !TextUtils.isEmpty(bank.getId())) {
            // Setting recordId here is what makes a later save call updateBankCard.
            recordId = bank.getId();
            bankName = bank.getBankName();
            province = bank.getProvince();
            provinceCode = bank.getProvinceCode();
            city = bank.getCity();
            cityCode = bank.getCityCode();
            bankId = bank.getBankId();
            ivBankName.setRightText(bank.getBankName());
            branch.setText(bank.getBranch());
            ivAccountNumber.setText(bank.getAccountNumber());
            ivName.setText(bank.getName());
            ivPhone.setText(bank.getMobile());
            ivCard.setText(bank.getIdCard());
            // Province and city are joined with no separator, the same as in applyAddress.
            place.setRightText(province + city);
            //姓名，身份证号设置不可修改
            ivName.setTextColor(Color.parseColor("#666666"));
            ivName.setEnabled(false);
            ivCard.setTextColor(Color.parseColor("#666666"));
            ivCard.setEnabled(false);
        }
    }

    /**
     * Only province and city are kept. County and street from the picker are discarded.
     */
    private void applyAddress(Province province, City city, County county, Street street) {
        this.province = province.getTitle();
        provinceCode = province.getValue();
        this.city = city.getTitle();
        cityCode = city.getValue();
        place.setRightText(province.getTitle() + city.getTitle());
        addressPicker.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class has torn down the screen.
        getPresenter().release();
    }
}
