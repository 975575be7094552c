/*
 * A bottom option picker that lists choices in a RecyclerView under a title bar with submit and
 * cancel buttons. A Builder gathers text, colours, sizes, layout and listener, and the constructor
 * copies them and calls initView. initView inflates either the default title bar or a custom
 * layout, then connects the list to a caller adapter or a default one. The Builder constructor
 * used picks the mode: a multi-select listener shows the submit button and receives the whole
 * selection on submit, while a single-select listener is handed to the default adapter and the
 * submit button is hidden. setOptions must follow construction, because it relies on the adapter
 * and list that initView creates.
 */
package com.mivaro.mobile.lsy.sales.common.view.pickerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.view.pickerview.adapter.OptionAdapter;
import com.mivaro.mobile.lsy.sales.common.view.pickerview.adapter.OptionDefaultAdapter;
import com.mivaro.mobile.lsy.sales.common.view.pickerview.listener.CustomListener;
import com.mivaro.mobile.lsy.sales.common.view.pickerview.model.AbsOption;
import com.mivaro.mobile.lsy.sales.common.view.pickerview.view.BasePickerView;

import java.util.List;

/**
 * T bounds the option type that setOptions accepts.
 */
public class OptionsPickerListView<T extends AbsOption> extends BasePickerView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private TextView tvTitle;
    private ImageView btnCancel;
    private TextView btnSubmit;
    private RelativeLayout rv_top_bar;
    /**
     * Comes from the Builder, or is created as OptionDefaultAdapter in initView when the Builder
     * had none, so it is non-null once construction ends.
     */
    private OptionAdapter adapter;
    /*顶部标题*/
    private String Str_Submit, Str_Title;
    /*确定取消文本大小*/
    private int Size_Submit_Cancel;
    /*标题文字大小*/
    private int Size_Title;
    private boolean cancelable;
    /*顶部确定取消按钮颜色*/
    private int Color_Submit,
            Color_Title,/*顶部标题文字颜色*/
            Color_Background_Title,/*顶部标题背景颜色*/
            Color_Background_Wheel;/*滚轮背景颜色*/
    private int layoutRes;
    private CustomListener customListener;
    private OnOptionsSelectListener optionsSelectListener;
    private OnSingleOptionSelectListener singleOptionSelectListener;
    private int backgroundId; //显示时的外部背景色
    /**
     * Stored from the Builder and only reported back through isDialog().
     */
    private boolean isDialog;

    /**
     * Set on the two buttons in initView so onClick can tell them apart.
     */
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private static final int DEFAULT_MAX_HEIGHT = 720;

    public OptionsPickerListView(Builder builder) {
        super(builder.context);
        this.optionsSelectListener = builder.optionsSelectListener;
        this.singleOptionSelectListener = builder.singleOptionSelectListener;
        this.Str_Submit = builder.Str_Submit;
        this.Str_Title = builder.Str_Title;
        this.adapter = builder.adapter;
        this.Color_Submit = builder.Color_Submit;
        this.Color_Title = builder.Color_Title;
        this.Color_Background_Wheel = builder.Color_Background_Wheel;
        this.Color_Background_Title = builder.Color_Background_Title;
        this.Size_Submit_Cancel = builder.Size_Submit_Cancel;
        this.Size_Title = builder.Size_Title;
        this.customListener = builder.customListener;
        this.layoutRes = builder.layoutRes;
        this.isDialog = builder.isDialog;
        this.backgroundId = builder.backgroundId;
        this.cancelable = builder.cancelable;
        this.decorView = builder.decorView;

        // All fields are copied before initView, which reads them.
        initView(builder.context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20171, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // These inherited setup calls run before the layout is inflated into the inherited
        // contentContainer.
        setDialogOutSideCancelable(cancelable);
        initViews(backgroundId);
        init();
        initEvents();
        // The default path requires the tvTitle, rv_topbar, btnSubmit and btnCancel ids in the
        // layout; the custom path leaves these fields null.
        if (customListener == null) {
            LayoutInflater.from(context).inflate(layoutRes, contentContainer);

            //顶部标题
            tvTitle = (TextView) findViewById(R.id.tvTitle);

            rv_top_bar = (RelativeLayout) findViewById(R.id.rv_topbar);
            btnSubmit = (TextView) findViewById(R.id.btnSubmit);
            btnCancel = (ImageView) findViewById(R.id.btnCancel);
            btnSubmit.setTag(TAG_SUBMIT);
            btnCancel.setTag(TAG_CANCEL);
            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            // An empty or null submit text falls back to the built-in confirm label.
            btnSubmit.setText(TextUtils.isEmpty(Str_Submit) ? "确定" : Str_Submit);

            tvTitle.setText(TextUtils.isEmpty(Str_Title) ? "" : Str_Title);
            tvTitle.setText(Str_Title);
            // 0 means "not set", so the layout colour is kept.
            if (Color_Submit != 0) btnSubmit.setTextColor(Color_Submit);
            if (Color_Title != 0) tvTitle.setTextColor(Color_Title);
            if (Color_Background_Title != 0) rv_top_bar.setBackgroundColor(Color_Background_Title);
            btnSubmit.setTextSize(Size_Submit_Cancel);
            tvTitle.setTextSize(Size_Title);

        } else {
            // Inflating into a non-null root attaches the layout and returns the root itself, so
            // the custom listener receives contentContainer, not the custom layout's top view.
            customListener.customLayout(LayoutInflater.from(context).inflate(layoutRes, contentContainer));
        }

        //初始化滚轮布局
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // A list colour of 0 means unset and uses the inherited bgColor_default.
        recyclerView.setBackgroundColor(Color_Background_Wheel == 0 ? bgColor_default : Color_Background_Wheel);   //滚轮背景颜色;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Only the default adapter is set to multi or single mode here; an adapter from the
        // Builder gets no such setup, and the submit button's visibility is left as the layout has
        // it.
        if (adapter == null) {
            adapter = new OptionDefaultAdapter<>();
            ((OptionDefaultAdapter) adapter).setMulti(optionsSelectListener != null);
            ((OptionDefaultAdapter) adapter).setSingleOptionListener(singleOptionSelectListener);
            // The submit button only appears in multi-select mode, because only returnData uses it
            // to report a selection.
            if (optionsSelectListener != null) {
                btnSubmit.setVisibility(View.VISIBLE);
            } else {
                btnSubmit.setVisibility(View.GONE);
            }
        }
        recyclerView.setAdapter(adapter);

        //设置外部可点击
        setOutSideCancelable(cancelable);

        // Guarded because tvTitle stays null on the custom layout path.
        if (tvTitle != null) {
            tvTitle.setText(Str_Title);
        }
    }

    public void setOptions(List<T> options) {
        if (PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 20172, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            // Lists of more than six items cap the height at six 44 dp rows, e.g. 6 × 44 × 3.0
            // density + 0.5 = 792 px; shorter lists leave the height as it is, so a cap from an
            // earlier call stays.
            if (options != null && options.size() > 6) {
                int maxHeight = (int) (6 * 44  * recyclerView.getContext().getResources().getDisplayMetrics().density + 0.5f);
                recyclerView.getLayoutParams().height = maxHeight;
            }
            // Data goes to the adapter even when null; the height is changed only for a non-null
            // list.
            adapter.setData(options);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20173, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        String tag = (String) v.getTag();
        // Any tagged click dismisses the picker; submit first reports the selection, so the
        // listener runs before the dismiss.
        if (tag.equals(TAG_SUBMIT)) {
            returnData();
        }
        dismiss();
    }

    public void returnData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20174, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only multi-select mode reports here; in single-select mode this does nothing.
        if (optionsSelectListener != null && adapter != null) {
            optionsSelectListener.onOptionsSelect(adapter.getSelectOptions());
        }
    }

    @Override
    public boolean isDialog() {
        return isDialog;
    }

    /**
     * Collects the picker settings; a colour of 0 means unset, and the constructors set text sizes
     * 17 and 18, outside cancel on, and the default list layout.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private String Str_Submit, Str_Title;
        private int Size_Submit_Cancel, Size_Title;
        private boolean cancelable;
        private int layoutRes = R.layout.lsy_sales_pickerview_options_list;
        private CustomListener customListener;
        private OnOptionsSelectListener optionsSelectListener;
        private OnSingleOptionSelectListener singleOptionSelectListener;
        private OptionAdapter adapter;
        private int Color_Submit,
                Color_Title,
                Color_Background_Title,
                Color_Background_Wheel;
        private boolean isDialog;
        private int backgroundId; //显示时的外部背景色
        public ViewGroup decorView;

        /**
         * Multi-select mode: the selection is reported as a list when submit is pressed.
         */
        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.Size_Submit_Cancel = 17;
            this.Size_Title = 18;
            this.cancelable = true;
            this.optionsSelectListener = listener;
        }

        /**
         * Single-select mode: the listener goes to the default adapter, and the submit button is
         * hidden.
         */
        public Builder(Context context, OnSingleOptionSelectListener listener) {
            this.context = context;
            this.Size_Submit_Cancel = 17;
            this.Size_Title = 18;
            this.cancelable = true;
            this.singleOptionSelectListener = listener;
        }

        /**
         * A supplied adapter bypasses the mode setup and submit-button handling that initView
         * gives the default adapter.
         */
        public Builder setAdapter(OptionDefaultAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setSubmitText(String textContentSubmit) {
            this.Str_Submit = textContentSubmit;
            return this;
        }

        public Builder setTitleText(String textContentTitle) {
            this.Str_Title = textContentTitle;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public Builder setSubmitColor(int textColorSubmit) {
            this.Color_Submit = textColorSubmit;
            return this;
        }

        /**
         * 设置显示时外部背景色
         */
        public Builder setBackgroundId(int backgroundId) {
            this.backgroundId = backgroundId;
            return this;
        }

        /**
         * 设置根视图
         */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        /**
         * A non-null listener switches initView to the custom path, where the title bar is not
         * wired and the listener gets the container instead.
         */
        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /**
         * Despite the parameter name, this colours the list background; 0 keeps the default.
         */
        public Builder setBgColor(int textColorWheel) {
            this.Color_Background_Wheel = textColorWheel;
            return this;
        }

        public Builder setTitleBgColor(int Color_Background_Title) {
            this.Color_Background_Title = Color_Background_Title;
            return this;
        }

        public Builder setTitleColor(int textColorTitle) {
            this.Color_Title = textColorTitle;
            return this;
        }

        public Builder setSubCalSize(int textSizeSubmitCancel) {
            this.Size_Submit_Cancel = textSizeSubmitCancel;
            return this;
        }

        public Builder setTitleSize(int textSizeTitle) {
            this.Size_Title = textSizeTitle;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The picker inflates its layout right away, since the constructor runs initView.
         */
        public OptionsPickerListView build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20175, new Class[0], OptionsPickerListView.class);
            if (result.isSupported) {
                return (OptionsPickerListView) result.result;
            }
            return new OptionsPickerListView(this);
        }
    }

    public interface OnSingleOptionSelectListener<T> {
        /**
         * Called with the single chosen option in single-select mode.
         */
        void onOptionSelect(T option);
    }

    public interface OnOptionsSelectListener<T> {
        /**
         * Called with the whole selection when submit is pressed in multi-select mode.
         */
        void onOptionsSelect(List<T> optionsList);
    }
}
