/*
 * Robolectric tests of TaldaZoChatActivity against the stub server. A new device id per test gives
 * each test its own chat on the server, and the activity's static flags are reset because they
 * outlive any one activity. Sends are counted by the Submits subscriber, so send and pick take the
 * count, act, then await a larger count. Service messages arrive through the screen's poll, which
 * pollFor drives by advancing the main looper 60 seconds. Row helpers reach the ChatMessageAdapter
 * inside the ListView's header wrapper and bind a row view on demand to click into it.
 */
package cn.taldazo.cssdk.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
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

import com.beltarix.android.UiFlow;

import org.junit.After;
import org.junit.Before;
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
import java.time.Duration;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.taldazo.cssdk.activity.TaldaZoChatActivity;
import cn.taldazo.cssdk.activity.TaldaZoContactUsActivity;
import cn.taldazo.cssdk.activity.TaldaZoFAQNewActivity;
import cn.taldazo.cssdk.activity.TaldazoWebViewActivity;
import cn.taldazo.cssdk.adapter.ChatMessageAdapter;
import cn.taldazo.cssdk.customer.PageType;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.customer.TaldaZoLink;
import cn.taldazo.cssdk.customer.TaldaZoPage;
import cn.taldazo.cssdk.customer.attachment.UrlCardAttachment;
import cn.taldazo.cssdk.event.chat.ChatSubmitEvent;
import cn.taldazo.cssdk.manager.AccountManager;
import cn.taldazo.cssdk.model.ChatModel;
import cn.taldazo.cssdk.model.ChatURLModel;
import cn.taldazo.cssdk.record.VoiceRecorder;
import cn.taldazo.cssdk.utils.DeviceUtils;
import cn.taldazo.cssdk.utils.ImagePopupUtils;
import de.greenrobot.event.EventBus;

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
public class ChatTest extends UiFlow {
    /**
     * This counter is static because JUnit makes a new test instance for each test; an instance
     * field would restart at 0 and repeat the same device id.
     */
    private static int device;

    /** Counts the send results the SDK posts. */
    public static class Submits {
        int count;
        int failed;

        public void onEventMainThread(ChatSubmitEvent event) {
            count++;
            // Any nonzero code counts as a failure. count also rises on failures, so waiting on
            // count returns for a failed send too.
            failed += event.code != 0 ? 1 : 0;
        }
    }

    private final Submits submits = new Submits();

