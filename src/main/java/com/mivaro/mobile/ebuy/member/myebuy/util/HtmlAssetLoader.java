package com.mivaro.mobile.ebuy.member.myebuy.util;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.login.util.AssetReader;

import java.nio.charset.StandardCharsets;

/**
 * A bundled HTML page as text (UTF-8), read through the login's AssetReader; a page that can't be
 * read gives "".
 */
public class HtmlAssetLoader {

    private HtmlAssetLoader() {
    }

    public static String loadAsset(SuningBaseActivity activity, String assetPath) {
        byte[] bytes = AssetReader.readAssetBytes(activity, assetPath);
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
