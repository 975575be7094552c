/*
 * Builds the invite-a-friend panel that MyRewardActivity shows. inflateView inflates the layout,
 * fills in the barcode image and wires up two gestures. The barcode URL is read from the shared
 * preference key invite_friend_barcode_url, and only when it is empty does a QrCodeTask fetch it.
 * A non-blank result is both stored under that key and loaded, so later inflations skip the
 * network. A long press on the image asks for confirmation and then copies the rendered image into
 * the media store, while the share text opens ShareActivity with the activity's invite info.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.LoginStringResolver;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.task.QrCodeTask;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.util.DialogHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.base.share.ui.ShareActivity;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.io.File;

/**
 * Keeps only the owning activity and its inflater, so each inflateView call produces a fresh view
 * tree that is independent of earlier ones.
 */
public class InviteFriendNewView {
    /**
     * When no patch is installed for this class, PatchProxy reports every call as unsupported and
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MyRewardActivity activity;
    private LayoutInflater inflater;

    public InviteFriendNewView(MyRewardActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    public View inflateView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4288, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The layout is inflated without a parent, so its root layout params apply only once the
        // caller attaches the returned view.
        View view = this.inflater.inflate(R.layout.myebuy_act_my_reward_invite_friend_new, null);
        final ImageView barcodeImage = (ImageView) view.findViewById(R.id.img_myreward_barcode);
        // An empty default means no URL has been cached yet, which sends control to the network
        // branch.
        String imgUrl = SuningSP.getInstance().getPreferencesVal("invite_friend_barcode_url", "");
        if (!TextUtils.isEmpty(imgUrl)) {
            Meteor.with(this.activity).loadImage(imgUrl, barcodeImage);
        } else {
            QrCodeTask qrCodeTask = new QrCodeTask();
            qrCodeTask.setLoadingType(0);
            // barcodeImage is final so this listener can capture it; the image fills in whenever
            // the request finishes, even though inflateView returned long before.
            qrCodeTask.setOnResultListener(new SuningNetTask.OnResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 4289, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (result.isSuccess()) {
                        String imgUrl = (String) result.getData();
                        // A failed result, null data or a blank string leaves the image empty and
                        // the key unset, so the next inflation retries. Only the blank test trims;
                        // the untrimmed string is what gets stored and loaded.
                        if (imgUrl != null && !TextUtils.isEmpty(imgUrl.trim())) {
                            // Storing the URL before loading it lets any later inflation skip the
                            // request; InviteFriendView reads the same key.
                            SuningSP.getInstance().putPreferencesVal("invite_friend_barcode_url", imgUrl);
                            Meteor.with(InviteFriendNewView.this.activity).loadImage(imgUrl, barcodeImage);
                        }
                    }
                }
            });
            qrCodeTask.execute();
        }
        // Long press offers to save the barcode to the gallery
        barcodeImage.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4290, new Class[]{View.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                // The cancel listener has an empty body; only the confirm listener saves anything.
                DialogHelper.showDialog(InviteFriendNewView.this.activity, null, LoginStringResolver.getString(R.string.myebuy_act_myreward_save_barcode), false, LoginStringResolver.getString(R.string.myebuy_pub_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, LoginStringResolver.getString(R.string.myebuy_pub_confirm), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4291, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The bitmap comes from the view's drawing cache, so what gets saved is
                        // the image as rendered at the view's current size, not the downloaded
                        // file. Before the image has loaded, this is just whatever the empty view
                        // draws.
                        barcodeImage.setDrawingCacheEnabled(true);
                        barcodeImage.buildDrawingCache();
                        Bitmap bitmap = barcodeImage.getDrawingCache();
                        try {
                            // insertImage returns null when the media store does not accept the
                            // insert, and that is reported as a failure. Exceptions thrown during
                            // the save fall into the catch below and produce the same toast.
                            if (MediaStore.Images.Media.insertImage(InviteFriendNewView.this.activity.getContentResolver(), bitmap, "title", "description") == null) {
                                InviteFriendNewView.this.activity.displayToast(R.string.myebuy_act_myreward_save_failed);
                                return;
                            }
                            InviteFriendNewView.this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/Boohee/image.jpg"))));
                            InviteFriendNewView.this.activity.displayToast(R.string.myebuy_act_myreward_save_success);
                        } catch (Exception e) {
                            InviteFriendNewView.this.activity.displayToast(R.string.myebuy_act_myreward_save_failed);
                        }
                    }
                });
                // Returning false leaves the long press unconsumed, so the framework may still
                // deliver an ordinary click after it.
                return false;
            }
        });
        ((TextView) view.findViewById(R.id.tv_share_to_invite)).setOnClickListener(this.shareClickListener);
        return view;
    }

    /**
     * Created as a field initializer, so it already exists when inflateView attaches it to the
     * share text.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4292, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The id check makes the listener ignore any other view it might be attached to.
            if (v.getId() == R.id.tv_share_to_invite) {
                StatisticsTools.setClickEvent("620212");
                // With no invite info yet, the click event is still recorded but nothing opens;
                // otherwise title, content and webpageUrl are passed as extras.
                if (InviteFriendNewView.this.activity.getInviteInfo() != null) {
                    Intent intent = new Intent(InviteFriendNewView.this.activity, ShareActivity.class);
                    intent.putExtra("title", InviteFriendNewView.this.activity.getInviteInfo().getTitle());
                    intent.putExtra("content", InviteFriendNewView.this.activity.getInviteInfo().getContent());
                    intent.putExtra("webpageUrl", InviteFriendNewView.this.activity.getInviteInfo().getWebpageUrl());
                    InviteFriendNewView.this.activity.startActivity(intent);
                }
            }
        }
    };
}