    @Before
    public void freshDevice() {
        // each test talks from its own device, so it has a chat of its own on the server
        DeviceUtils.deviceId = "chat-test-" + (++device);
        // These fields are static on the activity, so values left by a previous test's screen
        // would carry over unless they are restored here.
        TaldaZoChatActivity.isLoadingMore = false;
        TaldaZoChatActivity.isResubmitting = false;
        TaldaZoChatActivity.lastChatTime = -1;
        EventBus.getDefault().register(submits);
        // Registers the test's Media provider under the MediaStore authority, so content queries
        // there during a gallery pick reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @After
    public void stopCounting() {
        // Unregistering keeps this test's Submits from counting events from the next test on the
        // shared default bus.
        EventBus.getDefault().unregister(submits);
    }

    private static ListView list(Activity a) {
        return (ListView) view(a, "taldazo_listview_chat");
    }

    private static ChatMessageAdapter adapter(Activity a) {
        // ListView wraps its adapter in HeaderViewListAdapter once headers or footers exist;
        // unwrapping gives the adapter that owns the rows.
        return (ChatMessageAdapter) ((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter();
    }

    private static List<ChatModel> rows(Activity a) {
        return adapter(a).getList();
    }

    /** The row view the adapter binds for a message. */
    private static View row(Activity a, ChatModel model) {
        // A row is bound with no convertView, so the view is detached from the list and reflects
        // the model's state at the time of the call. Bind again after a change to see the new
        // state, as the resend test does after the mark is clicked.
        return adapter(a).getView(rows(a).indexOf(model), null, list(a));
    }

    private static Activity openChat(Intent intent) {
        // the page that links to the chat has fetched the access token, and with it the push mode
        final boolean[] token = {false};
        AccountManager.getInstance().fetchAccessToken(() -> token[0] = true);
        await(() -> token[0]);
        // The chat starts only after the token callback has fired.
        final Activity chat = start(TaldaZoChatActivity.class, intent);
        // A non-empty list shows that the first history page has been bound.
        await(() -> rows(chat).size() > 0);
        return chat;
    }

    private static Activity openChat() {
        return openChat(new Intent(RuntimeEnvironment.getApplication(), TaldaZoChatActivity.class));
    }

    private void send(Activity chat, String text) {
        // The count is taken before the click, so even a result that arrives at once is seen as an
        // increase.
        final int before = submits.count;
        ((EditText) view(chat, "taldazo_edittext_chat")).setText(text);
        view(chat, "taldazo_button_chat_text_submit").performClick();
        await(() -> submits.count > before);
    }

    /** Lets the screen's 60-second poll run and waits for a service row that matches. */
    private static ChatModel pollFor(final Activity chat, final String content) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // idleFor runs the tasks that fall due in those 60 seconds. The await then allows time for
        // the poll's reply to arrive and be added as a row.
        await(() -> find(chat, content, 2) != null);
        return find(chat, content, 2);
    }

    /** The newest row from that side (1 the user, 2 the service) whose content holds the text. */
    private static ChatModel find(Activity chat, String content, int fromUser) {
        List<ChatModel> rows = rows(chat);
        // The scan runs from the end so the newest match wins. Rows with null content are skipped
        // rather than throwing.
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
        return picture(64, 48);
    }

    private static byte[] picture(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes a blank RGB image as PNG. Only its size matters: the default 64x48 shows up on
        // the server as attr "64,48".
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static void write(String path, byte[] bytes) throws Exception {
        // Missing parent folders are created so that files under the cache folder or the
        // recorder's path can be written before anything else creates those folders.
        new File(path).getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(path);
        out.write(bytes);
        out.close();
    }

    /** The newest row of that type in a chat. */
    private static ChatModel newest(Activity chat, int chatType) {
        for (int i = rows(chat).size() - 1; i >= 0; i--) {
            if (rows(chat).get(i).chatType == chatType) {
                return rows(chat).get(i);
            }
        }
        // Throwing rather than returning null makes a missing row fail with the type it was
        // looking for.
        throw new AssertionError("no row of type " + chatType);
    }

    @Test
    public void historyShowsTheNewestPageAndPullingDownLoadsOlderOnes() {
        Activity first = openChat();
        for (int i = 0; i < 12; i++) {
            send(first, "第" + i + "条");
        }
        first.finish();

        // 25 messages: the welcome, 12 texts and 12 replies
        Activity chat = openChat();
        // The first load shows 20 of the 25 messages, which leaves 5 for the older page.
        assertEquals(20, rows(chat).size());
        ListView listView = list(chat);
        // The list is first scrolled to the top. The pull is a DOWN at y=10, MOVEs every 60 px
        // down to y=600, then an UP at y=600 after 700 ms.
        listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 600; y += 60) {
            listView.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        // 20 + 5 older gives 25. The oldest row is then the welcome from the service, and it must
        // be older than row 5.
        await(() -> rows(chat).size() == 25);
        assertEquals(2, rows(chat).get(0).fromUser);
        assertTrue(rows(chat).get(0).createTime < rows(chat).get(5).createTime);
    }

    @Test
    public void sentTextBringsTheRobotsSuggestionsAndTappingOneAsksIt() {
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
        LinearLayout suggestions = (LinearLayout) row(chat, answer).findViewById(id("taldazo_linearlayout_chat_item_faq"));
        final int before = submits.count;
        // Tapping the first suggestion appends it at once as the user's text, before its send
        // result arrives.
        suggestions.getChildAt(0).findViewById(id("taldazo_linearlayout_chat_item_faq_receive_content")).performClick();
        assertEquals("利息怎么计算？", last(chat).chatContent);
        assertEquals(1, last(chat).fromUser);
        await(() -> submits.count > before);
        assertEquals(0, submits.failed);
    }

    @Test
    public void quickChoiceIsSentAndAnswered() {
        Activity chat = openChat();
        send(chat, "你好");
        ChatModel answer = pollFor(chat, "没有找到");
        final int before = submits.count;
        // The transfer button sits on the service answer row that pollFor found.
        row(chat, answer).findViewById(id("taldazo_button_chat_item_transfer")).performClick();
        // the choice reaches the server before the next poll asks for its answer
        await(() -> submits.count > before);

        ChatModel reply = pollFor(chat, "人工客服工作时间");
        // The row just before the reply must be the sent choice, with its label as content.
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
        // receiveResult hands RESULT_OK back to the activity as the camera would. The screen then
        // reads the file written just above.
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null);

        ChatModel local = last(chat);
        assertEquals(2, local.chatType);
        // The local bitmap exists before the upload result, so the viewer opens while the send is
        // still pending.
        assertNotNull(local.bitmap);
        row(chat, local).findViewById(id("taldazo_imageview_chat_item_image")).performClick();
        assertTrue(ImagePopupUtils.popupWindow.isShowing());
        await(() -> submits.count > before);

        // reopened, the chat loads the picture the server keeps
        assertNotNull(newest(openChat(), 2).chatContent);
    }

    /** Picks the picture at path from the gallery and waits for its send result; returns its row. */
    private ChatModel pick(Activity chat, String path) {
        // Any id works under this authority; the file the screen receives is set through
        // Media.picked.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        Media.picked = path;

        view(chat, "taldazo_imageview_type_pic").performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        final int before = submits.count;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The picture row is appended as soon as the result is delivered, before the upload
        // completes.
        assertEquals(2, last(chat).chatType);
        await(() -> submits.count > before);
        return last(chat);
    }

    @Test
    public void galleryPictureIsSent() throws Exception {
        Activity chat = openChat();
        String path = new File(chat.getCacheDir(), "gallery.png").getAbsolutePath();
        write(path, picture());
        pick(chat, path);

        // "64,48" is the size picture() makes, so the server kept the picked image's width and
        // height.
        assertEquals("64,48", newest(openChat(), 2).attr);
    }

    @Test
    public void failedPictureIsResentWithItsOwnImageAfterAnotherWasPicked() throws Exception {
        Activity chat = openChat();
        String first = new File(chat.getCacheDir(), "first.png").getAbsolutePath();
        String second = new File(chat.getCacheDir(), "second.png").getAbsolutePath();
        write(first, picture());
        write(second, picture(32, 32));
        // the server is out of reach for the first picture
        System.setProperty("taldazo.api.url", server.sdkUrl() + "unreachable/");
        ChatModel failed = pick(chat, first);
        assertFalse(failed.isSubmitSuccess);
        server.pointSettings();
        pick(chat, second);

        int again = submits.count;
        // The resend must upload the failed row's own 64x48 file rather than the 32x32 picture
        // picked after it. Reading the width back from the stored URL checks this.
        row(chat, failed).findViewById(id("taldazo_button_chat_item_resend")).performClick();
        await(() -> submits.count > again);
        assertTrue(failed.isSubmitSuccess);
        ChatModel resent = newest(openChat(), 2);
        assertEquals("64,48", resent.attr);
        assertEquals(64, ImageIO.read(new java.net.URL(resent.chatContent)).getWidth());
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
        // The button is held for 3 seconds of looper time, and both the row's content and the
        // server's attr carry "3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        final int before = submits.count;
        talk.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(4, last(chat).chatType);
        assertEquals("3", last(chat).chatContent);
        await(() -> submits.count > before);

        Activity reopened = openChat();
        ChatModel clip = newest(reopened, 4);
        assertEquals("3", clip.attr);
        // ShadowMediaPlayer must have media info registered for a data source before it can play
        // it: a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.chatContent), new ShadowMediaPlayer.MediaInfo(3000, 0));
        row(reopened, clip).findViewById(id("taldazo_linearlayout_chat_item_voice")).performClick();
        // The player is read from the adapter's static voicePlayer, which the voice row's click
        // uses.
        final MediaPlayer player = ChatMessageAdapter.voicePlayer.mediaPlayer;
        await(() -> player.isPlaying());
    }

    @Test
    public void failedTextIsMarkedAndResentFromItsMark() {
        Activity chat = openChat();
        // the server is out of reach for this send
        System.setProperty("taldazo.api.url", server.sdkUrl() + "unreachable/");
        send(chat, "在吗");
        ChatModel failed = last(chat);
        assertFalse(failed.isSubmitSuccess);
        // The mark is looked up on a freshly bound view of the failed row.
        View mark = row(chat, failed).findViewById(id("taldazo_textview_chat_item_status"));
        assertEquals(View.VISIBLE, mark.getVisibility());

        server.pointSettings();
        final int before = submits.count;
        mark.performClick();
        await(() -> submits.count > before);
        assertTrue(failed.isSubmitSuccess);
        // The row is bound again because the earlier mark view is a detached copy and keeps its
        // old visibility.
        assertEquals(View.GONE, row(chat, failed).findViewById(id("taldazo_textview_chat_item_status")).getVisibility());
        assertEquals("在吗", sentText(chat));
    }

    @Test
    public void chatOpenedFromTheFaqPageRightAfterTheStartPollsForTheAnswer() {
        // a moment after the start the SDK holds a token
        await(() -> AccountManager.getAccessToken() != null);
        java.util.ArrayList<TaldaZoLink> links = new java.util.ArrayList<TaldaZoLink>();
        links.add(new TaldaZoLink("在线客服", new TaldaZoPage(PageType.CHAT)));
        links.add(new TaldaZoLink("联系我们", new TaldaZoPage(PageType.CONTACT)));
        Activity faq = start(TaldaZoFAQNewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TaldaZoFAQNewActivity.class).putExtra("links", links));
        // btn1 is bound to the first link in the list, which is the chat link.
        view(faq, "taldazo_framelayout_faq_btn1").performClick();
        Activity chat = follow(faq);
        await(() -> rows(chat).size() > 0);
        send(chat, "利息怎么算");
        assertNotNull(pollFor(chat, "本金"));
    }

    @Test
    public void failedVoiceClipIsResentFromItsButton() throws Exception {
        Activity chat = openChat();
        view(chat, "taldazo_imageviewbutton_chat_voice").performClick();
        View talk = view(chat, "taldazo_button_chat_voice_submit");
        long t = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        write(VoiceRecorder.getVoicePath(VoiceRecorder.fileName), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the server is out of reach for this send
        System.setProperty("taldazo.api.url", server.sdkUrl() + "unreachable/");
        int before = submits.count;
        talk.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // Here the wait ends on the failed result, since count rises for failures too.
        await(() -> submits.count > before);
        ChatModel failed = last(chat);
        assertFalse(failed.isSubmitSuccess);

        server.pointSettings();
        int again = submits.count;
        row(chat, failed).findViewById(id("taldazo_button_chat_item_resend")).performClick();
        await(() -> submits.count > again);
        assertTrue(failed.isSubmitSuccess);
        assertEquals("3", newest(openChat(), 4).attr);
    }

    /** The newest text of the user's the server keeps, read back through a reopened chat. */
    private static String sentText(Activity chat) {
        // A second chat on the same device id reloads the history the server holds.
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
    public void phoneInARowOpensTheCallDialogAndLongPressCopies() {
        Activity chat = openChat();
        send(chat, "你好");
        ChatModel answer = pollFor(chat, "4000000000");
        TextView content = (TextView) row(chat, answer).findViewById(id("taldazo_textview_chat_item_content"));

        // A long press copies the row's whole content, which is read back through getPrimaryClip.
        content.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(answer.chatContent, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A plain click on content that holds the phone number opens the call dialog.
        content.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView number = (TextView) dialog.findViewById(id("taldazo_textview_dialog_call_num"));
        assertEquals("4000000000", number.getText().toString());
    }

    @Test
    public void ratingCardSubmitsTheLevelAndReason() {
        Activity chat = openChat();
        send(chat, "我要评价");
        ChatModel card = pollFor(chat, "评价");
        assertEquals(5, card.chatType);
        View rating = row(chat, card);
        EditText reason = (EditText) rating.findViewById(id("taldazo_edittext_chat_comment_reason"));
        assertEquals(View.GONE, reason.getVisibility());
        // Choosing the fourth star reveals the reason box that was hidden at first. The server
        // then records a score of 2.0 for it.
        rating.findViewById(id("taldazo_linearlayout_chat_comment_star4")).performClick();
        assertEquals(View.VISIBLE, reason.getVisibility());
        reason.setText("回复太慢");
        rating.findViewById(id("taldazo_button_chat_comment_submit")).performClick();

        // The wait is for the newest feedback entry to carry this reason, not just for any entry
        // to exist.
        await(() -> !server.feedback().isEmpty() && server.feedback().get(server.feedback().size() - 1)
                .get("reason").equals("回复太慢"));
        Map<String, Object> feedback = server.feedback().get(server.feedback().size() - 1);
        assertEquals(2.0, ((Number) feedback.get("score")).doubleValue(), 0);
        // The feedback's chatId must equal the card row's id.
        assertEquals(card.id, ((Number) feedback.get("chatId")).longValue());
    }

    @Test
    public void contactPageShowsTheMessagesCameAfterTheChatWasLeft() {
        Activity chat = openChat();
        send(chat, "利息");
        chat.finish();

        TaldaZoPage chatPage = new TaldaZoPage(PageType.CHAT);
        java.util.ArrayList<TaldaZoLink> links = new java.util.ArrayList<TaldaZoLink>();
        links.add(new TaldaZoLink("在线客服", chatPage));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaldaZoContactUsActivity.class);
        intent.putExtra("links", links);
        final Activity contact = start(TaldaZoContactUsActivity.class, intent);
        final TextView badge = (TextView) view(contact, "taldazo_textview_contact_one_red_cnt");
        // The badge counts only once it is both visible and holds text.
        await(() -> badge.getVisibility() == View.VISIBLE && badge.getText().length() > 0);
        // only the robot's answer to the text came after the messages the chat showed
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void chatOpenedWithACardSendsItFirstAndTheCardOpensItsPage() {
        Activity host = start(Activity.class);
        ChatURLModel card = new ChatURLModel();
        card.title = "借款人须知";
        card.content = "借款前请先阅读";
        // The card's URL is made from the app URL by swapping "api/" for a pages path on the same
        // stub server.
        card.url = server.appUrl().replace("api/", "pages/aboutBorrower");
        TaldaZoPage page = new TaldaZoPage(PageType.CHAT);
        page.setTaldaZoAttachment(new UrlCardAttachment(card));
        // The callback is null here. The intent showPage starts from the host is taken below and
        // used to open the chat with the card attached.
        TaldaZo.getInstance(host).showPage(host, page, null);

        Activity chat = openChat(shadowOf(host).getNextStartedActivity());
        ChatModel sent = find(chat, "借款人须知", 1);
        // The card is sent as the user's first row of type 7, with its title as content.
        assertEquals(7, sent.chatType);
        View cardRow = row(chat, sent);
        assertEquals("借款前请先阅读", ((TextView) cardRow.findViewById(id("taldazo_textview_chat_item_card_content"))).getText().toString());
        cardRow.findViewById(id("taldazo_linearlayout_chat_item_card")).performClick();

        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(TaldazoWebViewActivity.class.getName(), open.getComponent().getClassName());
        Activity web = start(TaldazoWebViewActivity.class, open);
        WebView webView = (WebView) view(web, "taldazo_webview_content");
        // The web view must load exactly the card's URL.
        assertEquals(card.url, shadowOf(webView).getLastLoadedUrl());
        view(web, "taldazo_imageview_webview_back").performClick();
        // The back button finishes the web screen.
        assertTrue(web.isFinishing());
    }
}
