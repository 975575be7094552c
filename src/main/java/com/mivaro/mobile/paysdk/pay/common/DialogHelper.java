/*
 * Builds a DialogFragment from a Bundle. The static setters only write keys into the caller's
 * Bundle, or static fields for the listeners and custom view. show closes the dialog in current,
 * copies those fields into a new MessageDialog, clears them and adds it. onCreateView then reads
 * the keys back to fill a fixed layout, hiding each part whose value is missing. current points at
 * the last dialog shown until dismiss, its view's destruction, or another show. Colour values are
 * resource ids, resolved when the view is built.
 */
package com.mivaro.mobile.paysdk.pay.common;

import java.util.ArrayList;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

/**
 * The cashier's message dialog: a title, a text (or a link, an image or a view of the caller's), and one
 * or two buttons. The caller fills a Bundle with the setters, sets the button listeners just before
 * show, and show replaces the dialog that is open. A button without a listener closes the dialog. The
 * screens name the same setting in several ways (left, cancel, secondary; right, confirm, primary); each
 * name below is one of them.
 */
public final class DialogHelper {
    /**
     * The tag under which each MessageDialog is added to the FragmentManager.
     */
    private static final String TAG = "paysdk_dialog_helper";
    /**
     * The setters below and onCreateView share these Bundle keys. Renaming a key on one side only
     * makes that setting silently absent.
     */
    private static final String TITLE = "title";
    /**
     * Holds a colour resource id, not a colour value; onCreateView resolves it with
     * ResourceUtils.getColor.
     */
    private static final String TITLE_COLOR = "titleColor";
    private static final String TITLE_BOLD = "titleBold";
    private static final String TITLE_VISIBLE = "titleVisible";
    private static final String CONTENT = "content";
    private static final String CONTENT_COLOR = "contentColor";
    private static final String CONTENT_LINK = "contentLink";
    private static final String IMAGE = "image";
    private static final String LEFT_TEXT = "leftText";
    private static final String RIGHT_TEXT = "rightText";
    private static final String LEFT_TEXT_COLOR = "leftTextColor";
    private static final String RIGHT_TEXT_COLOR = "rightTextColor";
    private static final String LEFT_BACKGROUND = "leftBackground";
    private static final String RIGHT_BACKGROUND = "rightBackground";
    /**
     * show reads this with a default of false, so back or an outside touch cannot cancel the
     * dialog unless setCancelable(bundle, true) was called.
     */
    private static final String CANCELABLE = "cancelable";
    /** A "listType" of text: the "listContent" lines are shown under the content, one a line. */
    public static final String LIST_TYPE_TEXT = "text";

    /** Set for the next dialog only; show hands them over and clears them. */
    private static View.OnClickListener leftListener;
    private static View.OnClickListener rightListener;
    /**
     * Handed to the next show and then cleared there, like the listeners.
     */
    private static View customView;

    /**
     * The last dialog that show added without error. It becomes null after dismiss, or once that
     * dialog's view is destroyed.
     */
    private static MessageDialog current;

    private DialogHelper() {
    }

    /** The dialog that DialogHelper shows. */
    public static class MessageDialog extends DialogFragment {
        /**
         * Per-dialog copies of the static listeners and view. show sets them before the fragment
         * is added, and onCreateView reads them.
         */
        private View.OnClickListener left;
        private View.OnClickListener right;
        private View custom;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.paysdk_dialog_coustom, container, false);
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            // The layout's H5 content area is always hidden here.
            view.findViewById(R.id.sdk2_h5_content_lay).setVisibility(View.GONE);

            TextView title = (TextView) view.findViewById(R.id.dialog_title);
            String titleText = args.getString(TITLE);
            // The title row hides only when there is no title text and setTitleVisible(true) was
            // not called. With that call, an empty title row still takes space.
            if (TextUtils.isEmpty(titleText) && !args.getBoolean(TITLE_VISIBLE, false)) {
                title.setVisibility(View.GONE);
            } else {
                title.setText(titleText);
                if (args.containsKey(TITLE_COLOR)) {
                    title.setTextColor(ResourceUtils.getColor(args.getInt(TITLE_COLOR)));
                }
                // Applied every time, so a missing TITLE_BOLD key gives a regular, not bold,
                // title.
                title.getPaint().setFakeBoldText(args.getBoolean(TITLE_BOLD, false));
            }

