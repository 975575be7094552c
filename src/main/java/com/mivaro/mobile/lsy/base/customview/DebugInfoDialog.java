/*
 * Shows a frameless dialog with the app version, the store codes, and the current user's member
 * code, user name, merchant code, store type and roles, plus any extra lines a caller passes in.
 * Callers use Builder, which stores those lines in the argument Bundle under "DEBUG_INFO_LIST";
 * build creates the dialog with that Bundle, and show adds it to a FragmentManager. When the view
 * is created, bindViews finds each field view and fills it from the package info, StoreUtil and
 * AppContext's user info. Then addDebugInfoRows appends one TextView per stored line. Most methods
 * first call PatchProxy.proxy, and when its result is supported, that result replaces the method
 * body.
 */
package com.mivaro.mobile.lsy.base.customview;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.components.view.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息弹出窗
 */
public class DebugInfoDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Passed to each PatchProxy.proxy call in the dialog's methods; the proxy result decides
     * whether a method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the rows built by addDebugInfoRows, so it must be bound before those rows are
     * added.
     */
    private LinearLayout messageContainer;
    private ImageView closeButton;
    private TextView appVersionView;
    private TextView storeIdView;
    private TextView childCodeView;
    private TextView manageTypeView;
    private TextView accountRoleView;
    private TextView signNameView;
    private TextView mainCodeView;

    /**
     * Collects dialog arguments in a Bundle that each built dialog receives through setArguments.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Bundle args;

        public Builder() {
            args = new Bundle();
        }

        /**
         * When the proxy supplies no dialog, a fresh one is created on every call and given the
         * args Bundle.
         */
        public DebugInfoDialog build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9881,
                    new Class[0], DebugInfoDialog.class);
            if (result.isSupported) {
                return (DebugInfoDialog) result.result;
            } else {
                DebugInfoDialog dialog = new DebugInfoDialog();
                dialog.setArguments(args);
                return dialog;
            }
        }

        /**
         * Stores the list under the key that addDebugInfoRows reads back, and returns this Builder
         * for chaining.
         */
        public Builder setDebugInfo(ArrayList<String> list) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 9882,
                    new Class[]{ArrayList.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            } else {
                args.putStringArrayList("DEBUG_INFO_LIST", list);
                return this;
            }
        }

        /**
         * Does nothing when fm is null; otherwise it builds a new dialog and shows it with
         * getName() as the fragment tag.
         */
        public void show(FragmentManager fm) {
            if (!PatchProxy.proxy(new Object[]{fm}, this, changeQuickRedirect, false, 9883,
                    new Class[]{FragmentManager.class}, void.class).isSupported && fm != null) {
                DebugInfoDialog dialog = build();
                dialog.show(fm, dialog.getName());
            }
        }
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 9872,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            View view = inflater.inflate(R.layout.lsy_base_dialog_debug_info,
                    container, false);
            // bindViews must run before addDebugInfoRows, because the rows go into
            // messageContainer, which bindViews assigns.
            bindViews(view);
            addDebugInfoRows();
            return view;
        }

    }

    /**
     * Looks up each view in the inflated layout and fills it at once; the fill helpers read the
     * view fields, so each field is assigned just before its helper runs.
     */
    private void bindViews(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9873,
                new Class[]{View.class}, void.class).isSupported) {
            messageContainer = (LinearLayout) view.findViewById(R.id.ll_msg_list);
            closeButton = (ImageView) view.findViewById(R.id.iv_close);
            closeButton.setOnClickListener(this);
            storeIdView = (TextView) view.findViewById(R.id.tv_store_id);
            fillStoreCode();
            appVersionView = (TextView) view.findViewById(R.id.tv_app_version);
            // If the package lookup fails, the stack trace is printed and the version view keeps
            // its layout text.
            try {
                PackageManager manager = getActivity().getPackageManager();
                PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
                appVersionView.setText(info.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            childCodeView = (TextView) view.findViewById(R.id.tv_child_code);
            // The member code, user name and merchant code come straight from AppContext's current
            // user info.
            childCodeView.setText(AppContext.getInstance().getUserManager().getUserInfo().getMemberCode());
            manageTypeView = (TextView) view.findViewById(R.id.tv_manage_type);
            fillManageType();
            accountRoleView = (TextView) view.findViewById(R.id.tv_account_role);
            fillAccountRole();
            signNameView = (TextView) view.findViewById(R.id.tv_sign_name);
            signNameView.setText(AppContext.getInstance().getUserManager().getUserInfo().getUserName());
            mainCodeView = (TextView) view.findViewById(R.id.tv_main_code);
            mainCodeView.setText(AppContext.getInstance().getUserManager().getUserInfo().getMerchantCode());
        }
    }

    /**
     * Joins the codes of all stores from StoreUtil with commas. Each code is appended after a
     * comma, so the text starts with one that is then cut off: codes A and B give ",A,B" and then
     * "A,B". With no stores the view keeps its layout text.
     */
    private void fillStoreCode() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9874,
                new Class[0], void.class).isSupported) {
            List<StoreInfo> infos = StoreUtil.getStoreInfoList();
            StringBuffer buffer = new StringBuffer();
            if (CollectionUtils.isNotEmpty(infos)) {
                for (StoreInfo info : infos) {
                    buffer.append(",").append(info.getStoreCode());
                }
                String storeCode = buffer.toString();
                // drop the leading separator
                if (CollectionUtils.isNotEmpty(storeCode)) {
                    storeCode = storeCode.substring(1);
                }
                storeIdView.setText(storeCode);
            }
        }
    }

    /**
     * The two checks are independent: if both are true, the member-store text is set last and
     * wins; if neither is true, the view keeps its layout text.
     */
    private void fillManageType() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9875,
                new Class[0], void.class).isSupported) {
            if (AppContext.getInstance().getUserManager().getUserInfo().isJoinStore()) {
                manageTypeView.setText(getString(R.string.lsy_base_register_join_store));
            }
            if (AppContext.getInstance().getUserManager().getUserInfo().isMemberStore()) {
                manageTypeView.setText(getString(R.string.lsy_base_register_member_store));
            }
        }
    }

    /**
     * Builds the role text from substring checks on the role-code string: the marker "null" adds
     * the boss role, and each digit 1 to 6 adds one role. Roles always appear in the order 1 to 6,
     * whatever order the codes have. Every role except the boss role is prefixed with a full-width
     * comma, which is stripped when it leads. For example, "1,3" gives "，manager，cashier" and then
     * "manager，cashier" (resource name suffixes).
     */
    private void fillAccountRole() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9876,
                new Class[0], void.class).isSupported) {
            String roleCodes = AppContext.getInstance().getUserManager().getUserInfo().getRoleCode();
            StringBuffer stringBuffer = new StringBuffer();
            if (roleCodes.contains("null")) {
                stringBuffer.append(getString(R.string.lsy_base_staff_role_boss));
            }
            if (roleCodes.contains("1")) {
                stringBuffer.append("，" + getString(R.string.lsy_base_staff_role_manager));
            }
            if (roleCodes.contains("2")) {
                stringBuffer.append("，" + getString(R.string.lsy_base_staff_role_assistant));
            }
            if (roleCodes.contains("3")) {
                stringBuffer.append("，" + getString(R.string.lsy_base_staff_role_cashier));
            }
            if (roleCodes.contains("4")) {
                stringBuffer.append("，" + getString(R.string.lsy_base_staff_role_keeper));
            }
            if (roleCodes.contains("5")) {
                stringBuffer.append("，" + getString(R.string.lsy_base_staff_role_buyer));
            }
            if (roleCodes.contains("6")) {
                stringBuffer.append("，" + getString(R.string.lsy_base_staff_role_accountant));
            }
            String role = stringBuffer.toString();
            if (CollectionUtils.isNotEmpty(role)
                    && role.startsWith("，")) {
                role = role.substring(1);
            }
            accountRoleView.setText(role);
        }
    }

    /**
     * Adds one selectable white TextView per string stored by Builder.setDebugInfo, in list order.
     * If there are no arguments or the list is empty, nothing is added.
     */
    private void addDebugInfoRows() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9877,
                new Class[0], void.class).isSupported) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                ArrayList<String> array = bundle.getStringArrayList("DEBUG_INFO_LIST");
                if (CollectionUtils.isNotEmpty(array)) {
                    for (String info : array) {
                        TextView textView = new TextView(getActivity());
                        // The dimension is already in pixels, so the size is set in
                        // COMPLEX_UNIT_PX to avoid a second scaling.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.public_text_size_30px));
                        textView.setTextColor(Color.WHITE);
                        textView.setText(info);
                        textView.setTextIsSelectable(true);
                        messageContainer.addView(textView);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9878,
                new Class[]{Bundle.class}, void.class).isSupported) {
            super.onCreate(savedInstanceState);
            // setStyle has to be called before DialogFragment creates its dialog, which happens
            // after onCreate.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.customdialog);
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9879,
                new Class[0], void.class).isSupported) {
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The window attributes are edited in place before super.onStart(), which is where
            // DialogFragment shows the dialog.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.height = WindowManager.LayoutParams.FILL_PARENT;
            params.width = WindowManager.LayoutParams.FILL_PARENT;
            super.onStart();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button dismisses the dialog; any other view routed here is ignored.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9880,
                new Class[]{View.class}, void.class).isSupported && v.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
