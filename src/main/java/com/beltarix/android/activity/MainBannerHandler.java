/*
 * Banner auto-scroll handler for MainActivity: each message advances the lender or borrower pager
 * by one page, wrapping to the first, and then schedules the next message.
 */
package com.beltarix.android.activity;

import android.os.Handler;
import android.os.Message;

class MainBannerHandler extends Handler {

	final MainActivity activity;

	MainBannerHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.role == 1) {
			int i = activity.lender_viewpager.getCurrentItem(); // 当前页面的下标

			// Dots are updated with the current index before the pager moves.
			activity.updateDots(i);
			int j = i;
			// On the last page j becomes -1, so the pager wraps to page 0; with lenderSize 3, page
			// 2 moves to page 0.
			if (i == activity.lenderSize - 1) {
				j = -1;
			}
			activity.lender_viewpager.setCurrentItem(j + 1);// 设置到下一个页面 ，从左向右滑动
		} else if (activity.role == 2) {
			int i = activity.borrow_viewpager.getCurrentItem(); // 当前页面的下标

			activity.updateDots(i);
			int j = i;
			if (i == activity.borrowSize - 1) {
				j = -1;
			}
			activity.borrow_viewpager.setCurrentItem(j + 1);// 设置到下一个页面 ，从左向右滑动
		}

		// Rescheduling happens for any role, so the loop keeps running even when neither pager is
		// moved.
		activity.bannerHandler.sendEmptyMessageDelayed(1, activity.BANNER_TURN_DELAY);
	}

}
