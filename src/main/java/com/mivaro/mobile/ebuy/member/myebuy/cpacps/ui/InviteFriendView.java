/*
 * Builds an invite-a-friend panel for MyRewardActivity. Its barcode handling and save-to-gallery
 * flow match InviteFriendNewView, but it uses its own layout, adds a two-part rules text and uses
 * an image as the share trigger. inflateView first fills the rules text, then shows the barcode
 * from the cached URL under invite_friend_barcode_url. When no URL is cached, it fetches one with
 * QrCodeTask and caches it. A confirmed long press saves the rendered barcode to the media store,
 * and tapping the share image opens ShareActivity with the activity's invite info.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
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
 * Holds nothing but the activity and its inflater; every inflateView call builds a separate view
 * tree.
 */
public class InviteFriendView {
    /**
     * While no patch is installed, PatchProxy reports each call as unsupported and the local body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MyRewardActivity activity;
    private LayoutInflater inflater;

    public InviteFriendView(MyRewardActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    public View inflateView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4283, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflating with a null parent means the root's layout params take effect only after the
        // caller adds the view to a container.
        View view = this.inflater.inflate(R.layout.myebuy_act_my_reward_invite_friend, null);
        TextView txtPlayMethod = (TextView) view.findViewById(R.id.txt_play_method);
        // The second string part is wrapped in a font tag, so Html.fromHtml renders it in colour
        // #ffb300 directly after the first part. Both strings are concatenated unescaped, so any
        // markup characters inside them are parsed as HTML as well.
        txtPlayMethod.setText(Html.fromHtml(this.activity.getResources().getString(R.string.myebuy_act_myreward_play_method_part1) + "<font color=\"#ffb300\">" + this.activity.getResources().getString(R.string.myebuy_act_myreward_play_method_part2) + "</font>"));
        final ImageView barcodeImage = (ImageView) view.findViewById(R.id.img_myreward_barcode);
        // This preference key is shared with InviteFriendNewView, so a URL fetched by either panel
        // is reused by both.
        String imgUrl = SuningSP.getInstance().getPreferencesVal("invite_friend_barcode_url", "");
        if (!TextUtils.isEmpty(imgUrl)) {
            Meteor.with(this.activity).loadImage(imgUrl, barcodeImage);
        } else {
            QrCodeTask qrCodeTask = new QrCodeTask();
            qrCodeTask.setLoadingType(0);
            // The anonymous listener holds the final barcodeImage, so the image can be filled in
            // after inflateView has already returned.
            qrCodeTask.setOnResultListener(new SuningNetTask.OnResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 4284, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (result.isSuccess()) {
                        String imgUrl = (String) result.getData();
                        // Null data, an empty string and a whitespace-only string all leave the
                        // key unset, so the next inflation requests again. The untrimmed value is
                        // the one stored.
                        if (imgUrl != null && !TextUtils.isEmpty(imgUrl.trim())) {
                            // Caching happens before loading, so even if the image load fails,
                            // later inflations still use this URL.
                            SuningSP.getInstance().putPreferencesVal("invite_friend_barcode_url", imgUrl);
                            Meteor.with(InviteFriendView.this.activity).loadImage(imgUrl, barcodeImage);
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
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4285, new Class[]{View.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                // Only the confirm button saves; the cancel listener's body is empty.
                DialogHelper.showDialog(InviteFriendView.this.activity, null, LoginStringResolver.getString(R.string.myebuy_act_myreward_save_barcode), false, LoginStringResolver.getString(R.string.myebuy_pub_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, LoginStringResolver.getString(R.string.myebuy_pub_confirm), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // The SuppressLint annotation silences the lint warning about the hardcoded
                    // external-storage path built in this method.
                    @Override
                    @SuppressLint({"SdCardPath"})
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4286, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Enabling and building the drawing cache yields a bitmap of the view as
                        // currently drawn at its on-screen size, not the original downloaded
                        // image.
                        barcodeImage.setDrawingCacheEnabled(true);
                        barcodeImage.buildDrawingCache();
                        Bitmap bitmap = barcodeImage.getDrawingCache();
                        try {
                            // A null return from insertImage means the media store did not accept
                            // the image, so the failure toast is shown and the success steps are
                            // skipped.
                            if (MediaStore.Images.Media.insertImage(InviteFriendView.this.activity.getContentResolver(), bitmap, "title", "description") == null) {
                                InviteFriendView.this.activity.displayToast(R.string.myebuy_act_myreward_save_failed);
                                return;
                            }
                            InviteFriendView.this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/Boohee/image.jpg"))));
                            InviteFriendView.this.activity.displayToast(R.string.myebuy_act_myreward_save_success);
                        } catch (Exception e) {
                            InviteFriendView.this.activity.displayToast(R.string.myebuy_act_myreward_save_failed);
                        }
                    }
                });
                // The long press is not consumed, so an ordinary click may still be delivered
                // afterwards.
                return false;
            }
        });
        // Unlike the text trigger in InviteFriendNewView, this panel starts sharing from an image.
        ImageView imgShareToInvite = (ImageView) view.findViewById(R.id.img_share_to_invite);
        imgShareToInvite.setOnClickListener(this.shareClickListener);
        return view;
    }

    /**
     * As a field initializer, this listener is created before the constructor body runs and is
     * ready when inflateView sets it.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4287, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Checking the id keeps the listener inert on any view other than the share image.
            if (v.getId() == R.id.img_share_to_invite) {
                StatisticsTools.setClickEvent("620205");
                // The click event is recorded even when there is no invite info, in which case
                // nothing opens. Otherwise the title, content and webpageUrl extras are filled
                // from that info.
                if (InviteFriendView.this.activity.getInviteInfo() != null) {
                    Intent intent = new Intent(InviteFriendView.this.activity, ShareActivity.class);
                    intent.putExtra("title", InviteFriendView.this.activity.getInviteInfo().getTitle());
                    intent.putExtra("content", InviteFriendView.this.activity.getInviteInfo().getContent());
                    intent.putExtra("webpageUrl", InviteFriendView.this.activity.getInviteInfo().getWebpageUrl());
                    InviteFriendView.this.activity.startActivity(intent);
                }
            }
        }
    };
}
