/*
 * Builds a screen header in code: a FrameLayout holding a background image, a vertical column with
 * the top bar, and a one-pixel underline at the bottom. The top bar runs left to right: back
 * button, left actions, left title, a middle slot, follow button and right actions. The type,
 * fixed at construction, puts the search box or the title in the middle slot; type 3 also puts the
 * box on a line under the bar. For type 3 only, changeSmall and changeBig later move the box
 * between those two places. The setters change these views in place, and getHeaderView hands the
 * root to the page.
 */
package com.mivaro.mobile.components.view.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mivaro.mobile.components.R;

/**
 * The header of the base screens: back button, left actions, a title (type 1) or a search box
 * (type 2, and type 3 with the box on a second line under the buttons), the actions on the right,
 * a follow button and an underline. Under a transparent status bar the header starts below it.
 */
public class HeaderBuilder {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_SEARCH = 2;
    public static final int TYPE_SEARCH_SINK = 3;

    private final Context mContext;
    private final int mType;
    private final FrameLayout mHeaderView;
    private final ImageView mBackgroundView;
    private final LinearLayout mTopBar;
    private final ImageView mBackAction;
    private final LinearLayout mLeftActions;
    private final TextView mLeftTitle;
    private final TextView mTitle;
    private final EditText mSearchInput;
    private final ImageView mSearchIcon;
    private final LinearLayout mSearchBar;
    private final ImageView mFollowView;
    private final LinearLayout mActions;
    private final View mUnderline;
    /**
     * Height of the top bar alone in pixels; the status bar padding and a sunk search box make the
     * whole header taller.
     */
    private final int mTopBarHeight;

    public HeaderBuilder(Context context, int type, boolean transparencyBar, int statusBarHeight) {
        mContext = context;
        mType = type;
        mTopBarHeight = dp(48);
        mHeaderView = new FrameLayout(context);
        mHeaderView.setBackgroundColor(Color.WHITE);
        mBackgroundView = new ImageView(context);
        mBackgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mHeaderView.addView(mBackgroundView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // Pads by the status bar only when the bar is transparent and its height is positive, so
        // the buttons start below it.
        column.setPadding(0, transparencyBar && statusBarHeight > 0 ? statusBarHeight : 0, 0, 0);
        mHeaderView.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mTopBar = new LinearLayout(context);
        mTopBar.setOrientation(LinearLayout.HORIZONTAL);
        mTopBar.setGravity(Gravity.CENTER_VERTICAL);
        mTopBar.setPadding(dp(8), 0, dp(8), 0);
        column.addView(mTopBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTopBarHeight));

        mBackAction = new ImageView(context);
        mBackAction.setImageResource(android.R.drawable.ic_menu_revert);
        mTopBar.addView(mBackAction, new LinearLayout.LayoutParams(dp(32), dp(32)));
        mLeftActions = new LinearLayout(context);
        mTopBar.addView(mLeftActions);
        mLeftTitle = new TextView(context);
        // Hidden until setLeftTitle gives it text.
        mLeftTitle.setVisibility(View.GONE);
        mTopBar.addView(mLeftTitle);

        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine();
        mTitle.setTextColor(Color.rgb(0x22, 0x22, 0x22));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        mSearchBar = new LinearLayout(context);
        mSearchBar.setGravity(Gravity.CENTER_VERTICAL);
        mSearchBar.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
        mSearchIcon = new ImageView(context);
        mSearchIcon.setImageResource(android.R.drawable.ic_menu_search);
        mSearchBar.addView(mSearchIcon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        mSearchInput = new EditText(context);
        mSearchInput.setSingleLine();
        mSearchInput.setBackgroundColor(Color.TRANSPARENT);
        mSearchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSearchBar.addView(mSearchInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        // Width 0 with weight 1: the middle slot takes whatever width the fixed-size buttons
        // leave.
        LinearLayout.LayoutParams middle = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // Any type other than 2, unknown values included, gets the title in the top bar.
        if (type == TYPE_SEARCH) {
            mTopBar.addView(mSearchBar, middle);
        } else {
            mTopBar.addView(mTitle, middle);
            if (type == TYPE_SEARCH_SINK) {
                // INVISIBLE keeps the title's weighted slot, so the follow button and actions stay
                // at the right end instead of moving left.
                mTitle.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams sink = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        dp(36));
                // The sunk box is 36 dp high with 12 dp side margins and 8 dp below; moveSearchBar
                // uses the same values when putting it back.
                sink.setMargins(dp(12), 0, dp(12), dp(8));
                column.addView(mSearchBar, sink);
            }
        }

        mFollowView = new ImageView(context);
        // A fixed id, so the follow button can be found by id inside the header.
        mFollowView.setId(R.id.cpt_iv_follow);
        mFollowView.setVisibility(View.GONE);
        mTopBar.addView(mFollowView, new LinearLayout.LayoutParams(dp(48), dp(24)));
        mActions = new LinearLayout(context);
        mActions.setGravity(Gravity.CENTER_VERTICAL);
        mTopBar.addView(mActions);

        mUnderline = new View(context);
        mUnderline.setBackgroundColor(Color.rgb(0xE5, 0xE5, 0xE5));
        // One pixel, not one dp, whatever the density.
        FrameLayout.LayoutParams line = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1,
                Gravity.BOTTOM);
        mHeaderView.addView(mUnderline, line);
    }

