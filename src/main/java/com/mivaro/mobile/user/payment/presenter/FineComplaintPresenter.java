/*
 * Collects the data for a fine complaint and sends it. commitComplaint forwards the parameters to
 * a PaymentFineComplaintSource, and onTaskResult handles the outcome under task id 4. uploadImage
 * posts the file itself with OkHttp and parses the JSON reply; upload outcomes can also arrive as
 * file task id 3 in onNetResult. Results from OkHttp are moved to the main thread through the
 * shared handler before the view is touched. Every path skips the view when none is attached.
 */
package com.mivaro.mobile.user.payment.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.user.payment.bean.ComplaintCommitParams;
import com.mivaro.mobile.user.payment.bean.UploadImageRespBean;
import com.mivaro.mobile.user.payment.model.PaymentFineComplaintRepository;
import com.mivaro.mobile.user.payment.model.PaymentFineComplaintSource;
import com.mivaro.mobile.user.payment.view.FineComplaintView;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 罚单申诉提交预备数据Presenter
 */
public class FineComplaintPresenter extends BasePresenter<FineComplaintView> {

    /**
     * Read by the PatchProxy.proxy guards in this class. The guards inside the anonymous callbacks
     * also resolve this name to this static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 支持通过handler方式，操作UI刷新
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created once in the constructor with this presenter and the activity; commitComplaint only
     * forwards to it.
     */
    private PaymentFineComplaintSource complaintSource;

    public FineComplaintPresenter(SuningLsyBaseActivity suningLsyBaseActivity) {
        complaintSource = new PaymentFineComplaintRepository(this, suningLsyBaseActivity);
    }

    /**
     * 提交用户申诉资料
     */
    public void commitComplaint(ComplaintCommitParams complaintParams) {
        // If PatchProxy.proxy reports the call as supported, the method returns at once and the
        // body below is skipped. Most methods in this class open with the same guard.
        if (PatchProxy.proxy(new Object[]{complaintParams}, this, changeQuickRedirect, false, 37284,
                new Class[]{ComplaintCommitParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is returned here; the commit outcome is handled in onTaskResult under task id 4.
        complaintSource.commitComplaintInfo(complaintParams);
    }

    /**
     * 上传图片，用于填写申诉资料
     */
    public void uploadImage(File file) {
        // Starts an asynchronous upload and returns at once; the view learns the outcome only
        // through onUploadImageSuccess or onUploadImageFail.
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 37285, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new client is built for each upload; nothing is shared between calls.
        OkHttpClient client = new OkHttpClient();
        // The raw file becomes the body of one form part named "file" with the filename "image".
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody fileBody = new MultipartBody.Builder().setType(MultipartBody.FORM).
                addFormDataPart("file", "image", body).build();
        // "uploadImage.tk" is appended directly to BASE_URL with no separator added, so the final
        // address depends on how BASE_URL ends.
        Request request = new Request.Builder().url(new StringBuffer(UrlConfig.BASE_URL).append("uploadImage.tk").toString())
                .post(fileBody).build();
        Call call = null;
        try {
            call = client.newCall(request);
            // enqueue runs the request off the caller's thread, and OkHttp invokes these callbacks
            // on a background thread. That is why every view call below goes through the
            // main-looper handler.
            call.enqueue(new Callback() {
                // Covers connection errors, timeouts and cancellation; this callback has no
                // PatchProxy guard and always reports a failure without a bean.
                @Override
                public void onFailure(Call call, IOException e) {
                    //上传失败
                    postUploadFail();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 37289,
                            new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Any status outside 200–299 skips parsing and goes to the else branch, which
                    // closes the response and reports a failure.
                    if (response.isSuccessful()) {
                        // string() reads the whole body into memory.
                        String res = response.body().string();
                        JSONObject jsonObject;
                        try {
                            // A body that is not a JSON object throws JSONException, which is
                            // caught below and reported through postUploadFail.
                            jsonObject = new JSONObject(res);
                            BasicNetResult netResult;
                            try {
                                // Any exception while mapping to UploadImageRespBean is caught
                                // below and turned into a failed result, so bad fields never reach
                                // the view as an exception.
                                UploadImageRespBean thumbBean = JsonUtils.parseObject(jsonObject, UploadImageRespBean.class);
                                if (thumbBean != null) {
                                    // Only the code "000000" gives a successful result that
                                    // carries the bean. For example, code "000001" or a null code
                                    // gives BasicNetResult(false) with no data, and the runnable
                                    // then calls onUploadImageFail(null) rather than passing the
                                    // bean.
                                    if ("000000".equals(thumbBean.getCode())) {
                                        netResult = new BasicNetResult(true, thumbBean);
                                    } else {
                                        netResult = new BasicNetResult(false);
                                    }
                                } else {
                                    netResult = new BasicNetResult(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                netResult = new BasicNetResult(false);
                            }
                            // The result is copied into a final local so the anonymous Runnable
                            // can capture it.
                            final BasicNetResult uploadResult = netResult;

                            // The view is checked when the runnable runs, not when it is posted,
                            // so a view detached in the meantime is skipped.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37290,
                                            new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (null == uploadResult || null == view) {
                                        return;
                                    }
                                    // Success needs two checks to pass: the "000000" code and the
                                    // bean's own isSuccess(). If only the bean check fails, the
                                    // view still receives the bean.
                                    if (uploadResult.isSuccess() && (uploadResult.getData() instanceof UploadImageRespBean)) {
                                        UploadImageRespBean imgBean = (UploadImageRespBean) uploadResult.getData();
                                        if (imgBean.isSuccess()) {
                                            view.onUploadImageSuccess(imgBean);
                                        } else {
                                            view.onUploadImageFail(imgBean);
                                        }
                                    } else {
                                        view.onUploadImageFail(null);
                                    }
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                            postUploadFail();
                        }
                    } else {
                        // Closing here releases the connection, because this branch never reads
                        // the body.
                        response.close();
                        Log.d("uploadTask", " upload data = fail");
                        postUploadFail();
                    }
                }
            });
        } catch (Exception e) {
            // If building or enqueuing the call throws, the exception is only logged, and the view
            // gets no upload callback.
            Log.d("uploadTask", " upload data = null");
        }
    }

    /**
     * The common failure path for network errors, error statuses and unparsable JSON. It always
     * reports a null bean, and it posts to the main looper so it is safe to call from OkHttp's
     * thread.
     */
    private void postUploadFail() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != view) {
                    view.onUploadImageFail(null);
                }
            }
        });
    }

