/*
 * Shows an alert dialog as a DialogFragment with an optional title, small text, large text and
 * main text, an optional checkbox, and up to two buttons. The many public static show methods are
 * overloads. They fill defaults and turn positive string and color resource ids into values
 * through ResUtil. Each one ends in one of the three showByMsg variants or in the full
 * showByMsgAndCheckBox. Those four remove any dialog already added under the shared tag, store the
 * button listeners in static fields, pack the texts into the arguments Bundle and add the fragment
 * with a commit that allows state loss. onCreateView later reads that Bundle to decide which views
 * and buttons are visible, and wires both buttons to dismiss and then call whichever stored
 * listener is set.
 */
package com.mivaro.mobile.epa.kits.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

import java.util.HashMap;

/**
 * A DialogFragment whose content comes only from its arguments Bundle, while its button callbacks
 * live in static fields shared by all instances. Each show call through the four core methods
 * replaces the callbacks that any open dialog's buttons would call. Every method body first offers
 * the call to PatchProxy and runs its own work only when the returned result is not supported.
 */
public class CustomAlertDialog extends DialogFragment {
    /**
     * Equals the tag that every show path passes to show and that checkOld searches for. The code
     * writes the literal string rather than this constant, so the two must stay equal.
     */
    private static final String NAME = "CustomAlertDialog";
    /**
     * Argument keys. Each place that writes or reads them in the show methods and onCreateView
     * uses a literal with the same text. A renamed key must be changed at every literal use, or
     * onCreateView falls back to "" and hides that view.
     */
    private static final String TXT_TITLE = "txtTitle";
    private static final String TXT_CONTENT = "txtContent";
    private static final String SMALL_CONTENT = "smallContent";
    private static final String LARGE_CONTENT = "largeContent";
    /**
     * Key for the boolean that left-aligns the main text. Only the showByMsg variant taking
     * isLeftNoTitle writes it, and onCreateView reads it with a default of false.
     */
    private static final String TXT_CONTENT_PLACE = "txtContentPlace";
    private static final String LEFT_BTN_CONTENT = "leftBtnContent";
    private static final String RIGHT_BTN_CONTENT = "rightBtnContent";
    /**
     * Keys for optional button text colors. They are present only when the caller's color value
     * was not -1, and onCreateView checks containsKey before applying them.
     */
    private static final String LEFT_BTN_TEXT_COLOR = "leftBtnTextColor";
    private static final String RIGHT_BTN_TEXT_COLOR = "rightBtnTextColor";
    /**
     * Key for the checkbox label. Only showByMsgAndCheckBox writes it, so every other path leaves
     * the checkbox hidden.
     */
    private static final String CHECKBOX_CONTENT_KEY = "checkBoxContent";
    /**
     * Consulted at the start of every method body through PatchProxy.proxy. When the returned
     * result reports isSupported, that result is returned in place of the method's own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plain click listeners, set by the showByMsg variants. Because they are static, only the most
     * recent show call's listeners exist. They stay referenced after the dialog closes until the
     * next show call replaces them.
     */
    private static View.OnClickListener left_Btn_Listener;
    private static View.OnClickListener right_Btn_Listener;
    /**
     * Checkbox-aware listeners, set only by showByMsgAndCheckBox. Each show path sets one pair and
     * nulls the other pair, so at most one listener per button side is non-null.
     */
    private static ButtonClickListener new_Left_Btn_Listener;
    private static ButtonClickListener new_Right_Btn_Listener;
    /**
     * View references filled in onCreateView. mCheckBox is read again later by the button click
     * handlers to report the checked state.
     */
    private TextView txt;
    private TextView txtTitleView;
    private TextView txtsmallView;
    private Button lBtn;
    private Button rBtn;
    private CheckBox mCheckBox;

