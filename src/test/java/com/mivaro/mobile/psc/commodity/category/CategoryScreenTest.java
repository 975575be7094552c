/*
 * Drives psc's category fragment without the network. Each test builds PSCCategoryActivity and
 * takes CategoryFragment from the overseas_layout container. It then feeds the fragment either an
 * answer parsed by CategoryRequest.handleResponse or banner data parsed with Gson. Answers go in
 * through onResult, as the request callback would deliver them, and the main looper is idled where
 * the fragment may post work before views are read. The three tests cover a successful list, a
 * refused code that switches to the error layout, and a banner entry with no picture.
 */
package com.mivaro.mobile.psc.commodity.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.GetCategoryBannerResp;
import com.mivaro.mobile.psc.commodity.category.request.CategoryRequest;
import com.mivaro.mobile.psc.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** psc's category screen lists the first-level categories its category request answers. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {

    @Test
    public void categoryScreenListsTheAnsweredCategories() throws Exception {
        PSCCategoryActivity screen = Robolectric.buildActivity(PSCCategoryActivity.class).setup().get();
        CategoryFragment fragment = (CategoryFragment) screen.getFragmentManager().findFragmentById(R.id.overseas_layout);

        CategoryRequest request = new CategoryRequest();
        // onResult receives this same request object, so the id set here travels with the answer
        // it is paired with.
        request.setId(11);
        // Success code 000000 with two first-level entries, each with an empty sub-list; the list
        // should show two rows with Kitchen first, in the order given.
        SuningNetResult answer = request.handleResponse(new JSONObject("{\"code\":\"000000\",\"data\":["
                + "{\"categoryCode\":\"10\",\"categoryName\":\"Kitchen\",\"downCategoryList\":[]},"
                + "{\"categoryCode\":\"20\",\"categoryName\":\"Bath\",\"downCategoryList\":[]}]}"));
        fragment.onResult(request, answer);
        // Runs anything the fragment posted to the main thread before the list adapter is read.
        ShadowLooper.idleMainLooper();

        ListView categories = (ListView) screen.findViewById(R.id.fast_category_list);
        assertEquals(2, categories.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so its name can be read without
        // laying out the ListView.
        TextView first = (TextView) categories.getAdapter().getView(0, null, categories).findViewById(R.id.category_name);
        assertEquals("Kitchen", first.getText().toString());
    }

    @Test
    public void refusedCategoryAnswerShowsTheErrorLayout() throws Exception {
        PSCCategoryActivity screen = Robolectric.buildActivity(PSCCategoryActivity.class).setup().get();
        CategoryFragment fragment = (CategoryFragment) screen.getFragmentManager().findFragmentById(R.id.overseas_layout);

        CategoryRequest request = new CategoryRequest();
        request.setId(11);
        // E0001 differs from the success code used above. No looper idle follows, so the switch to
        // the error layout is expected to happen inside onResult itself.
        fragment.onResult(request, request.handleResponse(new JSONObject("{\"code\":\"E0001\",\"msg\":\"busy\"}")));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.main_error_ll).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lin_list).getVisibility());
    }

    @Test
    public void bannerWithoutPictureShowsTheDefaultImage() {
        PSCCategoryActivity screen = Robolectric.buildActivity(PSCCategoryActivity.class).setup().get();
        CategoryFragment fragment = (CategoryFragment) screen.getFragmentManager().findFragmentById(R.id.overseas_layout);

        // The single banner entry has a linkUrl but no picture field, so the page image must fall
        // back to a default drawable rather than stay empty.
        fragment.showBanner(new Gson().fromJson("{\"data\":[{\"linkUrl\":\"http://x/1\"}]}", GetCategoryBannerResp.class).getData());
        ShadowLooper.idleMainLooper();

        // The banner view's first child is read as its pager, and the pager's first child as the
        // page image.
        ViewGroup pager = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.banner_view)).getChildAt(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.banner_view).getVisibility());
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
    }
}
