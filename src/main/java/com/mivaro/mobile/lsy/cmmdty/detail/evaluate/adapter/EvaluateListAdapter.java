/*
 * Adapter for a paged list of product reviews. loadPage starts the list task, whose results reach
 * the result listener given by the caller; onDataLoaded then receives each page, keeps reviews
 * scoring above 3, gives each review a running picture index and collects high-score images into
 * highScoreImages. getItemView binds either an install-review row or a normal review row, adding a
 * label and good-rate header on the first row of the "total" type. A tap on a picture grid opens
 * the image switcher with the collected images and the tapped picture's running index. The page
 * count comes from the total divided into pages of ten, and separate helpers play a review's voice
 * file.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.adapter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.view.EbuyGridView;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.customview.subpage.SubPageAdapter;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.base.util.FileUtils;
import com.mivaro.mobile.lsy.base.util.SoundPlayer;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.customview.BlockView;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.customview.HeaderImageView;
import com.mivaro.mobile.yunxin.ui.view.MyRatingbar;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaEachImageInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaInstallListItemInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaListRequestParam;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaSatisfyData;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.ImageSwitcherInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.task.EvaListTask;
import com.mivaro.mobile.psc.commodity.evaluate.adapter.EvaluatePicAdapter;
import com.mivaro.mobile.psc.commodity.evaluate.adapter.EveluateToplabelSmallerAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.EvaImageSwitcherActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 评价列表适配器
 *
 */
public class EvaluateListAdapter extends SubPageAdapter<EvaListItemInfo> {
    private final SuningLsyBaseActivity activity;
    /**
     * Shown in the first-row header as a whole number, since it is cast to int: 97.8 becomes 97.
     */
    private final double percent;
    private final View loadingView;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Chooses how rows are bound and when extras are passed: "install", "total" and "picFlag" are
     * the values checked below.
     */
    private final String evaluateType;
    /**
     * Replaced by setProduct, which wires the same result listener into the new task.
     */
    private EvaListTask listTask;
    private EvaluateProduct product;


    /**
     * Cleared and set to null by release.
     */
    public List<EvaSatisfyData> satisfyDataList = new ArrayList<EvaSatisfyData>();

    /**
     * Number of pages of ten, set by setPageSize.
     */
    private int pageCount = 0;
    private int pageSize = 0;
    private final SuningNetTask.OnResultListener resultListener;
    private final Handler handler;
    private List<EveLuateToplabel> topLabels = null;
    /**
     * Starts at -1, which matches no list position, so playVoiceAt plays nothing until it holds a
     * real index.
     */
    private int voicePosition = -1;
    /**
     * Restored to its default drawable when voice playback completes.
     */
    private ImageView voiceIcon;
    private SoundPlayer voicePlayer;

    /**
     * Current page after the last load; handed to the image switcher for the "picFlag" type.
     */
    private int loadedCount = -1;
    public String playerBaseUrl = "http://player.pptvyun.com/svc";
    public String playerPathTemplate = "/m3u8player/pl/{channelwebid}.m3u8?ft={ft}&type={type}&nrate={nrate}&o={userid}";
    public String imageBaseUrl = "http://v.img.zalnera.cn/cp308";

    /**
     * Images scoring above 3 from every loaded page, in load order; handed to the image switcher
     * on each grid tap and dropped by reset.
     */
    private ArrayList<EvaEachImageInfo> highScoreImages;

    /**
     * The result listener is stored before the task is built because the task is wired to it at
     * once; setPageSize turns the total into pageCount.
     */
    public EvaluateListAdapter(SuningLsyBaseActivity ac, String type, EvaluateProduct product, int total, double percent,
                               List<EveLuateToplabel> topLabels, SuningNetTask.OnResultListener listener,
                               Handler handler, View loadingView) {
        super(ac);
        this.product = product;
        activity = ac;
        this.evaluateType = type;
        this.percent = percent;
        this.topLabels = topLabels;
        this.loadingView = loadingView;
        this.resultListener = listener;
        this.handler = handler;
        setPageSize(total);
        listTask = new EvaListTask();
        listTask.setOnResultListener(resultListener);
        satisfyDataList = new ArrayList<EvaSatisfyData>();

    }

    /**
     * Only starts the request; the loaded page does not come back here but through the result
     * listener.
     */
    @Override
    public void loadPage(int p) {
        loadingView.setVisibility(View.GONE);
        listTask.setParams(product, evaluateType, p);
        listTask.execute();
    }

