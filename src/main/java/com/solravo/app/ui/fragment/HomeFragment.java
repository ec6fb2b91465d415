/*
 * Hosts a top tab strip above a container of child pages. Page 0 is a recommend page, and later
 * pages are category pages built from a navigation list the presenter returns. initData shows the
 * recommend page at once and requests that list; setNavInfos then builds the tab titles and the
 * full page list, keeping the same recommend instance at index 0. A tab click moves the indicator
 * through pageHelper, recolors the search bar and the host activity's home icon, and calls
 * switchFragment, which hides every other added page and shows or adds the chosen one.
 */
package com.solravo.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.MainActivity;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.NavInfo;
import com.solravo.app.ui.search.SearchActivity;
import com.solravo.app.widget.ScaleTransitionPagerTitleView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;
import app.config.BaseMvpFragment;
import app.presenter.home.HomePresenter;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import app.navigation.ActivityRouter;

public class HomeFragment extends BaseMvpFragment<HomePresenter> {
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    /**
     * Tracks the selected position for the indicator; initData and the tab clicks tell it which
     * page is selected.
     */
    private FragmentContainerHelper pageHelper = new FragmentContainerHelper();
    @BindView(R.id.top_search)
    public LinearLayout top_search;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.rl_dot)
    public RelativeLayout rlDot;
    @BindView(R.id.fragment_container)
    public FrameLayout mFrameLayout;
    @BindView(R.id.top_search_ll)
    public LinearLayout top_search_ll;

    private List<NavInfo> navInfos;
    /**
     * Child pages, indexed like the tab titles; index 0 holds the HomeRecommendFragment added in
     * initData.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.setTitleBar(context, top_search);
        // false selects position 0 without a smooth transition; no indicator is attached yet at
        // this point.
        pageHelper.handlePageSelected(0, false);
        fragments.add(new HomeRecommendFragment());
        HomeRecommendFragment firstFragment = (HomeRecommendFragment) fragments.get(0);
        // The context must be a MainActivity or this cast throws; the home icon follows whether
        // the recommend page has scrolled past half.
        firstFragment.onScrollUpdated();
        ((MainActivity) context).setHomeIconBack(firstFragment.scrolledPastHalf);
        switchFragment(0);
        // The category tabs come from the top-level navigates (nav_id 0) and replace this first page.
        getPresenter().loadHomeNavList("0");
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
    }

    public void setNavInfos(List<NavInfo> navInfos) {
        // The added entry becomes tab 0 and maps to the kept recommend page, so the list passed in
        // must accept add(0, ...).
        NavInfo recommend = new NavInfo();
        recommend.setName("推荐");
        navInfos.add(0, recommend);
        setupIndicator(navInfos);
        createFragments(navInfos);
        // Shows page 0 again after the page list has been rebuilt.
        switchFragment(0);
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(App.userStore);
    }

    // The first tab is the recommend page, the others are category pages
    private void createFragments(List<NavInfo> navInfos) {
        // Keeps the recommend page that initData added as page 0; the category pages are new.
        Fragment recommend = fragments.get(0);
        // The list is cleared and rebuilt in tab order; the fragments.get(0) call above needs
        // initData to have added the recommend page first, or it throws.
        fragments.clear();
        for (int i = 0; i < navInfos.size(); i++) {
            if (i == 0) {
                fragments.add(recommend);
            } else {
                Fragment fragment = new HomeNavFragment();
                Bundle bundle = new Bundle();
                // Each category page receives its name under "type" and its id, as a string, under
                // "id".
                bundle.putString("type", navInfos.get(i).getName());
                bundle.putString("id", String.valueOf(navInfos.get(i).getId()));
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
    }

    private void setupIndicator(List<NavInfo> navInfos) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return navInfos.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(navInfos.get(index).getName());
                titleView.setTextSize(18);
                // The normal and selected colors are both opaque white, so color does not mark the
                // selected title.
                titleView.setNormalColor(0xffffffff);
                titleView.setSelectedColor(0xffffffff);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageHelper.handlePageSelected(index);
                        if (index == 0) {
                            // Page 0 gets a transparent search bar and takes the home icon state
                            // from the recommend page's scroll position.
                            top_search_ll.setBackgroundColor(0x00000000);
                            HomeRecommendFragment firstFragment = (HomeRecommendFragment) fragments.get(0);
                            firstFragment.onScrollUpdated();
                            ((MainActivity) context).setHomeIconBack(firstFragment.scrolledPastHalf);
                        } else {
                            ((MainActivity) context).setHomeIconBack(false);
                            // blendARGB with ratio 1 returns the second color unchanged, so other
                            // tabs get a solid color_FF035B background.
                            top_search_ll.setBackgroundColor(androidx.core.graphics.ColorUtils.blendARGB(0x00, androidx.core.content.ContextCompat.getColor(context, R.color.color_FF035B), 1f));
                        }
                        switchFragment(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        pageHelper.attachMagicIndicator(magicIndicator);
    }

    private void switchFragment(int position) {
        // Hidden pages stay added and keep their views and state; only the chosen page is shown.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0, size = fragments.size(); i < size; ++i) {
            if (i != position) {
                Fragment fragment = fragments.get(i);
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }
        Fragment fragment = fragments.get(position);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // Pages are added without a tag, so they are found again only through the fragments
            // list.
            transaction.add(R.id.fragment_container, fragment);
        }
        transaction.commit();
    }

    @OnClick({R.id.tv_search, R.id.rl_dot})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // tv_search opens the search screen through ActivityRouter.
                ActivityRouter.from(context).setTargetClass(SearchActivity.class).start();
                break;
        }
    }
}
