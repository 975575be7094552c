/*
 * Sets up cache folders under a parent path and runs two kinds of background media jobs. One job
 * extracts a series of thumbnail frames from a video. The other merges clips, with filters,
 * subtitles, background music and dubbing, into one MP4. The constructor must run first, because
 * it fills the static cache paths that both jobs and the cover-image lookup read. Each request
 * either answers at once on the caller's thread or starts an AsyncTask on the shared thread pool.
 * Each task starts a native processor, polls a volatile flag every 100 ms until a listener
 * callback or a cancel clears it, then stops and releases the processor and reports through the
 * caller's callback.
 */
package com.zalnera.editersdk;

import android.content.Context;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.slkmedia.mediaprocesser.MediaEffect;
import android.slkmedia.mediaprocesser.MediaInfo;
import android.slkmedia.mediaprocesser.MediaMaterial;
import android.slkmedia.mediaprocesser.MediaMerger;
import android.slkmedia.mediaprocesser.MediaProcesserListener;
import android.slkmedia.mediaprocesser.MediaProcesserUtils;
import android.slkmedia.mediaprocesser.MediaProduct;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MediaProcess {
    private static final String TAG = "MediaProcess";
    /**
     * Holds the application context weakly. mergeVideo starts no task once this reference has been
     * cleared.
     */
    private WeakReference<Context> appContext;
    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;

    //文件缓存目录
    public static String mImageCachePath;
    /**
     * These paths, with mImageCachePath above, are static and set in init_cache_dir. Each new
     * MediaProcess therefore repoints them for every instance and for tasks that build paths
     * later. They are null until the first constructor runs.
     */
    public static String mVideoCachePath;
    public static String mAudioCachePath;

    /**
     * Root for the log and cache folders. init_cache_dir replaces it with a default when it is
     * null or empty.
     */
    private String mParentPath;

    public MediaProcess(Context context, String parentPath) {
        this.mParentPath = parentPath;
        // Only the application context is stored, so a passed-in Activity is not held by this
        // object or its tasks.
        this.appContext = new WeakReference<>(context.getApplicationContext());
        init_cache_dir(context);
    }

    /**
     * 初始化文件缓存目录
     *
     * @param context
     */
    private void init_cache_dir(Context context) {
        // With no usable parent path, the external storage root is used when it is mounted;
        // otherwise the parent of the app's files directory is used.
        if (mParentPath == null || mParentPath.isEmpty()) {
            boolean sdCardExist = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
            if (sdCardExist) {
                mParentPath = Environment.getExternalStorageDirectory()
                        .getPath();
            } else {
                mParentPath = context.getFilesDir().getParent();
            }
        }
        // Each folder is created only when missing, so building a new instance leaves existing
        // cache files in place.
        File parentDir = new File(mParentPath);
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        File logDir = new File(parentDir.getAbsolutePath() + "/log");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        mImageCachePath = parentDir.getAbsolutePath() + "/imagecache";
        File imageCacheDir = new File(mImageCachePath);
        if (!imageCacheDir.exists()) {
            imageCacheDir.mkdirs();
        }
        mVideoCachePath = parentDir.getAbsolutePath() + "/videocache";
        File videoCacheDir = new File(mVideoCachePath);
        if (!videoCacheDir.exists()) {
            videoCacheDir.mkdirs();
        }
        mAudioCachePath = parentDir.getAbsolutePath() + "/audiocache";
        File audioCacheDir = new File(mAudioCachePath);
        if (!audioCacheDir.exists()) {
            audioCacheDir.mkdirs();
        }
    }

    /**
     * 获取视频缩略图缓存
     * filepath 视频路径
     * thumbWidth 缩略图里单帧图的宽
     * thumbHeight 缩略图里单帧图的高
     * thumbCount 缩略图里单帧图的数量
     * return 生成缩略图的异步任务，命中缓存时为null，图片路径通过回调返回
     */
    public AsyncTask get_video_thumbs(String filepath, int thumbWidth, int thumbHeight, int thumbCount, ThumbResultCallack callack) {
        // The folder name comes from the path's hash alone, so requests for the same video with a
        // different size or count share one folder.
        String thumbImgs = mImageCachePath + "/thumb_" + generate(filepath);
        Log.d(ConstInfo.TAG, "get media info onMediaProcesserMediaThumbnail output=" + thumbImgs);
        File thumb_dir = new File(thumbImgs);
        if (!thumb_dir.exists()) {
            thumb_dir.mkdirs();
        } else {
            // The filter accepts every entry and only logs its name.
            FilenameFilter fileNameFilter = new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    Log.d(ConstInfo.TAG, "get media info from cache imagePath=" + name);
                    return true;
                }
            };
            String[] imgSubPaths = thumb_dir.list(fileNameFilter);
            // A cache hit needs the entry count to equal thumbCount exactly. The callback then
            // runs synchronously on the caller's thread with code 0 and no progress call, and null
            // is returned. File.list gives no guaranteed order.
            if (imgSubPaths != null && imgSubPaths.length == thumbCount) {
                ArrayList<String> resultList = new ArrayList<String>();
                for (String subPath : imgSubPaths) {
                    String tmp = thumbImgs + "/" + subPath;
                    resultList.add(tmp);
                }
                callack.result(0, resultList);
                return null;
            }
        }
        // On a miss, including a folder that holds a different number of files, the task writes
        // into that same folder.
        MediaInfoAsyncTask task = new MediaInfoAsyncTask(filepath, thumbWidth, thumbHeight, thumbCount, callack);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }

    /**
     * 获取视频单帧图缓存
     * filepath 视频路径
     * thumbWidth 图片宽
     * thumbHeight 图片高
     * return 单帧图缓存路径
     */
    public String get_cover_image_file(String filepath, int thumbWidth, int thumbHeight) {
        // The name depends only on the path's hash, not on width or height, so an existing file is
        // reused whatever size is asked. An empty string is returned when extraction fails.
        String imagePath = mImageCachePath + "/video_thumb_" + generate(filepath) + ".jpg";
        if (!new File(imagePath).exists()) {
            if (!MediaProcesserUtils.getCoverImageFile(filepath, thumbWidth, thumbHeight, imagePath)) {
                return "";
            }
        }
        return imagePath;
    }

    /**
     * 根据字符串的hashCode生成缓存名
     *
     * @param src
     * @return
     */
    public String generate(String src) {
        // String.hashCode can be negative, so names may carry a minus sign. For example, "abc"
        // gives 96354.
        return String.valueOf(src.hashCode());
    }

    /**
     * 视频合并
     */
    public AsyncTask mergeVideo(MergeParams mergeParams, final ProcessResultCallack callack) {
        // A null request or an empty clip list reports -1 with an empty path synchronously and
        // returns null. callack must not be null.
        if (mergeParams == null || mergeParams.videos == null || mergeParams.videos.isEmpty()) {
            callack.result(-1, "");
        } else {
            AsyncTask asyncTask;
            // With one unfiltered clip and no music, subtitles or dubs, nothing is encoded.
            // Progress 100 and the clip's own path are reported synchronously, and null is
            // returned. The clip's start, end and speed are not consulted here.
            if (mergeParams.videos.size() == 1
                    && mergeParams.getBackgroundMusic() == null
                    && (mergeParams.subtitleInfos == null || mergeParams.subtitleInfos.size() == 0)
                    && (mergeParams.videos.get(0).getFilterEffect() == 0)
                    && (mergeParams.dubInfos == null || mergeParams.dubInfos.size() == 0)
                    ) {
                callack.progress(100);
                callack.result(0, mergeParams.videos.get(0).getVideopath());
            } else if (appContext != null && appContext.get() != null) {
                asyncTask = new MediaProcessAsyncTask(appContext.get(), mergeParams, callack);
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return asyncTask;
            }
        }
        return null;
    }

    /**
     * 获取视频缩略图任务
     */
    private class MediaInfoAsyncTask extends AsyncTask<Integer, ArrayList<String>, ArrayList<String>> {

        //是否还在运行
        volatile boolean mIsRun = true;
        //错误
        volatile int mErrorCode = 0;
        //缩略图文件路径
        private String mThumbOutputDir;
        //回调
        private ThumbResultCallack mCallback;
        /**
         * Grows as thumbnails arrive. Progress gets copies of it, while onPostExecute receives
         * this list itself.
         */
        private ArrayList<String> mResultList = new ArrayList<>();
        private MediaInfo mediaInfo = new MediaInfo();
        //源文件路径
        private String mFilepath;
        //生成缩略图的宽高
        int mThumbWidth;
        int mThumbHeight;
        //缩略图帧数
        int mThumbCount;

        public MediaInfoAsyncTask(String filepath, int thumbWidth, int thumbHeight, int thumbCount, ThumbResultCallack callack) {
            mFilepath = filepath;
            mThumbWidth = thumbWidth;
            mThumbHeight = thumbHeight;
            mThumbCount = thumbCount;
            // Must match the folder get_video_thumbs checks, so a later call can hit the cache.
            mThumbOutputDir = mImageCachePath + "/thumb_" + generate(filepath);
            mCallback = callack;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
            // Cancelling only clears the flag. The polling loop then stops and releases the
            // MediaInfo. AsyncTask calls onCancelled instead of onPostExecute, so no result
            // callback is made.
            mIsRun = false;
        }

        @Override
        protected ArrayList<String> doInBackground(Integer... integers) {

            //生成视频缩略图开始
            mediaInfo.setMediaProcesserListener(new MediaProcesserListener() {
                @Override
                public void onMediaProcesserError(int ret) {
                    Log.d(ConstInfo.TAG, "get media info error");
                    // On error, the paths received so far are still published before the flag
                    // drops, and the result carries -1.
                    publishProgress(new ArrayList<String>(mResultList));
                    mErrorCode = -1;
                    mIsRun = false;
                }

                @Override
                public void onMediaProcesserInfo(int infotype, int value) {
                    Log.d(ConstInfo.TAG, "get media info infotype=" + infotype + " value=" + value);
                }

                @Override
                public void onMediaProcesserMediaDetailInfo(long duration, int width, int height) {
                    Log.d(ConstInfo.TAG, "onMediaProcesserMediaDetailInfo");
                }

                @Override
                public void onMediaProcesserMediaThumbnail(String imagePath) {
                    Log.d(ConstInfo.TAG, "get media info onMediaProcesserMediaThumbnail imagePath=" + imagePath);
                    // Each publish carries a copy of the list so far. Reaching mThumbCount ends
                    // the wait even before the end callback.
                    mResultList.add(imagePath);
                    publishProgress(new ArrayList<String>(mResultList));
                    if (mThumbCount == mResultList.size()) {
                        mErrorCode = 0;
                        mIsRun = false;
                    }
                }

                @Override
                public void onMediaProcesserEnd() {
                    Log.d(ConstInfo.TAG, "get media info end");
                    publishProgress(new ArrayList<String>(mResultList));
                    mErrorCode = 0;
                    mIsRun = false;
                }
            });
            Log.d(ConstInfo.TAG, "get media info start");
            // An empty list is published first, so the caller gets a progress call before any
            // frame.
            publishProgress(new ArrayList<String>(mResultList));
            mediaInfo.start(mFilepath, mThumbOutputDir, mThumbWidth, mThumbHeight, mThumbCount);
            // The wait ends only when a listener callback or onCancelled clears mIsRun.
            while (mIsRun) {
                SystemClock.sleep(100);
            }

            // Stop and release run however the loop ended: end, error, reaching mThumbCount, or
            // cancel.
            mediaInfo.stop();
            mediaInfo.release();

            return mResultList;
        }

        @Override
        protected void onProgressUpdate(ArrayList<String>... values) {
            if (mCallback != null) {
                mCallback.progress(values[0]);
            }
        }

        @Override
        protected void onPostExecute(ArrayList<String> mResultList) {
            if (mCallback != null) {
                // mErrorCode is 0 after the end callback or after reaching mThumbCount, and -1
                // after an error.
                mCallback.result(mErrorCode, mResultList);
            }
        }
    }

    /**
     * Static, so it reaches the outer class only through the static mVideoCachePath. The
     * constructor turns MergeParams into native inputs: one MediaMaterial per clip, then effects
     * for filters, subtitles, background music and dubs, in that order.
     */
    private static class MediaProcessAsyncTask extends AsyncTask<Integer, Integer, String> {
        private WeakReference<Context> appContext;
        MediaMaterial[] mInputInfo;
        MediaProduct mOutputInfo;
        //回调
        private ProcessResultCallack mCallback;
        //是否还在运行
        volatile boolean mIsRun = true;
        //错误
        volatile int mErrorCode = 0;
        private MediaMerger mediaMerger = new MediaMerger();
        /**
         * Total clip length in whole seconds. It turns merger reports into percentages and sets
         * the length of the background music.
         */
        private long mTotalDuration = 0;

        ArrayList<MediaEffect> mInputMediaEffects = new ArrayList<>();

        public MediaProcessAsyncTask(Context context, MergeParams mergeParams, ProcessResultCallack callack) {

            appContext = new WeakReference<>(context);

            // Running timeline position in ms, so each clip's filter covers the span that clip
            // occupies. Example: clips 0–3000 and 1000–5500 get filter windows 0–3000 and
            // 3000–7500.
            long positionindex = 0;
            ArrayList<MediaEffect> inputMediaEffects = new ArrayList<>();
            ArrayList<MediaMaterial> inputMaterials = new ArrayList<MediaMaterial>();

            for (VideoSegmentInfo videoSegmentInfo : mergeParams.videos) {
                MediaMaterial mediaMaterial = new MediaMaterial();
                mediaMaterial.url = videoSegmentInfo.getVideopath();
                mediaMaterial.media_material_type = 0;
                mediaMaterial.startPos = videoSegmentInfo.getStart_pos();
                mediaMaterial.endPos = videoSegmentInfo.getEnd_pos();
                mediaMaterial.speed = videoSegmentInfo.getSpeed();
                inputMaterials.add(mediaMaterial);

                long materialShowDuration = videoSegmentInfo.getEnd_pos() - videoSegmentInfo.getStart_pos();

                Log.d(TAG, ">> MediaProcessAsyncTask >> period:" + materialShowDuration);

                // Only positive filter values add an effect, the same test mergeVideo's fast path
                // uses.
                if (videoSegmentInfo.getFilterEffect() > 0) {
                    MediaEffect mediaEffect = new MediaEffect();
                    mediaEffect.url = mergeParams.filterFilesPath;
                    mediaEffect.media_effect_type = 6;
                    mediaEffect.effect_in_pos = positionindex;
                    mediaEffect.effect_out_pos = positionindex + materialShowDuration;
                    mediaEffect.gpu_image_filter_type = videoSegmentInfo.getFilterEffect();
                    inputMediaEffects.add(mediaEffect);
                }
                positionindex += materialShowDuration;
            }
            Log.d(TAG, ">> MediaProcessAsyncTask >> endPosition:" + positionindex);
            if (mergeParams.subtitleInfos != null && mergeParams.subtitleInfos.size() > 0) {

                // Subtitle coordinates are scaled by output width over screen width. Example: a
                // 640-wide output on a 1080-pixel screen gives about 0.593, so centerX 540 becomes
                // 320. Without a context the ratio stays 1.
                float videoBaseRatio = 1;
                if (appContext != null && appContext.get() != null) {
                    videoBaseRatio = (float) mergeParams.getVideoWidth() / appContext.get().getResources().getDisplayMetrics().widthPixels;
                }
                for (SubtitleInfo subtitleinfo : mergeParams.subtitleInfos) {
                    MediaEffect mediaEffect = new MediaEffect();
                    mediaEffect.url = subtitleinfo.imgUrl;
                    mediaEffect.effect_in_pos = subtitleinfo.startTimeMilliSeconds;
                    mediaEffect.effect_out_pos = subtitleinfo.endTimeMilliSeconds;
                    mediaEffect.media_effect_type = 4;
                    mediaEffect.x = (int) (subtitleinfo.centerX * videoBaseRatio);
                    mediaEffect.y = (int) (subtitleinfo.centerY * videoBaseRatio);
                    // Without a matrix, scale and rotation are left as MediaEffect sets them.
                    if (subtitleinfo.matrixValues != null) {
                        // Scale is the length of the matrix's first column times the ratio.
                        // Rotation is the negated atan2(MSKEW_X, MSCALE_X) in whole degrees.
                        // Example: a 90° rotation at scale 2 has MSCALE_X 0, MSKEW_Y 2 and MSKEW_X
                        // -2, which gives scale 2×ratio and rotation -(-90) = 90.
                        float x = subtitleinfo.matrixValues[Matrix.MSCALE_X];
                        float y = subtitleinfo.matrixValues[Matrix.MSKEW_Y];
                        mediaEffect.scale = (float) (videoBaseRatio * Math.sqrt(x * x + y * y));
                        float rx = subtitleinfo.matrixValues[Matrix.MSCALE_X];
                        float ry = subtitleinfo.matrixValues[Matrix.MSKEW_X];
                        mediaEffect.rotation = -(int) Math.round(Math.atan2(ry, rx) * (180 / Math.PI));
                    }
                    inputMediaEffects.add(mediaEffect);
                }
            }

            MediaProduct outputMaterial = new MediaProduct();
            outputMaterial.media_product_type = 0;
            // The name uses the current time, so each merge writes a new file; nothing here
            // deletes earlier outputs.
            outputMaterial.url = mVideoCachePath + "/" + "output_cache_" + System.currentTimeMillis() + ".mp4";
            outputMaterial.hasVideo = true;
            outputMaterial.videoWidth = mergeParams.getVideoWidth();
            outputMaterial.videoHeight = mergeParams.getVideoHeight();
            outputMaterial.hasAudio = true;
            outputMaterial.bps = mergeParams.getVideoBps();

            mInputInfo = inputMaterials.toArray(new MediaMaterial[inputMaterials.size()]);
            mOutputInfo = outputMaterial;
            mCallback = callack;
            mInputMediaEffects = inputMediaEffects;
            if (mInputInfo.length > 0) {
                for (MediaMaterial mediaMaterial : mInputInfo) {
                    // Sums each clip's end minus start, then divides by 1000 with truncation.
                    // Example: clips 0–3000 and 1000–5500 give 7500 ms, which becomes 7.
                    mTotalDuration += mediaMaterial.endPos - mediaMaterial.startPos;
                }
            }
            mTotalDuration = mTotalDuration / 1000;
            Log.d(ConstInfo.TAG, "merge video mTotalDuration=" + mTotalDuration);

            AudioInfo backgroundMusic = mergeParams.getBackgroundMusic();
            if (backgroundMusic != null) {
                MediaEffect mediaEffect = new MediaEffect();
                mediaEffect.url = backgroundMusic.getAudio_path();
                mediaEffect.media_effect_type = 2;
                mediaEffect.effect_in_pos = 0;
                // The music spans the whole timeline, rebuilt from whole seconds: 7500 ms of clips
                // gives 7, and so 7000 here. The AudioInfo positions are also multiplied by 1000,
                // and the volume is divided by 100, so 50 gives 0.5.
                mediaEffect.effect_out_pos = mTotalDuration * 1000;
                mediaEffect.startPos = backgroundMusic.getStart_pos() * 1000;
                mediaEffect.endPos = backgroundMusic.getEnd_pos() * 1000;
                mediaEffect.volume = mergeParams.getBackgroundMusicVolume() / 100.f;
                mInputMediaEffects.add(mediaEffect);
            }

            if (mergeParams.dubInfos != null && mergeParams.dubInfos.size() > 0) {
                for (DubInfo dubInfo : mergeParams.dubInfos) {
                    MediaEffect mediaEffect = new MediaEffect();
                    mediaEffect.url = dubInfo.path;
                    mediaEffect.media_effect_type = 2;
                    mediaEffect.effect_in_pos = dubInfo.startPosition;
                    mediaEffect.effect_out_pos = dubInfo.endPosition;
                    mediaEffect.startPos = 0;
                    // Each dub plays from the start of its own file for the length of its window.
                    // Example: startPosition 2000 and endPosition 5000 place file time 0–3000 at
                    // 2000–5000.
                    mediaEffect.endPos = dubInfo.endPosition - dubInfo.startPosition;
                    mediaEffect.volume = dubInfo.volume / 100.f;
                    mInputMediaEffects.add(mediaEffect);
                }
            }

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled() {
            mIsRun = false;
        }

        /**
         * Waits on the merger like the thumbnail task, then writes a fast-start copy under a new
         * name. That copy's path is returned, or the merged file's path if the copy fails.
         */
        @Override
        protected String doInBackground(Integer... integers) {

            String finalUrl = mOutputInfo.url;

            //进行合并
            mediaMerger.setMediaProcesserListener(new MediaProcesserListener() {
                @Override
                public void onMediaProcesserError(int ret) {
                    Log.d(ConstInfo.TAG, "merge video error=" + ret);
                    publishProgress(100);
                    mErrorCode = -1;
                    mIsRun = false;
                }

                @Override
                public void onMediaProcesserInfo(int infotype, int value) {
                    Log.d(ConstInfo.TAG, "merge video infotype=" + infotype + " value=" + value);
                    // Only infotype 1 gives progress, computed as value×100 over total seconds;
                    // for example, value 3 with 7 s gives 42. If the total is under one second it
                    // truncates to 0, so only the 0 and 100 updates reach the caller.
                    if (infotype == 1 && mTotalDuration > 0) {
                        long progress = value * 100 / mTotalDuration;
                        Log.d(ConstInfo.TAG, "merge video infotype=" + infotype + " value=" + value + " progress=" + progress);
                        publishProgress((int) progress);
                    }
                }

                @Override
                public void onMediaProcesserMediaDetailInfo(long duration, int width, int height) {

                }

                @Override
                public void onMediaProcesserMediaThumbnail(String imagePath) {

                }

                @Override
                public void onMediaProcesserEnd() {
                    Log.d(ConstInfo.TAG, "merge video end");
                    publishProgress(100);
                    mErrorCode = 0;
                    mIsRun = false;
                }
            });
            Log.d(ConstInfo.TAG, "merge video start");
            publishProgress(0);

            // An empty effect list is passed as null rather than as an empty array.
            mediaMerger.Start(mInputInfo, mInputMediaEffects.isEmpty() ? null : mInputMediaEffects.toArray(new MediaEffect[mInputMediaEffects.size()]), 0, mOutputInfo);
            while (mIsRun) {
                SystemClock.sleep(100);
            }
            mediaMerger.Stop();
            mediaMerger.Release();

            //qtFastStart
            String finalName = mVideoCachePath + "/" + "output_cache_" + System.currentTimeMillis() + ".mp4";
            // If qtFastStart fails, the merged file's path is returned instead.
            boolean b = MediaProcesserUtils.qtFastStart(finalUrl, finalName);

            Log.d(TAG, "mErrorCode: " + mErrorCode + " ,finalUrl: " + finalName + " ,b: " + b);

            // Any merge error gives an empty path, even if the fast-start copy succeeded.
            if (mErrorCode != 0) {
                finalName = "";
            } else if (!b) {
                finalName = finalUrl;
            }

            return finalName;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (mCallback != null) {
                mCallback.progress(values[0]);
            }
        }

        @Override
        protected void onPostExecute(String finalUrl) {
            if (mCallback != null) {
                // Not reached after a cancel, because AsyncTask skips onPostExecute for cancelled
                // tasks.
                mCallback.result(mErrorCode, finalUrl);
            }
        }
    }
}
