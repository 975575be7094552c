/*
 * Renders one tab of a TabMenu as an inflated layout whose title text shows the item's category
 * name. buildView inflates the layout and looks up its child views once, keeping them in a
 * ViewHolder. onSelectChanged later restyles the title through those cached references, so
 * buildView must run before it. Only the title text is wired to the click handler inherited from
 * MenuItemView.
 */
package com.mivaro.mobile.components.view.tabmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.components.R;

public class DefaultMenuItemView extends MenuItemView{

    private ViewHolder mViewHolder;
    public DefaultMenuItemView(Context context) {
        super(context);
    }

    public DefaultMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void buildView(){
        LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // findViewById below searches this view's own subtree, so the lookups only find these
        // children after the inflated layout has been added here.
        addView(View.inflate(getContext(),R.layout.cpt_djh_main_title_menu,null),layoutParams);
        mViewHolder = new ViewHolder();
        mViewHolder.mMenuLayout = (LinearLayout)findViewById(R.id.djh_main_title_menu_layout);
        mViewHolder.mTextTitle =(TextView)findViewById(R.id.djh_menu_one_text);
        mViewHolder.mTextLine = (TextView)findViewById(R.id.djh_menu_one_line);
        mViewHolder.mImageView = (ImageView)findViewById(R.id.djh_menu_one_img);

        mViewHolder.mTextTitle.setOnClickListener(this);
        mViewHolder.mTextLine.setVisibility(VISIBLE);
        // getMenuItem must already be set at this point; TabMenu calls setMenuItem before
        // buildView.
        mViewHolder.mTextTitle.setText(getMenuItem().getCategName());
    }

    @Override
    public void onSelectChanged(boolean select) {
        // The underline is hidden in both states, so the VISIBLE set in buildView lasts only until
        // the first selection pass, which TabMenu runs right after adding all items.
        mViewHolder.mTextLine.setVisibility(INVISIBLE);
        if (select)
        {
            mViewHolder.mTextTitle.setBackgroundResource(R.drawable.djh_bg_brand_hot_goods);
            mViewHolder.mTextTitle.setTextColor(getResources().getColor(R.color.cpt_no_transparent_white));
        }else{
            mViewHolder.mTextTitle.setTextColor(getResources().getColor(R.color.cpt_djh_title_normal));
            mViewHolder.mTextTitle.setBackgroundColor(getResources().getColor(R.color.cpt_djh_color_transparent_100));
        }
    }

    class ViewHolder {
        LinearLayout mMenuLayout;
        TextView mTextTitle;
        TextView mTextLine;
        ImageView mImageView;
    }

}
