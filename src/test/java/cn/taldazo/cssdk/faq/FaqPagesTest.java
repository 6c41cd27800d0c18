/*
 * Drives the SDK's FAQ screens under Robolectric against the stub server's data: the tabbed home
 * page with its category popup, the expandable FAQ list, search with live suggestions, the answer
 * page, the result list, and requests made without a usable access token. Each test opens an
 * activity through open, usually with a "links" extra from withLinks, then clicks views found by
 * resource name and checks the intent of the next started activity. That intent is checked for its
 * target class and for the extras passed on: the question id, the result list, or the forwarded
 * links. The access token lives in the static AccountManager, so a test that clears it also
 * affects any later request.
 */
package cn.taldazo.cssdk.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltarix.android.UiFlow;

import cn.taldazo.cssdk.activity.TaldaZoChatActivity;
import cn.taldazo.cssdk.activity.TaldaZoFAQActivity;
import cn.taldazo.cssdk.activity.TaldaZoFAQDetailActivity;
import cn.taldazo.cssdk.activity.TaldaZoFAQNewActivity;
import cn.taldazo.cssdk.activity.TaldaZoFAQResultActivity;
import cn.taldazo.cssdk.activity.TaldaZoFAQSearchActivity;
import cn.taldazo.cssdk.api.faq.FAQResultResponse;
import cn.taldazo.cssdk.customer.PageType;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.customer.TaldaZoLink;
import cn.taldazo.cssdk.customer.TaldaZoPage;
import cn.taldazo.cssdk.manager.AccountManager;
import cn.taldazo.cssdk.view.tab.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's FAQ pages against the stub server, whose data file holds the categories 借条 (4
 * questions, ids 1-3 and 8), 还款 (ids 4, 5) and 账户与认证 (ids 6, 7).
 */
@RunWith(RobolectricTestRunner.class)
public class FaqPagesTest extends UiFlow {

    /**
     * Sets the intent's component to the requested activity inside the Robolectric application, so
     * callers only need to supply extras; the same intent object is returned from setClass and
     * handed to the inherited start.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * One link per PageType, in argument order, labelled with the enum constant's name; CONTACT,
     * for example, yields the label "CONTACT", which the home-page test reads back from the first
     * button.
     */
    private static ArrayList<TaldaZoLink> links(PageType... types) {
        ArrayList<TaldaZoLink> links = new ArrayList<TaldaZoLink>();
        for (PageType type : types) {
            links.add(new TaldaZoLink(type.name(), new TaldaZoPage(type)));
        }
        return links;
    }

    /**
     * The ArrayList goes in as a Serializable extra, which is why tests read it back with
     * getSerializableExtra and check only its size.
     */
    private static Intent withLinks(PageType... types) {
        return new Intent().putExtra("links", links(types));
    }

