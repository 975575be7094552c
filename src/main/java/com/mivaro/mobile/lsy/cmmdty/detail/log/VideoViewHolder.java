/*
 * Holds the commodity video view, looked up once by id in the constructor, so the activity's
 * content view must already be set.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.log;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.CommodityFlowVideoView;

public class VideoViewHolder {
    public CommodityFlowVideoView videoView;

    public VideoViewHolder(SuningLsyBaseActivity activity){
        videoView = activity.findViewById(R.id.commodity_video_view);
    }
}
