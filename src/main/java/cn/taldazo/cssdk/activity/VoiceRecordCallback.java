/*
 * Recording callback that turns a finished voice recording into a local outgoing voice message,
 * adds it to the chat list, scrolls to it and sends it through ChatManager for the activity's
 * session.
 */
package cn.taldazo.cssdk.activity;

import cn.taldazo.cssdk.manager.ChatManager;
import cn.taldazo.cssdk.model.ChatModel;
import cn.taldazo.cssdk.record.RecordListener;
import cn.taldazo.cssdk.record.VoiceRecorder;

import java.util.Date;

class VoiceRecordCallback implements RecordListener {
	private final TaldaZoChatActivity activity;
	VoiceRecordCallback(TaldaZoChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRecordFinished(int voicetime,String runtimePath,String filePath) {
		ChatModel model = new ChatModel();
		model.isLocal = true;
		// The duration is stored as text, e.g. 7 becomes "7", and the same string is passed as the
		// last argument of the send call.
		model.chatContent = voicetime+"";
		model.chatType = 4; //talkMessage 是语音聊天消息
		model.fromUser = 1;
		model.createTime = new Date().getTime();
		// The file name is read from the static VoiceRecorder.fileName.
		model.voiceFileName = VoiceRecorder.fileName;

		// The session id is stored on the model and read back as the session argument of
		// sendVoiceMessage.
		model.fromView = activity.sessionId;

		activity.chatAdapter.getChatList().add(model);
		activity.chatAdapter.notifyDataSetChanged();
		// size()-1 selects the voice message just appended.
		activity.chatListView.setSelection(activity.chatAdapter.getChatList().size()-1);

		ChatManager.getInstance().sendVoiceMessage(4, "", model.fromView, "", model.voiceFileName,model.chatContent);
	}
}
