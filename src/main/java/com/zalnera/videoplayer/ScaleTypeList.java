/*
 * Integer list preset to 0, 1 and 2 in that order; the video view is only stored here.
 */
package com.zalnera.videoplayer;

import java.util.ArrayList;

final class ScaleTypeList extends ArrayList<Integer> {
	private static final long serialVersionUID = 1L;
	final PPTVVideoView videoView;

	ScaleTypeList(PPTVVideoView videoview) {
		videoView = videoview;

		add(Integer.valueOf(0));
		add(Integer.valueOf(1));
		add(Integer.valueOf(2));
	}
}
