/*
 * Paints an endlessly scrolling background from two bitmaps placed edge to edge, moving them by
 * step pixels on every draw. A background thread started by start2 calls postInvalidate about
 * every 50 ms until running is cleared. Speed therefore follows the draw rate: 10 px per frame at
 * roughly 20 frames per second. onSizeChanged rescales both bitmaps to the view, so source
 * rectangles in view coordinates map pixel for pixel.
 */
package com.mivaro.mobile.psc.base.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;

public class MovingBackgroundView extends View implements Runnable{

	private int viewWidth;
	private int viewHeight;
	private Bitmap bitmapA;
	private Bitmap bitmapB;
	private Rect srcRectA;
	private Rect dstRectA;
	private Rect srcRectB;
	private Rect dstRectB;
	/**
	 * Flips each time one bitmap has scrolled fully past, so the two trade the leading and
	 * trailing slots and the loop has no seam.
	 */
	private boolean swapped;
	private boolean vertical = false;
	private int step = 10;
	private int offset = 0;
	private int frameCount = 0;
	private int fps = 0;
	private long lastFpsTime = 0;
	private Paint paint ;
	private long currentTime;
	private long lastFrameTime = 0;
	private long frameStartTime;
	private long frameDuration;
	/**
	 * Static, so one flag serves every instance: stop() on any of them ends every running loop.
	 */
	private static volatile boolean running = false;

	public MovingBackgroundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBitmaps();
	}
	
	public MovingBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovingBackgroundView(Context context) {
        super(context);
        initBitmaps();
    }
    
	private void initBitmaps() {
		paint = new Paint();
		paint.setColor(Color.BLACK);
		bitmapA = BitmapFactory.decodeResource(getResources(), R.drawable.bg_ptr_back1);
		bitmapB = BitmapFactory.decodeResource(getResources(), R.drawable.bg_ptr_back2);
		srcRectA = new Rect();
		dstRectA = new Rect();
		srcRectB = new Rect();
		dstRectB = new Rect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (vertical) {

			// Vertical form of the same split: the leading bitmap is shifted down by offset and
			// the trailing bitmap's last offset rows fill the top.
			srcRectA.set(0, 0, viewWidth, viewHeight - offset);
			dstRectA.set(0, offset, viewWidth, viewHeight);

			srcRectB.set(0, viewHeight - offset, viewWidth, viewHeight);
			dstRectB.set(0, 0, viewWidth, offset);

			if (!swapped) {
				canvas.drawBitmap(bitmapA, srcRectA, dstRectA, null);
				canvas.drawBitmap(bitmapB, srcRectB, dstRectB, null);
			} else {
				canvas.drawBitmap(bitmapA, srcRectB, dstRectB, null);
				canvas.drawBitmap(bitmapB, srcRectA, dstRectA, null);
			}

			offset += step;
			if (offset >= viewHeight) {
				offset = 0;
				swapped = !swapped;
			}
		}else {

			// With width 100 and offset 30, bitmap A's columns 30 to 100 fill view columns 0 to 70
			// and bitmap B's columns 0 to 30 fill 70 to 100. Once offset reaches 100 it resets to
			// 0, and swapped puts B in A's place.
			srcRectA.set(offset, 0, viewWidth, viewHeight);
			dstRectA.set(0, 0, viewWidth - offset, viewHeight);

			srcRectB.set(0,0, offset, viewHeight);
			dstRectB.set(viewWidth - offset, 0, viewWidth, viewHeight);

			if (!swapped) {
				canvas.drawBitmap(bitmapA, srcRectA, dstRectA, null);
				canvas.drawBitmap(bitmapB, srcRectB, dstRectB, null);
			} else {
				canvas.drawBitmap(bitmapA, srcRectB, dstRectB, null);
				canvas.drawBitmap(bitmapB, srcRectA, dstRectA, null);
			}

			offset += step;
			if (offset >= viewWidth) {
				offset = 0;
				swapped = !swapped;
			}
		}
		currentTime = System.currentTimeMillis();
		frameCount++;
		// fps holds the number of draws counted in the last window longer than one second.
		if (currentTime - lastFpsTime > 1000) {
			lastFpsTime = currentTime;
			fps = frameCount;
			frameCount = 0;
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;

		SuningLog.e("MovingBackgroundView", "onSizeChanged---("+w+","+h+")");
		// A zero-sized layout keeps the earlier bitmaps.
		if (w > 0 && h > 0) {
			bitmapA = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bg_ptr_back1), w, h, true);
			bitmapB = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bg_ptr_back2), w, h, true);
		}
	}

	@Override
	public void run() {
		
		while (running) {
			frameStartTime = System.currentTimeMillis();
			frameDuration = frameStartTime - lastFrameTime;
			// Sleeps for the rest of a 50 ms frame, for example 30 ms if the last redraw was
			// requested 20 ms ago. The first pass, with lastFrameTime at 0, does not sleep.
			if (frameDuration < 50) {
				try {
					Thread.sleep((50 - frameDuration));
				} catch (InterruptedException ex) {
					// An interrupt clears running, so the loop posts one more redraw and then
					// ends.
					stop();
					SuningLog.e("MovingBackgroundView", ex);
				}

			}
			lastFrameTime = System.currentTimeMillis();
			postInvalidate();
		}
	}

	/**
	 * Each call starts another thread running this loop.
	 */
	public void start2() {
		running = true;
		new Thread(this).start();
	}
	public void stop() {
		running = false;
	}

}
