package com.mivaro.mobile.lsy.order.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.ui.EvaluateLogisticsActivity.PhotoItem;

/**
 * The chosen photos of an evaluation in a row, each with a delete mark, and an add tile at the
 * end. A tap on the add tile asks for a photo, on a photo previews it, on its mark removes it.
 */
public class ChooseImagesLayout extends LinearLayout {

    /** Told of the row's taps. */
    public interface ImageChooseListener {
        void onAddImageClick();

        void removePhoto(PhotoItem photoItem);

        void previewPhoto(PhotoItem photoItem);
    }

    private final View addTile;
    private ImageChooseListener imageChooseListener;

    public ChooseImagesLayout(Context context) {
        this(context, null);
    }

    public ChooseImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addTile = LayoutInflater.from(context).inflate(R.layout.lsy_order_item_choose_image_add, this, false);
        addTile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageChooseListener != null) {
                    imageChooseListener.onAddImageClick();
                }
            }
        });
        addView(addTile);
    }

    public void setImageChooseListener(ImageChooseListener listener) {
        imageChooseListener = listener;
    }

    /** Puts a photo's thumbnail before the add tile. */
    public void addImage(Bitmap bitmap, final PhotoItem photoItem) {
        final View item = LayoutInflater.from(getContext()).inflate(R.layout.lsy_order_item_choose_image, this, false);
        ImageView picture = (ImageView) item.findViewById(R.id.lsy_order_iv_image);
        picture.setImageBitmap(bitmap);
        picture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageChooseListener != null) {
                    imageChooseListener.previewPhoto(photoItem);
                }
            }
        });
        item.findViewById(R.id.lsy_order_iv_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeView(item);
                if (imageChooseListener != null) {
                    imageChooseListener.removePhoto(photoItem);
                }
            }
        });
        addView(item, getChildCount() - 1);
    }

    /** Takes away the photo added last, if any. */
    public void removeLastImage() {
        if (getChildCount() > 1) {
            removeViewAt(getChildCount() - 2);
        }
    }
}
