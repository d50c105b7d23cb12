/*
 * Stand-in for EasyNavigationBar (com.next.easynavigation), which no registry serves: a bottom tab
 * bar built in code. The fragments page in an androidx ViewPager above a row of tabs (icon over
 * title); a tap or selectTab switches, and a swipe does too when canScroll is set.
 */
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class EasyNavigationBar extends LinearLayout {
    private String[] titles;
    private int[] normalIcons;
    private int[] selectIcons;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private float iconSize;
    private int textSize;
    private int textTop;
    private int normalColor;
    private int selectColor;
    private int background;
    private boolean canScroll;
    private ViewPager pager;
    private ImageView[] icons;
    private TextView[] texts;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        defaultSetting();
    }

    /** Back to the defaults: 24dp icons, 12sp titles 2dp below them, grey and black, white bar, no swipe. */
    public EasyNavigationBar defaultSetting() {
        iconSize = 24;
        textSize = 12;
        textTop = 2;
        normalColor = Color.GRAY;
        selectColor = Color.BLACK;
        background = Color.WHITE;
        canScroll = false;
        return this;
    }

    public EasyNavigationBar titleItems(String[] titles) {
        this.titles = titles;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        normalIcons = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        selectIcons = icons;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** In dp. */
    public EasyNavigationBar iconSize(float size) {
        iconSize = size;
        return this;
    }

    /** In sp. */
    public EasyNavigationBar tabTextSize(int size) {
        textSize = size;
        return this;
    }

    /** Gap between icon and title, in dp. */
    public EasyNavigationBar tabTextTop(int top) {
        textTop = top;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        normalColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        selectColor = color;
        return this;
    }

    public EasyNavigationBar navigationBackground(int color) {
        background = color;
        return this;
    }

    /** Whether a swipe over the content switches tabs. */
    public EasyNavigationBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    public EasyNavigationBar build() {
        removeAllViews();
        Context c = getContext();
        pager = new ViewPager(c) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return canScroll && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return canScroll && super.onTouchEvent(ev);
            }
        };
        // A fixed id, so that after a restart the fragment manager finds its pages here again.
        pager.setId(android.R.id.tabcontent);
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(background);
        addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        float dp = getResources().getDisplayMetrics().density;
        icons = new ImageView[titles.length];
        texts = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(c);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, (int) (5 * dp), 0, (int) (5 * dp));
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index, false));
            icons[i] = new ImageView(c);
            tab.addView(icons[i], (int) (iconSize * dp), (int) (iconSize * dp));
            texts[i] = new TextView(c);
            texts[i].setText(titles[i]);
            texts[i].setTextSize(textSize);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = (int) (textTop * dp);
            tab.addView(texts[i], lp);
            bar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showTab(pager.getCurrentItem());
        return this;
    }

    public void selectTab(int index, boolean smoothScroll) {
        pager.setCurrentItem(index, smoothScroll);
    }

    private void showTab(int index) {
        for (int i = 0; i < icons.length; i++) {
            icons[i].setImageResource(i == index ? selectIcons[i] : normalIcons[i]);
            texts[i].setTextColor(i == index ? selectColor : normalColor);
        }
    }
}
