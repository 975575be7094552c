/*
 * Integer codes for the processing callbacks, in three groups whose values overlap. The first
 * group holds the message kinds that MediaMerger's handler switches on as msg.what. The second
 * holds info types and the third holds error codes, which MediaMerger passes through as arg1.
 * Because 1 and 2 each appear in all three groups, a value means something only with the callback
 * it arrives through.
 */
package android.slkmedia.mediaprocesser;

public class MediaProcesserCommon {
	/**
	 * Message kinds; MediaMerger's handler switches on exactly these three.
	 */
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR = 0;
	public static final int CALLBACK_MEDIA_PROCESSER_INFO = 1;
	public static final int CALLBACK_MEDIA_PROCESSER_END = 2;
	
	/**
	 * Info types 1 to 3, reusing values of the message kinds.
	 */
	public static final int CALLBACK_MEDIA_PROCESSER_INFO_WRITE_TIMESTAMP=1;
	public static final int CALLBACK_MEDIA_PROCESSER_INFO_MEDIA_DETAIL_INFO = 2;
	public static final int CALLBACK_MEDIA_PROCESSER_INFO_MEDIA_THUMBNAIL_INFO=3;
	
	/**
	 * Error codes run 0 to 7, then 10 to 20 without 17, then 100; 8 and 9 are unused.
	 */
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_OPEN_INPUT_FILE_FAIL=0;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_OPEN_VIDEO_DECODER_FAIL=1;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_OPEN_AUDIO_DECODER_FAIL=2;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_OPEN_AUDIO_PREPROCESS_FAIL=3;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_OPEN_VIDEO_ENCODER_FAIL=4;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_OPEN_AUDIO_ENCODER_FAIL=5;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_OPEN_OUTPUT_FILE_FAIL=6;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_OPEN_VIDEO_PREPROCESS_FAIL=7;

	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_READ_INPUT_FILE_FAIL=10;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_VIDEO_DECODE_FAIL=11;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_COLORSPACECONVERT_FAIL=12;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_VIDEO_ENCODE_FAIL=13;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_AUDIO_DECODE_FAIL=14;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_AUDIO_ENCODE_FAIL=15;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_AUDIO_MIX_FAIL=16;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_WRITE_OUTPUT_FILE_FAIL=18;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_SEEK_INPUT_FILE_FAIL=19;
	public static final int CALLBACK_MEDIA_PROCESSER_ERROR_SAVE_PNG_FAIL=20;
    public static final int CALLBACK_MEDIA_PROCESSER_ERROR_REMUX_FAIL=100;
}
