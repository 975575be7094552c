/*
 * Detects a share code on the clipboard, expands the short link embedded in it, and shows a
 * product preview dialog built from that link's query string. Control runs checkHasSecretCode →
 * getLongUrl (HTTP on a background task) → Handler message 9091 → resolveSecretCode →
 * showSecretCodeJumpDialog. The two static fields are shared state. msgTitle is set during the
 * clipboard check and read later, when the dialog is built, so the check must run first. Each
 * public or private method first asks PatchProxy and returns early when the proxy reports the call
 * as supported.
 */
package com.mivaro.mobile.psc.common.utils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.psc.R;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.apache.http.HttpHost;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * Stateless entry point apart from the two static fields; every method is static and takes the
 * activity it works on.
 */
public class SecretCodeUtil {
    /**
     * Holds the most recently shown dialog; the button listeners read this field at click time, so
     * a newer dialog replaces the one they dismiss.
     */
    private static Dialog secretCodeDialog;
    /**
     * Title extracted from the clipboard text; it is written before the asynchronous lookup and
     * shown only after it completes.
     */
    private static String msgTitle;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 检查并识别口令
     */
    public static void checkHasSecretCode(SuningActivity activity) {
        // When the proxy handles the call, none of the clipboard logic runs.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 32956, new Class[]{SuningActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        String clip = getClipboardContent(activity);
        // Stops on null or empty clipboard text, and on text that lacks the
        // share_secret_code_prefix resource string.
        if (TextUtils.isEmpty(clip) || !clip.contains(activity.getResources().getString(R.string.share_secret_code_prefix))) {
            return;
        }
        // Takes the text between the first 【 and the last 】, e.g. "abc【Phone X】def" gives "Phone
        // X"; without both brackets the generic has_secret_code string is used.
        if (clip != null && clip.contains("【") && clip.contains("】")) {
            msgTitle = clip.substring(clip.indexOf("【") + 1, clip.lastIndexOf("】"));
        } else if(clip != null){
            msgTitle = activity.getResources().getString(R.string.has_secret_code);
        }
        // True only when the global_yuan string occurs at least twice; if it is absent, both
        // indexes are -1 and nothing happens. The link part runs from one character past the first
        // occurrence up to the last occurrence.
        if (clip.indexOf(activity.getString(R.string.global_yuan)) < clip.lastIndexOf(activity.getString(R.string.global_yuan))) {
            String clipUrl = clip.substring(clip.indexOf(activity.getString(R.string.global_yuan)) + 1, clip.lastIndexOf(activity.getString(R.string.global_yuan)));
            // The extracted fragment is appended to the T_SUNING_CN base to form the short link
            // that is expanded asynchronously.
            getLongUrl(SuningUrl.T_SUNING_CN + clipUrl, activity);
            // The clipboard is cleared right after the lookup starts, whether or not the lookup
            // later succeeds.
            clearClipBoard(activity); //清空剪切板，避免下次判断到此口令
        }
    }

