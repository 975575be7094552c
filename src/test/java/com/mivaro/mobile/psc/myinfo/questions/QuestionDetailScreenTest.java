/*
 * Builds the questionnaire screen from a bundle shaped like the one the start screen sends. It
 * answers the first page by tapping an option, leaves the optional matrix blank, and submits. The
 * local server records each posted body. The test waits for the screen to finish, then decodes the
 * body and checks the answer list and the success screen's type extra. The pages are fragments, so
 * their views are gathered once after the main looper idles.
 */
package com.mivaro.mobile.psc.myinfo.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.questions.bean.QuestionResp;
import com.mivaro.mobile.psc.myinfo.questions.ui.QuestionDetailActivity;
import com.mivaro.mobile.psc.myinfo.questions.ui.QuestionFragment;
import com.mivaro.mobile.psc.myinfo.questions.ui.QuestionSuccessActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A questionnaire answered page by page, as the start screen hands it on, and submitted to the server. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailScreenTest {

    @Test
    public void oneTickedOptionAndAnOptionalMatrixLeftBlankAreSubmitted() throws Exception {
        List<String> sent = new ArrayList<>();
        try (LocalServer server = new LocalServer("questionnaire/submitQuestionnaireAnswer.tk", body -> {
            sent.add(body);
            return "{\"code\":\"000000\"}";
        })) {
            // Set before the screen is built so that the submit goes to the local server.
            UrlConfig.BASE_URL = server.root();
            // Page 1: a required multi-choice; page 2: an optional matrix.
            QuestionResp.DataEntity data = GsonHelper.toTypeFromString("{\"item\":["
                    + "{\"problemId\":\"p1\",\"problemType\":\"3\",\"necessary\":\"1\",\"problemTitle\":\"Which?\","
                    + "\"optionList\":[{\"code\":\"A\",\"title\":\"Tea\"},{\"code\":\"B\",\"title\":\"Milk\"}],\"jumpQuizList\":[]},"
                    + "{\"problemId\":\"p2\",\"problemType\":\"5\",\"necessary\":\"0\",\"problemTitle\":\"Rate\","
                    + "\"horizontalQuizOption\":[{\"code\":\"h1\",\"title\":\"Good\"},{\"code\":\"h2\",\"title\":\"Bad\"}],"
                    + "\"verticalQuizOption\":[{\"code\":\"r1\",\"title\":\"Service\"}],\"jumpQuizList\":[]}]}",
                    QuestionResp.DataEntity.class);
            // The questionnaire travels in this nested bundle under the "bundle" extra, not as
            // top-level extras.
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", data);
            bundle.putString("questionnaireId", "Q1");
            bundle.putString("title", "Survey");
            // visible() is also called, so the views sit in a shown window when they are clicked.
            QuestionDetailActivity screen = Robolectric.buildActivity(QuestionDetailActivity.class,
                    new Intent().putExtra("bundle", bundle)).setup().visible().get();
            // Idling runs the pending fragment transactions so that the question fragments exist.
            shadowOf(Looper.getMainLooper()).idle();
            List<View> pages = new ArrayList<>();
            for (Fragment page : screen.getFragmentManager().getFragments()) {
                if (page instanceof QuestionFragment) {
                    // Kept in fragment manager order, which the test takes as page order.
                    pages.add(page.getView());
                }
            }

            View first = pages.get(0);
            RecyclerView options = (RecyclerView) first.findViewById(R.id.mRecyclerView);
            // The list gets no layout pass from a parent here, so it is measured (0 means
            // unspecified) and laid out by hand to create its rows.
            options.measure(0, 0);
            options.layout(0, 0, 1000, 1000);
            // Taps the first option, code "A", of the required multi-choice question.
            options.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View next = first.findViewById(R.id.bt_nextfirst);
            assertTrue("one ticked option lets the user go on", next.isEnabled());
            // Moves on to the second page, the optional matrix.
            next.performClick();

            View submit = pages.get(1).findViewById(R.id.bt_next);
            // The matrix is optional, so submit is enabled with no answer given.
            assertTrue(submit.isEnabled());
            submit.performClick();
            LocalServer.idleUntil(screen::isFinishing);
            assertEquals(1, sent.size());
            // The body is URL-encoded, so it is decoded before matching; the blank matrix is sent
            // as an empty quizAnswer.
            assertTrue(sent.get(0), URLDecoder.decode(sent.get(0), "utf-8").contains(
                    "[{\"problemId\":\"p1\",\"quizAnswer\":\"A\"},{\"problemId\":\"p2\",\"quizAnswer\":\"\"}]"));
            Intent result = shadowOf(screen).getNextStartedActivity();
            assertEquals(QuestionSuccessActivity.class.getName(), result.getComponent().getClassName());
            // "0" is the type the success screen receives after this submit.
            assertEquals("0", result.getStringExtra("type"));
        }
    }
}