    /**
     * With a total of 25 there are 3 pages, so this becomes true once the current page reaches 3.
     */
    @Override
    public boolean isAllLoaded() {
        return getCurrentPage() >= pageCount;
    }

    /**
     * The first page clears dataList before processList runs, so a refresh replaces the list and
     * processList, which reads dataList, starts picture positions at 0.
     */
    @Override
    public void onDataLoaded(boolean isStart, List<EvaListItemInfo> list) {
        int nowCount = getCurrentPage();
        if (nowCount == getFirstPage()) {
            this.dataList.clear();
        }
        if (nowCount > loadedCount) {
            loadedCount = nowCount;
        }
        // After both steps loadedCount always equals the current page.
        loadedCount = getCurrentPage();
        // Filtering and position numbering must finish before the base class takes the list.
        super.onDataLoaded(isStart, processList(list));

    }


    /**
     * Caches one row's child views; it is stored as the row's tag so a recycled row skips the
     * findViewById lookups.
     */
    private static class ViewHolder {

        TextView contentText;
        TextView timeText;
        TextView supplierNameText;
        TextView nameText;

        HeaderImageView headImage;
        MyRatingbar ratingBar;
        RelativeLayout supplierLayout;
        RelativeLayout topLayout;
        BlockView labelView;
        TextView goodRateText;
        Button satisfiedButton;
        EbuyGridView picGrid;
        TextView addLineText;

        EbuyGridView addPicGrid;
        LinearLayout additionalLayout;
        TextView additionalContentText;
        TextView additionalTimeText;
        RelativeLayout shopResponseLayout;
        TextView shopUserNameText;
        TextView responseContentText;
        ImageView bestIcon;
        RelativeLayout mainContentLayout;

    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {

        ViewHolder currentView = null;

        if (convertView == null) {
            currentView = new ViewHolder();

            // Inflated with the parent for layout params but not attached, since the list attaches
            // the returned row itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.cydl_activity_goodsdetail_evaluate_item_new,
                    parent, false);
            currentView.labelView = (BlockView) convertView.findViewById(R.id.goods_detial_eva_label_layout);
            currentView.goodRateText = (TextView) convertView.findViewById(R.id.goodRate_tv);
            currentView.topLayout = (RelativeLayout) convertView.findViewById(R.id.total_evaluate_top_layout);

            currentView.headImage = (HeaderImageView) convertView.findViewById(R.id.riv_head);
            currentView.nameText = (TextView) convertView.findViewById(R.id.evaluater_name_tv);
            currentView.ratingBar = (MyRatingbar) convertView.findViewById(R.id.evaluater_ratingBar);
            currentView.satisfiedButton = (Button) convertView.findViewById(R.id.evaluate_satisfied_btn);

            currentView.contentText = (TextView) convertView.findViewById(R.id.evaluate_content_tv);
            currentView.timeText = (TextView) convertView.findViewById(R.id.evaluate_time_tv);
            currentView.supplierNameText = (TextView) convertView.findViewById(R.id.supplier_name_tv);
            currentView.supplierLayout = (RelativeLayout) convertView.findViewById(R.id.evaluate_supplier_layout);
            currentView.addLineText = (TextView) convertView.findViewById(R.id.addLineTv);
            currentView.additionalLayout = (LinearLayout) convertView.findViewById(R.id.additional_layout);
            currentView.additionalContentText = (TextView) convertView.findViewById(R.id.additional_content_tv);
            currentView.additionalTimeText = (TextView) convertView.findViewById(R.id.additional_time_tv);
            currentView.shopResponseLayout = (RelativeLayout) convertView.findViewById(R.id.shoper_response_layout);
            currentView.shopUserNameText = (TextView) convertView.findViewById(R.id.shoper_user_name_tv);
            currentView.responseContentText = (TextView) convertView.findViewById(R.id.response_content_tv);
            currentView.bestIcon = (ImageView) convertView.findViewById(R.id.bestReivewIcon);
            currentView.mainContentLayout = (RelativeLayout) convertView.findViewById(R.id.main_content_layout);
            currentView.picGrid = (EbuyGridView) convertView.findViewById(R.id.gridView);
            currentView.addPicGrid = (EbuyGridView) convertView.findViewById(R.id.gridViewAdd);
        } else {
            // Recycled rows always carry a holder because the tag is written at the end of every
            // call.
            currentView = (ViewHolder) convertView.getTag();
        }

