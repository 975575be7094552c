/*
 * Measures and lays out a FlowLayout holding two order-detail tags. The tags are inflated with the
 * layout as parent, at an exact width of 500 and unbounded height, with 10 px top padding. The
 * checks confirm three things: the second tag starts one 4 dp right margin after the first, the
 * first tag sits just below the padding, and the measured height is padding plus one tag height,
 * so the single row is counted once.
 */
package com.mivaro.mobile.psc.common.custom.view.flowlayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void orderTagsKeepTheirMarginAndAPaddedRowIsMeasuredOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout tags = new FlowLayout(activity);
        tags.setPadding(0, 10, 0, 0);
        // As the sales order rows add their discount tags.
        for (String text : new String[]{"tag one", "tag two"}) {
            // Inflating with tags as root but attachToRoot false keeps the tag's XML layout
            // params, and so its margin, while the tag is added explicitly afterwards.
            TextView tag = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_order_detail_tag, tags, false);
            tag.setText(text);
            tags.addView(tag);
        }
        // An UNSPECIFIED height lets the layout report its own height from its rows, which the
        // final check compares.
        tags.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        tags.layout(0, 0, 500, tags.getMeasuredHeight());

        View first = tags.getChildAt(0);
        // 4 dp converted with the display density, for example 4 px at density 1.0 or 8 px at 2.0.
        int marginRight = (int) (4 * activity.getResources().getDisplayMetrics().density);
        assertEquals(first.getRight() + marginRight, tags.getChildAt(1).getLeft());
        assertEquals(10, first.getTop());
        assertEquals(10 + first.getHeight(), tags.getMeasuredHeight());
    }
}
