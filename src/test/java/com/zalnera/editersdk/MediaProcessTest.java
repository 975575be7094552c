/*
 * Tests the media processor with registered fake media rather than real decoding.
 * ShadowMediaMetadataRetriever is given a 4000 ms duration, a size and three frames for a path
 * that does not exist on disk. Asking for three thumbnails is expected to write three files and
 * report code 0 through the callback; a second identical request returns null and calls back at
 * once, served from the earlier results. A merge of a single unedited segment is expected to hand
 * back the source path without processing.
 */
package com.zalnera.editersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaProcessTest {

    @Test
    public void thumbnailsAreWrittenEvenlyOverTheVideoAndThenServedFromTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String video = "/videos/clip.mp4";
        // Duration is in milliseconds while frames are keyed in microseconds: for three thumbs
        // over 4000 ms the frames sit at 0, 2000 and 4000 ms, that is 0, 2,000,000 and 4,000,000
        // µs.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        for (long timeUs : new long[] {0, 2_000_000, 4_000_000}) {
            ShadowMediaMetadataRetriever.addFrame(video, timeUs, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        }
        // Output goes under an editor folder in the app's files directory, where the thumbnail
        // files are checked for.
        MediaProcess process = new MediaProcess(context, context.getFilesDir().getPath() + "/editor");
        // -2 means no result has arrived yet; the wait loop below and the reset before the second
        // call both rely on it.
        final int[] code = {-2};
        final ArrayList<String> paths = new ArrayList<>();
        ThumbResultCallack callback = new ThumbResultCallack() {
            public void progress(ArrayList<String> filepath) {
            }

            public void result(int resultCode, ArrayList<String> filepaths) {
                code[0] = resultCode;
                paths.clear();
                paths.addAll(filepaths);
            }
        };

        // Requests three thumbnails at 32 by 18.
        process.get_video_thumbs(video, 32, 18, 3, callback);
        long end = System.nanoTime() + 5_000_000_000L;
        // Polls for up to 5 seconds, idling the main looper so the result can be delivered.
        while (code[0] == -2 && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(0, code[0]);
        assertEquals(3, paths.size());
        for (String path : paths) {
            assertTrue(new File(path).exists());
        }
        // The looper is not idled between this call and the assert, so code 0 shows the cached
        // answer is delivered before get_video_thumbs returns.
        code[0] = -2;
        assertEquals(null, process.get_video_thumbs(video, 32, 18, 3, callback));
        assertEquals(0, code[0]);
    }

    @Test
    public void oneUneditedClipIsHandedBackAsItIs() {
        Context context = RuntimeEnvironment.getApplication();
        MediaProcess process = new MediaProcess(context, context.getFilesDir().getPath() + "/editor");
        MergeParams params = new MergeParams();
        params.videos = new ArrayList<>();
        // One segment whose factor argument is 1f, which the test expects to need no processing.
        params.videos.add(new VideoSegmentInfo("/videos/clip.mp4", 0, 4000, 1f, 0));
        final String[] result = new String[1];

        process.mergeVideo(params, new ProcessResultCallack() {
            public void progress(int value) {
            }

            public void result(int resultCode, String filepath) {
                result[0] = resultCode + ":" + filepath;
            }
        });

        // The result is read straight after mergeVideo with no looper idling, so the callback must
        // run during the call; its string is the code and path joined by a colon.
        assertEquals("0:/videos/clip.mp4", result[0]);
    }
}
