package com.mivaro.mobile.lsy.base.util.queue;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The home page's dialogs come one at a time, the lowest order key first among those waiting. */
public class DialogQueueTest {

    private final List<String> shown = new ArrayList<>();
    private final List<ResultItem> items = new ArrayList<>();

    @After
    public void clear() {
        DialogQueue.getInstance().clear();
    }

    private DialogQueue.ResultCallback record() {
        return new DialogQueue.ResultCallback() {
            @Override
            public void execute(ResultItem item) {
                shown.add(item.getKey());
                items.add(item);
            }
        };
    }

    @Test
    public void nextDialogWaitsForTheShownOneAndGoesByKey() {
        DialogQueue queue = DialogQueue.getInstance();
        queue.add("2", record());
        queue.add("3", record());
        queue.add("1", record());
        assertEquals(1, shown.size());

        queue.finish(items.get(0));
        queue.finish(items.get(0));
        assertEquals(2, shown.size());
        queue.finish(items.get(1));

        assertEquals("[2, 1, 3]", shown.toString());
    }
}
