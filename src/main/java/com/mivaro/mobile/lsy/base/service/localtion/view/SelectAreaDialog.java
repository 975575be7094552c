/*
 * Shows an AreaSelectFragment's view inside a bottom-anchored dialog and forwards its results to
 * caller-supplied callbacks. A Builder collects settings in a Bundle, and build hands that bundle,
 * the listener and the cancelable flag to a new dialog. When its view is created, the dialog
 * attaches the inner fragment with the same arguments, calls its onCreateView by hand and places
 * the result in a frame. onStart sizes the window and then starts the inner fragment. A pick goes
 * to the select listener and a confirm to the dismiss callback, and both then close the dialog.
 */
package com.mivaro.mobile.lsy.base.service.localtion.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.service.localtion.model.LocalAddress;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;

/**
 * 区域选择弹层
 */
public class SelectAreaDialog extends DialogFragment implements AreaSelectFragment.AddressSelectListener,
        AreaSelectFragment.ConfirmListener {
    // changeQuickRedirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onCreateView before updateTitle writes to it.
     */
    private TextView titleView;

    /**
     * Never added to a FragmentManager here; this dialog drives its attach, onCreateView and
     * onStart calls itself.
     */
    private AreaSelectFragment selectAreaView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10494, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View rootView = inflater.inflate(R.layout.lsy_base_psc_dialog_select_area, container, false);
        titleView = (TextView) rootView.findViewById(R.id.tv_dialog_sa_title);
        // The bundle from the Builder goes to the inner fragment too, so keys such as area_type
        // reach both.
        Bundle args = getArguments();
        selectAreaView = new AreaSelectFragment();
        selectAreaView.attach(getActivity(), args);
        selectAreaView.setAddressListener(this);
        selectAreaView.setConfirmListener(this);
        // The inner fragment's onCreateView is called with this dialog's inflater and container,
        // and its view is then added to the frame at full width and height.
        View contentView = selectAreaView.onCreateView(inflater, container, savedInstanceState);
        FrameLayout container2 = (FrameLayout) rootView.findViewById(R.id.fl_select_area);
        container2.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.findViewById(R.id.iv_dialog_sa_close).setOnClickListener(new View.OnClickListener() {

            // changeQuickRedirect
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10501, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Closing by the icon does not fire the dismiss callback.
                    // dismissAllowingStateLoss still closes the dialog after the activity's state
                    // has been saved.
                    dismissAllowingStateLoss();
                }
            }
        });
        updateTitle();
        return rootView;
    }

    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10495, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Title precedence: the choose-area string by default, the choose-store string for area
        // type 4, and any non-empty display_title over both. For example, area_type 4 with no
        // display_title shows the store title.
        int titleId = R.string.cpt_chooseArea;
        Bundle extras = getArguments();
        // area type 4 selects a store instead of an area
        int areaType = extras.getInt("area_type", 1);
        if (areaType == 4) {
            titleId = R.string.cpt_chooseStore;
        }
        titleView.setText(titleId);

        String title = extras.getString("display_title", "");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10496, new Class[]{Bundle.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        // The style is set before super.onCreateDialog so the frameless style and float-up theme
        // apply to the dialog being created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.cpt_dialog_float_up);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10497, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Window sizing is done here because the dialog and its window exist only after
        // onCreateDialog. Touching outside the dialog dismisses it when it is cancelable.
        getDialog().setCanceledOnTouchOutside(isCancelable());
        Window window = getDialog().getWindow();
        // With a 1080x1920 display, the window becomes 1080 wide and 1920*3/4 = 1440 high, pinned
        // to the bottom edge; the product is taken before dividing.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        window.getAttributes().width = metrics.widthPixels;
        window.getAttributes().height = metrics.heightPixels * 3 / 4;
        window.setGravity(Gravity.BOTTOM);
        // The inner fragment is started only after the window is sized, since no FragmentManager
        // starts it.
        selectAreaView.onStart();
    }

    /**
     * Builder.show uses this fixed tag, so the shown dialog can be found by it.
     */
    public String getDialogTag() {
        return "PSCSelectAreaDialog";
    }

    // SelectListener
    private SelectListener selectListener;

    public void setSelectListener(SelectListener listener) {
        selectListener = listener;
    }

    public interface SelectListener {
        void onAddressSelected(PSCAddress address);
    }

    @Override
    public void onAddressPicked(PSCAddress address) {
        if (PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 10498, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != selectListener) {
            selectListener.onAddressSelected(address);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Only confirm invokes it; the close icon and an address pick do not.
     */
    private DismissCallback dismissCallback;

    public void setDismissCallback(DismissCallback callback) {
        dismissCallback = callback;
    }

    public interface DismissCallback {
        void onDismissCallback();
    }

    @Override
    public void confirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10499, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dismissCallback != null) {
            dismissCallback.onDismissCallback();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10500, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        if (destroyCallback != null) {
            destroyCallback.onDestroyCallback();
        }
    }

    private DestroyCallback destroyCallback;

    public void setDestroyCallback(DestroyCallback callback) {
        destroyCallback = callback;
    }

    public interface DestroyCallback {
        void onDestroyCallback();
    }

    /**
     * Each setter writes to this builder's own Bundle or fields and returns the builder, so calls
     * can be chained before build or show.
     */
    public static class Builder {
        // changeQuickRedirect
        public static ChangeQuickRedirect changeQuickRedirect;

        private Bundle arguments;
        private SelectListener selectListener;
        private DismissCallback dismissCallback;
        private DestroyCallback destroyCallback;

        private boolean cancelable = true;

        public Builder() {
            arguments = new Bundle();
        }

        /**
         * updateTitle reads this back, where 4 selects the store title and 1 is assumed when the
         * key is unset.
         */
        public Builder setAreaType(int areaType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(areaType)}, this, changeQuickRedirect, false, 10502, new Class[]{int.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            arguments.putInt("area_type", areaType);
            return Builder.this;
        }

        /**
         * Stored under select_from_start in the bundle that the inner fragment also receives.
         */
        public Builder setSelectFromStart(boolean selectFromStart) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(selectFromStart ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10503, new Class[]{boolean.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            arguments.putBoolean("select_from_start", selectFromStart);
            return Builder.this;
        }

        /**
         * 设置标题单选框生效的区域级别
         */
        public Builder setTitleRadioEnableFrom(int titleRadioEnableFrom) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(titleRadioEnableFrom)}, this, changeQuickRedirect, false, 10504, new Class[]{int.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // Stored under title_radiobtn_enable_from in the bundle passed on to the inner
            // fragment.
            arguments.putInt("title_radiobtn_enable_from", titleRadioEnableFrom);
            return Builder.this;
        }

        public Builder setSnAddress(PSCAddress snAddress) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{snAddress}, this, changeQuickRedirect, false, 10505, new Class[]{PSCAddress.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // Stored as a parcelable under sn_address for the inner fragment's arguments.
            arguments.putParcelable("sn_address", snAddress);
            return Builder.this;
        }

        /**
         * 设置所在地区
         */
        public Builder setLocalAddress(LocalAddress localAddress) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localAddress}, this, changeQuickRedirect, false, 10506, new Class[]{LocalAddress.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // Stored as a parcelable under key_localaddress for the inner fragment's arguments.
            arguments.putParcelable("key_localaddress", localAddress);
            return Builder.this;
        }

        /**
         * Kept as a field rather than in the Bundle, because a Bundle cannot hold an arbitrary
         * listener object.
         */
        public Builder setSelectListener(SelectListener listener) {
            selectListener = listener;
            return this;
        }

        /** Whether back and a tap outside close the picker (a dialog fragment's default is true). */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call creates a new dialog and gives it this builder's arguments, select listener,
         * dismiss and destroy callbacks and cancelable flag.
         */
        public SelectAreaDialog build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10509, new Class[0], SelectAreaDialog.class);
            if (proxyResult.isSupported) {
                return (SelectAreaDialog) proxyResult.result;
            }
            SelectAreaDialog dialog = new SelectAreaDialog();
            dialog.setArguments(arguments);
            dialog.setSelectListener(selectListener);
            dialog.setDismissCallback(dismissCallback);
            dialog.setDestroyCallback(destroyCallback);
            // This flag also decides, in onStart, whether a touch outside the window closes the
            // dialog.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * A null manager is logged and ignored rather than thrown. Otherwise a fresh dialog is
         * built on each call and shown under its fixed tag.
         */
        public void show(FragmentManager manager) {
            if (!PatchProxy.proxy(new Object[]{manager}, this, changeQuickRedirect, false, 10510, new Class[]{FragmentManager.class}, Void.TYPE).isSupported) {
                if (manager == null) {
                    SuningLog.e("PSCSelectAreaDialog", "show error : fragment manager is null.");
                    return;
                }
                SelectAreaDialog dialog = build();
                SuningLog.d("PSCSelectAreaDialog", "show.");
                dialog.show(manager, dialog.getDialogTag());
            }
        }
    }
}
