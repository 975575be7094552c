/*
 * Queries channel details by channel id and service id and posts the outcome to an Android Handler
 * as a message. post fills a task with the ids and optional consultation fields and runs it. On
 * success, the inner result listener stores the returned ChannelInfoEntity into a
 * ChannelBizInfoEntity, creating one if the constructor got null, and sends that object with a
 * success code. Failures are sent as empty messages. The navigation flag, set through the chained
 * setter before the result arrives, selects which pair of message codes is used.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.NewChannelInfoQueryByIDTask;

/**
 * 按ID查询频道信息
 */
public class NewChannelInfoQueryByIDProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = NewChannelInfoQueryByIDProcessor.class.getSimpleName();
    /**
     * Kept across calls. Each success overwrites its channel info in place, so a caller that
     * passed this object in sees the change and gets the same object back in the message.
     */
    private ChannelBizInfoEntity mChannelBizInfoEntity;
    /**
     * false selects the codes 458755 and 458756, true selects 589859 and 589860. The flag is read
     * when the result arrives, not when post is called.
     */
    private boolean mChannelNavigationFlag = false;
    private Context context;
    /**
     * May be null, in which case notifyResult drops every outcome.
     */
    private Handler handler;
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            if (!PatchProxy.proxy(new Object[]{suningNetTask, suningNetResult}, this, changeQuickRedirect, false, 40208, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                // A null or unsuccessful result leaves mChannelBizInfoEntity untouched; only the
                // failure code for the current flag is sent, with no payload.
                if (suningNetResult == null || !suningNetResult.isSuccess()) {
                    SuningLog.w(NewChannelInfoQueryByIDProcessor.TAG, "_fun#onResult:result is empty");
                    if (NewChannelInfoQueryByIDProcessor.this.mChannelNavigationFlag) {
                        NewChannelInfoQueryByIDProcessor.this.notifyResult(589860, null);
                    } else {
                        NewChannelInfoQueryByIDProcessor.this.notifyResult(458756, null);
                    }
                    return;
                }
                // The result is assumed to be a CommonNetResult. Its data may be null; a null
                // channel info is still stored and reported with the success code, because the
                // wrapper entity itself is non-null.
                ChannelInfoEntity channelInfo = (ChannelInfoEntity) ((CommonNetResult) suningNetResult).getData();
                SuningLog.i(NewChannelInfoQueryByIDProcessor.TAG, "_fun#onResult:result success , channelInfo " + channelInfo);
                if (NewChannelInfoQueryByIDProcessor.this.mChannelBizInfoEntity == null) {
                    NewChannelInfoQueryByIDProcessor.this.mChannelBizInfoEntity = new ChannelBizInfoEntity();
                }
                NewChannelInfoQueryByIDProcessor.this.mChannelBizInfoEntity.setChannelInfoEntity(channelInfo);
                if (NewChannelInfoQueryByIDProcessor.this.mChannelNavigationFlag) {
                    NewChannelInfoQueryByIDProcessor newChannelInfoQueryByIDProcessor = NewChannelInfoQueryByIDProcessor.this;
                    newChannelInfoQueryByIDProcessor.notifyResult(589859, newChannelInfoQueryByIDProcessor.mChannelBizInfoEntity);
                    return;
                }
                NewChannelInfoQueryByIDProcessor newChannelInfoQueryByIDProcessor2 = NewChannelInfoQueryByIDProcessor.this;
                newChannelInfoQueryByIDProcessor2.notifyResult(458755, newChannelInfoQueryByIDProcessor2.mChannelBizInfoEntity);
            }
        }
    };

    public NewChannelInfoQueryByIDProcessor(Context context, Handler handler, ChannelBizInfoEntity entity) {
        this.context = context;
        this.handler = handler;
        this.mChannelBizInfoEntity = entity;
    }

    /**
     * Returns this so it can sit between construction and post, e.g. new
     * NewChannelInfoQueryByIDProcessor(ctx, handler, null).setChannelNavigationFlag(true).post(s,
     * c).
     */
    public NewChannelInfoQueryByIDProcessor setChannelNavigationFlag(boolean channelNavigationFlag) {
        this.mChannelNavigationFlag = channelNavigationFlag;
        return this;
    }

    // The two-argument form takes its parameters in the opposite order of the full form.
    public void post(String serviceId, String channelId) {
        if (!PatchProxy.proxy(new Object[]{serviceId, channelId}, this, changeQuickRedirect, false, 40205, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // Example: post("s1", "c1") becomes the full call with channelId c1 and serviceId s1,
            // an empty string for each text field and null product info.
            post(channelId, serviceId, "", null, "", "", "", "", "", "");
        }
    }

    public void post(String channelId, String serviceId, String consultNumber, ProductsInfoEntity productsInfoEntity, String vipLevel, String invitation, String module, String vipCustomerLevel, String userSource, String userSourceName) {
        if (!PatchProxy.proxy(new Object[]{channelId, serviceId, consultNumber, productsInfoEntity, vipLevel, invitation, module, vipCustomerLevel, userSource, userSourceName}, this, changeQuickRedirect, false, 40206, new Class[]{String.class, String.class, String.class, ProductsInfoEntity.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            NewChannelInfoQueryByIDTask newChannelInfoQueryByIDTask = new NewChannelInfoQueryByIDTask(this.context);
            newChannelInfoQueryByIDTask.setParams(channelId, serviceId, consultNumber, productsInfoEntity, vipLevel, invitation, module, vipCustomerLevel, userSource, userSourceName);
            newChannelInfoQueryByIDTask.setOnResultListener(this.onResultListener);
            SuningLog.i(TAG, "_fun#post task = " + newChannelInfoQueryByIDTask);
            // The page name is fixed to the chat fragment, whichever screen started the query.
            newChannelInfoQueryByIDTask.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
            newChannelInfoQueryByIDTask.execute();
        }
    }

    /**
     * A non-null entity goes out as msg.obj under the given what; with null only the what is sent,
     * so receivers must check obj. In the flows above, the entity is null exactly when a failure
     * code is sent.
     */
    private void notifyResult(int what, ChannelBizInfoEntity channelBizInfoEntity) {
        if (!PatchProxy.proxy(new Object[]{new Integer(what), channelBizInfoEntity}, this, changeQuickRedirect, false, 40207, new Class[]{Integer.TYPE, ChannelBizInfoEntity.class}, Void.TYPE).isSupported && this.handler != null) {
            if (channelBizInfoEntity != null) {
                Message obtainMessage = this.handler.obtainMessage();
                obtainMessage.what = what;
                obtainMessage.obj = channelBizInfoEntity;
                this.handler.sendMessage(obtainMessage);
                return;
            }
            this.handler.sendEmptyMessage(what);
        }
    }
}
