/*
 * Looks up the commodity video view in the given activity's layout and keeps it in a public field.
 * It must be built after the activity's content view is set, or the lookup returns null.
 */
package com.mivaro.mobile.psc.commodity.detail.views;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.detail.view.CommodityFlowVideoView;

public class CommodityVideoHolder {
    private SuningActivity activity;
    public CommodityFlowVideoView videoView;

    public CommodityVideoHolder(SuningActivity activity) {
        this.activity = activity;
        videoView = (CommodityFlowVideoView) activity.findViewById(R.id.commodity_video_view);
    }
}
