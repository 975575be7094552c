/*
 * Shows a bottom-anchored dialog with a wheel that lists the given strings, and reports the chosen
 * one. The constructor builds the view, attaches the wheel adapter and listeners, and shows the
 * dialog at once. OK passes the string at the wheel's current index to OnItemSelectedListener and
 * closes the dialog, while cancel only closes it. Each item's text color and size depend on its
 * distance from the current item, and every wheel change asks the adapter to redraw so that this
 * styling follows the selection.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mysize.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.mivaro.mobile.components.view.wheel.AbstractWheelTextAdapter;
import com.mivaro.mobile.components.view.wheel.OnWheelChangedListener;
import com.mivaro.mobile.components.view.wheel.OnWheelScrollListener;
import com.mivaro.mobile.components.view.wheel.WheelView;
import com.mivaro.mobile.ebuy.member.R;

import java.util.List;

/**
 * 人身人码的下拉列表
 */
public class SizePickerDialog {
	
	public interface OnItemSelectedListener{
		public void onItemSelected(String item);
	}
	
	private WheelView sizeWheel;
	private List<String> items;
	/**
	 * Both arrays are indexed by distance from the current item, capped at 2: index 0 styles the
	 * selected row and indexes 1 and 2 style the rest.
	 */
	private final int[] textColors = new int[]{0xFFFF6600, 0xFFAAAAAA, 0xFFAAAAAA};
	private final int[] textSizes = new int[]{15,14,14};
	private boolean scrolling = false;
	private Dialog dialog;
	private OnItemSelectedListener itemListener;
	private Context context;
	
	/**
	 * The dialog is visible before the constructor returns; a listener set afterwards with
	 * setItemListener still works, because it is read only when OK is clicked.
	 */
	public SizePickerDialog(Context context , List<String> items){
		this.context = context;
		this.items = items;
		dialog = new Dialog(context, R.style.MyDialogStyleBottom);
		dialog.setContentView(createView());
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		if(window != null){
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		dialog.show();
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if(id == R.id.baby_dialog_cancel){
				dismissDialog();
			}else if(id == R.id.baby_dialog_ok){
				if(itemListener != null){
					// The index is read when OK is pressed, so items must not be empty, or
					// items.get would throw.
					int index = sizeWheel.getCurrentItem();
					String item = items.get(index);
					itemListener.onItemSelected(item);
				}
				dismissDialog();
			}
		}
	};
	
	private View createView(){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = null;
		if(inflater != null){
			view = inflater.inflate(R.layout.myebuy_baby_dialog_layout, null);
		}
		// The wheel is shown with six visible items and starts at index 0.
		sizeWheel = (WheelView)(view != null?view.findViewById(R.id.person_size):null);
		if(sizeWheel != null){
			sizeWheel.setVisibleItems(6);
		}
		if(view != null){
			view.findViewById(R.id.baby_dialog_cancel).setOnClickListener(clickListener);
			view.findViewById(R.id.baby_dialog_ok).setOnClickListener(clickListener);
		}
		WheelItemAdapter adapter = new WheelItemAdapter(context);
		// sizeWheel is used here without a null check, so the inflated layout must contain the
		// person_size wheel.
		sizeWheel.setViewAdapter(adapter);
		sizeWheel.setCurrentItem(0);
		sizeWheel.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Redrawing on every change keeps the color and size tied to the new current item.
				wheel.getViewAdapter().notifyDataChangedEvent();
			}
		});
		
		sizeWheel.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				scrolling = true;
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				scrolling = false;
			}
		});
		return view;
	}
	
	private void dismissDialog(){
		if(dialog != null){
			dialog.dismiss();
		}	
	}
	
	public void setItemListener(OnItemSelectedListener itemListener) {
		this.itemListener = itemListener;
	}
	
	/**
	 * Example: with the current item at 3, index 7 gives distance 4, which is capped to 2 and
	 * returns textSizes[2], 14; index 3 returns 15.
	 */
	private int getTextSize(int currentItem , int index){
		int distance = Math.abs(currentItem - index);
		if(distance > 2){
			distance = 2;
		}
		return textSizes[distance];
	}
	private int getTextColor(int currentItem , int index){
		int distance = Math.abs(currentItem - index);
		if(distance > 2){
			distance = 2;
		}
		return textColors[distance];
	}
	
	private class WheelItemAdapter extends AbstractWheelTextAdapter{ 

        WheelItemAdapter(Context context) { 
            // Each item is inflated from the item layout, and its text is placed in the view that
            // setItemTextResource names.
            super(context, R.layout.myebuy_baby_item_layout, 0); 
            setItemTextResource(R.id.baby_tv); 
        } 
        @Override 
        public View getItem(int index, View cachedView, ViewGroup parent) { 
                // After the base class fills in the text, the color and size are set again each
                // time an item view is produced, whether new or cached.
                View view = super.getItem(index, cachedView, parent); 
                TextView textview = (TextView) view.findViewById(R.id.baby_tv); 
                textview.setTextColor(getTextColor(sizeWheel.getCurrentItem(), index));
                textview.setTextSize(getTextSize(sizeWheel.getCurrentItem(), index));
                return view; 
        } 
        @Override 
        public int getItemsCount() {
                // The count and text come straight from the list given to the constructor, so the
                // wheel shows them in the same order.
                return items.size(); 
        } 
        @Override 
        protected CharSequence getItemText(int index) { 
                return items.get(index);
        } 
    } 
}
