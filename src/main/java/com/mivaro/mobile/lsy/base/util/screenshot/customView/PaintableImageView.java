/*
 * Lets the user draw over the displayed image with freehand red lines or blocky mosaic strokes,
 * and undo whole strokes. onTouchEvent turns each down, move and up gesture into a LineInfo
 * appended to lines and calls invalidate. onDraw then clears the mosaic flags and replays every
 * stroke in order, so undo only has to drop the last stroke and redraw. Mosaic strokes pull the
 * Bitmap out of the current drawable on first use and size a grid of 30px cells. onDraw calls the
 * listener on every pass without checking it, so setListener has to be called before the view is
 * first drawn.
 */
package com.mivaro.mobile.lsy.base.util.screenshot.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 快照
 */
public class PaintableImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Drawable drawable;
    private Bitmap bitmap;
    private int gridRows;
    private int gridCols;
    /**
     * One flag per 30px cell, indexed [row][col]. It stays null until loadBitmap succeeds, and
     * gridRows and gridCols stay 0 until then, so the reset loop in onDraw does nothing before
     * that.
     */
    private boolean[][] mosaicGrid;

    /**
     * Mode given to each stroke started on ACTION_DOWN.
     */
    private LineInfo.LineType lineType = LineInfo.LineType.NormalLine;
    private LineInfo currentLine;
    private Paint linePaint = new Paint();
    private Paint mosaicPaint = new Paint();
    /**
     * Strokes in the order they were started; the last element is the one undo removes.
     */
    private List<LineInfo> lines = new ArrayList<>();
    private PaintStateListener listener;

    public PaintableImageView(Context context) {
        super(context);
        // Each constructor sets the same red, 5px paint, since any of them may be the one used to
        // create the view.
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(5.0F);
    }

    public PaintableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(5.0F);
    }

    public PaintableImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(5.0F);
    }

    public void setListener(PaintStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the patch proxy reports the call as supported, its result is returned and the
        // normal handling below is skipped. The same guard opens every method in these files.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11121, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        float x = event.getX();
        float y = event.getY();
        // DOWN and MOVE return true to keep receiving the gesture. UP adds the final point and
        // then falls through to the superclass. Other actions, such as cancel, go straight to the
        // superclass without adding a point.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The stroke joins lines as soon as the finger goes down, so even a single tap
                // becomes undoable.
                currentLine = new LineInfo(lineType);
                currentLine.addPoint(new TouchPoint(x, y));
                lines.add(currentLine);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                currentLine.addPoint(new TouchPoint(x, y));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                currentLine.addPoint(new TouchPoint(x, y));
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11122, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);

        // All strokes are redrawn from scratch on each pass, so the flags must be cleared first.
        // Otherwise cells filled on an earlier pass would count as done and be skipped, leaving
        // them blank.
        for(int rows = 0; rows < gridRows; rows++){
            for(int cols = 0; cols < gridCols; cols++){
                mosaicGrid[rows][cols] = false;
            }
        }

        // Strokes are replayed oldest first, so later strokes paint over earlier ones.
        for(LineInfo line : lines){
            if(line.getLineType() == LineInfo.LineType.NormalLine){
                drawNormalLine(canvas, line);
            }else if(line.getLineType() == LineInfo.LineType.MosaicLine){
                drawMosaicLine(canvas, line);
            }
        }

        listener.onStateChanged(canUndo());
    }

    private void drawMosaicLine(Canvas canvas, LineInfo line) {
        if (PatchProxy.proxy(new Object[]{canvas, line}, this, changeQuickRedirect, false, 11123, new Class[]{Canvas.class, LineInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // If the drawable is not a BitmapDrawable, bitmap stays null and the mosaic stroke draws
        // nothing.
        if(bitmap == null){
            loadBitmap();
        }
        if(bitmap != null){
            for(TouchPoint point : line.getPoints()){
                // Maps a touch point to a cell and also fills the cells directly above and below,
                // making the brush three cells tall. For example, x=61, y=95 gives col (60/30)=2
                // and row (94/30)=3, then rows 2 and 4 as well. View coordinates are used as
                // bitmap pixels, which only holds while the view is exactly the bitmap's size.
                int row = (int) ((point.y - 1.0F) / 30.0F);
                int col = (int) ((point.x - 1.0F) / 30.0F);
                drawMosaicCell(canvas, row, col);
                drawMosaicCell(canvas, row - 1, col);
                drawMosaicCell(canvas, row +1, col);
            }
        }
    }

    private void drawMosaicCell(Canvas canvas, int row, int col) {
        if (PatchProxy.proxy(new Object[]{canvas, new Integer(row), new Integer(col)}, this, changeQuickRedirect, false, 11124, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Out-of-range cells are skipped, which covers row-1 and row+1 at the top and bottom
        // edges. A set flag means the cell was already filled on this pass.
        if(row < 0 || row >= gridRows || col < 0 || col >= gridCols || mosaicGrid[row][col]){
            return;
        }
        // Each cell takes the single colour of its top-left bitmap pixel, which produces the
        // mosaic look. For example, row 3, col 2 samples pixel (60, 90) and fills x 60..90, y
        // 90..120. Since col < gridCols = ceil(width/30), col*30 is always inside the bitmap, and
        // the same holds for rows.
        mosaicPaint.setColor(bitmap.getPixel(col * 30,
                row * 30));
        canvas.drawRect(col * 30,
                row * 30,
                (col + 1) * 30,
                (row + 1) * 30,
                mosaicPaint);
        mosaicGrid[row][col] = true;
    }

    private void drawNormalLine(Canvas canvas, LineInfo line) {
        if (PatchProxy.proxy(new Object[]{canvas, line}, this, changeQuickRedirect, false, 11125, new Class[]{Canvas.class, LineInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Consecutive points are joined by segments, so a stroke with a single point draws
        // nothing.
        if (line.getPoints().size() > 1) {
            for (int i = 0; i < line.getPoints().size() - 1; i++) {
                TouchPoint startPoint = line.getPoints().get(i);
                TouchPoint stopPoint = line.getPoints().get(i + 1);
                canvas.drawLine(startPoint.x, startPoint.y, stopPoint.x, stopPoint.y, linePaint);
            }
        }
    }

    private void loadBitmap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11126, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads back whatever the view is currently showing. A drawable of another type is logged
        // and leaves the grid unset.
        drawable = getDrawable();
        try {
            bitmap = ((BitmapDrawable)drawable).getBitmap();
        }catch (ClassCastException e){
            e.printStackTrace();
            return;
        }
        // Grid of 30px mosaic cells covering the whole bitmap
        gridCols = (int) Math.ceil(bitmap.getWidth() / 30.0);
        gridRows = (int) Math.ceil(bitmap.getHeight() / 30.0);

        // For example, a 100x65 bitmap gets ceil(3.33)=4 columns and ceil(2.17)=3 rows, so the
        // edge cells extend past the image.
        mosaicGrid = new boolean[gridRows][gridCols];
    }

    public void undo(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11127, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes only the most recent stroke. The redraw that follows then reports the new undo
        // state to the listener.
        if(lines.size() > 0){
            lines.remove(lines.size() - 1);
            invalidate();
        }
    }

    public boolean canUndo(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11128, new Class[0], Boolean.TYPE);
        // Undo is available whenever at least one stroke of either type is stored.
        return result.isSupported ? (Boolean) result.result : lines.size() > 0;
    }

    /**
     * Fired at the end of every onDraw, so it repeats on each redraw and not only when the state
     * flips.
     */
    public interface PaintStateListener{
        void onStateChanged(boolean isUndoEnable);
    }
}
