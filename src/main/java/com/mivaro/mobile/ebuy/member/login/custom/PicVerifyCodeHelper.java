package com.mivaro.mobile.ebuy.member.login.custom;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.UUID;

/**
 * The picture verify code of the login and registration pages: loads the code image for its uuid
 * (a tap on the image loads a new one), and checks and hands on what was typed.
 */
public class PicVerifyCodeHelper {

    private final SuningBaseActivity activity;
    private final ImageView codeImage;
    private final EditText codeInput;
    private final ImageLoader imageLoader;
    private String uuid;
    private String scene;
    private String mode;
    private String clickEventCode;

    public PicVerifyCodeHelper(SuningBaseActivity activity, ImageView codeImage, EditText codeInput) {
        this(activity, codeImage, codeInput, null);
    }

    public PicVerifyCodeHelper(SuningBaseActivity activity, ImageView codeImage, EditText codeInput, String clickEventCode) {
        this.activity = activity;
        this.codeImage = codeImage;
        this.codeInput = codeInput;
        this.clickEventCode = clickEventCode;
        this.uuid = UUID.randomUUID().toString();
        imageLoader = new ImageLoader(activity);
        imageLoader.setBitmapCacheType(ImageLoader.CacheType.ONLY_MEMORY);
        codeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(PicVerifyCodeHelper.this.clickEventCode)) {
                    StatisticsTools.setClickEvent(PicVerifyCodeHelper.this.clickEventCode);
                }
                refreshCode();
            }
        });
    }

    /** The scene the server checks the code for, e.g. "logonImg". */
    public void setScene(String scene) {
        this.scene = scene;
    }

    /** The verify mode the image is asked for ("0": picture). */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /** The text the input holds until the user types. */
    public void setDefaultCode(String code) {
        codeInput.setText(code);
    }

    public void setClickEventCode(String clickEventCode) {
        this.clickEventCode = clickEventCode;
    }

    /** Loads a new code image for this uuid; a loaded image clears the input. */
    public void refreshCode() {
        if (!activity.isNetworkAvailable()) {
            activity.displayToast(R.string.login_network_error);
            return;
        }
        StringBuilder url = new StringBuilder(SuningUrl.VCS_SUNING_COM).append("vcs/imageCode.htm?uuid=").append(uuid)
                .append("&yys=").append(System.currentTimeMillis());
        if (!TextUtils.isEmpty(scene)) {
            url.append("&sceneId=").append(scene);
        }
        if (!TextUtils.isEmpty(mode)) {
            url.append("&mode=").append(mode);
        }
        imageLoader.loadImage(url.toString(), new ImageLoader.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(Bitmap bitmap, View view, String imageUrl, ImageLoadedParams params) {
                if (bitmap != null) {
                    codeImage.setImageBitmap(bitmap);
                    codeInput.setText("");
                } else {
                    activity.displayToast(R.string.login_pic_code_load_error);
                }
            }
        });
    }

    /**
     * Whether the typed code may be sent: 4 to 8 characters after trimming. An empty or wrongly
     * long code shows why, and a wrong length also loads a new image.
     */
    public boolean verifyInput() {
        String code = getCode();
        if (TextUtils.isEmpty(code)) {
            activity.displayToast(R.string.login_pic_code_empty);
            return false;
        }
        if (code.length() < 4 || code.length() > 8) {
            activity.displayToast(R.string.login_pic_code_illegal);
            refreshCode();
            return false;
        }
        return true;
    }

    public String getCode() {
        return codeInput.getText().toString().trim();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
