/*
 * Shows a frameless, centered dialog that lists strings, passes a row tap to a registered
 * listener, and then closes itself. Builder stores the item array in an arguments Bundle and keeps
 * the listener. Its show() calls create(), which puts both on a new dialog, and then adds that
 * dialog to a FragmentManager under TAG. onCreateView reads the array back from the arguments and
 * binds it to the ListView through ItemsAdapter, which reuses row views through ViewHolder tags.
 * Each patched method first calls PatchProxy, and when the result reports isSupported, that result
 * is returned in place of the method body.
 */
package com.mivaro.mobile.yunxin.ui.view.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.R;

public class ListItemsDialog extends BaseFragmentDialog {

    protected static final String TAG = "ListItemsDialog";
    private static final String KEY_ITEMS = "items";
    private ListView mListView;
    /**
     * Set only through setOnItemClickListener and not stored in the arguments, so only this
     * instance holds it; Builder.create sets it before the dialog is shown.
     */
    private OnItemClickListener mOnItemClickListener;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the proxy result is supported, its view is returned and no layout is inflated here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater,container,savedInstanceState},this,changeQuickRedirect,false,43319,new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class},View.class);
        if (proxy.isSupported){
            return (View) proxy.result;
        }
        View view = inflater.inflate(R.layout.dialog_items,container,false);
        Bundle bundle = getArguments();
        // Without arguments, the inflated view is returned with no adapter and no click handling,
        // and setCancelable is not called.
        if(bundle!=null){
            String[] items = bundle.getStringArray(KEY_ITEMS);
            mListView = (ListView)view.findViewById(R.id.listView);
            // A missing array gives a null items field, which ItemsAdapter reports as zero rows,
            // so the list shows empty.
            mListView.setAdapter(new ItemsAdapter(getActivity(),items));
            mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (PatchProxy.proxy(new Object[]{parent,view,new Integer(position),new Long(id)},this,changeQuickRedirect,false,43324,new Class[]{AdapterView.class,View.class,Integer.TYPE,Long.TYPE},Void.TYPE).isSupported){
                        return;
                    }
                    // With no listener a tap does nothing and the dialog stays open; dismiss runs
                    // only after a click has been forwarded.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(parent, view, position, id);
                        dismiss();
                    }
                }
            });
            setCancelable(true);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,43320,new Class[]{Bundle.class},Void.TYPE).isSupported){
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs in onCreate so the frameless style and custom theme are set before the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.customdialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog},this,changeQuickRedirect,false,43321,new Class[]{DialogInterface.class},Void.TYPE).isSupported){
            return;
        }
        super.onCancel(dialog);
    }

    @Override public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog},this,changeQuickRedirect,false,43322,new Class[]{DialogInterface.class},Void.TYPE).isSupported){
            return;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43323,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // getDialog() and its window are expected to exist here because this runs in onStart
        // before the dialog is shown.
        Window window = getDialog().getWindow();
        WindowManager wm = window.getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        // Width is 90% of the display width truncated to int, for example 1080 px gives (int)(1080
        // * 0.9f) = 972 px; height follows the list content.
        window.getAttributes().width = (int)(size.x * 0.9f);
        window.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        // The layout attributes are written before super.onStart() shows the dialog.
        super.onStart();
    }

    public static class Builder {
        /**
         * Holds the items under KEY_ITEMS until create hands this Bundle to the new dialog as its
         * arguments.
         */
        private Bundle mmBundle = new Bundle();
        private OnItemClickListener mItemClickListener;
        public static ChangeQuickRedirect changeQuickRedirect;

        public Builder setItems(String[] items) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{items},this,changeQuickRedirect,false,43325,new Class[]{String[].class},Builder.class);
            if (proxy.isSupported){
                return (Builder) proxy.result;
            }
            // Passing null stores a null array, which later shows as an empty list.
            mmBundle.putStringArray(KEY_ITEMS,items);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            mItemClickListener = listener;
            return this;
        }

        /**
         * Private, so callers get dialogs from the builder only through show.
         */
        private ListItemsDialog create() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43326,new Class[0],ListItemsDialog.class);
            if (proxy.isSupported){
                return (ListItemsDialog) proxy.result;
            }
            ListItemsDialog f = new ListItemsDialog();
            f.setArguments(mmBundle);
            f.setOnItemClickListener(mItemClickListener);
            return f;
        }

        public ListItemsDialog show(FragmentManager fm) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fm},this,changeQuickRedirect,false,43327,new Class[]{FragmentManager.class},ListItemsDialog.class);
            if (proxy.isSupported){
                return (ListItemsDialog) proxy.result;
            }
            // A null manager only logs an error and returns null, so callers must check the result
            // before using it.
            if (fm == null) {
                SuningLog.e(TAG,"show error : fragment manager is null.");
                return null;
            }
            ListItemsDialog f = create();
            // Uses TAG as the fragment tag.
            f.show(fm,TAG);
            return f;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Binds one string per row and inflates rows from the context given at construction, which is
     * the hosting activity.
     */
    private class ItemsAdapter extends BaseAdapter {
        private Context context;
        private String[] items;
        public static ChangeQuickRedirect changeQuickRedirect;

        public ItemsAdapter(Context context, String[] strs) {
            super();
            this.context = context;
            items = strs;
        }

        /*
         *@see android.widget.Adapter#getCount()
        */
        @Override
        public int getCount() {
            // A null array counts as zero rows, so getView is not asked for any position.
            return null == items ? 0 : items.length;
        }

        /*
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public Object getItem(int position) {
            // A null array gives null; a position outside the array throws.
            return null == items ? null : items[position];
        }

        /*
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            // The row id is the position itself, which matches the position value passed to the
            // click listener.
            return position;
        }

        /*
         * @see android.widget.Adapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position),convertView,parent},this,changeQuickRedirect,false,43328,new Class[]{Integer.TYPE,View.class,ViewGroup.class},View.class);
            if (proxy.isSupported){
                return (View) proxy.result;
            }
            ViewHolder view = null;
            // A new row is inflated and its TextView cached in a ViewHolder tag only when there is
            // no view to reuse; a recycled view gets its holder back from the tag.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_op,null);
                view = new ViewHolder();
                view.itemView = (TextView)convertView.findViewById(R.id.item_txt);
                convertView.setTag(view);
            }else {
                view = (ViewHolder)convertView.getTag();
            }
            // Only the text changes per bind, so a reused row shows the string at the new
            // position.
            view.itemView.setText(items[position]);
            return convertView;
        }

    }

    /**
     * Caches the row's TextView so rebinding a recycled row needs no findViewById lookup.
     */
    private static class ViewHolder {
        private TextView itemView;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
