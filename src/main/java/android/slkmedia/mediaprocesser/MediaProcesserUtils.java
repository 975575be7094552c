package android.slkmedia.mediaprocesser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Static helpers. The static block loads the libraries the native methods here need.
 */
public class MediaProcesserUtils {

	static {
		System.loadLibrary("ffmpeg_pptv");
		System.loadLibrary("MediaStreamer");
	}

	/**
	 * convertViewToBitmap
	 * 
	 * @param view
	 *            : a view
	 * @return a bitmap
	 */
	public static Bitmap convertViewToBitmap(View view) {
		// The view must already be laid out. A zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * convertViewToPNGImageFile
	 * 
	 * @param view
	 *            : a view
	 * @param outputPNGImagePath
	 *            : output PNG path
	 * @return true if process is ok, or false
	 */
	public static boolean convertViewToPNGImageFile(View view,
			String outputPNGImagePath) {
		Bitmap bitmap = convertViewToBitmap(view);
		if (saveBitmapToDisk(bitmap, outputPNGImagePath) == true) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * getCoverImage
	 * 
	 * @param inputVideoPath
	 *            : input video path
	 * @param outputImageWidth
	 *            : output image width
	 * @param outputImageHeight
	 *            : output image height
	 * @return bitmap
	 */
	public static Bitmap getCoverImage(String inputVideoPath,
			int outputImageWidth, int outputImageHeight) {
		Bitmap bitmap = null;
		// Four bytes per ARGB_8888 pixel, e.g. 320 x 240 gives 307200 bytes. Very large sizes
		// overflow int.
		int outputDataLength = outputImageWidth * outputImageHeight * 4;
		ByteBuffer outputData = ByteBuffer.allocate(outputDataLength);
		// Native returns 0 on success. Any other value makes this method return null.
		if (GetCoverImage(inputVideoPath, outputImageWidth, outputImageHeight,
				outputDataLength, outputData) == 0) {
			bitmap = Bitmap.createBitmap(outputImageWidth, outputImageHeight,
					Bitmap.Config.ARGB_8888);
			// Copies starting from the buffer's current position, which allocate leaves at 0.
			bitmap.copyPixelsFromBuffer(outputData);
			return bitmap;
		} else {
			return bitmap;
		}
	}

	/**
	 * getCoverImageData
	 * 
	 * @param inputVideoPath
	 *            : input video path
	 * @param outputImageWidth
	 *            : output image width
	 * @param outputImageHeight
	 *            : output image height
	 * @param outputDataLength
	 *            : output data length
	 * @param outputData
	 *            : output data
	 * @return true if process is ok, or false
	 */
	public static boolean getCoverImageData(String inputVideoPath,
			int outputImageWidth, int outputImageHeight, int outputDataLength,
			ByteBuffer outputData) {
		// The caller supplies the buffer and its length. 0 from native means success.
		if (GetCoverImage(inputVideoPath, outputImageWidth, outputImageHeight,
				outputDataLength, outputData) == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * getCoverImageFile
	 * 
	 * @param inputVideoPath
	 *            : input video path
	 * @param outputImageWidth
	 *            : output image width
	 * @param outputImageHeight
	 *            : output image height
	 * @param outputPNGImagePath
	 *            : output PNG path
	 * @return true if process is ok, or false
	 */
	public static boolean getCoverImageFile(String inputVideoPath,
			int outputImageWidth, int outputImageHeight,
			String outputPNGImagePath) {
		// A null here means the native cover extraction failed.
		Bitmap bitmap = getCoverImage(inputVideoPath, outputImageWidth,
				outputImageHeight);
		if (bitmap == null) {
			return false;
		} else {
			return saveBitmapToDisk(bitmap, outputPNGImagePath);
		}
	}

	private static native int QTFastStart(String srcFile, String dstFile);

	/**
	 * qtFastStart
	 * 
	 * @param srcFile
	 *            : input video path
	 * @param dstFile
	 *            : output video path
	 * @return true if process is ok, or false
	 */
	public static boolean qtFastStart(String srcFile, String dstFile) {
		// 0 from native means success.
		if (QTFastStart(srcFile, dstFile) == 0) {
			return true;
		} else {
			return false;
		}
	}

	private static native int GetCoverImage(String inputVideoPath,
			int outputImageWidth, int outputImageHeight, int outputDataLength,
			ByteBuffer outputData);

	public static boolean saveBitmapToDisk(Bitmap bitmap, String picturePath) {
		FileOutputStream fileOutputStream;
		try {
			fileOutputStream = new FileOutputStream(picturePath);
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
			// On success the bitmap is recycled, so callers must not draw or reuse it afterwards.
			bitmap.recycle();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
