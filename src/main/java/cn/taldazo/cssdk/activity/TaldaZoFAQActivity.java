/*
 * Shows the FAQ categories in one list backed by faqSortList, which is refilled when a successful
 * FAQEvent arrives on the event bus. onCreate builds the title bar, the adapter and the two bottom
 * buttons, registers for events and only then asks FaqManager for the list; onDestroy unregisters.
 * The "links" extra read here is handed unchanged to both bottom-button listeners.
 */
package cn.taldazo.cssdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.taldazo.cssdk.adapter.FaqSortAdapter;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.customer.TaldaZoLink;
import cn.taldazo.cssdk.event.faq.FAQEvent;
import cn.taldazo.cssdk.manager.FaqManager;
import cn.taldazo.cssdk.model.FAQSortModel;
import cn.taldazo.cssdk.utils.TitleBar;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * FAQ list: every category with its first questions and a "more / less" toggle for the rest. The
 * chat and FAQ buttons pass the "links" extra on.
 */
public class TaldaZoFAQActivity extends TaldaZoBaseActivity implements View.OnClickListener {
    /**
     * The adapter and its expand listener share this one list.
     */
    List<FAQSortModel> faqSortList = new ArrayList<>();
    FaqSortAdapter faqSortAdapter;
    private ArrayList<TaldaZoLink> links;
    private View backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("taldazo_activity_faq", "layout", TaldaZo.getAppName()));

        // Null when the caller sent no "links" extra; the null is passed on to the button
        // listeners as is.
        links = (ArrayList<TaldaZoLink>) getIntent().getSerializableExtra("links");

        TitleBar titleBar = new TitleBar(this, this);
        titleBar.setTitle(getResources().getString(getResources().getIdentifier("taldazo_title_faq", "string", TaldaZo.getAppName())));
        backView = titleBar.backView;
        backView.setOnClickListener(this);

        faqSortAdapter = new FaqSortAdapter(this, new FAQSortUpdateListener(this, faqSortList));
        faqSortAdapter.setSorts(faqSortList);
        ((ListView) findViewById(id("taldazo_listview_faq"))).setAdapter(faqSortAdapter);

        findViewById(id("taldazo_linearlayout_faq_chat")).setOnClickListener(new FAQLinksChatListener(this, links));
        findViewById(id("taldazo_linearlayout_faq_faq")).setOnClickListener(new FAQLinksFaqListener(this, links));

        // Registering before the request means a FAQEvent posted for it cannot arrive while this
        // screen is not yet subscribed.
        EventBus.getDefault().register(this);
        FaqManager.getInstance().getFaqListByType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", TaldaZo.getAppName());
    }

    public void onEventMainThread(FAQEvent event) {
        if (event.code == 0) {
            // The list is refilled in place rather than replaced, because the adapter and
            // FAQSortUpdateListener keep references to this same object; a non-zero code leaves
            // the old rows.
            faqSortList.clear();
            faqSortList.addAll(event.faqResponse.faqSortList);
            faqSortAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the title bar's back button closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v == backView) {
            finish();
        }
    }
}
