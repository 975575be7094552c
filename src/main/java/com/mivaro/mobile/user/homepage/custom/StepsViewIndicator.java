/*
 * Draws a horizontal step progress bar: evenly spaced dots on the vertical centre line, joined by
 * bar segments, with the dot at currentStep drawn smaller inside a coloured ring.
 * calculatePositions turns the view size and stepCount into dot x positions, both on size change
 * and on setStepCount. It stores them in stepPositions, which onDraw reads and getStepPositions
 * exposes so other views can line up with the dots. After positions are computed in onSizeChanged,
 * the SizeChangeListener is told through onSizeReady. All sizes derive from one dimension
 * resource, and the paints take their colors only when initPaints runs.
 */
package com.mivaro.mobile.user.homepage.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.user.R;

import java.util.ArrayList;
import java.util.List;

public class StepsViewIndicator extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface SizeChangeListener{
        void onSizeReady();
    }

    /**
     * Every radius, bar height and padding below is a fraction of this one dimension; field
     * initializers run before the constructor body, so initDimens can use it.
     */
    private final int defaultSize = getContext().getResources().getDimensionPixelSize(R.dimen.public_space_40px);
    private Paint unfinishedPaint = new Paint();
    private Paint finishedPaint = new Paint();
    private Paint whitePaint = new Paint();

    private Paint currentPaint = new Paint();

    /**
     * The constructor replaces this with the numOfSteps attribute, or 0 when the attribute is
     * absent; setStepCount can change it later.
     */
    private int stepCount = 2;

    /**
     * Index of the active step, 0 by default: dots below it and the bars before it draw as
     * finished, and the step itself gets the smaller dot and the ring.
     */
    private int currentStep;
    private int finishedColor = 0xFF553400;
    private int unfinishedColor = 0xFFEAEAEA;
    private int currentColor = getContext().getResources().getColor(R.color.pub_color_FFCCC2);


    private float barHeight;
    private float dotRadius;

    private float activeDotRadius;
    private float horizontalPadding;
    private SizeChangeListener listener;

    private float startX;
    private float endX;
    private float barTop;
    private float barBottom;
    private float stepGap;
    private float centerY;
    /**
     * calculatePositions fills this with stepCount x coordinates from left to right; the same list
     * object is cleared and refilled, so a caller holding it from getStepPositions sees later
     * recalculations.
     */
    private List<Float> stepPositions = new ArrayList<>();

    public StepsViewIndicator(Context context) {
        this(context, null);
    }

    public StepsViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.user_StepsViewIndicator);
        // The typed array is recycled right after the single read, since it holds no data the view
        // needs later.
        stepCount = ta.getInt(R.styleable.user_StepsViewIndicator_user_numOfSteps, 0);
        ta.recycle();

        initDimens();

    }

    private void initDimens() {
        // With a defaultSize of 40px, the bar is 4px tall, the dot radius is 16px, the active dot
        // radius is 11.2px, and 20px of padding is kept on each side.
        barHeight   = defaultSize * 0.1f;
        dotRadius   = defaultSize * 0.4f;
        activeDotRadius = dotRadius * 0.7f;
        horizontalPadding = defaultSize * 0.5f;
    }

    /**
     * Colors are copied from the fields here, so setFinishedColor and setUnfinishedColor reach the
     * paints only when this runs after them.
     */
    public void initPaints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        unfinishedPaint.setAntiAlias(true);
        unfinishedPaint.setColor(unfinishedColor);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(2);

        finishedPaint.setAntiAlias(true);
        finishedPaint.setColor(finishedColor);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(2);

        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.STROKE);
        // The white stroke is drawn last in onDraw as an outline around each dot, separating it
        // from the bar behind.
        whitePaint.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.public_space_4px));

        currentPaint.setAntiAlias(true);
        currentPaint.setColor(currentColor);
        currentPaint.setStyle(Paint.Style.STROKE);
        currentPaint.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.public_space_10px));

        // Finished and unfinished paints end up as FILL, because they draw both the solid bar
        // segments and the solid dots.
        unfinishedPaint.setStyle(Paint.Style.FILL);
        finishedPaint.setStyle(Paint.Style.FILL);
    }


    public void setStepCount(int stepCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(stepCount)}, this, changeQuickRedirect, false, 37073, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Positions are recomputed at once from the current width and height, which are still 0
        // before the first layout.
        this.stepCount = stepCount;
        calculatePositions();
    }

    public void setListener(SizeChangeListener listener) {
        this.listener = listener;
    }

    public List<Float> getStepPositions() {
        return stepPositions;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 37074, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);

        // 所有的点都是分布在中线上
        calculatePositions();

        listener.onSizeReady();
    }

    private void calculatePositions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 坐标都是以本view的左上角为坐标原点
        stepPositions.clear();
        // The bar is centred on centerY: with height 60 and barHeight 4, centerY is 30, barTop is
        // 28 and barBottom is 32.
        centerY = getHeight() * 0.5f;
        startX = horizontalPadding;
        barTop = centerY - barHeight/2.0f;
        endX = getWidth() - horizontalPadding;
        barBottom = (getHeight() + barHeight) * 0.5f;

        // With width 300, padding 20 and 3 steps: startX 20, endX 280, gap 130, giving positions
        // 20, 150 and 280. The first and last points are added outside the loop, so the ends fall
        // exactly on startX and endX.
        stepGap = (endX - startX) / (stepCount - 1);
        stepPositions.add(startX);
        for (int i = 1; i < stepCount - 1; i++) {
            stepPositions.add(startX + i * stepGap);
        }
        stepPositions.add(endX);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 37076, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // 重新设置View的宽高
        int measuredWidth = 200;
        // 判断长度是否measurespec是具体的值，或者计算规则
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        }

        // 判断高度
        int measuredHeight = defaultSize + 20;
        // 判断高度是否measurespec是具体的值，或者计算规则
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            measuredHeight = Math.min(measuredHeight,
                    View.MeasureSpec.getSize(heightMeasureSpec));
        }

        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public void setFinishedColor(int finishedColor) {
        this.finishedColor = finishedColor;
    }

    public void setUnfinishedColor(int unfinishedColor) {
        this.unfinishedColor = unfinishedColor;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 37079, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);

        // 绘制连接
        float startX;
        float endX;
        for (int i = 0; i < stepPositions.size() - 1; i++) {
            startX = stepPositions.get(i);
            endX = stepPositions.get(i + 1);
            // Segment i joins dots i and i+1; with currentStep 2, segments 0 and 1 are finished
            // and the rest are unfinished.
            Paint paint = i < currentStep ? finishedPaint : unfinishedPaint;
            canvas.drawRect(startX, barTop, endX, barBottom, paint);
        }
        // 填充步骤点
        for (int i = 0; i < stepPositions.size(); i++) {
            startX = stepPositions.get(i);
            // Dots up to and including currentStep use the finished color; the current dot is
            // drawn at activeDotRadius, and a currentPaint ring is added at 1.4 times that radius.
            Paint paint = i <= currentStep ? finishedPaint : unfinishedPaint;
            canvas.drawCircle(startX, centerY, i == currentStep ? activeDotRadius :  dotRadius, paint);
            if (i == currentStep) {
                canvas.drawCircle(startX, centerY, activeDotRadius * 1.4f, currentPaint);
            }
        }
        // 画边缘
        for (int i = 0; i < stepPositions.size(); i++) {
            startX = stepPositions.get(i);
            // The white ring radius is dotRadius times 1.4 on the current dot and activeDotRadius
            // times 1.4 on the others; with a 16px dot that is 22.4px against about 15.7px.
            float radius = i == currentStep ? dotRadius * 1.4f : activeDotRadius * 1.4f;
            canvas.drawCircle(startX, centerY, radius, whitePaint);
        }
    }

}
