/*
 * Hosts three collection lists (supply, purchase and circle) as pages of a ViewPager linked to a
 * TabLayout. The pages are built once in initView, and the tab labels come from the adapter's page
 * titles. No data is loaded here, because each fragment handles its own loading.
 */
package com.example.zxwzl.ui.activity.mine;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.zxwzl.R;
import com.example.zxwzl.base.MyBaseActivity;
import com.example.zxwzl.ui.fragment.collection.CollectionCircleListFragment;
import com.example.zxwzl.ui.fragment.collection.CollectionDemandListFragment;
import com.example.zxwzl.ui.fragment.collection.CollectionSupplyListFragment;
import com.example.zxwzl.view.TitleBuilderView;
import com.google.android.material.tabs.TabLayout;

/**
 * 我的收藏：供应、采购、圈子三个收藏列表
 */
public class MyCollectionActivity extends MyBaseActivity {

    @BindView(R.id.id_tab_collection)
    TabLayout mTabLayout;
    @BindView(R.id.id_view_pager_collection)
    ViewPager mViewPager;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish())
                .setMiddleTitleText("我的收藏");
    }

    @Override
    protected void initView() {
        // The titles and fragments arrays are parallel: index i of one pairs with index i of the
        // other. Adding or reordering a page means changing both arrays.
        String[] titles = {"供应", "采购", "圈子"};
        Fragment[] fragments = {new CollectionSupplyListFragment(), new CollectionDemandListFragment(), new CollectionCircleListFragment()};
        // With three pages, a limit of 2 keeps every page alive once it has been created, so
        // switching tabs does not rebuild the lists.
        mViewPager.setOffscreenPageLimit(2);
        // With this behavior, only the visible fragment is moved to the resumed state; the others
        // stay started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance created above rather than a new fragment for each call.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
