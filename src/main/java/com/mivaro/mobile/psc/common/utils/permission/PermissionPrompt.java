/*
 * Shows consent dialogs for a startup notice, the camera, SMS and audio recording, and remembers
 * when the user asked not to see one again. Each show method builds an HTML message and passes it,
 * with two button labels and a DialogOnClickListener, to showPrompt, which inflates a layout
 * holding a checkbox, wires both buttons and shows the dialog. Confirming writes the checkbox
 * state to a SuningSP boolean under that prompt's key and calls allow; the other button only calls
 * forbid. The matching is* method reads the same key, so a ticked confirmation makes it return
 * true from then on. Every method and callback first lets a Robust PatchProxy hook take over when
 * a patch is loaded.
 */
package com.mivaro.mobile.psc.common.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;

public class PermissionPrompt {
    /**
     * Robust patch hook; when a loaded patch supports a method, PatchProxy.proxy reports
     * isSupported and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static void showPrompt(Activity activity, Spanned message, String btnNo, String btnYes, DialogOnClickListener dialogOnClickListener) {
        if (PatchProxy.proxy(new Object[]{activity, message, btnNo, btnYes, dialogOnClickListener}, null, changeQuickRedirect, true, 33120, new Class[]{Activity.class, Spanned.class, String.class, String.class, DialogOnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflated with a null parent because the AlertDialog supplies its own container; the
        // layout must contain a CheckBox with id chk, or the negative button's chk.isChecked()
        // call throws a NullPointerException.
        View chkLayout = activity.getLayoutInflater().inflate(R.layout.os_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Final so both anonymous button listeners can read it when clicked, after this method has
        // returned.
        final CheckBox chk = (CheckBox) chkLayout.findViewById(R.id.chk);

        builder.setView(chkLayout);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle(activity.getString(R.string.hint_system));
        builder.setMessage(message);
        // In every caller this button leads to allow: it passes whether the checkbox was ticked,
        // and the caller stores that so the prompt can be skipped later.
        builder.setNegativeButton(btnNo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 33129, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    dialogOnClickListener.negative(chk.isChecked());
                    dialog.dismiss();
                }
            }
        });
        // Reports no checkbox state, so declining never saves a choice and the same prompt appears
        // on the next request.
        builder.setPositiveButton(btnYes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 33130, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    dialogOnClickListener.positive();
                    dialog.dismiss();
                }
            }
        });
        AlertDialog dialog = builder.create();
        // Outside touches no longer close the dialog; setCancelable keeps its default, so the back
        // key still can, and then neither listener method is called.
        dialog.setCanceledOnTouchOutside(false);
        // show() can throw when the activity's window is no longer valid; the error is only
        // logged, so the listener never hears back.
        try {
            dialog.show();
        } catch (Exception e) {
            SuningLog.e("PermissionPrompt", e);
        }
    }

    /**
     * True only after the user confirmed the notice with the checkbox ticked; an unset key
     * defaults to false, so a fresh install reads false.
     */
    static boolean isShowOSMSG() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33121, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return SuningSP.getInstance().getPreferencesVal("on_somsg", false);
    }

    static void showOSMSG(Activity activity, PermissionListener permissionListener) {
        if (PatchProxy.proxy(new Object[]{activity, permissionListener}, null, changeQuickRedirect, true, 33122, new Class[]{Activity.class, PermissionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Three numbered lines joined with br tags; Html.fromHtml turns them into the Spanned used
        // as the dialog message.
        Spanned msgSpanned = Html.fromHtml("<font>"
                + "    1.欢迎使用星河优选客户端软件,客户端使用完全免费，在使用过程中会产生流量费，流量费请咨询当地运营商；<br/>"
                + "    2.在使用时会获取您的位置，以便为您提供更好的服务；<br/>"
                + "    3.在使用时会使用消息推送，为您提供最新最优的购物消息。<br/>"
                + "</font>");
        // The negative button gets the confirm label and the positive button the exit label,
        // matching allow and forbid in the callbacks below.
        PermissionPrompt.showPrompt(activity, msgSpanned, activity.getString(R.string.pub_confirm), activity.getString(R.string.app_dialog_exit), new DialogOnClickListener() {
            @Override
            public void negative(boolean isChecked) {
                if (!PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33131, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    // Saved before allow runs, so code in allow already sees the new flag;
                    // confirming with the box unticked writes false and the notice returns next
                    // time.
                    SuningSP.getInstance().putPreferencesVal("on_somsg", isChecked);
                    permissionListener.allow();
                }
            }

            @Override
            public void positive() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33132, new Class[0], Void.TYPE).isSupported) {
                    // Nothing is saved here, so isShowOSMSG keeps its previous value.
                    permissionListener.forbid();
                }
            }
        });
    }

    /**
     * Reads the camera prompt's saved flag; false, the default, means the prompt is still due.
     */
    static boolean isshowCameraPer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33123, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return SuningSP.getInstance().getPreferencesVal("on_camera", false);
    }

    static void showCameraPer(Activity activity, PermissionListener permissionListener) {
        if (PatchProxy.proxy(new Object[]{activity, permissionListener}, null, changeQuickRedirect, true, 33124, new Class[]{Activity.class, PermissionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Spanned msgSpanned = Html.fromHtml("<font>"
                + "    开启摄像头，为您提供扫码功能。"
                + "</font>");
        // Negative carries the confirm label and leads to allow; positive carries the cancel label
        // and leads to forbid.
        PermissionPrompt.showPrompt(activity, msgSpanned, activity.getString(R.string.pub_confirm), activity.getString(R.string.cancel), new DialogOnClickListener() {
            @Override
            public void negative(boolean isChecked) {
                if (!PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33133, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    // Example: confirming with the box ticked stores true, and later perCamera
                    // calls go straight to allow.
                    SuningSP.getInstance().putPreferencesVal("on_camera", isChecked);
                    permissionListener.allow();
                }
            }

            @Override
            public void positive() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33134, new Class[0], Void.TYPE).isSupported) {
                    permissionListener.forbid();
                }
            }
        });
    }

    /**
     * Same pattern as isshowCameraPer, keyed on the SMS prompt's preference.
     */
    static boolean isshowMessagePer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33125, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return SuningSP.getInstance().getPreferencesVal("on_message", false);
    }

    static void showMessagePer(Activity activity, PermissionListener permissionListener) {
        if (PatchProxy.proxy(new Object[]{activity, permissionListener}, null, changeQuickRedirect, true, 33126, new Class[]{Activity.class, PermissionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Spanned msgSpanned = Html.fromHtml("<font>"
                + "    开启短信，为您提供短信分享功能。"
                + "</font>");
        PermissionPrompt.showPrompt(activity, msgSpanned, activity.getString(R.string.pub_confirm), activity.getString(R.string.cancel), new DialogOnClickListener() {
            @Override
            public void negative(boolean isChecked) {
                if (!PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33135, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    // Stored under the key isshowMessagePer reads, which ties a ticked
                    // confirmation to skipping later SMS prompts.
                    SuningSP.getInstance().putPreferencesVal("on_message", isChecked);
                    permissionListener.allow();
                }
            }

            @Override
            public void positive() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33136, new Class[0], Void.TYPE).isSupported) {
                    permissionListener.forbid();
                }
            }
        });
    }

    /**
     * Saved flag for the recording prompt, false until the user confirms with the box ticked.
     */
    static boolean isshowRecordPer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33127, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return SuningSP.getInstance().getPreferencesVal("on_record", false);
    }

    static void showRecordPer(Activity activity, PermissionListener permissionListener) {
        if (PatchProxy.proxy(new Object[]{activity, permissionListener}, null, changeQuickRedirect, true, 33128, new Class[]{Activity.class, PermissionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Spanned msgSpanned = Html.fromHtml("<font>"
                + "    开启录音，为您提供语音搜索功能。"
                + "</font>");
        // Same button arrangement as the other permission prompts, but the cancel label comes from
        // pub_cancel rather than cancel.
        PermissionPrompt.showPrompt(activity, msgSpanned, activity.getString(R.string.pub_confirm), activity.getString(R.string.pub_cancel), new DialogOnClickListener() {
            @Override
            public void negative(boolean isChecked) {
                if (!PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33137, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    // Written before allow, as in the other prompts, so a listener that checks
                    // again at once sees the stored choice.
                    SuningSP.getInstance().putPreferencesVal("on_record", isChecked);
                    permissionListener.allow();
                }
            }

            @Override
            public void positive() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33138, new Class[0], Void.TYPE).isSupported) {
                    permissionListener.forbid();
                }
            }
        });
    }

    /**
     * Links showPrompt's two buttons to each caller: negative fires from the negative button with
     * the checkbox state, positive from the positive button with none.
     */
    interface DialogOnClickListener {
        void negative(boolean isChecked);

        void positive();
    }
}