        final EvaListItemInfo item = dataList.get(position);
        // Install reviews read the nested install info, never show the header, and hide the best
        // icon, supplier, additional and response sections.
        if (TextUtils.equals("install", evaluateType)) {
            if (item.getEvaInstallListItemInfo() != null) {
                final EvaInstallListItemInfo evaInstallListItemInfo = item.getEvaInstallListItemInfo();
                currentView.topLayout.setVisibility(View.GONE);
                currentView.mainContentLayout.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(evaInstallListItemInfo.imgUrl)) {

                    // The head image is only loaded when a URL is present.
                    Meteor.with(activity).loadImage(evaInstallListItemInfo.imgUrl, currentView.headImage);
                }
                // A star rating of zero or less hides the rating bar.
                if (evaInstallListItemInfo.qualityStar > 0) {
                    currentView.ratingBar.setVisibility(View.VISIBLE);
                    currentView.ratingBar.setStar(evaInstallListItemInfo.qualityStar);
                } else {
                    currentView.ratingBar.setVisibility(View.GONE);
                }
                if (isValid(evaInstallListItemInfo.nickName)) {
                    currentView.nameText.setText(evaInstallListItemInfo.nickName);
                } else {
                    currentView.nameText.setText(activity.getResources().getString(R.string.cydl_act_myebuy_evaluate_no_name));
                }
                if (isValid(evaInstallListItemInfo.createTime)) {
                    // Keeps the first ten characters; the string must hold at least ten, as
                    // substring throws otherwise.
                    currentView.timeText.setText(evaInstallListItemInfo.createTime.substring(0, 10));
                } else {
                    currentView.timeText.setText("");
                }
                if (isValid(evaInstallListItemInfo.installContent)) {
                    // Each "<br/>" becomes a space, then trimming removes it at the ends:
                    // "Good<br/>" shows as "Good".
                    currentView.contentText.setText(evaInstallListItemInfo.installContent.replace("<br/>", " ").trim());
                } else {
                    currentView.contentText.setText("");
                }
                currentView.bestIcon.setVisibility(View.GONE);
                currentView.supplierLayout.setVisibility(View.GONE);
                currentView.addLineText.setVisibility(View.GONE);
                currentView.additionalLayout.setVisibility(View.GONE);
                currentView.shopResponseLayout.setVisibility(View.GONE);
            }
        } else {
            // The header appears only on the first row of the "total" type and only when there is
            // at least one top label.
            if (position == 0 && "total".equals(evaluateType)
                    && !(topLabels == null || topLabels.size() <= 0)) {
                currentView.labelView.setDivideNum(2);
                // Old label views are removed before the new adapter is set, so a recycled first
                // row does not keep stale labels.
                currentView.labelView.removeAllViews();
                // The resource string's placeholder is filled with the truncated percent.
                String goodRate = MessageFormat.format(activity.getResources().getString(R.string.cydl_eva_percent),
                        (int) percent);
                currentView.goodRateText.setText(goodRate);
                EveluateToplabelSmallerAdapter smallerAdapter = new EveluateToplabelSmallerAdapter(activity,
                        topLabels, product.selectPosition, handler);
                currentView.labelView.setBlockAdapter(smallerAdapter);

                currentView.topLayout.setVisibility(View.VISIBLE);
            } else {
                currentView.topLayout.setVisibility(View.GONE);
            }
            currentView.mainContentLayout.setVisibility(View.VISIBLE);

            // The best icon shows only when bestTag is exactly "500".
            if (!TextUtils.isEmpty(item.bestTag) && "500".equals(item.bestTag)) {
                currentView.bestIcon.setVisibility(View.VISIBLE);
            } else {
                currentView.bestIcon.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(item.imgUrl)) {

                Meteor.with(activity).loadImage(item.imgUrl, currentView.headImage);
            }
            if (item.score > 0) {
                currentView.ratingBar.setVisibility(View.VISIBLE);
                currentView.ratingBar.setStar(item.score);
            } else {
                currentView.ratingBar.setVisibility(View.GONE);
            }
            if (isValid(item.nickName)) {
                currentView.nameText.setText(item.nickName);
            } else {
                currentView.nameText.setText(activity.getResources().getString(R.string.cydl_act_myebuy_evaluate_no_name));
            }
            if (isValid(item.publishTime)) {
                // Same ten-character rule as the install branch.
                currentView.timeText.setText(item.publishTime.substring(0, 10));
            } else {
                currentView.timeText.setText("");
            }
            if (isValid(item.contentStr)) {
                currentView.contentText.setText(item.contentStr.replace("<br/>", " ").trim());
            } else {
                currentView.contentText.setText("");
            }
            if (isValid(item.color_version_supplier_Name)) {
                currentView.supplierNameText.setText(item.color_version_supplier_Name);
            } else {
                currentView.supplierNameText.setText("");
            }

            // Both grids get fresh adapters on every bind and wrap the same item, differing only
            // in the boolean flag of ImageSwitcherInfo.
            currentView.picGrid.setAdapter(new EvaluatePicAdapter(activity, R.layout.cydl_eva_pic_list_item,
                    new ImageSwitcherInfo(item, false), currentView.picGrid));
            currentView.addPicGrid.setAdapter(new EvaluatePicAdapter(activity, R.layout.cydl_eva_pic_list_item,
                    new ImageSwitcherInfo(item, true), currentView.addPicGrid));
            // The listener captures item and position from this bind, so a tap refers to the
            // review shown when the row was last bound.
            currentView.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position_Image, long l) {
                    // Without data or a review type there is nothing to open, so the tap is
                    // ignored.
                    if (dataList == null || dataList.size() == 0 || TextUtils.isEmpty(evaluateType)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(activity,
                            EvaImageSwitcherActivity.class);

                    // The switcher receives this review plus every high-score image collected so
                    // far.
                    intent.putExtra("mImageSwitcherInfo", new ImageSwitcherInfo(item, true, highScoreImages));

                    // Only the "picFlag" type hands over the paging state: loaded page, page
                    // count, product, type and current list.
                    if (evaluateType.equals("picFlag")) {


                        intent.putExtra("mEvaListRequestParam", new EvaListRequestParam(loadedCount, pageCount,
                                product, evaluateType, dataList));
                    }

                    // Start index of this review's pictures plus the tapped index:
                    // picTotalPosition 7 and the third picture (index 2) give 9.
                    intent.putExtra("picPosition", dataList.get(position).picTotalPosition
                            + position_Image);
                    activity.startActivity(intent);
                    SuningLog.i("EvalistAdapter", "click:" +
                            dataList.get(position).picTotalPosition + "_" + position_Image);

                }
            });
            currentView.addPicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position_Image, long l) {
                    if (dataList == null || dataList.size() == 0 || TextUtils.isEmpty(evaluateType)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(activity,
                            EvaImageSwitcherActivity.class);
                    intent.putExtra("mImageSwitcherInfo", new ImageSwitcherInfo(item, true, highScoreImages));
                    if (evaluateType.equals("picFlag")) {
                        intent.putExtra("mEvaListRequestParam", new EvaListRequestParam(loadedCount, pageCount,
                                product, evaluateType, dataList));
                    }

                    // Additional pictures are also shifted by againMinPosition: 7 + 4 + first
                    // picture 0 gives 11.
                    intent.putExtra("picPosition", item.picTotalPosition
                            + item.againMinPosition + position_Image);
                    activity.startActivity(intent);
                    SuningLog.i("EvalistAdapter", "click:" + dataList.get(position).picTotalPosition
                            + "_" + position_Image);

                }
            });
            // In this branch these sections are always hidden.
            currentView.addLineText.setVisibility(View.GONE);
            currentView.additionalLayout.setVisibility(View.GONE);
            currentView.shopResponseLayout.setVisibility(View.GONE);
        }
        // Written after binding in both branches, so the holder travels with the row for reuse.
        convertView.setTag(currentView);
        return convertView;
    }

    /**
     * Does nothing when no voice icon is held.
     */
    private void resetVoiceIcon() {
        if (voiceIcon != null) {
            voiceIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.cydl_eva_voice_play3));
        }
    }

    /**
     * 判断意义性
     */
    private boolean isValid(String str) {
        // Only null and the empty string count as invalid; a string of spaces passes.
        return str != null && !"".equals(str);
    }


    /**
     * Ceiling division by ten: 25 gives 3 pages, 30 gives 3, 0 gives 0.
     */
    public void setPageSize(int t) {
        pageSize = t;
        if (pageSize % 10 == 0) {
            pageCount = pageSize / 10;
        } else {
            pageCount = pageSize / 10 + 1;
        }
    }

    /**
     * New loads use the new product, but page, data and collected images stay as they are; reset
     * clears those.
     */
    public void setProduct(EvaluateProduct product) {
        this.product = product;
        listTask = new EvaListTask();
        listTask.setOnResultListener(resultListener);
        satisfyDataList = new ArrayList<EvaSatisfyData>();
    }

    /**
     * 重置图片全局位置
     */
    public void reset() {
        // Dropping the list makes processList start a fresh one on the next load, after which the
        // base class restarts paging.
        highScoreImages = null;
        resetPage();
        refreshData();
    }

    /**
     * Plays only when the position equals voicePosition.
     */
    public void playVoiceAt(int position) {
        if (position == voicePosition) {
            playVoiceFile(dataList.get(position).voicePath);
        }

    }

    /**
     * Returns false and plays nothing when the file does not exist; otherwise the player is
     * created once, reset before each play, and resets the icon when playback completes.
     */
    private boolean playVoiceFile(String path) {
        if (FileUtils.isFileExist(path)) {
            if (voicePlayer == null) {
                voicePlayer = new SoundPlayer(activity);
            }
            voicePlayer.reset();
            voicePlayer.playFile(path);

            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    resetVoiceIcon();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * position must be a valid index into dataList.
     */
    public void setVoiceState(int position, int state) {

        dataList.get(position).voiceState = state;
    }

    /**
     * 仅保留评分大于3的评价及图片，并计算每条评价图片的全局起始位置
     */
    private List<EvaListItemInfo> processList(List<EvaListItemInfo> list) {

        // A null list skips filtering and numbering and is returned as null.
        if (list != null) {
            ArrayList<EvaListItemInfo> highScoreReviewList = new ArrayList<EvaListItemInfo>();
            for (int i = 0; i < list.size(); i++) {
                EvaListItemInfo item = list.get(i);
                if (item != null && item.score > 3) {
                    highScoreReviewList.add(item);

                }
            }

            list = highScoreReviewList;
        }
        if (highScoreImages == null) {
            highScoreImages = new ArrayList<EvaEachImageInfo>();
        }
        int startPosition;
        // Numbering runs over the filtered list only.
        int count = list == null ? 0 : list.size();
        for (int i = 0; i < count; i++) {
            int exsitPicCount = dataList.size();

            // The first new review continues after the last review already shown; each later one
            // starts where the previous filtered review ends. With a last shown review at 5
            // holding 3 pictures, the first new one starts at 8, and if it holds 2 the next starts
            // at 10.
            if (i == 0) {
                startPosition = exsitPicCount == 0 ? 0 : getImageEndPosition(dataList.get(exsitPicCount - 1));
            } else {
                startPosition = getImageEndPosition(list.get(i - 1));
            }
            list.get(i).picTotalPosition = startPosition;
            SuningLog.i("EvalistAdapter", "update" + i + "_" + startPosition);
            // picTotalPosition counts every picture of a review, while only pictures scoring above
            // 3 join highScoreImages.
            ArrayList<EvaEachImageInfo> eachImageList = list.get(i).eachImageList;
            if (EmptyUtils.isNotEmpty(eachImageList)) {
                ArrayList<EvaEachImageInfo> temp = new ArrayList<EvaEachImageInfo>();
                for (int j = 0; j < eachImageList.size(); j++) {
                    EvaEachImageInfo info = eachImageList.get(j);
                    if (info != null && info.score > 3) {
                        temp.add(info);
                    }
                }
                highScoreImages.addAll(temp);
            }
        }
        return list;
    }

    /**
     * Start index plus picture count, with no list counting as zero: 5 + 3 gives 8.
     */
    private int getImageEndPosition(EvaListItemInfo info) {
        return (info.eachImageList == null ? 0 : info.eachImageList.size()) + info.picTotalPosition;
    }

    public void release() {
        super.release();
        if (satisfyDataList != null) {
            satisfyDataList.clear();
            satisfyDataList = null;
        }
        // The player is stopped and dropped only when it is playing at this moment.
        if (voicePlayer != null && voicePlayer.isPlaying()) {
            voicePlayer.stop();
            voicePlayer = null;
        }
    }
}