    private int dp(int value) {
        // Truncated to whole pixels: at density 3, dp(48) gives 144.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public int getTopToolBarHeight() {
        return mTopBarHeight;
    }

    public void addActionView(View view) {
        mActions.addView(view);
    }

    /**
     * A text button among the actions; returned so the page can change it.
     */
    public TextView addTextAction(String text, View.OnClickListener listener) {
        TextView action = new TextView(mContext);
        action.setText(text);
        action.setTextColor(Color.rgb(0x22, 0x22, 0x22));
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        action.setGravity(Gravity.CENTER);
        action.setPadding(dp(8), 0, dp(8), 0);
        action.setOnClickListener(listener);
        mActions.addView(action);
        return action;
    }

    /**
     * An icon button among the actions; returned so the page can change it.
     */
    public ImageView addIconAction(int resId, View.OnClickListener listener) {
        ImageView action = new ImageView(mContext);
        action.setImageResource(resId);
        action.setScaleType(ImageView.ScaleType.CENTER);
        action.setPadding(dp(8), 0, dp(8), 0);
        action.setOnClickListener(listener);
        mActions.addView(action);
        return action;
    }

    public void removeActionView(View view) {
        mActions.removeView(view);
    }

    public void addLeftActionView(View view) {
        mLeftActions.addView(view);
    }

    public void setBackActionListener(View.OnClickListener listener) {
        mBackAction.setOnClickListener(listener);
    }

    public void setBackActionImageResource(int resId) {
        mBackAction.setImageResource(resId);
    }

    public void setBackActionDrawable(Drawable drawable) {
        mBackAction.setImageDrawable(drawable);
    }

    public void setBackActionBitmap(Bitmap bitmap) {
        mBackAction.setImageBitmap(bitmap);
    }

    public void setBackActionBackgroundResource(int resId) {
        mBackAction.setBackgroundResource(resId);
    }

    /**
     * 0 to 255, for the back button's background.
     */
    public void setBackActionBackgroundAlpha(int alpha) {
        if (mBackAction.getBackground() != null) {
            // mutate keeps the alpha change to this view's drawable, not others sharing its state;
            // with no background nothing happens.
            mBackAction.getBackground().mutate().setAlpha(alpha);
        }
    }

    /**
     * 0 to 255, for the back button's image.
     */
    public void setBackActionAlpha(int alpha) {
        mBackAction.setImageAlpha(alpha);
    }

