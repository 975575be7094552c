package com.mivaro.mobile.ebuy.member.myebuy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.UUID;

/**
 * The picture verify code of a my-ebuy form: loads the code image for its uuid (a tap on the image
 * loads a new one) and checks what was typed before the form is sent.
 */
public class CaptchaHelper {

    private final ImageView codeImage;
    private final EditText codeInput;
    private final ImageLoader imageLoader;
    private final String uuid = UUID.randomUUID().toString();

    public CaptchaHelper(Context context, ImageView codeImage, EditText codeInput) {
        this.codeImage = codeImage;
        this.codeInput = codeInput;
        imageLoader = new ImageLoader(context);
        imageLoader.setBitmapCacheType(ImageLoader.CacheType.ONLY_MEMORY);
        codeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCode();
            }
        });
    }

    public void refreshCode() {
        String url = SuningUrl.VCS_SUNING_COM + "vcs/imageCode.htm?uuid=" + uuid + "&yys=" + System.currentTimeMillis();
        imageLoader.loadImage(url, new ImageLoader.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(Bitmap bitmap, View view, String imageUrl, ImageLoadedParams params) {
                if (bitmap != null) {
                    codeImage.setImageBitmap(bitmap);
                    codeInput.setText("");
                }
            }
        });
    }

    /**
     * -1 when the typed code may be sent (4 to 8 characters after trimming), else the message
     * (a string resource) that says why not.
     */
    public int checkCode() {
        String code = getCodeInput();
        if (TextUtils.isEmpty(code)) {
            return R.string.login_pic_code_empty;
        }
        if (code.length() < 4 || code.length() > 8) {
            return R.string.login_pic_code_illegal;
        }
        return -1;
    }

    public String getCodeInput() {
        return codeInput.getText().toString().trim();
    }

    public String getCodeUuid() {
        return uuid;
    }
}
