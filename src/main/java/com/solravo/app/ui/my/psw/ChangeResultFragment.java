/*
 * Shows the message passed as the "msg" argument and closes the host activity when its button is
 * pressed.
 */
package com.solravo.app.ui.my.psw;

import android.os.Bundle;
import android.widget.TextView;

import app.base.BaseFragment2;
import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.solravo.app.R;

/**
 * Last page of the withdraw, transfer and pay password flows: shows the "msg" argument, for example
 * "提现成功", and its button closes the screen.
 */
public class ChangeResultFragment extends BaseFragment2<IPresent> {

    @Override
    public int getLayoutId() {
        return R.layout.fm_change_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView resultTv = getView().findViewById(R.id.tv_result);
        // Without arguments, the text view keeps whatever text the layout gives it.
        if (getArguments() != null) {
            resultTv.setText(getArguments().getString("msg"));
        }
        // context is the host activity; finishing it ends the whole flow, not just this fragment.
        getView().findViewById(R.id.btn_finish).setOnClickListener(v -> context.finish());
    }

    @Override
    public IPresent createPresenter() {
        // There is no presenter, since nothing here calls the server.
        return null;
    }
}
