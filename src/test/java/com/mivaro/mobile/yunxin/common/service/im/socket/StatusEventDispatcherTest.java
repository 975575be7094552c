/*
 * Checks the listener bookkeeping of the shared StatusEventDispatcher. A listener registered for
 * ESTABLISHED twice, once in an array with EXCEPTION, must hear ESTABLISHED only once and must not
 * hear CONNECTING. After unregistering, it must hear nothing more. The list is asserted right
 * after the calls, so the test relies on dispatch calling listeners before it returns.
 */
package com.mivaro.mobile.yunxin.common.service.im.socket;

import static org.junit.Assert.assertEquals;

import com.mivaro.mobile.yunxin.common.service.im.socket.core.Status;
import com.mivaro.mobile.yunxin.common.service.im.socket.listener.StatusListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusEventDispatcherTest {

    @Test
    public void aListenerHearsOnlyItsStatusesOnceEachAndNothingAfterUnregistering() {
        final List<Status> heard = new ArrayList<>();
        StatusListener listener = new StatusListener() {
            @Override
            public void onChanged(Status status) {
                heard.add(status);
            }
        };
        // The same instance serves every caller, so the listener is unregistered before the test
        // ends.
        StatusEventDispatcher dispatcher = StatusEventDispatcher.getInstance();
        dispatcher.registerStatusListener(new Status[]{Status.ESTABLISHED, Status.EXCEPTION}, listener);
        // Registering for ESTABLISHED a second time must not add a second delivery.
        dispatcher.registerStatusListener(Status.ESTABLISHED, listener);

        dispatcher.dispatch(Status.CONNECTING);
        dispatcher.dispatch(Status.ESTABLISHED);
        dispatcher.dispatch(Status.EXCEPTION);
        dispatcher.unregisterStatusListener(listener);
        dispatcher.dispatch(Status.ESTABLISHED);

        // Two entries only: nothing was registered for CONNECTING, and the last ESTABLISHED came
        // after unregistering.
        assertEquals(2, heard.size());
        assertEquals(Status.ESTABLISHED, heard.get(0));
        assertEquals(Status.EXCEPTION, heard.get(1));
    }
}
