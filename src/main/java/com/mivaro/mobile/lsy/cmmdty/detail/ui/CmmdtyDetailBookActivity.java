/*
 * Booking screen where the user pays a deposit for one commodity, filled from the
 * BookActivityParams in the launch intent. The user changes the quantity with the add and subtract
 * buttons or a number dialog. Each change stores the quantity, shows the loading overlay and asks
 * BookPresenter for the goods number. showGoodsNum accepts the new quantity as lastQuantity and
 * recomputes the deposit total. updateGoodsNum puts the quantity back to lastQuantity. The confirm
 * button builds BookRequestParams from the current store, the search text and one commodity entry,
 * then submits them. hideLoading2 dispatches a bridge command and closes the screen.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BookActivityParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BookRequestParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;
import com.mivaro.mobile.lsy.cmmdty.detail.contract.DetailContract;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.EditNumberDialog;
import com.mivaro.mobile.lsy.cmmdty.detail.log.DebugLog;
import com.mivaro.mobile.lsy.cmmdty.detail.log.DetailUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter2.BookPresenter;

import java.util.ArrayList;
import java.util.List;

public class CmmdtyDetailBookActivity extends SuningLsyBaseActivity implements View.OnClickListener, DetailContract.DetailView {
    /**
     * Read from the "BOOK_KEY_PARAMS" extra. When it is null, onCreate only shows an alert, so
     * views are never bound and no quantity listeners exist.
     */
    private BookActivityParams bookParams;
    private TextView nameView;
    private TextView priceView;
    private ImageView picView;
    private TextView codeView;
    private TextView quantityView;
    private ImageView addButton;
    private ImageView subButton;
    private TextView countView;
    private TextView totalPriceView;
    private TextView sureButton;
    private View standardErrorView;
    private View loadingView;
    private ImageLoader imageLoader;
    /**
     * The quantity the user picked last. It is sent to queryGoodsNum and submitted with the
     * booking, and it can run ahead of lastQuantity until the presenter replies.
     */
    private int quantity = 1;
    private TextView limitRemarkView;
    private TextView bookPriceView;
    /**
     * The last quantity accepted by showGoodsNum. updateGoodsNum restores both the field and the
     * text to this value.
     */
    private int lastQuantity;

    /**
     * Taken from the intent and sent as the search key when the booking is submitted.
     */
    private String searchText;


    @Override
    public BasePresenter createPresenter() {
        // requestStandard and submitBooking cast the presenter to BookPresenter, so this must keep
        // returning one.
        return createBookPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cydl_activity_book);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //先判断网络
        if (!isNetworkAvailable()) {
            ToastUtils.showAppToast(getString(R.string.cydl_net_error));
            finish();
        }
        imageLoader = new ImageLoader(this);
        // Must run before the null check below, since it is the only place bookParams is set.
        readIntentParams();
        if (bookParams == null) {
            displayAlertMessag("", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            // Views must be bound before fillViews writes into them.
            bindViews();
            fillViews();
        }
    }

    /**
     * With no intent, both bookParams and searchText stay null, which triggers the alert path in
     * onCreate.
     */
    private void readIntentParams() {
        Intent intent = getIntent();
        if (null != intent) {
            bookParams = intent.getParcelableExtra("BOOK_KEY_PARAMS");
            searchText = intent.getStringExtra("searchText");

        }
    }

    /**
     * 显示加载框
     */
    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载框
     */
    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    private void bindViews() {
        loadingView = findViewById(R.id.rl_loading);
        findViewById(R.id.iv_cmmdty_close).setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.tv_cmmdty_name);
        priceView = (TextView) findViewById(R.id.tv_cmmdty_price);
        bookPriceView = (TextView) findViewById(R.id.tv_book_price);
        picView = (ImageView) findViewById(R.id.tv_cmmdty_pic);
        codeView = (TextView) findViewById(R.id.tv_header_cmmdty_code);
        findViewById(R.id.btn_copy_cmmdty_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the goods code after DetailUtils.trimFirst, the same form shown in
                // codeView.
                copyToClipboard(DetailUtils.trimFirst(bookParams.getGoodsCode()));
            }
        });

        subButton = (ImageView) findViewById(R.id.tv_cur_standard_sub);
        addButton = (ImageView) findViewById(R.id.tv_cur_standard_add);
        quantityView = (TextView) findViewById(R.id.tv_cur_standard_edit);

        limitRemarkView = (TextView) findViewById(R.id.tv_cur_limit_buy_remark);
        countView = (TextView) findViewById(R.id.tv_cmmdty_acount);
        totalPriceView = (TextView) findViewById(R.id.tv_price);
        sureButton = (TextView) findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(this);

        standardErrorView = findViewById(R.id.standard_error_view);
    }

    @SuppressLint("")
    private void fillViews() {
        if (!TextUtils.isEmpty(bookParams.getGoodsName())) {
            nameView.setText(bookParams.getGoodsName());
        }
        if (!TextUtils.isEmpty(bookParams.getImageUrl())) {
            String imageUrl = ImageUrlBuilder2.buildImageUrl(bookParams.getImageUrl(), "", "");
            imageLoader.loadImage(imageUrl, picView);
        }
        String code = "" + DetailUtils.trimFirst(bookParams.getGoodsCode());
        codeView.setText(code);
        Spanned priceSpan = Html.fromHtml("<font color='#ff3300'>" + DetailUtils.encodeAndFormat(bookParams.getGoodsPrice()) + "</font>");
        priceView.setText(priceSpan);
        Spanned spanned = Html.fromHtml("定金：<font color='#ff3300'>" + DetailUtils.encodeAndFormat(bookParams.getBookPrice()) + "</font>");
        bookPriceView.setText(spanned);
        setupQuantityControls();

        refreshPriceAndCount();

    }

    /**
     * 查询库存
     */
    private void requestStandard() {
        // The overlay stays up until showGoodsNum, updateGoodsNum or showError hides it.
        showLoadingView();
        ((BookPresenter) presenter).queryGoodsNum(bookParams.getGoodsCode(), bookParams.getDistributorCode(), "" + quantity);

    }

    @SuppressLint("")
    private void setupQuantityControls() {
        quantityView.setText("1");
        quantity = 1;
        lastQuantity = 1;
        quantityView.setEnabled(true);

        addButton.setImageResource(R.drawable.cydl_stan_add);
        subButton.setImageResource(R.drawable.cydl_stan_sub_no);

        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the count from the text view rather than the field, so the value shown on
                // screen drives the step.
                int num = Integer.parseInt(quantityView.getText().toString());
                // At 1 the value stays 1, but the query is still sent: text "1" becomes num 1 and
                // a request with "1".
                if (num > 1) {
                    num = num - 1;
                }
                quantityView.setText("" + num);
                quantity = num;
                requestStandard();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(quantityView.getText().toString());
                // Caps the step at 99. Text "98" becomes 99, while text "99" stays 99 and shows a
                // toast before the query is sent again.
                if (num < 99) {
                    num = num + 1;
                } else {
                    ToastUtils.showAppToast(getString(R.string.cydl_buy_999_pieces_at_most));
                }
                quantityView.setText("" + num);
                quantity = num;
                requestStandard();
            }
        });
        quantityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditNumberDialog.NumberConfirmListener listener = new EditNumberDialog.NumberConfirmListener() {
                    @Override
                    public void onConfirm(String numberStr) {
                        // The confirmed dialog text becomes the new quantity as it is, then goes
                        // through the same query as the buttons.
                        int num = Integer.valueOf(numberStr);
                        quantityView.setText("" + num);
                        quantity = num;
                        requestStandard();
                    }
                };

                EditNumberDialog.EditNumberDialogBuilder builder = new EditNumberDialog.EditNumberDialogBuilder();
                builder.setListener(listener);
                // The dialog opens with the number currently shown.
                builder.setNumberText(quantityView.getText().toString());
                builder.show(getFragmentManager());
            }
        });
    }

    /**
     * Changes the icons only at exactly 1 or at 100 and above. Any value in between leaves them as
     * they were last set.
     */
    private void updateButtonStates(int quantity) {
        if (quantity == 1) {
            addButton.setImageResource(R.drawable.cydl_stan_add);
            subButton.setImageResource(R.drawable.cydl_stan_sub_no);
        } else if (quantity >= 100) {
            addButton.setImageResource(R.drawable.cydl_stan_add_no);
            subButton.setImageResource(R.drawable.cydl_stan_sub);
        }
    }

    private void copyToClipboard(String msg) {
        DetailUtils.copyToClipboard(this, msg);
        ToastUtils.showAppToast(getString(R.string.cydl_act_shake_cloudbox_copy_toast));
    }

    /**
     * Takes the count from the text and the deposit from bookParams, so the total follows what is
     * on screen. A value that fails to parse stays 0. For example, text "3" with deposit "50.00"
     * gives a total of 150.0, while an unparsable count gives 0 and hides the total line.
     */
    private void refreshPriceAndCount() {
        // This local hides the field; only the parsed text is used here.
        int quantity = 0;
        double price = 0;

        try {
            quantity = Integer.parseInt(quantityView.getText().toString());
            price = Double.parseDouble(bookParams.getBookPrice());
        } catch (Exception e) {
            DebugLog.error(e.getMessage());
        }
        double total = quantity * price;
        if (quantity == 0) {
            totalPriceView.setVisibility(View.GONE);
        } else {
            totalPriceView.setVisibility(View.VISIBLE);
        }
        Spanned spanned = Html.fromHtml("定金：<font color='#ff3300'>" + getString(R.string.cydl_commdty_renmingmi, DetailUtils.formatPrice(total)) + "</font>");
        totalPriceView.setText(spanned);
        Spanned spanned1 = Html.fromHtml("共 <font color='#ffb300'>" + quantity + "</font> 台");
        countView.setText(spanned1);

    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_cmmdty_close) {
            finish();
        } else if (id == R.id.btn_sure) {
            submitBooking();
        }
    }

    /**
     * 提交
     */
    private void submitBooking() {
        // Submits the quantity field, not the text. Without a current store, the city, district,
        // store and town codes stay unset.
        showLoadingView();
        BookRequestParams requestParams = new BookRequestParams();
        StoreInfo storeInfo = StoreInfoUtils.getCurrentStore();
        if (null != storeInfo) {
            requestParams.setCityCode(storeInfo.getCityCode());
            requestParams.setDistrictCode(storeInfo.getDistrictCode());
            requestParams.setStoreCode(storeInfo.getStoreCode());
            requestParams.setTownCode(storeInfo.getTownCode());
        }

        requestParams.setSearchKey(searchText);


        BookRequestParams.BookCmmdtyVo commodity = new BookRequestParams.BookCmmdtyVo();
        commodity.setCmmdtyCode(bookParams.getGoodsCode())
                .setDistributorCode(bookParams.getDistributorCode())
                .setPrototypeFlag(bookParams.getPrototypeFlag())
                .setCombinationFlag(bookParams.getCombinationFlag())
                .setQuantity(quantity);
        List<BookRequestParams.BookCmmdtyVo> cmmdtyList = new ArrayList<>();
        cmmdtyList.add(commodity);

        requestParams.setCmmdtyList(cmmdtyList);

        ((BookPresenter) presenter).submitBook(requestParams);
    }

    @Override
    public void finish() {
        super.finish();
        if (null != getParent()) {
            getParent().overridePendingTransition(0, R.anim.cydl_activity_slide_up_out);
        } else {
            overridePendingTransition(0, R.anim.cydl_activity_slide_up_out);
        }
    }

    @Override
    public boolean shouldInterceptBack() {
        // Sends back presses through finish so the same exit animation plays, and returns true
        // after doing so.
        finish();
        return true;
    }

    public BookPresenter createBookPresenter() {
        return new BookPresenter(this);
    }

    @Override
    public void showError(String message) {
        DebugLog.error(message);
        hideLoadingView();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideLoading2() {
        DebugLog.error("hideLoading2");
        hideLoadingView();
        // The context is this activity and no extra data is passed. The screen closes right after
        // the dispatch.
        BridgeHub.getInstance().getModuleBridge().dispatch(this, "1022", null);
        finish();
    }

    @SuppressLint("")
    @Override
    public void showGoodsNum(PSCGoodsNum num) {
        hideLoadingView();
        if (num != null && num.getData() != null) {
            int quantity = num.getData().getLimitQty();
            if (quantity < 5) {

                limitRemarkView.setText("" + quantity + "");
            }
            updateButtonStates(this.quantity);
            refreshPriceAndCount();
            lastQuantity = this.quantity;
        }
    }

    @SuppressLint("")
    @Override
    public void updateGoodsNum(PSCGoodsNum num) {
        hideLoadingView();
        if (num != null && num.getData() != null) {
            int quantity = num.getData().getLimitQty();
            if (quantity < 5) {

                limitRemarkView.setText("" + quantity + "");
            }
            quantityView.setText("" + lastQuantity);
            this.quantity = lastQuantity;
            updateButtonStates(lastQuantity);
        }
    }
}
