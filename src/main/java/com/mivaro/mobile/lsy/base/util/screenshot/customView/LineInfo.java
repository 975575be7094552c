/*
 * Records one finger stroke as an ordered list of touch points, together with the drawing mode it
 * was made in. The touch handler creates one of these for each gesture and appends points as the
 * finger moves, and the drawing code replays them.
 */
package com.mivaro.mobile.lsy.base.util.screenshot.customView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class LineInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<TouchPoint> points = new ArrayList<>();
    /**
     * The mode is set only in the constructor and has no setter, so a stroke keeps its mode for
     * its whole life.
     */
    private LineType lineType;

    public LineInfo(LineType type){
        this.lineType = type;
    }

    public void addPoint(TouchPoint point){
        if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 11118, new Class[]{TouchPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        points.add(point);
    }

    /**
     * Returns the live list rather than a copy, so callers see points added after the call and can
     * change the stroke.
     */
    public List<TouchPoint> getPoints(){
        return points;
    }

    public LineType getLineType(){
        return lineType;
    }

    public enum LineType{
        NormalLine,
        MosaicLine;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
