/*
 * Draws a horizontal progress bar of evenly spaced step circles joined by bars, with the step at
 * completedPosition drawn smaller inside a highlight ring. The step count comes from XML or
 * setStepCount. Once the view has its size, onSizeChanged computes each step's x coordinate into
 * positions and notifies the size listener, which can read them through getPositions. onDraw only
 * reads this geometry, and colors reach the paints only when initPaints runs.
 */
package com.mivaro.mobile.psc.myinfo.homepage.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.psc.R;

import java.util.ArrayList;
import java.util.List;

public class StepsViewIndicator extends View {

    /**
     * Base size from which the line height, radii, padding and measured height are all derived.
     */
    private final int itemSize;

    //未完成线条的画笔
    private Paint uncompletedPaint;
    //已完成线条的画笔
    private Paint completedPaint;
    private Paint outerPaint;
    private Paint highlightPaint;

    //分几步
    private int stepCount;

    //尺寸变化监听器
    private OnSizeChangeListener listener;

    //下面的属性除horizontalPadding外，在view尺寸确定后由computePositions()计算，画时用到
    //底线两边的空余
    private float horizontalPadding;
    //底线的中心Y坐标
    private float centerY;
    //步骤开始的X坐标
    private float startX;
    //连接线的上端
    private float lineTop;
    //步骤数组的最终的X坐标，也是连接线的终点
    private float endX;
    //连接线的下端
    private float lineBottom;
    //相邻两步骤的间隔
    private float stepSpacing;

    //只用于控制onDraw里绘制的进度
    private int completedPosition;

    //连接线的高度
    private float lineHeight;
    //普通步骤圆的半径
    private float normalRadius;
    //当前步骤圆的半径
    private float selectedRadius;

    //已完成线条的颜色
    private int completedColor;
    //未完成线条的颜色
    private int uncompletedColor;
    //被选中步骤的高亮颜色
    private int highlightColor;
    //每一步骤的横坐标
    private List<Float> positions;

    public StepsViewIndicator(Context context) {
        this(context, null);
    }

    public StepsViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsViewIndicator(Context context, AttributeSet attrs, int defZStyle) {
        super(context, attrs, defZStyle);
        itemSize = getContext().getResources().getDimensionPixelSize(R.dimen.public_space_40px);
        uncompletedPaint = new Paint();
        completedPaint = new Paint();
        outerPaint = new Paint();
        highlightPaint = new Paint();

        stepCount = 2;
        completedColor = 0xff553400;
        uncompletedColor = 0xffeaeaea;
        highlightColor = getContext().getResources().getColor(R.color.pub_color_FFCCC2);
        //从xml属性读取步骤数，否则要调用setStepCount()
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StepsViewIndicator);

        // Reads the first attribute of the styleable and falls back to 0 when it is absent.
        stepCount = array.getInt(0, 0);
        array.recycle();

        initDimens();

