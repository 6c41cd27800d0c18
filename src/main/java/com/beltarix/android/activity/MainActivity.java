/*
 * Home screen that shows either the lender or the borrower side, selected by the shared role
 * field: a banner pager with its dots row, two amounts and a status icon. Its work is driven by
 * EventBus results. onCreate requests banners, and BannerListEvent builds the banner fragments and
 * dots and starts auto-scrolling. onStart and tab switches fetch home data, and HomeDataEvent
 * refreshes the amounts and requests counts. AllKindsOfCountEvent compares the fresh counts with
 * the stored snapshot to pick the status and message icons, and opening the IOU list saves the
 * current role's counts back into that snapshot. Session-error codes in any handler clear stored
 * user data and open LoginActivity.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.beltarix.android.R;
import com.beltarix.android.adapter.IOUPagerAdapter;
import com.beltarix.android.api.config.BannerListResponse;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.BannerManager;
import com.beltarix.android.callback.IouManager;
import com.beltarix.android.callback.MessageManager;
import com.beltarix.android.event.config.BannerListEvent;
import com.beltarix.android.event.iou.HomeDataEvent;
import com.beltarix.android.event.message.AllKindsOfCountEvent;
import com.beltarix.android.fragment.BannerFragment;
import com.beltarix.android.fragment.BaseFragment;
import com.beltarix.android.model.AllKindOfCount;
import com.beltarix.android.model.Banner;
import com.beltarix.android.util.DialogUtil;
import com.beltarix.android.util.TitleBar;
import com.beltarix.android.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseBeltaRixActivity implements ViewPager.OnPageChangeListener {

    private TitleBar titleBar;

    ViewPager lender_viewpager;
    ViewPager borrow_viewpager;
    private LinearLayout lender_dots;
    private LinearLayout borrow_dots;

    private TextView title;
    private TextView amount;
    private TextView interest;
    private TextView hint;
    private TextView label;
    private LinearLayout check_detail;
    private LinearLayout iou_list;
    private TextView lender_tab;
    private TextView borrow_tab;
    private ImageView iou_type;
    private ImageView iou_status;
    /**
     * Snapshot of counts previously saved through MessageManager; compared with
     * tempAllKindsOfCount, the latest server counts, to decide whether anything changed.
     */
    private AllKindOfCount nowAllKindsOfCount;
    private AllKindOfCount tempAllKindsOfCount;

    // 1 = lender, 2 = borrower
    int role = 1;

    /**
     * Banner fragments per role; each index matches the dot at the same index in lender_ivs or
     * borrow_ivs, since both lists are filled in the same loop.
     */
    private ArrayList<BaseFragment> lenders = new ArrayList<>();
    private ArrayList<BaseFragment> borrows = new ArrayList<>();
    private ArrayList<ImageView> lender_ivs = new ArrayList<>();
    private ArrayList<ImageView> borrow_ivs = new ArrayList<>();
    /**
     * True for two seconds after the first exit request, so a second request in that window
     * finishes the activity.
     */
    boolean isExit = false;
    /**
     * Banner counts copied after loading; while a count is 0 the auto-scroll does not move that
     * pager.
     */
    int lenderSize = 0;
    int borrowSize = 0;
    final int BANNER_TURN_DELAY = 4000;
    private IOUPagerAdapter lenderAdapter;
    private IOUPagerAdapter borrowAdapter;

    /**
     * Clears the "isFirst" flag in the "Loading" preferences, writing only when it is still true;
     * apply() saves in the background.
     */
    private void markFirstRunDone() {
        SharedPreferences settings = getSharedPreferences("Loading", MODE_PRIVATE);
        if (settings.getBoolean("isFirst", true)) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isFirst", false);
            editor.apply();
        }
    }

    private void initViews() {
        titleBar = new TitleBar(this, this);
        titleBar.setRightIcon(2130837575);
        titleBar.hideTitleLayout();

        lender_viewpager = (ViewPager) findViewById(R.id.lender_view_pager);
        borrow_viewpager = (ViewPager) findViewById(R.id.borrower_view_pager);
        lender_dots = (LinearLayout) findViewById(R.id.lender_view_dots);
        borrow_dots = (LinearLayout) findViewById(R.id.borrow_view_dots);

        title = (TextView) findViewById(R.id.main_title_text);
        amount = (TextView) findViewById(R.id.num);
        interest = (TextView) findViewById(R.id.num2);
        hint = (TextView) findViewById(R.id.main_hint);
        label = (TextView) findViewById(R.id.main_label_text);
        check_detail = (LinearLayout) findViewById(R.id.main_check_detail);
        iou_list = (LinearLayout) findViewById(R.id.iou_list);
        iou_type = (ImageView) findViewById(R.id.iou_type_image_view);
        iou_status = (ImageView) findViewById(R.id.iou_status);
        lender_tab = (TextView) findViewById(R.id.lender_tab);
        borrow_tab = (TextView) findViewById(R.id.borrower_tab);

        //添加点击事件
        lender_tab.setOnClickListener(this);
        borrow_tab.setOnClickListener(this);
        iou_list.setOnClickListener(this);
        check_detail.setOnClickListener(this);

        //为ViewPager设置滑动监听
        lender_viewpager.setOnPageChangeListener(this);
        borrow_viewpager.setOnPageChangeListener(this);
    }

    /**
     * When logged in, the amounts come from IouManager's cached home data for the current role,
     * turned into text by concatenation. When logged out, both amounts show "0.00" and the title
     * icon and status image are reset. A role other than 1 or 2 leaves the texts unchanged.
     */
    private void refreshAmounts() {
        if (AccountManager.isLoggedIn()) {
            if (role == 1) {
                amount.setText(IouManager.getInstance().getCachedHomeData().getLenderAmt() + "");
                interest.setText(IouManager.getInstance().getCachedHomeData().getLenderInterest() + "");
            } else if (role == 2) {
                amount.setText(IouManager.getInstance().getCachedHomeData().getBorrowerAmt() + "");
                interest.setText(IouManager.getInstance().getCachedHomeData().getBorrowerInterest() + "");
            }
        } else {
            titleBar.setRightIcon(2130837575);
            amount.setText("0.00");
            interest.setText("0.00");
            iou_status.setImageDrawable(getResources().getDrawable(2130837589));
        }
    }

    /**
     * Exactly one tab ends up selected, by comparing each tab's id with the given id. When logged
     * in, the amounts are filled later by HomeDataEvent; when logged out they are reset at once.
     */
    private void selectTab(int id) {
        borrow_tab.setSelected(borrow_tab.getId() == id);
        lender_tab.setSelected(lender_tab.getId() == id);

        if (id == R.id.borrower_tab) {
            role = 2;
            title.setText(getResources().getString(2131099815));
            iou_type.setImageDrawable(getResources().getDrawable(2130837587));
            label.setText(getResources().getString(2131099804));
            hint.setText(getResources().getString(2131099812));
            borrow_viewpager.setVisibility(View.VISIBLE);
            lender_viewpager.setVisibility(View.GONE);
            if (AccountManager.isLoggedIn()) {
                IouManager.getInstance().fetchHomeData();
            } else {
                refreshAmounts();
            }
        } else if (id == R.id.lender_tab) {
            role = 1;
            title.setText(getResources().getString(2131099917));
            iou_type.setImageDrawable(getResources().getDrawable(2130837588));
            hint.setText(getResources().getString(2131099914));
            label.setText(getResources().getString(2131099908));
            lender_viewpager.setVisibility(View.VISIBLE);
            borrow_viewpager.setVisibility(View.GONE);
            if (AccountManager.isLoggedIn()) {
                IouManager.getInstance().fetchHomeData();
            } else {
                refreshAmounts();
            }
        }
        // Before banners load, the fragment lists are empty, so this only switches which dots row
        // is visible.
        updateDots(role == 1 ? lender_viewpager.getCurrentItem() : borrow_viewpager.getCurrentItem());
    }

    /**
     * Highlights the dot at position for the current role and shows only that role's dots row;
     * with 3 banners and position 1, dot 1 gets the selected image and dots 0 and 2 the plain one.
     */
    public void updateDots(int position) {
        if (role == 1) {
            for (int i = 0; i < lenders.size(); i++) {
                if (i == position) {
                    lender_ivs.get(i).setImageResource(2130837604);
                } else {
                    lender_ivs.get(i).setImageResource(2130837605);
                }
            }
            lender_dots.setVisibility(View.VISIBLE);
            borrow_dots.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < borrows.size(); i++) {
                if (i == position) {
                    borrow_ivs.get(i).setImageResource(2130837604);
                } else {
                    borrow_ivs.get(i).setImageResource(2130837605);
                }
            }
            lender_dots.setVisibility(View.GONE);
            borrow_dots.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Banner auto-scroll, which re-posts itself every BANNER_TURN_DELAY ms. The next page
     * wraps around; with 3 lender banners, page 2 is followed by (2 + 1) % 3 = 0.
     */
    Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (role == 1 && lenderSize > 0) {
                lender_viewpager.setCurrentItem((lender_viewpager.getCurrentItem() + 1) % lenderSize);
            } else if (role == 2 && borrowSize > 0) {
                borrow_viewpager.setCurrentItem((borrow_viewpager.getCurrentItem() + 1) % borrowSize);
            }
            // Reposting on every message keeps the rotation running even while the current role
            // has no banners; the first message is sent once banners load, and all pending ones
            // are removed in onDestroy.
            bannerHandler.sendEmptyMessageDelayed(1, BANNER_TURN_DELAY);
        }
    };


    @Override
    public void finishAndStopListening() {
        // The first call only shows a toast and arms the flag. A Timer thread clears the flag
        // after 2000 ms; it touches no views.
        if (!isExit) {
            Toast.makeText(MainActivity.this, "再次点击退出", Toast.LENGTH_SHORT).show();
            isExit = true;
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Both tab ids reach selectTab with the clicked id.
        switch (v.getId()) {
            case R.id.borrower_tab:
                selectTab(v.getId());
            case R.id.lender_tab:
                selectTab(v.getId());
                break;
            case R.id.iou_list: {
                Intent intent = new Intent();
                // Besides opening the list for the current role, marks that role's counts as seen
                // by copying its max IOU id and to-do count from the latest server counts into the
                // stored snapshot. When no snapshot exists, a new one holding only these two
                // fields is saved. Nothing is saved until counts have arrived.
                if (AccountManager.isLoggedIn()) {
                    intent.putExtra("identity", role);
                    intent.setClass(this, IOUItemListActivity.class);
                    startActivity(intent);
                    if (role == 2) {
                        if (tempAllKindsOfCount != null) {
                            if (nowAllKindsOfCount == null) {
                                AllKindOfCount allKindOfCount = new AllKindOfCount();
                                allKindOfCount.borrowerTodoIouCnt = tempAllKindsOfCount.borrowerTodoIouCnt;
                                allKindOfCount.maxBorrowerIouId = tempAllKindsOfCount.maxBorrowerIouId;
                                MessageManager.getInstance().saveAllKindOfCount(allKindOfCount);
                            } else {
                                nowAllKindsOfCount.borrowerTodoIouCnt = tempAllKindsOfCount.borrowerTodoIouCnt;
                                nowAllKindsOfCount.maxBorrowerIouId = tempAllKindsOfCount.maxBorrowerIouId;
                                MessageManager.getInstance().saveAllKindOfCount(nowAllKindsOfCount);
                            }
                        }
                    } else if (role == 1) {
                        if (nowAllKindsOfCount == null) {
                            if (tempAllKindsOfCount != null) {
                                AllKindOfCount allKindOfCount = new AllKindOfCount();
                                allKindOfCount.lenderTodoIouCnt = tempAllKindsOfCount.lenderTodoIouCnt;
                                allKindOfCount.maxLenderIouId = tempAllKindsOfCount.maxLenderIouId;
                                MessageManager.getInstance().saveAllKindOfCount(allKindOfCount);
                            }
                        } else {
                            if (tempAllKindsOfCount != null) {
                                nowAllKindsOfCount.lenderTodoIouCnt = tempAllKindsOfCount.lenderTodoIouCnt;
                                nowAllKindsOfCount.maxLenderIouId = tempAllKindsOfCount.maxLenderIouId;
                                MessageManager.getInstance().saveAllKindOfCount(nowAllKindsOfCount);
                            }
                        }
                    }
                } else {
                    // When not logged in, a dialog is shown, and its first button opens
                    // LoginActivity; listeners are attached after showDialog, on the buttons
                    // DialogUtil exposes.
                    DialogUtil.showDialog(this, this, getResources().getString(2131099923), getResources().getString(2131099924), getResources().getString(2131099925));
                    DialogUtil.firstButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            DialogUtil.dismissDialog();
                        }
                    });
                    DialogUtil.secondButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissDialog();
                        }
                    });
                }
                break;
            }
            case R.id.main_check_detail: {
                IOUActivity.start(this, role);
            }
                break;
            case R.id.title_bar_right_image_button: {
                startActivity(new Intent(this, ProfileActivity.class));
            }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsConfig.enableEncrypt(true); //对友盟统计进行加密

        markFirstRunDone();
        setContentView(2130968594);
        initViews();

        // The lender tab is selected before the pager adapters exist; the adapters are created
        // next but attached only once banners arrive.
        selectTab(R.id.lender_tab);
        lenderAdapter = new IOUPagerAdapter(getSupportFragmentManager());
        borrowAdapter = new IOUPagerAdapter(getSupportFragmentManager());
        BannerManager.getInstance().loadBanners();
        EventBus.getDefault().register(this);

        // Runs the update agent's forced update check; the listener attached here ignores its
        // result.
        UmengUpdateAgent.forceUpdate(this);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
            }
        });


        // When the gesture lock is on, its verification screen is opened over the home screen.
        if (AccountManager.isGestureEnabled()) {
            startActivity(new Intent(this, GestureVerifyActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending banner ticks so the handler stops moving pagers after the activity is
        // destroyed.
        bannerHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * On success, diZhu banners feed the lender pager and nongMin banners the borrower pager. Each
     * banner gets a fragment and a dot, and every dot except the last gets 10 px of right padding,
     * so 3 banners give padded dots 0 and 1. The sizes are stored for auto-scroll, the adapters
     * are attached, dot 0 is highlighted, and rotation starts after BANNER_TURN_DELAY.
     */
    public void onEventMainThread(BannerListEvent event) {
        if (event.code == 0) {
            BannerListResponse response = event.getBannerListResponse();

            List<Banner> banners = response.diZhu;
            List<Banner> farmers = response.nongMin;

            for (int i = 0; i < banners.size(); i++) {
                BannerFragment bannerFragment = new BannerFragment();
                bannerFragment.setActivity(MainActivity.this);
                bannerFragment.setBanner(banners.get(i));
                lenders.add(bannerFragment);
                ImageView iv = new ImageView(MainActivity.this);
                iv.setImageResource(2130837605);
                if (i != banners.size() - 1) {
                    iv.setPadding(0, 0, 10, 0);
                }
                lender_dots.addView(iv);
                lender_ivs.add(iv);
            }
            lenderSize = lenders.size();
            for (int i = 0; i < farmers.size(); i++) {
                BannerFragment bannerFragment = new BannerFragment();
                bannerFragment.setActivity(MainActivity.this);
                bannerFragment.setBanner(farmers.get(i));
                borrows.add(bannerFragment);
                ImageView iv = new ImageView(MainActivity.this);
                iv.setImageResource(2130837605);
                if (i != farmers.size() - 1) {
                    iv.setPadding(0, 0, 10, 0);
                }
                borrow_dots.addView(iv);
                borrow_ivs.add(iv);
            }
            borrowSize = borrows.size();

            lenderAdapter.setFragments(lenders);
            borrowAdapter.setFragments(borrows);
            borrow_viewpager.setAdapter(borrowAdapter);
            lender_viewpager.setAdapter(lenderAdapter);

            updateDots(0);
            bannerHandler.sendEmptyMessageDelayed(1, BANNER_TURN_DELAY);
        } else if (event.code == -130 || -125 == event.code || -126 == event.code || -130 == event.code) {
            dismissProgress();
            AccountManager.saveUserInfo(null);
            AccountManager.saveUserPassport(null);
            AccountManager.saveUserDetail(null);

            AccountManager.setGestureEnabled(false);
            AccountManager.saveGesturePassword("");
            ToastUtil.showToast(this, "当前用户已失效，请重新登录");
            AccountManager.saveUserInfo(null);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.showToast(MainActivity.this, event.message);
        }
    }

    /**
     * On success the amounts come from IouManager's cache, not from the event, and a count request
     * follows that later drives the status icons.
     */
    public void onEventMainThread(HomeDataEvent event) {
        if (event.code == 0) {
            MessageManager.getInstance().requestAllKindsOfCount(this);
            refreshAmounts();
        } else if (event.code == -130 || -125 == event.code || -126 == event.code || -130 == event.code) {
            dismissProgress();
            ToastUtil.showToast(MainActivity.this, "当前用户已失效，请重新登录");
            AccountManager.saveUserInfo(null);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            dismissProgress();
            ToastUtil.showToast(MainActivity.this, event.message);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Both pagers share this listener; updateDots picks the row by role, not by which pager fired.
     */
    @Override
    public void onPageSelected(int position) {
        updateDots(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Home data is fetched each time the screen becomes visible, for example on return from login
     * or the IOU list.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (AccountManager.isLoggedIn()) {
            IouManager.getInstance().fetchHomeData();
        } else {
            refreshAmounts();
        }

    }

    /**
     * With a stored snapshot, the status image stays plain only when both the max IOU id and the
     * to-do count for the current role equal the stored ones. For example, a stored maxLenderIouId
     * of "12" against a fresh "15" shows the other image. The title icon changes whenever
     * maxMsgInfoId differs. Without a snapshot, "0" in both fields counts as nothing new.
     */
    public void onEventMainThread(AllKindsOfCountEvent event) {
        dismissProgress();
        if (event.code == 0) {
            tempAllKindsOfCount = event.allKindOfCount;
            nowAllKindsOfCount = MessageManager.getInstance().getAllKindOfCount();
            if (nowAllKindsOfCount != null) {
                if (role == 1) {
                    if (tempAllKindsOfCount.maxLenderIouId.equals(nowAllKindsOfCount.maxLenderIouId) && tempAllKindsOfCount.lenderTodoIouCnt.equals(nowAllKindsOfCount.lenderTodoIouCnt)) {
                        iou_status.setImageDrawable(getResources().getDrawable(2130837589));
                    } else {
                        iou_status.setImageDrawable(getResources().getDrawable(2130837601));
                    }
                } else if (role == 2) {
                    if (tempAllKindsOfCount.maxBorrowerIouId.equals(nowAllKindsOfCount.maxBorrowerIouId) && tempAllKindsOfCount.borrowerTodoIouCnt.equals(nowAllKindsOfCount.borrowerTodoIouCnt)) {
                        iou_status.setImageDrawable(getResources().getDrawable(2130837589));
                    } else {
                        iou_status.setImageDrawable(getResources().getDrawable(2130837601));
                    }
                }
                if (!tempAllKindsOfCount.maxMsgInfoId.equals(nowAllKindsOfCount.maxMsgInfoId)) {
                    titleBar.setRightIcon(2130837602);
                } else {
                    titleBar.setRightIcon(2130837575);
                }
            } else {
                if (role == 1) {
                    if (tempAllKindsOfCount.maxLenderIouId.equals("0") && tempAllKindsOfCount.lenderTodoIouCnt.equals("0")) {
                        iou_status.setImageDrawable(getResources().getDrawable(2130837589));
                    } else {
                        iou_status.setImageDrawable(getResources().getDrawable(2130837601));
                    }
                } else if (role == 2) {
                    if (tempAllKindsOfCount.maxBorrowerIouId.equals("0") && tempAllKindsOfCount.borrowerTodoIouCnt.equals("0")) {
                        iou_status.setImageDrawable(getResources().getDrawable(2130837589));
                    } else {
                        iou_status.setImageDrawable(getResources().getDrawable(2130837601));
                    }
                }
                // An empty snapshot is saved so the next count event takes the comparison branch
                // above.
                AllKindOfCount allKindOfCount = new AllKindOfCount();
                MessageManager.getInstance().saveAllKindOfCount(allKindOfCount);
            }
        } else if (event.code == -130 || -125 == event.code || -126 == event.code|| -130 == event.code) {
            ToastUtil.showToast(MainActivity.this, "当前用户已失效，请重新登录");
            AccountManager.saveUserInfo(null);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.showToast(MainActivity.this, event.message);
        }
    }
}
