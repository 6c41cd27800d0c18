/*
 * Builds a tabbed FAQ home from the category list: each successful FAQEvent replaces the pager's
 * fragments and titles and the names used by the category popup. onCreate wires the title bar,
 * search icon, pager, tab indicator, arrow and bottom buttons, then registers on the event bus and
 * requests the categories. onStart asks InfoManager for channels each time the screen starts, and
 * a PhoneInfoEvent stores the first telephone channel URL. The popup is held in static fields so
 * that the static dismissMorePopup can close it, and onDestroy closes it before unregistering.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.taldazo.cssdk.adapter.ChatFragmentPagerAdapter;
import cn.taldazo.cssdk.adapter.SortTabAdapter;
import cn.taldazo.cssdk.api.info.PhoneInfoResponse;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.customer.TaldaZoLink;
import cn.taldazo.cssdk.customer.TaldaZoPage;
import cn.taldazo.cssdk.customer.attachment.UrlCardAttachment;
import cn.taldazo.cssdk.event.faq.FAQEvent;
import cn.taldazo.cssdk.event.info.PhoneInfoEvent;
import cn.taldazo.cssdk.fragment.ChatFragment;
import cn.taldazo.cssdk.manager.FaqManager;
import cn.taldazo.cssdk.manager.InfoManager;
import cn.taldazo.cssdk.model.ChatURLModel;
import cn.taldazo.cssdk.model.FAQSortModel;
import cn.taldazo.cssdk.utils.TitleBar;
import cn.taldazo.cssdk.view.tab.TabPageIndicator;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * FAQ home: one tab per FAQ category, each listing its questions. The arrow beside the tabs opens
 * a grid of the categories; the title's search icon opens the search. The bottom buttons come from
 * the "links" extra: one link uses the single-button layout, two or three the frame row.
 */
public class TaldaZoFAQNewActivity extends TaldaZoBaseActivity implements View.OnClickListener {
    /**
     * Static, so every instance shares it; showMorePopup sets it and dismissMorePopup clears it.
     */
    static boolean faqPopupShowing = false;
    private static PopupWindow morePopup;

    ImageView moreIcon;
    /**
     * Stays null until a PhoneInfoEvent with at least one telephone entry arrives.
     */
    String phoneChannelUrl;

    private ArrayList<TaldaZoLink> links;
    private LinearLayout tabRow;
    private TabPageIndicator indicator;
    private ChatFragmentPagerAdapter pagerAdapter;
    /**
     * Starts as an empty array, so opening the popup before the categories load gives an empty
     * grid rather than a null.
     */
    private String[] sortNames = new String[0];

