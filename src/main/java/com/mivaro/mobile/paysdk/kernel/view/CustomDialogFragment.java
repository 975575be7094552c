/*
 * Shows one modal dialog built from a Bundle of keyed arguments. The static put helpers write the
 * title, text, H5 URL, image, button texts, colors, gravity and background under fixed keys.
 * showDialog removes any fragment tagged custom_dialog, creates a fresh one, attaches the bundle
 * and commits it allowing state loss. onCreateView reads each key against a sentinel default and
 * shows or hides each section to match. Click listeners, a custom content view and the WebView sit
 * in static fields shared by all instances; the next onCreateView consumes the listeners and
 * custom view, so they must be set before showDialog.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceHelper;
import com.mivaro.mobile.paysdk.kernel.view.loading.config.IndicatorConfig;
import com.mivaro.mobile.paysdk.kernel.view.loading.view.LoadingIndicatorView;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.util.ArrayList;

/**
 * Only the arguments Bundle and the two view fields are per-instance; everything static is shared
 * with whichever dialog was created last.
 */
public class CustomDialogFragment extends DialogFragment {
    /**
     * 促销列表样式的listType取值
     */
    public static String LIST_TYPE_PROMOTION = "DIALOG_LIST_PROMOTION";
    /**
     * Kept statically until the next onCreateView puts it in the content layout and resets it, so
     * it outlives any single fragment.
     */
    private static View customView = null;
    private ProgressBar progressBar;
    private LinearLayout h5ContentLayout;
    /**
     * Reassigned by initViews for every inflated dialog, so it points at the WebView of the most
     * recently created view; release and onDestroyView both set it back to null.
     */
    private static WebView webView;
    /**
     * Both listeners are read and then reset to null by the next onCreateView, so each applies to
     * exactly one dialog.
     */
    private static View.OnClickListener leftClickListener;
    private static View.OnClickListener rightClickListener;
    /**
     * Set by showDialog to the fragment it created; getInstance, isPaying, the paying-view methods
     * and release act on this field rather than on this.
     */
    private static CustomDialogFragment instance;

