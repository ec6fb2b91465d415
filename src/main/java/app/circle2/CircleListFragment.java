/*
 * Shows a paged list of circle items from CircleListPresenter, driven by the base fragment's
 * pageIndex. onViewCreated builds the adapter before the first loadData call. The presenter then
 * hands each page to showCircles, which replaces the list on page 1 and appends on later pages,
 * closing the refresh or load-more state. A child click on an item opens its goods detail unless
 * the price is zero, and a matching activity result reloads from page 1.
 */
package app.circle2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solravo.app.adapter.cicle.CicleAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.cicle.CicleInfo;
import com.solravo.app.ui.cicle.CiclePublishActivity;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.circle.CircleListPresenter;
import app.net.api.ApiException;
import app.util2.LoopLog;
import app.util2.Navigator;
import app.util2.SpanUtils;
import app.util2.ToastUtil;

public class CircleListFragment extends MyOrderBaseFragment<CircleListPresenter> {
  private CicleAdapter                 circleAdapter;
  private List<CicleInfo.DataBean>     circleList;
  /**
   * Looks up the clicked item by adapter position, and a zero price shows a toast instead of
   * navigating. The detail screen gets type 1 only when order_type is 1, so order_type 3, for
   * example, opens it with type 2.
   */
  private void onCircleItemClick(BaseQuickAdapter adapter, View view, int i) {
    CicleInfo.DataBean circle = (CicleInfo.DataBean) circleAdapter.getData().get(i);
    if (SpanUtils.isZeroValue(circle.getPrice())) {
      ToastUtil.showToast("\u5546\u54c1\u5df2\u4e0b\u67b6");
    } else {
      if (1 == circle.getOrder_type()) {
        Navigator.openGoodsDetail(((BaseActivity) this.context), String.valueOf(circle.getProduct_id()), 1);
      } else {
        Navigator.openGoodsDetail(((BaseActivity) this.context), String.valueOf(circle.getProduct_id()), 2);
      }
    }
  }

  @Override
  public void onViewCreated(Bundle savedInstanceState) {
    super.onViewCreated(savedInstanceState);
    // The adapter must exist before loadData so that showCircles has one to fill.
    circleList = new ArrayList<>();
    circleAdapter = new CicleAdapter(circleList);
    mRecyclerView.setAdapter(circleAdapter);
    loadData();
    circleAdapter.setOnItemClickListener((adapter, view, position) -> {

    });
    // Item taps are acted on only through child-view clicks.
    circleAdapter.setOnItemChildClickListener((adapter, view, position) -> onCircleItemClick(adapter, view, position));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The constant is compared with resultCode, not requestCode, and on a match the page resets to
    // 1 so showCircles takes the replace path.
    if (resultCode==CiclePublishActivity.PRODUCT_REQUEST_CODE){
      pageIndex = 1;
      getPresenter().loadCircleList(pageIndex);
      LoopLog.logMessageOnly("\u5237\u65b0\u6570\u636e");
    }
  }

  @Override
  public void loadData() {
    getPresenter().loadCircleList(pageIndex);
  }


  @Override
  public CircleListPresenter createPresenter() {
    return new CircleListPresenter(App.userStore);
  }

  public void showCircles(CicleInfo result) {
    if (pageIndex == 1) {
      // Only null data leads to the empty view. An empty non-null list still goes through
      // setNewData, and the empty branch does not call finishRefresh.
      if (result == null || result.getData() == null) {
        dialogHelper.showEmpty();
      } else {
        circleAdapter.setNewData(result.getData());
        mSmartRefreshLayout.finishRefresh(true);
        dialogHelper.showContent();
      }
    } else {
      mSmartRefreshLayout.finishLoadMore(true);
      // A null or empty page calls finishLoadMoreWithNoMoreData() and appends nothing.
      if (result.getData() == null || result.getData().size() == 0) {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
      } else {
        circleAdapter.addData(result.getData());
      }
    }
  }

  @Override
  public String getPageTag() {
    return "\u672a\u53d1\u5e03\u5185\u5bb9";
  }

  @Override
  public void showError(ApiException throwable) {

  }
}
