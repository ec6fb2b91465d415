/*
 * Searches banks by name as the user types and returns the chosen one to the caller. Each text
 * change is debounced, trimmed and sent to getBankList, and the result replaces the adapter's
 * data. A failure shows the error's detail as a toast. A tap on a row puts that bank's name and id
 * into the result intent with RESULT_OK and finishes the screen.
 */
package com.solravo.app.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.solravo.app.R;
import com.solravo.app.adapter.my.BankAdapter;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.my.BankSearch;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Picks the bank of a card for RealNameActivity: the banks whose name holds the typed words (bank_list), shown by
 * BankAdapter; a tapped bank goes back as "bankName" and "bankId".
 */
public class BankSearchActivity extends BaseActivity<ActivityPresenter> {

    /**
     * Holds whatever the most recent successful search returned.
     */
    private final BankAdapter adapter = new BankAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.act_bank_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_center)).setText("选择开户行");
        RecyclerView list = findViewById(R.id.rcy);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // position is read against the adapter's data at tap time, so it names one of the rows
        // currently shown.
        adapter.setOnItemClickListener((a, view, position) -> {
            BankSearch bank = adapter.getData().get(position);
            setResult(RESULT_OK, new Intent().putExtra("bankName", bank.getBank_name()).putExtra("bankId", bank.getId()));
            finish();
        });
        // textChanges also emits the current text once on subscribe, so a first search runs when
        // the screen opens. The 300 ms debounce means typing "ab" and then "abc" within that time
        // sends only "abc". Debounce emits off the main thread, so observeOn brings the keyword
        // back to the main thread before search starts the request.
        RxTextView.textChanges((EditText) findViewById(R.id.et_search))
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> search(text.toString().trim()));
    }

    private void search(String keyword) {
        // bindToLifecycle ties the request to this screen's lifecycle, so a response that comes
        // after the screen is gone is not delivered to the adapter.
        ApiClient.getCachedService().getBankList(keyword)
                .compose(bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<BankSearch>>() {
                    @Override
                    public void onSuccess(List<BankSearch> banks) {
                        adapter.setNewData(banks);
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        showToast(error.getDetailMessage());
                    }
                });
    }

    @Override
    public ActivityPresenter createPresenter() {
        // There is no presenter; search calls the API client directly.
        return null;
    }
}
