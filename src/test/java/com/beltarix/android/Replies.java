package com.beltarix.android;

import com.beltarix.android.event.ApiEvent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static com.beltarix.android.UiFlow.await;
import static org.junit.Assert.assertEquals;

/**
 * Collects every reply event the app posts, so a test can run a request through the app's own
 * managers and wait for its answer.
 */
public class Replies {

    private final List<ApiEvent> events = new ArrayList<ApiEvent>();

    public void onEventMainThread(ApiEvent event) {
        events.add(event);
    }

    void listen() {
        EventBus.getDefault().register(this);
    }

    void stop() {
        EventBus.getDefault().unregister(this);
    }

    /** Runs the request and waits for its successful reply of the given type. */
    <T extends ApiEvent> T call(Class<T> reply, Runnable request) {
        int before = events.size();
        request.run();
        await(() -> find(reply, before) != null);
        assertEquals(0, find(reply, before).code);
        return find(reply, before);
    }

    private <T extends ApiEvent> T find(Class<T> type, int from) {
        for (ApiEvent event : events.subList(from, events.size())) {
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        return null;
    }
}
