/*
 * Shows one FAQ question, its answer and a bar of up to three bottom buttons. onCreate reads the
 * "links" extra, builds the views, registers on the event bus and asks FaqManager for the answer
 * by id; onEventMainThread fills the two text views when a FAQDetailEvent with code 0 arrives.
 * refreshButtons lays the buttons out, showLink gives each a label and an icon, and bindClick
 * wires each one with a listener picked by the linked page's type and by whether the single-button
 * layout is in use.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldazo.cssdk.api.faq.FAQDetailResponse;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.customer.TaldaZoLink;
import cn.taldazo.cssdk.customer.TaldaZoPage;
import cn.taldazo.cssdk.customer.attachment.UrlCardAttachment;
import cn.taldazo.cssdk.event.faq.FAQDetailEvent;
import cn.taldazo.cssdk.manager.FaqManager;
import cn.taldazo.cssdk.utils.TitleBar;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of one FAQ question, by the "id" extra (a long). The bottom buttons come from the
 * optional "links" extra, laid out as on the FAQ home.
 */
public class TaldaZoFAQDetailActivity extends TaldaZoBaseActivity implements View.OnClickListener {
    private ArrayList<TaldaZoLink> links;
    private TextView questionView;
    private TextView answerView;

    private LinearLayout btnLayoutOne, btnLayoutTwo;
    private ImageView btnIconOne;
    private TextView btnTextOne;
    private List<FrameLayout> btnFrames = new ArrayList<>();
    private List<ImageView> btnIcons = new ArrayList<>();
    private List<TextView> btnTexts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("taldazo_activity_faq_detail", "layout", TaldaZo.getAppName()));

        links = (ArrayList<TaldaZoLink>) getIntent().getSerializableExtra("links");

        initViews();

        EventBus.getDefault().register(this);
        // A missing "id" extra becomes 0, and that value is still sent as the request.
        FaqManager.getInstance().getFaqDetail(getIntent().getLongExtra("id", 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", TaldaZo.getAppName());
    }

    private void initViews() {
        TitleBar titleBar = new TitleBar(this, this);
        titleBar.setTitle(getResources().getString(getResources().getIdentifier("taldazo_title_faq", "string", TaldaZo.getAppName())));
        // The back view gets its own close listener, so a back press does not go through this
        // activity's empty onClick.
        titleBar.backView.setOnClickListener(new FAQDetailCloseListener(this));

        questionView = (TextView) findViewById(id("taldazo_textview_faq_detail_question"));
        answerView = (TextView) findViewById(id("taldazo_textview_faq_detail_answer"));

        btnLayoutOne = (LinearLayout) findViewById(id("taldazo_linearlayout_faq_btn_one"));
        btnLayoutTwo = (LinearLayout) findViewById(id("taldazo_linearlayout_faq_btn_two"));
        btnIconOne = (ImageView) findViewById(id("taldazo_imageview_faq_btn_one"));
        btnTextOne = (TextView) findViewById(id("taldazo_textview_faq_btn_one"));
        // Views are looked up by the suffixes 1 to 3 and stored at indexes 0 to 2, so list index i
        // matches link index i in refreshButtons.
        for (int i = 1; i <= 3; i++) {
            btnFrames.add((FrameLayout) findViewById(id("taldazo_framelayout_faq_btn" + i)));
            btnIcons.add((ImageView) findViewById(id("taldazo_imageview_faq_btn" + i)));
            btnTexts.add((TextView) findViewById(id("taldazo_textview_faq_btn" + i)));
        }
        // With no links, neither button layout is touched, and both keep the visibility the layout
        // file gives them.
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
            // For example, two links show frames 0 and 1 and hide frame 2; five links show the
            // first three and ignore the rest.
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
            // An empty or null label only hides the text; the icon is still set below.
            text.setVisibility(View.GONE);
        }
        String[] icons = {"taldazo_icon_faq", "taldazo_icon_contact_us", "taldazo_icon_call", "taldazo_icon_chat"};
        // The icon is chosen by the page type's position in its enum, used as an index from 0 to 3
        // into the four drawable names.
        icon.setImageResource(getResources().getIdentifier(icons[link.getBtnPage().getPageType().ordinal()], "drawable", TaldaZo.getAppName()));
    }

    /**
     * Each button gets its own intent with the linked page's links; a chat page's URL card goes
     * along as "url", since the chat listeners here add none.
     */
    private void bindClick(View button, TaldaZoPage page, boolean single) {
        // A fresh intent on each call keeps one button's extras from mixing with another's.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("links", page.getTaldaZoLinks());
        if (page.getTaldaZoAttachment() != null) {
            bundle.putSerializable("url", ((UrlCardAttachment) page.getTaldaZoAttachment()).getChatURLModel());
        }
        intent.putExtras(bundle);
        // Each type has two listener kinds, the first for the single-button layout and the second
        // for a frame. The CALL listeners take no intent, so the bundle built above goes unused
        // for them, and any other type leaves the button without a listener.
        switch (page.getPageType()) {
            case FAQ:
                button.setOnClickListener(single ? new FAQDetailNewFaqNavListener(this, intent) : new FAQDetailNewFaqListener(this, intent));
                break;
            case CONTACT:
                button.setOnClickListener(single ? new FAQDetailContactNavListener(this, intent) : new FAQDetailContactListener(this, intent));
                break;
            case CALL:
                button.setOnClickListener(single ? new FAQDetailPhoneCallListener(this) : new FAQDetailDialListener(this));
                break;
            case CHAT:
                button.setOnClickListener(single ? new FAQDetailChatNavListener(this, intent) : new FAQDetailChatListener(this, intent));
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(FAQDetailEvent event) {
        // A non-zero code leaves the question and answer views empty.
        if (event.code == 0) {
            FAQDetailResponse response = event.faqDetailResponse;
            questionView.setText(response.question);
            answerView.setText(response.answer);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
