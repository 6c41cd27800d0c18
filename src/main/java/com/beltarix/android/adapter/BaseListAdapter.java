package com.beltarix.android.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

/**
 * Base of the list adapters. Rows are inflated with, and clicks started from, the activity.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    final Activity activity;

    public BaseListAdapter(Activity activity) {
        this.activity = activity;
    }
}
