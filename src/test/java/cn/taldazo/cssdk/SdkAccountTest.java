/*
 * Robolectric tests of the account state that AccountManager holds: fetching an access token,
 * binding and unbinding a user through TaldaZo, and recovering when the stored token is stale.
 * Each asynchronous call reports through a callback or an EventBus event. That report writes into
 * a one-element array or a receiver field, and the test awaits that slot being filled before it
 * asserts.
 */
package cn.taldazo.cssdk;

import android.app.Application;

import com.beltarix.android.BeltaRixApplication;
import com.beltarix.android.UiFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.taldazo.cssdk.api.ApiRequest;
import cn.taldazo.cssdk.customer.TaldaZo;
import cn.taldazo.cssdk.event.info.ContactInfoEvent;
import cn.taldazo.cssdk.manager.AccountManager;
import cn.taldazo.cssdk.manager.InfoManager;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The SDK's entry and account plumbing, from the app's start against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkAccountTest extends UiFlow {

    @Test
    public void appStartMakesTheSdkAndATokenIsFetched() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BeltaRixApplication);

        // A one-element array is used because a lambda can capture only effectively final locals;
        // the callback flips the slot inside it.
        final boolean[] resumed = {false};
        AccountManager.getInstance().fetchAccessToken(() -> resumed[0] = true);
        await(() -> resumed[0]);
        assertTrue(resumed[0]);
        assertNotNull(AccountManager.getAccessToken());
        // the secret only signs a request; it never travels with one
        assertFalse(ApiRequest.buildParams(null, "u/getAccessToken").toString().contains(TaldaZo.getSecretKey()));
    }

    @Test
    public void setUserInfoBindsTheUserAndUnbindUserUndoesIt() {
        // The result is a boxed Integer so that null means no reply yet, which stays distinct from
        // result code 0.
        final Integer[] result = {null};
        TaldaZo.getInstance(RuntimeEnvironment.getApplication()).setUserInfo("13800000001",
                "{\"phone\":\"13800000001\"}", code -> result[0] = code);
        await(() -> result[0] != null);
        assertEquals(Integer.valueOf(0), result[0]);
        assertNotNull(AccountManager.getTicket());
        assertNotNull(AccountManager.getUserTicket());

        // The asserts follow unbindUser with no await, so clearing both tickets has to happen
        // synchronously within that call.
        TaldaZo.getInstance(RuntimeEnvironment.getApplication()).unbindUser();
        assertNull(AccountManager.getTicket());
        assertNull(AccountManager.getUserTicket());
    }

    @Test
    public void userBindingWithAStaleTokenFetchesANewOneAndGoesOn() {
        // Overwriting the token forces the binding to go through the refresh route. The test then
        // expects code 0 and a token different from the one planted.
        AccountManager.setAccessToken("stale");
        final Integer[] result = {null};
        TaldaZo.getInstance(RuntimeEnvironment.getApplication()).setUserInfo("13800000002", "{}",
                code -> result[0] = code);
        await(() -> result[0] != null);
        assertEquals(Integer.valueOf(0), result[0]);
        assertNotEquals("stale", AccountManager.getAccessToken());
        assertNotNull(AccountManager.getTicket());
    }

    /** Collects the contact info reply. */
    public static class InfoReceiver {
        ContactInfoEvent event;

        public void onEventMainThread(ContactInfoEvent event) {
            this.event = event;
        }
    }

    @Test
    public void infoWithAStaleTokenFetchesANewOneAndAsksAgain() {
        AccountManager.setAccessToken("stale");
        final InfoReceiver receiver = new InfoReceiver();
        // The receiver is registered before getInfo so the reply cannot be posted while no one
        // listens. The finally block unregisters it even if await fails, so it does not linger on
        // the shared bus for later tests.
        EventBus.getDefault().register(receiver);
        try {
            InfoManager.getInstance().getInfo();
            await(() -> receiver.event != null);
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
        // Code 0 marks success; the first telephone entry's channelUrl is compared with the stub
        // server's service number.
        assertEquals(0, receiver.event.code);
        assertEquals("4000000000", receiver.event.contactInfoResponse.telephone.get(0).channelUrl);
        assertNotEquals("stale", AccountManager.getAccessToken());
    }
}
