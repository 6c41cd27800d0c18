package com.beltarix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldazo.cssdk.customer.PageType;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.customer.TaldaZoLink;
import cn.taldazo.cssdk.customer.TaldaZoPage;

import com.beltarix.android.R;
import com.beltarix.android.callback.AccountManager;
import com.beltarix.android.callback.MessageManager;
import com.beltarix.android.event.message.AllKindsOfCountEvent;
import com.beltarix.android.model.AllKindOfCount;
import com.beltarix.android.model.UserInfo;
import com.beltarix.android.util.TitleBar;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The "my" screen: the logged-in user's phone (or a login prompt) and the rows to identity
 * authentication, the message centre, help, feedback, settings and the customer-service pages.
 */
public class ProfileActivity extends BaseBeltaRixActivity {

    private TextView phoneText;
    private ImageView messageIcon;
    /**
     * The counts fetched while this screen shows. Opening the message centre stores their message
     * id, so the "new message" marks go back to normal.
     */
    private AllKindOfCount tempAllKindsOfCount;

    private void initViews() {
        TitleBar titleBar = new TitleBar(this, this);
        titleBar.setTitle(getResources().getString(R.string.title_profile));
        phoneText = (TextView) findViewById(R.id.profile_phone_text);
        messageIcon = (ImageView) findViewById(R.id.profile_message_icon);
        findViewById(R.id.profile_user_layout).setOnClickListener(this);
        findViewById(R.id.profile_auth_layout).setOnClickListener(this);
        findViewById(R.id.profile_message_layout).setOnClickListener(this);
        findViewById(R.id.profile_help_layout).setOnClickListener(this);
        findViewById(R.id.profile_feedback_layout).setOnClickListener(this);
        findViewById(R.id.profile_setting_layout).setOnClickListener(this);
        findViewById(R.id.profile_faq_layout).setOnClickListener(this);
        findViewById(R.id.profile_contact_layout).setOnClickListener(this);
    }

    /**
     * Shows the user and tells the customer service who they are; logged out, the prompt shows.
     */
    private void refreshUser() {
        messageIcon.setImageResource(R.drawable.icon_messeage_without);
        UserInfo info = AccountManager.getUserInfo();
        if (!AccountManager.isLoggedIn()) {
            phoneText.setText(getResources().getString(R.string.no_login));
            return;
        }
        phoneText.setText(info.getCellphone());
        JSONObject properties = new JSONObject();
        try {
            properties.put("cellphone", info.getCellphone());
            properties.put("name", info.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TaldaZo.getInstance(this).setUserInfo(String.valueOf(info.getId()), properties.toString(),
                new ProfileUserInfoCallback(this));
        MessageManager.getInstance().requestAllKindsOfCount(this);
    }

    private void startLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    private static TaldaZoLink link(String label, PageType type) {
        return new TaldaZoLink(label, new TaldaZoPage(type));
    }

    /**
     * The FAQ page, with buttons to chat and to contact us.
     */
    private void showFaqPage() {
        TaldaZoPage page = new TaldaZoPage(PageType.FAQ);
        ArrayList<TaldaZoLink> links = new ArrayList<TaldaZoLink>();
        links.add(link(getResources().getString(R.string.taldazo_title_chat), PageType.CHAT));
        links.add(link(getResources().getString(R.string.taldazo_title_contact_us), PageType.CONTACT));
        page.setTaldaZoLinks(links);
        TaldaZo.getInstance(this).showPage(this, page, new ProfilePrintCallback(this));
    }

    /**
     * The contact page, with buttons to the FAQ and to chat.
     */
    private void showContactPage() {
        TaldaZoPage page = new TaldaZoPage(PageType.CONTACT);
        ArrayList<TaldaZoLink> links = new ArrayList<TaldaZoLink>();
        links.add(link(getResources().getString(R.string.taldazo_title_faq), PageType.FAQ));
        links.add(link(getResources().getString(R.string.taldazo_title_chat), PageType.CHAT));
        page.setTaldaZoLinks(links);
        TaldaZo.getInstance(this).showPage(this, page, new ProfileEmptyCallback(this));
    }

    /**
     * Stores the fetched message id as seen, as the home screen does for the IOU counts.
     */
    private void saveMessagesSeen() {
        if (tempAllKindsOfCount == null) {
            return;
        }
        AllKindOfCount nowAllKindsOfCount = MessageManager.getInstance().getAllKindOfCount();
        if (nowAllKindsOfCount == null) {
            nowAllKindsOfCount = new AllKindOfCount();
        }
        nowAllKindsOfCount.maxMsgInfoId = tempAllKindsOfCount.maxMsgInfoId;
        MessageManager.getInstance().saveAllKindOfCount(nowAllKindsOfCount);
        messageIcon.setImageResource(R.drawable.icon_messeage_without);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout:
                finish();
                break;
            case R.id.profile_user_layout:
                if (!AccountManager.isLoggedIn()) {
                    startLogin();
                }
                break;
            case R.id.profile_auth_layout:
                if (AccountManager.isLoggedIn()) {
                    startActivity(new Intent(this, AuthStatusActivity.class));
                } else {
                    startLogin();
                }
                break;
            case R.id.profile_message_layout:
                if (AccountManager.isLoggedIn()) {
                    saveMessagesSeen();
                    startActivity(new Intent(this, MessageListActivity.class));
                } else {
                    startLogin();
                }
                break;
            case R.id.profile_help_layout:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.profile_feedback_layout:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.profile_setting_layout:
                startActivity(new Intent(this, SysSettingActivity.class));
                break;
            case R.id.profile_faq_layout:
                showFaqPage();
                break;
            case R.id.profile_contact_layout:
                showContactPage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Read again each time the screen shows, so a login or logout elsewhere is picked up.
     */
    @Override
    protected void onStart() {
        super.onStart();
        refreshUser();
    }

    /**
     * The message row shows the reminder while the server's newest message id differs from the
     * stored one. Session errors are handled by the home screen below this one.
     */
    public void onEventMainThread(AllKindsOfCountEvent event) {
        if (event.code != 0) {
            return;
        }
        tempAllKindsOfCount = event.allKindOfCount;
        AllKindOfCount nowAllKindsOfCount = MessageManager.getInstance().getAllKindOfCount();
        String seen = nowAllKindsOfCount == null ? "0" : nowAllKindsOfCount.maxMsgInfoId;
        if (tempAllKindsOfCount.maxMsgInfoId.equals(seen)) {
            messageIcon.setImageResource(R.drawable.icon_messeage_without);
        } else {
            messageIcon.setImageResource(R.drawable.icon_message_remind);
        }
    }
}
