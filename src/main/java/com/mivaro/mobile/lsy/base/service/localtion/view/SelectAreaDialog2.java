/*
 * Shows a bottom-anchored dialog that hosts an AreaSelectFragment for choosing an area or a store.
 * The hosted fragment is never added through a FragmentManager. The dialog attaches it by hand,
 * inflates its view into a FrameLayout and forwards onStart to it. A picked PSCAddress goes to the
 * address listener, and a confirm goes to the cancel listener; both then close the dialog.
 * SelectAreaDialogBuilder collects the arguments into a Bundle and wires up the listeners before
 * showing the dialog.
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

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;

public class SelectAreaDialog2 extends DialogFragment implements AreaSelectFragment.AddressSelectListener, AreaSelectFragment.ConfirmListener {

    private TextView titleView;
    private AreaSelectFragment areaChooser;

    private OnAddressPickedListener addressListener;
    private OnDialogCancelListener dismissListener;
    private OnDestroyListener destroyListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lsy_base_psc_dialog_select_area, container, false);
        titleView = (TextView) rootView.findViewById(R.id.tv_dialog_sa_title);

        Bundle arguments = getArguments();
        // The child fragment gets the same arguments and reports back through this dialog's own
        // AddressSelectListener and ConfirmListener implementations.
        areaChooser = new AreaSelectFragment();
        areaChooser.attach(getActivity(), arguments);
        areaChooser.setAddressListener(this);
        areaChooser.setConfirmListener(this);
        // Calling onCreateView directly creates the child's view outside any fragment transaction,
        // so its lifecycle hangs only on the calls this dialog makes.
        View areaView = areaChooser.onCreateView(inflater, container, savedInstanceState);

        FrameLayout selectArea = (FrameLayout) rootView.findViewById(R.id.fl_select_area);
        selectArea.addView(areaView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rootView.findViewById(R.id.iv_dialog_sa_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed avoids an exception if state has already been
                // saved.
                dismissAllowingStateLoss();
            }
        });

        applyDisplayTitle();

        return rootView;
    }

    private void applyDisplayTitle() {
        Bundle arguments = getArguments();
        // The default title depends on "area_type": 4 gives cpt_chooseStore, and any other value
        // or a missing key (read as 1) gives cpt_chooseArea. This assumes the arguments are
        // non-null, as the builder ensures.
        int defTitleResId = R.string.cpt_chooseArea;
        int areaType = arguments.getInt("area_type", 1);
        if (areaType == 4) {
            defTitleResId = R.string.cpt_chooseStore;
        }
        titleView.setText(defTitleResId);
        String title = arguments.getString("display_title", "");
        // A non-empty "display_title" argument replaces the default title.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before the superclass creates the dialog, so the frameless, float-up
        // style applies to it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.cpt_dialog_float_up);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized here rather than in onCreateDialog, because the dialog's window is
        // ready by onStart.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        window.getAttributes().width = dm.widthPixels;
        // Three quarters of the screen height in integer pixels: on a 1920-pixel-high display, 3 *
        // 1920 / 4 = 1440.
        window.getAttributes().height = 3 * dm.heightPixels / 4;
        window.setGravity(Gravity.BOTTOM);
        // Forwards the lifecycle call, since the child fragment is not managed by a
        // FragmentManager.
        areaChooser.onStart();
    }

    public String getFragmentTag() {
        return "PSCSelectAreaDialog";
    }

    public void setAddressListener(OnAddressPickedListener addressListener) {
        this.addressListener = addressListener;
    }

    @Override
    public void onAddressPicked(PSCAddress address) {
        if (addressListener != null) {
            addressListener.onAddressPicked(address);
        }
        dismissAllowingStateLoss();
    }

    public void setDismissListener(OnDialogCancelListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void confirm() {
        if (dismissListener != null) {
            dismissListener.onCancel();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (destroyListener != null) {
            destroyListener.onViewDestroyed();
        }
    }

    public void setDestroyListener(OnDestroyListener destroyListener) {
        this.destroyListener = destroyListener;
    }


    public interface OnAddressPickedListener {
        void onAddressPicked(PSCAddress address);
    }

    public interface OnDialogCancelListener {
        void onCancel();
    }

    public interface OnDestroyListener {
        void onViewDestroyed();
    }

    /**
     * Accumulates dialog arguments under the keys the dialog and its child fragment read, plus the
     * listeners to hand over at build time.
     */
    public static class SelectAreaDialogBuilder {

        private Bundle args;

        private OnAddressPickedListener addressListener;
        private OnDialogCancelListener dismissListener;
        private OnDestroyListener destroyListener;

        public SelectAreaDialogBuilder() {
            args = new Bundle();
        }

        public SelectAreaDialogBuilder setAreaType(int areaType) {
            args.putInt("area_type", areaType);
            return this;
        }

        public SelectAreaDialogBuilder setSelectFromStart(boolean selectFromStart) {
            args.putBoolean("select_from_start", selectFromStart);
            return this;
        }

        public SelectAreaDialogBuilder setTitleRadioEnableFrom(int titleRadioEnableFrom) {
            args.putInt("title_radiobtn_enable_from", titleRadioEnableFrom);
            return this;
        }

        public SelectAreaDialogBuilder setAddress(PSCAddress address) {
            args.putParcelable("sn_address", address);
            return this;
        }

        public SelectAreaDialogBuilder setAddressListener(OnAddressPickedListener listener) {
            this.addressListener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog that shares this builder's single Bundle instance.
         */
        public SelectAreaDialog2 build() {
            SelectAreaDialog2 dialog = new SelectAreaDialog2();
            dialog.setArguments(args);
            dialog.setAddressListener(addressListener);
            dialog.setDismissListener(dismissListener);
            dialog.setDestroyListener(destroyListener);
            return dialog;
        }

        /**
         * A null manager is logged and nothing is shown.
         */
        public void show(FragmentManager manager) {
            if (manager != null) {
                SelectAreaDialog2 dialog = build();
                SuningLog.d("PSCSelectAreaDialog", "show.");
                dialog.show(manager, dialog.getFragmentTag());
            } else {
                SuningLog.e("PSCSelectAreaDialog", "show error : fragment manager is null.");
            }
        }
    }
}