    /**
     * 解析并判断弹框来源
     */
    private static void resolveSecretCode(String longUrl, SuningActivity activity) {
        if (PatchProxy.proxy(new Object[]{longUrl, activity}, null, changeQuickRedirect, true, 32957, new Class[]{String.class, SuningActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only expanded links that carry both adTypeCode and adId lead to a dialog; anything else
        // is dropped silently.
        if (longUrl.contains("adTypeCode") && longUrl.contains("adId")) {
            // Passes everything after the first "?". Without a "?", indexOf gives -1 and the whole
            // URL is passed, e.g. "h/p?a=1&b=2" yields "a=1&b=2".
            showSecretCodeJumpDialog(longUrl.substring(longUrl.indexOf("?") + 1), activity);
        }
    }

    /**
     * 显示口令信息
     */
    private static void showSecretCodeJumpDialog(String param, SuningActivity activity) {
        if (PatchProxy.proxy(new Object[]{param, activity}, null, changeQuickRedirect, true, 32958, new Class[]{String.class, SuningActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        String[] pamarArr = param.split("&");
        // The query is read by position, not by key, so at least six &-separated pairs are
        // required: 0 supplier number, 1 commodity code, 2 price, 3 previous price, 4 picture, 5
        // sharer id.
        if (pamarArr == null || pamarArr.length < 6) {
            return;
        }
        // Each value is the text after the first "="; "price=9.9" gives "9.9", while "price="
        // splits to one element and gives "".
        String price = pamarArr[2].split("=").length > 1 ? pamarArr[2].split("=")[1] : "";
        String previousPrice = pamarArr[3].split("=").length > 1 ? pamarArr[3].split("=")[1] : "";
        // The picture value gets "=mobile" appended. Any "=" inside the value itself cuts it
        // short, because only element 1 of the split is kept.
        String pic = pamarArr[4].split("=").length > 1 ? pamarArr[4].split("=")[1] + "=mobile" : "";
        String sharerId = pamarArr[5].split("=").length > 1 ? pamarArr[5].split("=")[1] : "";
        // When the user has turned off seeing their own shares (preference false, default true)
        // and the sharer id equals this device's id, no dialog is shown.
        if (!SuningSP.getInstance().getPreferencesVal("secretCodeSelfCanSee", true) && sharerId.equals(activity.getDeviceInfoService().deviceId)) {
            SuningLog.i("---SECRET CODE BLOCKED---", "---SECRET CODE BLOCKED---");
            return;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_secret_code,
                null);
        TextView productName = (TextView) layout.findViewById(R.id.product_name);
        // Uses the title captured during the clipboard check, not a query parameter.
        productName.setText(msgTitle);
        TextView productPrice = (TextView) layout.findViewById(R.id.product_price);
        if (!TextUtils.isEmpty(price)) {
            productPrice.setText(activity.getString(R.string.global_yuan) + price);
        }
        TextView productPreviousPrice = (TextView) layout.findViewById(R.id.product_reference_price);
        // setFlags replaces the paint's flags with just strike-through and anti-alias, so the
        // previous price is drawn crossed out.
        productPreviousPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (!TextUtils.isEmpty(previousPrice)) {
            productPreviousPrice.setText(activity.getString(R.string.global_yuan) + previousPrice);
        }
        ImageView productPic = (ImageView) layout.findViewById(R.id.product_img);
        // With no picture parameter, an empty string is passed and the default_backgroud
        // placeholder is given.
        ImageLoader2.getInstance().loadImage(activity, pic, productPic, R.mipmap.default_backgroud);

        // 是否显示自己的口令
        CheckBox checkBox = (CheckBox)layout.findViewById(R.id.dont_show_self_share_checkbox);
        // The checkbox shows the inverse of secretCodeSelfCanSee: checked means "don't show my own
        // shares".
        checkBox.setChecked(!SuningSP.getInstance().getPreferencesVal("secretCodeSelfCanSee", true));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32962, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                SuningSP.getInstance().putPreferencesVal("secretCodeSelfCanSee", !isChecked);
            }
        });

        Button btnLeft = (Button) layout.findViewById(R.id.btn_cdialog_left);
        btnLeft.setText(activity.getString(R.string.app_dialog_cancel));
        btnLeft.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32963, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Dismissing triggers the dismiss listener, which destroys the image loader.
                secretCodeDialog.dismiss();
            }
        });

        Button btnRight = (Button) layout.findViewById(R.id.btn_cdialog_right);
        btnRight.setText(activity.getString(R.string.have_a_look));
        btnRight.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32964, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reads the supplier number and commodity code from positions 0 and 1 using the
                // same split rule as the price fields, then closes the dialog.
                String commoditySupSysNo = pamarArr[0].split("=").length > 1 ? pamarArr[0].split("=")[1] : "";
                String commodityCode = pamarArr[1].split("=").length > 1 ? pamarArr[1].split("=")[1] : "";

                secretCodeDialog.dismiss();
            }
        });
        // Each call creates a new dialog and overwrites the static reference.
        secretCodeDialog = new Dialog(activity, R.style.Activity_MyDialog);
        secretCodeDialog.setContentView(layout);
        // Touches outside do not close the dialog; only the two buttons dismiss it.
        secretCodeDialog.setCanceledOnTouchOutside(false);
        secretCodeDialog.show();
        // The listener is attached after show(); it still fires on any later dismiss.
        secretCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 32965, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The shared ImageLoader2 instance is destroyed on every dismiss, whichever button
                // closed the dialog.
                ImageLoader2.getInstance().destroy();
                SuningLog.i(this, "imageloader has been destroied");
            }
        });
    }


    /**
     * 获取剪切板的内容
     */
    private static String getClipboardContent(SuningActivity mContext) {
        // When the proxy supplies a result, that value is returned in place of reading the
        // clipboard.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 32959, new Class[]{SuningActivity.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        ClipboardManager clipboard = (ClipboardManager)
                mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when the clipboard is empty; the caller treats null like empty text.
        if (!clipboard.hasPrimaryClip()) {
            return null;
        }else{
            // Only the first clip item is read; coerceToText turns non-text items such as URIs
            // into text.
            CharSequence text = clipboard.getPrimaryClip().getItemAt(0)
                    .coerceToText(mContext);
            SuningLog.i("clipboard content",text.toString());
            return text.toString();
        }
    }

    /**
     * 清空剪切板信息
     */
    private static void clearClipBoard(SuningActivity mContext) {
        if (PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 32960, new Class[]{SuningActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager)
                mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // A plain-text clip with null content replaces the old clip, so the next check finds no
        // share prefix.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, null)); //设置空的字符信息到剪切板
    }

    /**
     * 长链接还原
     */
    private static void getLongUrl(final String shortUrl, final SuningActivity activity) {
        if (PatchProxy.proxy(new Object[]{shortUrl, activity}, null, changeQuickRedirect, true, 32961, new Class[]{String.class, SuningActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The no-argument Handler binds to the calling thread's Looper, so resolveSecretCode and
        // the dialog run on the thread that called checkHasSecretCode.
        final Handler tempHandler = new Handler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(android.os.Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 32966, new Class[]{android.os.Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only 9091 (expansion succeeded) is acted on; the 9092 failure code and any other
                // code fall through to default and are ignored.
                switch (msg.what) {
                    case 9091:
                        resolveSecretCode((String) msg.obj, activity);
                        break;
                    default:
                        break;
                }
            }
        };

        // The HTTP request runs in doInBackground off the calling thread; results reach the dialog
        // code only through tempHandler.
        new AsyncTask<Void, Integer, String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String doInBackground(Void... params) {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 32967, new Class[]{Void[].class}, String.class);
                if (patchResult.isSupported) {
                    return (String) patchResult.result;
                }
                String resultString = "";
                HttpParams paramst = new BasicHttpParams();
                // 自动重定向
                HttpClientParams.setRedirecting(paramst, true);
                // 允许重定向
                paramst.setParameter("http.protocol.allow-circular-redirects", true);
                // 创建HttpContext
                HttpContext context = new BasicHttpContext();
                // Both the connect timeout and the read timeout are 2 × 1000 = 2000 ms.
                HttpConnectionParams.setConnectionTimeout(paramst, 2 * 1000);
                HttpConnectionParams.setSoTimeout(paramst, 2 * 1000);
                DefaultHttpClient httpClient = new DefaultHttpClient(paramst);
                try {
                    // With redirects enabled, the context afterwards holds the host and request of
                    // the last hop, which is the expanded link.
                    httpClient.execute(new HttpGet(shortUrl), context);

                    //一下是获取跳转前和跳转后的URL
                    HttpHost targetHost = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST); //跳转前的URL

                    HttpUriRequest req = (HttpUriRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);  //跳转后的URL
                    SuningLog.i("---redirect url---", (targetHost + req.getURI().toString()));

                    if( req.getURI().isAbsolute()){
                        resultString = req.getURI().toString();
                    }else {
                        resultString = targetHost.toURI() + String.valueOf(req.getURI());
                    }

                    // When ScanCodeAnalysis.isShortUrl still reports the result as a short link,
                    // expansion is treated as failed and no dialog follows.
                    if (ScanCodeAnalysis.isShortUrl(resultString)) {
                        tempHandler.sendEmptyMessage(9092);
                        SuningLog.i("---get long url fail---", ("pre:" + shortUrl + ";now:" + resultString));
                    } else {
                        Message msg = tempHandler.obtainMessage();
                        msg.what = 9091;  //还原成功
                        msg.obj = resultString;
                        tempHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A network or parsing exception is only logged; no message is sent, so no
                    // dialog appears.
                    SuningLog.i("---get long url fail---", ("pre:" + shortUrl + ";Exception:" + e));
                } finally {
                    // The connection manager is shut down after both success and failure,
                    // releasing this one-off client.
                    httpClient.getConnectionManager().shutdown();
                }
                return resultString;
            }

            @Override
            public void onPostExecute(String url) {
                if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 32968, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The returned URL is not used here; only the handler message drives the next
                // step.
                super.onPostExecute(url);
            }
        }.execute();
    }
}
