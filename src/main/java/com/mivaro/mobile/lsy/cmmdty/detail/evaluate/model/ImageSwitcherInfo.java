/*
 * Picks one pair of full-size and thumbnail URL lists from a review, either the follow-up review's
 * images or the original ones, chosen by isAgain, for an image viewer. The lists are shared by
 * reference with the source object rather than copied. One constructor also attaches per-image
 * info; with the others, eachImageList stays null.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * [商品详情评价页面]
 */
public class ImageSwitcherInfo implements Serializable {
    /**
     * For a WaitHasDetailEvaInfo source these are filled in step, so index i in urlBig and
     * urlSmall is the same image. Either may be null if the source never built its lists.
     */
    public final ArrayList<String> urlBig;
    public final ArrayList<String> urlSmall;

    public ImageSwitcherInfo(WaitHasDetailEvaInfo waitHasDetailEvaInfo, boolean isAgain) {
        if (isAgain) {
            urlBig = waitHasDetailEvaInfo.againUrlBig;
            urlSmall = waitHasDetailEvaInfo.againUrlSmall;
        } else {
            urlBig = waitHasDetailEvaInfo.imageUrlBig;
            urlSmall = waitHasDetailEvaInfo.imageUrlSmall;
        }
    }

    public ImageSwitcherInfo(EvaListItemInfo evaListItemInfo, boolean isAgain) {
        if (isAgain) {
            urlBig = evaListItemInfo.againUrlBig;
            urlSmall = evaListItemInfo.againUrlSmall;
        } else {
            urlBig = evaListItemInfo.imageUrlBig;
            urlSmall = evaListItemInfo.imageUrlSmall;
        }
    }

    /**
     * Same list choice as the two-argument form, plus the per-image entries given by the caller.
     */
    public ImageSwitcherInfo(EvaListItemInfo evaListItemInfo, boolean isAgain, ArrayList<EvaEachImageInfo> eachImages) {
        if (isAgain) {
            urlBig = evaListItemInfo.againUrlBig;
            urlSmall = evaListItemInfo.againUrlSmall;
        } else {
            urlBig = evaListItemInfo.imageUrlBig;
            urlSmall = evaListItemInfo.imageUrlSmall;
        }
        eachImageList = eachImages;
    }

    public ArrayList<EvaEachImageInfo> eachImageList;
}
