/*
 * Builds a small SuningBaseActivity subclass and checks its header, its service access, its
 * loading view and its login callbacks through the view tree and the fragment manager. The loading
 * view shows up as a fragment, so the tests count fragments only after idling the main looper,
 * where fragment commits run. Calls made before that idle are batched, which is what the
 * double-show and hide-then-show cases test.
 */
package com.mivaro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.user.LoginListener;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A base screen with a title: the header shows the title above the page's content, and the page
 * reaches the services its application hands out; its loading view is one dialog however many
 * requests show it, and a page's fragment may ask for it as it resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    public static class Page extends SuningBaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView body = new TextView(this);
            body.setText("body");
            // The content is set before the title, yet the first test finds "Title" ahead of
            // "body" in the view tree.
            setContentView(body, true, (ViewGroup.LayoutParams) null);
            setHeaderTitle("Title");
        }

        @Override
        public String getStatisticsTitle() {
            return "page";
        }
    }

    /** A part of the page that asks for its data, and so for the loading view, as it resumes. */
    public static class Part extends Fragment {
        @Override
        public void onResume() {
            super.onResume();
            ((Page) getActivity()).showLoadingView();
        }
    }

    /**
     * Walks the tree depth first and collects the text of shown TextViews in tree order, so an
     * index in the list reflects position in the hierarchy; isShown also drops views under a
     * hidden parent.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void showsTheTitleOverTheContentAndReachesTheAppsServices() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        List<String> texts = new ArrayList<String>();
        collectTexts(page.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.indexOf("Title") >= 0);
        // Tree order stands for screen order here: the header text must come before the body text.
        assertTrue(texts.indexOf("Title") < texts.indexOf("body"));
        // The page must hand out the very UserService instance its application holds, not a fresh
        // one.
        assertSame(((SNApplication) page.getApplication()).getUserService(), page.getUserService());
        // A freshly built app starts logged out.
        assertEquals(false, page.isLogin());
    }

    @Test
    public void aLoadingViewShownTwiceAtOnceIsAddedOnceAndHides() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        page.showLoadingView();
        // Both shows happen before the looper runs, so the second must notice the first one still
        // pending and add nothing.
        page.showLoadingView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getFragmentManager().getFragments().size());

        // Hiding removes the loading fragment, leaving none once the looper has run.
        page.hideLoadingView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, page.getFragmentManager().getFragments().size());
    }

    @Test
    public void aFragmentAsksForTheLoadingViewAsItResumes() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        // Part calls showLoadingView in onResume, so the count of 2 is Part itself plus one
        // loading fragment.
        page.getFragmentManager().beginTransaction().add(new Part(), "part").commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.getFragmentManager().getFragments().size());
    }

    @Test
    public void aLoadingViewHiddenAndShownAgainAtOnceStays() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        page.showLoadingView();
        // A hide queued between two shows must not win: one loading fragment remains once the
        // looper runs.
        page.hideLoadingView();
        page.showLoadingView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getFragmentManager().getFragments().size());
    }

    /**
     * Each answer is appended, so the list size counts how many times any listener was called.
     */
    private static LoginListener answersInto(final List<Integer> answers) {
        return new LoginListener() {
            @Override
            public void onLoginResult(int result) {
                answers.add(result);
            }
        };
    }

    @Test
    public void aLoginAskedForOnceLoggedInIsAnsweredOnce() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        List<Integer> answers = new ArrayList<Integer>();
        // This request is made while logged out.
        page.gotoLogin(answersInto(answers), null, null);
        page.getUserService().setLoginState(true);
        // This request is made after the login state has been set to true.
        page.gotoLogin(answersInto(answers), null, null);
        page.onSuningEvent(new UserEvent(UserEvent.TYPE_LOGIN));
        // Two answers in all means neither request was answered twice, although the login event
        // arrives after both.
        assertEquals(2, answers.size());
    }
}
