/*
 * Builds a row from a title, an optional required-star, an input field with a DelImgView clear
 * button, and an optional bottom line. initViews inflates the layout and looks up the children,
 * and parseAttributes then applies the XML attributes to them, so initViews must run first.
 * Callers read the trimmed input through getText and can observe edits through addTextWatcher.
 */
package com.mivaro.mobile.psc.loginregister.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

/**
 * 可以设置一侧设置标题，一侧填写内容，支持数字键盘输入的自定义View
 */
public class EditTextItemView extends LinearLayout {

    private Context context;
    private LinearLayout contentLayout;
    private TextView titleView;
    private View lineView;
    private TextView starView;
    private EditText contentEdit;


    /**
     * Instances created in code skip attribute parsing, so the title, hint, star and line keep the
     * layout's own defaults and no length filter is set.
     */
    public EditTextItemView(Context context) {
        super(context);
        this.context = context;
        //代码创建
        initViews();
    }

    public EditTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //初始化布局
        initViews();
        //获取参数
        parseAttributes(attrs);
        //设置监听器
        setListeners();
    }

    private void initViews() {
        // The layout is inflated with no parent and then added, so layout_ attributes on the
        // inflated root are not applied.
        View v = View.inflate(context, R.layout.custom_edittext_view, null);
        contentLayout = (LinearLayout) v.findViewById(R.id.ll);
        titleView = (TextView) v.findViewById(R.id.tv_title);
        lineView = v.findViewById(R.id.view_line);
        starView = (TextView) v.findViewById(R.id.tv_star);
        contentEdit = (EditText) v.findViewById(R.id.et_content);
        DelImgView imgView = (DelImgView) v.findViewById(R.id.img_delete_password);
        imgView.bindEditText(contentEdit);
        addView(v);
    }

    private void parseAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditTextItemView);
        // The indices are positions within the EditTextItemView styleable array, not attribute
        // names.
        String title = ta.getString(0);
        String hint = ta.getString(1);
        boolean isShowLine = ta.getBoolean(2, true); //默认显示底部的线
        boolean isShowStarView = ta.getBoolean(3, false);
        boolean isOnlyNumber = ta.getBoolean(4, false);//默认不仅仅输入数字

        // Without a maxLength attribute, the filter below caps input at 100000 characters.
        int maxLength = ta.getInteger(5,100000);//默认最大长度

        titleView.setText(title);
        contentEdit.setHint(hint);
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // Digits-only mode replaces the earlier filter array, so the limit becomes 11 characters
        // whatever maxLength says. DigitsKeyListener(false, true) accepts digits and a decimal
        // point but no sign.
        if (isOnlyNumber) {
            contentEdit.setKeyListener(new DigitsKeyListener(false,true));
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(11);
            contentEdit.setFilters(filters);
        }

        if (isShowLine) {
            lineView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the line's space in the row, while the star below uses GONE and
            // collapses.
            lineView.setVisibility(INVISIBLE);
        }

        if (isShowStarView) {
            starView.setVisibility(VISIBLE);
        } else {
            starView.setVisibility(GONE);
        }

        // recycle returns the TypedArray for reuse, so it must come after all reads.
        ta.recycle();
    }

    private void setListeners() {

    }

    public void addTextWatcher(TextWatcher watcher) {
        contentEdit.addTextChangedListener(watcher);
    }

    /**
     * Trims leading and trailing whitespace: "  abc " returns "abc", and a field of only spaces
     * yields "".
     */
    public String getText() {
        return contentEdit.getText().toString().trim();
    }
}
