/*
 * Builds the invite-friend panel that MyRewardActivity places in its reward layout. createView
 * inflates the layout, renders the play-method text, shows a QR code image and wires two gestures:
 * a long press saves the image to the gallery, and a tap on the share image opens ShareActivity.
 * The QR image URL is cached in shared preferences. A cached URL is loaded directly; otherwise
 * QrCodeTask fetches one and caches it on success. The share listener reads invite data from the
 * activity at click time, so it only acts once the activity has loaded that data.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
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
 * 赚钱子菜单-》邀请好友
 */
class InviteFriendViewBuilder {

    private LayoutInflater inflater;
    /**
     * The owning activity, used for resources, image loading, toasts, dialogs and its invite info.
     */
    private MyRewardActivity activity;

    public InviteFriendViewBuilder(MyRewardActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    /**
     * 创建组件
     */
    public View createView() {
        // Inflated with a null parent, so the caller must add the returned view to a container.
        View view = inflater.inflate(R.layout.myebuy_act_my_reward_invite_friend, null);

        // The second part is wrapped in a font tag so that Html.fromHtml draws it in #ffb300.
        String playMethodString = activity.getResources().getString(R.string.myebuy_act_myreward_play_method_part1)+"<font color=\"#ffb300\">"+activity.getResources().getString(R.string.myebuy_act_myreward_play_method_part2)+"</font>";
        TextView text = (TextView) view.findViewById(R.id.txt_play_method);
        Spanned spanText = Html.fromHtml(playMethodString);
        text.setText(spanText);

        final ImageView barcodeView = (ImageView) view.findViewById(R.id.img_myreward_barcode);

        // An empty default means no URL is cached, which sends control to the network branch.
        String barUrl = SuningSP.getInstance().getPreferencesVal("invite_friend_barcode_url", "");
        if (!TextUtils.isEmpty(barUrl)) {
            Meteor.with(activity).loadImage(barUrl, barcodeView);
        } else {
            QrCodeTask barTask = new QrCodeTask();
            barTask.setLoadingType(0);
            barTask.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (result.isSuccess()) {
                        String url = (String) result.getData();
                        // Only a non-blank URL is cached and loaded. A failed result or blank URL
                        // leaves the image empty and the cache unset, so the next createView runs
                        // the task again.
                        if (url != null && !TextUtils.isEmpty(url.trim())) {
                            SuningSP.getInstance().putPreferencesVal("invite_friend_barcode_url", url);
                            Meteor.with(activity).loadImage(url, barcodeView);
                        }
                    }
                }
            });
            barTask.execute();
        }

        barcodeView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                OnClickListener okEvent = new OnClickListener() {

                    @Override
                    @SuppressLint("SdCardPath")
                    public void onClick(View v) {
                        // The bitmap comes from the view's drawing cache, so what gets saved is
                        // the image as currently shown, at the view's size.
                        barcodeView.setDrawingCacheEnabled(true);
                        barcodeView.buildDrawingCache();
                        Bitmap drawableBitmap = barcodeView.getDrawingCache();
                        try {
                            // 保存内容到相册
                            String savedUri = MediaStore.Images.Media.insertImage(
                                    activity.getContentResolver(),
                                    drawableBitmap, "title",
                                    "description");
                            // insertImage returns null when the insert fails; this is reported as
                            // a save failure and skips the success toast.
                            if (savedUri == null) {
                                activity.displayToast(R.string.myebuy_act_myreward_save_failed);
                                return;
                            }

                            // 更新相册显示
                            activity.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                    .fromFile(new File(Environment
                                            .getExternalStorageDirectory()
                                            .getPath()
                                            + "Boohee/image.jpg"))));
                            activity.displayToast(R.string.myebuy_act_myreward_save_success);
                        }catch (Exception e) {
                            activity.displayToast(R.string.myebuy_act_myreward_save_failed);
                        }

                    }

                };

                OnClickListener cannelEvent = new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 什么也不做
                    }
                };
                // The dialog takes cancel first and confirm second; only confirm triggers the
                // save.
                DialogHelper.showDialog(activity, null,
                        PasswordRules.getStringRes(R.string.myebuy_act_myreward_save_barcode), false, PasswordRules
                        .getStringRes(R.string.myebuy_pub_cancel), cannelEvent, PasswordRules.getStringRes(R.string
                        .myebuy_pub_confirm), okEvent);

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        ImageView shareImg = (ImageView) view.findViewById(R.id.img_share_to_invite);
        shareImg.setOnClickListener(shareClickListener);

        return view;
    }

    /**
     * 点击事件监听
     */
    private OnClickListener shareClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.img_share_to_invite) {
                StatisticsTools.setClickEvent("620205");
                // Without loaded invite info, the tap still records the click event but opens
                // nothing.
                if (activity.getInviteInfo() != null) {
                    Intent intent = new Intent(activity, ShareActivity.class);
                    intent.putExtra("title", activity.getInviteInfo().getTitle());
                    intent.putExtra("content", activity.getInviteInfo().getContent());
                    intent.putExtra("webpageUrl", activity.getInviteInfo().getShareUrl());
                    activity.startActivity(intent);
                }
            }
        }

    };
}
