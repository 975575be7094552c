/*
 * Controls a search-style title bar whose views it finds by id in the activity's current content.
 * It looks up the back, classify, menu, cart and search views, and starts them with white icons on
 * a translucent background. The setters then wire click listeners, toggle visibility, switch the
 * search field between editable and static text, enable or disable the search controls, and swap
 * between white and dark icon sets. The activity must already show a layout containing these ids
 * before construction.
 */
package com.mivaro.mobile.psc.cshop.widget.title;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.cshop.R;

public class TitleBarView {

    private Activity activity;
    private View rootView;

    /** A shop that can't take goods into the cart shows no cart entry. */
    public TitleBarView(Activity activity, boolean showCart) {
        // Chaining to the one-argument constructor runs initViews first. The line after it then
        // overrides the VISIBLE that initViews always sets on the cart.
        this(activity);
        cartLayout.setVisibility(showCart ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("InflateParams")
    public TitleBarView(Activity activity) {
        this.activity = activity;
        rootView = LayoutInflater.from(this.activity).inflate(R.layout.cshop_view_search_title, null);
        initViews();
    }

    /**
     * These search views are public so callers can read and change the search field directly.
     */
    public EditText searchEdit;
    public TextView searchText;
    public RelativeLayout searchLayout;
    private ImageView backButton;
    private LinearLayout classifyView;
    private ImageView classifyButton;
    private LinearLayout menuView;
    private ImageView menuButton;
    private LinearLayout cartLayout;
    private ImageView cartIcon;
    private LinearLayout searchBackground;

    /**
     * activity.findViewById returns null for an id missing from the current content. The
     * setImageResource calls below would then throw NullPointerException, so the layout must
     * already be set.
     */
    private void initViews() {
        backButton = (ImageView) activity.findViewById(R.id.img_btn_search_back);
        classifyView = (LinearLayout) activity.findViewById(R.id.view_classify);
        searchEdit = (EditText) activity.findViewById(R.id.search_edit);
        searchText = (TextView) activity.findViewById(R.id.search_src_text);
        searchLayout = (RelativeLayout) activity.findViewById(R.id.view_search_layout);
        menuView = (LinearLayout) activity.findViewById(R.id.btn_menu_view);
        searchBackground = (LinearLayout) activity.findViewById(R.id.background_search_title);
        classifyButton = (ImageView) activity.findViewById(R.id.btn_classify);
        menuButton = (ImageView) activity.findViewById(R.id.btn_menu);
        cartLayout = (LinearLayout) activity.findViewById(R.id.layout_cart);
        cartLayout.setVisibility(View.VISIBLE);
        cartIcon = (ImageView) activity.findViewById(R.id.iv_cart);

        // This starting look matches setStyle with isWhiteStyle true, except that the background
        // is a translucent drawable, not a plain colour.
        menuButton.setImageResource(R.drawable.cshop_ic_menu_white);
        classifyButton.setImageResource(R.drawable.cshop_ic_classify_white);
        backButton.setImageResource(R.drawable.cshop_ic_back_white);
        cartIcon.setImageResource(R.drawable.cshop_ic_top_cart);
        searchLayout.setBackgroundResource(R.drawable.cshop_bg_search_edittext);
        searchBackground.setBackgroundResource(R.drawable.cshop_translucent_background2);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        menuView.setOnClickListener(listener);
    }

    public void setClassifyClickListener(View.OnClickListener listener) {
        classifyView.setOnClickListener(listener);
    }

    public void setSearchClickListener(View.OnClickListener listener) {
        searchLayout.setOnClickListener(listener);
    }

    /**
     * Only the cart setter checks for null. The other setters assume their views were found.
     */
    public void setCartClickListener(View.OnClickListener listener) {
        if (cartLayout != null) {
            cartLayout.setOnClickListener(listener);
        }
    }

    public void setSearchVisible(boolean visible) {
        searchLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the whole bar. */
    public void setTitleVisible(boolean visible) {
        // GONE also releases the layout space of the background_search_title container, and with
        // it whatever that container holds.
        searchBackground.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSearchEditMode(boolean isEditMode) {
        // Exactly one of the editable field and the static text is visible after each call.
        if (isEditMode) {
            searchEdit.setVisibility(View.VISIBLE);
            searchText.setVisibility(View.GONE);
        } else {
            searchEdit.setVisibility(View.GONE);
            searchText.setVisibility(View.VISIBLE);
        }
    }

    public void setSearchEnabled(boolean enabled) {
        // The back button and the cart are left untouched, so they stay clickable while search is
        // disabled.
        searchLayout.setEnabled(enabled);
        classifyView.setEnabled(enabled);
        menuView.setEnabled(enabled);
    }

    /**
     * background is a colour int such as Color.WHITE, and it replaces the drawable set in
     * initViews. For example, setStyle(Color.WHITE, false) gives dark icons and the second
     * search-box background on a white bar.
     */
    public void setStyle(int background, boolean isWhiteStyle) {
        searchBackground.setBackgroundColor(background);
        if (isWhiteStyle) {
            menuButton.setImageResource(R.drawable.cshop_ic_menu_white);
            classifyButton.setImageResource(R.drawable.cshop_ic_classify_white);
            backButton.setImageResource(R.drawable.cshop_ic_back_white);
            searchLayout.setBackgroundResource(R.drawable.cshop_bg_search_edittext);
            cartIcon.setImageResource(R.drawable.cshop_ic_top_cart);
        } else {
            menuButton.setImageResource(R.drawable.cshop_ic_menu_black);
            classifyButton.setImageResource(R.drawable.cshop_ic_classify);
            backButton.setImageResource(R.drawable.cshop_ic_back_black);
            cartIcon.setImageResource(R.drawable.cshop_ic_top_cart_black);
            searchLayout.setBackgroundResource(R.drawable.cshop_bg_search_edittext_second);
        }
    }
}
