/*
 * Runs the customer-service chat screen. Views are looked up by resource name in the host package
 * given by TaldaZo.getAppName(). onCreate picks push or polling mode, binds a push token, reads
 * the "links" and "url" extras, then registers for EventBus and the chat broadcast. onPostCreate
 * either sends session info or asks ChatManager for history. EventBus callbacks then merge history
 * pages into the adapter list, mark send results, and, in polling mode or after push setup fails,
 * schedule the next poll on pollHandler every 60 seconds. The public static fields hold state that
 * outlives one instance.
 */
package cn.taldazo.cssdk.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.MediaColumns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldazo.cssdk.SdkConfig;
import cn.taldazo.cssdk.adapter.ChatMessageAdapter;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.customer.TaldaZoLink;
import cn.taldazo.cssdk.event.chat.ChatHistoryEvent;
import cn.taldazo.cssdk.event.chat.ChatSubmitEvent;
import cn.taldazo.cssdk.event.chat.ChatUnreadCntEvent;
import de.greenrobot.event.EventBus;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import cn.taldazo.cssdk.manager.AccountManager;
import cn.taldazo.cssdk.manager.ChatManager;
import cn.taldazo.cssdk.model.ChatModel;
import cn.taldazo.cssdk.model.ChatURLModel;
import cn.taldazo.cssdk.record.VoiceRecorder;
import cn.taldazo.cssdk.utils.AppUtils;
import cn.taldazo.cssdk.utils.BitmapUtils;
import cn.taldazo.cssdk.utils.JpushTokenUtils;
import cn.taldazo.cssdk.utils.TitleBar;
import cn.taldazo.cssdk.view.DropdownListView;
import cn.taldazo.cssdk.view.OnHeadRefreshListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own OnHeadRefreshListener, so pulling down at the top of the list loads
 * older history. It is also passed to TitleBar as the second argument.
 */
public class TaldaZoChatActivity extends TaldaZoBaseActivity implements View.OnClickListener,OnHeadRefreshListener{
	//消息变更时间
	public static long lastChatTime = -1;
	/**
	 * When true, the next ChatSubmitEvent updates the row at resubmitPosition instead of the last
	 * row; that handler then resets both fields to false and -1. This class only reads and resets
	 * them.
	 */
	public static boolean isResubmitting = false;
	/**
	 * Index into the adapter list; -1 means no resend is pending.
	 */
	public static int resubmitPosition = -1;
	DropdownListView chatListView;
	LinearLayout submitTypeLayout;
	ChatMessageAdapter chatAdapter;
	EditText chatEditText;
	Button textSubmitButton;
	Button voiceSubmitButton;
	private ImageView picTypeView;
	private ImageView cameraTypeView;
	ImageButton voiceButton;
	private ImageButton typeShowButton;
	private View touchView;
	String sessionId;
	private List<String> pendingList = new ArrayList<String>();
	//图片地址
	public static String imagePath;
	//加载历史记录最早时间
	private long firstChatTime = 0;
	/**
	 * Stays true until the first non-empty history page arrives. While true, a ChatSubmitEvent in
	 * url mode triggers the first history request, and the first page scrolls to the bottom and
	 * seeds lastChatTime.
	 */
	private boolean isFirstLoad = true;
	//录音控件
	private VoiceRecorder voiceRecorder = null;
	//轮询间隔60s
	private final int timeoutSeconds = 60;
	//是否正在加载中
	public static boolean isLoadingMore = false;
	//聊天广播接收
	private ChatTimeoutReceiver chatReceiver;
	//初始化链接
	private ArrayList<TaldaZoLink> links;
	//初始化会话URL
	private ChatURLModel chatUrl;
	//加载消息模式：1:极光推送 0：轮询
	private int pushMode = 0;
	//极光注册失败重试次数
	private int jpushRetryCount = 0;
	//是否已经重试超过= 3次
	private boolean jpushFailed = false;


	//注册广播监听接收
	private void registerChatReceiver(){
		// Listens for the custom "android.intent.action.TaldaZoChat" action. onDestroy unregisters
		// this receiver, so it is registered exactly once per onCreate.
		chatReceiver = new ChatTimeoutReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.TaldaZoChat");
		registerReceiver(chatReceiver, filter);
	}

