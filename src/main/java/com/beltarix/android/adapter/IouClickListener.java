/*
 * Opens IOUDetailActivity for the clicked row's item, passing its id under "id". It starts the
 * activity for a result with request code 111 from the adapter's activity, so the result comes
 * back to that activity.
 */
package com.beltarix.android.adapter;

import android.content.Intent;
import android.view.View;

import com.beltarix.android.activity.IOUDetailActivity;
import com.beltarix.android.model.IOUItem;

class IouClickListener implements View.OnClickListener {
    final IouListAdapter adapter;
    final IOUItem item;

    IouClickListener(IouListAdapter adapter, IOUItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        long id = item.getId();
        Intent intent = new Intent();
        intent.setClass(adapter.activity, IOUDetailActivity.class);
        intent.putExtra("id", id);
        adapter.activity.startActivityForResult(intent, 111);
    }
}