    public void setBackActionVisibility(int visibility) {
        mBackAction.setVisibility(visibility);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitleTextStyle(int style) {
        mTitle.setTypeface(Typeface.defaultFromStyle(style));
    }

    public void setTitleTextColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setTitleTextSize(float size) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTitleVisibility(int visibility) {
        mTitle.setVisibility(visibility);
    }

    public void setTitleBackground(int resId) {
        mTitle.setBackgroundResource(resId);
    }

    public void setTitleBackground(Drawable background) {
        mTitle.setBackground(background);
    }

    /**
     * 0 to 255, for the header's background.
     */
    public void setTitleBackgroundAlpha(int alpha) {
        // The underline fades with the header background: alpha 128 gives the underline 128/255,
        // about 0.5.
        if (mHeaderView.getBackground() != null) {
            mHeaderView.getBackground().mutate().setAlpha(alpha);
        }
        mUnderline.setAlpha(alpha / 255f);
    }

    public void setLeftTitle(CharSequence title) {
        mLeftTitle.setText(title);
        mLeftTitle.setVisibility(View.VISIBLE);
    }

    public void setHeaderBackgroundColor(int color) {
        mHeaderView.setBackgroundColor(color);
    }

    public void setTopHeaderBackgroundColor(int color) {
        mTopBar.setBackgroundColor(color);
    }

    public void setSearchBarBackgroundColor(int color) {
        mSearchBar.setBackgroundColor(color);
    }

    public void setHeaderBackgroundResource(int resId) {
        mHeaderView.setBackgroundResource(resId);
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        // The bitmap is wrapped with the app's resources so it is scaled for the screen density.
        mBackgroundView.setImageDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
    }

    public void setBackgroundDrawable(Drawable drawable) {
        mBackgroundView.setImageDrawable(drawable);
    }

    public void setBackgroundScaleType(ImageView.ScaleType scaleType) {
        mBackgroundView.setScaleType(scaleType);
    }

    public void setUnderlineViewVisibility(int visibility) {
        mUnderline.setVisibility(visibility);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        mSearchInput.setOnEditorActionListener(listener);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mSearchInput.addTextChangedListener(watcher);
    }

    public void setOnSearchInputClickListener(View.OnClickListener listener) {
        mSearchInput.setOnClickListener(listener);
    }

    public void setOnSearchIconClickListener(View.OnClickListener listener) {
        mSearchIcon.setOnClickListener(listener);
    }

    /**
     * False makes the search box a button: a tap opens the search page instead of the keyboard.
     */
    public void setSearchFocusableInTouchMode(boolean focusable) {
        // Both flags are set, so the box cannot take focus by touch or otherwise.
        mSearchInput.setFocusableInTouchMode(focusable);
        mSearchInput.setFocusable(focusable);
    }

    public void setCaptureOnClick(View.OnClickListener listener) {
        // Sets the same search icon listener as setOnSearchIconClickListener; whichever is called
        // last is kept.
        mSearchIcon.setOnClickListener(listener);
    }

    /**
     * The sunk search box comes up into the top bar (the page scrolled), or goes back under it.
     */
    public void changeSmall() {
        moveSearchBar(true);
    }

    public void changeBig() {
        moveSearchBar(false);
    }

    private void moveSearchBar(boolean intoTopBar) {
        if (mType != TYPE_SEARCH_SINK) {
            return;
        }
        // The box's current parent: the top bar or the column under it.
        ViewGroup parent = (ViewGroup) mSearchBar.getParent();
        ViewGroup target = intoTopBar ? mTopBar : (ViewGroup) mTopBar.getParent();
        // Already in place, so calls repeated while the page scrolls change nothing.
        if (parent == target) {
            return;
        }
        parent.removeView(mSearchBar);
        if (intoTopBar) {
            mTitle.setVisibility(View.GONE);
            // Inserted at the title's index, taking the title's place, with a 32 dp height; the
            // title is GONE so the box gets its width.
            mTopBar.addView(mSearchBar, mTopBar.indexOfChild(mTitle),
                    new LinearLayout.LayoutParams(0, dp(32), 1));
        } else {
            // The title turns invisible again to keep its slot, and the box goes to the end of the
            // column, under the top bar.
            mTitle.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams sink = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(36));
            sink.setMargins(dp(12), 0, dp(12), dp(8));
            target.addView(mSearchBar, sink);
        }
    }

    /**
     * True shows the follow button in place of the title.
     */
    public void setFollowTitleStyle(boolean follow) {
        // Changes only the follow button's visibility; the title is left as it is.
        mFollowView.setVisibility(follow ? View.VISIBLE : View.GONE);
    }

    public void setFollowListener(View.OnClickListener listener) {
        mFollowView.setOnClickListener(listener);
    }

    public void setFollowImg(Drawable drawable) {
        mFollowView.setImageDrawable(drawable);
        // Setting an image also shows the button, with no separate call to setFollowTitleStyle.
        mFollowView.setVisibility(View.VISIBLE);
    }
}
