/*
 * Exercises EventBusProvider with one subscriber class whose onSuningEvent overloads record what
 * they receive. The calls run in a fixed order: a double register, a plain post, a sticky post,
 * unregister, and then a new sticky registration. The provider is reached through static methods,
 * so the test clears sticky events and unregisters at the end to leave nothing behind for other
 * tests.
 */
package com.mivaro.event;

import static org.junit.Assert.assertEquals;

import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Events reach the onSuningEvent handler of their type, sticky events reach later sticky
 * subscribers, and an unregistered subscriber hears nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    public static class Page implements EventBusSubscriber {
        /**
         * Each handler appends here, so the size counts deliveries and the order shows which event
         * came first.
         */
        final List<Object> received = new ArrayList<Object>();

        @Override
        public void onSuningEvent(ExitAppEvent exitAppEvent) {
            received.add(exitAppEvent);
        }

        @Override
        public void onSuningEvent(UserEvent userEvent) {
            received.add("user " + userEvent.getEventType());
        }

        public void onSuningEvent(MessageEvent messageEvent) {
            received.add("message " + messageEvent.numText);
        }
    }

    @Test
    public void deliversByTypeKeepsStickyEventsAndStopsAfterUnregister() {
        Page page = new Page();
        EventBusProvider.register(page);
        // Registering the same page twice must not double delivery: the single post below is
        // expected to arrive once.
        EventBusProvider.register(page);
        EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_LOGIN));
        assertEquals(1, page.received.size());
        // The login event's type reads as 0.
        assertEquals("user 0", page.received.get(0));

        EventBusProvider.postSticky(new MessageEvent(MessageEvent.TYPE_SHOW_NUM, "3"));
        // A sticky post also reaches a current subscriber at once, as the second entry.
        assertEquals("message 3", page.received.get(1));
        EventBusProvider.unregister(page);
        EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_LOGOUT));
        // After unregister the logout post is not heard, so the count stays at 2.
        assertEquals(2, page.received.size());

        Page later = new Page();
        EventBusProvider.registerSticky(later);
        // registerSticky hands a new subscriber the last sticky event as soon as it registers.
        assertEquals("message 3", later.received.get(0));
        EventBusProvider.removeAllStickyEvents();
        EventBusProvider.unregister(later);
    }
}
