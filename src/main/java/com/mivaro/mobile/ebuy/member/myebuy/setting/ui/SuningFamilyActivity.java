/*
 * Shows four companion apps, marking each one as installed or not. Tapping an app launches it if
 * it is installed, or offers to download its APK if it is not. A tap first disables that row, then
 * openOrDownload checks the install state. For a missing app, the confirm dialog leads to
 * startDownload, which shows a progress dialog and runs downloadApk on a new thread. That thread
 * writes the HTTP body into the APK directory, then passes the file to the system installer
 * through installApk. Download failures are posted to DownloadErrorHandler, which shows a toast;
 * onResume refreshes the icons and re-enables every row.
 */
package com.mivaro.mobile.ebuy.member.myebuy.setting.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.util.ApkPathUtil;
import com.mivaro.mobile.util.ApkUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SuningFamilyActivity extends SuningBaseActivity implements
		View.OnClickListener {

	/**
	 * Status icons that refreshInstallState switches between a checked image and a download image.
	 */
	private ImageView redbabyIcon, readIcon, epaIcon, pptvIcon;
	/**
	 * Tappable rows; onClick disables the tapped row to block repeat taps until resetClickable
	 * runs.
	 */
	private View redbabyItem, readItem, epaItem, pptvItem;
	private DownloadErrorHandler downloadHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.myebuy_activity_suning_family, true);
		setHeaderTitle(R.string.myebuy_pagetitle_suningfamily);
		setHeaderBackVisible(true);

		initViews();

		// A Handler built with no Looper argument binds to the current thread's Looper, so
		// creating it here makes messages from the worker thread run on the main thread.
		downloadHandler = new DownloadErrorHandler(this);

		getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_suning_family));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after returning from a launched app or the installer, so the icons reflect any
		// package installed in the meantime.
		refreshInstallState();
		// The launch path in openOrDownload never re-enables the tapped row, so this call
		// re-enables it when the user comes back.
		resetClickable();
	}

	@Override
	public String getStatisticsTitle() {
		return this.getString(R.string.myebuy_page_suningfamily);
	}

	/**
	 * Checks each package on its own; an installed one shows checkbox_selected and any other shows
	 * the download icon.
	 */
	private void refreshInstallState() {
		if (ApkUtils.isPackageInstalled(this,
				"com.redbaby")) {
			redbabyIcon.setImageResource(R.drawable.checkbox_selected);
		} else {
			redbabyIcon.setImageResource(R.drawable.suning_home_download);
		}
		if (ApkUtils.isPackageInstalled(this,
				"com.mivaro.mobile.subook")) {
			readIcon.setImageResource(R.drawable.checkbox_selected);
		} else {
			readIcon.setImageResource(R.drawable.suning_home_download);
		}
		if (ApkUtils.isPackageInstalled(this,
				"com.mivaro.mobile.epa")) {
			epaIcon.setImageResource(R.drawable.checkbox_selected);
		} else {
			epaIcon.setImageResource(R.drawable.suning_home_download);
		}
		if (ApkUtils.isPackageInstalled(this,
				"com.zalnera.androidphone")) {
			pptvIcon.setImageResource(R.drawable.checkbox_selected);
		} else {
			pptvIcon.setImageResource(R.drawable.suning_home_download);
		}
	}

	/**
	 * Must run before onResume, because refreshInstallState and resetClickable dereference these
	 * fields.
	 */
	private void initViews() {
		redbabyIcon = (ImageView) findViewById(R.id.icon_download_suning_redbaby);
		readIcon = (ImageView) findViewById(R.id.icon_download_suning_read);
		epaIcon = (ImageView) findViewById(R.id.icon_download_suning_yfb);
		pptvIcon = (ImageView) findViewById(R.id.icon_download_suning_pptv);
		redbabyItem = findViewById(R.id.suning_app_redbaby);
		readItem = findViewById(R.id.suning_app_read);
		epaItem = findViewById(R.id.suning_app_epa);
		pptvItem = findViewById(R.id.suning_app_pptv);
		redbabyItem.setOnClickListener(this);
		readItem.setOnClickListener(this);
		epaItem.setOnClickListener(this);
		pptvItem.setOnClickListener(this);
	}

	/**
	 * Confirm, Cancel and dismissal by back or outside touch all call resetClickable, so the
	 * tapped row is enabled again whichever way the dialog closes.
	 */
	private void showDownloadDialog(String title, String detail,
			final String downloadUrl, final String fileName) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(detail);

		builder.setPositiveButton(R.string.myebuy_pub_confirm,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						resetClickable();
						// Downloads only while external storage is mounted; otherwise it shows a
						// toast and does nothing more.
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {
							startDownload(SuningFamilyActivity.this,
									downloadUrl, fileName);
						} else {
							displayToast(R.string.myebuy_version_action);
						}
					}
				});
		builder.setNegativeButton(R.string.myebuy_pub_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						resetClickable();
					}
				});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				resetClickable();
			}
		});
		builder.create().show();
	}

	/**
	 * The progress dialog cannot be cancelled by the user; only the worker thread dismisses it, on
	 * success, on a short body or on an exception. This catch covers only starting the thread.
	 */
	private void startDownload(SuningFamilyActivity context,
			final String downloadUrl, final String fileName) {
		final ProgressDialog mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setMessage(getResources().getString(
				R.string.myebuy_version_loading));
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		try {
			downloadApk(context, downloadUrl, mProgressDialog, fileName);
		} catch (Exception e) {
			SuningLog.e("SuningFamilyActivity", e);
		}
	}

	/**
	 * Does network and file work on a new thread, so onClick and the dialog callbacks return at
	 * once.
	 */
	private void downloadApk(final Context context, final String downloadUrl,
			final ProgressDialog mProgressDialog, final String fileName) {
		Thread thread = new Thread() {

			public void run() {
				FileOutputStream fos = null;
				BufferedInputStream bis = null;
				HttpClient client = new DefaultHttpClient();
				try {
					Looper.prepare();
					HttpGet httpGet = new HttpGet(downloadUrl);
					HttpResponse response = client.execute(httpGet);
					// Any status other than 200 throws, which routes to the catch that dismisses
					// the dialog and posts the error message.
					if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
						throw new IOException("download status "
								+ response.getStatusLine().getStatusCode());
					}
					HttpEntity entity = response.getEntity();
					// getContentLength returns a negative value when the length is unknown; that
					// value then falls into the size check below.
					int length = (int) entity.getContentLength();
					mProgressDialog.setMax(length);
					// Bodies of 102400 bytes (100 × 1024) or less count as failures. For example,
					// a 50000-byte body or an unknown length of -1 takes this branch, which
					// dismisses the dialog and posts the error message before any file is written.
					if (length <= 100 * 1024) {
						SuningLog.e("SuningFamilyActivity",
								"file size to short error");
						mProgressDialog.dismiss();
						downloadHandler
								.sendEmptyMessage(5376);
						return;
					}
					InputStream is = entity.getContent();
					if (is != null) {
						// The target file is the APK directory plus the name chosen in onClick;
						// FileOutputStream overwrites an earlier file with that name.
						File file = new File(
								ApkPathUtil.getApkDir(context) , fileName);
						fos = new FileOutputStream(file);
						bis = new BufferedInputStream(is);
						byte[] buffer = new byte[1024];
						int len = 0;
						int total = 0;
						// Reads in 1024-byte chunks; total counts the bytes written against the
						// content-length maximum. After three full reads, total is 3072.
						while ((len = bis.read(buffer)) != -1) {
							fos.write(buffer, 0, len);
							total += len;
							mProgressDialog.setProgress(total);
						}
						mProgressDialog.dismiss();
						is.close();
						fos.flush();
					}
					// installApk rebuilds the path from the same directory and name, so it opens
					// the file just written.
					installApk(SuningFamilyActivity.this, fileName);
				} catch (Exception e) {
					SuningLog.e("SuningFamilyActivity", e);
					mProgressDialog.dismiss();
					downloadHandler
							.sendEmptyMessage(5376);
				} finally {
					// Both streams are closed and the HTTP client is shut down whether the
					// download succeeded or failed.
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							SuningLog.e("SuningFamilyActivity", e);
						}
					}
					if (bis != null) {
						try {
							bis.close();
						} catch (IOException e) {
							SuningLog.e("SuningFamilyActivity", e);
						}
					}
					client.getConnectionManager().shutdown();
				}
			}
		};
		thread.start();
	}

	/**
	 * 安装应用
	 */
	private void installApk(Context context,String fileName) {
		// An ACTION_VIEW intent with the APK MIME type and a file Uri hands the downloaded file to
		// the system package installer.
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.setDataAndType(
				Uri.fromFile(new File(
						ApkPathUtil.getApkDir(context) , fileName)),
				"application/vnd.android.package-archive");
		context.startActivity(installIntent);
	}
	
	/**
	 * Holds the activity through a WeakReference so a pending message does not keep a finished
	 * activity alive; if the activity is gone, the message is dropped.
	 */
	private static class DownloadErrorHandler extends Handler {
		private WeakReference<SuningFamilyActivity> activityRef;

		public DownloadErrorHandler(SuningFamilyActivity activity) {
			activityRef = new WeakReference<SuningFamilyActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message msg) {
			SuningFamilyActivity context = activityRef.get();
			if (context != null) {
				switch (msg.what) {
				// Only this message code from downloadApk is handled; any other what value is
				// ignored.
				case 5376:
					context.displayToast(R.string.myebuy_act_update_download_error);
					break;
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
        // Each branch disables its own row, then passes that app's package name, description
        // string, download URL and local file name to openOrDownload.
        int id = v.getId();
        if (id == R.id.suning_app_redbaby) {
            redbabyItem.setClickable(false);
            openOrDownload("com.redbaby", R.string.myebuy_version_download_update_redbaby, "https://apps.example/apk/store.apk", "redbaby.apk");

        } else if (id == R.id.suning_app_read) {
            readItem.setClickable(false);
            openOrDownload("com.mivaro.mobile.subook", R.string.myebuy_version_download_update_snyd, "https://apps.example/apk/reader.apk", "snyd.apk");

        } else if (id == R.id.suning_app_epa) {
            epaItem.setClickable(false);
            openOrDownload("com.mivaro.mobile.epa", R.string.myebuy_version_download_update_epa, "https://pay.example/apk/wallet.apk", "snyfb.apk");

        } else if (id == R.id.suning_app_pptv) {
            pptvItem.setClickable(false);
            openOrDownload("com.zalnera.androidphone", R.string.myebuy_version_download_update_pptv, "https://video.example/apk/video.apk", "pptv.apk");

        }
	}
	
	/**
	 * Re-enables all four rows, not just the tapped one, because the callers do not record which
	 * row was disabled.
	 */
	private void resetClickable(){
		redbabyItem.setClickable(true);
		readItem.setClickable(true);
		epaItem.setClickable(true);
		pptvItem.setClickable(true);
	}

	/**
	 * An installed package is opened through its launch intent, and a null intent (no launcher
	 * entry) shows a failure toast. A missing package gets the download dialog, with a shared
	 * title and app-specific detail text.
	 */
	private void openOrDownload(String packageName, int stringRid, String downloadUrl, String fileName) {
		if (ApkUtils.isPackageInstalled(
                SuningFamilyActivity.this, packageName)) {
			Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
			if (intent != null) {
				startActivity(intent);
			} else {
				displayToast(R.string.myebuy_jump_2_3rd_app_fail);
			}

		} else {
			showDownloadDialog(
                    getResources().getString(
                            R.string.myebuy_version_download),
                    getResources().getString(stringRid),
                    downloadUrl, fileName);
		}
	}

}
