/*
 * Shows a bottom-anchored dialog, three quarters of the screen tall, that holds two panels in a
 * ViewSwitcher: an address list built by ChooseAddressFragment at index 0 and an area picker built
 * by AreaSelectFragment at index 1. Both panels receive the dialog's argument bundle, filled by
 * the nested Builder, and report back through the four callback interfaces this class implements;
 * the dialog forwards each event to the matching listener it holds, and some events also dismiss
 * it. Moving to the area panel happens through onChooseOther, and the back button returns to the
 * address list. Builder collects arguments and listeners, and build or show creates the dialog.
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
import android.widget.ViewSwitcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.service.localtion.model.AddressBean;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;

import java.util.ArrayList;

/**
 * Dialog fragment for selecting PSC address.
 */

public class SelectAddressDialog extends DialogFragment implements ChooseAddressFragment.OnAddressSelectedListener,
        ChooseAddressFragment.OnChooseOtherListener, AreaSelectFragment.AddressSelectListener,
        AreaSelectFragment.ConfirmListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Visible only while the area panel is shown after a switch that was not from home.
     */
    private View backButton;
    private TextView titleText;
    /**
     * Child 0 is the address list panel and child 1 the area panel; the back button and
     * onChooseOther depend on this order, set in onCreateView.
     */
    private ViewSwitcher viewSwitcher;
    private ChooseAddressFragment addressListFragment;
    /**
     * The area panel receives onStart from this dialog's own onStart.
     */
    private AreaSelectFragment areaListFragment;
    /**
     * Optional callbacks; each is null-checked before use, so any of them may be left unset.
     */
    private DialogActionListener actionListener;
    private AddressSelectListener addressSelectListener;
    private AddressPickListener addressPickListener;
    private CancelListener cancelListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // As in every proxied method here, a patch that reports isSupported replaces the whole
        // body and its return value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, viewGroup, savedInstanceState}, this, changeQuickRedirect, false, 10467, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            View root = inflater.inflate(R.layout.lsy_base_psc_dialog_select_address, viewGroup, false);
            titleText = (TextView) root.findViewById(R.id.tv_dsa_title);

            //返回按钮的处理
            backButton = root.findViewById(R.id.iv_dsa_back);
            // Starts hidden because the first panel shown is the address list, which has nothing
            // to go back to.
            backButton.setVisibility(View.INVISIBLE);
            // The listener reads viewSwitcher only when clicked, by which time it has been
            // assigned further down.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10475, new Class[]{View.class}, Void.TYPE).isSupported) {
                        if (actionListener != null) {
                            actionListener.onBack();
                        }

                        // Only leaves the area panel; on the address list the click still reports
                        // onBack but changes nothing. The slide pair set here runs opposite to the
                        // one set in onChooseOther.
                        if (viewSwitcher.getDisplayedChild() == 1) {
                            backButton.setVisibility(View.INVISIBLE);
                            viewSwitcher.setInAnimation(getActivity(), R.anim.cpt_slide_left_in);
                            viewSwitcher.setOutAnimation(getActivity(), R.anim.cpt_slide_right_out);
                            viewSwitcher.showPrevious();
                        }

                    }
                }
            });
            // Close always reports onClose first, then dismisses; dismissAllowingStateLoss lets
            // the dismiss go through even after the activity has saved its state.
            root.findViewById(R.id.iv_dsa_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10476, new Class[]{View.class}, Void.TYPE).isSupported) {
                        if (actionListener != null) {
                            actionListener.onClose();
                        }
                        dismissAllowingStateLoss();
                    }
                }
            });
            viewSwitcher = (ViewSwitcher) root.findViewById(R.id.vs_dsa);

            // Choose address list fragment
            addressListFragment = new ChooseAddressFragment();
            // Receives the same argument bundle as the area panel, so keys set on Builder reach
            // both.
            addressListFragment.attach(getActivity(), getArguments());
            addressListFragment.setChooseOtherListener(this);
            addressListFragment.setAddressSelectedListener(this);
            // The panel's view is built by calling its onCreateView directly with this dialog's
            // inflater and container, then filled to full size inside the switcher.
            View fragmentRoot = addressListFragment.onCreateView(inflater, viewGroup, savedInstanceState);
            viewSwitcher.addView(fragmentRoot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // Area chooser panel
            areaListFragment = new AreaSelectFragment();
            areaListFragment.attach(getActivity(), getArguments());
            areaListFragment.setAddressListener(this);
            areaListFragment.setConfirmListener(this);
            fragmentRoot = areaListFragment.onCreateView(inflater, viewGroup, savedInstanceState);
            viewSwitcher.addView(fragmentRoot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // title
            updateTitle();

            return root;
        }
    }

    /**
     * Sets the title from the display_title argument; an empty or missing value leaves the
     * layout's own title text. getArguments must not be null here, which holds for dialogs made by
     * Builder.build.
     */
    private void updateTitle() {

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10468, new Class[0], Void.TYPE).isSupported) {
            Bundle bundle = getArguments();
            String title = bundle.getString("display_title", "");
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
                return;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10469, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        } else {
            // setStyle has to run before super.onCreateDialog, which builds the dialog from the
            // chosen style and theme.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.cpt_dialog_float_up);
            return super.onCreateDialog(savedInstanceState);
        }
    }

    @Override
    public void onStart() {

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10470, new Class[0], Void.TYPE).isSupported) {
            super.onStart();
            // Touches outside the dialog cancel it.
            getDialog().setCanceledOnTouchOutside(true);
            // Sizing runs after super.onStart, once the dialog window exists. Width is the full
            // screen and height three quarters of it in integer math, multiplied first, e.g. a
            // 1920-pixel screen gives 1920 * 3 / 4 = 1440 pixels.
            Window window = getDialog().getWindow();
            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            window.getAttributes().width = metrics.widthPixels;
            window.getAttributes().height = metrics.heightPixels * 3 / 4;

            window.setGravity(Gravity.BOTTOM);
            // Forwarded by hand because the area panel's view lives inside this dialog.
            areaListFragment.onStart();
        }
    }

    /**
     * Fixed tag used both when showing the dialog through a FragmentManager and in log lines.
     */
    public String getDialogTag() {
        return "PSCSelectAddressDialog";
    }

    @Override
    public void onAddressPicked(PSCAddress address) {

        // Dismisses even when no pick listener is set, so a pick always ends the dialog.
        if (!PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 10471, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
            if (addressPickListener != null) {
                addressPickListener.onAddressPicked(address);
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void confirm() {

        // Reports through cancelListener, then always dismisses.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10472, new Class[0], Void.TYPE).isSupported) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onAddressSelected(AddressBean addressBean) {

        if (!PatchProxy.proxy(new Object[]{addressBean}, this, changeQuickRedirect, false, 10473, new Class[]{AddressBean.class}, Void.TYPE).isSupported) {
            SuningLog.d(getDialogTag(), "select ---> " + addressBean);
            // Unlike the other events, the dialog stays open when no select listener is set; with
            // one, it hands over the bean and then dismisses.
            if (addressSelectListener != null) {
                addressSelectListener.onAddressSelected(addressBean);
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onChooseOther(boolean fromHome) {

        if (!PatchProxy.proxy(new Object[]{new Byte(fromHome ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10474, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            // Reported before the panel check, so onSwitch fires even when the area panel is
            // already showing.
            if (actionListener != null) {
                actionListener.onSwitch();
            }

            // Acts only while the address list is showing, so a call made on the area panel
            // changes no view.
            if (viewSwitcher.getDisplayedChild() == 0) {
                // From home, the back button stays hidden and no slide animations are set here, so
                // the switcher keeps whatever animations it already has; otherwise the back button
                // is shown and the pair that the back button reverses is set.
                if (fromHome) {
                    backButton.setVisibility(View.INVISIBLE);
                } else {
                    backButton.setVisibility(View.VISIBLE);
                    viewSwitcher.setInAnimation(getActivity(), R.anim.cpt_slide_right_in);
                    viewSwitcher.setOutAnimation(getActivity(), R.anim.cpt_slide_left_out);
                }
                // The area panel moves to its current tab before it becomes visible.
                areaListFragment.slideToCurrentTab();
                viewSwitcher.showNext();
            }
        }
    }

    /**
     * Set address select callback.
     *
     * @param addressSelectListener address selection callback
     */

    public void setAddressSelectListener(AddressSelectListener addressSelectListener) {
        this.addressSelectListener = addressSelectListener;
    }

    /**
     * Set address pick callback.
     *
     * @param addressPickListener address pick callback
     */

    public void setAddressPickListener(AddressPickListener addressPickListener) {
        this.addressPickListener = addressPickListener;
    }

    /**
     * Set dialog action callback.
     *
     * @param actionListener dialog action callback
     */

    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Set cancel callback.
     *
     * @param listener action callback
     */

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }
    /**
     * Callback interface for address selection listener
     */

    public interface AddressSelectListener {
        /**
         * Callback on user address selection.
         *
         * @param addressBean address bean
         */
        void onAddressSelected(AddressBean addressBean);
    }
    /**
     * Callback for address pick listener
     */

    public interface AddressPickListener {
        /**
         * Callback on user address picked.
         *
         * @param address PSC address
         */
        void onAddressPicked(PSCAddress address);
    }
    /**
     * Callback interface for dialog action listener
     */

    public interface DialogActionListener {
        /**
         * User closes dialog.
         */
        void onClose();

        /**
         * Switching to the area panel.
         */
        void onSwitch();

        /**
         * User clicks the back button.
         */
        void onBack();
    }
    /**
     * Callback interface for the confirm action of the area panel
     */

    public interface CancelListener{
        /**
         * Called when the area panel confirms, before the dialog is dismissed.
         */
        void onCancel();
    }
    /**
     * Build a SelectAddressDialog.
     */

    public static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Argument bundle handed to the dialog by build; the dialog itself reads only
         * display_title, and the other keys reach both panels through attach.
         */
        private Bundle args = new Bundle();

        private AddressSelectListener addressSelectListener;

        private AddressPickListener addressPickListener;

        private DialogActionListener actionListener;
        private CancelListener cancelListener;
        /**
         * Set the initial displayed area type.
         *
         * @param areaType area type
         * @return this builder
         */

        public Builder setAreaType(int areaType) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{areaType}, this, changeQuickRedirect, false, 10477, new Class[]{Integer.TYPE}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            } else {
                // Stored under area_type for the panels to read.
                args.putInt("area_type", areaType);
                return this;
            }
        }

        /**
         * Whether the address is selected from the start.
         *
         * @param whether if we select address from start
         * @return this builder
         */

        public Builder setSelectFromStart(boolean whether) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(whether ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10478, new Class[]{Boolean.TYPE}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            } else {
                // Stored under select_from_start in the shared bundle.
                args.putBoolean("select_from_start", whether);
                return this;
            }
        }

        /**
         * The initial displayed address.
         *
         * @param address PSC address
         * @return this builder
         */

        public Builder setAddress(PSCAddress address) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 10479, new Class[]{PSCAddress.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            } else {
                // The address travels as a Parcelable under sn_address.
                args.putParcelable("sn_address", address);
                return this;
            }
        }

        /**
         * The address list.
         *
         * @param list the address bean list
         * @return this builder
         */

        public Builder setAddressList(ArrayList<AddressBean> list) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10480, new Class[]{ArrayList.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            } else {
                // Needs an ArrayList because the bundle stores it as a parcelable array list under
                // addressList.
                args.putParcelableArrayList("addressList", list);
                return this;
            }
        }
        /**
         * The initial displayed title.
         *
         * @param title title
         * @return this builder
         */

        public Builder setDisplayTitle(String title) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10482, new Class[]{String.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            } else {
                args.putString("display_title", title);
                return this;
            }
        }

        /**
         * Stores level under title_radiobtn_enable_from; the dialog does not read it, and it
         * reaches the panels through the shared bundle.
         */
        public Builder setTitleRadioButtonEnableFrom(int level) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 10483, new Class[]{Integer.TYPE}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            } else {
                args.putInt("title_radiobtn_enable_from", level);
                return this;
            }
        }
        /**
         * To do after-select stuff, should implement the listener.
         *
         * @param addressSelectListener address selection listener
         * @return this builder
         */

        public Builder setAddressSelectListener(AddressSelectListener addressSelectListener) {
            this.addressSelectListener = addressSelectListener;
            return this;
        }

        /**
         * You do after-pick stuff, should implement the listener.
         *
         * @param listener address pick listener
         * @return this builder
         */

        public Builder setAddressPickListener(AddressPickListener listener) {
            this.addressPickListener = listener;
            return this;
        }

        /**
         * Interested for some of the actions, set the dialog action listener.
         *
         * @param listener dialog action listener
         * @return this builder
         */

        public Builder setActionListener(DialogActionListener listener) {
            this.actionListener = listener;
            return this;
        }

        /**
         * Build a {@link com.mivaro.mobile.lsy.base.service.localtion.view.SelectAddressDialog}.
         *
         * @return dialog fragment
         */

        public SelectAddressDialog build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10484, new Class[0], SelectAddressDialog.class);
            if (result.isSupported) {
                return (SelectAddressDialog) result.result;
            } else {
                // Each call makes a new dialog with this builder's bundle and whatever listeners
                // are set at that moment.
                SelectAddressDialog dialog = new SelectAddressDialog();
                dialog.setArguments(args);
                dialog.setAddressSelectListener(addressSelectListener);
                dialog.setAddressPickListener(addressPickListener);
                dialog.setCancelListener(cancelListener);
                dialog.setActionListener(actionListener);
                return dialog;
            }
        }

        /**
         * Show the built {@link com.mivaro.mobile.lsy.base.service.localtion.view.SelectAddressDialog}.
         *
         * @param manager fragment manager
         */

        public void show(FragmentManager manager) {
            if (!PatchProxy.proxy(new Object[]{manager}, this, changeQuickRedirect, false, 10485, new Class[]{FragmentManager.class}, Void.TYPE).isSupported) {
                // A null manager is logged and the show is skipped instead of failing.
                if (manager == null) {
                    SuningLog.e("PSCSelectAddressDialog", "show error : fragment manager is null.");
                    return;
                }

                SelectAddressDialog dialog = build();
                SuningLog.d(dialog.getDialogTag(), "show.");
                // Shown under the getDialogTag value, so the dialog can later be found by that
                // tag.
                dialog.show(manager, dialog.getDialogTag());
            }
        }
    }

}
