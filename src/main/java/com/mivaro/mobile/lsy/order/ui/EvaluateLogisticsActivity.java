/*
 * Screen where the user rates the delivery of one order with stars, star-specific tags, free text,
 * an anonymous flag and photos, then publishes the result through LogisticsEvaluatePresenter. The
 * presenter loads the star levels and their tags into starList, and each rating change rebuilds
 * tagList from that list. A chosen photo gets a thumbnail in the layout on the main thread, then a
 * message to ImageCompressHandler on a background HandlerThread. That handler writes
 * evaluationUpload.jpg and messages UploadHandler on the main looper, which asks the presenter to
 * upload, and the presenter answers through onPhotoUploaded or onUploadFailed. The uploading and
 * submitting flags are shared by all these paths and block adding, removing, previewing and
 * submitting while a step is in flight.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.bean.PublishLogisticsEvaluationRespBean;
import com.mivaro.mobile.lsy.order.bean.QueryEvaluateLogisticsDetailRespBean;
import com.mivaro.mobile.lsy.order.custom.ChooseImagesLayout;
import com.mivaro.mobile.lsy.order.custom.PhotoViewDialog;
import com.mivaro.mobile.lsy.order.custom.RatingBar;
import com.mivaro.mobile.lsy.order.custom.flowgroup.FlowGroup;
import com.mivaro.mobile.lsy.order.custom.flowgroup.TagFlowAdapter;
import com.mivaro.mobile.lsy.order.event.RefreshOrderListEvent;
import com.mivaro.mobile.lsy.order.util.ImageFileUtils;
import com.mivaro.mobile.lsy.order.util.TextInputFilter;
import com.mivaro.mobile.lsy.order.presenter.LogisticsEvaluatePresenter;
import com.mivaro.mobile.lsy.order.view.EvaluateLogisticsView;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.mobile.yunxin.view.zoom.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>物流评价页面</p>
 */
