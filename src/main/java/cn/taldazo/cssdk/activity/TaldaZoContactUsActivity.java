/*
 * Shows a customer-service contact page with two parts: a row of one to three action buttons built
 * from the TaldaZoLink list passed in the launching Intent, and five contact sections (weibo,
 * weixin, qq, email, phone) filled from results delivered over EventBus. onCreate resolves the
 * layout and every view by resource name, then registers for events. onPostCreate and onStart send
 * the InfoManager and ChatManager requests. The ContactInfoEvent handler fills the sections and
 * rebuilds the buttons, the unread-count handler updates the CHAT button's badge, and the phone
 * handler keeps the first phone URL. Lists of views kept in the same order tie each section and
 * button slot to its data by position.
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

import cn.taldazo.cssdk.adapter.ContactAdapter;
import cn.taldazo.cssdk.api.info.ContactInfoResponse;
import cn.taldazo.cssdk.api.info.PhoneInfoResponse;
import cn.taldazo.cssdk.customer.PageType;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.customer.TaldaZoLink;
import cn.taldazo.cssdk.customer.TaldaZoPage;
import cn.taldazo.cssdk.customer.attachment.UrlCardAttachment;
import cn.taldazo.cssdk.event.chat.ChatUnreadCntEvent;
import cn.taldazo.cssdk.event.info.ContactInfoEvent;
import cn.taldazo.cssdk.event.info.PhoneInfoEvent;
import de.greenrobot.event.EventBus;
import cn.taldazo.cssdk.manager.ChatManager;
import cn.taldazo.cssdk.manager.InfoManager;
import cn.taldazo.cssdk.model.ChatURLModel;
import cn.taldazo.cssdk.model.ContactInfoData;
import cn.taldazo.cssdk.utils.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Also registered as an OnClickListener, but its onClick has no body. Every real click behaviour
 * is attached as a separate listener object.
 */
public class TaldaZoContactUsActivity extends TaldaZoBaseActivity implements View.OnClickListener{
    /**
     * Button definitions read from the "links" Intent extra in onCreate. The extra can be absent,
     * so this can be null; every use first checks for null and for an empty list.
     */
    private ArrayList<TaldaZoLink> links;

    /**
     * These four lists each hold three entries, for the two- and three-button layout. Index i is
     * the slot for links.get(i). The single-button widgets (btnIconOne, btnTextOne, redCountOne)
     * are not in these lists.
     */
    private List<FrameLayout> btnFrames = new ArrayList<>();
    private List<TextView> btnTexts = new ArrayList<>();
    private List<TextView> redCounts = new ArrayList<>();
    private List<ImageView> btnIcons = new ArrayList<>();
    /**
     * These five lists, together with moreContainers, are filled in initViews in the fixed order
     * weibo, weixin, qq, email, phone. showContactInfo addresses them by the same index as the
     * response lists, so that order must stay the same in both places.
     */
    private List<LinearLayout> sectionLayouts = new ArrayList<>();
    private List<LinearLayout> sectionContentLayouts = new ArrayList<>();
    private List<ImageView> moreIcons = new ArrayList<>();
    private List<TextView> labelViews = new ArrayList<>();
    List<LinearLayout> moreContainers = new ArrayList<>();

    //左中右按钮
    private LinearLayout btnLayoutOne ,btnLayoutTwo;
    /**
     * Fields named One belong to btnLayoutOne, the single-button layout. OneAlt, Two and Three are
     * the three slots of btnLayoutTwo.
     */
    private ImageView btnIconOne,btnIconOneAlt,btnIconTwo, btnIconThree;
    private TextView btnTextOne, btnTextOneAlt, btnTextTwo, btnTextThree;
    /**
     * Badge of whichever button setPageIcon last saw with a CHAT page. It stays null when no link
     * opens CHAT, and the unread-count handler then does nothing.
     */
    private TextView pendingLabel;
    private FrameLayout btnFrameOne, btnFrameTwo, btnFrameThree;
    private TextView redCountOne, redCountOneAlt, redCountTwo, redCountThree;

    //微博位
    private LinearLayout weiboLayout, weiboContentLayout, weiboContentMore;
    private TextView weiboLabel;
    private ImageView weiboMoreIcon;

