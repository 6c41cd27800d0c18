/*
 * Runs the FAQ search screen around one input field: onCreate binds the text watcher, the editor
 * action, the submit button and suggestion taps, and replies come back as events on the bus. A
 * FAQKeyEvent refreshes the suggestion list. A FAQResultEvent either shows the empty hint or opens
 * the result screen with the found questions. The activity registers at the end of onCreate and
 * unregisters in onDestroy.
 */
package cn.taldazo.cssdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.taldazo.cssdk.adapter.FaqKeysAdapter;
import cn.taldazo.cssdk.api.faq.FAQResultResponse;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.event.faq.FAQKeyEvent;
import cn.taldazo.cssdk.event.faq.FAQResultEvent;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * FAQ search: typing lists suggestions, and the search key, the search button or a suggestion
 * runs the search. Found questions go to the result screen; none shows the empty hint.
 */
public class TaldaZoFAQSearchActivity extends TaldaZoBaseActivity {
    EditText searchInput;
    View clearButton;
    FaqKeysAdapter keyAdapter;
    TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("taldazo_activity_faq_search", "layout", TaldaZo.getAppName()));

        searchInput = (EditText) findViewById(id("taldazo_edittext_faq_search"));
        clearButton = findViewById(id("taldazo_imageview_faq_search_clear"));
        emptyText = (TextView) findViewById(id("taldazo_textview_faq_search_empty"));
        keyAdapter = new FaqKeysAdapter(this, new FAQSearchQueryListener(this));
        ((ListView) findViewById(id("taldazo_listview_faq_search_keys"))).setAdapter(keyAdapter);

        searchInput.addTextChangedListener(new FAQSearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new FAQSearchEditorActionListener(this));
        clearButton.setOnClickListener(new FAQSearchClearListener(this));
        findViewById(id("taldazo_textview_faq_search_submit")).setOnClickListener(new FAQSearchSubmitListener(this));
        findViewById(id("taldazo_imageview_faq_search_back")).setOnClickListener(new FAQSearchCloseListener(this));

        searchInput.requestFocus();
        // The field gets focus at once, while the keyboard is requested 300 ms later by a runnable
        // posted to the main thread's looper.
        new Handler().postDelayed(new SearchKeyboardShowRunnable(this, searchInput), 300);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", TaldaZo.getAppName());
    }

    public void onEventMainThread(FAQKeyEvent event) {
        if (event.code == 0) {
            keyAdapter.setKeys(event.faqKeysResponses);
            keyAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(FAQResultEvent event) {
        if (event.code == 0) {
            // A non-zero code changes nothing; zero results only show the hint and do not
            // navigate.
            if (event.faqResultResponses.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
                Intent intent = new Intent();
                // The results are copied into a new ArrayList, which is Serializable, and put
                // under "results", the key the result screen reads.
                intent.putExtra("results", new ArrayList<FAQResultResponse>(event.faqResultResponses));
                intent.setClass(this, TaldaZoFAQResultActivity.class);
                startActivity(intent);
            }
        }
    }
}
