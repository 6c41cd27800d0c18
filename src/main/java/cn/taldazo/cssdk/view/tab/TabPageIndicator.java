/*
 * Builds one TextView tab per adapter page in a horizontal row and keeps the tab selection and the
 * pager's page in step. setViewPager must be called first, since every other method reads
 * viewPager; it takes over the pager's page-change listener and builds the tabs. Tab taps and page
 * turns both end in setCurrentItem, which moves the pager, marks one tab selected and scrolls that
 * tab to the middle.
 */
package cn.taldazo.cssdk.view.tab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldazo.cssdk.customer.TaldaZo;

/**
 * Scrollable row of tabs, one per page of the ViewPager, titled by the adapter's page titles.
 * Tapping a tab shows its page; turning a page marks its tab selected.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * The scroll view's only child; its width wraps the tabs, so a long row scrolls sideways.
     */
    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private int selectedIndex;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // This replaces any page-change listener set on the pager before.
        pager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter; call it after the adapter's pages change.
     */
    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gives no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        int background = getResources().getIdentifier("taldazo_tab_tab_indicator", "drawable", TaldaZo.getAppName());
        int textColor = getResources().getIdentifier("taldazo_tab_text", "color", TaldaZo.getAppName());
        // 12 dp of side padding in pixels: density 2 gives 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setBackgroundResource(background);
            tab.setTextColor(getResources().getColorStateList(textColor));
            tab.setOnClickListener(this);
            tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The old selection is kept while it still fits; index 4 with 3 pages falls back to 2.
        if (count > 0 && selectedIndex >= count) {
            selectedIndex = count - 1;
        }
        if (count > 0) {
            setCurrentItem(selectedIndex);
        }
    }

    public void setCurrentItem(int item) {
        selectedIndex = item;
        viewPager.setCurrentItem(item);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == item);
        }
        View tab = tabLayout.getChildAt(item);
        if (tab != null) {
            // Centres the tab: in a 300 px view, a 100 px tab at left 400 scrolls to 300, which
            // puts the tab at 100 to 200 on screen.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Tabs are added in page order, so a tab's child index is its page.
        setCurrentItem(tabLayout.indexOfChild(v));
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
