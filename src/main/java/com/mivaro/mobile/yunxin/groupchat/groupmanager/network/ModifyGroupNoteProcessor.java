/*
 * Sends a changed group note to the server and reports the outcome to one receiver, either a
 * Handler or a CallBackListener, chosen by the constructor used. get builds a ModifyGroupNoteTask,
 * attaches the shared onResultListener and executes it. When the task finishes, onResult reduces
 * its result to a success flag, and notifyResult delivers that flag to whichever receiver is set.
 * Each constructor sets the other receiver to null, so a single instance reports to only one of
 * the two.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class ModifyGroupNoteProcessor {
    private static final String TAG = "ModifyGroupNoteProcessor";
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private CallBackListener listener;
    private Handler handler;
    /**
     * A non-null result whose isSuccess is true counts as success. ModifyGroupNoteTask's own code
     * returns null for every failure, and null falls into the else branch. Success is reported
     * with what 589876 and failure with what 589877.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
          // When a hot patch handles this call, the patch runs instead and the body below is
          // skipped; the same guard opens every method in these files.
          if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 42138, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
              return;
          }

            if (result != null && result.isSuccess()) {
                notifyResult(589876, true);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(589877, false);
            }
        }
    };

    public ModifyGroupNoteProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        listener = null;
    }

    public ModifyGroupNoteProcessor(Context context, CallBackListener listener) {
        this.context = context;
        this.listener = listener;
        handler = null;
    }

    public void get(String sessionId, String groupId, String groupNote) {
        if (PatchProxy.proxy(new Object[]{sessionId, groupId, groupNote}, this, changeQuickRedirect, false, 42136, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        ModifyGroupNoteTask task = new ModifyGroupNoteTask(context);
        task.setParams(sessionId, groupId, groupNote);
        task.setOnResultListener(onResultListener);
        // The page name is a fixed class-name string and does not depend on the caller's context.
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.execute();
    }

    private void notifyResult(int what, boolean resultOk) {
        if (PatchProxy.proxy(new Object[]{new Integer(what), new Byte(resultOk ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42137, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // With the Handler constructor, a null handler means nothing is reported. Success sends a
        // message whose obj is Boolean true, while failure sends an empty message with only what
        // set, so the handler has to tell the outcomes apart by what.
        if (handler != null) {
            if (resultOk) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = resultOk;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }

        // With the listener constructor the handler is null, so only this call runs; the listener
        // gets true or false and no server message.
        if (listener != null) {
            listener.onResult(resultOk);
        }
    }

    public interface CallBackListener {
        void onResult(boolean result);
    }
}
