/*
 * Wraps a plain Dialog that shows download progress as a bar, a percent label and a megabyte
 * label. init must run before any other method, because it creates the dialog and looks up the
 * views the rest rely on. Callers then show it, feed setProgress with total and current byte
 * counts, and dismiss it.
 */
package com.mivaro.mobile.psc.base.upgrade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class UpdateProgressDialog {

    private Dialog dialog;
    private TextView percentText;
    private TextView progressText;
    private ProgressBar progressBar;

    public void init(Context context) {
        dialog = new Dialog(context, R.style.catedialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_progress, null);
        percentText = (TextView) layout.findViewById(R.id.percent);
        progressText = (TextView) layout.findViewById(R.id.progress);
        progressBar = (ProgressBar) layout.findViewById(R.id.progressBar1);
        TextView title = (TextView) layout.findViewById(R.id.title);

        dialog.setContentView(layout);
        //提示文字
        title.setText(R.string.act_update_download_downloading);
        // Not cancelable, so the back key cannot close it; only code calling dismiss does.
        dialog.setCancelable(false);
    }

    public void show(){
        dialog.show();
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener){
        dialog.setOnDismissListener(listener);
    }


    public void setProgress(int total,int progress) {
        // Out-of-range counts are dropped, so the bar and labels keep their last values.
        if(progress < 0 || progress > total){
            return;
        }
        // The max is reset on each call, so the bar's scale follows whatever total the caller
        // reports.
        progressBar.setMax(total);
        //设置当前值
        progressBar.setProgress(progress);
        //设置百分比
        percentText.setText(formatPercent(total, progress));
        //设置进度
        progressText.setText(formatSize(total, progress));
    }

    private String formatPercent(int total,int progress) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        // The percentage is rounded to at most two decimals, and the default locale decides the
        // separators; for example, 1536 of 4096 gives 37.5 and shows "37.5%".
        String result = numberFormat.format((float) progress / (float) total * 100) + "%";
        return result;
    }

    private String formatSize(int total,int current){
        // Bytes are divided by 1048576 and rounded half-up to two places, with trailing zeros
        // kept; for example, 1048576 of 5767168 gives "1.00M/5.50M".
        BigDecimal totalMb = new BigDecimal(total/(1024*1024.0)).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal currentMb = new BigDecimal(current/(1024*1024.0)).setScale(2, BigDecimal.ROUND_HALF_UP);
        StringBuffer buffer = new StringBuffer();
        buffer.append(String.valueOf(currentMb)).append("M");
        buffer.append("/").append(String.valueOf(totalMb)).append("M");
        return buffer.toString();
    }

}
