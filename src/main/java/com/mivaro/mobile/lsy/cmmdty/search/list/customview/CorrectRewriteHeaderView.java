/*
 * Starts hidden, and setData chooses one of three states for each first page: a correction tip, a
 * rewrite tip with a cancel button, or hidden. The corrected word is stored so getCorrectWord can
 * give it to the next requests. Clicking cancel hides the header before calling onCancel.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;

/**
 * 搜索结果顶部的纠错/扩查提示: 服务端把搜索词纠正 (correctedWord) 或扩展 (reWritedWord) 后, 告诉用户
 * 结果是按哪个词查的; 扩查时可以点"取消"按原词重新搜索.
 */
public class CorrectRewriteHeaderView extends LinearLayout {

    /**
     * For a correction, setData calls onReplace and then onCorrectSearch(false). For a rewrite, it
     * calls only onRewrite. The cancel button calls onCancel.
     */
    public interface OnRewriteListener {
        /**
         * @param correct 结果是否按用户输入的词查询 (false 时是按纠正后的词)
         */
        void onCorrectSearch(boolean correct);

        /** 用户取消扩查, 按原词重新搜索 */
        void onCancel();

        /** 结果来自扩查 */
        void onRewrite();

        /** 结果来自纠错 */
        void onReplace();
    }

    private final TextView tipView;
    private final TextView cancelView;
    /**
     * May be null; every call through it is checked first.
     */
    private OnRewriteListener listener;
    /**
     * Overwritten on every setData, so it becomes null after a page with no correction.
     */
    private String correctWord;

    public CorrectRewriteHeaderView(Context context) {
        this(context, null);
    }

    public CorrectRewriteHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Inflated with attachToRoot true, so the two TextViews below are found inside this view.
        LayoutInflater.from(context).inflate(R.layout.lsy_search_view_correct_rewrite, this, true);
        tipView = (TextView) findViewById(R.id.tv_correct_tip);
        cancelView = (TextView) findViewById(R.id.tv_correct_cancel);
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Stays hidden until setData finds a correction or a rewrite.
        setVisibility(GONE);
    }

    public void setOnRewriteListener(OnRewriteListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the first page's correction: a corrected word is shown and kept for the next requests;
     * else a rewritten word is shown with a cancel; else the header hides.
     */
    public void setData(PSCGoodsModel.DataBean.DataListBean dataList) {
        // A null page makes both words null, which leads to the hide branch.
        String corrected = dataList == null ? null : dataList.getCorrectedWord();
        String rewritten = dataList == null ? null : dataList.getReWritedWord();
        // An empty corrected word is treated the same as no corrected word.
        correctWord = TextUtils.isEmpty(corrected) ? null : corrected;
        // A correction wins over a rewrite. For example, with corrected "phone" and rewritten
        // "mobile", only the correction tip shows.
        if (correctWord != null) {
            tipView.setText(getContext().getString(R.string.lsy_search_correct_tip, correctWord));
            // Only a rewrite can be cancelled, so the button is hidden here.
            cancelView.setVisibility(GONE);
            setVisibility(VISIBLE);
            if (listener != null) {
                listener.onReplace();
                listener.onCorrectSearch(false);
            }
        } else if (!TextUtils.isEmpty(rewritten)) {
            tipView.setText(getContext().getString(R.string.lsy_search_rewrite_tip, rewritten));
            cancelView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            if (listener != null) {
                listener.onRewrite();
            }
        } else {
            hide();
        }
    }

    /**
     * The corrected word of the last page's answer, or null.
     */
    public String getCorrectWord() {
        return correctWord;
    }

    public void hide() {
        setVisibility(GONE);
    }
}
