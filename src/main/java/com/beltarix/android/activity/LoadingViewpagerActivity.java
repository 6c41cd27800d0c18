/*
 * A guide pager with three pages, two image pages and a final ToMainFragment, plus a row of dot
 * indicators that follows the current page. initPages builds the fragment list and adapter, then
 * creates one dot per page and selects the first. Page changes reach onPageSelected, which moves
 * the highlight. pages and dots are matched by index, so they must hold the same number of
 * entries.
 */
package com.beltarix.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltarix.android.R;
import com.beltarix.android.adapter.IOUPagerAdapter;
import com.beltarix.android.fragment.BaseFragment;
import com.beltarix.android.fragment.ImageFragment;
import com.beltarix.android.fragment.ToMainFragment;

import java.util.ArrayList;

/**
 * Registers itself as the pager's listener so that page selection drives the dots.
 */
public class LoadingViewpagerActivity extends BaseBeltaRixActivity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private ArrayList<BaseFragment> pages = new ArrayList<BaseFragment>();
	private LinearLayout indicatorLayout;
	private ArrayList<ImageView> dots = new ArrayList<ImageView>();

	private void initPages() {
		viewPager = (ViewPager) findViewById(R.id.loading_viewpager);
		indicatorLayout = (LinearLayout) findViewById(R.id.dots_indicator);
		viewPager.setOnPageChangeListener(this);
		ImageFragment image1 = new ImageFragment();
		// Each fragment is given this activity as a back reference before it is added.
		image1.setActivity(this);
		image1.setDrawableRes(R.drawable.guide_bg_over);
		ImageFragment image2 = new ImageFragment();
		image2.setActivity(this);
		image2.setDrawableRes(R.drawable.guide_bg_over2);
		ToMainFragment mainFrag = new ToMainFragment();
		mainFrag.setActivity(this);
		pages.add(image1);
		pages.add(image2);
		pages.add(mainFrag);
		IOUPagerAdapter adapter = new IOUPagerAdapter(getSupportFragmentManager());
		adapter.setFragments(pages);
		viewPager.setAdapter(adapter);
		initDots();
		selectDot(0);
	}

	private void initDots() {
		for (int i = 0; i < pages.size(); i++) {
			ImageView dot = new ImageView(this);
			dot.setImageResource(R.drawable.guide_d_no);
			// Every dot except the last gets 15 px of right padding, so the space falls only
			// between dots.
			if (i != pages.size() - 1) {
				dot.setPadding(0, 0, 15, 0);
			}
			indicatorLayout.addView(dot);
			dots.add(dot);
		}
	}

	/**
	 * Loops over pages.size() and indexes dots, so it must run after initDots. A position outside
	 * the range leaves every dot unselected.
	 */
	public void selectDot(int position) {
		for (int i = 0; i < pages.size(); i++) {
			if (i == position) {
				dots.get(i).setImageResource(R.drawable.guide_d_select);
			} else {
				dots.get(i).setImageResource(R.drawable.guide_d_no);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		selectDot(position);
	}

	@Override
	public void onClick(View sender) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		initPages();
	}
}
