package android.slkmedia.mediaprocesser;

/**
 * One effect laid over the output timeline of the native merge: music or dub (type 2), an image
 * such as a subtitle (type 4) or a GPU filter (type 6).
 */
public class MediaEffect {
	public static final int MEDIA_EFFECT_TYPE_AUDIO = 2;
	public static final int MEDIA_EFFECT_TYPE_IMAGE = 4;
	public static final int MEDIA_EFFECT_TYPE_FILTER = 6;

	public String url = "";
	public int media_effect_type = -1;

	/**
	 * Window on the output timeline, in ms.
	 */
	public long effect_in_pos = 0;
	public long effect_out_pos = 0;

	/**
	 * Window of the effect's own source (audio), in ms.
	 */
	public long startPos = 0;
	public long endPos = 0;
	public float volume = 1.0f;

	public int gpu_image_filter_type = MediaMerger.SLK_GPU_IMAGE_FILTER_RGB;

	public int x = 0;
	public int y = 0;
	public float scale = 1.0f;
	public int rotation = 0;
}