    //微信位
    private LinearLayout weixinLayout, weixinContentLayout, weixinContentMore;
    private TextView weixinLabel;
    private ImageView weixinMoreIcon;

    //qq位
    private LinearLayout qqLayout, qqContentLayout, qqContentMore;
    private TextView qqLabel;
    private ImageView qqMoreIcon;

    //邮件位
    private LinearLayout emailLayout, emailContentLayout, emailContentMore;
    private TextView emailLabel;
    private ImageView emailMoreIcon;

    //电话位
    private LinearLayout phoneLayout, phoneContentLayout, phoneContentMore;
    private TextView phoneLabel;
    private ImageView phoneMoreIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resources are resolved by name under TaldaZo.getAppName(). getIdentifier returns 0
        // when a name is not found, so every name used here must exist in the host package.
        int layoutId = getResources().getIdentifier("taldazo_activity_contact_us", "layout", TaldaZo.getAppName());
        setContentView(layoutId);

        // Unchecked cast of the serializable extra. It gives null when the launching Intent
        // carries no "links" extra.
        links = (ArrayList<TaldaZoLink>) getIntent().getSerializableExtra("links");

        // Must run before refreshButtons can be reached, because the button code uses the views
        // found here.
        initViews();

        // Registration comes after initViews, so any handler that runs already finds its views
        // resolved.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here stops EventBus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Sent once per creation. Any result reaches this page only through the EventBus handlers
        // below.
        InfoManager.getInstance().getInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs each time the activity becomes visible again, so both calls here repeat on
        // every return to the page, not only on first launch.
        ChatManager.getInstance().onPageStart();

