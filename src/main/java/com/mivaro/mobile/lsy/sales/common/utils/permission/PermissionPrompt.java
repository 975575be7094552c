/*
 * Shows a system-hint dialog with a checkbox for four consent prompts and keeps the user's choice
 * in shared preferences. Each show method passes its message and button labels to showPrompt,
 * along with a listener. The confirm-labelled button saves the checkbox state under that prompt's
 * key and calls allow. The other button calls forbid. The matching is/isshow method reads the same
 * key, so once a prompt is confirmed with the box ticked it reports true from then on.
 */
package com.mivaro.mobile.lsy.sales.common.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.sales.R;

public class PermissionPrompt {
    /**
     * Builds and shows the dialog with the checkbox from the inflated custom layout. Each button
     * click goes to the given listener and then dismisses the dialog.
     */
    private static void showPrompt(Activity activity, Spanned message, String confirm, String cancel, final DialogOnClickListener dialogOnClickListener) {
        View view = activity.getLayoutInflater().inflate(R.layout.lsy_sales_os_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Final so the button callbacks can read its state when clicked, after this method has
        // returned.
        final CheckBox chk = (CheckBox) view.findViewById(R.id.chk);
        builder.setView(view);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle(activity.getString(R.string.lsy_sales_hint_system));
        builder.setMessage(message);
        // The negative button carries the confirm label; it reports the checkbox state
        builder.setNegativeButton(confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogOnClickListener.negative(chk.isChecked());
                dialogInterface.dismiss();
            }
        });
        // The positive button carries the cancel or exit label and ignores the checkbox, so
        // declining stores nothing.
        builder.setPositiveButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogOnClickListener.positive();
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        // Touches outside cannot dismiss it, but setCancelable is left unchanged, so a back press
        // can still close it without either callback running.
        dialog.setCanceledOnTouchOutside(false);
        // If showing throws, the error is only logged and neither callback runs, so the caller
        // gets neither allow nor forbid.
        try {
            dialog.show();
        } catch (Exception e) {
            SuningLog.e("PermissionPrompt", e);
        }
    }

    /**
     * True only after the startup notice was confirmed with the box ticked; an unset key reads as
     * false.
     */
    static boolean isShowOSMSG() {
        return SuningSP.getInstance().getPreferencesVal(PermissionContants.ON_SOMSG, false);
    }

    /**
     * Startup notice about free use, data charges, location use and push messages; its cancel
     * button uses the exit label and reports forbid.
     */
    static void showOSMSG(final Activity activity, final PermissionListener permissionListener) {
        showPrompt(activity,
                Html.fromHtml("<font>    " +
                        "1.欢迎使用示例商城客户端软件,客户端使用完全免费，在使用过程中会产生流量费，流量费请咨询当地运营商；" +
                        "<br/>" +
                        "    2.在使用时会获取您的位置，以便为您提供更好的服务；" +
                        "<br/>" +
                        "    3.在使用时会使用消息推送，为您提供最新最优的购物消息。" +
                        "<br/>" +
                        "</font>"),
                activity.getString(R.string.lsy_sales_pub_confirm),
                activity.getString(R.string.lsy_sales_app_dialog_exit),
                new DialogOnClickListener() {
                    @Override
                    public void positive() {
                        permissionListener.forbid();
                    }

                    @Override
                    public void negative(boolean checked) {
                        // Stores the checkbox state as given, so confirming with the box unticked
                        // writes false and the notice still counts as not accepted.
                        SuningSP.getInstance().putPreferencesVal(PermissionContants.ON_SOMSG, checked);
                        permissionListener.allow();
                    }
                }
        );
    }

    /**
     * Same stored-flag check as isShowOSMSG, for the camera key.
     */
    static boolean isshowCameraPer() {
        return SuningSP.getInstance().getPreferencesVal(PermissionContants.ON_CAMERA, false);
    }

    /**
     * Camera prompt for code scanning. Confirm saves the checkbox under the camera key and allows;
     * cancel forbids.
     */
    static void showCameraPer(final Activity activity, final PermissionListener permissionListener) {
        showPrompt(activity,
                Html.fromHtml("<font>    " +
                        "开启摄像头，为您提供扫码功能。" +
                        "</font>"),
                activity.getString(R.string.lsy_sales_pub_confirm),
                activity.getString(R.string.lsy_sales_cancel),
                new DialogOnClickListener() {
                    @Override
                    public void positive() {
                        permissionListener.forbid();
                    }

                    @Override
                    public void negative(boolean checked) {
                        SuningSP.getInstance().putPreferencesVal(PermissionContants.ON_CAMERA, checked);
                        permissionListener.allow();
                    }
                }
        );
    }

    /**
     * Reads the message key, false when never saved.
     */
    static boolean isshowMessagePer() {
        return SuningSP.getInstance().getPreferencesVal(PermissionContants.ON_MESSAGE, false);
    }

    /**
     * SMS sharing prompt, with the same confirm and cancel routing as the camera prompt.
     */
    static void showMessagePer(final Activity activity, final PermissionListener permissionListener) {
        showPrompt(activity,
                Html.fromHtml("<font>    " +
                        "开启短信，为您提供短信分享功能。" +
                        "</font>"),
                activity.getString(R.string.lsy_sales_pub_confirm),
                activity.getString(R.string.lsy_sales_cancel),
                new DialogOnClickListener() {
                    @Override
                    public void positive() {
                        permissionListener.forbid();
                    }

                    @Override
                    public void negative(boolean checked) {
                        SuningSP.getInstance().putPreferencesVal(PermissionContants.ON_MESSAGE, checked);
                        permissionListener.allow();
                    }
                }
        );
    }

    /**
     * Reads the record key, false when never saved.
     */
    static boolean isshowRecordPer() {
        return SuningSP.getInstance().getPreferencesVal(PermissionContants.ON_RECORD, false);
    }

    /**
     * Voice-search recording prompt; its cancel label comes from lsy_sales_pub_cancel rather than
     * lsy_sales_cancel.
     */
    static void showRecordPer(final Activity activity, final PermissionListener permissionListener) {
        showPrompt(activity,
                Html.fromHtml("<font>    " +
                        "开启录音，为您提供语音搜索功能。" +
                        "</font>"),
                activity.getString(R.string.lsy_sales_pub_confirm),
                activity.getString(R.string.lsy_sales_pub_cancel),
                new DialogOnClickListener() {
                    @Override
                    public void positive() {
                        permissionListener.forbid();
                    }

                    @Override
                    public void negative(boolean checked) {
                        SuningSP.getInstance().putPreferencesVal(PermissionContants.ON_RECORD, checked);
                        permissionListener.allow();
                    }
                }
        );
    }

    /**
     * Bridges dialog clicks to each prompt: positive is the cancel or exit button, negative is the
     * confirm button and carries the checkbox state.
     */
    interface DialogOnClickListener {
        void positive();

        void negative(boolean checked);
    }

}
