/*
 * Shows IOUs as three swipeable pages, each an IouListFragment given the same identity as its list
 * type and its own category index 0, 1 or 2. The identity extra also picks the title: 1 gives one
 * string, any other value gives the other. A tab tap or a swipe both end in selectPage, which
 * records currentPage, moves the pager, reloads that page and marks only its tab as selected. A
 * result code of 9090 reloads the current page.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.beltarix.android.R;
import com.beltarix.android.adapter.IOUPagerAdapter;
import com.beltarix.android.fragment.BaseFragment;
import com.beltarix.android.fragment.IouListFragment;
import com.beltarix.android.util.TitleBar;
import com.beltarix.android.widget.MyViewPager;

import java.util.ArrayList;

public class IOUItemListActivity extends BaseBeltaRixActivity implements ViewPager.OnPageChangeListener {

    /**
     * Read from the identity extra; 0 if the extra is absent.
     */
    private int identity;
    private MyViewPager viewPager;// 页卡内容
    private IOUPagerAdapter pagerAdapter;
    /**
     * Kept by selectPage so onActivityResult knows which fragment to reload.
     */
    private int currentPage; // 当前页卡编号

    /**
     * Index i of tabViews matches page i of pageFragments; the click listeners and selectPage rely
     * on that pairing.
     */
    private ArrayList<TextView> tabViews = new ArrayList<TextView>();
    private ArrayList<BaseFragment> pageFragments = new ArrayList<BaseFragment>();

    private void initViews() {
        TitleBar navigationBar = new TitleBar(this, this);
        identity = this.getIntent().getIntExtra("identity", 0);
        if (identity == 1) {
            navigationBar.setTitle(getResources().getString(R.string.iou_iweout));
        } else {
            navigationBar.setTitle(getResources().getString(R.string.iou_iwecame));
        }

        viewPager = (MyViewPager) findViewById(R.id.iou_list_pager);
        viewPager.setNoScroll(false);

        pagerAdapter = new IOUPagerAdapter(getSupportFragmentManager());
        IouListFragment todoPage = new IouListFragment();
        IouListFragment ongoingPage = new IouListFragment();
        IouListFragment finishedPage = new IouListFragment();
        todoPage.setListType(identity);
        ongoingPage.setListType(identity);
        finishedPage.setListType(identity);
        todoPage.setActivity(this);
        ongoingPage.setActivity(this);
        finishedPage.setActivity(this);

        todoPage.setCategoryIndex(0);
        ongoingPage.setCategoryIndex(1);
        finishedPage.setCategoryIndex(2);

        pageFragments.add(todoPage);
        pageFragments.add(ongoingPage);
        pageFragments.add(finishedPage);

        tabViews.add((TextView) findViewById(R.id.myborrowbtn));
        tabViews.add((TextView) findViewById(R.id.inactiveborrowbtn));
        tabViews.add((TextView) findViewById(R.id.finishedborrowbtn));

        pagerAdapter.setFragments(pageFragments);
        viewPager.setAdapter(pagerAdapter);
        // The pager keeps one page on each side of the visible one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);

        for (int i = 0; i < tabViews.size(); i++) {
            // Each listener is given its tab's index i.
            tabViews.get(i).setOnClickListener(new IOUItemListClickListener(this, i));
        }
        // Starts on the first page, which reloads it and selects its tab.
        selectPage(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes leave the lists as they are.
        if (9090 == resultCode) {
            pageFragments.get(currentPage).reload();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionBarBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears SignatureActivity's static bitmap here as well, before the layout is built.
        SignatureActivity.signatureBitmap = null;
        setContentView(R.layout.activity_iou_list);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int index) {

    }

    @Override
    public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        selectPage(index);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    void selectPage(int pos) {
        currentPage = pos;
        viewPager.setCurrentItem(pos);
        pageFragments.get(pos).reload();
        // Selects tab pos and clears all the others, so exactly one tab is marked.
        for (int j = 0; j < tabViews.size(); j++) {
            if (j == pos) {
                tabViews.get(j).setSelected(true);
            } else {
                tabViews.get(j).setSelected(false);
            }
        }
    }

}
