/*
 * Exercises four chat widgets under Robolectric by driving them as a user would. The YXLoopView
 * wheel is moved by synthetic drags, and XListView by its pull and scroll calls.
 * XiaoBingLeftMessageView's static text handler gets a string with bracket tags, and AtEditText
 * has a character deleted after a mention. Each test builds its view on the application context
 * and checks the visible result or the callbacks it fired.
 */
package com.mivaro.mobile.yunxin.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.ui.view.loopview.YXLoopView;
import com.mivaro.mobile.yunxin.ui.view.message.xiaobing.XiaoBingLeftMessageView;
import com.mivaro.mobile.yunxin.ui.view.textview.AtEditText;
import com.mivaro.mobile.yunxin.ui.view.xlist.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatListViewsTest {

    /**
     * Sends a whole gesture at x 10: down at fromY, a move to toY 10 ms later, and an up at toY 20
     * ms after the down, so only the vertical distance varies.
     */
    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void theTimeWheelLoopsPastItsEndsAndTellsWhereItSettled() {
        Context context = RuntimeEnvironment.getApplication();
        YXLoopView wheel = new YXLoopView(context);
        // The wheel gets a parent and 100 by 500 bounds before its items are set and it is
        // dragged.
        new FrameLayout(context).addView(wheel);
        wheel.layout(0, 0, 100, 500);
        final List<Integer> selected = new ArrayList<>();
        wheel.setListener(new YXLoopView.YXOnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selected.add(index);
            }
        });
        wheel.setItems(Arrays.asList("22", "23", "00"));
        // Starts on the last item, index 2, so the upward drag below has to wrap to index 0.
        wheel.setCurrentPosition(2);

        // A drag from y 300 to 200 moves the wheel one item forward, from 2 round to 0.
        drag(wheel, 300, 200);
        assertEquals(0, wheel.getCurrentPosition());
        drag(wheel, 200, 300);
        drag(wheel, 200, 300);
        // Each drag reports one selection: forward from 2 to 0, then back from 0 to 2, then from 2
        // to 1.
        assertEquals(Arrays.asList(0, 2, 1), selected);
        assertEquals(1, wheel.getCurrentPosition());
    }

    @Test
    public void theListRefreshesOncePerPullAndLoadsMoreOnlyWithItsFooterShown() {
        Context context = RuntimeEnvironment.getApplication();
        XListView list = new XListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        // calls[0] counts onRefresh and calls[1] counts onLoadMore.
        final int[] calls = new int[2];
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                calls[0]++;
            }

            @Override
            public void onLoadMore() {
                calls[1]++;
            }

            @Override
            public void onTouchDown() {
            }
        });

        list.pullRefreshing();
        // A second pull while the first is still refreshing must not call onRefresh again.
        list.pullRefreshing();
        assertEquals(1, calls[0]);
        assertTrue(list.getPullRefreshing());
        // stopRefresh ends the refresh, which clears the refreshing flag.
        list.stopRefresh();
        assertFalse(list.getPullRefreshing());

        // With pull refresh turned off, a pull must not reach onRefresh.
        list.setPullRefreshEnable(false);
        list.pullRefreshing();
        assertEquals(1, calls[0]);

        list.hideFooterView();
        // First visible 0 plus 4 visible items reaches the total of 4, the end of the list; with
        // the footer hidden, this must not load more.
        list.onScroll(list, 0, 4, 4);
        assertEquals(0, calls[1]);
    }

    @Test
    public void theRobotsAnswerKeepsTheBracketsOfItsTextBeforeALink() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        // The first argument is null; the [link url=a] and [/link] tags are removed, while the [1]
        // before them is shown as plain text.
        XiaoBingLeftMessageView.handlerXiaoBingTextContent(null, RuntimeEnvironment.getApplication(),
                "见附件[1][link url=a]详情[/link]", text);
        // The link markup is gone, its inner text is kept, and the plain bracketed text is
        // untouched.
        assertEquals("见附件[1]详情", text.getText().toString());
    }

    @Test
    public void backspaceOnTheTextAfterAMentionKeepsTheMention() {
        AtEditText edit = new AtEditText(RuntimeEnvironment.getApplication());
        // The mention for id u1 fills indices 0 to 4: an at sign, the three-letter name and a
        // trailing space; the appended ab then sits at indices 5 and 6.
        edit.addAtSpan("Tom", "u1");
        edit.append("ab");
        // Deletes index 5, the a just after the mention's space, without touching any character of
        // the mention.
        edit.getText().delete(5, 6);
        assertEquals("@Tom b", edit.getText().toString());
        // The mention stays registered under its id after the neighbouring delete.
        assertEquals("Tom", edit.getAtMembers().get("u1"));
    }
}
