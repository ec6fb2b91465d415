/*
 * Shows recommended goods in a vertical list, paged by a cursor rather than a page number.
 * onViewCreated adds a top margin and first-item spacing, then installs its own
 * LinearLayoutManager (hence usesCustomLayoutManager returns true) and an empty adapter. loadData
 * asks CircleGoodsPresenter for the page after pageCursor, and showRecommendGoods fills the list
 * and moves the cursor. Child clicks either open the item's detail or, for a logged-in user, its
 * share screen.
 */
package app.circle2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.adapter.cicle.CicleGoodRemmendAdapter_1;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.cicle.CicleRecommendInfo_1;
import com.solravo.app.model.cicle.CircleReommendGoodsData;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;

import java.util.List;

import app.circle.CircleGoodsPresenter;
import app.net.api.ApiException;
import app.ui.dialog.VipTipDialog;
import app.ui.popup.FirstItemTopSpacingDecoration;
import app.util2.DisplayUtils;
import app.util2.LoginNavigator;
import app.util2.Navigator;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.ToastUtil;

public class RecommendGoodsFragment extends MyOrderBaseFragment<CircleGoodsPresenter> {
  private CicleGoodRemmendAdapter_1 goodsAdapter;
  private VipTipDialog itemDecoration;

  /**
   * Dispatches on the clicked child view's id; any other id does nothing.
   */
  private void onGoodsChildClick(BaseQuickAdapter adapter, View view, int i) {
    CicleRecommendInfo_1 goods = (CicleRecommendInfo_1) goodsAdapter.getData().get(i);
    switch (view.getId()) {
      case R.id.item_goods_3:

        // A zero price shows a toast and no screen opens.
        if (SpanUtils.isZeroValue(goods.getPrice())) {
          ToastUtil.showToast("\u5546\u54c1\u5df2\u4e0b\u67b6");
        } else {
          Navigator.openGoodsDetail(((BaseActivity) this.context), String.valueOf(goods.getProduct_id()), 1);
        }
        break;

      //分享
      case R.id.tv_share:
        // Without a login, the login screen starts instead of the share screen.
        if (App.userStore.isLoggedIn()) {
          Navigator.openGoodsShare(((BaseActivity) this.context), String.valueOf(goods.getProduct_id()), 1);
        } else {
          LoginNavigator.LoginLauncher.startLogin(((BaseActivity) this.context));
        }
        break;
    }
  }

  @Override
  public void onViewCreated(Bundle savedInstanceState) {
    super.onViewCreated(savedInstanceState);
    ((SmartRefreshLayout.LayoutParams) this.mRecyclerView.getLayoutParams()).topMargin = DisplayUtils.dpToPx(10.0F);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
    this.mRecyclerView.addItemDecoration(new FirstItemTopSpacingDecoration(ResourceUtils.getDimensionPixelOffset2(R.dimen.dp_10)));
    this.mRecyclerView.setLayoutManager(linearLayoutManager);
    // Starts with no data, and the first showRecommendGoods call supplies the list through
    // setNewData.
    goodsAdapter = new CicleGoodRemmendAdapter_1((List) null);
    mRecyclerView.setAdapter(goodsAdapter);
    goodsAdapter.setOnItemChildClickListener((adapter, view, i) -> onGoodsChildClick(adapter, view, i));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void loadData() {
    getPresenter().loadRecommendGoods(pageCursor);
  }

  @Override
  public boolean usesCustomLayoutManager() {
    return true;
  }

  /**
   * Ends both the pull-to-refresh and the load-more indicators as successful, whichever of them is
   * active.
   */
  public void resetRefreshState() {
    mSmartRefreshLayout.finishRefresh(true);
    mSmartRefreshLayout.finishLoadMore(true);
  }

  @Override
  public CircleGoodsPresenter createPresenter() {
    return new CircleGoodsPresenter(App.userStore);
  }

  public void showRecommendGoods(CircleReommendGoodsData result) {
    // result must not be null, since it is read before any check.
    List<CicleRecommendInfo_1> goods = result.getData();
    // Replace versus append is chosen by pageIndex, while the request itself used pageCursor.
    if (pageIndex == 1) {
      if (goods == null || goods.size() == 0) {
        dialogHelper.showEmpty();
      } else {
        goodsAdapter.setNewData(goods);
        mSmartRefreshLayout.finishRefresh(true);
        dialogHelper.showContent();
      }
    } else {
      mSmartRefreshLayout.finishLoadMore(true);
      if (goods == null || goods.size() == 0) {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
      } else {
        goodsAdapter.addData(goods);
      }
    }
    // A min_id of 0 leaves the cursor unchanged. For example, with cursor 500 and a page whose
    // min_id is 0, the next loadData asks from 500 again.
    if (result.getMin_id() != 0L) {
      pageCursor = result.getMin_id();
    }
  }

  @Override
  public String getPageTag() {
    return "\u65e0\u5546\u54c1\u63a8\u8350";
  }

  @Override
  public void showError(ApiException throwable) {

  }
}
