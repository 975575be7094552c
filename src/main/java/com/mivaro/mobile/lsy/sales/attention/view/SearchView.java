/*
 * A search box made of an EditText with search and clear icons, which reports taps rather than
 * running searches itself. Tapping the text field hands the EditText to
 * SearchListener.onSearchBoxClick; tapping the clear icon empties the text, calls onClear and
 * hides the icon. setKeyword fills the field and shows the clear icon, and getKeyword reads it
 * back trimmed.
 */
package com.mivaro.mobile.lsy.sales.attention.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.sales.R;

/**
 * <p> 搜索关键词
 */
public class SearchView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout searchContainer;
    private ImageView searchIcon; // 搜索图标
    private ImageView clearIcon; // 清除按钮
    private EditText searchEdit; // 关键词

    /**
     * Read at tap time by both click handlers; with no listener, taps on the field do nothing and
     * the clear icon still empties the text.
     */
    private SearchListener listener;

    public SearchView(Context context) {
        super(context);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19276, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        LayoutInflater.from(context).inflate(R.layout.lsy_sales_view_search_edittext, this);
        searchContainer = (RelativeLayout) findViewById(R.id.rl_search);
        searchIcon = (ImageView) findViewById(R.id.iv_search);
        clearIcon = (ImageView) findViewById(R.id.iv_clear);
        searchEdit = (EditText) findViewById(R.id.search_view);

        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19280, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                // Text is reset only when it holds more than whitespace, but onClear fires and the
                // icon hides on every tap.
                if (searchEdit != null && !TextUtils.isEmpty(searchEdit.getText().toString().trim())){
                    searchEdit.setText("");
                }
                if (listener != null) {
                    listener.onClear();
                }
                if (clearIcon != null) {
                    clearIcon.setVisibility(GONE);
                }
            }
        });

        // Clicks on the field go to the listener along with the EditText itself, so the owner can
        // act on the field directly.
        searchEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19281, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                if (listener != null) {
                    listener.onSearchBoxClick(searchEdit);
                }
            }
        });
    }

    public String getKeyword() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19277, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: field text "  tea  " gives "tea"; with no EditText found the result is the
        // empty string.
        return searchEdit != null ? searchEdit.getText().toString().trim() : "";
    }

    /**
     * Only the hint changes; the current text is untouched.
     */
    public void setHint(String hint) {
        if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 19278, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (searchEdit != null) {
            searchEdit.setHint(hint);
        }
    }

    /**
     * Shows the clear icon before setting the text, even when keyword is null or empty; does
     * nothing if the EditText is missing.
     */
    public void setKeyword(String keyword){
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 19279, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if(searchEdit != null){
            if(clearIcon != null){
                clearIcon.setVisibility(VISIBLE);
            }
            searchEdit.setText(keyword);
        }
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    // 搜索关键词监听
    public interface SearchListener {
        void onSearchBoxClick(EditText searchBox);

        /**
         * Called on every clear-icon tap, after the text has been reset.
         */
        void onClear();
    }

}
