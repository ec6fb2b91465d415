/*
 * Address card for the order page that stacks a filled-address layout and an empty placeholder in
 * one FrameLayout, each full width and 90 dp tall. Tapping the placeholder opens the address
 * editor with no address. Tapping the filled card opens the address list with the current address.
 * Both launches use request code 3. setAddressInfo fills the card and showAddressView hides the
 * placeholder.
 */
package com.solravo.app.ui.anyview.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.address.AddressListActivity;
import com.solravo.app.address.EditAddressActivity;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.AddressInfo;

import androidx.annotation.NonNull;

import app.util2.DisplayUtils;

public class ShowAddressView extends FrameLayout {

    private TextView name, tel, detailAdress;
    private View emptyAdressView;
    private View show;
    private AddressInfo addressInfo;

    public ShowAddressView(@NonNull Context context) {
        super(context);
        show = LayoutInflater.from(context).inflate(R.layout.item_address, null, false);
        name = show.findViewById(R.id.item_address_name);
        tel = show.findViewById(R.id.item_address_tel);
        detailAdress = show.findViewById(R.id.item_address_text);

        emptyAdressView = LayoutInflater.from(context).inflate(R.layout.item_address_empty, null, false);
        OnClickListener listener = view -> {
            openAddressList(context, view);
        };
        emptyAdressView.setOnClickListener(view -> {
            // The context must be an Activity here, and a BaseActivity for the filled card, or the
            // casts throw ClassCastException on tap.
            EditAddressActivity.startForResult((Activity) context, null, 3);
        });
        show.setOnClickListener(listener);
        LayoutParams layoutParams = new LayoutParams(-1, DisplayUtils.dpToPx(90));
        addView(show, layoutParams);
        // The placeholder is added last, so it is drawn above the filled card until
        // showAddressView hides it.
        addView(emptyAdressView, layoutParams);
    }

    private void openAddressList(Context context, View view) {
        AddressListActivity.Launcher.startForResult((BaseActivity) context, addressInfo, 3);
    }

    public void showAddressView() {
        if (emptyAdressView.getVisibility() == View.VISIBLE) {
            emptyAdressView.setVisibility(View.GONE);
        }
        show.setVisibility(VISIBLE);
    }

    public void reset() {

    }

    public AddressInfo getmAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo selectedAddress) {
        // Null input, or an address without an id, is ignored, which leaves the previous address
        // and its texts in place.
        if (selectedAddress==null){
            return;
        }
        if (selectedAddress.getId()==null){
            return;
        }
        this.addressInfo = selectedAddress;
        name.setText(addressInfo.getUserName());
        tel.setText(addressInfo.getMobile());
        // The full address is province, city, county and street joined with no separator.
        detailAdress.setText(addressInfo.getProvinceName() + addressInfo.getCityName() + addressInfo.getCountyName() + addressInfo.getAddress());
    }
}