    private LinearLayout btnLayoutOne, btnLayoutTwo;
    private ImageView btnIconOne;
    private TextView btnTextOne;
    private List<FrameLayout> btnFrames = new ArrayList<>();
    private List<ImageView> btnIcons = new ArrayList<>();
    private List<TextView> btnTexts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("taldazo_activity_faq_new", "layout", TaldaZo.getAppName()));

        links = (ArrayList<TaldaZoLink>) getIntent().getSerializableExtra("links");

        initViews();

        EventBus.getDefault().register(this);
        FaqManager.getInstance().getFaqListByType();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the stored phone channel URL is requested
        // again whenever the screen comes back.
        InfoManager.getInstance().getChannelsByType(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the popup here keeps it from staying on screen after its activity is gone.
        dismissMorePopup();
        EventBus.getDefault().unregister(this);
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", TaldaZo.getAppName());
    }

    private void initViews() {
        TitleBar titleBar = new TitleBar(this, this);
        titleBar.setTitle(getResources().getString(getResources().getIdentifier("taldazo_title_faq", "string", TaldaZo.getAppName())));
        titleBar.backView.setOnClickListener(new FAQNewCloseListener(this));
        findViewById(id("taldazo_imageview_faq_new_search")).setOnClickListener(new FAQNewSearchNavListener(this));

        tabRow = (LinearLayout) findViewById(id("taldazo_linearlayout_faq_new_tabs"));
        ViewPager viewPager = (ViewPager) findViewById(id("taldazo_viewpager_faq_new"));
        pagerAdapter = new ChatFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        indicator = (TabPageIndicator) findViewById(id("taldazo_tabpageindicator_faq_new"));
        // The indicator takes its tabs from the pager's adapter, whose pages and titles stay empty
        // until the first FAQEvent.
        indicator.setViewPager(viewPager);
        moreIcon = (ImageView) findViewById(id("taldazo_imageview_faq_new_more"));
        moreIcon.setOnClickListener(new FAQNewArrowToggleListener(this));

        btnLayoutOne = (LinearLayout) findViewById(id("taldazo_linearlayout_faq_btn_one"));
        btnLayoutTwo = (LinearLayout) findViewById(id("taldazo_linearlayout_faq_btn_two"));
        btnIconOne = (ImageView) findViewById(id("taldazo_imageview_faq_btn_one"));
        btnTextOne = (TextView) findViewById(id("taldazo_textview_faq_btn_one"));
        for (int i = 1; i <= 3; i++) {
            btnFrames.add((FrameLayout) findViewById(id("taldazo_framelayout_faq_btn" + i)));
            btnIcons.add((ImageView) findViewById(id("taldazo_imageview_faq_btn" + i)));
            btnTexts.add((TextView) findViewById(id("taldazo_textview_faq_btn" + i)));
        }
        // Without links, the bottom layouts keep the visibility the layout file gives them.
        if (links != null && links.size() > 0) {
            refreshButtons();
        }
    }

    /**
     * One link fills the single-button layout; more fill the frame row (three at most).
     */
    private void refreshButtons() {
        if (links.size() == 1) {
            btnLayoutOne.setVisibility(View.VISIBLE);
            btnLayoutTwo.setVisibility(View.GONE);
            showLink(links.get(0), btnTextOne, btnIconOne);
            bindClick(btnLayoutOne, links.get(0).getBtnPage(), true);
        } else {
            btnLayoutOne.setVisibility(View.GONE);
            btnLayoutTwo.setVisibility(View.VISIBLE);
            // Only frames 0 to 2 exist: two links show two frames and hide the third, and any link
            // past the third is ignored.
            for (int i = 0; i < 3; i++) {
                if (i < links.size()) {
                    btnFrames.get(i).setVisibility(View.VISIBLE);
                    showLink(links.get(i), btnTexts.get(i), btnIcons.get(i));
                    bindClick(btnFrames.get(i), links.get(i).getBtnPage(), false);
                } else {
                    btnFrames.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    private void showLink(TaldaZoLink link, TextView text, ImageView icon) {
        if (!TextUtils.isEmpty(link.getBtnLabel())) {
            text.setText(link.getBtnLabel());
        } else {
            text.setVisibility(View.GONE);
        }
        String[] icons = {"taldazo_icon_faq", "taldazo_icon_contact_us", "taldazo_icon_call", "taldazo_icon_chat"};
        // The page type's enum position, from 0 to 3, indexes the four drawable names.
        icon.setImageResource(getResources().getIdentifier(icons[link.getBtnPage().getPageType().ordinal()], "drawable", TaldaZo.getAppName()));
    }

    /**
     * Each button gets its own intent, carrying the linked page's own links on to that page.
     */
    private void bindClick(View button, TaldaZoPage page, boolean single) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("links", page.getTaldaZoLinks());
        intent.putExtras(bundle);
        // Null when the page has no attachment; only the chat listeners receive it, alongside the
        // intent that already carries the links.
        ChatURLModel chatModel = null;
        if (page.getTaldaZoAttachment() != null) {
            chatModel = ((UrlCardAttachment) page.getTaldaZoAttachment()).getChatURLModel();
        }
        // The case number comes from PAGE_TYPE_CASES, indexed by the page type's ordinal. Cases 1
        // to 4 each bind a pair of listeners, the first for the single-button layout, and any
        // other value leaves the button without one.
        switch (FAQNewPageTypeSwitchMap.PAGE_TYPE_CASES[page.getPageType().ordinal()]) {
            case 1:
                button.setOnClickListener(single ? new FAQNewSelfNavListener(this, intent) : new FAQNewReopenListener(this, intent));
                break;
            case 2:
                button.setOnClickListener(single ? new FAQNewContactNavListener(this, intent) : new FAQNewContactUsNavListener(this, intent));
                break;
            case 3:
                button.setOnClickListener(single ? new FAQNewDialListener(this) : new FAQNewPhoneCallListener(this));
                break;
            case 4:
                button.setOnClickListener(single ? new FAQNewChatNavListener(this, chatModel, intent) : new FAQNewChatUrlListener(this, chatModel, intent));
                break;
            default:
                break;
        }
    }

    /**
     * Categories become the tabs, one page of questions each, and the names of the popup grid.
     */
    public void onEventMainThread(FAQEvent event) {
        if (event.code == 0) {
            List<FAQSortModel> sorts = event.faqResponse.faqSortList;
            ArrayList<ChatFragment> fragments = new ArrayList<>();
            // Each successful event rebuilds everything, so sortNames and the fragment list hold
            // one entry per category, in the order received.
            sortNames = new String[sorts.size()];
            for (int i = 0; i < sorts.size(); i++) {
                ChatFragment fragment = new ChatFragment();
                fragment.setFaqs(sorts.get(i).faqList);
                // Every page gets the same links list that came with this screen's intent.
                fragment.setLinks(links);
                fragments.add(fragment);
                sortNames[i] = sorts.get(i).typeName;
            }
            pagerAdapter.setFragments(fragments);
            pagerAdapter.setTitles(sortNames);
            // The adapter is told first, so that when the indicator is refreshed next, the adapter
            // already holds the new pages and titles.
            pagerAdapter.notifyDataSetChanged();
            indicator.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the first telephone number for the call buttons.
     */
    public void onEventMainThread(PhoneInfoEvent event) {
        if (event.code == 0) {
            PhoneInfoResponse response = event.phoneInfoResponse;
            // An empty telephone list, or a non-zero code, keeps the previous value.
            if (response.telephone.size() > 0) {
                phoneChannelUrl = response.telephone.get(0).channelUrl;
            }
        }
    }

    void showMorePopup() {
        View view = LayoutInflater.from(this).inflate(getResources().getIdentifier("taldazo_popup_faq_sort", "layout", TaldaZo.getAppName()), null);
        // The popup is as large as its parent in both directions and is shown below the tab row.
        morePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Besides the names, the grid adapter gets the indicator and this popup instance.
        SortTabAdapter adapter = new SortTabAdapter(this, indicator, morePopup);
        adapter.setSortNames(sortNames);
        ((GridView) view.findViewById(id("taldazo_gridview_faq_sort"))).setAdapter(adapter);
        view.setOnClickListener(new FAQNewResetListener(this));
        morePopup.showAsDropDown(tabRow);
        // The flag is raised after showAsDropDown, once the popup has been put on screen.
        faqPopupShowing = true;
    }

    public static void dismissMorePopup() {
        // The null check and the reset make repeated calls harmless, and the flag is cleared even
        // when no popup exists.
        if (morePopup != null) {
            morePopup.dismiss();
            morePopup = null;
        }
        faqPopupShowing = false;
    }

    @Override
    public void onClick(View v) {

    }
}
