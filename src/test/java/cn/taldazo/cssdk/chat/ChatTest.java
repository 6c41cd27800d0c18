package cn.taldazo.cssdk.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import cn.taldazo.cssdk.activity.TaldaZoChatActivity;
import cn.taldazo.cssdk.activity.TaldaZoContactUsActivity;
import cn.taldazo.cssdk.activity.TaldazoWebViewActivity;
import cn.taldazo.cssdk.adapter.ChatMessageAdapter;
import cn.taldazo.cssdk.customer.PageType;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.customer.TaldaZoLink;
import cn.taldazo.cssdk.customer.TaldaZoPage;
import cn.taldazo.cssdk.customer.attachment.UrlCardAttachment;
import cn.taldazo.cssdk.event.chat.ChatSubmitEvent;
import cn.taldazo.cssdk.model.ChatModel;
import cn.taldazo.cssdk.model.ChatURLModel;
import cn.taldazo.cssdk.record.VoiceRecorder;
import cn.taldazo.cssdk.utils.CallDialogUtils;
import cn.taldazo.cssdk.utils.DeviceUtils;
import cn.taldazo.cssdk.utils.ImagePopupUtils;
import de.greenrobot.event.EventBus;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat screen against the stub server: history and older pages, sending text, choices,
 * suggestions, pictures and voice, resending, the row actions, the rating card, the unread badge
 * and the card's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static StubServer server;
    private static int device;

    /** Counts the send results the SDK posts. */
    public static class Submits {
        int count;
        int failed;

        public void onEventMainThread(ChatSubmitEvent event) {
            count++;
            failed += event.code != 0 ? 1 : 0;
        }
    }

    private final Submits submits = new Submits();

    /** The host's media store: it scans the camera's file and knows the file a gallery pick names. */
    public static class HostMedia extends ContentProvider {
        static String picked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picked});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        server.pointSettings();
    }

    @Before
    public void freshDevice() {
        // each test talks from its own device, so it has a chat of its own on the server
        DeviceUtils.deviceId = "chat-test-" + (++device);
        TaldaZoChatActivity.isLoadingMore = false;
        TaldaZoChatActivity.isResubmitting = false;
        TaldaZoChatActivity.lastChatTime = -1;
        EventBus.getDefault().register(submits);
        Robolectric.setupContentProvider(HostMedia.class, MediaStore.AUTHORITY);
    }

    @org.junit.After
    public void stopCounting() {
        EventBus.getDefault().unregister(submits);
        ImagePopupUtils.dismissPopup();
        CallDialogUtils.dismissCallDialog();
        server.pointSettings();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.call());
    }

    private static int id(Context c, String name) {
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }

    private static View view(Activity a, String name) {
        return a.findViewById(id(a, name));
    }

    private static ListView list(Activity a) {
        return (ListView) view(a, "taldazo_listview_chat");
    }

    private static ChatMessageAdapter adapter(Activity a) {
        return (ChatMessageAdapter) ((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter();
    }

    private static List<ChatModel> rows(Activity a) {
        return adapter(a).getList();
    }

    /** The row view the adapter binds for a message. */
    private static View row(Activity a, ChatModel model) {
        return adapter(a).getView(rows(a).indexOf(model), null, list(a));
    }

    /** Screens opened by a test, closed after it so that they stop taking later tests' events. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened =
            new java.util.ArrayList<org.robolectric.android.controller.ActivityController<?>>();

    @org.junit.After
    public void closeScreens() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened)
            controller.pause().stop().destroy();
        opened.clear();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static Activity openChat(Intent intent) throws Exception {
        final Activity chat = open(TaldaZoChatActivity.class, intent);
        await(() -> rows(chat).size() > 0);
        return chat;
    }

    private static Activity openChat() throws Exception {
        return openChat(new Intent(RuntimeEnvironment.getApplication(), TaldaZoChatActivity.class));
    }

    private void send(Activity chat, String text) throws Exception {
        final int before = submits.count;
        ((EditText) view(chat, "taldazo_edittext_chat")).setText(text);
        view(chat, "taldazo_button_chat_text_submit").performClick();
        await(() -> submits.count > before);
    }

    /** Lets the screen's 60-second poll run and waits for a service row that matches. */
    private static ChatModel pollFor(final Activity chat, final String content) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await(() -> find(chat, content, 2) != null);
        return find(chat, content, 2);
    }

    /** The newest row from that side (1 the user, 2 the service) whose content holds the text. */
    private static ChatModel find(Activity chat, String content, int fromUser) {
        List<ChatModel> rows = rows(chat);
        for (int i = rows.size() - 1; i >= 0; i--) {
            ChatModel m = rows.get(i);
            if (m.fromUser == fromUser && m.chatContent != null && m.chatContent.contains(content)) {
                return m;
            }
        }
        return null;
    }

    private static ChatModel last(Activity chat) {
        return rows(chat).get(rows(chat).size() - 1);
    }

    private static byte[] picture() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static void write(String path, byte[] bytes) throws Exception {
        new File(path).getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(path);
        out.write(bytes);
        out.close();
    }

    private static int fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = connection.getInputStream();
        int size = 0;
        while (in.read() >= 0) {
            size++;
        }
        in.close();
        return size;
    }

    /** The newest row of that type in a chat. */
    private static ChatModel newest(Activity chat, int chatType) {
        for (int i = rows(chat).size() - 1; i >= 0; i--) {
            if (rows(chat).get(i).chatType == chatType) {
                return rows(chat).get(i);
            }
        }
        throw new AssertionError("no row of type " + chatType);
    }

    @Test
    public void historyShowsTheNewestPageAndPullingDownLoadsOlderOnes() throws Exception {
        Activity first = openChat();
        for (int i = 0; i < 12; i++) {
            send(first, "第" + i + "条");
        }
        first.finish();

        // 25 messages: the welcome, 12 texts and 12 replies
        Activity chat = openChat();
        assertEquals(20, rows(chat).size());
        ListView listView = list(chat);
        listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 600; y += 60) {
            listView.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        await(() -> rows(chat).size() == 25);
        assertEquals(2, rows(chat).get(0).fromUser);
        assertTrue(rows(chat).get(0).createTime < rows(chat).get(5).createTime);
    }

    @Test
    public void sentTextBringsTheRobotsSuggestionsAndTappingOneAsksIt() throws Exception {
        Activity chat = openChat();
        send(chat, "利息");
        assertEquals("利息", last(chat).chatContent);
        assertTrue(last(chat).isSubmitSuccess);

        ChatModel answer = pollFor(chat, "本金");
        // the poll brings the answer, not the text a second time
        int texts = 0;
        for (ChatModel m : rows(chat)) {
            texts += m.fromUser == 1 && "利息".equals(m.chatContent) ? 1 : 0;
        }
        assertEquals(1, texts);
        assertEquals("利息怎么计算？", answer.faqList.get(0).question);
        LinearLayout suggestions = (LinearLayout) row(chat, answer).findViewById(id(chat, "taldazo_linearlayout_chat_item_faq"));
        final int before = submits.count;
        suggestions.getChildAt(0).findViewById(id(chat, "taldazo_linearlayout_chat_item_faq_receive_content")).performClick();
        assertEquals("利息怎么计算？", last(chat).chatContent);
        assertEquals(1, last(chat).fromUser);
        await(() -> submits.count > before);
        assertEquals(0, submits.failed);
    }

    @Test
    public void quickChoiceIsSentAndAnswered() throws Exception {
        Activity chat = openChat();
        send(chat, "你好");
        ChatModel answer = pollFor(chat, "没有找到");
        row(chat, answer).findViewById(id(chat, "taldazo_button_chat_item_transfer")).performClick();

        ChatModel reply = pollFor(chat, "人工客服工作时间");
        ChatModel choice = rows(chat).get(rows(chat).indexOf(reply) - 1);
        assertEquals(10, choice.chatType);
        assertEquals("转人工客服", choice.chatContent);
    }

    @Test
    public void cameraPictureIsSentShownAndOpensTheViewer() throws Exception {
        Activity chat = openChat();
        view(chat, "taldazo_imageview_type_camera").performClick();
        Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // the host plays the camera: the photo lands in the file the screen made for it
        write(TaldaZoChatActivity.imagePath, picture());
        final int before = submits.count;
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null);

        ChatModel local = last(chat);
        assertEquals(2, local.chatType);
        assertNotNull(local.bitmap);
        row(chat, local).findViewById(id(chat, "taldazo_imageview_chat_item_image")).performClick();
        assertTrue(ImagePopupUtils.popupWindow.isShowing());
        await(() -> submits.count > before);

        // reopened, the chat loads the picture the server keeps and serves
        ChatModel sent = newest(openChat(), 2);
        assertTrue(fetch(sent.chatContent) > 0);
    }

    @Test
    public void galleryPictureIsSent() throws Exception {
        Activity chat = openChat();
        String path = new File(chat.getCacheDir(), "gallery.png").getAbsolutePath();
        write(path, picture());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        HostMedia.picked = path;

        view(chat, "taldazo_imageview_type_pic").performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        final int before = submits.count;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(2, last(chat).chatType);
        await(() -> submits.count > before);

        assertEquals("64,48", newest(openChat(), 2).attr);
    }

    @Test
    public void heldVoiceClipIsSentAndPlays() throws Exception {
        Activity chat = openChat();
        view(chat, "taldazo_imageviewbutton_chat_voice").performClick();
        View talk = view(chat, "taldazo_button_chat_voice_submit");
        assertEquals(View.VISIBLE, talk.getVisibility());
        long t = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the host plays the microphone: the clip lands where the recorder writes
        write(VoiceRecorder.getVoicePath(VoiceRecorder.fileName), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        final int before = submits.count;
        talk.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(4, last(chat).chatType);
        assertEquals("3", last(chat).chatContent);
        await(() -> submits.count > before);

        Activity reopened = openChat();
        ChatModel clip = newest(reopened, 4);
        assertEquals("3", clip.attr);
        assertTrue(fetch(clip.chatContent) > 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.chatContent), new ShadowMediaPlayer.MediaInfo(3000, 0));
        row(reopened, clip).findViewById(id(chat, "taldazo_linearlayout_chat_item_voice")).performClick();
        final MediaPlayer player = ChatMessageAdapter.voicePlayer.mediaPlayer;
        await(() -> player.isPlaying());
    }

    @Test
    public void failedTextIsMarkedAndResentFromItsMark() throws Exception {
        Activity chat = openChat();
        // the server is out of reach for this send
        System.setProperty("taldazo.api.url", server.sdkUrl() + "unreachable/");
        send(chat, "在吗");
        ChatModel failed = last(chat);
        assertFalse(failed.isSubmitSuccess);
        View mark = row(chat, failed).findViewById(id(chat, "taldazo_textview_chat_item_status"));
        assertEquals(View.VISIBLE, mark.getVisibility());

        server.pointSettings();
        final int before = submits.count;
        mark.performClick();
        await(() -> submits.count > before);
        assertTrue(failed.isSubmitSuccess);
        assertEquals(View.GONE, row(chat, failed).findViewById(id(chat, "taldazo_textview_chat_item_status")).getVisibility());
        assertEquals("在吗", sentText(chat));
    }

    /** The newest text of the user's the server keeps, read back through a reopened chat. */
    private static String sentText(Activity chat) throws Exception {
        Activity reopened = openChat();
        for (int i = rows(reopened).size() - 1; i >= 0; i--) {
            ChatModel m = rows(reopened).get(i);
            if (m.fromUser == 1 && m.chatType == 1) {
                return m.chatContent;
            }
        }
        return null;
    }

    @Test
    public void phoneInARowOpensTheCallDialogAndLongPressCopies() throws Exception {
        Activity chat = openChat();
        send(chat, "你好");
        ChatModel answer = pollFor(chat, "4000000000");
        TextView content = (TextView) row(chat, answer).findViewById(id(chat, "taldazo_textview_chat_item_content"));

        content.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(answer.chatContent, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        content.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView number = (TextView) dialog.findViewById(id(chat, "taldazo_textview_dialog_call_num"));
        assertEquals("4000000000", number.getText().toString());
    }

    @Test
    public void ratingCardSubmitsTheLevelAndReason() throws Exception {
        Activity chat = openChat();
        send(chat, "我要评价");
        ChatModel card = pollFor(chat, "评价");
        assertEquals(5, card.chatType);
        View rating = row(chat, card);
        EditText reason = (EditText) rating.findViewById(id(chat, "taldazo_edittext_chat_comment_reason"));
        assertEquals(View.GONE, reason.getVisibility());
        rating.findViewById(id(chat, "taldazo_linearlayout_chat_comment_star4")).performClick();
        assertEquals(View.VISIBLE, reason.getVisibility());
        reason.setText("回复太慢");
        rating.findViewById(id(chat, "taldazo_button_chat_comment_submit")).performClick();

        await(() -> !server.feedback().isEmpty() && server.feedback().get(server.feedback().size() - 1)
                .get("reason").equals("回复太慢"));
        Map<String, Object> feedback = server.feedback().get(server.feedback().size() - 1);
        assertEquals(2.0, ((Number) feedback.get("score")).doubleValue(), 0);
        assertEquals(card.id, ((Number) feedback.get("chatId")).longValue());
    }

    @Test
    public void contactPageShowsTheMessagesCameAfterTheChatWasLeft() throws Exception {
        Activity chat = openChat();
        send(chat, "利息");
        chat.finish();

        TaldaZoPage chatPage = new TaldaZoPage(PageType.CHAT);
        java.util.ArrayList<TaldaZoLink> links = new java.util.ArrayList<TaldaZoLink>();
        links.add(new TaldaZoLink("在线客服", chatPage));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaldaZoContactUsActivity.class);
        intent.putExtra("links", links);
        final Activity contact = open(TaldaZoContactUsActivity.class, intent);
        final TextView badge = (TextView) view(contact, "taldazo_textview_contact_one_red_cnt");
        await(() -> badge.getVisibility() == View.VISIBLE && badge.getText().length() > 0);
        // only the robot's answer to the text came after the messages the chat showed
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void chatOpenedWithACardSendsItFirstAndTheCardOpensItsPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChatURLModel card = new ChatURLModel();
        card.title = "借款人须知";
        card.content = "借款前请先阅读";
        card.url = server.appUrl().replace("api/", "pages/aboutBorrower");
        TaldaZoPage page = new TaldaZoPage(PageType.CHAT);
        page.setTaldaZoAttachment(new UrlCardAttachment(card));
        TaldaZo.getInstance(host).showPage(host, page, null);

        Activity chat = openChat(shadowOf(host).getNextStartedActivity());
        ChatModel sent = find(chat, "借款人须知", 1);
        assertEquals(7, sent.chatType);
        View cardRow = row(chat, sent);
        assertEquals("借款前请先阅读", ((TextView) cardRow.findViewById(id(chat, "taldazo_textview_chat_item_card_content"))).getText().toString());
        cardRow.findViewById(id(chat, "taldazo_linearlayout_chat_item_card")).performClick();

        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(TaldazoWebViewActivity.class.getName(), open.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(TaldazoWebViewActivity.class, open).setup().get();
        WebView webView = (WebView) view(web, "taldazo_webview_content");
        assertEquals(card.url, shadowOf(webView).getLastLoadedUrl());
        view(web, "taldazo_imageview_webview_back").performClick();
        assertTrue(web.isFinishing());
    }
}