            TextView content = (TextView) view.findViewById(R.id.dialog_content);
            String link = args.getString(CONTENT_LINK);
            CharSequence text = args.getCharSequence(CONTENT);
            // A link follows the text on a new line: text "Need help?" plus a link gives "Need
            // help?\n" followed by the link. Linkify then scans the whole TextView, so web
            // addresses or phone numbers inside the text become tappable too.
            if (!TextUtils.isEmpty(link)) {
                content.setText(TextUtils.isEmpty(text) ? link : text + "\n" + link);
                Linkify.addLinks(content, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
            } else if (!TextUtils.isEmpty(text)) {
                content.setText(text);
            } else {
                // With neither text nor link, the content view is hidden, though the list step
                // below may show it again.
                content.setVisibility(View.GONE);
            }
            ArrayList<String> lines = args.getStringArrayList("listContent");
            // Lines are added only when "listType" is LIST_TYPE_TEXT and "listContent" is
            // non-empty. No setter here writes these keys, so the caller puts them into the Bundle
            // directly.
            if (LIST_TYPE_TEXT.equals(args.getString("listType")) && lines != null && !lines.isEmpty()) {
                // Appends to what is already shown, or starts fresh if the content was hidden.
                // Content "A" with lines ["x", "y"] gives "A\nx\ny"; no content gives "x\ny".
                CharSequence shown = content.getVisibility() == View.VISIBLE ? content.getText() : "";
                content.setText(TextUtils.isEmpty(shown) ? TextUtils.join("\n", lines)
                        : shown + "\n" + TextUtils.join("\n", lines));
                content.setVisibility(View.VISIBLE);
            }
            // Set after the list step, so the colour covers the list lines too.
            if (args.containsKey(CONTENT_COLOR)) {
                content.setTextColor(ResourceUtils.getColor(args.getInt(CONTENT_COLOR)));
            }
            if (custom != null) {
                LinearLayout holder = (LinearLayout) view.findViewById(R.id.dialog_custom_content);
                // A View can have only one parent, and addView throws if it already has one. The
                // view is therefore first removed from any earlier parent, such as a previous
                // dialog.
                if (custom.getParent() instanceof ViewGroup) {
                    ((ViewGroup) custom.getParent()).removeView(custom);
                }
                holder.addView(custom);
                holder.setVisibility(View.VISIBLE);
            }

            ImageView image = (ImageView) view.findViewById(R.id.sdk2_img_content);
            // getInt returns 0 when the key is absent, so 0 means no image and the image view is
            // hidden.
            if (args.getInt(IMAGE) != 0) {
                image.setImageResource(args.getInt(IMAGE));
            } else {
                image.setVisibility(View.GONE);
            }

            // Each button shows only if its text is set; a one-button dialog sets just one side.
            bindButton((Button) view.findViewById(R.id.dd_left), args.getString(LEFT_TEXT), left,
                    args, LEFT_TEXT_COLOR, LEFT_BACKGROUND);
            bindButton((Button) view.findViewById(R.id.dd_right), args.getString(RIGHT_TEXT), right,
                    args, RIGHT_TEXT_COLOR, RIGHT_BACKGROUND);
            return view;
        }

