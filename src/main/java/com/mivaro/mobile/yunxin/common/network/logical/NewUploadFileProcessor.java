/*
 * Uploads one local file in a multipart form field named file and reports the server's result
 * string, a failure, or video progress to an UploadFileProcessor listener. The class is itself the
 * network task: upload stores the path and executes, and the overridden hooks supply the endpoint
 * and body and receive the response. Files ending in .amr or .mp4 are read as raw bytes. Any other
 * file is treated as an image: it is read through PictureUtils with the screen size taken in the
 * constructor, and it may be renamed. Only video uploads report progress.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.UrlHttpsUtils;
import com.mivaro.mobile.yunxin.common.utils.common.MD5Utils;
import com.mivaro.mobile.yunxin.common.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上传文件逻辑类
 */
public class NewUploadFileProcessor extends SuningFileTask {
    /**
     * A loaded patch can take over any guarded method below; when it does, its result is returned
     * and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = NewUploadFileProcessor.class.getSimpleName();
    private Context mContext;
    private String mFilePath;
    private UploadFileProcessor.UploadFileListener mListener;
    private String mUrl;
    /**
     * Fallback size of 320 by 640, used when the display cannot be read or reports zero; passed
     * with the path to the image read.
     */
    private int screenHeight = 640;
    private int screenWidth = 320;
    /**
     * Attached only for .mp4 uploads. Converts bytes sent into a whole percent, e.g. 1500 of 6000
     * gives (1500 / 6000) * 100 = 25. A zero total is skipped, since the float division would give
     * NaN or infinity. Exceptions thrown by the listener are swallowed.
     */
    private SuningFileTask.ProgressListener mProgressListener = new SuningFileTask.ProgressListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void update(long current, long total, boolean isComplete) {
            if (!PatchProxy.proxy(new Object[]{new Long(current), new Long(total), new Byte(isComplete ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 40214, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                try {
                    if (NewUploadFileProcessor.this.mListener != null && total != 0) {
                        NewUploadFileProcessor.this.mListener.onProgress((int) ((((float) current) / ((float) total)) * 100.0f));
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void exception(Exception e) {
        }
    };

    public NewUploadFileProcessor(Context context, UploadFileProcessor.UploadFileListener uploadFileListener, String url) {
        this.mUrl = url;
        this.mListener = uploadFileListener;
        this.mContext = context;
        try {
            // Any failure here, such as a null window service, keeps the default size.
            Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
            this.screenHeight = display.getHeight();
            this.screenWidth = display.getWidth();
        } catch (Exception e) {
        }
        // Each zero dimension is replaced on its own, so a reading of 0 by 1080 becomes a width of
        // 320 and a height of 1080.
        if (this.screenHeight == 0) {
            this.screenHeight = 640;
        }
        if (this.screenWidth == 0) {
            this.screenWidth = 320;
        }
    }

    public void upload(String filePath) {
        if (!PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 40209, new Class[]{String.class}, Void.TYPE).isSupported) {
            // A null path sends nothing and calls no listener, so the caller gets no failure
            // callback.
            if (filePath == null) {
                SuningLog.w(TAG, "_fun#upload image is null");
                return;
            }
            this.mFilePath = filePath;
            SuningLog.i(TAG, "NewUploadFileProcessor upload filePath= " + this.mFilePath);
            // The suffix check is case-sensitive: a .MP4 file gets no progress listener, and
            // getByteArrayMap treats it as an image.
            if (this.mFilePath.endsWith(".mp4")) {
                setProgressListener(this.mProgressListener);
            }
            setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
            execute();
        }
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40210, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The reply must carry a non-empty "result" string, which is passed to onSuccess. A
        // missing or empty field, or a null JSON body, is logged to statistics and reported as
        // onFailed.
        if (this.mListener != null) {
            if (jsonObject != null) {
                String imageUrl = jsonObject.optString("result");
                if (!TextUtils.isEmpty(imageUrl)) {
                    this.mListener.onSuccess(imageUrl);
                } else {
                    LogStatisticsUtils.getInstance(this.mContext).doLogStatisticsFail(this.mContext, "云信会话页面", YunxinChatConfig.getInstance(this.mContext).getChatTimelyOnLineUploadMediaUrl(), LogStatisticsUtils.getLogCode("appuploadimage", "2102"), "上传图片失败", getClass());
                    this.mListener.onFailed();
                }
            } else {
                LogStatisticsUtils.getInstance(this.mContext).doLogStatisticsFail(this.mContext, "云信会话页面", YunxinChatConfig.getInstance(this.mContext).getChatTimelyOnLineUploadMediaUrl(), LogStatisticsUtils.getLogCode("appuploadimage", "2102"), "上传图片失败", getClass());
                this.mListener.onFailed();
            }
        }
        SuningLog.i(TAG + ":" + jsonObject);
        // The unpatched path always returns null, so outcomes reach the caller only through the
        // listener.
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(int httpCode, String debugMsg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(httpCode), debugMsg}, this, changeQuickRedirect, false, 40211, new Class[]{Integer.TYPE, String.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        UploadFileProcessor.UploadFileListener uploadFileListener = this.mListener;
        if (uploadFileListener == null) {
            return null;
        }
        // Only onFailed is called; the HTTP code and debug message are not passed on.
        uploadFileListener.onFailed();
        return null;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40212, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // With no URL given, the endpoint comes from the chat config on the application context.
        // Either way, the value is passed through UrlHttpsUtils and cached in mUrl.
        if (TextUtils.isEmpty(this.mUrl) && this.mContext != null) {
            this.mUrl = "" + YunxinChatConfig.getInstance(this.mContext.getApplicationContext()).getChatTimelyOnLineUploadImgUrl();
        }
        this.mUrl = UrlHttpsUtils.getSuningFilterUrl(this.mUrl);
        return this.mUrl;
    }

    @Override
    public List<NameValuePair> getPostTextList() {
        // Only the byte map forms the body; there are no text fields or File parts.
        return null;
    }

    @Override
    public List<File> getPostFileList() {
        return null;
    }

    @Override
    public Map<String, byte[]> getByteArrayMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40213, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // Keyed by the file name sent in the form, with the file bytes as the value.
        HashMap hashMap = new HashMap();
        try {
            byte[] byteArray = null;
            File file = new File(this.mFilePath);
            String name = file.getName();
            // Suffix checks are case-sensitive; every other file, including unknown types, takes
            // the image path.
            if (this.mFilePath.endsWith(".amr") || this.mFilePath.endsWith(".mp4")) {
                byteArray = PictureUtils.file2byte(this.mFilePath);
                hashMap.put(name, byteArray);
            } else {
                // Image names containing Chinese characters are replaced by their MD5, keeping the extension
                if (!TextUtils.isEmpty(name) && StringUtils.isContainChinese(name)) {
                    // A name without a dot is replaced by the MD5 alone, with no extension.
                    String[] nameArray = name.split("\\.");
                    name = MD5Utils.md5(name) + (nameArray.length > 1 ? "." + nameArray[nameArray.length - 1] : "");
                }
                // Images are read through PictureUtils with the screen width and height, unlike
                // the raw read used for audio and video.
                byteArray = PictureUtils.bitmapToString(this.screenWidth, this.screenHeight, this.mFilePath);
                hashMap.put(name, byteArray);
            }
            // A null read result calls onFailed from inside body preparation, and the map is still
            // returned.
            if (byteArray == null) {
                UploadFileProcessor.UploadFileListener uploadFileListener = this.mListener;
                if (uploadFileListener != null) {
                    uploadFileListener.onFailed();
                }
            }
        } catch (Exception e) {
            // Any exception while reading, such as a null mFilePath, is logged and turned into
            // onFailed, and the map built so far is returned.
            SuningLog.e(TAG, "_fun#getByteArrayMap:" + e);
            UploadFileProcessor.UploadFileListener uploadFileListener2 = this.mListener;
            if (uploadFileListener2 != null) {
                uploadFileListener2.onFailed();
            }
        }
        return hashMap;
    }

    @Override
    public String getFileFormName() {
        return "file";
    }
}
