package cn.taldazo.cssdk.adapter;

import android.view.View;

/**
 * Plays a voice row's clip (a local file or the server's URL) with the chat's player.
 */
class VoicePlayClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final String source;

	VoicePlayClickListener(ChatMessageAdapter adapter, String source) {
		this.adapter = adapter;
		this.source = source;
	}

	@Override
	public void onClick(View v) {
		ChatMessageAdapter.voicePlayer.loadAudio(source);
	}
}
