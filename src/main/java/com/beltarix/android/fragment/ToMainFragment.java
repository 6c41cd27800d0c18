/*
 * Last page, whose button opens MainActivity and then closes the host activity.
 */
package com.beltarix.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.beltarix.android.R;
import com.beltarix.android.activity.MainActivity;

public class ToMainFragment extends BaseFragment {

    private Button jumpButton;
    private Activity hostActivity;

    @Override
    public void initData() {
        inflateLayout(R.layout.fragment_to_main);
        jumpButton = (Button) contentView.findViewById(R.id.jump_button);
        jumpButton.setOnClickListener(this);
    }

    /**
     * Must be set before the button is tapped, because hostActivity is both the intent's context
     * and the activity finished afterwards.
     */
    public void setActivity(Activity activity) {
        hostActivity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jump_button:
                Intent intent = new Intent();
                intent.setClass(hostActivity, MainActivity.class);
                // The new screen is started through the fragment, then the host is finished, so
                // pressing back does not return to this page.
                startActivity(intent);
                hostActivity.finish();
                break;
        }
    }
}
