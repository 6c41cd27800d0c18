/*
 * Shows the repayment-urging schedule for one IOU and lets the user trigger an urge. onPostCreate
 * fetches the urge task for the IOU id from the intent. The reply arrives as an
 * UrgeRepayTaskEvent, which stores the response and redraws the three notice labels through
 * updateStages. When the button is allowed it sends urgeRepay, and a successful UrgeRepayEvent
 * triggers a new task fetch so the labels follow the new stage.
 */
package com.beltarix.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltarix.android.R;
import com.beltarix.android.api.iou.UrgeRepayTaskResponse;
import com.beltarix.android.callback.IouManager;
import com.beltarix.android.event.iou.UrgeRepayEvent;
import com.beltarix.android.event.iou.UrgeRepayTaskEvent;
import com.beltarix.android.util.DateUtil;
import com.beltarix.android.util.TitleBar;
import com.beltarix.android.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class UrgeRepayActivity extends BaseBeltaRixActivity {

    /**
     * Null until the first successful UrgeRepayTaskEvent. Only updateStages reads it.
     */
    private UrgeRepayTaskResponse taskResponse;

    private String appNotifyTime;
    private String smsNotifyTime;
    private String phoneNotifyTime;

    private ImageView urgeButton;
    private TextView appNotifyLabel;
    private TextView smsNotifyLabel;
    private TextView phoneNotifyLabel;

    /**
     * Starts true, so the button works before any task arrives. updateStages sets it to false for
     * status 0 and true for status 1, and leaves other statuses unchanged.
     */
    private boolean canUrge = true;
    private long iouId;

    private void initViews() {
        TitleBar title = new TitleBar(this, this);
        title.setTitle(getResources().getString(R.string.repay_urge));
        urgeButton = (ImageView) findViewById(R.id.urge_button);
        appNotifyLabel = (TextView) findViewById(R.id.urge_notify_app);
        smsNotifyLabel = (TextView) findViewById(R.id.urge_notify_sms);
        phoneNotifyLabel = (TextView) findViewById(R.id.urge_notify_phone);

        urgeButton.setOnClickListener(this);
    }

    /**
     * All three times are reformatted on every call. The labels change only for stages 100, 200,
     * 300, 400 and 500; any other stage leaves their text and colours as they were.
     */
    private void updateStages() {
        int status = taskResponse.getStatus();
        int stage = taskResponse.getCurrentStage();
        appNotifyTime = DateUtil.formatMillis(taskResponse.getAppNotifyTime(), "MM-dd HH:mm");
        phoneNotifyTime = DateUtil.formatMillis(taskResponse.getPhoneNotifyTime(), "MM-dd HH:mm");
        smsNotifyTime = DateUtil.formatMillis(taskResponse.getSmsNotifyTime(), "MM-dd HH:mm");
        if (status == 0) {
            canUrge = false;
        } else if (status == 1) {
            canUrge = true;
        }
        // Channels move from pending to done wording one at a time, app first and then SMS. At
        // stage 400, for example, app gets the finished colour and SMS the executed colour, both
        // with done text, while phone keeps its pending text.
        if (stage == 100) {
            appNotifyLabel.setTextColor(getResources().getColor(R.color.urge_repay_notify_not_executed));
            phoneNotifyLabel.setTextColor(getResources().getColor(R.color.urge_repay_notify_not_executed));
            smsNotifyLabel.setTextColor(getResources().getColor(R.color.urge_repay_notify_not_executed));
            appNotifyLabel.setText(appNotifyTime + " 将为您app催债");
            smsNotifyLabel.setText(smsNotifyTime + " 将为您短信催债");
            phoneNotifyLabel.setText(phoneNotifyTime +  " 将为您电话催债");
        } else if (stage == 200 || stage == 300) {
            appNotifyLabel.setTextColor(getResources().getColor(R.color.urge_repay_notify_executed));
            phoneNotifyLabel.setTextColor(getResources().getColor(R.color.urge_repay_notify_not_executed));
            smsNotifyLabel.setTextColor(getResources().getColor(R.color.urge_repay_notify_not_executed));
            appNotifyLabel.setText(appNotifyTime + " 完成app催债");
            smsNotifyLabel.setText(smsNotifyTime + " 将为您短信催债");
            phoneNotifyLabel.setText(phoneNotifyTime +  " 将为您电话催债");
        } else if (stage == 400) {
            appNotifyLabel.setTextColor(getResources().getColor(R.color.urge_repay_notify_finished));
            phoneNotifyLabel.setTextColor(getResources().getColor(R.color.urge_repay_notify_not_executed));
            smsNotifyLabel.setTextColor(getResources().getColor(R.color.urge_repay_notify_executed));
            appNotifyLabel.setText(appNotifyTime + " 完成app催债");
            smsNotifyLabel.setText(smsNotifyTime + " 完成短信催债");
            // Even at stage 500 the phone text keeps its pending wording; only its colour changes
            // to executed.
            phoneNotifyLabel.setText(phoneNotifyTime + " 将为您电话催债");
        } else if (stage == 500) {
            appNotifyLabel.setTextColor(getResources().getColor(R.color.urge_repay_notify_finished));
            phoneNotifyLabel.setTextColor(getResources().getColor(R.color.urge_repay_notify_executed));
            smsNotifyLabel.setTextColor(getResources().getColor(R.color.urge_repay_notify_finished));
            appNotifyLabel.setText(appNotifyTime + " 完成app催债");
            smsNotifyLabel.setText(smsNotifyTime + " 完成短信催债");
            phoneNotifyLabel.setText(phoneNotifyTime + " 将为您电话催债");
        }
    }

    @Override
    public void finish() {
        // Always reports RESULT_CANCELED to the caller, whatever happened on this screen.
        setResult(RESULT_CANCELED);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_back_iv:
                finish();
                break;
            case R.id.urge_button:
                // When canUrge is false, only a toast is shown and no request is sent.
                if (canUrge) {
                    IouManager.getInstance().urgeRepay(iouId);
                } else {
                    ToastUtil.showToast(this, getResources().getString(R.string.cannot_be_urged));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing "id" extra leaves iouId at 0.
        iouId = intent.getLongExtra("id", 0L);
        setContentView(R.layout.activity_urge_repay_layout);
        initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(UrgeRepayEvent event) {
        // A successful urge is not applied locally. The task is fetched again, and updateStages
        // redraws from the reply.
        if (event.code == 0) {
            IouManager.getInstance().getUrgeRepayTask(iouId);
        } else {
            ToastUtil.showToast(this, event.message);
        }
    }

    public void onEventMainThread(UrgeRepayTaskEvent event) {
        if (event.code == 0) {
            taskResponse = event.getUrgeRepayTaskResponse();
            updateStages();
        } else {
            // On failure the labels get fixed denial texts, and canUrge keeps its previous value.
            appNotifyLabel.setText(getResources().getString(R.string.deny_urge_repay));
            smsNotifyLabel.setText(getResources().getString(R.string.deny_send_sms));
            phoneNotifyLabel.setText(getResources().getString(R.string.deny_make_phone));
            ToastUtil.showToast(this, event.message);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This first fetch is issued after onCreate has registered the activity with EventBus, so
        // the reply has a subscriber.
        IouManager.getInstance().getUrgeRepayTask(iouId);
    }
}