public class EvaluateLogisticsActivity extends BaseGetPhotoActivity
        implements View.OnClickListener, ChooseImagesLayout.ImageChooseListener, EvaluateLogisticsView {
    /**
     * Every PatchProxy.proxy check in this class reads this field, including those in the
     * anonymous listeners and the inner handlers, since they declare no field of that name;
     * PhotoItem declares its own. When a check reports isSupported, the method returns before its
     * own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key of the Intent extra that initView reads to get the order ID; the value is passed to both
     * the detail query and the published form.
     */
    public static String orderIdExtraKey = "constant_oms_order_id";
    private TextView tvStarLevelName;
    private RatingBar ratingBar;
    private TextView tvStarLevelValue;
    private FlowGroup tagGroup;
    private EditText etDesc;
    private TextView tvInputNum;
    private TextView tvToEvaluate;
    private CheckBox cbAnonymous;
    private ChooseImagesLayout imagesLayout;

    private TagFlowAdapter tagAdapter;
    /**
     * Replaced by showEvaluateDetail only when the server sends a non-empty list; onRatingChanged
     * searches it for the chosen level.
     */
    private List<QueryEvaluateLogisticsDetailRespBean.StarBean> starList = new ArrayList<>();// 全部星级列表
    /**
     * Holds only the labels of the currently chosen star level. TagFlowAdapter is built on this
     * same list instance, so clearing it also empties the adapter's data.
     */
    private List<QueryEvaluateLogisticsDetailRespBean.EvaluationTag> tagList = new ArrayList<>();// 评价标签集合
    /**
     * Key and value are both the tag position in tagList, so valueAt returns that position.
     * SparseArray keeps keys ascending, so labels are joined in display order whatever order they
     * were tapped in.
     */
    private SparseArray<Integer> selectedTagIndexes = new SparseArray<>();// 选中的标签
    /**
     * Holds only photos whose upload succeeded, with the server URL in their path; the photo still
     * uploading is kept in pendingPhoto instead.
     */
    private List<PhotoItem> photoItems = new ArrayList<>();// 选择的图片

    /**
     * Filled in stages: the order ID in initView, the dimension in showEvaluateDetail, the star
     * level on each rating change, and the text, anonymous flag, labels and photos only when
     * submit is tapped.
     */
    private EvaluateForm evaluateForm = new EvaluateForm();// 评价表单

    private UploadHandler uploadHandler;// 消息回调
    private ImageCompressHandler compressHandler;// 图片压缩回调

    private String imagePath = null;// 已选择图片的路径
    /**
     * Set in onImageChosen and cleared on upload success, upload failure, missing network or an
     * undecodable image. While true, add, remove, preview and submit are all ignored.
     */
    private boolean uploading = false;// 是否正在上传图片
    /**
     * Increments once per decoded photo, so every PhotoItem key is unique within this activity
     * instance.
     */
    private int photoIdCounter = 0;// 图片标识符
    private String orderId = null;// 订单ID
    private PhotoItem pendingPhoto = null;// 当前正在上传的图片
    /**
     * Cleared only by onPublishFailed; on success the activity finishes, so the flag never needs
     * resetting.
     */
    private boolean submitting = false;// 是否正在发表评价

    @Override
    public BasePresenter createPresenter() {
        // Builds the presenter with this activity as its view; submitEvaluation and
        // loadEvaluateDetail cast presenter back to LogisticsEvaluatePresenter.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17162,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // bindViews has to run before initView, because initView uses every view it looks up and
        // ends by starting the detail query.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_evaluate_logistics, true);

        setHeaderTitle("发表评价");
        setSatelliteMenuVisible(false);
        setHeaderBackClickListener(new View.OnClickListener() {// 返回
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17186,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Back closes the page without confirmation; anything entered is dropped.
                finish();
            }
        });

        bindViews();
        initView();
    }

    public LogisticsEvaluatePresenter newPresenter() {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17163, new Class[0], LogisticsEvaluatePresenter.class);
        return proxyResult.isSupported ? (LogisticsEvaluatePresenter) proxyResult.result
                : new LogisticsEvaluatePresenter(this);
    }

    @Override
    public String getPhotoFileBaseName() {
        // initView deletes the file with this base name plus ".jpg" from the photo directory when
        // the page opens.
        return "EvaluateLogistics";
    }

    @Override
    public String getCropFileBaseName() {
        // No crop file name is given, and onCropResultReady below does nothing.
        return null;
    }

    @Override
    public boolean requiresFileProvider() {
        return false;
    }

    @Override
    public void onCameraPhotoReady(File photoFile) {
        if (PatchProxy.proxy(new Object[]{photoFile}, this, changeQuickRedirect, false, 17164,
                new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Camera and gallery results both go to onImageChosen, so both follow the same thumbnail,
        // compress and upload path.
        onImageChosen(photoFile);
    }

    @Override
    public void onPickedPhotoReady(File photoFile) {
        if (PatchProxy.proxy(new Object[]{photoFile}, this, changeQuickRedirect, false, 17165,
                new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        onImageChosen(photoFile);
    }

    @Override
    public void onCropResultReady(File photoFile) {
    }

    @Override
    public void showEvaluateDetail(QueryEvaluateLogisticsDetailRespBean.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17166,
                new Class[]{QueryEvaluateLogisticsDetailRespBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The name label is set in every case, but the star list and the form's dimension fields
        // change only when the response has stars; an empty list keeps any previous values.
        tvStarLevelName.setText(data.getStarDimensionName());// 星级名称
        if (CollectionUtils.isNotEmpty(data.getStarList())) {
            starList.clear();// 保存服务器返回的星级列表
            starList.addAll(data.getStarList());

            evaluateForm.setStarDimensionName(data.getStarDimensionName());// 评价维度名称
            evaluateForm.setStarDimensionId(data.getStarDimensionId());// 评价维度ID
        }
    }

    @Override
    public void showBaseResult(BaseRespBean baseBean) {
        if (PatchProxy.proxy(new Object[]{baseBean}, this, changeQuickRedirect, false, 17167,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorHandler.handleError(baseBean);
    }

    @Override
    public void onPhotoUploaded(String mgUrl) {
        if (PatchProxy.proxy(new Object[]{mgUrl}, this, changeQuickRedirect, false, 17168,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty URL is handled as a failure: onUploadFailed(null) removes the thumbnail and
        // clears the flags. On success the pending item takes the server URL as its path and joins
        // photoItems, which submit reads.
        if (!TextUtils.isEmpty(mgUrl)) {
            if (pendingPhoto != null) {
                pendingPhoto.setPath(mgUrl);
                photoItems.add(pendingPhoto);
            }
            uploading = false;
            pendingPhoto = null;
        } else {
            onUploadFailed(null);
        }
    }

    @Override
    public void onUploadFailed(BaseRespBean baseRespBean) {
        if (PatchProxy.proxy(new Object[]{baseRespBean}, this, changeQuickRedirect, false, 17169,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorHandler.handleError(baseRespBean);
        // Removing the last image removes the pending photo, because adding is blocked while
        // uploading, so it is always the newest thumbnail.
        imagesLayout.removeLastImage();
        pendingPhoto = null;
        uploading = false;
    }

    @Override
    public void onPublishSuccess(PublishLogisticsEvaluationRespBean evaluationRespBean) {
        if (PatchProxy.proxy(new Object[]{evaluationRespBean}, this, changeQuickRedirect, false, 17170,
                new Class[]{PublishLogisticsEvaluationRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil2.show("您的评价已发表");
        // 通知刷新订单列表
        EventBusProvider.postEvent(new RefreshOrderListEvent(2));
        // 跳转到配送评论列表
        startActivity(new Intent(EvaluateLogisticsActivity.this, LogisticsServiceEvaluationActivity.class));
        finish();
    }

    @Override
    public void onPublishFailed(BaseRespBean baseRespBean) {
        if (PatchProxy.proxy(new Object[]{baseRespBean}, this, changeQuickRedirect, false, 17171,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorHandler.handleError(baseRespBean);
        // Clearing the flag lets the user tap submit again after the error has been shown.
        submitting = false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    // 处理事件点击
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17172,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the submit button is handled, and further taps are ignored once submitting is set.
        if (v.getId() == R.id.tv_to_evaluate && !submitting) {
            // "0" is the level set by initView, so submit does nothing until the user picks a
            // star.
            if (TextUtils.equals("0", evaluateForm.getStarLevel())) {
                return;
            }

            // 如果当前正在上传图片
            if (uploading) {
                return;
            }

            // 标记正在提交评论表单
            submitting = true;

            // 评价正文
            evaluateForm.setContent(etDesc.getText().toString());

            // 是否匿名
            evaluateForm.setAnonymous(cbAnonymous.isChecked() ? "1" : "0");

            // 选中的标签
            StringBuilder labelSb = new StringBuilder();
            int index;
            // Example: with positions 0 and 2 selected and tagList holding id "11" named "Fast"
            // and id "13" named "Polite" there, the loop builds "11_Fast,13_Polite". With no tags
            // selected the labels value is an empty string.
            for (int i = 0; i < selectedTagIndexes.size(); i++) {// 遍历选中的标签
                index = selectedTagIndexes.valueAt(i);
                if (i == 0) {
                    labelSb.append(tagList.get(index).getLabelId())
                            .append("_")
                            .append(tagList.get(index).getLabelName());
                } else {
                    labelSb.append(",")
                            .append(tagList.get(index).getLabelId())
                            .append("_")
                            .append(tagList.get(index).getLabelName());
                }
            }
            evaluateForm.setLabels(labelSb.toString());

            // 选中的图片
            StringBuilder photoPaths = new StringBuilder();// 图片的路径
            // Joins the server URLs with commas, e.g. "urlA,urlB"; with no photos the value is an
            // empty string.
            for (int i = 0; i < photoItems.size(); i++) {
                if (i == 0) {
                    photoPaths.append(photoItems.get(i).getPath());
                } else {
                    photoPaths.append(",").append(photoItems.get(i).getPath());
                }
            }
            evaluateForm.setPhotoPaths(photoPaths.toString());

            submitEvaluation();// 提交评论表单
            StatisticsReporter.trackClick(OrderTrackIds.EVALUATE_LOGISTICS_SUBMIT);
        }
    }

    @Override
    public void onAddImageClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A new photo cannot be chosen while one is compressing or uploading, which keeps
        // removeLastImage pointing at the pending photo.
        if (uploading) {
            return;
        }
        checkCameraPermission();
    }

    // 打开相机
    private void checkCameraPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17174, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For any app type other than the two checked below, msg stays empty.
        String msg = "";
        if (TextUtils.equals(AppConfig.appType, "mall")) {
            msg = "零售云需要如下权限以上传图片"
                    + "\n\n"
                    + "·相机权限" + "\n"
                    + "·使用外部存储权限" + "\n\n"
                    + "如您已授权，可直接使用；您也可以在APP设置-隐私设置或系统设置中管理";
        } else if (TextUtils.equals(AppConfig.appType, "masterplus")) {
            msg = "零售云管家需要如下权限以上传图片"
                    + "\n\n"
                    + "·相机权限" + "\n"
                    + "·使用外部存储权限" + "\n\n"
                    + "如您已授权，可直接使用；您也可以在APP设置-隐私设置或系统设置中管理";
        }
        // 如果已经显示过授权提示，则直接调起系统权限授权
        if (SuningSP.getInstance().getPreferencesVal("evaluatelogisticsactivity_camera", false)) {
            openCamera();
        } else {// 如果没有显示过授权提示，则显示授权提示
            displayDialog(null, msg, false,
                    "退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }, "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17187,
                                    new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            SuningSP.getInstance().putPreferencesVal("evaluatelogisticsactivity_camera", true);// 系统权限授权提示是否显示
                            openCamera();
                        }
                    }, 3);
        }
    }

    // 删除照片
    @Override
    public void removePhoto(PhotoItem photoItem) {
        if (PatchProxy.proxy(new Object[]{photoItem}, this, changeQuickRedirect, false, 17175,
                new Class[]{PhotoItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ignored while uploading. Removal matches by photoKey through PhotoItem.equals, so the
        // pending photo, which is not yet in photoItems, is never removed here.
        if (uploading) {
            return;
        }
        photoItems.remove(photoItem);
    }

    // 预览照片
    @Override
    public void previewPhoto(PhotoItem photoItem) {
        if (PatchProxy.proxy(new Object[]{photoItem}, this, changeQuickRedirect, false, 17176,
                new Class[]{PhotoItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (photoItem == null) {
            return;
        }

        if (uploading) {
            return;
        }

        // Looks up the item by key among uploaded photos only, so the pending photo or one without
        // a path cannot be previewed.
        PhotoItem selectedPhoto = null;
        for (PhotoItem tempPhoto : photoItems) {
            if (photoItem.equals(tempPhoto)) {
                selectedPhoto = tempPhoto;
                break;
            }
        }

        if (selectedPhoto == null || TextUtils.isEmpty(selectedPhoto.getPath())) {
            return;
        }

        //调用图片浏览插件
        PhotoViewDialog photoViewDialog = new PhotoViewDialog(EvaluateLogisticsActivity.this);
        PhotoView view = photoViewDialog.getPhotoView();
        if (view != null) {
            // The path is the server URL saved by onPhotoUploaded, so the preview loads the
            // uploaded image, not the local file.
            ImageLoader2.getInstance().loadImage(EvaluateLogisticsActivity.this, selectedPhoto.getPath(), view);
            photoViewDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17177, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Drops queued messages on both handlers before quitting the image thread, so queued
        // compress or upload steps for this page do not run.
        uploadHandler.removeCallbacksAndMessages(null);
        compressHandler.removeCallbacksAndMessages(null);
        imageThread.quit();
    }

    @Override
    public String getStatisticsTitle() {
        return "pageid:AItRPMaAaA_pgcate:10009_pgtitle:发表评价_lsyshopid_roleid";
    }

    private HandlerThread imageThread;

    /**
     * Runs the view lookups that initView and the callbacks rely on.
     */
    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17178, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tvStarLevelName = findViewById(R.id.tv_star_level_name);// 星级名称

        ratingBar = findViewById(R.id.ratingBar);// 评价星星
        tvStarLevelValue = findViewById(R.id.tv_star_level_value);// 当前分值描述

        tagGroup = findViewById(R.id.fg_evaluation_tags);// 标签
        etDesc = findViewById(R.id.et_evaluate_desc);// 描述
        tvInputNum = findViewById(R.id.tv_input_num);// 输入字数

        tvToEvaluate = findViewById(R.id.tv_to_evaluate);// 提交
        cbAnonymous = findViewById(R.id.cb_anonymous);// 是否匿名

        imagesLayout = findViewById(R.id.view_add_image);// 图片
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17179, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 进入页面时，先删除缓存照片
        File profilePhoto = new File(getPhotoDir(), getPhotoFileBaseName() + ".jpg");
        if (profilePhoto.exists()) {
            profilePhoto.delete();
        }
        // evaluationUpload.jpg 为上传阶段存放图片的专属文件
        File uploadPhoto = new File(getPhotoDir(), "evaluationUpload.jpg");
        if (uploadPhoto.exists()) {
            uploadPhoto.delete();
        }

        if (getIntent() != null) {
            // When the extra is absent, orderId stays null and that null goes into both the form
            // and the detail query.
            orderId = getIntent().getStringExtra(orderIdExtraKey);
            evaluateForm.setOrderId(orderId);
        }

        tvToEvaluate.setOnClickListener(this);// 提交按钮单击事件

        // The view and the form both start at zero stars, which is the state that makes submit
        // return early.
        ratingBar.setRating(0);// 星级默认为0星
        evaluateForm.setStarLevel("0");

        ratingBar.setClickable(true);
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {// 星星选择监听
            @Override
            public void onRatingChanged(float ratingValue) {
                if (PatchProxy.proxy(new Object[]{ratingValue}, this, changeQuickRedirect, false, 17188,
                        new Class[]{float.class}, Void.TYPE).isSupported) {
                    return;
                }
                EvaluateLogisticsActivity.this.onRatingChanged(ratingValue);
            }
        });

        // The adapter starts empty; tags appear only after a rating is chosen and onRatingChanged
        // fills tagList.
        tagAdapter = new TagFlowAdapter(tagList);// 标签适配器
        tagGroup.setAdapter(tagAdapter);
        tagGroup.refresh();
        tagGroup.setOnTagSelectListener(new FlowGroup.OnTagSelectListener() { // 标签选择监听
            @Override
            public void onTagSelected(FlowGroup flowGroup, int position) {
                if (PatchProxy.proxy(new Object[]{flowGroup, new Integer(position)}, this, changeQuickRedirect, false, 17189,
                        new Class[]{FlowGroup.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                onTagToggled(true, position);
            }

            @Override
            public void onTagUnselected(FlowGroup flowGroup, int position) {
                if (PatchProxy.proxy(new Object[]{flowGroup, new Integer(position)}, this, changeQuickRedirect, false, 17190,
                        new Class[]{FlowGroup.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                onTagToggled(false, position);
            }
        });

        // 评价文数监听
        etDesc.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 17191,
                        new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The counter shows the current length out of 500; the LengthFilter below stops
                // input at 500, so the highest value shown is "500/500".
                int length = editable.toString().length();
                tvInputNum.setText(length + "/500");
            }
        });
        etDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500), new TextInputFilter()});// 评价文字数限制

        imagesLayout.setImageChooseListener(EvaluateLogisticsActivity.this);// 设置图片选择监听

        // Created on the thread running onCreate, so it handles messages on the main looper and
        // may touch views and the presenter.
        uploadHandler = new UploadHandler();// 消息处理

        imageThread = new HandlerThread("EvaluateLogisticsActivity");// 图片处理线程
        // getLooper() waits until the started thread has prepared its looper, so the compress
        // handler always gets a live looper.
        imageThread.start();// 启动图片处理线程
        compressHandler = new ImageCompressHandler(imageThread.getLooper());// 图片压缩

        // The query goes last, after the listeners and handlers are ready for its callbacks.
        loadEvaluateDetail();// 加载评价页面数据
    }

    // 星级选择
    private void onRatingChanged(float ratingValue) {
        if (PatchProxy.proxy(new Object[]{ratingValue}, this, changeQuickRedirect, false, 17180,
                new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        tvToEvaluate.setEnabled(true);// 提交按钮可点击

        // The float rating is truncated before comparison, e.g. 3.5 becomes "3". Choosing the same
        // level again keeps the current tags and selections.
        String ratingValueStr = "" + (int) ratingValue;
        // 如果当前所选的星级与已选择的星级不同
        if (!TextUtils.equals(ratingValueStr, evaluateForm.getStarLevel())) {
            evaluateForm.setStarLevel(ratingValueStr);// 同步表单中选中的星级
            // On a new level, tags, selections and the description are all reset, so
            // selectedTagIndexes never holds positions from another level's tag list.
            tagList.clear();// 标签列表重置
            selectedTagIndexes.clear();// 选中的标签重置
            tvStarLevelValue.setText("");

            for (QueryEvaluateLogisticsDetailRespBean.StarBean starBean : starList) {// 遍历所有星级
                if (!TextUtils.equals(starBean.getStarLevel(), ratingValueStr)) {// 不是所选择的星级则跳过
                    continue;
                }

                tvStarLevelValue.setText(starBean.getStarCategory());// 当前星级的描述

                // The loop stops at the first star with this level that has labels; a matching
                // star without labels sets the description but lets the search continue.
                if (CollectionUtils.isNotEmpty(starBean.getLabelList())) {// 当前星级下的标签集合
                    tagList.addAll(starBean.getLabelList());// 添加到全局所标签集合
                    break;
                }
            }

            if (CollectionUtils.isNotEmpty(tagList)) {
                tagGroup.setVisibility(View.VISIBLE);
                // tagList is the adapter's own list, so setData receives the same instance that
                // was just refilled.
                tagAdapter.setData(tagList);
            } else {
                tagGroup.setVisibility(View.GONE);
            }
        }
    }

    private void onTagToggled(boolean add, int position) {
        if (PatchProxy.proxy(new Object[]{new Byte(add ? (byte) 1 : (byte) 0), new Integer(position)}, this, changeQuickRedirect, false, 17181,
                new Class[]{boolean.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (add) {
            // Stores the position as both key and value; submit reads the value back with valueAt.
            selectedTagIndexes.put(position, position);
        } else {
            selectedTagIndexes.remove(position);
        }
    }

    private void onImageChosen(File photoFile) {
        if (PatchProxy.proxy(new Object[]{photoFile}, this, changeQuickRedirect, false, 17182,
                new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Set first so no other photo action can start while this one is being handled.
        uploading = true;// 标记正在上传图片
        int height = (int) this.getResources().getDimension(R.dimen.public_space_160px);// 图片高度

        // 创建缩略图
        Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(photoFile, height, height);

        // 如果图片有效
        if (bitmap != null) {
            // The pending item is shown at once but stays out of photoItems until the upload
            // returns a URL.
            pendingPhoto = new PhotoItem(nextPhotoId());// 标识当前正在上传中
            imagesLayout.addImage(bitmap, pendingPhoto);// 显示在Layout

            imagePath = photoFile.getAbsolutePath();
            // 正在上传图片
            showLoadingView(false);
            Message mess = Message.obtain();
            mess.what = 1;
            Bundle bundle = new Bundle();
            bundle.putString("imgPath", imagePath);
            mess.setData(bundle);//mes利用Bundle传递数据
            // Compression runs on imageThread; the message carries the source path under
            // "imgPath", which ImageCompressHandler reads back.
            compressHandler.sendMessage(mess);
        } else {
            // An image that cannot be decoded adds nothing and releases the upload lock at once.
            uploading = false;// 标记为未在上传图片
        }
    }

    private String nextPhotoId() {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17183, new Class[0], String.class);
        // Returns "0", "1", "2" and so on, because the counter is read before it is incremented.
        return proxyResult.isSupported ? (String) proxyResult.result
                : ((photoIdCounter++) + "");
    }

    /**
     * 提交评论表单
     */
    private void submitEvaluation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((LogisticsEvaluatePresenter) presenter).publishEvaluation(evaluateForm);
    }

    /**
     * 加载评价页面数据
     */
    private void loadEvaluateDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((LogisticsEvaluatePresenter) presenter).queryEvaluateDetail(orderId);
    }

    /**
     * 预览图表单
     */
    public static class PhotoItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String path;
        private String photoKey;

        public PhotoItem(String photoKey) {
            this.photoKey = photoKey;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getPhotoKey() {
            return photoKey;
        }

        @Override
        public boolean equals(Object obj) {
            PatchProxyResult proxyResult =
                    PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17194, new Class[]{Object.class}, Boolean.TYPE);
            return proxyResult.isSupported ? (Boolean) proxyResult.result
                    : ((obj instanceof PhotoItem) && TextUtils.equals(((PhotoItem) obj).getPhotoKey(), photoKey));
        }
    }

    /**
     * 评价表单
     */
    public static class EvaluateForm {
        private String orderId;// 订单ID
        private String starLevel;// 星级评分
        private String labels;// 选中的标签
        private String content;// 评价内容
        private String photoPaths;// 图片路径
        private String anonymous;// 是否匿名:1是；0否
        private String starDimensionId;// 评分维度ID
        private String starDimensionName;// 评分维度名称

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPhotoPaths() {
            return photoPaths;
        }

        public void setPhotoPaths(String photoPaths) {
            this.photoPaths = photoPaths;
        }

        public String getAnonymous() {
            return anonymous;
        }

        public void setAnonymous(String anonymous) {
            this.anonymous = anonymous;
        }

        public String getStarDimensionId() {
            return starDimensionId;
        }

        public void setStarDimensionId(String starDimensionId) {
            this.starDimensionId = starDimensionId;
        }

        public String getStarDimensionName() {
            return starDimensionName;
        }

        public void setStarDimensionName(String starDimensionName) {
            this.starDimensionName = starDimensionName;
        }
    }

    /**
     * 图片上传Handler
     */
    class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17192,
                    new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // This is the file ImageCompressHandler has just written; the same name is
                    // used for each photo, so one photo is prepared at a time.
                    File uploadImg = new File(getPhotoDir(), "evaluationUpload.jpg");
                    if (isNetworkAvailable()) {
                        ((LogisticsEvaluatePresenter) presenter).uploadImage(uploadImg);
                    } else {
                        hideLoadingView();
                        showNetworkErrorToast();
                        // As a failed upload, without its server error toast over this one.
                        imagesLayout.removeLastImage();
                        pendingPhoto = null;
                        uploading = false;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 图片压缩Handler
     */
    class ImageCompressHandler extends Handler {

        public ImageCompressHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17193,
                    new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String imgPath = msg.getData().getString("imgPath");
                    if (!TextUtils.isEmpty(imgPath)) {// 图片有效
                        // evaluationUpload.jpg 为上传阶段存放图片的专属文件
                        File evaluationUpload = new File(getPhotoDir(), "evaluationUpload.jpg");
                        // The old upload file is deleted first, and compression runs only once no
                        // file of that name exists.
                        if (evaluationUpload.exists()) {
                            evaluationUpload.delete();
                        }
                        // 压缩
                        if (!evaluationUpload.exists()) {
                            Bitmap bitmap = ImageFileUtils.decodeBitmap(new File(imgPath));
                            if (bitmap == null) {
                                // If the plain decode returns null, a sampled decode is tried
                                // instead.
                                bitmap = ImageFileUtils.decodeSampledBitmap(new File(imgPath));
                            }
                            ImageFileUtils.compressToFile(bitmap, 1024, evaluationUpload);
                        }
                    }
                    // Message 2 is sent whether or not the path was valid, so the upload step
                    // always follows; Handler.sendMessage may be called from this background
                    // thread.
                    Message mess = Message.obtain();
                    mess.what = 2;
                    uploadHandler.sendMessage(mess);
                    break;
                default:
                    break;
            }
        }
    }

}