        InfoManager.getInstance().getChannelsByType(1);
    }

    private void initViews() {
        TitleBar titleBar = new TitleBar(this, this);
        // A missing string name gives id 0, and getString(0) throws Resources.NotFoundException.
        int nameId = getResources().getIdentifier("taldazo_title_contact_us", "string", TaldaZo.getAppName());
        titleBar.setTitle(getResources().getString(nameId));

        int weiboLayId = getResources().getIdentifier("taldazo_linearlayout_contact_weibo", "id", TaldaZo.getAppName());
        weiboLayout = (LinearLayout) findViewById(weiboLayId);

        int weiboContentId = getResources().getIdentifier("taldazo_linearlayout_contact_weibo_content", "id", TaldaZo.getAppName());
        weiboContentLayout = (LinearLayout) findViewById(weiboContentId);

        int weiboLabelId = getResources().getIdentifier("taldazo_textview_contact_us_weibo_label", "id", TaldaZo.getAppName());
        weiboLabel = (TextView) findViewById(weiboLabelId);

        int weiboMoreId = getResources().getIdentifier("taldazo_imageview_contact_us_weibo_more", "id", TaldaZo.getAppName());
        weiboMoreIcon = (ImageView) findViewById(weiboMoreId);

        int weiboContentMoreId = getResources().getIdentifier("taldazo_linearlayout_contact_weibo_content_more", "id", TaldaZo.getAppName());
        weiboContentMore = (LinearLayout) findViewById(weiboContentMoreId);

        int weixinLayId = getResources().getIdentifier("taldazo_linearlayout_contact_weixin", "id", TaldaZo.getAppName());
        weixinLayout = (LinearLayout) findViewById(weixinLayId);

        int weixinContentId = getResources().getIdentifier("taldazo_linearlayout_contact_weixin_content", "id", TaldaZo.getAppName());
        weixinContentLayout = (LinearLayout) findViewById(weixinContentId);

        int weixinLabelId = getResources().getIdentifier("taldazo_textview_contact_us_weixin_label", "id", TaldaZo.getAppName());
        weixinLabel = (TextView)findViewById(weixinLabelId);

        int weixinMoreId = getResources().getIdentifier("taldazo_imageview_contact_us_weixin_more", "id", TaldaZo.getAppName());
        weixinMoreIcon = (ImageView)findViewById(weixinMoreId);

        int weixinContentMoreId = getResources().getIdentifier("taldazo_linearlayout_contact_weixin_content_more", "id", TaldaZo.getAppName());
        weixinContentMore = (LinearLayout) findViewById(weixinContentMoreId);

        int qqLayId = getResources().getIdentifier("taldazo_linearlayout_contact_qq", "id", TaldaZo.getAppName());
        qqLayout = (LinearLayout) findViewById(qqLayId);

        int qqContentId = getResources().getIdentifier("taldazo_linearlayout_contact_qq_content", "id", TaldaZo.getAppName());
        qqContentLayout = (LinearLayout) findViewById(qqContentId);

        int qqLabelId = getResources().getIdentifier("taldazo_textview_contact_us_qq_label", "id", TaldaZo.getAppName());
        qqLabel = (TextView)findViewById(qqLabelId);

        int qqMoreId = getResources().getIdentifier("taldazo_imageview_contact_us_qq_more", "id", TaldaZo.getAppName());
        qqMoreIcon = (ImageView) findViewById(qqMoreId);

        int qqContentMoreId = getResources().getIdentifier("taldazo_linearlayout_contact_qq_content_more", "id", TaldaZo.getAppName());
        qqContentMore = (LinearLayout) findViewById(qqContentMoreId);

        int emailLayId = getResources().getIdentifier("taldazo_linearlayout_contact_email", "id", TaldaZo.getAppName());
        emailLayout = (LinearLayout) findViewById(emailLayId);

        int emailContentId = getResources().getIdentifier("taldazo_linearlayout_contact_email_content", "id", TaldaZo.getAppName());
        emailContentLayout = (LinearLayout) findViewById(emailContentId);

        int emailLabelId = getResources().getIdentifier("taldazo_textview_contact_us_email_label", "id", TaldaZo.getAppName());
        emailLabel = (TextView)findViewById(emailLabelId);

        int emailMoreId = getResources().getIdentifier("taldazo_imageview_contact_us_email_more", "id", TaldaZo.getAppName());
        emailMoreIcon = (ImageView) findViewById(emailMoreId);

        int emailContentMoreId = getResources().getIdentifier("taldazo_linearlayout_contact_email_content_more", "id", TaldaZo.getAppName());
        emailContentMore = (LinearLayout) findViewById(emailContentMoreId);

        int phoneLayId = getResources().getIdentifier("taldazo_linearlayout_contact_phone", "id", TaldaZo.getAppName());
        phoneLayout = (LinearLayout)findViewById(phoneLayId);

        int phoneContentId = getResources().getIdentifier("taldazo_linearlayout_contact_phone_content", "id", TaldaZo.getAppName());
        phoneContentLayout = (LinearLayout)findViewById(phoneContentId);

        int phoneLabelId = getResources().getIdentifier("taldazo_textview_contact_us_phone_label", "id", TaldaZo.getAppName());
        phoneLabel = (TextView)findViewById(phoneLabelId);

        int phoneMoreId = getResources().getIdentifier("taldazo_imageview_contact_us_phone_more", "id", TaldaZo.getAppName());
        phoneMoreIcon = (ImageView)findViewById(phoneMoreId);

        int phoneContentMoreId = getResources().getIdentifier("taldazo_linearlayout_contact_phone_content_more", "id", TaldaZo.getAppName());
        phoneContentMore = (LinearLayout) findViewById(phoneContentMoreId);
    
        // The order of these adds sets the index that showContactInfo uses for each contact type.
        sectionLayouts.add(weiboLayout);
        sectionLayouts.add(weixinLayout);
        sectionLayouts.add(qqLayout);
        sectionLayouts.add(emailLayout);
        sectionLayouts.add(phoneLayout);

        sectionContentLayouts.add(weiboContentLayout);
        sectionContentLayouts.add(weixinContentLayout);
        sectionContentLayouts.add(qqContentLayout);
        sectionContentLayouts.add(emailContentLayout);
        sectionContentLayouts.add(phoneContentLayout);

        moreContainers.add(weiboContentMore);
        moreContainers.add(weixinContentMore);
        moreContainers.add(qqContentMore);
        moreContainers.add(emailContentMore);
        moreContainers.add(phoneContentMore);

        moreIcons.add(weiboMoreIcon);
        moreIcons.add(weixinMoreIcon);
        moreIcons.add(qqMoreIcon);
        moreIcons.add(emailMoreIcon);
        moreIcons.add(phoneMoreIcon);

        labelViews.add(weiboLabel);
        labelViews.add(weixinLabel);
        labelViews.add(qqLabel);
        labelViews.add(emailLabel);
        labelViews.add(phoneLabel);

        // The back view gets its own listener; clicks there do not reach this activity's empty
        // onClick.
        titleBar.backView.setOnClickListener(new CloseContactUsClickListener(this));

        int layoutOneId = getResources().getIdentifier("taldazo_linearlayout_contact_btn_one", "id", TaldaZo.getAppName());
        int layoutTwoId = getResources().getIdentifier("taldazo_linearlayout_contact_btn_two", "id", TaldaZo.getAppName());
        int frame1Id = getResources().getIdentifier("taldazo_linearlayout_contact_btn1", "id", TaldaZo.getAppName());
        int frame2Id = getResources().getIdentifier("taldazo_linearlayout_contact_btn2", "id", TaldaZo.getAppName());
        int frame3Id = getResources().getIdentifier("taldazo_linearlayout_contact_btn3", "id", TaldaZo.getAppName());

        btnLayoutOne = (LinearLayout) findViewById(layoutOneId);
        btnLayoutTwo = (LinearLayout) findViewById(layoutTwoId);

        btnFrameOne = (FrameLayout) findViewById(frame1Id);
        btnFrameTwo = (FrameLayout) findViewById(frame2Id);
        btnFrameThree = (FrameLayout) findViewById(frame3Id);
        btnFrames.add(btnFrameOne);
        btnFrames.add(btnFrameTwo);
        btnFrames.add(btnFrameThree);

        int btnIconOneId = getResources().getIdentifier("taldazo_imageview_contact_btn_one", "id", TaldaZo.getAppName());
        int btnIconOneAltId = getResources().getIdentifier("taldazo_imageview_contact_btn1", "id", TaldaZo.getAppName());
        int btnIconTwoId = getResources().getIdentifier("taldazo_imageview_contact_btn2", "id", TaldaZo.getAppName());
        int btnIconThreeId = getResources().getIdentifier("taldazo_imageview_contact_btn3", "id", TaldaZo.getAppName());

        btnIconOne = (ImageView) findViewById(btnIconOneId);
        btnIconOneAlt = (ImageView)findViewById(btnIconOneAltId);
        btnIconTwo = (ImageView) findViewById(btnIconTwoId);
        btnIconThree = (ImageView) findViewById(btnIconThreeId);

        // Slot 0 uses the btn1 ("Alt") widgets, not btnIconOne, because btnIconOne sits in the
        // single-button layout.
        btnIcons.add(btnIconOneAlt);
        btnIcons.add(btnIconTwo);
        btnIcons.add(btnIconThree);

        int btnTextOneId = getResources().getIdentifier("taldazo_textview_contact_btn_one", "id", TaldaZo.getAppName());
        int btnTextOneAltId = getResources().getIdentifier("taldazo_textview_contact_btn1", "id", TaldaZo.getAppName());
        int btnTextTwoId = getResources().getIdentifier("taldazo_textview_contact_btn2", "id", TaldaZo.getAppName());
        int btnTextThreeId = getResources().getIdentifier("taldazo_textview_contact_btn3", "id", TaldaZo.getAppName());

        btnTextOne = (TextView) findViewById(btnTextOneId);
        btnTextOneAlt = (TextView) findViewById(btnTextOneAltId);
        btnTextTwo = (TextView)findViewById(btnTextTwoId);
        btnTextThree = (TextView) findViewById(btnTextThreeId);

        btnTexts.add(btnTextOneAlt);
        btnTexts.add(btnTextTwo);
        btnTexts.add(btnTextThree);

        int redCountOneId = getResources().getIdentifier("taldazo_textview_contact_one_red_cnt", "id", TaldaZo.getAppName());
        int redCountOneAltId = getResources().getIdentifier("taldazo_textview_contact1_red_cnt", "id", TaldaZo.getAppName());
        int redCountTwoId = getResources().getIdentifier("taldazo_textview_contact2_red_cnt", "id", TaldaZo.getAppName());
        int redCountThreeId = getResources().getIdentifier("taldazo_textview_contact3_red_cnt", "id", TaldaZo.getAppName());

        redCountOne = (TextView) findViewById(redCountOneId);
        redCountOneAlt = (TextView)findViewById(redCountOneAltId);
        redCountTwo = (TextView)findViewById(redCountTwoId);
        redCountThree = (TextView) findViewById(redCountThreeId);

        redCounts.add(redCountOneAlt);
        redCounts.add(redCountTwo);
        redCounts.add(redCountThree);

        // Buttons are built right away from the Intent data, so they appear before any contact
        // event arrives. The ContactInfoEvent handler rebuilds them later.
        if (this.links != null && links.size() > 0) {
            refreshButtons();
        }
    }

    /**
     * Wires one slot of the multi-button row to the page its link points to. getPageType must not
     * return null, because a switch on a null enum throws NullPointerException. A page type not
     * listed gets no listener, so that frame keeps whatever listener it had before. Only CHAT
     * receives chatModel, and CALL receives no Intent.
     */
    private void bindFrameClick(FrameLayout frame, final TaldaZoPage model, final ChatURLModel chatModel) {
        final PageType pageType = model.getPageType();

        // A fresh Intent is made per binding, so buttons never share one. It carries the linked
        // page's own links to the page it opens.
        final Intent intent = new Intent();
        Bundle linkBundle = new Bundle();
        linkBundle.putSerializable("links", model.getTaldaZoLinks());
        intent.putExtras(linkBundle);

        switch (pageType) {
            case FAQ:
                frame.setOnClickListener(new OpenFaqClickListener(this, intent));
                break;
            case CONTACT:
                frame.setOnClickListener(new OpenContactClickListener(this, intent));
                break;
            case CALL:
                frame.setOnClickListener(new PhoneCallClickListener(this));
                break;
            case CHAT:
                frame.setOnClickListener(new OpenChatClickListener(this, chatModel, intent));
                break;

            default:
                break;
        }
    }

    /**
     * Same page-type dispatch as bindFrameClick, but for the single-button layout. It attaches a
     * parallel set of listener classes and builds its Intent in the same way.
     */
    private void bindLayoutClick(LinearLayout layout, final TaldaZoPage model, final ChatURLModel chatModel) {
        final PageType pageType = model.getPageType();

        final Intent intent = new Intent();
        Bundle linkBundle = new Bundle();
        linkBundle.putSerializable("links", model.getTaldaZoLinks());
        intent.putExtras(linkBundle);

        switch (pageType) {
            case FAQ:
                layout.setOnClickListener(new OpenFaqPageClickListener(this, intent));
                break;
            case CONTACT:
                layout.setOnClickListener(new OpenContactPageClickListener(this, intent));
                break;
            case CALL:
                layout.setOnClickListener(new DialPhoneClickListener(this));
                break;
            case CHAT:
                layout.setOnClickListener(new LaunchChatClickListener(this, chatModel, intent));
                break;

            default:
                break;
        }
    }

    /**
     * Only code 0 fills the sections. The buttons are rebuilt for every event, even a failed one,
     * and each new setOnClickListener replaces the previous listener on that view.
     */
    public void onEventMainThread(ContactInfoEvent event) {
       if (event.code == 0) {
           ContactInfoResponse response = event.contactInfoResponse;
           List<ContactInfoData> weiboList = response.weibo;
           List<ContactInfoData> weixinList = response.weixin;
           List<ContactInfoData> qqList = response.qq;
           List<ContactInfoData> emailList = response.email;
           List<ContactInfoData> phoneList = response.telephone;

           // Must be added in the same order as sectionLayouts (weibo, weixin, qq, email, phone),
           // because showContactInfo pairs them by index.
           List<List<ContactInfoData>> contactInfos = new ArrayList<>();
           contactInfos.add(weiboList);
           contactInfos.add(weixinList);
           contactInfos.add(qqList);
           contactInfos.add(emailList);
           contactInfos.add(phoneList);
           showContactInfo(contactInfos);
       }

       if (links != null && links.size() > 0) {
           refreshButtons();
       }
    }

    /**
     * For each contact type, shows the first entry inline and appends the other entries as
     * adapter-built rows under a toggle icon. A type with no entries hides its whole section. Each
     * list must be non-null, since size() is called on it directly.
     */
    private void showContactInfo(List<List<ContactInfoData>> contactInfos) {
        for (int i = 0; i < contactInfos.size(); i++) {
            List<ContactInfoData> datas = contactInfos.get(i);
            if (datas.size() > 0) {
                LinearLayout sectionLayout = sectionLayouts.get(i);
                sectionLayout.setVisibility(View.VISIBLE);
                ContactInfoData firstData = datas.get(0);
                TextView label = labelViews.get(i);
                // Both the label and the inline listeners use entry 0, which is taken before the
                // list is shortened below.
                label.setText(datas.get(0).channelLabel);

                LinearLayout contentLayout = sectionContentLayouts.get(i);
                contentLayout.setOnLongClickListener(new CopyContactLongClickListener(this, firstData));
                contentLayout.setOnClickListener(new ContactItemClickListener(this, firstData));

                // Example: a weibo list of 3 entries shows entry 0 inline. Entry 0 is then
                // removed, leaving 2, so two rows are added to the weibo "more" container. The
                // toggle listener receives index 0.
                if (datas.size() > 1) {
                    ImageView moreIcon = moreIcons.get(i);
                    moreIcon.setVisibility(View.VISIBLE);

                    // This removes the entry from the response's own list, so the adapter only
                    // gets the entries not already shown inline.
                    datas.remove(0);
                    ContactAdapter adapter = new ContactAdapter(this);
                    adapter.setContacts(datas);
                    for (int j = 0; j < datas.size(); j++) {
                        // Rows are built by calling the adapter directly with no parent and no
                        // recycled view, then added by hand instead of through a ListView.
                        View view = adapter.getView(j, null, null);
                        moreContainers.get(i).addView(view);
                    }
                    moreIcon.setOnClickListener(new ToggleSectionClickListener(this, i));
                }
            } else {
                sectionLayouts.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The unread count asked for in onStart: shown on the CHAT button's badge when above 0.
     */
    public void onEventMainThread(ChatUnreadCntEvent event) {
        // pendingLabel is set only by setPageIcon for a CHAT page. Example: result 3 sets the text
        // "3" and shows the badge, while result 0 sets "0" and hides it.
        if (event.code == 0 && pendingLabel != null) {
            pendingLabel.setText(String.valueOf(event.result));
            pendingLabel.setVisibility(event.result > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void onEventMainThread(PhoneInfoEvent event) {
        if (event.code == 0) {
            PhoneInfoResponse response = event.phoneInfoResponse;
            // Keeps the channelUrl of only the first telephone entry. An empty list leaves the
            // value already stored, which starts as null.
            if (response.telephone.size() > 0) {
                phoneUrl = response.telephone.get(0).channelUrl;
            }
        }
    }

    /**
     * Written only by the PhoneInfoEvent handler. It holds the most recent first-entry URL.
     */
    String phoneUrl;


    /**
     * Picks a layout from the number of links. With 1 link it uses btnLayoutOne and
     * bindLayoutClick. With 2 it uses the first two frames. With 3 or more it also shows the third
     * frame and uses only links 0 to 2. Example: 5 links fill three buttons, and links 3 and 4 are
     * ignored. An empty list matches no branch, which is why the callers check for it first.
     */
    private void refreshButtons() {
        if (links.size() == 1) {
            btnLayoutOne.setVisibility(View.VISIBLE);
            btnLayoutTwo.setVisibility(View.GONE);

            TaldaZoLink sLink = links.get(0);
            String strBtnOne = sLink.getBtnLabel();
            // A missing label hides the text view, leaving only the icon on the button.
            if (!TextUtils.isEmpty(strBtnOne)) {
                btnTextOne.setText(strBtnOne);
            } else {
                btnTextOne.setVisibility(View.GONE);
            }

            TaldaZoPage btnPage = sLink.getBtnPage();

            PageType pageType = btnPage.getPageType();
            // For a CHAT page this also makes redCountOne the badge that receives unread counts.
            setPageIcon(btnIconOne, redCountOne, pageType);

            // The attachment must be a UrlCardAttachment or null: another type throws
            // ClassCastException. With no attachment, chatModel stays null.
            UrlCardAttachment cardAttachment = (UrlCardAttachment) btnPage.getTaldaZoAttachment();
            ChatURLModel chatModel = null;
            if (cardAttachment != null) {
                chatModel = cardAttachment.getChatURLModel();
            }

            bindLayoutClick(btnLayoutOne, btnPage, chatModel);
        } else if (links.size() == 2) {
            btnLayoutOne.setVisibility(View.GONE);
            btnLayoutTwo.setVisibility(View.VISIBLE);

            // This branch does not change btnFrameThree's visibility, so the third slot keeps
            // whatever visibility it already has.
            for (int i = 0; i < links.size(); i++) {
                TaldaZoLink sLink = links.get(i);
                String strBtn = sLink.getBtnLabel();
                if (!TextUtils.isEmpty(strBtn)) {
                    btnTexts.get(i).setText(strBtn);
                } else {
                    btnTexts.get(i).setVisibility(View.GONE);
                }

                TaldaZoPage btnPage = sLink.getBtnPage();
                PageType pageType = btnPage.getPageType();
                setPageIcon(btnIcons.get(i), redCounts.get(i), pageType);

                UrlCardAttachment cardAttachment = (UrlCardAttachment) btnPage.getTaldaZoAttachment();
                ChatURLModel chatModel = null;
                if (cardAttachment != null) {
                    chatModel = cardAttachment.getChatURLModel();
                }

                bindFrameClick(btnFrames.get(i), btnPage, chatModel);

            }
        } else if (links.size() >= 3) {
            btnLayoutOne.setVisibility(View.GONE);
            btnLayoutTwo.setVisibility(View.VISIBLE);
            btnFrameThree.setVisibility(View.VISIBLE);

            // The loop is capped at 3 because only three slots exist in btnFrames, btnIcons,
            // btnTexts and redCounts.
            for (int i = 0; i < 3; i++) {
                TaldaZoLink sLink = links.get(i);
                String strBtn = sLink.getBtnLabel();
                if (!TextUtils.isEmpty(strBtn)) {
                    btnTexts.get(i).setText(strBtn);
                } else {
                    btnTexts.get(i).setVisibility(View.GONE);
                }

                final TaldaZoPage btnPage = sLink.getBtnPage();
                PageType pageType = btnPage.getPageType();
                setPageIcon(btnIcons.get(i), redCounts.get(i), pageType);

                UrlCardAttachment cardAttachment = (UrlCardAttachment) btnPage.getTaldaZoAttachment();
                ChatURLModel chatModel = null;
                if (cardAttachment != null) {
                    chatModel = cardAttachment.getChatURLModel();
                }

                bindFrameClick(btnFrames.get(i), btnPage, chatModel);
            }
        }
    }

    /**
     * Chooses the icon drawable by page type. A page type not listed leaves the icon unchanged.
     * For CHAT it also saves the given badge view in the field of the same name, which the
     * parameter hides, hence this.pendingLabel. When several links open CHAT, the last one
     * processed owns the badge.
     */
    public void setPageIcon(ImageView icon, TextView pendingLabel, PageType pageType) {
        if (pageType == PageType.CONTACT) {
            int iconId = getResources().getIdentifier("taldazo_icon_contact_us", "drawable", TaldaZo.getAppName());
            icon.setImageResource(iconId);
        } else if (pageType == PageType.FAQ) {
            int iconId = getResources().getIdentifier("taldazo_icon_faq", "drawable", TaldaZo.getAppName());
            icon.setImageResource(iconId);
        } else if (pageType == PageType.CALL) {
            int iconId = getResources().getIdentifier("taldazo_icon_call", "drawable", TaldaZo.getAppName());
            icon.setImageResource(iconId);
        } else if (pageType == PageType.CHAT) {
            int iconId = getResources().getIdentifier("taldazo_icon_chat", "drawable", TaldaZo.getAppName());
            icon.setImageResource(iconId);
            this.pendingLabel = pendingLabel;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