    /**
     * Calls super first. It then handles only task id 4, the commit result, and ignores every
     * other id.
     */
    @Override
    public void onTaskResult(SuningJsonTask suningJsonTask, SuningNetResult suningNetResult) {
        if (PatchProxy.proxy(new Object[]{suningJsonTask, suningNetResult}, this, changeQuickRedirect, false, 37286,
                new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onTaskResult(suningJsonTask, suningNetResult);
        if (null != suningNetResult && null != view) {
            switch (suningJsonTask.getId()) {
                case 4:
                    // Data must be a BaseRespBean. A bean that fails its own isSuccess() is passed
                    // to onCommitComplaintFail, and any other failure passes null. Both failure
                    // kinds are reported to StatisticsHelper first.
                    if (suningNetResult.isSuccess() && (suningNetResult.getData() instanceof BaseRespBean)) {
                        BaseRespBean entity = (BaseRespBean) suningNetResult.getData();
                        if (entity.isSuccess()) {
                            view.onCommitComplaintSuccess();
                        } else {
                            StatisticsHelper.reportTaskError(suningJsonTask);
                            view.onCommitComplaintFail(entity);
                        }
                    } else {
                        StatisticsHelper.reportTaskError(suningJsonTask);
                        view.onCommitComplaintFail(null);
                    }
                    break;
            }
        }
    }

    /**
     * Handles upload results from file task id 3. It uses the same success and failure split as
     * the OkHttp runnable, but without the "000000" code check and without error reporting.
     */
    @Override
    public void onNetResult(SuningFileTask suningFileTask, SuningNetResult suningNetResult) {
        if (PatchProxy.proxy(new Object[]{suningFileTask, suningNetResult}, this, changeQuickRedirect, false, 37287,
                new Class[]{SuningFileTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNetResult(suningFileTask, suningNetResult);
        if (null != suningNetResult && null != view) {
            switch (suningFileTask.getId()) {
                case 3:
                    if (suningNetResult.isSuccess() && (suningNetResult.getData() instanceof UploadImageRespBean)) {
                        UploadImageRespBean imgBean = (UploadImageRespBean) suningNetResult.getData();
                        if (imgBean.isSuccess()) {
                            view.onUploadImageSuccess(imgBean);
                        } else {
                            view.onUploadImageFail(imgBean);
                        }
                    } else {
                        view.onUploadImageFail(null);
                    }
                    break;
            }
        }
    }

    /**
     * Only delegates to super; array tasks bring no view callback here.
     */
    @Override
    public void onTaskResult(SuningJsonArrayTask suningJsonArrayTask, SuningNetResult suningNetResult) {
        if (PatchProxy.proxy(new Object[]{suningJsonArrayTask, suningNetResult}, this, changeQuickRedirect, false, 37288,
                new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onTaskResult(suningJsonArrayTask, suningNetResult);
    }
}