        private void bindButton(Button button, String text, View.OnClickListener listener, Bundle args,
                                String colorKey, String backgroundKey) {
            // Empty or missing text hides the button, and no listener is attached.
            if (TextUtils.isEmpty(text)) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            if (args.containsKey(colorKey)) {
                button.setTextColor(ResourceUtils.getColor(args.getInt(colorKey)));
            }
            if (args.containsKey(backgroundKey)) {
                button.setBackgroundResource(args.getInt(backgroundKey));
            }
            // Without a listener, the button just closes this dialog. A given listener replaces
            // that, so the listener must close the dialog itself if the dialog should close.
            button.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDialog();
                }
            });
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears current only if it still points here, so a dialog torn down after a newer
            // show does not wipe out the newer one.
            if (current == this) {
                current = null;
            }
        }

        public boolean isShowing() {
            // getDialog is null before the dialog is created and after it is dismissed, so both
            // cases read as not showing.
            Dialog dialog = getDialog();
            return dialog != null && dialog.isShowing();
        }

        public void closeDialog() {
            // The AllowingStateLoss form can run after the activity's state has been saved, where
            // a plain dismiss would throw.
            dismissAllowingStateLoss();
        }

        public void hideDialog() {
            // Removes the fragment exactly as closeDialog does.
            dismissAllowingStateLoss();
        }

        /** While its action runs again, the dialog's buttons take no taps. */
        public void startLoading() {
            setButtonsEnabled(false);
        }

        /**
         * Re-enables both buttons, including one that is hidden.
         */
        public void stopLoading() {
            setButtonsEnabled(true);
        }

        private void setButtonsEnabled(boolean enabled) {
            // Does nothing when the view is not created yet or is already destroyed.
            View view = getView();
            if (view != null) {
                view.findViewById(R.id.dd_left).setEnabled(enabled);
                view.findViewById(R.id.dd_right).setEnabled(enabled);
            }
        }
    }

    /** Shows the dialog that the bundle describes, in place of the one that is open. */
    public static MessageDialog show(FragmentManager manager, Bundle bundle) {
        // Closes and forgets the dialog in current first, so the new one takes its place.
        dismiss();
        MessageDialog dialog = new MessageDialog();
        // No window title; the layout's own title view is used instead.
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.paysdk_dialog);
        dialog.setArguments(bundle);
        dialog.setCancelable(bundle.getBoolean(CANCELABLE, false));
        // Hands the pending listeners and view to this dialog and clears them, so a later show
        // does not reuse them.
        dialog.left = leftListener;
        dialog.right = rightListener;
        dialog.custom = customView;
        leftListener = null;
        rightListener = null;
        customView = null;
        // If adding throws IllegalStateException, it is logged and current stays null, since
        // dismiss has already cleared it. The returned dialog is then never shown.
        try {
            manager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
            current = dialog;
        } catch (IllegalStateException e) {
            PayLogger.logException(e);
        }
        return dialog;
    }

    /** The dialog that is open, or null. */
    public static MessageDialog getCurrent() {
        return current;
    }

    /**
     * Same as getCurrent.
     */
    public static MessageDialog getDialog() {
        return current;
    }

    public static void dismiss() {
        // Also clears current at once instead of waiting for onDestroyView.
        if (current != null) {
            current.closeDialog();
            current = null;
        }
    }

    // The title.

    public static void setTitle(Bundle bundle, String title) {
        bundle.putString(TITLE, title);
    }

    public static void setTitle(Bundle bundle, int titleRes) {
        // Resolves the string when the setter is called, not at show; the other int text setters
        // work the same way.
        setTitle(bundle, ResourceUtils.getString(titleRes));
    }

    /**
     * A colour resource id, resolved in onCreateView.
     */
    public static void setTitleColor(Bundle bundle, int colorRes) {
        bundle.putInt(TITLE_COLOR, colorRes);
    }

    public static void setTitleBold(Bundle bundle, boolean bold) {
        bundle.putBoolean(TITLE_BOLD, bold);
    }

    public static void setTitleVisible(Bundle bundle, boolean visible) {
        bundle.putBoolean(TITLE_VISIBLE, visible);
    }

    // The text, link, image or the caller's view.

    public static void setContent(Bundle bundle, CharSequence content) {
        bundle.putCharSequence(CONTENT, content);
    }

    public static void setContent(Bundle bundle, int contentRes) {
        setContent(bundle, ResourceUtils.getString(contentRes));
    }

    public static void setTextColor(Bundle bundle, int colorRes) {
        bundle.putInt(CONTENT_COLOR, colorRes);
    }

    /** A web address or phone number under the text, which the user can open. */
    public static void setContentLink(Bundle bundle, String link) {
        bundle.putString(CONTENT_LINK, link);
    }

    public static void setContentImage(Bundle bundle, int imageRes) {
        // 0 means no image, since onCreateView treats 0 as none and hides the image view.
        bundle.putInt(IMAGE, imageRes);
    }

    /**
     * Stays static until the next show hands it over; the view is moved out of any parent it has
     * at that point.
     */
    public static void setCustomView(View view) {
        customView = view;
    }

    // The left (cancel, secondary) button.

    public static void setLeftButtonText(Bundle bundle, String text) {
        bundle.putString(LEFT_TEXT, text);
    }

    /**
     * All the left-text names set the same LEFT_TEXT value, and the last call wins. The int
     * overloads resolve through setLeftButtonTextRes.
     */
    public static void setLeftButtonText(Bundle bundle, int textRes) {
        setLeftButtonTextRes(bundle, textRes);
    }

    public static void setLeftBtnText(Bundle bundle, String text) {
        setLeftButtonText(bundle, text);
    }

    public static void setLeftBtnText(Bundle bundle, int textRes) {
        setLeftButtonTextRes(bundle, textRes);
    }

    public static void setLeftBtnTxt(Bundle bundle, String text) {
        setLeftButtonText(bundle, text);
    }

    public static void setLeftBtnTxt(Bundle bundle, int textRes) {
        setLeftButtonTextRes(bundle, textRes);
    }

    public static void setLeftButtonTextRes(Bundle bundle, int textRes) {
        setLeftButtonText(bundle, ResourceUtils.getString(textRes));
    }

    public static void setLeftButtonTextColor(Bundle bundle, int colorRes) {
        bundle.putInt(LEFT_TEXT_COLOR, colorRes);
    }

    public static void setLeftButtonBackground(Bundle bundle, int drawableRes) {
        bundle.putInt(LEFT_BACKGROUND, drawableRes);
    }

    /**
     * Used only by the next show, which clears it. null keeps the close-on-tap default.
     */
    public static void setLeftButtonListener(View.OnClickListener listener) {
        leftListener = listener;
    }

    // The right (confirm, primary, single) button.

    public static void setRightButtonText(Bundle bundle, String text) {
        bundle.putString(RIGHT_TEXT, text);
    }

    /**
     * As on the left side, all these names set RIGHT_TEXT, with the int overloads resolved through
     * setRightButtonTextRes.
     */
    public static void setRightButtonText(Bundle bundle, int textRes) {
        setRightButtonTextRes(bundle, textRes);
    }

    public static void setRightBtnText(Bundle bundle, String text) {
        setRightButtonText(bundle, text);
    }

    public static void setRightBtnText(Bundle bundle, int textRes) {
        setRightButtonTextRes(bundle, textRes);
    }

    public static void setRightBtnTxt(Bundle bundle, int textRes) {
        setRightButtonTextRes(bundle, textRes);
    }

    public static void setRightBtnTxt(Bundle bundle, String text) {
        setRightButtonText(bundle, text);
    }

    public static void setRightButtonTextRes(Bundle bundle, int textRes) {
        setRightButtonText(bundle, ResourceUtils.getString(textRes));
    }

    /**
     * The confirm text goes on the right button.
     */
    public static void setConfirmText(Bundle bundle, int textRes) {
        setRightButtonTextRes(bundle, textRes);
    }

    public static void setConfirmText(Bundle bundle, String text) {
        setRightButtonText(bundle, text);
    }

    public static void setRightButtonTextColor(Bundle bundle, int colorRes) {
        bundle.putInt(RIGHT_TEXT_COLOR, colorRes);
    }

    public static void setRightButtonBackground(Bundle bundle, int drawableRes) {
        bundle.putInt(RIGHT_BACKGROUND, drawableRes);
    }

    /**
     * Like the left listener, it applies to the next show only; null keeps the close-on-tap
     * default.
     */
    public static void setRightButtonListener(View.OnClickListener listener) {
        rightListener = listener;
    }

    /**
     * Without this call, the dialog is not cancellable.
     */
    public static void setCancelable(Bundle bundle, boolean cancelable) {
        bundle.putBoolean(CANCELABLE, cancelable);
    }
}