    /**
     * Hides, clears and detaches the shared WebView before destroying it, then dismisses allowing
     * state loss so the call works after the host saved its state. Any exception is logged and
     * swallowed, and the instance field keeps its value.
     */
    public static void release() {
        if (instance != null) {
            try {
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                    webView.clearHistory();
                    ((ViewGroup) (webView.getParent())).removeView(webView);
                    webView.destroy();
                    webView = null;
                }

                instance.dismissAllowingStateLoss();

            } catch (Exception e) {
                LogUtil2.logException(e);
            }
        }
    }

    /**
     * 设置对话框文本内容
     *
     * @param bundle 数据来源
     * @param resId  文本内容
     */
    public static void putContentRes(final Bundle bundle, int resId) {
        // The string is resolved now, so the bundle stores text, not the id; it shares the content
        // key with putContent, and the last call wins.
        bundle.putString("content", ResourceHelper.getString3(resId));
    }

    /**
     * 设置对话框文本内容
     *
     * @param bundle  数据来源
     * @param content 文本内容
     */
    public static void putContent(final Bundle bundle, String content) {
        bundle.putString("content", content);
    }

    /**
     * onCreateView loads a non-empty URL stored here into the WebView and shows the H5 layout.
     */
    public static void putH5Content(final Bundle bundle, String url) {
        bundle.putString("h5Content", url);
    }

    /**
     * 设置对话框图片内容
     *
     * @param bundle 数据来源
     * @param resId  图片资源
     */
    public static void putImgContent(final Bundle bundle, int resId) {
        // 0 means no image, because onCreateView hides the image view when the stored id is 0.
        bundle.putInt("imgContent", resId);
    }

    /**
     * 设置对话框带有样式的文本内容
     *
     * @param bundle  数据来源
     * @param content 文本内容
     */
    public static void putContent(final Bundle bundle, Spanned content) {
        // Stored through toString, so only the characters reach the TextView, under the same key
        // as the plain-text putContent.
        bundle.putString("content", content.toString());
    }


    /**
     * 设置对话框文本带有警告特效
     *
     * @param bundle    数据来源
     * @param isWarn boolean 是否警告
     */
    public static void putWarning(final Bundle bundle, boolean isWarn) {
        // Has effect only when a title is shown; the warning drawable is then placed above the
        // title text.
        bundle.putBoolean("isWarning", isWarn);
    }

    /**
     * setLeftClickListener
     *
     * @param listener 设置左侧按钮事件
     */
    public static void setLeftClickListener(View.OnClickListener listener) {
        // Held statically, not in the bundle, so it must be set before showDialog. Without a
        // listener, onCreateView hides the left button even when text was given.
        leftClickListener = listener;
    }

    /**
     * putLeftBtnTextRes
     *
     * @param bundle 数据来源
     * @param resId  资源
     */
    public static void putLeftBtnTextRes(final Bundle bundle, int resId) {
        // Resolved to a string now; empty text hides the left button and gives the right one the
        // single-button background.
        bundle.putString("leftBtnTxt", ResourceHelper.getString3(resId));
    }

    /**
     * putLeftBtnColor
     *
     * @param bundle 数据来源
     * @param resId  资源
     */
    public static void putLeftBtnColor(final Bundle bundle, int resId) {
        // The resource is resolved to a color int now; onCreateView treats -1 as unset and keeps
        // the layout's color.
        bundle.putInt("leftBtnColor", ResourceHelper.getColor2(resId));
    }

    /**
     * 设置标题文本颜色
     *
     * @param bundle 数据来源
     * @param resId  资源
     */
    public static void putTitleColor(final Bundle bundle, int resId) {
        // Applied only when a non-empty title is shown; -1 means keep the layout's color.
        bundle.putInt("titleColor", ResourceHelper.getColor2(resId));
    }

    /**
     * 设置标题文本是否加粗
     *
     * @param bundle 数据来源
     * @param isBold 是否加粗
     */
    public static void putTitleBold(final Bundle bundle, boolean isBold) {
        // Switches the title to the default bold typeface, and only when a title is shown.
        bundle.putBoolean("isTitleBold", isBold);
    }

    /**
     * 设置内容文本对齐方式
     *
     * @param bundle  数据来源
     * @param gravity 对齐方式
     */
    public static void putContentGravity(final Bundle bundle, int gravity) {
        // Gravity.CENTER is the default, and passing it leaves the TextView's own gravity
        // untouched, because onCreateView applies only other values.
        bundle.putInt("contentGravity", gravity);
    }

    /**
     * putLeftBtnText
     *
     * @param bundle 数据来源
     * @param text   内容
     */
    public static void putLeftBtnText(final Bundle bundle, String text) {
        // A null or empty text hides the left button in onCreateView.
        bundle.putString("leftBtnTxt", text);
    }

    /**
     * setRightClickListener
     *
     * @param listener 设置右侧按钮事件
     */
    public static void setRightClickListener(View.OnClickListener listener) {
        // Unlike the left button, the right one stays visible without a listener and then simply
        // dismisses the dialog.
        rightClickListener = listener;
    }

    /**
     * putRightBtnTextRes
     *
     * @param bundle 数据来源
     * @param resId  资源
     */
    public static void putRightBtnTextRes(final Bundle bundle, int resId) {
        // Resolved now; empty text hides the right button and gives the left one the single-button
        // background.
        bundle.putString("rightBtnTxt", ResourceHelper.getString3(resId));
    }

    /**
     * putRightBtnText
     *
     * @param bundle 数据来源
     * @param text   内容
     */
    public static void putRightBtnText(final Bundle bundle, String text) {
        // Same key as putRightBtnTextRes, so the later call wins.
        bundle.putString("rightBtnTxt", text);
    }

    /**
     * putBackgroundRes
     *
     * @param bundle 数据来源
     * @param resId  资源
     */
    public static void putBackgroundRes(final Bundle bundle, int resId) {
        // Stored as a resource id and loaded in onCreateView, after the list branch, so it
        // overrides the gray list background when both apply.
        bundle.putInt("backgroundResouse", resId);
    }

    /**
     * title文字资源设置
     *
     * @param bundle 数据来源
     * @param resId  资源
     */
    public static void putTitleRes(final Bundle bundle, int resId) {
        // Resolved now into the same title key that putTitle writes.
        bundle.putString("title", ResourceHelper.getString3(resId));
    }

    /**
     * 设置中间内容布局位置加载的自定义视图
     *
     * @param view 自定义视图
     */
    public static void setCustomView(View view) {
        // onCreateView replaces every child of the content layout except the first with this view.
        customView = view;
    }

    /**
     * 设置标题文本
     *
     * @param bundle 数据来源
     * @param title  标题
     */
    public static void putTitle(final Bundle bundle, String title) {
        // An empty or null title hides both the title and the divider line.
        bundle.putString("title", title);
    }

    /**
     * 移除已存在的对话框后显示新的对话框
     *
     * @param manager FragmentManager
     * @param bundle  对话框参数
     * @return 当前对话框实例
     */
    public static CustomDialogFragment showDialog(FragmentManager manager, Bundle bundle) {
        try {
            // Flushing pending transactions first lets findFragmentByTag see a dialog whose
            // earlier show is not yet committed, so it is removed too. If an exception occurs, the
            // returned value is whatever the instance field holds at that point: the earlier
            // dialog or a new one that was never shown.
            manager.executePendingTransactions();

            CustomDialogFragment dialogFragment = (CustomDialogFragment) manager.findFragmentByTag("custom_dialog");
            FragmentTransaction fragmentTransaction = null;
            if (dialogFragment != null) {
                fragmentTransaction = manager.beginTransaction();
            }
            if (fragmentTransaction != null) {
                fragmentTransaction.remove(dialogFragment).commitAllowingStateLoss();
            }
            instance = createInstance();

            // Defaults to false, so back presses and outside taps leave the dialog open unless the
            // bundle sets isCancelable to true.
            boolean isCancelable = bundle.getBoolean("isCancelable", false);
            instance.setCancelable(isCancelable);
            instance.setArguments(bundle);
            instance.show(manager, "custom_dialog");
        } catch (IllegalStateException e) {
            // IllegalStateException is only logged with a fixed message; other exceptions go to
            // logException.
            LogUtil2.error("Double remove of error dialog fragment: ");
        } catch (Exception e) {
            LogUtil2.logException(e);
        }
        return instance;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public static CustomDialogFragment getInstance() {
        return instance;
    }

    /**
     * The busy state is read as a disabled right button, which showPayingView sets and
     * hidePayingView clears. Returns false when there is no instance, it is hidden, or it has no
     * view or right button.
     */
    public boolean isPaying() {
        if (instance != null && !instance.isHidden()
                && instance.getView() != null && instance.getView().findViewById(R.id.dd_right) != null) {
            View btn = instance.getView().findViewById(R.id.dd_right);
            return !btn.isEnabled();
        }
        return false;
    }

    /**
     * Undoes showPayingView: the left button becomes visible again even if onCreateView had hidden
     * it, the paying row goes away, and the right button is enabled and turns blue.
     */
    public void hidePayingView() {
        ViewGroup view = (ViewGroup) instance.getView();
        Button btnLeft = (Button) view.findViewById(
                R.id.dd_left);

        btnLeft.setVisibility(View.VISIBLE);

        LinearLayout layout = (LinearLayout) view.findViewById(
                R.id.ll_paying);
        layout.setVisibility(View.GONE);
        Button btnRight = (Button) view.findViewById(
                R.id.dd_right);
        btnRight.setEnabled(true);
        btnRight.setTextColor(ResourceHelper.getColor2(R.color.paysdk_color_blue));
    }

    /**
     * Configures the loading indicator, hides the left button, shows the paying row and disables
     * the right button, which isPaying reads back as the busy state.
     */
    public void showPayingView() {
        ViewGroup view = (ViewGroup) instance.getView();

        LoadingIndicatorView loadingIndicatorView = (LoadingIndicatorView)
                view.findViewById(R.id.sheet_transpay_init_pb);

        IndicatorConfig config = new IndicatorConfig();

        // 8.5 dp converted to pixels; on a screen with density 2.0 this gives 17 px.
        config.setSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8.5f,
                this.getResources().getDisplayMetrics()));

        config.setDuration(1500);

        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Each animator has three keyframes, so the 1500 ms run splits into two 750 ms halves: the
        // first stays at 255, the second rises 0 to 255 in the first half, and the third stays 0
        // and rises in the second half.
        ValueAnimator valueAnimator1 = ValueAnimator.ofInt(255, 255, 255);
        animators.add(valueAnimator1);
        ValueAnimator valueAnimator2 = ValueAnimator.ofInt(0, 255, 255);
        animators.add(valueAnimator2);
        ValueAnimator valueAnimator3 = ValueAnimator.ofInt(0, 0, 255);
        animators.add(valueAnimator3);

        config.setAnimators(animators);
        int blackColor = ResourceHelper.getColor2(R.color.paysdk_color_little_black);
        config.setColor(blackColor);
        loadingIndicatorView.setIndicatorConfig(config);


        Button btnLeft = (Button) view.findViewById(
                R.id.dd_left);

        btnLeft.setVisibility(View.GONE);

        LinearLayout layout = (LinearLayout) view.findViewById(
                R.id.ll_paying);

        layout.setVisibility(View.VISIBLE);

        Button btnRight = (Button) view.findViewById(
                R.id.dd_right);
        // Disabling blocks repeat taps and is the flag isPaying checks.
        btnRight.setEnabled(false);
        int hintColor = ResourceHelper.getColor2(R.color.paysdk_color_hint);
        btnRight.setTextColor(hintColor);
    }

    private static CustomDialogFragment createInstance() {
        CustomDialogFragment instance = new CustomDialogFragment();
        // STYLE_NO_FRAME drops the platform dialog frame and title, so the look comes from the
        // paysdk_dialog theme and the inflated layout.
        instance.setStyle(DialogFragment.STYLE_NO_FRAME,
                R.style.paysdk_dialog);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_kernel_dialog_coustom, container, false);

        // initViews must run before the arguments are applied, because the H5 branch uses the
        // webView and h5ContentLayout it binds.
        initViews(view);

        //显示文字
        String title = null;
        String content = null;
        String h5Content = null;
        int imgContent = 0;
        ArrayList<String> listContent = null;
        String listType = null;
        String leftBtnText = null;
        String rightBtnText = null;
        // CENTER is both the default and the value that later means leave the TextView's gravity
        // as it is.
        int gravity = Gravity.CENTER;//默认居中
        int listHight = -1;//-1表示不设置列表高度

        boolean isWarningIcon = false;
        boolean isTitleBold = false;
        // -1 marks the three color and background values as unset.
        int leftBtnColor = -1;
        int titleColor = -1;
        int backgroundRes = -1;
        Bundle arg = getArguments();
        // Each key is read only if present, so missing keys keep their defaults; null arguments
        // leave every default.
        if (arg != null) {
            if (arg.containsKey("title")) {
                title = arg.getString("title");
            }
            if (arg.containsKey("content")) {
                content = arg.getString("content");
            }
            if (arg.containsKey("h5Content")) {
                h5Content = arg.getString("h5Content");
            }
            if (arg.containsKey("imgContent")) {
                imgContent = arg.getInt("imgContent");
            }
            if (arg.containsKey("listContent")) {
                listContent = arg.getStringArrayList("listContent");
            }
            if (arg.containsKey("listType")) {
                listType = arg.getString("listType");
            }
            if (arg.containsKey("leftBtnTxt")) {
                leftBtnText = arg.getString("leftBtnTxt");
            }
            if (arg.containsKey("rightBtnTxt")) {
                rightBtnText = arg.getString("rightBtnTxt");
            }
            if (arg.containsKey("listViewHight")) {
                listHight = arg.getInt("listViewHight");
            }
            if (arg.containsKey("isWarning")) {
                isWarningIcon = arg.getBoolean("isWarning",false);
            }
            if (arg.containsKey("isTitleBold")) {
                isTitleBold = arg.getBoolean("isTitleBold",false);
            }
            if (arg.containsKey("leftBtnColor")) {
                leftBtnColor = arg.getInt("leftBtnColor");
            }
            if (arg.containsKey("titleColor")) {
                titleColor = arg.getInt("titleColor");
            }
            if (arg.containsKey("backgroundResouse")) {
                backgroundRes = arg.getInt("backgroundResouse");
            }
            if (arg.containsKey("contentGravity")) {
                gravity = arg.getInt("contentGravity");
            }
        }
        //判断ListView显示
        if (listContent != null) {
            view.findViewById(R.id.custon_dialog_content_layout).setBackgroundDrawable(
                    getActivity().getResources().getDrawable(R.drawable.paysdk_bg_buttongray_normal));
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_content_layout);

            layout.setVisibility(View.VISIBLE);
            TextView titleView = (TextView) view.findViewById(R.id.dialog_title);
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);

            //注册显示到ListView的内容适配器
            ArrayAdapter<String> adapter = null;
            // Any listType other than the promotion constant, null included, uses the standard
            // item layout; calling equals on the constant avoids a null dereference.
            if (!LIST_TYPE_PROMOTION.equals(listType)) {
                adapter = new ArrayAdapter<String>(layout.getContext(), R.layout.pay_kernel_dialog_coustom_item,
                        R.id.dialog_content_list_item, listContent);
            } else {
                adapter = new ArrayAdapter<String>(layout.getContext(), R.layout.pay_kernel_dialog_coustom_promotion_item,
                        R.id.dialog_content_list_item, listContent);
            }
            ListView listView = new ListView(layout.getContext());
            listView.setSelector(R.color.paysdk_transparent);
            // The stored height is used as pixels; -1 leaves the ListView's height to the layout
            // defaults.
            if (listHight != -1) {
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHight);
                listView.setLayoutParams(params);
            }

            listView.setAdapter(adapter);
            //去掉分割线
            listView.setDividerHeight(0);
            layout.addView(listView);
        }

        //设置标题
        if (!TextUtils.isEmpty(title)) {
            TextView textView = (TextView) view.findViewById(R.id.dialog_title);
            if (titleColor != -1) {
                textView.setTextColor(titleColor);
            }
            if (isTitleBold) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (isWarningIcon) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null,
                        this.getResources().getDrawable(R.drawable.pay_kernel_warning_icon),null,null);
            }

            textView.setText(title);
        } else {
            view.findViewById(R.id.dialog_title).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_line).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            TextView textView = (TextView) view.findViewById(R.id.dialog_content);
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
            // Only non-CENTER values are applied; for example Gravity.LEFT left-aligns the text,
            // while CENTER keeps the layout's setting.
            if (gravity != Gravity.CENTER) {
                textView.setGravity(gravity);
            }

        } else {
            view.findViewById(R.id.dialog_content).setVisibility(View.GONE);
        }

        // The URL and the WebView bound in initViews are passed to SNInstrumentation.loadUrl; with
        // no URL the whole H5 layout is hidden.
        if (!TextUtils.isEmpty(h5Content)) {
            h5ContentLayout.setVisibility(View.VISIBLE);
            SNInstrumentation.loadUrl(webView, h5Content);
        } else {
            h5ContentLayout.setVisibility(View.GONE);
        }

        // An id of 0 means no image, so the image view is hidden.
        if (imgContent != 0) {
            view.findViewById(R.id.sdk2_img_content).setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) view.findViewById(R.id.sdk2_img_content);
            imageView.setImageResource(imgContent);
        } else {
            view.findViewById(R.id.sdk2_img_content).setVisibility(View.GONE);
        }
        //添加额外加载视图
        if (customView != null) {
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_content_layout);
            layout.setVisibility(View.VISIBLE);
            // Keeps child 0 and removes the rest from the highest index down, so each remaining
            // index stays valid; this also drops the ListView added in list mode.
            for (int i = layout.getChildCount() - 1; i >= 1; i--) {
                layout.removeView(layout.getChildAt(i));
            }
            // addView throws if the view still has a parent, for example when the same view is set
            // again while attached to an earlier dialog; the exception is logged and the view is
            // not shown.
            try {
                layout.addView(customView);
            } catch (Exception e) {
                LogUtil2.debug("--------addView崩溃--------");
            }
            // The custom view applies to one created view only, so the next dialog does not
            // reuse it.
            customView = null;
        }

        //设置按钮显示文字,点击事件
        Button leftBtn = (Button) view.findViewById(R.id.dd_left);
        Button rightBtn = (Button) view.findViewById(R.id.dd_right);
        if (leftBtnColor != -1) {
            leftBtn.setTextColor(leftBtnColor);
        }
        if (backgroundRes != -1) {
            // Loaded here, after the list branch, so this background wins over the list's gray
            // one.
            view.findViewById(R.id.custon_dialog_content_layout).setBackgroundDrawable(
                    getActivity().getResources().getDrawable(backgroundRes));
        }


        // Empty left text hides the left button and gives the right one the single-button
        // background; the right button follows the mirrored rule below, and empty texts on both
        // sides hide both buttons.
        if (!TextUtils.isEmpty(leftBtnText)) {
            leftBtn.setText(leftBtnText);
        } else {
            leftBtn.setVisibility(View.GONE);
            rightBtn.setBackgroundResource(R.drawable.paysdk_dialog_btn);
        }
        // With no left listener the button is hidden regardless of its text, so the fallback
        // dismiss handler never runs while it stays hidden.
        if (leftClickListener != null) {
            leftBtn.setOnClickListener(leftClickListener);
        } else {
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            leftBtn.setVisibility(View.GONE);
        }
        // Reset so the next dialog does not inherit this listener.
        leftClickListener = null;

        if (!TextUtils.isEmpty(rightBtnText)) {
            rightBtn.setText(rightBtnText);
        } else {
            rightBtn.setVisibility(View.GONE);
            leftBtn.setBackgroundResource(R.drawable.paysdk_dialog_btn);
        }
        // Without a listener, the right button stays visible and only dismisses the dialog.
        if (rightClickListener != null) {
            rightBtn.setOnClickListener(rightClickListener);
        } else {
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        rightClickListener = null;
        return view;
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        // Destroys the static WebView only if it is the one inside this fragment's view, so an
        // older dialog torn down after a newer one was inflated leaves the newer WebView alone.
        if (webView != null && root != null && root.findViewById(R.id.sdk_wv_pop_sdk) == webView) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /**
     * 初始化View
     *
     * @param view 对话框根视图
     */
    void initViews(View view) {
        h5ContentLayout = (LinearLayout) view.findViewById(R.id.sdk2_h5_content_lay);
        // Overwrites the shared static field, so later calls such as release act on this dialog's
        // WebView.
        webView = (WebView) view.findViewById(R.id.sdk_wv_pop_sdk);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);
        if (Build.VERSION.SDK_INT >= 11) {
            // Removes the bridge object that older platform WebViews register under this name.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        progressBar = (ProgressBar) view.findViewById(R.id.sdk_pb_pop_loading);
        // Stops the WebView from offering to save passwords typed into form fields.
        webView.getSettings().setSavePassword(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress below 100 shows the bar and sets its value, for example 40; reaching
                // 100 hides it again.
                if (newProgress != 100) {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtil2.debug("---onReceivedTitle---", title);
            }
        });
        // Each callback calls super and then only logs; no URL loading is intercepted here.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil2.debug("WebViewClient", "onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil2.debug("WebViewClient", "onPageFinished");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil2.debug("WebViewClient", "onReceivedError");
            }
        });
    }
}
