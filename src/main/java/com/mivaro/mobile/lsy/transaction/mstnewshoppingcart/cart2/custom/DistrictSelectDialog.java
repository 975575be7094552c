/*
 * Shows a bottom-sheet dialog that hosts the province, city, district and town picker of
 * SelectAddressDialogFragment and passes the picked names and codes on to a
 * DistrictSelectListener. Callers set it up through DistrictDialogBuilder, which writes the flags
 * both into the argument bundle and onto the new dialog's fields, then shows it under a fixed tag.
 * onCreateView builds the header, creates the picker fragment by hand, hands it the same arguments
 * and embeds its view. onStart sizes the window and calls the picker's onStart. A selection or the
 * close button dismisses the dialog.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.custom;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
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
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.MSTAreaBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.MSTSeletedAreaBean;

/**
 * 类功能描述：省市区选择对话框
 */
public class DistrictSelectDialog extends DialogFragment implements SelectAddressDialogFragment.OnAddressSelectedListener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Called from onAddressSelected only when a listener is set, just before the dialog dismisses
     * itself.
     */
    public interface DistrictSelectListener {
        /**
         * 在完成UI选择后的回调
         *
         * @param provinceName 省内容
         * @param cityName     市内容
         * @param districtName 区内容
         * @param townName     镇内容
         * @param provinceCode 省码
         * @param cityCode     城市码
         * @param districtCode 区码
         * @param townCode     镇码
         */
        void onAreaSelected(String provinceName, String cityName, String districtName, String townName, String provinceCode, String cityCode, String districtCode, String townCode);
    }

    /**
     * Gathers options into one Bundle that becomes the dialog's arguments; setSelectedArea,
     * setArea and presetProvinceCity write to it at once, while the boolean flags are copied in at
     * build time.
     */
    public static class DistrictDialogBuilder {
        public static ChangeQuickRedirect patchRedirect;
        private Bundle arguments = new Bundle();
        private boolean showTown = true;
        private boolean infoVisible = false;
        private DistrictSelectListener listener;
        /**
         * Set to true only by presetProvinceCity; otherwise it stays false.
         */
        private boolean skipProvinceCity;

        /**
         * Unlike setListener this setter returns void, so it cannot be chained.
         */
        public void setInfoVisible(boolean isVisible) {
            this.infoVisible = isVisible;
        }

        public DistrictDialogBuilder setListener(DistrictSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * When a patch handles the call, the patched dialog is returned without the builder's
         * settings. Otherwise the flags go into the bundle, so a recreated dialog can read them
         * back in onCreateView, and onto the fields for the first creation.
         */
        public DistrictSelectDialog build() {
            DistrictSelectDialog dialog;
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23499, new Class[0], DistrictSelectDialog.class);
            if (result.isSupported) {
                dialog = (DistrictSelectDialog) result.result;
            } else {
                dialog = new DistrictSelectDialog();
                arguments.putBoolean("showTown", showTown);
                arguments.putBoolean("infoVisible", infoVisible);
                arguments.putBoolean("skipProvinceCity", skipProvinceCity);
                dialog.setArguments(arguments);
                dialog.setListener(listener);
                dialog.setInfoVisible(infoVisible);
                dialog.setShowTown(showTown);
                dialog.setSkipProvinceCity(skipProvinceCity);
            }
            return dialog;
        }

        /**
         * A null manager is logged and nothing is shown; otherwise every call builds a fresh
         * dialog and shows it under getDialogTag().
         */
        public void show(FragmentManager fragmentManager) {
            if (PatchProxy.proxy(new Object[]{fragmentManager}, this, patchRedirect, false, 23500, new Class[]{FragmentManager.class}, Void.TYPE).isSupported) {
                return;
            }
            if (fragmentManager == null) {
                SuningLog.e("SelectDistrictDialog", "show error : fragment manager is null.");
            } else {
                DistrictSelectDialog dialog = build();
                SuningLog.d("SelectDistrictDialog", "show.");
                dialog.show(fragmentManager, dialog.getDialogTag());
            }
        }

        /**
         * 预置省市名称
         *
         * @param provinceName 省名称
         * @param cityName     市名称
         */
        public void presetProvinceCity(String provinceName, String cityName) {
            if (PatchProxy.proxy(new Object[]{provinceName, cityName}, this, patchRedirect, false, 23501, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Stores both names under "procvince_and_city" in the bundle that the picker later
            // receives through initFromBundle, and turns on skipProvinceCity, which makes the
            // title ask only for district and town.
            String[] provinceAndCity = new String[]{provinceName, cityName};
            arguments.putCharSequenceArray("procvince_and_city", provinceAndCity);
            skipProvinceCity = true;
        }

        /**
         * Same as setInfoVisible, but the call first passes through its own patch check.
         */
        public void setCloudInfoVisible(boolean isVisible) {
            if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 23502, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            setInfoVisible(isVisible);
        }

        public void setSelectedArea(MSTSeletedAreaBean selectedArea) {
            if (PatchProxy.proxy(new Object[]{selectedArea}, this, patchRedirect, false, 23503, new Class[]{MSTSeletedAreaBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Parcelable values kept in the arguments are still there when the system recreates
            // the dialog.
            arguments.putParcelable("selectedArea", selectedArea);
        }

        public void setArea(MSTAreaBean area) {
            if (PatchProxy.proxy(new Object[]{area}, this, patchRedirect, false, 23504, new Class[]{MSTAreaBean.class}, Void.TYPE).isSupported) {
                return;
            }
            arguments.putParcelable("area", area);
        }
    }

    /**
     * Created in onCreateView and never added through a FragmentManager; this dialog calls its
     * onCreateView and onStart directly.
     */
    private SelectAddressDialogFragment districtFragment;
    private boolean showTown = true;
    private boolean infoVisible = false;
    private TextView titleView;
    private TextView infoView;
    private DistrictSelectListener listener;
    /**
     * The defaults match the builder's; the builder overwrites them before showing, and
     * onCreateView restores them from the arguments on recreation.
     */
    private boolean skipProvinceCity = false;


    public void setShowTown(boolean showTown) {
        this.showTown = showTown;
    }

    /**
     * Before onCreateView infoView is null, so only the flag is kept and updateTitle applies it
     * later; after that the view changes at once.
     */
    public void setInfoVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 23492, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.infoVisible = isVisible;
        if (infoView != null) {
            if (infoVisible) infoView.setVisibility(View.VISIBLE);
            else {
                infoView.setVisibility(View.GONE);
            }
        }
    }

    public void setSkipProvinceCity(boolean skipProvinceCity) {
        this.skipProvinceCity = skipProvinceCity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 23493, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            layout = inflater.inflate(R.layout.lsy_transaction_dialog_district_header, container, false);
            titleView = (TextView) layout.findViewById(R.id.tv_dialog_sa_title);
            infoView = (TextView) layout.findViewById(R.id.tv_cloud_info);
            Bundle args = getArguments();
            // Fields set by the builder are lost when the system recreates the fragment, so on
            // recreation they are read back from the arguments, with the current value as the
            // default for a missing key.
            if (savedInstanceState != null && args != null) {
                showTown = args.getBoolean("showTown", showTown);
                infoVisible = args.getBoolean("infoVisible", infoVisible);
                skipProvinceCity = args.getBoolean("skipProvinceCity", skipProvinceCity);
            }
            // The picker gets the same arguments and this dialog as its listener, and its view is
            // built with this dialog's inflater and container before being placed full-size in
            // fl_select_area.
            districtFragment = new SelectAddressDialogFragment();
            districtFragment.initFromBundle(getActivity(), getArguments());
            districtFragment.setOnAddressSelectedListener(this);
            View view = districtFragment.onCreateView(inflater, container, savedInstanceState);
            ((FrameLayout) layout.findViewById(R.id.fl_select_area)).addView(view,
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            // close action
            layout.findViewById(R.id.iv_dialog_sa_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 23498, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Allowing state loss lets the close button work even after the activity has
                    // saved its state.
                    dismissAllowingStateLoss();
                }
            });
            // Runs only after titleView and infoView have been found, because updateTitle uses
            // both.
            updateTitle();
            return layout;
        }
    }

    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23494, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (showTown)
            titleView.setText("选择省、市，区，乡镇");
        else titleView.setText("选择省、市，区");
        if (infoVisible) infoView.setVisibility(View.VISIBLE);
        else infoView.setVisibility(View.GONE);
        // Checked last, so this branch decides the title the user sees: "选择区，乡镇" when province and
        // city were preset, otherwise the full four-level text.
        if (skipProvinceCity) {
            titleView.setText("选择区，乡镇");
        } else {
            titleView.setText("选择省、市，区，乡镇");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 23495, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        } else {
            // The style must be set before super.onCreateDialog builds the Dialog so that the
            // frameless floating style applies to it.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.cpt_dialog_float_up);
            return super.onCreateDialog(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23496, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        DisplayMetrics screenInfo = getResources().getDisplayMetrics();
        // Width spans the screen and height is three quarters of it in integer math: a 2400 px
        // screen gives 2400 * 3 / 4 = 1800 px, and 2401 px gives 7203 / 4 = 1800 px.
        window.getAttributes().width = screenInfo.widthPixels;
        window.getAttributes().height = (screenInfo.heightPixels) * 3 / 4;
        // Bottom gravity anchors the sheet to the lower edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        // No FragmentManager drives the embedded picker, so its onStart is called here by hand.
        districtFragment.onStart();
    }

    /**
     * Fixed tag used by the builder's show, so every shown instance carries the same tag.
     */
    public String getDialogTag() {
        return "SelectDistrictDialog";
    }

    public void setListener(DistrictSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAddressSelected(String provinceName, String cityName, String districtName, String townName, String provinceCode, String cityCode, String districtCode, String townCode) {
        if (PatchProxy.proxy(new Object[]{provinceName, cityName, districtName, townName, provinceCode, cityCode, districtCode, townCode}, this, patchRedirect, false, 23497, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a listener the selection is dropped, but the dialog still closes.
        if (listener != null) {
            listener.onAreaSelected(provinceName, cityName, districtName, townName,
                    provinceCode, cityCode, districtCode, townCode);
        }
        dismissAllowingStateLoss();
    }
}
