/*
 * Drives an image verification code. The constructor fixes a random uuid and makes taps on the
 * image fetch a new picture. refreshImage builds the image URL and loads it into the ImageView,
 * and checkInput validates what the user typed. getUuid returns the same uuid placed in every
 * image URL, so a later request can send it along with the typed code. Loading indicators and
 * toasts go through the hosting SuningActivity.
 */
package com.mivaro.mobile.psc.loginregister.custom;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.system.NetConnectService;

import java.util.Date;
import java.util.UUID;

/**
 * 图片验证码
 */
public class ImageCodeHelper {

    private SuningActivity activity;
    private ImageView imageView;
    private String uuid;
    private EditText codeEditText;
    private String inputCode;
    private ImageLoader imageLoader;
    private String loginCodeSwitch;
    private String sceneId;

    public ImageCodeHelper(SuningActivity activity, ImageView iv, EditText et, ImageLoader loader) {
        this.activity = activity;
        this.imageView = iv;
        this.codeEditText = et;
        // The uuid is generated once per helper and every refresh reuses it; only a new helper
        // gives a new uuid.
        this.uuid = UUID.randomUUID().toString();
        imageLoader = loader;
        // Loaded images are kept only in the memory cache.
        imageLoader.setBitmapCacheType(ImageLoader.CacheType.ONLY_MEMORY);
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshImage();
            }
        });
        //图片验证码开关，默认值为0
        loginCodeSwitch = SwitchManager.getInstance(this.activity).getSwitchValue(
                "LoginCode", "0");
    }

    /**
     * 验证是否开启的场景id
     * @param sceneId
     */
    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * 刷新图片验证码
     */
    public void refreshImage() {
        // Without a network, no image is requested and only a toast is shown.
        NetConnectService mNetConnectService = (NetConnectService) activity
                .getService("net_connect");
        if (mNetConnectService.isNetworkAvailable()) {
            if (activity instanceof SuningActivity) {
            }
            // yys is the current time in milliseconds, so each refresh produces a URL that differs
            // from earlier ones.
            String pic_url = AppConfig.BASE_URL + "vcs/imageCode.htm?uuid=" + uuid + "&yys=" + new Date().getTime();
            if(!TextUtils.isEmpty(sceneId)&&loginCodeSwitch.equals("0")){//有场景id且开关为0时追加场景id
                pic_url=pic_url+"&sceneId="+sceneId;
            }
            showLoading();
            SuningLog.d(this, "pic_url = " + pic_url);
            imageLoader.loadImage(pic_url, new ImageLoader.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(Bitmap loadedBitmap, View currentView, String imageUrl, ImageLoadedParams param) {
                    // The loading view is hidden on both success and failure.
                    hideLoading();
                    if (loadedBitmap != null) {
                        imageView.setImageBitmap(loadedBitmap);
                        // A new image makes any code typed for the old one stale, so the field is
                        // cleared, but only when a field was supplied.
                        if (codeEditText != null) {
                            codeEditText.setText("");
                        }
                    } else {
                        // On failure a placeholder image is shown, and tapping it calls
                        // refreshImage again through the click listener.
                        showToast(activity.getString(R.string.req_pic_error));
                        imageView.setImageResource(R.drawable.login_load_error3);
                    }
                }
            });
        } else {
            showToastRes(R.string.act_logon_net_error);
        }
    }

    /**
     * 检查用户输入
     *
     * @return
     */
    public boolean checkInput() {
        // Returns true only for a trimmed code of 4 to 8 characters. The trimmed value is also
        // kept in inputCode.
        boolean result = false;
        inputCode = codeEditText.getText().toString().trim();
        // Empty input only shows a toast, while a wrong length also fetches a new image. For
        // example, "abc" (3) and "abcdefghi" (9) fail and refresh, and "ab12" passes.
        if (TextUtils.isEmpty(inputCode)) {
            showToastRes(R.string.pic_code_no_null);
        } else {
            int length = inputCode.length();
            if (length >= 4 && length <= 8) {
                result = true;
            } else {
                showToastRes(R.string.verificationcode_is_illegal);
                refreshImage();
            }
        }
        return result;
    }

    /**
     * 获取接口的uuid参数
     *
     * @return
     */
    public String getUuid() {
        return this.uuid;
    }

    protected void showLoading() {
        activity.showLoadingView();
    }

    protected void hideLoading() {
        activity.hideLoadingView();
    }

    protected void showToast(CharSequence text) {
        activity.displayToast(text);
    }

    protected void showToastRes(int resId) {
        activity.displayToast(resId);
    }
}
