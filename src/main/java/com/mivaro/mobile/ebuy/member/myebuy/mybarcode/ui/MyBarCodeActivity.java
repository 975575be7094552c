/*
 * Shows the member's personal QR code page: the user name, avatar and level crown, an introduction
 * text and a points balance, plus a link to the rules page. onCreate starts three requests. When
 * the user-info query succeeds, it sends a task with the customer number, and the string that
 * comes back is encoded into a QR bitmap with a centre icon. Each successful code result queues
 * message 0 on the handler for 59 seconds later, which queries user info again, so the code keeps
 * refreshing until a request fails or onDestroy clears the queue. Network replies arrive in
 * onNetResult and are told apart by the task ids 16, 17 and 260.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mybarcode.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.commonview.CircleImageView;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.util.ErrorReporter;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.task.YunzuanTask;
import com.mivaro.mobile.ebuy.member.myebuy.mybarcode.request.QrCodeTask;
import com.mivaro.mobile.ebuy.member.myebuy.mybarcode.task.CodeNumberTask;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;
import com.mivaro.service.ebuy.utils.DimenUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MyBarCodeActivity extends SuningBaseActivity implements View.OnClickListener {

    private ImageView qrCodeImage;//二维码图片
    private Bitmap qrBitmap;//二维码
    private TextView introductionText;//二维码介绍
    private CircleImageView headerImage;//头像
    private ImageView vipCrownImage;//vip皇冠
    private TextView userNameText;//用户姓名
    private TextView yunzuanText;//云钻
    private ImageView updateImage;//刷新二维码
    /**
     * Owned by this activity. It carries both the delayed icon reset and the 59-second refresh
     * message, and onDestroy empties it.
     */
    private MyBarCodeHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_act_my_barcode, true);
        setHeaderTitle(R.string.myebuy_act_myebuy_mybarcode_title);
        setHeaderTitleTextColor(Color.WHITE);
        setHeaderBackActionImageResource(R.drawable.btn_back_white);
        setHeaderBackgroundColor(getResources().getColor(R.color.black));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);


        // Views and the handler must exist before the requests below, because their callbacks
        // write into these fields and post to the handler.
        initViews();
        loadUserInfo();
        loadBarcodeIntroduction();
        loadYunzuan();
        //统计
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_act_myebuy_mybarcode_layer4));
    }

    @Override
    public int getSatelliteMenuDrawable() {
        return R.drawable.btn_app_menu_two_normal;
    }

    @Override
    public String getStatisticsTitle() {
        return getResources().getString(R.string.myebuy_act_myebuy_mybarcode_statistic_title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在Activity销毁的时候把消息队列中所有的消息都移除
        if (handler != null) {
            // Passing null removes every pending runnable and message, so neither the two-second
            // icon reset nor a queued refresh runs after destruction; this is what ends the
            // refresh loop.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        StatisticsTools.setClickEvent("1302601");
        StatisticsTools.setSPMClick("130", "26", "1302601", null, null);
        // Records the click, then finishes this activity itself and returns true instead of
        // delegating to the base class.
        finish();
        return true;
    }

    /**
     * 初始化参数
     */
    private void initViews() {
        // Created first so that it exists before any network result can post to it.
        handler = new MyBarCodeHandler(this);
        qrCodeImage = (ImageView) findViewById(R.id.iv_my_barcode);
        introductionText = (TextView) findViewById(R.id.tv_my_barcode_introduction);
        headerImage = (CircleImageView) findViewById(R.id.iv_member_info_header);
        vipCrownImage = (ImageView) findViewById(R.id.iv_myebuy_barcode_vip_crown);
        userNameText = (TextView) findViewById(R.id.txt_user_name);
        yunzuanText = (TextView) findViewById(R.id.tv_my_yunzuan);//云钻
        updateImage = (ImageView) findViewById(R.id.my_barcode_image);
        TextView myUseGuize = (TextView) findViewById(R.id.my_use_guize);
        myUseGuize.setOnClickListener(this);
        if (qrBitmap != null && qrCodeImage != null) {
            qrCodeImage.setImageBitmap(qrBitmap);
            qrCodeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Each call, including each timed refresh from the handler, repeats the whole header
        // update and then requests a fresh code number.
        getUserService().queryUserInfo(true, new UserService.QueryUserInfoCallback() {
            @Override
            public void onQuerySuccess(final UserInfo userInfo) {
                //请求用户信息成功
                ErrorReporter.report(MyBarCodeActivity.this.getClass().getName(), R.string.myebuy_new_bps_eb_bar_member);

                //设置VIP会员的皇冠
                if (!TextUtils.isEmpty(userInfo.custLevelNum) && getVipCrownResId(userInfo.custLevelNum) != -1) {
                    // Reached only when the level is non-empty and getVipCrownResId found a match,
                    // so the id passed here is never -1.
                    Drawable drawable = getResources().getDrawable(getVipCrownResId(userInfo.custLevelNum));
                    // setCompoundDrawables draws nothing without bounds, so the bounds are set to
                    // the drawable's own minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    userNameText.setCompoundDrawables(null, null, drawable, null);
                    userNameText.setCompoundDrawablePadding(DimenUtils.dip2px(MyBarCodeActivity.this, 5));
                }

                //设置用户名称
                if (!TextUtils.isEmpty(getUserService().getUserInfo().nickName)) {
                    // The name comes from the service's stored user info, not the callback
                    // argument: nickname first, then user name, then logonIdTM limited to 12 ems,
                    // and a single space when all three are empty.
                    String mNicknameValue = getUserService().getUserInfo().nickName;
                    userNameText.setText(mNicknameValue);
                } else if (!TextUtils.isEmpty(getUserService().getUserInfo().userName)) {
                    String mNicknameValue = getUserService().getUserInfo().userName;
                    userNameText.setText(mNicknameValue);
                } else if (!TextUtils.isEmpty(getUserService().getUserInfo().logonIdTM)) {
                    userNameText.setMaxEms(12);
                    userNameText.setText(getUserService().getUserInfo().logonIdTM);
                } else {
                    userNameText.setText(" ");
                }
                //设置头像
                Meteor.with(getApplicationContext()).loadImage(userInfo.headImageUrl, headerImage);
                // Paid members get the VIP header background and a visible crown. Others have
                // their background cleared with resource 0 and the crown hidden with INVISIBLE,
                // which keeps its layout space.
                if (userInfo.isPayMember()) {
                    //如果是付费会员
                    headerImage.setBackgroundResource(R.drawable.myebuy_vip_header_img_bg);
                    vipCrownImage.setVisibility(View.VISIBLE);
                } else {
                    headerImage.setBackgroundResource(0);
                    vipCrownImage.setVisibility(View.INVISIBLE);
                }
                // Id 16 routes the reply to the code branch of onNetResult; the customer number
                // comes from this query's result.
                CodeNumberTask codeNumberTask = new CodeNumberTask();
                codeNumberTask.setId(16);
                codeNumberTask.setCustNum(userInfo.custNum);
                executeNetTask(codeNumberTask);
            }

            // On failure only an error is reported and no code task is sent. No further refresh is
            // scheduled, and the previous code stays on screen.
            @Override
            public void onQueryFail(int errorType, String errorMessage) {
                //请求用户信息失败
                ErrorReporter.reportError(MyBarCodeActivity.this.getClass().getName(), R.string.myebuy_new_bps_eb_bar_member, R.string.myebuy_new_bps_eb_bar_member_errcode,
                        R.string.myebuy_new_bps_bar_member_errmes);
            }
        });
    }

    /**
     * 加载云钻
     */
    private void loadYunzuan() {
        // Id 260 routes the reply to the points branch of onNetResult.
        YunzuanTask yunzuanTask = new YunzuanTask();
        yunzuanTask.setLoadingType(0);
        yunzuanTask.setId(260);
        executeNetTask(yunzuanTask);
    }

    /**
     * 获取VIP会员的皇冠
     */
    private int getVipCrownResId(String custLevelNum) {
        // Returns -1 for null or for any level string outside the five listed, which the caller
        // treats as no crown.
        int resId = -1;
        if ("161000000100".equals(custLevelNum)) {
            resId = R.drawable.my_new;
        } else if ("161000000110".equals(custLevelNum)) {
            resId = R.drawable.my_one;
        } else if ("161000000120".equals(custLevelNum)) {
            resId = R.drawable.my_two;
        } else if ("161000000130".equals(custLevelNum)) {
            resId = R.drawable.my_three;
        } else if ("161000000140".equals(custLevelNum)) {
            resId = R.drawable.my_four;
        }
        return resId;
    }

    /**
     * 请求二维码的介绍
     */
    private void loadBarcodeIntroduction() {
        // Id 17 routes the reply to the introduction branch; the request carries no user data.
        QrCodeTask barCodeIntroTask = new QrCodeTask();
        barCodeIntroTask.setId(17);
        executeNetTask(barCodeIntroTask);
    }

    /**
     * 生成二维码
     *
     * @param uuid   二维码本身
     * @param centre 二维码正中间的图片
     */
    private Bitmap createQrCode(String uuid, Bitmap centre) {
        Bitmap bitmap = null;
        // Side length in pixels of the square code, 480 dp converted for the screen; at a density
        // of 2 this is 960.
        int skuSize = DimenUtils.dip2px(this, 480);
        try {
            // Null or empty content returns null before any encoding, so the caller keeps showing
            // the previous image.
            if (uuid == null || "".equals(uuid) || uuid.length() < 1) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the highest error-correction level, which leaves the most redundancy for
            // the modules the centre icon covers. A margin of 1 keeps a one-module border.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix martix = new QRCodeWriter().encode(uuid, BarcodeFormat.QR_CODE, skuSize, skuSize, hints);
            // Row-major buffer indexed by y * skuSize + x; at 960 px it holds 921,600 ints. Set
            // modules become opaque black and unset ones fully transparent (alpha 0), so the view
            // background shows through.
            int[] pixels = new int[skuSize * skuSize];
            for (int y = 0; y < skuSize; y++) {
                for (int x = 0; x < skuSize; x++) {
                    if (martix.get(x, y)) {
                        pixels[y * skuSize + x] = 0xff000000;
                    } else {
                        pixels[y * skuSize + x] = 0x00ffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(skuSize, skuSize, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, skuSize, 0, 0, skuSize, skuSize);
            if (centre != null) {
                // Merging returns a new bitmap, which replaces the plain code bitmap.
                bitmap = mergeBitmaps(bitmap, centre);
            }
        } catch (WriterException e) {
            // On an encoding failure the error is logged and bitmap is still null, so null is
            // returned.
            SuningLog.e(this, e);
        }
        return bitmap;
    }

    /**
     * 合成Bitmap
     */
    private static Bitmap mergeBitmaps(Bitmap bitmap, Bitmap logoBitmap) {
        // A null or zero-sized base yields null. A null or zero-sized logo returns the base
        // unchanged.
        if (bitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return bitmap;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return bitmap;
        }

        // Scales the logo to one fifth of the code width: with a 960 px code and a 96 px logo the
        // factor is 960 / 5 / 96 = 2.0.
        float scaleFactor = bitmapWidth * 1.0f / 5 / logoWidth;
        Bitmap retBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(retBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // Scaling about the centre and then drawing the logo at its centred, unscaled position
            // keeps it centred. The 96 px logo drawn at (432, 432) ends up covering 384 to 576,
            // which is 192 px wide.
            canvas.scale(scaleFactor, scaleFactor, bitmapWidth / 2, bitmapHeight / 2);
            canvas.drawBitmap(logoBitmap, (bitmapWidth - logoWidth) / 2, (bitmapHeight - logoHeight) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

        } catch (Exception e) {
            // Any drawing failure yields null rather than a partial image.
            retBitmap = null;
            e.getStackTrace();
        }

        return retBitmap;
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (task == null || result == null)
            return;
        // Dispatches on the id that each load method set on its task; other ids are ignored.
        switch (task.getId()) {
            case 16:
                if (result.isSuccess()) {
                    ErrorReporter.report(MyBarCodeActivity.this.getClass().getName(), R.string.myebuy_new_bps_eb_bar_up);
                    // Shows the updated icon for two seconds, then the handler restores the normal
                    // refresh icon.
                    updateImage.setImageResource(R.drawable.mybarcode_update);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateImage.setImageResource(R.drawable.my_gengxin);
                        }
                    }, 2000);
                    // The result data is taken as the text to encode.
                    String des = (String) result.getData();
                    if (!TextUtils.isEmpty(des)) {
                        //设置二维码
                        qrBitmap = createQrCode(des, BitmapFactory.decodeResource(getResources(), R.drawable.myebuy_barcode_center_icon));
                        // If encoding returned null, qrBitmap is now null, but the image view
                        // keeps showing the previous code.
                        if (qrBitmap != null && qrCodeImage != null) {
                            qrCodeImage.setImageBitmap(qrBitmap);
                        }
                    }
                    // Queues the next refresh 59 seconds after each success, whether or not a code
                    // was drawn; message 0 makes the handler call loadUserInfo again.
                    handler.sendEmptyMessageDelayed(0, 59000);
                } else {
                    ErrorReporter.reportError(MyBarCodeActivity.this.getClass().getName(), R.string.myebuy_new_bps_eb_bar_up, R.string.myebuy_new_bps_eb_bar_up_errcode,
                            R.string.myebuy_new_bps_bar_up_errmes);
                }
                break;
            case 17:
                // A failure or empty text leaves the introduction from the layout unchanged.
                if (result.isSuccess()) {
                    if (introductionText != null) {
                        String des = (String) result.getData();
                        if (!TextUtils.isEmpty(des)) {
                            introductionText.setText(des);
                        }
                    }
                }
                break;
            case 260:
                if (result.isSuccess()) {
                    if (yunzuanText != null) {
                        String yunzuan = (String) result.getData();
                        if (!TextUtils.isEmpty(yunzuan)) {
                            // Puts a label string from resources in front of the balance value.
                            yunzuan = getResources().getString(R.string.myebuy_now_yunzuan) + yunzuan;
                            yunzuanText.setText(yunzuan);
                        }
                    }
                }
                break;
        }


    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.my_use_guize) {
            StatisticsTools.setClickEvent("1302602");
            StatisticsTools.setSPMClick("130", "26", "1302602", null, null);
            // Opens the usage rules page after recording the click.
            Intent intent = new Intent(this, MyBarcodeRuleActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Holds the activity only through a weak reference, so a queued message does not keep it
     * reachable; once the activity is collected, messages are dropped.
     */
    private static class MyBarCodeHandler extends Handler {
        private WeakReference<MyBarCodeActivity> myBarCodeActivityWeakReference;

        public MyBarCodeHandler(MyBarCodeActivity context) {
            myBarCodeActivityWeakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            MyBarCodeActivity myBarCodeActivity = myBarCodeActivityWeakReference.get();
            if (myBarCodeActivity != null) {
                // Only message 0 is handled, and it restarts the refresh cycle from the user-info
                // query.
                switch (msg.what) {
                    case 0:
                        //刷新二维码
                        myBarCodeActivity.loadUserInfo();
                        break;
                }
            }
        }
    }
}
