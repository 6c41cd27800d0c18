/*
 * Lets the user type feedback text and optional contact details and sends them through the
 * feedback agent. onCreate builds the agent and takes its default conversation before the layout
 * is set, so both exist before a click can reach onClick. A submit with non-empty content appends
 * it as a user reply and syncs the conversation. When the contact box is also filled, the contact
 * goes into the agent's user info and an update task runs on a background thread.
 */
package com.beltarix.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;
import com.beltarix.android.R;
import com.beltarix.android.util.TitleBar;
import com.beltarix.android.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户反馈页面
 * 
 */
public class FeedbackActivity extends BaseBeltaRixActivity implements View.OnClickListener {

	/**
	 * Default conversation of feedbackAgent, set in onCreate; each submit appends to this same
	 * conversation.
	 */
	private Conversation conversation;
	FeedbackAgent feedbackAgent;
	private EditText contactInput;
	private EditText contentInput;
	private Button submitButton;

	private void initViews() {
		new TitleBar(this, this).setTitle(getResources().getString(R.string.settings_feedback));
		contentInput = (EditText) findViewById(R.id.feedback_content_input);
		contactInput = (EditText) findViewById(R.id.feedback_contact_input);
		submitButton = (Button) findViewById(R.id.feedback_button);
		submitButton.setOnClickListener(this);
	}

	/**
	 * 与友盟同步对话
	 */
	private void syncConversation() {
		// The sync result goes to FeedbackSyncListener, which is handed this activity.
		conversation.sync(new FeedbackSyncListener(this));	
	}

	/**
	 * 上传用户信息<br>
	 */
	private void uploadUserInfo() {
		// Any user info and contact map the agent already holds are reused and only missing ones
		// are created, so contact entries under other keys survive and only this one key is
		// overwritten.
		UserInfo userinfo = feedbackAgent.getUserInfo();
		if (userinfo == null) {
			userinfo = new UserInfo();
		}
		Map<String, String> contactMap = userinfo.getContact();
		if (contactMap == null) {
			contactMap = new HashMap<String, String>();
		}
		contactMap.put("QQ/手机号/邮箱", contactInput.getEditableText().toString());
		userinfo.setContact(contactMap);
		// Age group and gender are set to the same fixed values on every upload, replacing what
		// the agent held.
		userinfo.setAgeGroup(1);
		userinfo.setGender("male");
		feedbackAgent.setUserInfo(userinfo);
		FeedbackUpdateTask userInfoUpdateTask = new FeedbackUpdateTask(this);
		// The update task runs off the UI thread; the thread is not kept, so nothing waits for it.
		Thread updateThread = new Thread(userInfoUpdateTask);
		updateThread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titleBar_back_img:
				finish();
				break;
			case R.id.feedback_button:
				String content = contentInput.getText().toString();
				String contact = contactInput.getText().toString();
				// Only empty content is refused with a toast; nothing is sent in that case.
				if (content == null || "".equals(content)) {
					ToastUtil.showToast(this, getResources().getString(R.string.feedback_content_null_warn));
				} else {
					conversation.addUserReply(content);
					syncConversation();
					// Contact is optional: with an empty box the reply is still synced but no user
					// info is uploaded.
					if (!TextUtils.isEmpty(contactInput.getText().toString())) {
						uploadUserInfo();
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		feedbackAgent = new FeedbackAgent(this);
		conversation = feedbackAgent.getDefaultConversation();
		setContentView(R.layout.feedback_main_fragment);
		initViews();
	}
}
