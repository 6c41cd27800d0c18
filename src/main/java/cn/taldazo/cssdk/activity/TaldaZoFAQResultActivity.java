/*
 * Lists the search results passed in the "results" extra through FaqResultAdapter, under a title
 * bar whose back view closes the screen. The activity's own onClick is empty, and the screen does
 * not listen for events.
 */
package cn.taldazo.cssdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.taldazo.cssdk.adapter.FaqResultAdapter;
import cn.taldazo.cssdk.api.faq.FAQResultResponse;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.utils.TitleBar;

import java.util.ArrayList;

/**
 * Questions the search found, handed over in the "results" extra; a tap opens the answer.
 */
public class TaldaZoFAQResultActivity extends TaldaZoBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("taldazo_activity_faq_result", "layout", TaldaZo.getAppName()));

        TitleBar titleBar = new TitleBar(this, this);
        titleBar.setTitle(getResources().getString(getResources().getIdentifier("taldazo_title_faq_result", "string", TaldaZo.getAppName())));
        titleBar.backView.setOnClickListener(new FAQResultCloseListener(this));

        FaqResultAdapter adapter = new FaqResultAdapter(this);
        // The extra is cast straight to a list of FAQResultResponse; the search screen puts an
        // ArrayList of that type under this key.
        adapter.setResults((ArrayList<FAQResultResponse>) getIntent().getSerializableExtra("results"));
        int listId = getResources().getIdentifier("taldazo_listview_faq_result", "id", TaldaZo.getAppName());
        ((ListView) findViewById(listId)).setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }
}
