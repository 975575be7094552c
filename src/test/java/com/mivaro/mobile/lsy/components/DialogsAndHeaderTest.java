/*
 * Exercises dialogs built by DialogBuilder, the loading dialog controller and HeaderBar on a plain
 * Robolectric activity. openScreen builds a fresh activity for each test. settle must follow each
 * show, click or dismiss: it applies pending fragment transactions and runs the messages queued on
 * the main looper, so isAdded, getView and the listeners reflect the call before anything is
 * asserted. The loading-dialog tests cover two show calls in a row, the back key, and a dismiss
 * after the activity is destroyed; the header test switches between title modes and appends
 * actions.
 */
package com.mivaro.mobile.lsy.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.components.dialog.CustomDialog2;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.lsy.components.view.BaseDialogFragment;
import com.mivaro.mobile.lsy.components.view.LoadingDialogController;
import com.mivaro.mobile.lsy.components.view.dialog.DialogBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndHeaderTest {

    private Activity activity;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Both steps are needed: executePendingTransactions applies committed fragment adds and
     * removes, and idling the main looper runs messages posted to the main thread. Without them
     * the assertions would still see the state from before the call.
     */
    private void settle() {
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void builtDialogShowsItsTextsAndTheRightButtonRunsItsListenerAndCloses() {
        // A one-element array lets the anonymous listener set a flag that the test reads
        // afterwards.
        final boolean[] clicked = {false};
        BaseDialogFragment dialog = new DialogBuilder().setTitle("Title").setMessage("Message")
                .setRightButton("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicked[0] = true;
                    }
                }).setCancelable(false).build();
        // The dialog's getName result is used as the fragment tag.
        dialog.show(activity.getFragmentManager(), dialog.getName());
        settle();

        View view = dialog.getView();
        assertEquals("Title", ((TextView) view.findViewById(R.id.tv_cdialog_title)).getText().toString());
        assertEquals("Message", ((TextView) view.findViewById(R.id.tv_cdialog_content)).getText().toString());
        // No text and no listener: the left button and the divider stay hidden.
        assertEquals(View.GONE, view.findViewById(R.id.btn_cdialog_left).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.view_cdialog_btn_divider).getVisibility());
        // setCancelable(false) given to the builder has to carry over to the built fragment.
        assertFalse(dialog.isCancelable());

        // A single click on the right button has to run the listener and also remove the dialog;
        // both are checked after settling.
        view.findViewById(R.id.btn_cdialog_right).performClick();
        settle();
        assertTrue(clicked[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void builtDialogsShowListenerHearsItsFirstShow() {
        final int[] shows = {0};
        CustomDialog2 dialog = (CustomDialog2) new DialogBuilder().setMessage("Message").build();
        // The listener is registered before show, and the count of 1 after settle shows it fired
        // exactly once for the first show.
        dialog.setOnShowListener2(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface window) {
                shows[0]++;
            }
        });
        dialog.show(activity.getFragmentManager(), dialog.getName());
        settle();
        assertEquals(1, shows[0]);
    }

    @Test
    public void loadingDialogShowsOnceAndHandsTheBackKeyToTheScreen() {
        final int[] backs = {0};
        LoadingDialogController.Controller controller = new LoadingDialogController.Controller();
        controller.setOnBackPressedListener(new LoadingDialogController.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                backs[0]++;
            }
        });
        // two requests start together: the second show comes before the first has settled
        controller.show(activity.getFragmentManager());
        // No settle runs between the two calls, so the first add is still pending; a fragment
        // count of 1 shows that the controller adds only one dialog.
        controller.show(activity.getFragmentManager());
        settle();
        assertTrue(controller.getDialog().isAdded());
        assertEquals(1, activity.getFragmentManager().getFragments().size());

        // The inner getDialog reaches the platform window behind the fragment, so key events can
        // be sent to it directly.
        android.app.Dialog window = controller.getDialog().getDialog();
        // A back press is a down event and an up event; together they must give exactly one
        // onBackPressed, and the dialog stays added instead of closing.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, backs[0]);
        assertTrue(controller.getDialog().isAdded());

        controller.dismiss();
        settle();
        assertFalse(controller.getDialog().isAdded());
    }

    /** A part of a screen that starts two requests, each asking for the loading view, as it resumes. */
    public static class TwoRequestsPart extends android.app.Fragment {
        /**
         * Kept in a field so the test can reach the controller's dialog after the part has
         * resumed.
         */
        final LoadingDialogController.Controller loading = new LoadingDialogController.Controller();

        @Override
        public void onResume() {
            super.onResume();
            // Both show calls run inside onResume, before any transaction from the first call is
            // applied.
            loading.show(getFragmentManager());
            loading.show(getFragmentManager());
        }
    }

    @Test
    public void loadingDialogAskedForTwiceAsAPartResumesIsAddedOnce() {
        TwoRequestsPart part = new TwoRequestsPart();
        activity.getFragmentManager().beginTransaction().add(part, "part").commit();
        settle();
        assertTrue(part.loading.getDialog().isAdded());
        // The two fragments are the part itself and one loading dialog; a duplicate dialog would
        // raise the count to 3.
        assertEquals(2, activity.getFragmentManager().getFragments().size());
    }

    @Test
    public void aLoadingDialogDismissedAfterItsScreenIsGoneIsLeftAlone() {
        // The controller is kept so the test can drive this screen through pause, stop and
        // destroy.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        LoadingDialogController.Controller loading = new LoadingDialogController.Controller();
        // No settle runs here; the screen is torn down right after show.
        loading.show(screen.get().getFragmentManager());
        screen.pause().stop().destroy();
        // the screen's delayed hide, or a late answer, comes after it is gone
        loading.dismiss();
        // The test expects dismiss to return normally on a destroyed screen and the dialog to end
        // up not added.
        assertFalse(loading.getDialog().isAdded());
    }

    @Test
    public void headerSwitchesBetweenOneAndTwoLineTitlesAndAppendsActions() {
        HeaderBar header = new HeaderBar(activity);
        View view = header.getView();
        // Two-line mode hides tv_title and shows ll_title_double, with the second argument shown
        // in tv_title_small.
        header.setDoubleTitle("Order", "No. 12");
        assertEquals(View.GONE, view.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_title_double).getVisibility());
        assertEquals("No. 12", ((TextView) view.findViewById(R.id.tv_title_small)).getText().toString());

        // setTitle reverses the switch: the single title shows again and the two-line group hides.
        header.setTitle("Cart");
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ll_title_double).getVisibility());

        // Each addTextAction call appends a new TextView to ll_actions in call order and returns
        // it; a null listener is accepted.
        TextView save = header.addTextAction("Save", null);
        TextView edit = header.addTextAction("Edit", null);
        android.view.ViewGroup actions = (android.view.ViewGroup) view.findViewById(R.id.ll_actions);
        assertEquals(2, actions.getChildCount());
        assertSame(save, actions.getChildAt(0));
        assertSame(edit, actions.getChildAt(1));
        // setActionVisible(false) hides the whole actions container, not the individual actions.
        header.setActionVisible(false);
        assertEquals(View.GONE, actions.getVisibility());
    }
}