    /**
     * Resolves the small text id only when it is positive, so 0 gives an empty small text and
     * onCreateView hides that view. The title and button ids are resolved further down in
     * showById. The large and main texts are passed as null, which onCreateView also treats as
     * absent.
     */
    public static CustomAlertDialog showTitleTwoBtn(Context context, FragmentManager fm, int title, int small, int back_txt_left, View.OnClickListener left_Btn_Listener, int back_txt_right, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        // The arguments are boxed into an Object array, with each boolean sent as a Byte of 1 or
        // 0, and the Class array lists the declared parameter types.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, new Integer(title), new Integer(small), new Integer(back_txt_left), left_Btn_Listener, new Integer(back_txt_right), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7789, new Class[]{Context.class, FragmentManager.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        if (result.isSupported) {
            return (CustomAlertDialog) result.result;
        } else {
            String smallstr = "";
            // A resource id of 0, for example from a caller with no small text, skips
            // ResUtil.getString and leaves the empty string.
            if(small > 0) {
                smallstr = ResUtil.getString(context, small);
            }

            return showById(context, fm, title, smallstr, (String)null, (String)null, back_txt_left, left_Btn_Listener, back_txt_right, right_Btn_Listener, isCancel);
        }
    }

    /**
     * Same as the overload above but also carries button color resource ids. The right color comes
     * before the right text id in this signature, unlike the left side. A color id of 0 or less
     * leaves that button at the layout's text color.
     */
    public static CustomAlertDialog showTitleTwoBtn(Context context, FragmentManager fm, int title, int small, int back_txt_left, int leftBtnTextColor, View.OnClickListener left_Btn_Listener, int rightBtnTextColor, int back_txt_right, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, new Integer(title), new Integer(small), new Integer(back_txt_left), new Integer(leftBtnTextColor), left_Btn_Listener, new Integer(rightBtnTextColor), new Integer(back_txt_right), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7790, new Class[]{Context.class, FragmentManager.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        if (result.isSupported) {
            return (CustomAlertDialog) result.result;
        } else {
            String smallstr = "";
            if(small > 0) {
                smallstr = ResUtil.getString(context, small);
            }

            return showById(context, fm, title, smallstr, (String)null, (String)null, back_txt_left, leftBtnTextColor, left_Btn_Listener, back_txt_right, rightBtnTextColor, right_Btn_Listener, isCancel);
        }
    }

    /**
     * String variant. The texts are used as given, with no resource lookup, and go straight to
     * showByMsg with null large and main texts.
     */
    public static CustomAlertDialog showTitleTwoBtn(FragmentManager fm, String title, String small_content, String back_txt_left, View.OnClickListener left_Btn_Listener, String back_txt_right, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fm, title, small_content, back_txt_left, left_Btn_Listener, back_txt_right, right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7791, new Class[]{FragmentManager.class, String.class, String.class, String.class, View.OnClickListener.class, String.class, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showByMsg(fm, title, small_content, (String)null, (String)null, back_txt_left, left_Btn_Listener, back_txt_right, right_Btn_Listener, isCancel);
    }

    /**
     * Here the color parameters are color values, not resource ids: showByMsg stores them as is
     * and treats -1 as no color. A color whose int value is -1 (0xFFFFFFFF) therefore cannot be
     * requested through this path.
     */
    public static CustomAlertDialog showTitleTwoBtn(FragmentManager fm, String title, String small_content, String back_txt_left, int leftBtnTextColor, View.OnClickListener left_Btn_Listener, String back_txt_right, int rightBtnTextColor, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fm, title, small_content, back_txt_left, new Integer(leftBtnTextColor), left_Btn_Listener, back_txt_right, new Integer(rightBtnTextColor), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7792, new Class[]{FragmentManager.class, String.class, String.class, String.class, Integer.TYPE, View.OnClickListener.class, String.class, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showByMsg(fm, title, small_content, (String)null, (String)null, back_txt_left, leftBtnTextColor, left_Btn_Listener, back_txt_right, rightBtnTextColor, right_Btn_Listener, isCancel);
    }

    /**
     * Single left button. It passes 0 as the right text id, which resolves to an empty string, so
     * onCreateView shows only the left button, with the normal background.
     */
    public static CustomAlertDialog showTitleLeftBtn(Context context, FragmentManager fm, int title, int small, int back_txt_left, View.OnClickListener left_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, new Integer(title), new Integer(small), new Integer(back_txt_left), left_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7793, new Class[]{Context.class, FragmentManager.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showTitleTwoBtn(context, fm, title, small, back_txt_left, left_Btn_Listener, 0, (View.OnClickListener)null, isCancel);
    }

    /**
     * Single left button with strings. The null right text and null listener make onCreateView
     * take its left-only branch.
     */
    public static CustomAlertDialog showTitleLeftBtn(FragmentManager fm, String title, String small_content, String back_txt_left, View.OnClickListener left_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fm, title, small_content, back_txt_left, left_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7794, new Class[]{FragmentManager.class, String.class, String.class, String.class, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showTitleTwoBtn(fm, title, small_content, back_txt_left, left_Btn_Listener, (String)null, (View.OnClickListener)null, isCancel);
    }

    /**
     * Single right button. Left text id 0 becomes an empty string, so only the right button is
     * shown, and the stored left listener is null.
     */
    public static CustomAlertDialog showTitleRightBtn(Context context, FragmentManager fm, int title, int small, int back_txt_right, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, new Integer(title), new Integer(small), new Integer(back_txt_right), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7795, new Class[]{Context.class, FragmentManager.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showTitleTwoBtn(context, fm, title, small, 0, (View.OnClickListener)null, back_txt_right, right_Btn_Listener, isCancel);
    }

    /**
     * Single right button with strings. A null left text makes onCreateView hide the left button
     * and give the right one the normal background.
     */
    public static CustomAlertDialog showTitleRightBtn(FragmentManager fm, String title, String small_content, String back_txt_right, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fm, title, small_content, back_txt_right, right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7796, new Class[]{FragmentManager.class, String.class, String.class, String.class, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showTitleTwoBtn(fm, title, small_content, (String)null, (View.OnClickListener)null, back_txt_right, right_Btn_Listener, isCancel);
    }

    /**
     * No title. It passes title id 0, which later becomes an empty title. The content id goes to
     * the main text rather than to the small text used by showTitleTwoBtn.
     */
    public static CustomAlertDialog showNoTitleTwoBtn(Context context, FragmentManager fm, int content, int back_txt_left, View.OnClickListener left_Btn_Listener, int back_txt_right, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, new Integer(content), new Integer(back_txt_left), left_Btn_Listener, new Integer(back_txt_right), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7797, new Class[]{Context.class, FragmentManager.class, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showById(context, fm, 0, content, back_txt_left, left_Btn_Listener, back_txt_right, right_Btn_Listener, isCancel);
    }

    /**
     * Same as showNoTitleTwoBtn but passes true for the left-alignment flag, so onCreateView gives
     * the main text LEFT | CENTER_VERTICAL gravity.
     */
    public static CustomAlertDialog showNoTitleContentToLeftTwoBtn(Context context, FragmentManager fm, int content, int back_txt_left, View.OnClickListener left_Btn_Listener, int back_txt_right, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, new Integer(content), new Integer(back_txt_left), left_Btn_Listener, new Integer(back_txt_right), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7798, new Class[]{Context.class, FragmentManager.class, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showById(context, fm, 0, content, true, back_txt_left, left_Btn_Listener, back_txt_right, right_Btn_Listener, isCancel);
    }

    /**
     * String content with left alignment. The small and large texts are empty strings and the
     * title id is 0, so only the main text and the buttons appear.
     */
    public static CustomAlertDialog showNoTitleContentToLeftTwoBtn(Context context, FragmentManager fm, String content, int back_txt_left, View.OnClickListener left_Btn_Listener, int back_txt_right, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, content, new Integer(back_txt_left), left_Btn_Listener, new Integer(back_txt_right), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7799, new Class[]{Context.class, FragmentManager.class, String.class, Integer.TYPE, View.OnClickListener.class, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showById(context, fm, 0, "", "", content, true, back_txt_left, left_Btn_Listener, back_txt_right, right_Btn_Listener, isCancel);
    }

    /**
     * No title, with button color resource ids. The ids are resolved through ResUtil.getColor in
     * the colored showById overload.
     */
    public static CustomAlertDialog showNoTitleTwoBtn(Context context, FragmentManager fm, int content, int back_txt_left, int leftBtnTextColor, View.OnClickListener left_Btn_Listener, int back_txt_right, int rightBtnTextColor, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, new Integer(content), new Integer(back_txt_left), new Integer(leftBtnTextColor), left_Btn_Listener, new Integer(back_txt_right), new Integer(rightBtnTextColor), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7800, new Class[]{Context.class, FragmentManager.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showById(context, fm, 0, content, back_txt_left, leftBtnTextColor, left_Btn_Listener, back_txt_right, rightBtnTextColor, right_Btn_Listener, isCancel);
    }

    /**
     * String variant with no title. It passes -1 for both colors, so the color keys are never
     * written and both buttons keep the layout's colors.
     */
    public static CustomAlertDialog showNoTitleTwoBtn(FragmentManager fm, String content, String back_txt_left, View.OnClickListener left_Btn_Listener, String back_txt_right, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fm, content, back_txt_left, left_Btn_Listener, back_txt_right, right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7801, new Class[]{FragmentManager.class, String.class, String.class, View.OnClickListener.class, String.class, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showByMsg(fm, (String)null, (String)null, (String)null, content, back_txt_left, -1, left_Btn_Listener, back_txt_right, -1, right_Btn_Listener, isCancel);
    }

    /**
     * The colors here are color values, sent unchanged to showByMsg, where -1 means keep the
     * layout color.
     */
    public static CustomAlertDialog showNoTitleTwoBtn(FragmentManager fm, String content, String back_txt_left, int leftBtnTextColor, View.OnClickListener left_Btn_Listener, String back_txt_right, int rightBtnTextColor, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fm, content, back_txt_left, new Integer(leftBtnTextColor), left_Btn_Listener, back_txt_right, new Integer(rightBtnTextColor), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7802, new Class[]{FragmentManager.class, String.class, String.class, Integer.TYPE, View.OnClickListener.class, String.class, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showByMsg(fm, (String)null, (String)null, (String)null, content, back_txt_left, leftBtnTextColor, left_Btn_Listener, back_txt_right, rightBtnTextColor, right_Btn_Listener, isCancel);
    }

    /**
     * Left-only button from resource ids. Right id 0 and a null listener reach onCreateView as an
     * empty right text.
     */
    public static CustomAlertDialog showNoTitleLeftBtn(Context context, FragmentManager fm, int content, int back_txt_left, View.OnClickListener left_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, new Integer(content), new Integer(back_txt_left), left_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7803, new Class[]{Context.class, FragmentManager.class, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showNoTitleTwoBtn(context, fm, content, back_txt_left, left_Btn_Listener, 0, (View.OnClickListener)null, isCancel);
    }

    /**
     * Left-only button from strings, routed through the string showNoTitleTwoBtn with null right
     * text and listener.
     */
    public static CustomAlertDialog showNoTitleLeftBtn(FragmentManager fm, String content, String back_txt_left, View.OnClickListener left_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fm, content, back_txt_left, left_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7804, new Class[]{FragmentManager.class, String.class, String.class, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showNoTitleTwoBtn(fm, content, back_txt_left, left_Btn_Listener, (String)null, (View.OnClickListener)null, isCancel);
    }

    /**
     * Right-only button from resource ids. Left id 0 becomes an empty left text, so the left
     * button is hidden.
     */
    public static CustomAlertDialog showNoTitleRightBtn(Context context, FragmentManager fm, int content, int back_txt_right, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, new Integer(content), new Integer(back_txt_right), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7805, new Class[]{Context.class, FragmentManager.class, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showNoTitleTwoBtn(context, fm, content, 0, (View.OnClickListener)null, back_txt_right, right_Btn_Listener, isCancel);
    }

    /**
     * Right-only button from strings, with null left text and listener.
     */
    public static CustomAlertDialog showNoTitleRightBtn(FragmentManager fm, String content, String back_txt_right, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fm, content, back_txt_right, right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7806, new Class[]{FragmentManager.class, String.class, String.class, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showNoTitleTwoBtn(fm, content, (String)null, (View.OnClickListener)null, back_txt_right, right_Btn_Listener, isCancel);
    }

    /**
     * Resolves a positive content id into the main text and fills the small and large texts with
     * empty strings. The title and button ids stay as ids for the next overload to resolve.
     */
    public static CustomAlertDialog showById(Context context, FragmentManager fm, int title, int content, int back_txt_left, View.OnClickListener left_Btn_Listener, int back_txt_right, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, new Integer(title), new Integer(content), new Integer(back_txt_left), left_Btn_Listener, new Integer(back_txt_right), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7807, new Class[]{Context.class, FragmentManager.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        if (result.isSupported) {
            return (CustomAlertDialog) result.result;
        } else {
            String contentStr = "";
            if(content > 0) {
                contentStr = ResUtil.getString(context, content);
            }

            return showById(context, fm, title, "", "", contentStr, back_txt_left, left_Btn_Listener, back_txt_right, right_Btn_Listener, isCancel);
        }
    }

    /**
     * Same content resolution as the overload above, but keeps the isLeftNoTitle flag so the main
     * text can be left-aligned.
     */
    public static CustomAlertDialog showById(Context context, FragmentManager fm, int title, int content, boolean isLeftNoTitle, int back_txt_left, View.OnClickListener left_Btn_Listener, int back_txt_right, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, new Integer(title), new Integer(content), new Byte(isLeftNoTitle?(byte) 1:(byte) 0), new Integer(back_txt_left), left_Btn_Listener, new Integer(back_txt_right), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7808, new Class[]{Context.class, FragmentManager.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Integer.TYPE, View.OnClickListener.class, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        if (result.isSupported) {
            return (CustomAlertDialog) result.result;
        } else {
            String contentStr = "";
            if(content > 0) {
                contentStr = ResUtil.getString(context, content);
            }

            return showById(context, fm, title, "", "", contentStr, isLeftNoTitle, back_txt_left, left_Btn_Listener, back_txt_right, right_Btn_Listener, isCancel);
        }
    }

    /**
     * Content id resolution for the colored path. The color ids pass through unchanged and are
     * resolved by the colored overload further down.
     */
    public static CustomAlertDialog showById(Context context, FragmentManager fm, int title, int content, int back_txt_left, int leftBtnTextColor, View.OnClickListener left_Btn_Listener, int back_txt_right, int rightBtnTextColor, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, new Integer(title), new Integer(content), new Integer(back_txt_left), new Integer(leftBtnTextColor), left_Btn_Listener, new Integer(back_txt_right), new Integer(rightBtnTextColor), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7809, new Class[]{Context.class, FragmentManager.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        if (result.isSupported) {
            return (CustomAlertDialog) result.result;
        } else {
            String contentStr = "";
            if(content > 0) {
                contentStr = ResUtil.getString(context, content);
            }

            return showById(context, fm, title, "", "", contentStr, back_txt_left, leftBtnTextColor, left_Btn_Listener, back_txt_right, rightBtnTextColor, right_Btn_Listener, isCancel);
        }
    }

    /**
     * Turns each positive resource id into its string and leaves an empty string for 0 or a
     * negative id. For example, title 0, left id 0 and a valid right id give a dialog with no
     * title and only a right button. The three content strings pass through as given.
     */
    public static CustomAlertDialog showById(Context context, FragmentManager fm, int title, String smallStr, String largeStr, String txtStr, int back_txt_left, View.OnClickListener left_Btn_Listener, int back_txt_right, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, new Integer(title), smallStr, largeStr, txtStr, new Integer(back_txt_left), left_Btn_Listener, new Integer(back_txt_right), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7810, new Class[]{Context.class, FragmentManager.class, Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, View.OnClickListener.class, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        if (result.isSupported) {
            return (CustomAlertDialog) result.result;
        } else {
            String titleStr = "";
            // Each id is resolved only when positive. 0 or a negative value yields "", which hides
            // the title or the button.
            if(title > 0) {
                titleStr = ResUtil.getString(context, title);
            }

            String left_txt_str = "";
            if(back_txt_left > 0) {
                left_txt_str = ResUtil.getString(context, back_txt_left);
            }

            String right_txt_str = "";
            if(back_txt_right > 0) {
                right_txt_str = ResUtil.getString(context, back_txt_right);
            }

            return showByMsg(fm, titleStr, smallStr, largeStr, txtStr, left_txt_str, left_Btn_Listener, right_txt_str, right_Btn_Listener, isCancel);
        }
    }

    /**
     * Same id resolution as the overload above, plus the left-alignment flag, which only the
     * matching showByMsg variant writes into the Bundle.
     */
    public static CustomAlertDialog showById(Context context, FragmentManager fm, int title, String smallStr, String largeStr, String txtStr, boolean isLeftNoTitle, int back_txt_left, View.OnClickListener left_Btn_Listener, int back_txt_right, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, new Integer(title), smallStr, largeStr, txtStr, new Byte(isLeftNoTitle?(byte) 1:(byte) 0), new Integer(back_txt_left), left_Btn_Listener, new Integer(back_txt_right), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7811, new Class[]{Context.class, FragmentManager.class, Integer.TYPE, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, View.OnClickListener.class, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        if (result.isSupported) {
            return (CustomAlertDialog) result.result;
        } else {
            String titleStr = "";
            if(title > 0) {
                titleStr = ResUtil.getString(context, title);
            }

            String left_txt_str = "";
            if(back_txt_left > 0) {
                left_txt_str = ResUtil.getString(context, back_txt_left);
            }

            String right_txt_str = "";
            if(back_txt_right > 0) {
                right_txt_str = ResUtil.getString(context, back_txt_right);
            }

            return showByMsg(fm, titleStr, smallStr, largeStr, txtStr, isLeftNoTitle, left_txt_str, left_Btn_Listener, right_txt_str, right_Btn_Listener, isCancel);
        }
    }

    /**
     * Resolves the text ids as the other overloads do, and the color ids through ResUtil.getColor.
     * A color id of 0 or less stays -1, the value showByMsg reads as no color. So with
     * leftBtnTextColor 0 and a valid rightBtnTextColor, only the right button gets a custom color.
     */
    public static CustomAlertDialog showById(Context context, FragmentManager fm, int titleId, String smallStr, String largeStr, String txtStr, int left_txt, int leftBtnTextColor, View.OnClickListener left_Btn_Listener, int right_txt, int rightBtnTextColor, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fm, new Integer(titleId), smallStr, largeStr, txtStr, new Integer(left_txt), new Integer(leftBtnTextColor), left_Btn_Listener, new Integer(right_txt), new Integer(rightBtnTextColor), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7812, new Class[]{Context.class, FragmentManager.class, Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Integer.TYPE, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        if (result.isSupported) {
            return (CustomAlertDialog) result.result;
        } else {
            String title = "";
            if(titleId > 0) {
                title = ResUtil.getString(context, titleId);
            }

            String leftTxtStr = "";
            if(left_txt > 0) {
                leftTxtStr = ResUtil.getString(context, left_txt);
            }

            String rightTxtStr = "";
            if(right_txt > 0) {
                rightTxtStr = ResUtil.getString(context, right_txt);
            }

            // -1 is the sentinel the colored showByMsg checks before writing the color key.
            int leftBtnTextColorInt = -1;
            if(leftBtnTextColor > 0) {
                leftBtnTextColorInt = ResUtil.getColor(context, leftBtnTextColor);
            }

            int rightBtnTextColorInt = -1;
            if(rightBtnTextColor > 0) {
                rightBtnTextColorInt = ResUtil.getColor(context, rightBtnTextColor);
            }

            return showByMsg(fm, title, smallStr, largeStr, txtStr, leftTxtStr, leftBtnTextColorInt, left_Btn_Listener, rightTxtStr, rightBtnTextColorInt, right_Btn_Listener, isCancel);
        }
    }

    /**
     * Core show path without colors or left alignment. It removes the old dialog, replaces the
     * static listeners, builds the arguments and adds a new fragment under the shared tag.
     */
    public static CustomAlertDialog showByMsg(FragmentManager fm, String title, String smallStr, String largeStr, String txtStr, String left_Btn_txt_str, View.OnClickListener left_Btn_Listener, String right_Btn_txt_str, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fm, title, smallStr, largeStr, txtStr, left_Btn_txt_str, left_Btn_Listener, right_Btn_txt_str, right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7813, new Class[]{FragmentManager.class, String.class, String.class, String.class, String.class, String.class, View.OnClickListener.class, String.class, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        if (result.isSupported) {
            return (CustomAlertDialog) result.result;
        } else {
            // Removes any dialog already added under the shared tag in this FragmentManager before
            // a new one is added with that same tag.
            checkOld(fm);
            CustomAlertDialog.left_Btn_Listener = left_Btn_Listener;
            CustomAlertDialog.right_Btn_Listener = right_Btn_Listener;
            // Clearing the checkbox-aware listeners means a side whose plain listener is null only
            // dismisses on click. It does not call a listener left over from an earlier
            // showByMsgAndCheckBox call.
            new_Left_Btn_Listener = null;
            new_Right_Btn_Listener = null;
            CustomAlertDialog dialog = newInstance();
            // setCancelable decides whether the back key and an outside touch can close the
            // dialog. The buttons dismiss it either way.
            dialog.setCancelable(isCancel);
            // Null strings may be stored here. onCreateView reads them with a default and tests
            // them with TextUtils.isEmpty, so they count as absent.
            Bundle args = new Bundle();
            args.putString("txtTitle", title);
            args.putString("smallContent", smallStr);
            args.putString("largeContent", largeStr);
            args.putString("txtContent", txtStr);
            args.putString("leftBtnContent", left_Btn_txt_str);
            args.putString("rightBtnContent", right_Btn_txt_str);
            dialog.setArguments(args);
            // Goes through the overridden show, which commits with state loss allowed. The views
            // are built later, in onCreateView, not during this call.
            dialog.show(fm, "CustomAlertDialog");
            return dialog;
        }
    }

    /**
     * Variant that also stores isLeftNoTitle under the txtContentPlace key. Otherwise it matches
     * the showByMsg above.
     */
    public static CustomAlertDialog showByMsg(FragmentManager fm, String title, String smallStr, String largeStr, String txtStr, boolean isLeftNoTitle, String left_Btn_txt_str, View.OnClickListener left_Btn_Listener, String right_Btn_txt_str, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fm, title, smallStr, largeStr, txtStr, new Byte(isLeftNoTitle?(byte) 1:(byte) 0), left_Btn_txt_str, left_Btn_Listener, right_Btn_txt_str, right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7814, new Class[]{FragmentManager.class, String.class, String.class, String.class, String.class, Boolean.TYPE, String.class, View.OnClickListener.class, String.class, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        if (result.isSupported) {
            return (CustomAlertDialog) result.result;
        } else {
            checkOld(fm);
            CustomAlertDialog.left_Btn_Listener = left_Btn_Listener;
            CustomAlertDialog.right_Btn_Listener = right_Btn_Listener;
            new_Left_Btn_Listener = null;
            new_Right_Btn_Listener = null;
            CustomAlertDialog dialog = newInstance();
            dialog.setCancelable(isCancel);
            Bundle args = new Bundle();
            args.putString("txtTitle", title);
            args.putString("smallContent", smallStr);
            args.putString("largeContent", largeStr);
            args.putString("txtContent", txtStr);
            // Stored even when false. onCreateView reads it with a default of false, so false and
            // absent behave the same.
            args.putBoolean("txtContentPlace", isLeftNoTitle);
            args.putString("leftBtnContent", left_Btn_txt_str);
            args.putString("rightBtnContent", right_Btn_txt_str);
            dialog.setArguments(args);
            dialog.show(fm, "CustomAlertDialog");
            return dialog;
        }
    }

    /**
     * Variant with button text colors given as color values. -1 is the sentinel for no color and
     * leaves the key out, so onCreateView's containsKey check skips setTextColor.
     */
    public static CustomAlertDialog showByMsg(FragmentManager fm, String title, String smallStr, String largeStr, String txtStr, String left_Btn_txt_str, int leftBtnTextColor, View.OnClickListener left_Btn_Listener, String right_Btn_txt_str, int rightBtnTextColor, View.OnClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fm, title, smallStr, largeStr, txtStr, left_Btn_txt_str, new Integer(leftBtnTextColor), left_Btn_Listener, right_Btn_txt_str, new Integer(rightBtnTextColor), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7815, new Class[]{FragmentManager.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, View.OnClickListener.class, String.class, Integer.TYPE, View.OnClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        if (result.isSupported) {
            return (CustomAlertDialog) result.result;
        } else {
            checkOld(fm);
            CustomAlertDialog.left_Btn_Listener = left_Btn_Listener;
            CustomAlertDialog.right_Btn_Listener = right_Btn_Listener;
            new_Left_Btn_Listener = null;
            new_Right_Btn_Listener = null;
            CustomAlertDialog dialog = newInstance();
            dialog.setCancelable(isCancel);
            Bundle args = new Bundle();
            args.putString("txtTitle", title);
            args.putString("smallContent", smallStr);
            args.putString("largeContent", largeStr);
            args.putString("txtContent", txtStr);
            args.putString("leftBtnContent", left_Btn_txt_str);
            args.putString("rightBtnContent", right_Btn_txt_str);
            // For example, the string showNoTitleTwoBtn passes -1 for both colors, so neither key
            // is written.
            if(leftBtnTextColor != -1) {
                args.putInt("leftBtnTextColor", leftBtnTextColor);
            }

            if(rightBtnTextColor != -1) {
                args.putInt("rightBtnTextColor", rightBtnTextColor);
            }

            dialog.setArguments(args);
            dialog.show(fm, "CustomAlertDialog");
            return dialog;
        }
    }

    /**
     * Checkbox variant with no large or main text and no custom colors. It fills "" for both texts
     * and -1 for both colors before calling the full overload.
     */
    public static CustomAlertDialog showByMsgAndCheckBox(FragmentManager fm, String title, String smallStr, String checkBoxContent, String left_Btn_txt_str, ButtonClickListener left_Btn_Listener, String right_Btn_txt_str, ButtonClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fm, title, smallStr, checkBoxContent, left_Btn_txt_str, left_Btn_Listener, right_Btn_txt_str, right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7816, new Class[]{FragmentManager.class, String.class, String.class, String.class, String.class, ButtonClickListener.class, String.class, ButtonClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        return result.isSupported?(CustomAlertDialog)result.result:showByMsgAndCheckBox(fm, title, smallStr, "", "", checkBoxContent, left_Btn_txt_str, -1, left_Btn_Listener, right_Btn_txt_str, -1, right_Btn_Listener, isCancel);
    }

    /**
     * The only path that writes checkBoxContent and the only one that stores ButtonClickListener
     * callbacks. It nulls the plain listeners, so clicks report the checkbox state through the new
     * listeners.
     */
    public static CustomAlertDialog showByMsgAndCheckBox(FragmentManager fm, String title, String smallStr, String largeStr, String txtInput, String checkBoxContent, String left_Btn_txt_str, int left_Btn_Color, ButtonClickListener left_Btn_Listener, String right_Btn_txt_str, int right_Btn_Color, ButtonClickListener right_Btn_Listener, boolean isCancel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fm, title, smallStr, largeStr, txtInput, checkBoxContent, left_Btn_txt_str, new Integer(left_Btn_Color), left_Btn_Listener, right_Btn_txt_str, new Integer(right_Btn_Color), right_Btn_Listener, new Byte(isCancel?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 7817, new Class[]{FragmentManager.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, ButtonClickListener.class, String.class, Integer.TYPE, ButtonClickListener.class, Boolean.TYPE}, CustomAlertDialog.class);
        if (result.isSupported) {
            return (CustomAlertDialog) result.result;
        } else {
            checkOld(fm);
            CustomAlertDialog.left_Btn_Listener = null;
            CustomAlertDialog.right_Btn_Listener = null;
            // Either may be null. A click on that side then only dismisses the dialog.
            new_Left_Btn_Listener = left_Btn_Listener;
            new_Right_Btn_Listener = right_Btn_Listener;
            CustomAlertDialog dialog = newInstance();
            dialog.setCancelable(isCancel);
            Bundle args = new Bundle();
            args.putString("txtTitle", title);
            args.putString("smallContent", smallStr);
            args.putString("largeContent", largeStr);
            args.putString("txtContent", txtInput);
            // An empty or null label still leaves the checkbox hidden in onCreateView, and the
            // click handlers then report isChecked as false.
            args.putString("checkBoxContent", checkBoxContent);
            args.putString("leftBtnContent", left_Btn_txt_str);
            args.putString("rightBtnContent", right_Btn_txt_str);
            if(left_Btn_Color != -1) {
                args.putInt("leftBtnTextColor", left_Btn_Color);
            }

            if(right_Btn_Color != -1) {
                args.putInt("rightBtnTextColor", right_Btn_Color);
            }

            dialog.setArguments(args);
            dialog.show(fm, "CustomAlertDialog");
            return dialog;
        }
    }

    /**
     * Builds the view from the arguments alone. Each text view is hidden unless its string is
     * non-empty, and the button layout depends on which of the two button texts exist. Both
     * buttons get click handlers that close the dialog before calling the stored listener. With no
     * arguments, the views keep their layout state and no click handlers are attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 7818, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if(result.isSupported) {
            return (View)result.result;
        } else {
            // Inflated with attachToRoot false, since onCreateView returns the view and the
            // framework attaches it.
            View view = inflater.inflate(R.layout.kits_dialog_custom_alert, container, false);
            this.txt = (TextView)view.findViewById(R.id.kits_dialog_content);
            this.txtTitleView = (TextView)view.findViewById(R.id.kits_dialog_title);
            this.txtsmallView = (TextView)view.findViewById(R.id.kits_dialog_small_content);
            // The large text view is kept only in this local, because nothing after onCreateView
            // uses it.
            TextView middle_txt = (TextView)view.findViewById(R.id.kits_dialog_large_content);
            this.lBtn = (Button)view.findViewById(R.id.kits_dialog_left_btn);
            this.rBtn = (Button)view.findViewById(R.id.kits_dialog_right_btn);
            this.mCheckBox = (CheckBox)view.findViewById(R.id.kits_dialog_checkbox);
            Bundle args = this.getArguments();
            // Every show path sets arguments, so this is false only for a fragment created without
            // them.
            if(args != null) {
                String top_txt_str = args.getString("txtTitle", "");
                // Every optional text view is hidden first and shown only when its text is
                // non-empty. TextUtils.isEmpty treats null and "" alike, and getString falls back
                // to "" when the key is missing.
                this.txtTitleView.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(top_txt_str)) {
                    this.txtTitleView.setText(top_txt_str);
                    this.txtTitleView.setVisibility(View.VISIBLE);
                }

                String small_txt = args.getString("smallContent", "");
                this.txtsmallView.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(small_txt)) {
                    this.txtsmallView.setText(small_txt);
                    this.txtsmallView.setVisibility(View.VISIBLE);
                }

                String middle_txt_str = args.getString("largeContent", "");
                middle_txt.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(middle_txt_str)) {
                    middle_txt.setText(middle_txt_str);
                    middle_txt.setVisibility(View.VISIBLE);
                }

                String txt_str = args.getString("txtContent", "");
                this.txt.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(txt_str)) {
                    // The left gravity is applied only when txtContentPlace is true, which only
                    // the isLeftNoTitle path sets. Otherwise the layout's gravity stays.
                    if(args.getBoolean("txtContentPlace", false)) {
                        this.txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }

                    this.txt.setText(txt_str);
                    this.txt.setVisibility(View.VISIBLE);
                }

                // The checkbox is shown only when a label was passed, which happens only through
                // showByMsgAndCheckBox.
                String checkBoxContent = args.getString("checkBoxContent", "");
                if(TextUtils.isEmpty(checkBoxContent)) {
                    this.mCheckBox.setVisibility(View.GONE);
                } else {
                    this.mCheckBox.setVisibility(View.VISIBLE);
                    this.mCheckBox.setText(checkBoxContent);
                }

                // Button layout by text: both empty hides both buttons, and both set gives the
                // left and right backgrounds. When only one is set, that button appears alone with
                // the normal background. For example, left "" and right "OK" take the right-only
                // branch, so lBtn is GONE and only the right color key is read.
                String left_btn_str = args.getString("leftBtnContent", "");
                String right_btn_str = args.getString("rightBtnContent", "");
                if(TextUtils.isEmpty(left_btn_str) && TextUtils.isEmpty(right_btn_str)) {
                    this.lBtn.setVisibility(View.GONE);
                    this.rBtn.setVisibility(View.GONE);
                } else if(!TextUtils.isEmpty(left_btn_str) && !TextUtils.isEmpty(right_btn_str)) {
                    this.lBtn.setVisibility(View.VISIBLE);
                    this.lBtn.setText(left_btn_str);
                    this.lBtn.setBackgroundResource(R.drawable.kits_dialog_btn_left);
                    this.rBtn.setVisibility(View.VISIBLE);
                    this.rBtn.setText(right_btn_str);
                    this.rBtn.setBackgroundResource(R.drawable.kits_dialog_btn_right);
                    // A color is applied only when its key was stored. Otherwise the button keeps
                    // the layout's text color.
                    if(args.containsKey("leftBtnTextColor")) {
                        int leftBtnTextColor = args.getInt("leftBtnTextColor");
                        this.lBtn.setTextColor(leftBtnTextColor);
                    }

                    if(args.containsKey("rightBtnTextColor")) {
                        int rightBtnTextColor = args.getInt("rightBtnTextColor");
                        this.rBtn.setTextColor(rightBtnTextColor);
                    }
                } else if(!TextUtils.isEmpty(right_btn_str)) {
                    // Right-only case: the left button is gone, so any stored left color is
                    // ignored.
                    this.lBtn.setVisibility(View.GONE);
                    this.rBtn.setVisibility(View.VISIBLE);
                    this.rBtn.setText(right_btn_str);
                    this.rBtn.setBackgroundResource(R.drawable.kits_dialog_btn_normal);
                    if(args.containsKey("rightBtnTextColor")) {
                        int rightBtnTextColor = args.getInt("rightBtnTextColor");
                        this.rBtn.setTextColor(rightBtnTextColor);
                    }
                } else {
                    // Left-only case, reached when the left text is non-empty and the right one
                    // empty. Any stored right color is ignored.
                    this.lBtn.setVisibility(View.VISIBLE);
                    this.lBtn.setText(left_btn_str);
                    this.lBtn.setBackgroundResource(R.drawable.kits_dialog_btn_normal);
                    this.rBtn.setVisibility(View.GONE);
                    if(args.containsKey("leftBtnTextColor")) {
                        int leftBtnTextColor = args.getInt("leftBtnTextColor");
                        this.lBtn.setTextColor(leftBtnTextColor);
                    }
                }

                // The handlers are attached even when a button is GONE. A GONE view receives no
                // clicks, so the handler simply never runs.
                this.lBtn.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        // Dismisses first and then calls a listener. The static fields are read at
                        // click time, so they reflect the most recent show call. The plain
                        // listener wins, and the checkbox-aware one runs only when no plain
                        // listener is set for this side.
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7823, new Class[]{View.class}, Void.TYPE).isSupported) {
                            CustomAlertDialog.this.dismiss();
                            if (CustomAlertDialog.left_Btn_Listener != null) {
                                CustomAlertDialog.left_Btn_Listener.onClick(v);
                            } else if (CustomAlertDialog.new_Left_Btn_Listener != null) {
                                // isChecked is true only when the checkbox exists, is visible and
                                // is ticked, so a hidden checkbox always reports false. The params
                                // map passed on is always null.
                                boolean isChecked = mCheckBox != null
                                        && mCheckBox.getVisibility() == View.VISIBLE
                                        && mCheckBox.isChecked();
                                CustomAlertDialog.new_Left_Btn_Listener.onClick(v, isChecked, null);
                            }
                        }

                    }
                });
                // Mirror of the left handler for the right button, using the right-side listeners.
                this.rBtn.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        // Same order as the left handler: dismiss, then the plain right listener
                        // if set, else the checkbox-aware one.
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7824, new Class[]{View.class}, Void.TYPE).isSupported) {
                            CustomAlertDialog.this.dismiss();
                            if (CustomAlertDialog.right_Btn_Listener != null) {
                                CustomAlertDialog.right_Btn_Listener.onClick(v);
                            } else if (CustomAlertDialog.new_Right_Btn_Listener != null) {
                                boolean isChecked = mCheckBox != null
                                        && mCheckBox.getVisibility() == View.VISIBLE
                                        && mCheckBox.isChecked();
                                CustomAlertDialog.new_Right_Btn_Listener.onClick(v, isChecked, null);
                            }
                        }

                    }
                });
            }

            return view;
        }
    }

    /**
     * Removes a dialog already registered under the shared tag in the given FragmentManager.
     * executePendingTransactions runs first, so an add still pending from an earlier show call is
     * applied and can be found by the tag.
     */
    private static void checkOld(FragmentManager fm) {
        if(!PatchProxy.proxy(new Object[]{fm}, null, changeQuickRedirect, true, 7819, new Class[]{FragmentManager.class}, Void.TYPE).isSupported) {
            CustomAlertDialog childFragment = null;

            try {
                fm.executePendingTransactions();
                // The cast throws ClassCastException if another fragment type holds this tag. That
                // is caught by the generic handler below and logged, and nothing is removed.
                childFragment = (CustomAlertDialog)fm.findFragmentByTag("CustomAlertDialog");
                // A transaction is begun only when a dialog was found, so with no old dialog
                // nothing is committed.
                FragmentTransaction transaction = null;
                if(childFragment != null) {
                    transaction = fm.beginTransaction();
                }

                if(transaction != null) {
                    // commitAllowingStateLoss lets the removal go through after the host has saved
                    // its state, where a plain commit would throw.
                    transaction.remove(childFragment).commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                LogUtils.d("Double remove of error dialog fragment: " + childFragment);
            } catch (Exception e) {
                LogUtils.e(e);
            }

        }
    }

    /**
     * Creates the fragment with style argument 2 and the kits_dialog theme. The show paths then
     * add cancelability and arguments.
     */
    private static CustomAlertDialog newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7820, new Class[0], CustomAlertDialog.class);
        if(result.isSupported) {
            return (CustomAlertDialog)result.result;
        } else {
            CustomAlertDialog fragment = new CustomAlertDialog();
            fragment.setStyle(2, R.style.kits_dialog);
            return fragment;
        }
    }

    /**
     * Replaces the platform show with a plain add transaction committed with state loss allowed.
     * Calling it after the host saved its state therefore does not throw, though the added dialog
     * may not be restored with that state.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if(!PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 7821, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            FragmentTransaction fragTran = manager.beginTransaction();
            // The tag given here is the one checkOld later looks up. Every show path passes the
            // same literal, so at most one dialog per FragmentManager is found and removed.
            fragTran.add(this, tag);
            fragTran.commitAllowingStateLoss();
        }
    }

    /**
     * Always closes with dismissAllowingStateLoss. The button handlers and outside callers can
     * then close the dialog after the host saved its state without an exception.
     */
    @Override
    public void dismiss() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7822, new Class[0], Void.TYPE).isSupported) {
            this.dismissAllowingStateLoss();
        }
    }

    /**
     * Callback for the buttons shown by showByMsgAndCheckBox. v is the clicked button and
     * isChecked the checkbox state at click time. The click handlers in this class always pass
     * null for params.
     */
    public interface ButtonClickListener {
        void onClick(View v, boolean isChecked, HashMap<String, Object> params);
    }
}
