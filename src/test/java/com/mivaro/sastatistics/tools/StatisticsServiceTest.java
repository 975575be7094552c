/*
 * Checks that StatisticsService records page visits and exposure events on its task queue. setUp
 * starts StatisticsProcessor and takes the service instance, and the tests then read its session
 * handlers, cache store and page map directly. drain posts a marker task and waits for it to run,
 * so earlier posts to the same queue have been handled. The first test expects a resume and pause
 * to add one page record under its alias, with its address URL-encoded. The second expects a
 * repeated exposure to stay out of the collector until a flush, then to appear once and be stored
 * in the cache.
 */
package com.mivaro.sastatistics.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;

import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.sastatistics.entity.BizData;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatisticsServiceTest {

    private StatisticsService service;

    @Before
    public void setUp() {
        StatisticsProcessor.init().setAppKey("key").setUrlsitOrprd(0).start(RuntimeEnvironment.getApplication());
        service = StatisticsService.getInstance(RuntimeEnvironment.getApplication());
    }

    private void drain() throws InterruptedException {
        // Posting a task that only releases the latch makes the wait end after the events posted
        // before it.
        final CountDownLatch done = new CountDownLatch(1);
        service.taskQueue.post(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void pageIsRecordedUnderItsAliasWhenItLeaves() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        DataCollector pages = service.sessionState.getHandlers().get(1);
        pages.clear(service.cacheStore); // sent just now: the loop sends nothing of it during the test
        // Counts are compared to this baseline and not to zero, since the collector can already
        // hold records.
        int before = pages.infos.size();

        StatisticsProcessor.onResume(activity, "home", "http://m.example/home", null);
        StatisticsProcessor.onPause(activity, "http://m.example/home", "", "home", "");
        drain();

        assertEquals(before + 1, pages.infos.size());
        BizData.PageInfo page = (BizData.PageInfo) pages.infos.get(pages.infos.size() - 1);
        assertEquals("home", page.pageName);
        // The address is stored percent-encoded, with ':' as %3A and '/' as %2F.
        assertEquals("http%3A%2F%2Fm.example%2Fhome", page.url);
        // Leaving the page removes its entry, which is keyed by the activity's hash code.
        assertTrue(service.pageInfoMap.get(activity.hashCode()) == null);
    }

    @Test
    public void exposureIsRecordedOnceAndEventsAreStoredWhenFlushed() throws Exception {
        DataCollector.EventCollector exposures = (DataCollector.EventCollector) service.sessionState.getHandlers().get(9);
        exposures.clear(service.cacheStore); // sent just now: the loop sends nothing of it during the test
        int before = exposures.infos.size();
        Map<String, String> exposure = new HashMap<>();
        exposure.put("expvalue", "banner-1");

        StatisticsProcessor.setCustomEvent("exposure", exposure);
        StatisticsProcessor.setCustomEvent("exposure", exposure);
        drain();
        // Two identical exposures before a flush leave the in-memory list unchanged.
        assertEquals(before, exposures.infos.size());

        Message flush = Message.obtain();
        flush.what = 257;
        // handleMessage is called directly on the test thread, so its work is done when it
        // returns.
        service.handleMessage(flush);
        assertEquals(before + 1, exposures.infos.size());
        // load reads back from the cache store, and exactly one new record means the repeated
        // exposure was kept once.
        assertEquals(1, exposures.load(service.cacheStore).size() - before);
    }
}
