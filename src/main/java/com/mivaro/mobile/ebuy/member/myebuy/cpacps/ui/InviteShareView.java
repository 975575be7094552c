/*
 * Builds the invite-a-friend panel for MyRewardActivity. It shows the user's QR code from a URL
 * cached in shared preferences; when there is no cached URL it fetches one with QrCodeTask, then
 * caches and shows it. A long press on the code opens a confirm dialog, and confirming saves the
 * displayed image to the gallery. The share button opens ShareActivity with the activity's current
 * invite info, and does nothing while that info is still null.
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
 * 邀请好友视图
 *
 */
class InviteShareView {

	private MyRewardActivity activity;
	private LayoutInflater inflater;

	public InviteShareView(MyRewardActivity activity) {
		super();
		this.activity = activity;
		// The inflater comes from the activity, so the inflated views take on the activity's
		// theme.
		this.inflater = activity.getLayoutInflater();
	}

	/**
	 * 创建邀请好友分享 View
	 */

	public View createInviteView() {

		// Inflated with a null parent, so the root's layout_ attributes are ignored until the
		// caller adds the view to a container.
		View inviteView = inflater
				.inflate(R.layout.myebuy_act_my_reward_invite_friend_new, null);

		final ImageView barcodeView = (ImageView) inviteView
				.findViewById(R.id.img_myreward_barcode);
		//我的推客二维码加入缓存标签
		final String barCodeUrl = SuningSP.getInstance().getPreferencesVal("invite_friend_barcode_url", "");
		// A non-empty cached URL skips the network request entirely; this class only ever writes
		// the key, so a cached URL is reused on every later call.
		if(!TextUtils.isEmpty(barCodeUrl)){
			Meteor.with(activity).loadImage(barCodeUrl, barcodeView);
		} else {
			QrCodeTask barcodeUrlTask = new QrCodeTask();
			barcodeUrlTask.setLoadingType(0);
			barcodeUrlTask.setOnResultListener(new SuningNetTask.OnResultListener() {

				@Override
				public <T> void onResult(
						SuningNetTask<T> task, SuningNetResult result) {
					// Only a successful result with a non-blank URL is cached and shown. On
					// failure the image stays empty, and the next createInviteView call tries
					// again because nothing was cached.
					if (result.isSuccess()) {
						String url = (String) result.getData();
						if (url != null && !TextUtils.isEmpty(url.trim())) {
							SuningSP.getInstance().putPreferencesVal("invite_friend_barcode_url", url);
							Meteor.with(activity).loadImage(url, barcodeView);
						}
					}
				}
			});
			barcodeUrlTask.execute();
		}

		barcodeView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				View.OnClickListener confirmClickListener = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Captures whatever the ImageView is drawing at that moment. If the image
						// has not loaded yet, the capture can be empty or null, and insertImage
						// then either returns null or throws; both paths show the "save failed"
						// toast.
						barcodeView.setDrawingCacheEnabled(true);
						barcodeView.buildDrawingCache();
						Bitmap bm = barcodeView.getDrawingCache();
						try {
							// insertImage returns the new gallery entry's URI string, or null when
							// the insert fails.
							String savedUri = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
									bm, "title", "description");
							if (savedUri == null) {
								activity.displayToast(R.string.myebuy_act_myreward_save_failed);
								return;
							}
							activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
									Uri.fromFile(new File(Environment
											.getExternalStorageDirectory()
											.getPath() + "/Boohee/image.jpg"))));
							activity.displayToast(R.string.myebuy_act_myreward_save_success);
						} catch (Exception e) {
							activity.displayToast(R.string.myebuy_act_myreward_save_failed);
						}

					}
				};

				View.OnClickListener cancelClickListener = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				};

				// Shows a dialog with no title, the "save barcode" message, a cancel button that
				// does nothing, and a confirm button that runs the save above.
				DialogHelper.showDialog(
						activity,
						null,
						PasswordRules
								.getStringRes(R.string.myebuy_act_myreward_save_barcode),
						false, PasswordRules
								.getStringRes(R.string.myebuy_pub_cancel),
						cancelClickListener,
						PasswordRules
								.getStringRes(R.string.myebuy_pub_confirm),
						confirmClickListener);

				// Returning false leaves the long click unconsumed, so other long-click handling
				// still runs after the dialog is shown.
				return false;
			}
		});

		((TextView) inviteView.findViewById(R.id.tv_share_to_invite))
				.setOnClickListener(shareClickListener);
		
		return inviteView;
	}
	
	//邀请好友分享按钮点击事件
	private View.OnClickListener shareClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Checks the id so the listener acts only for the share button it is attached to.
			if (id == R.id.tv_share_to_invite) {
				StatisticsTools.setClickEvent("620212");
				// The click statistic is recorded before this check, so it is logged even when
				// there is no invite info yet to share.
				if (activity.getInviteInfo() == null) {
					return;
				}
				
				// Each extra is read from getInviteInfo() again; it is non-null here only because
				// of the check above.
				Intent intent = new Intent(activity, ShareActivity.class);
				intent.putExtra("title",
						activity.getInviteInfo().getTitle());
				intent.putExtra("content",
						activity.getInviteInfo().getContent());
				intent.putExtra("webpageUrl",
						activity.getInviteInfo().getWebpageUrl());
				activity.startActivity(intent);
			}
		}
	};
	
}