	//初始化View
	private void initViews() {
		//标题栏
		TitleBar titleBar = new TitleBar(this, this);
		// Resources are looked up by name in the package given by TaldaZo.getAppName();
		// getIdentifier returns 0 when no match is found.
		int titleID = getResources().getIdentifier("taldazo_title_chat",
				"string", TaldaZo.getAppName());
		// If the string is missing, titleID is 0 and getString throws Resources.NotFoundException.
		titleBar.setTitle(getResources().getString(titleID));
		titleBar.backButton.setOnClickListener(new ChatCloseListener(this));

		int chatListViewID = getResources().getIdentifier(
                "taldazo_listview_chat", "id", TaldaZo.getAppName());
		chatListView = (DropdownListView) findViewById(chatListViewID);

		int typeShowButtonID = getResources().getIdentifier(
                "taldazo_imagebutton_chat_type_show", "id",
				TaldaZo.getAppName());
		typeShowButton = (ImageButton) findViewById(typeShowButtonID);
		
		int submitTypeLayoutID = getResources().getIdentifier(
                "taldazo_linearlayout_chat_submit_type", "id",
				TaldaZo.getAppName());
		submitTypeLayout = (LinearLayout) findViewById(submitTypeLayoutID);

		int chatEditTextID = getResources().getIdentifier(
                "taldazo_edittext_chat", "id",
				TaldaZo.getAppName());
		chatEditText = (EditText) findViewById(chatEditTextID);

		int textSubmitButtonID = getResources().getIdentifier(
                "taldazo_button_chat_text_submit", "id",
				TaldaZo.getAppName());
		textSubmitButton = (Button) findViewById(textSubmitButtonID);

		int voiceButtonID = getResources().getIdentifier(
                "taldazo_imageviewbutton_chat_voice", "id",
				TaldaZo.getAppName());
		voiceButton = (ImageButton) findViewById(voiceButtonID);

		int voiceSubmitButtonID = getResources().getIdentifier(
                "taldazo_button_chat_voice_submit", "id",
				TaldaZo.getAppName());
		voiceSubmitButton = (Button) findViewById(voiceSubmitButtonID);

		int picTypeViewID = getResources().getIdentifier(
                "taldazo_imageview_type_pic", "id",
				TaldaZo.getAppName());
		int cameraTypeViewID = getResources().getIdentifier(
                "taldazo_imageview_type_camera", "id",
				TaldaZo.getAppName());

		picTypeView = (ImageView) findViewById(picTypeViewID);
		cameraTypeView = (ImageView) findViewById(cameraTypeViewID);

		int touchViewID = getResources().getIdentifier("taldazo_view_chat",
                "id", TaldaZo.getAppName());
		touchView = findViewById(touchViewID);

		// The adapter keeps a reference to the list view. Registering the head listener makes
		// pull-to-refresh call onHeadRefresh.
		chatAdapter = new ChatMessageAdapter(this);
		chatAdapter.setListView(chatListView);
		chatListView.setAdapter(chatAdapter);
		chatListView.setOnRefreshListenerHead(this);

		typeShowButton.setOnClickListener(new ToggleInputPanelClickListener(this));
		voiceButton.setOnClickListener(new VoiceInputModeClickListener(this));
		chatEditText.setOnFocusChangeListener(new InputFocusChangeListener(this));

		int recordRemindLayoutId = getResources().getIdentifier(
                "taldazo_chat_record_remind", "id", TaldaZo.getAppName());
		int recordRemindImageId = getResources().getIdentifier(
                "taldazo_imageview_chat_record_remind", "id",
				TaldaZo.getAppName());
		int recordCancelId = getResources().getIdentifier(
                "taldazo_imageview_chat_record_cancel", "id",
				TaldaZo.getAppName());
		int recordCountId = getResources().getIdentifier(
                "taldazo_imageview_chat_record_count", "id",
				TaldaZo.getAppName());
		int recordTextId = getResources().getIdentifier(
                "taldazo_textview_chat_record_remind", "id",
				TaldaZo.getAppName());

		LinearLayout recordRemindLayout = (LinearLayout) findViewById(recordRemindLayoutId);
		ImageView recordRemindImage = (ImageView) findViewById(recordRemindImageId);
		ImageView recordCancelView = (ImageView) findViewById(recordCancelId);
		ImageView recordCountView = (ImageView) findViewById(recordCountId);

		TextView recordRemindText = (TextView) findViewById(recordTextId);
		// The array order is layout, remind image, remind text, cancel, count, which is not the
		// lookup order. Keep this order when editing, because the array is handed to VoiceRecorder
		// as it is.
		View[] views = {recordRemindLayout, recordRemindImage, recordRemindText,
				recordCancelView, recordCountView};
		voiceRecorder = new VoiceRecorder(this, views, new VoiceRecordCallback(this));
		// The recorder is both bound to the button and set as its touch listener, so press and
		// release on the voice button are handled inside VoiceRecorder.
		voiceRecorder.bindSubmitButton(voiceSubmitButton);
		voiceSubmitButton.setOnTouchListener(voiceRecorder);
		textSubmitButton.setOnClickListener(new SendTextClickListener(this));
		chatEditText.addTextChangedListener(new ChatTextWatcher(this));
		picTypeView.setOnClickListener(new PicTypeClickListener(this));
		cameraTypeView.setOnClickListener(new ChatCameraListener(this));
		bindTouchListener();
	}

