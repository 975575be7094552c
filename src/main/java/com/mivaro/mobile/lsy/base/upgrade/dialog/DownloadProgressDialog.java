/*
 * Shows download progress in a fixed Android dialog as a bar, a percentage and a "done/total"
 * megabyte line. create(Context) must run before any other method, because it builds the dialog
 * and finds the views that show, dismiss, isShowing, setOnDismissListener and updateProgress all
 * use. updateProgress takes byte counts, drives the bar, and formats both texts through
 * formatPercent and formatSize. Each method first lets Robust's PatchProxy run a loaded patch in
 * its place, and returns that result when the patch reports that it handled the call.
 */
package com.mivaro.mobile.lsy.base.upgrade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.R;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class DownloadProgressDialog {
    /**
     * Robust reads this static hook on every PatchProxy.proxy call in the class to find a patch
     * for the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Dialog dialog;
    private TextView percentText, progressText;
    private ProgressBar progressBar;

    public void create(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10836, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        dialog = new Dialog(context, R.style.lsy_base_catedialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.lsy_base_dialog_progress, null);
        percentText = (TextView) layout.findViewById(R.id.percent);
        progressText = (TextView) layout.findViewById(R.id.progress);
        progressBar = (ProgressBar) layout.findViewById(R.id.progressBar1);
        TextView title = (TextView) layout.findViewById(R.id.title);
        dialog.setContentView(layout);
        title.setText(R.string.lsy_base_act_update_download_downloading);
        // With cancel off, the back key does not close the dialog, so it stays until dismiss() is
        // called.
        dialog.setCancelable(false);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dialog.show();
    }

    public boolean isShowing() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10838, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : dialog.isShowing();
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dialog.dismiss();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener lis) {
        if (PatchProxy.proxy(new Object[]{lis}, this, changeQuickRedirect, false, 10840, new Class[]{DialogInterface.OnDismissListener.class}, Void.TYPE).isSupported) {
            return;
        }
        dialog.setOnDismissListener(lis);
    }

    public void updateProgress(int max, int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(max), new Integer(progress)}, this, changeQuickRedirect, false, 10841, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Out-of-range values are ignored and the views keep their last state, e.g. max 100 with
        // progress 150 or -1 changes nothing.
        if (progress < 0 || progress > max) {
            return;
        }
        // Max is set before progress so the bar checks progress against the new max rather than an
        // older, smaller one.
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        percentText.setText(formatPercent(max, progress));
        progressText.setText(formatSize(max, progress));
    }

    private String formatPercent(int max, int progress) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(max), new Integer(progress)}, this, changeQuickRedirect, false, 10842, new Class[]{Integer.TYPE, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        NumberFormat numFormat = NumberFormat.getInstance();
        numFormat.setMaximumFractionDigits(2);
        // The float cast avoids integer division, which would give 0 for any progress below max.
        float percent = (float) progress / max;
        // Example: progress 1 with max 3 gives 0.33333334, then 33.333336, which is printed as
        // "33.33%" in the default locale's number style.
        float percent100 = percent * 100;
        return numFormat.format(percent100) + "%";
    }

    private String formatSize(int max, int progress) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(max), new Integer(progress)}, this, changeQuickRedirect, false, 10843, new Class[]{Integer.TYPE, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        StringBuffer buf = new StringBuffer();
        // Bytes become megabytes by dividing by 1048576 and rounding half-up to two places, e.g.
        // progress 1572864 of max 10485760 gives "1.50M/10.00M".
        buf.append(String.valueOf(new BigDecimal(progress / (1024 * 1024.0)).setScale(2, BigDecimal.ROUND_HALF_UP))).append("M").append("/").append(String.valueOf(new BigDecimal(max / (1024 * 1024.0)).setScale(2, BigDecimal.ROUND_HALF_UP))).append("M");
        return buf.toString();
    }
}