    @Test
    public void faqHomeShowsCategoryTabsWhoseQuestionsOpenTheirAnswerAndThePopupGridJumpsToATab() {
        final TaldaZoFAQNewActivity home = open(TaldaZoFAQNewActivity.class, withLinks(PageType.CHAT));
        final ViewPager pager = (ViewPager) home.findViewById(id("taldazo_viewpager_faq_new"));
        // Three pages, one per category in the stub data; the tabs are inspected only once the
        // adapter has them.
        await(() -> pager.getAdapter().getCount() == 3);
        // Runs the tasks still queued on the main looper, so any view work posted after the data
        // arrives has run before the tab indicator is read.
        shadowOf(Looper.getMainLooper()).idle();
        TabPageIndicator indicator = (TabPageIndicator) home.findViewById(id("taldazo_tabpageindicator_faq_new"));
        // The indicator's first child holds the tab views in category order, so index 1 is the
        // second category.
        LinearLayout tabs = (LinearLayout) indicator.getChildAt(0);
        assertEquals("还款", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());
        ListView questions = (ListView) home.findViewById(id("taldazo_listview_faq_fragment"));
        assertEquals(4, questions.getAdapter().getCount());
        // Position 1 in the first category is its second question, id 2, because that category's
        // ids run 1, 2, 3, 8; the row view is built fresh with a null convertView and clicked
        // directly.
        questions.getAdapter().getView(1, null, questions).performClick();
        Intent answer = shadowOf(home).getNextStartedActivity();
        assertEquals(TaldaZoFAQDetailActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(2L, answer.getLongExtra("id", 0));
        // The single CHAT link given to the home page is forwarded unchanged to the answer page.
        assertEquals(1, ((ArrayList<?>) answer.getSerializableExtra("links")).size());

        home.findViewById(id("taldazo_imageview_faq_new_more")).performClick();
        // The "more" button's popup is found as the latest popup window of the application, not of
        // the activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = (GridView) popup.getContentView().findViewById(id("taldazo_gridview_faq_sort"));
        // Grid cell 2 is the third category; clicking its label must move the pager to page 2,
        // select tab 2 and close the popup.
        View cell = grid.getAdapter().getView(2, null, grid);
        TextView label = (TextView) cell.findViewById(id("taldazo_textview_item_faq_sort"));
        assertEquals("账户与认证", label.getText().toString());
        label.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(popup.isShowing());
    }

    @Test
    public void faqHomeButtonsOpenSearchAndTheLinkedPages() {
        // With two links, the first fills button 1 and the second button 2; button 3 has no link,
        // so it must be GONE.
        TaldaZoFAQNewActivity home = open(TaldaZoFAQNewActivity.class, withLinks(PageType.CONTACT, PageType.CHAT));
        home.findViewById(id("taldazo_imageview_faq_new_search")).performClick();
        // nextScreen's result is compared with simple class names here, unlike the full names used
        // elsewhere in this class.
        assertEquals("TaldaZoFAQSearchActivity", nextScreen(home));
        assertEquals("CONTACT", ((TextView) home.findViewById(id("taldazo_textview_faq_btn1"))).getText().toString());
        home.findViewById(id("taldazo_framelayout_faq_btn1")).performClick();
        assertEquals("TaldaZoContactUsActivity", nextScreen(home));
        home.findViewById(id("taldazo_framelayout_faq_btn2")).performClick();
        assertEquals("TaldaZoChatActivity", nextScreen(home));
        assertEquals(View.GONE, home.findViewById(id("taldazo_framelayout_faq_btn3")).getVisibility());
    }

    @Test
    public void faqListTogglesTheQuestionsBeyondTheFirstThree() {
        TaldaZoFAQActivity page = open(TaldaZoFAQActivity.class, withLinks(PageType.FAQ));
        final ListView list = (ListView) page.findViewById(id("taldazo_listview_faq"));
        // One row per category on this list page, three in all.
        await(() -> list.getAdapter().getCount() == 3);
        // Row 0 is the first category, whose four questions exceed three, so the "more" bar shows
        // and the second block of questions starts hidden.
        View row = list.getAdapter().getView(0, null, list);
        LinearLayout more = (LinearLayout) row.findViewById(id("taldazo_linearlayout_faq_item_sort_more"));
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(View.GONE, row.findViewById(id("taldazo_linearlayout_faq_item_sort2")).getVisibility());
        more.performClick();
        // The old row is passed back as convertView, so the adapter rebinds the same view after
        // the click and the expanded state shows up on it.
        row = list.getAdapter().getView(0, row, list);
        assertEquals(View.VISIBLE, row.findViewById(id("taldazo_linearlayout_faq_item_sort2")).getVisibility());
        assertEquals("收起", ((TextView) row.findViewById(id("taldazo_textview_faq_item_sort_more"))).getText().toString());

        page.findViewById(id("taldazo_linearlayout_faq_chat")).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(TaldaZoChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat button forwards the page's one FAQ link.
        assertEquals(1, ((ArrayList<?>) chat.getSerializableExtra("links")).size());
    }

    @Test
    public void searchSuggestsWhileTypingAndFindsQuestions() {
        final TaldaZoFAQSearchActivity search = open(TaldaZoFAQSearchActivity.class, new Intent());
        final EditText input = (EditText) search.findViewById(id("taldazo_edittext_faq_search"));
        final ListView keys = (ListView) search.findViewById(id("taldazo_listview_faq_search_keys"));
        // The clear icon appears as soon as there is text, while the suggestion list fills only
        // after the server replies with the one matching question.
        input.setText("利息");
        assertEquals(View.VISIBLE, search.findViewById(id("taldazo_imageview_faq_search_clear")).getVisibility());
        await(() -> keys.getAdapter().getCount() == 1);
        View suggestion = keys.getAdapter().getView(0, null, keys);
        assertEquals("利息怎么计算？", ((TextView) suggestion.findViewById(id("taldazo_textview_faq_no_sort_content"))).getText().toString());

        // no token is stored when the search starts: it is fetched first, then the search runs
        AccountManager.setAccessToken(null);
        suggestion.performClick();
        final Intent[] next = new Intent[1];
        // The lambda may only capture effectively final locals, so the one-element array carries
        // the intent found while polling back out to the assertions.
        await(() -> (next[0] = shadowOf(search).getNextStartedActivity()) != null);
        assertEquals(TaldaZoFAQResultActivity.class.getName(), next[0].getComponent().getClassName());
        List<?> results = (List<?>) next[0].getSerializableExtra("results");
        // Result id 5 is a question in the 还款 category, found through the suggestion.
        assertEquals(5L, ((FAQResultResponse) results.get(0)).id);

        search.findViewById(id("taldazo_imageview_faq_search_clear")).performClick();
        // Clearing the text also empties the suggestion adapter.
        assertEquals(0, keys.getAdapter().getCount());
    }

    @Test
    public void searchForAnUnknownWordShowsTheNoResultHint() {
        final TaldaZoFAQSearchActivity search = open(TaldaZoFAQSearchActivity.class, new Intent());
        EditText input = (EditText) search.findViewById(id("taldazo_edittext_faq_search"));
        shadowOf(search).setCurrentFocus(input);
        input.setText("天气预报");
        // Fires the keyboard's search action directly instead of pressing the submit view.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.findViewById(id("taldazo_textview_faq_search_empty")).getVisibility() == View.VISIBLE);
        // An empty result shows the hint and starts no result screen.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void answerPageShowsTheQuestionAndAnswerAndItsLinks() {
        // Id 4 is the first question of the 还款 category.
        Intent intent = withLinks(PageType.FAQ).putExtra("id", 4L);
        TaldaZoFAQDetailActivity answer = open(TaldaZoFAQDetailActivity.class, intent);
        final TextView question = (TextView) answer.findViewById(id("taldazo_textview_faq_detail_question"));
        await(() -> "如何确认还款？".equals(question.getText().toString()));
        assertEquals("借款人在借条详情中点击我要还款，出借人确认收款后借条结清。",
                ((TextView) answer.findViewById(id("taldazo_textview_faq_detail_answer"))).getText().toString());
        answer.findViewById(id("taldazo_linearlayout_faq_btn_one")).performClick();
        // The first button is bound to the one FAQ link, which opens the FAQ home page.
        assertEquals("TaldaZoFAQNewActivity", nextScreen(answer));
    }

    @Test
    public void resultPageListsTheResultsAndOpensAnAnswer() {
        // The results are built locally with ids 6 and 7, so this page needs no server reply.
        ArrayList<FAQResultResponse> results = new ArrayList<FAQResultResponse>();
        for (long i = 6; i <= 7; i++) {
            FAQResultResponse r = new FAQResultResponse();
            r.id = i;
            r.question = "q" + i;
            results.add(r);
        }
        TaldaZoFAQResultActivity page = open(TaldaZoFAQResultActivity.class, new Intent().putExtra("results", results));
        ListView list = (ListView) page.findViewById(id("taldazo_listview_faq_result"));
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second result, so the answer page must get id 7.
        list.getAdapter().getView(1, null, list).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TaldaZoFAQDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7L, next.getLongExtra("id", 0));
        page.findViewById(id("taldazo_button_title_back")).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aMissingOrUnknownTokenIsRefreshedAndTheSameRequestRepeated() {
        // Sets up the SDK against the application before the token is cleared and the first
        // request is sent.
        TaldaZo.getInstance(RuntimeEnvironment.getApplication());
        AccountManager.setAccessToken(null);
        TaldaZoFAQDetailActivity answer = open(TaldaZoFAQDetailActivity.class, new Intent().putExtra("id", 1L));
        final TextView question = (TextView) answer.findViewById(id("taldazo_textview_faq_detail_question"));
        // With no stored token, the answer request for id 1 must still complete.
        await(() -> "如何创建借条？".equals(question.getText().toString()));

        AccountManager.setAccessToken(null);
        final TaldaZoFAQSearchActivity search = open(TaldaZoFAQSearchActivity.class, new Intent());
        final ListView keys = (ListView) search.findViewById(id("taldazo_listview_faq_search_keys"));
        ((EditText) search.findViewById(id("taldazo_edittext_faq_search"))).setText("撤销");
        await(() -> keys.getAdapter().getCount() == 1);

        // A token the server does not know; the submit must still end with a result screen being
        // started.
        AccountManager.setAccessToken("no-such-token");
        search.findViewById(id("taldazo_textview_faq_search_submit")).performClick();
        await(() -> shadowOf(search).getNextStartedActivity() != null);
    }
}