        positions = new ArrayList<>();

    }

    private void initDimens() {

        // With itemSize 40 px this gives a 4 px line, a 16 px normal radius, an 11.2 px selected
        // radius and 20 px side padding.
        lineHeight = itemSize * 0.1f;
        normalRadius = itemSize * 0.4f;
        selectedRadius = normalRadius * 0.7f;
        horizontalPadding = itemSize * 0.5f;
    }

    /**
     * Colors are copied into the paints only here, so the color setters take effect after the next
     * call to this method.
     */
    public void initPaints() {
        //未完成线
        uncompletedPaint.setAntiAlias(true);
        uncompletedPaint.setColor(uncompletedColor);
        uncompletedPaint.setStyle(Paint.Style.STROKE);
        uncompletedPaint.setStrokeWidth(2);

        //完成线
        completedPaint.setAntiAlias(true);
        completedPaint.setColor(completedColor);
        completedPaint.setStyle(Paint.Style.STROKE);
        completedPaint.setStrokeWidth(2);

        //各步骤外的白色圆环
        outerPaint.setAntiAlias(true);
        outerPaint.setColor(Color.WHITE);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.public_space_4px));

        //被选择步骤外面的高亮大圈
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(highlightColor);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.public_space_10px));

        //线条和步骤改为填充样式
        uncompletedPaint.setStyle(Paint.Style.FILL);
        completedPaint.setStyle(Paint.Style.FILL);


    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
        // Recomputes from the current width and height; onSizeChanged recomputes again whenever
        // those change.
        computePositions();
    }

    public void setListener(OnSizeChangeListener listener) {
        this.listener = listener;
    }


    /**
     * Returns the live list, which each computePositions call clears and refills.
     */
    public List<Float> getPositions() {
        return positions;
    }

    public interface OnSizeChangeListener {
        void onSizeChange();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //获取完了宽度，才能计算步点的位置
        computePositions();
        //通知外边的组件，已经确定了宽度
        listener.onSizeChange();
    }

    private void computePositions() {
        positions.clear();

        centerY = getHeight() * 0.5f;
        //StepsView的横坐标要跃过两边的空余之后
        startX = horizontalPadding;
        lineTop = centerY - lineHeight / 2;
        endX = getWidth() - horizontalPadding;

        // This equals centerY plus half the line height, so the bar is centered vertically just
        // like lineTop.
        lineBottom = (getHeight() + lineHeight) * 0.5f;

        // With width 400, padding 20 and 3 steps: startX 20, endX 380, spacing 180, giving
        // positions 20, 200, 380.
        stepSpacing = (endX - startX) / (stepCount - 1);

        // Both endpoints are always added, so positions holds at least two entries even when
        // stepCount is below 2.
        positions.add(startX);

        for (int i = 1; i < stepCount - 1; i++) {
            positions.add(startX + i * stepSpacing);
        }

        positions.add(endX);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent unless the spec is unspecified, where it stays 200. Height is
        // itemSize + 20, capped by any parent size; with itemSize 40 and an exact 100 px spec it
        // is 60.
        int width = 200;
        int height = 20;

        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        height = itemSize + 20;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            height = Math.min(height, itemSize + 20);
        }
        setMeasuredDimension(width, height);

    }

    /**
     * 设置当前进行步骤的索引，由外部控制
     */
    public void setCompletedPosition(int completedPosition) {
        // Only stores the index, and nothing here calls invalidate, so the change appears on the
        // next draw.
        this.completedPosition = completedPosition;
    }


    public void setCompletedColor(int completedColor) {
        this.completedColor = completedColor;
    }

    public void setUncompletedColor(int uncompletedColor) {
        this.uncompletedColor = uncompletedColor;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bar i links step i to step i+1 and counts as completed when i < completedPosition; with
        // 4 steps and position 2, bars 0 and 1 are completed and bar 2 is not.
        for (int i = 0; i < positions.size() - 1; i++) {
            float left = positions.get(i);
            float right = positions.get(i + 1);

            canvas.drawRect(left, lineTop, right, lineBottom, i < completedPosition ? completedPaint : uncompletedPaint);
        }

        for (int i = 0; i < positions.size(); i++) {
            float cx = positions.get(i);
            float cy = centerY;
            float radius = i == completedPosition ? selectedRadius : normalRadius;
            // Steps up to and including the current one use the completed paint; only the current
            // step gets the smaller radius and the highlight ring at 1.4 times that radius.
            Paint paint = i <= completedPosition ? completedPaint : uncompletedPaint;
            canvas.drawCircle(cx, cy, radius, paint);

            if (i == completedPosition) {
                canvas.drawCircle(cx, cy, selectedRadius * 1.4f, highlightPaint);
            }

        }

        // These white rings are drawn last so they sit on top. With itemSize 40, the current
        // step's ring has radius 22.4 px, outside its 15.68 px highlight ring, while the other
        // steps get 15.68 px, just inside their 16 px circles.
        for (int i = 0; i < positions.size(); i++) {
            float cx = positions.get(i);
            float cy = centerY;
            float radius = i == completedPosition ? normalRadius * 1.4f : selectedRadius * 1.4f;
            canvas.drawCircle(cx, cy, radius, outerPaint);
        }
    }

}