	/**
	 * 拍照取得的图片存储路径
	 */
	final String createTempImageFile() {
		// mkdirs creates any missing parents under SdkConfig.rootPath, and its result is ignored.
		File file = new File(SdkConfig.rootPath + "/temp/image/");
		if (!file.exists()) {
			file.mkdirs();
		}

		// The millisecond timestamp makes the name unique per capture, giving a name of the form
		// temp.<millis>.jpg.
		String fileName = "temp." + System.currentTimeMillis() + ".jpg";

		File mCurrentPhotoFile = new File(file, fileName);

		if (!mCurrentPhotoFile.exists()) {
			// If createNewFile throws, the stack trace is printed and the path is still returned.
			try {
				mCurrentPhotoFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return mCurrentPhotoFile.getAbsolutePath();
	}
	
	//加载页面点击
	public void bindTouchListener(){
		// Each call replaces any touch listener already set on touchView.
		touchView.setOnTouchListener(new ChatTouchListener(this));
	}

	@Override
	public void onClick(View v) {}

	@Override
	public void onHeadRefresh() {
		// firstChatTime is 0 until a history page has loaded, so there is no earliest time to page
		// back from and the spinner is closed at once. Otherwise the request carries the earliest
		// shown createTime, and the ChatHistoryEvent handler prepends the result while
		// isLoadingMore is false.
		if(firstChatTime != 0){
			ChatManager.getInstance().requestHistory(0, firstChatTime);
		}else{
			chatListView.onRefreshComplete();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The send-type panel is hidden on every result, including a cancelled one.
		submitTypeLayout.setVisibility(View.GONE);
		// Code 1 reads the file at the static imagePath, which must be set before the capture
		// starts; the returned Intent is not read.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// The image is decoded sampled within 360 by 360, then a compressed copy is uploaded.
			// The local row keeps the sampled bitmap for display.
			Bitmap tempBitmap = BitmapUtils.decodeSampledBitmap(imagePath, 360, 360);
			Bitmap uploadImage = BitmapUtils.compressBitmap(tempBitmap);
			ChatManager.getInstance().uploadImage(uploadImage, imagePath);
			// A local placeholder row is shown at once, using the same chatType 2 that is passed
			// to sendImageMessage.
			ChatModel model = new ChatModel();
			model.id = System.currentTimeMillis();
			model.isLocal = true;
			model.bitmap = tempBitmap;
			model.chatContent = imagePath;
			model.chatType = 2;
			model.fromUser = 1;
			model.createTime = new Date().getTime();
			chatAdapter.getList().add(model);
			chatAdapter.notifyDataSetChanged();
			// Scrolls to the row just appended.
			chatListView.setSelection(chatAdapter.getList().size()-1);
			// The size is sent as "width,height"; for example, a 360 by 270 bitmap gives
			// "360,270".
			String imageSizeString = tempBitmap.getWidth() + "," + tempBitmap.getHeight();
			// fromView and context are whatever a new ChatModel holds, since this code never sets
			// them.
			ChatManager.getInstance().sendImageMessage(2, "", model.fromView, model.context,
					imagePath, imageSizeString);
		}else if(requestCode == 2 && resultCode == RESULT_OK && data != null){
			// Code 2 resolves the picked content Uri to a file path through the MediaColumns.DATA
			// column of the first row. The path overwrites the static imagePath.
			Uri selectedImageUri = data.getData();
			String[] filePathColumn = {
					MediaColumns.DATA
			};
			Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null,
					null, null);
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			imagePath = cursor.getString(columnIndex);
			cursor.close();
			Bitmap tempBitmap = BitmapUtils.decodeSampledBitmap(imagePath, 360, 360);
			Bitmap uploadImage = BitmapUtils.compressBitmap(tempBitmap);
			ChatManager.getInstance().uploadImage(uploadImage, imagePath);
			ChatModel model = new ChatModel();
			model.id = System.currentTimeMillis();
			model.isLocal = true;
			model.bitmap = tempBitmap;
			model.chatContent = imagePath;
			model.chatType = 2;
			model.fromUser = 1;
			model.createTime = new Date().getTime();
			chatAdapter.getList().add(model);
			chatAdapter.notifyDataSetChanged();
			chatListView.setSelection(chatAdapter.getList().size()-1);
			String imageSizeString = tempBitmap.getWidth() + "," + tempBitmap.getHeight();
			ChatManager.getInstance().sendImageMessage(2, "", model.fromView, model.context,
					imagePath, imageSizeString);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取聊天方式
		AccountManager.getInstance();
		// Per the field comment, 1 selects push mode and any other value selects polling.
		pushMode = AccountManager.getJpush();
		if(1 == pushMode){
			// 绑定Token
			String appJpushToken = TaldaZo.getInstance(this).getJpushId();

			if("".equals(appJpushToken)){//不存在则生成
				// At most three fetch attempts are made while the token is empty. For example,
				// results "", "", then a token give three calls, after which jpushRetryCount is 3.
				while("".equals(appJpushToken) && jpushRetryCount != 3){
					appJpushToken = JpushTokenUtils.getJpushToken(this);
					jpushRetryCount ++;
				}

				if("".equals(appJpushToken)){ //重试后依然无 --> 走轮询
					// This flag makes the history callback fall back to polling.
					jpushFailed = true;
				} else {
					AccountManager.getInstance().bindPushToken(appJpushToken);
				}
			} else{
				AccountManager.getInstance().bindPushToken(appJpushToken);
			}
		}

		// Each extra is null when absent. A null chatUrl makes onPostCreate request history
		// instead of sending session info.
		links = (ArrayList<TaldaZoLink>) getIntent().getSerializableExtra("links");
		chatUrl = (ChatURLModel) getIntent().getSerializableExtra("url");
		int layoutID = getResources().getIdentifier("taldazo_activity_chat",
				"layout", TaldaZo.getAppName());
		// The layout must be set before initViews, because initViews calls findViewById.
		setContentView(layoutID);
		initViews();

		// EventBus
		EventBus.getDefault().register(this);

		// sessionId is later passed to sendSessionInfo in onPostCreate.
		sessionId = AppUtils.getSessionId(this);
		//注册广播
		registerChatReceiver();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Teardown unregisters EventBus and the receiver, releases the recorder and the adapter's
		// static voicePlayer, and removes pending what=1 messages so no poll fires after destroy.
		super.onDestroy();


			// EventBus
		EventBus.getDefault().unregister(this);


		// 释放录音控件占用的资源
		if(voiceRecorder != null){
			voiceRecorder.release();
		}
		
		//释放广播对象
		unregisterReceiver(chatReceiver);
		//释放语音播放对象
		ChatMessageAdapter.voicePlayer.release();
		//线程
		pollHandler.removeMessages(1);
	}

	/**
	 * This handler and the flag beside it are only reset in the history callback. pollHandler
	 * receives the what=1 poll messages scheduled after each history result.
	 */
	int historyRetryCount = 0;
	boolean isLoadingHistory = false; // 是否在拉取聊天记录中
	private Handler pollHandler = new ChatHandler(this);

	/**
	 * 获取历史记录后的回调
	 */
	@SuppressWarnings("unchecked")
	public void onEventMainThread(ChatHistoryEvent event) {
		// Both values reset on every history result, whether it succeeded or failed.
		isLoadingHistory = false;
		historyRetryCount = 0;

		//拉取成功
		if(event.code == 0){
			// The code treats the page as ascending by createTime: index 0 sets firstChatTime and
			// the last index sets lastChatTime.
			List<ChatModel> chatLogList = event.chatHistoryResponse.chatLogList;
			List<ChatModel> chatList = this.chatAdapter.getList() ;

			if(chatLogList.size() > 0) {
				// New messages are appended, and the newest createTime becomes lastChatTime and is
				// saved.
				if(isLoadingMore){//加载更多
					chatList.addAll(chatLogList);
					chatAdapter.notifyDataSetChanged();

					lastChatTime = chatLogList.get(chatLogList.size() - 1).createTime;
					ChatManager.getInstance().saveLastChatTime(lastChatTime);
					//滚动条滚到最底下
					chatListView.setSelection(chatAdapter.getList().size() - 1);
				}else{ //加载历史记录
					// An older page goes in front of the current rows.
					chatList.addAll(0, chatLogList);

					chatAdapter.setList(chatList);
					chatAdapter.notifyDataSetChanged();

					// Selecting index chatLogList.size() keeps the former top row in view. For
					// example, with 20 rows shown, prepending 10 moves the former first row to
					// index 10.
					if(firstChatTime != 0 && !isFirstLoad ) { //不是第一次
						chatListView.setSelection(chatLogList.size());
					}

					if(isFirstLoad){
						//滚动条滚到最底下
						chatListView.setSelection(chatAdapter.getList().size() - 1);
						isFirstLoad = false;
						firstChatTime = chatLogList.get(0).createTime;
						lastChatTime =  chatLogList.get(chatLogList.size() -1).createTime;
					}else {
						firstChatTime = chatLogList.get(0).createTime;
					}
					// Saved after the first load has set lastChatTime from the page.
					ChatManager.getInstance().saveLastChatTime(lastChatTime);
				}
			}
		}

		//刷新完毕
		this.chatListView.onRefreshComplete();
		// Cleared after every result, so the next page defaults to the prepend path.
		isLoadingMore = false;

		// Each history result, even a failed or empty one, schedules the next poll 60 * 1000 =
		// 60000 ms later, forming a chain. In push mode with a bound token, nothing is scheduled.
		if( 0 == pushMode){//如果是轮询模式
			pollHandler.sendEmptyMessageDelayed(1, timeoutSeconds * 1000);
		} else {
			if(jpushFailed){//极光模式 重试3次不成功也开轮询

				pollHandler.sendEmptyMessageDelayed(1, timeoutSeconds * 1000);
			}
		}


	}

	/**
	 * 聊天消息发送完毕回调
	 */
	public void onEventMainThread(ChatSubmitEvent event) {	//提交回调
		//建立会话，快捷链接/组件输入
		if(null != chatUrl && isFirstLoad){
			ChatManager.getInstance().requestHistory(0,-1L);
		}else{
			List<ChatModel> chatList = null;
			//普通Text
			if(!isResubmitting){
				if(event.code != 0){//自定义code错误
					chatList = chatAdapter.getList();
					ChatModel sendFailModel  = chatList.size() != 0 ? chatList.get(chatList.size() - 1) : chatList.get(0);
					sendFailModel.isSubmitSuccess = false;
					chatAdapter.notifyDataSetChanged();

				}else{//成功
					chatList = chatAdapter.getList();
					ChatModel sendSuccessModel  = chatList.size() != 0 ? chatList.get(chatList.size() - 1) : chatList.get(0);
					sendSuccessModel.isSubmitSuccess = true;
					chatAdapter.notifyDataSetChanged();
				}
			}else{ //重发
				// For a resend, the result goes to the row at resubmitPosition, and then the
				// resend state is cleared.
				if(event.code != 0){
					chatList = chatAdapter.getList();
					ChatModel tempModel = chatList.get(resubmitPosition);
					tempModel.isSubmitSuccess = false;
					chatAdapter.notifyDataSetChanged();
				}else{
					chatList = chatAdapter.getList();
					ChatModel tempModel = chatList.get(resubmitPosition);
					tempModel.isSubmitSuccess = true;
					chatAdapter.notifyDataSetChanged();
				}
				isResubmitting = false;
				resubmitPosition = -1;
			}
		}
	}
	
	/**
	 * 未读消息数目回调
	 */
	public void onEventMainThread(ChatUnreadCntEvent event) {
		
		//拉取未读消息数成功
		if (event.code == 0) {
			int chatTotal = event.result;
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// chatUrl is serialized to JSON with Jackson. If serialization throws, chatUrlJSON stays
		// null and is still sent.
		if(null != chatUrl){
			ObjectMapper objectMapper = new ObjectMapper();
			String chatUrlJSON = null;
			try {
				chatUrlJSON = objectMapper.writeValueAsString(chatUrl);
			} catch (JsonProcessingException e) {
				e.printStackTrace();
			}
			ChatManager.getInstance().sendSessionInfo(7, chatUrlJSON, sessionId, "");
		}else {
			// Without a url, the first history page is requested directly. Its result arrives with
			// isFirstLoad still true.
			ChatManager.getInstance().requestHistory(0,-1L);
		}
	}
}
