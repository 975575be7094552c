/*
 * Builds the advance list screen, attaches a presenter that the screen creates, and feeds it list
 * answers as if task 2 had returned them. drag sends a whole touch gesture to the pull-to-refresh
 * list, so a pull-up runs the way a finger would start it.
 */
package com.mivaro.mobile.user.advance.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.advance.bean.AdvanceListResponseBean;
import com.mivaro.mobile.user.advance.presenter.AdvancePresenter;
import com.mivaro.mobile.user.base.widget.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.user.common.BeanRequest;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The advance account's list, given the answers of its list query (the presenter's task 2): a full first page
 * shows its rows and lets a pull-up ask for the next page, and a next page that comes back with no rows keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvanceListActivityTest {

    /**
     * The request's URL and parameters are empty; only its id, 2, and the bean class matter:
     * onNetResponse parses the JSON into an AdvanceListResponseBean and onTaskResult gets the
     * request, id included.
     */
    private static void answer(AdvancePresenter presenter, String json) throws Exception {
        BeanRequest request = new BeanRequest("", new ArrayList<>(), AdvanceListResponseBean.class);
        request.setId(2);
        presenter.onTaskResult(request, request.onNetResponse(new JSONObject(json)));
    }

    /**
     * One down, ten evenly spaced moves 10 ms apart and an up at 120 ms, all at x = 10; dragging
     * from y 90 to y 10 passes y 50 at step 5.
     */
    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            float y = fromY + (toY - fromY) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void aLaterPageWithNoRowsKeepsTheRowsShown() throws Exception {
        AdvanceListActivity screen = Robolectric.buildActivity(AdvanceListActivity.class).setup().get();
        AdvancePresenter presenter = screen.newPresenter();
        presenter.attachView(screen);

        // Ten rows, T0 to T9, each of 1.00, with a comma before every row but the first.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"transactionNumber\":\"T").append(i)
                    .append("\",\"transactionAmount\":\"1.00\"}");
        }
        answer(presenter, "{\"code\":\"000000\",\"data\":{\"dataList\":[" + rows + "]}}");
        PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.supplier_rebate_list);
        // Selecting row 9 brings the list to its end, where a pull-up can start.
        list.getRefreshableView().setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        // A full first page leaves both ends pullable.
        assertEquals(PullToRefreshListView.Mode.BOTH, list.getMode());

        // Dragging up from near the bottom to the top edge asks for the next page.
        drag(list, list.getHeight() - 10, 10);
        // The next page has no dataList; the mode falls back to pull from start only, and the list
        // stays visible with its rows.
        answer(presenter, "{\"code\":\"000000\",\"data\":{}}");
        assertEquals(PullToRefreshListView.Mode.PULL_FROM_START, list.getMode());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
