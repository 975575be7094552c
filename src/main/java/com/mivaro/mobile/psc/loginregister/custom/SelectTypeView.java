/*
 * Builds a row with a title on the left, a hinted value on the right, an optional required-star
 * and an optional bottom line, all configured from XML. Construction inflates the layout into this
 * view, applies attributes when an AttributeSet is given, and then creates two empty item lists.
 */
package com.mivaro.mobile.psc.loginregister.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类型的自定义View
 */
public class SelectTypeView extends RelativeLayout {
    private Context context;
    private TextView leftView;
    private TextView rightView;
    private RelativeLayout typeLayout;
    private TextView starView;
    private View lineView;
    private List<String> leftItems;
    private List<String> rightItems;

    public SelectTypeView(Context context) {
        super(context);
        this.context = context;
        initViews();
        initLists();
    }

    public SelectTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        parseAttributes(attrs);
        initLists();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated views directly to this layout. That is
        // why the plain findViewById used for the line still finds it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_select_type, this);
        typeLayout = (RelativeLayout) view.findViewById(R.id.rl_select_type);
        leftView = (TextView) view.findViewById(R.id.tv_type_left);
        rightView = (TextView) view.findViewById(R.id.tv_type_right);
        starView = (TextView) view.findViewById(R.id.tv_star);
        lineView = findViewById(R.id.view_line);
    }

    private void parseAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectTypeView);
        // The indices refer to the SelectTypeView styleable array: 0 is the line (shown by
        // default), 1 the star (hidden by default), 2 the title, 3 the hint.
        String title = ta.getString(2);
        String hint = ta.getString(3);
        boolean isShowStarView = ta.getBoolean(1, false);
        boolean isShowLine = ta.getBoolean(0,true);

        if (isShowStarView) {
            starView.setVisibility(VISIBLE);
        }else{
            starView.setVisibility(GONE);
        }

        if (isShowLine) {
            lineView.setVisibility(VISIBLE);
        }else{
            lineView.setVisibility(GONE);
        }

        leftView.setText(title);
        // The right side receives only a hint, so its text stays empty here.
        rightView.setHint(hint);

        ta.recycle();
    }


    /**
     * Both lists start empty for each instance.
     */
    private void initLists() {
        leftItems = new ArrayList<>();
        rightItems = new ArrayList<>();

    }
}
