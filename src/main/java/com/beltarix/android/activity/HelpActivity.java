/*
 * Help menu with three entries, each opening WebViewActivity on a fixed page with its own title.
 * initViews builds the title bar with this activity as click target and wires the three layouts to
 * onClick. onClick maps the clicked view id to an intent carrying "url" and "title" extras, and
 * the back image closes the screen.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.beltarix.android.R;
import com.beltarix.android.util.TitleBar;

public class HelpActivity  extends BaseBeltaRixActivity {

    private LinearLayout borrowerLayout;
    private LinearLayout lenderLayout;
    private LinearLayout authLayout;
    private void initViews() {
        TitleBar titleBar = new TitleBar(this, this);
        titleBar.setTitle(getResources().getString(R.string.settings_help));
        borrowerLayout = (LinearLayout) findViewById(R.id.help_borrower_layout);
        lenderLayout = (LinearLayout) findViewById(R.id.help_lender_layout);
        authLayout = (LinearLayout) findViewById(R.id.help_auth_layout);
        // All three entries share the one onClick and are told apart by view id.
        borrowerLayout.setOnClickListener(this);
        lenderLayout.setOnClickListener(this);
        authLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.titleBar_back_img:
                finish();
                break;
            case R.id.help_borrower_layout:
                // The three entries build the same kind of intent and differ only in the URL and
                // the title string resource.
                Intent borrower = new Intent();
                borrower.putExtra("url", "http://www.iou-app.example/aboutBorrower");
                borrower.putExtra("title", getResources().getString(R.string.wv_about_borrower));
                borrower.setClass(this, WebViewActivity.class);
                startActivity(borrower);
                break;
            case R.id.help_lender_layout:
                Intent lender = new Intent();
                lender.putExtra("url", "http://www.iou-app.example/aboutLender");
                lender.putExtra("title", getResources().getString(R.string.wv_about_lender));
                lender.setClass(this, WebViewActivity.class);
                startActivity(lender);
                break;
            case R.id.help_auth_layout:
                Intent auth = new Intent();
                auth.putExtra("url", "http://www.iou-app.example/aboutAuth");
                auth.putExtra("title", getResources().getString(R.string.wv_about_auth));
                auth.setClass(this, WebViewActivity.class);
                startActivity(auth);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActionBar returns null when the theme has no action bar, so the up arrow is enabled
        // only when one exists.
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The layout must be set before initViews, since findViewById looks views up in it.
        setContentView(R.layout.help_main_fragment);
        initViews();
    }
}
