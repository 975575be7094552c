package android.slkmedia.mediaprocesser;

/**
 * One input clip passed to the native merge.
 */
public class MediaMaterial {
	public static final int MEDIA_MATERIAL_TYPE_VIDEO_AUDIO = 0;

	public String url = "";
	public int media_material_type = MEDIA_MATERIAL_TYPE_VIDEO_AUDIO;

	/**
	 * Clip window in ms of the source.
	 */
	public long startPos = 0;
	public long endPos = 0;

	public float speed = 1.0f;
}
