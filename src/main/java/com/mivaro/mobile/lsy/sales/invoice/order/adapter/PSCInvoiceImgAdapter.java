/*
 * Lists invoice image URLs, loading each into its row's image view and wiring the row's save
 * button to start a fresh InvoiceImageDownloadTask for that URL. Every download task receives the
 * same status handler. The URL list and handler are supplied by the caller and kept by reference;
 * the adapter only reads them.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.invoice.order.image.InvoiceImageDownloadTask;

import java.util.List;

/**
 * The electronic invoice's images, one row each with its save button; a save downloads the image
 * into the gallery and reports its start, success or failure to the handler (17, 34, 51).
 */
public class PSCInvoiceImgAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> urls;
    private final Handler statusHandler;

    public PSCInvoiceImgAdapter(Context context, List<String> urls, Handler statusHandler) {
        this.context = context;
        this.urls = urls;
        this.statusHandler = statusHandler;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are asked for.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered; a recycled row is rebound
            // by the steps below.
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_sales_item_invoice_img, parent, false);
        }
        final String url = urls.get(position);
        // The image is loaded on every bind, replacing whatever a recycled row showed before.
        ImageLoader2.getInstance().loadImage(context, url, (ImageView) convertView.findViewById(R.id.iv_invoice_img));
        // The listener is replaced on each bind, so a recycled row saves the URL of its current
        // position, not the one it was first built for.
        convertView.findViewById(R.id.tv_save_invoice_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new download task, so repeated taps start repeated downloads.
                new InvoiceImageDownloadTask(context, statusHandler).execute(url);
            }
        });
        return convertView;
    }
}
