/*
 * Lets a user create a new delivery address, or edit or delete an existing one, sends the change
 * to the server and returns a result to the calling screen. The intent extra "edit_state" picks
 * the mode in onCreate (0 new, 1 edit). In edit mode fillEditData loads the passed receiver into
 * the fields, and saveOriginalValues then takes a snapshot so submit can skip a form that was not
 * changed. The region dialog, the form fields and the contact picker all write into shared fields
 * (names, region codes, selectedAddress). submit later reads those fields to build a parameter
 * list that is sorted by name and signed with MD5. Each network task carries a fixed id (1010
 * insert, 1011 delete, 1012 update), and onNetResult switches on that id to report success, close
 * the screen and refresh the user service.
 */
package com.mivaro.mobile.ebuy.member.myebuy.receiver.ui.manager;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.view.header.HeaderBuilder;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.util.ErrorReporter;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.util.DialogHelper;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.DeleteAddressTask;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.InsertAddressTask;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.UpdateAddressTask;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.util.FullWidthInputFilter;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.util.EmailValidator;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.view.SelectAreaDialog;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Most listeners branch on editState only to pick one of two statistics event codes per action.
 * The real split in behaviour lies in submit, validateInput, fillEditData and the area click
 * handler, so a new mode needs a branch in each of them.
 */
public class ReceiveAddrEditActivity extends SuningBaseActivity {
    // 0-新建地址 ;
    // 1- 编辑地址
    private int editState = 0;
    //编辑框所有input值存储 判断是否变化
    private ContentValues originalValues;
    // 收货人编辑
    private EditText nameEdit;
    //联系电话编辑
    private EditText phoneEdit;
    //详细地址编辑
    private EditText addressEdit;
    //邮政编码编辑
    private EditText postalEdit;
    //区域选择
    private TextView areaTextView;
    //是否设为默认地址
    private CheckBox defaultCheck;
    /**
     * Row that wraps the default checkbox. A tap on it flips defaultCheck by code, and because
     * setChecked fires the checkbox's own change listener, one tap records an event from both
     * places.
     */
    private LinearLayout checkLayout;
    // right btn delete
    private TextView rightAction;
    //所在地区名称拼接
    private StringBuffer addressBuilder;
    //省b2cCode
    private String provinceB2cCode;
    //城市pdCode
    private String cityCode;
    /**
     * Filled from the same SNAddress as cityCode, both when a receiver is loaded and on each
     * dialog selection.
     */
    private String cityB2cCode;
    //大区pdCode
    private String districtCode;
    /**
     * Set together with districtCode from the same address, and overwritten on every region
     * selection.
     */
    private String districtB2cCode;
    //街道pdCode
    private String streetCode;
    //省名字
    private String provinceName;
    //城市名字
    private String cityName;
    //大区名字
    private String districtName;
    //街道名字
    private String townName;
    /**
     * Address that seeds the region dialog. Edit mode sets it once from the loaded receiver and
     * never changes it. New mode starts with null and takes each address picked in the dialog, so
     * reopening the dialog shows the last choice.
     */
    private SNAddress selectedAddress;
    // 地址ID，除新建外均不能为空
    private String addrNum;
    /**
     * 第一次输入电话number
     */
    private boolean firstPhoneFocus = true;
    /**
     * Opens the region dialog preset from selectedAddress after asking the location service to
     * correct it. The answer comes back in a callback, which falls back to the uncorrected address
     * when the service returns null.
     */
    private View.OnClickListener areaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (editState == 1) {
                StatisticsTools.setClickEvent("1210905");
                // In edit mode, if no address was loaded, the click only records the event and no
                // dialog opens.
                if (selectedAddress != null) {
                    getLocationService().correctAddress(selectedAddress, new LocationService.QueryAddressCallback() {
                        @Override
                        public void onQueryResult(SNAddress address) {
                            if (address != null) {
                                showAreaDialog(address);
                            } else {
                                showAreaDialog(selectedAddress);
                            }
                        }

                    });
                }
            } else if (editState == 0) {
                StatisticsTools.setClickEvent("1190705");
                if (selectedAddress != null) {
                    getLocationService().correctAddress(selectedAddress, new LocationService.QueryAddressCallback() {
                        @Override
                        public void onQueryResult(SNAddress address) {
                            if (address != null) {
                                showAreaDialog(address);
                            } else {
                                showAreaDialog(selectedAddress);
                            }
                        }

                    });
                } else {
                    // A new address with no prior selection opens the dialog with no preset
                    // address.
                    showAreaDialog(null);
                }
            }
        }
    };

   /**
    * insertTask is already built at this point, because field initializers run before the
    * constructor body whatever their position in the source. The ids set here are the ones
    * onNetResult switches on.
    */
   public ReceiveAddrEditActivity() {
        insertTask.setId(1010);
        updateTask = new UpdateAddressTask();
        updateTask.setId(1012);
        deleteTask = new DeleteAddressTask();
        deleteTask.setId(1011);

    }

    /**
     * Shared by the header action, the save button, the default row and the contact avatar. The
     * header action is matched by reference first, since its view id is never compared.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.equals(rightAction)) {
                // Delete is offered only while editing. In new mode fillEditData also hides this
                // action.
                if (editState == 1) {
                    // 如果是编辑状态——删除地址
                    showDeleteConfirm();
                }
            } else {
                int id = v.getId();
                if (id == R.id.address_manager_save) {
                    if (editState == 0) {
                        StatisticsTools.setClickEvent("1210909");

                    } else if (editState == 1) {
                        StatisticsTools.setClickEvent("1190709");

                    }
                    submit();
                } else if (id == R.id.check_layout) {
                    if (editState == 0) {
                        StatisticsTools.setClickEvent("1210908");

                    } else if (editState == 1) {
                        StatisticsTools.setClickEvent("1190708");

                    }
                    // Flipping the box here also triggers the change listener set in onCreate.
                    if (defaultCheck.isChecked()) {
                        defaultCheck.setChecked(false);
                    } else {
                        defaultCheck.setChecked(true);
                    }
                } else if (id == R.id.iv_userhead) {
                    if (editState == 0) {
                        StatisticsTools.setClickEvent("1210902");
                    } else if (editState == 1) {
                        StatisticsTools.setClickEvent("1190702");
                    }
                    // openTeleBook remembers that the user once agreed to contact access. Until
                    // then a consent dialog is shown, and only its OK button stores true and goes
                    // on to the permission check.
                    boolean isOpen = SuningSP.getInstance().getPreferencesVal("openTeleBook", false);
                    if (isOpen) {
                        try {
                            checkContactsPermission();
                        } catch (Exception e) {
                            SuningLog.e("NumberFormatException " + e);
                        }
                    } else {
                        // Cancel only dismisses the dialog. The preference stays false, so the
                        // same dialog appears on the next tap.
                        View.OnClickListener cancelListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        };

                        View.OnClickListener okListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SuningSP.getInstance().putPreferencesVal("openTeleBook", true);
                                try {
                                    checkContactsPermission();
                                } catch (Exception e) {
                                    SuningLog.e(TAG, e);
                                }
                            }
                        };

                        DialogHelper.showDialog(ReceiveAddrEditActivity.this, null,
                                getString(R.string.myebuy_permisson_to_use_contacts),
                                false, getString(R.string.myebuy_pub_cancel), cancelListener, getString(R.string.myebuy_pub_confirm), okListener);
                    }
                }
            }
        }
    };

    /**
     * Records a statistics event when any of the four fields gains focus. Losing focus does
     * nothing.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean focus) {
            if (focus) {
                int id = v.getId();
                if (id == R.id.receiver_name) {
                    if (editState == 0) {
                        StatisticsTools.setClickEvent("1210903");

                    } else if (editState == 1) {
                        StatisticsTools.setClickEvent("1190703");

                    }
                } else if (id == R.id.receiver_phonenumber) {
                    if (editState == 0) {
                        StatisticsTools.setClickEvent("1210904");

                    } else if (editState == 1) {
                        StatisticsTools.setClickEvent("1190704");

                    }
                    // On the very first focus the phone field is emptied, including a number
                    // loaded in edit mode. Whatever the user types afterwards goes through
                    // validateInput's comparison with the saved original.
                    if (firstPhoneFocus) {
                        phoneEdit.setText("");
                        firstPhoneFocus = false;
                    }
                } else if (id == R.id.address_edittext_id) {
                    if (editState == 0) {
                        StatisticsTools.setClickEvent("1210906");
                    } else if (editState == 1) {
                        StatisticsTools.setClickEvent("1190706");
                    }
                } else if (id == R.id.address_postal_code) {
                    if (editState == 0) {
                        StatisticsTools.setClickEvent("1210907");
                    } else if (editState == 1) {
                        StatisticsTools.setClickEvent("1190707");
                    }
                }
            }
        }
    };

    /**
     * This initializer runs before the constructor, which only assigns this task's id.
     */
    private InsertAddressTask insertTask = new InsertAddressTask();
    private UpdateAddressTask updateTask;
    private DeleteAddressTask deleteTask;

    /**
     * A null task or result is ignored. For all three ids, success sets RESULT_OK and finishes,
     * error code 4353 leads to gotoLogin, and any other failure shows the server's message.
     */
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (task != null && result != null) {
            switch (task.getId()) {
                case 1010:
                    if (result.isSuccess()) {
                        setResult(RESULT_OK, new Intent());
                        // 成功
                        displayToast(R.string.myebuy_add_address_success);
                        // finish() only schedules the close, so the statements below still run and
                        // push the new address to the user service.
                        finish();
                        //更新地址信息到地址服务中
                        String addressFullInfo = addressBuilder.append(provinceName)
                                .append(cityName).append(districtName).append(townName)
                                .append(addressEdit.getText().toString().replace(" ", "").trim())
                                .toString();
                        SuningLog.i(TAG, "create new address " + addressFullInfo);

                        // Same reduction as in submit. A district code longer than five characters
                        // yields its characters at indexes 3 and 4, so "12345678" gives "45". A
                        // code of five characters or fewer is passed whole.
                        String town = districtCode;
                        if (districtCode.length() > 5) {
                            //市辖区
                            town = districtCode.substring(3, 5);
                        }
                        //把用户填写的地址信息更新至地址服务
                        getUserService().updateReceiver(cityCode, town, nameEdit.getText().toString().trim(), addressEdit.getText().toString().replace(" ", "").trim());

                    } else {
                        if (result.getErrorCode() == 4353) { // 未登录
                            gotoLogin();
                        } else {
                            displayToast(result.getErrorMessage());
                        }
                    }
                    break;
                case 1011:
                    if (result.isSuccess()) {
                        setResult(RESULT_OK, new Intent());
                        // 删除
                        displayToast(R.string.myebuy_delete_address_success);
                        finish();
                        // Refreshes the user service for the deleted address number after the
                        // screen is asked to close.
                        getUserService().updateReceiver(addrNum);
                    } else {
                        if (result.getErrorCode() == 4353) { // 未登录
                            gotoLogin();
                        } else {
                            displayToast(result.getErrorMessage());
                        }
                    }
                    break;
                case 1012:
                    if (result.isSuccess()) {
                        // The update response's data goes back to the caller under
                        // "updatedReceiver", while insert and delete return an empty intent.
                        SNReceiver data = (SNReceiver) result.getData();
                        Intent intent = new Intent();
                        intent.putExtra("updatedReceiver", data);
                        setResult(RESULT_OK, intent);
                        // 成功
                        displayToast(R.string.myebuy_modify_address_success);
                        finish();
                        // The refresh is skipped when no address number was loaded.
                        if (!TextUtils.isEmpty(addrNum)) {
                            getUserService().updateReceiver(addrNum);
                        }
                    } else {
                        if (result.getErrorCode() == 4353) { // 未登录
                            gotoLogin();
                        } else {
                            displayToast(result.getErrorMessage());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 地址选择框
     */
    private void showAreaDialog(SNAddress snAddress) {
        // Builds the region dialog preset to snAddress (null for none) with area type 3. The
        // listener copies the chosen address's names and codes into the fields that submit and
        // validateInput read.
        SelectAreaDialog.Builder builder = new SelectAreaDialog.Builder();
        builder.setAddress(snAddress);
        builder.setAreaType(3);
        builder.setOnAreaSelectedListener(new SelectAreaDialog.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(SNAddress address) {
                provinceName = address.getProvinceName();
                cityName = address.getCityName();
                districtName = address.getDistrictName();
                townName = address.getTownName();
                // addressBuilder is shared with fillEditData and onNetResult, so it is emptied
                // before composing the label. The label is province, city, district and town names
                // joined with no separators.
                addressBuilder.setLength(0);
                String area = addressBuilder.append(provinceName).append(cityName).append(districtName).append(townName).toString();
                areaTextView.setText(String.format(getString(R.string.myebuy_act_address_district_in), area));

                provinceB2cCode = address.getProvinceB2CCode();
                cityCode = address.getCityPDCode();
                cityB2cCode = address.getCityB2CCode();
                districtCode = address.getDistrictPDCode();
                districtB2cCode = address.getDistrictB2CCode();
                streetCode = address.getTownPDCode();
                // Only new mode remembers the selection for reopening the dialog. Edit mode keeps
                // the loaded address as the starting point.
                if (editState == 0) {
                    selectedAddress = address;
                }
            }
        });
        // Skips showing once the activity is finishing, so no dialog fragment is attached to a
        // closing screen.
        if (!isFinishing()) {
            builder.show(getFragmentManager());
        }
    }

    /**
     * Order is network check, then validateInput, then update (edit mode) or insert (new mode).
     * Both branches build the same parameters, sign them and run a task whose result arrives in
     * onNetResult.
     */
    private void submit() {
        if (isNetworkAvailable()) {
            if (validateInput()) {
                // 0-新建地址 ;
                // 1- 编辑地址
                if (editState == 1) {
                    //检测页面数值是否有变更
                    if (!isUnchanged()) {
                        //如果无变更，当前Activity直接结束关闭
                        setResult(RESULT_CANCELED);
                        //关闭编辑中心
                        finish();
                    } else {
                        // isUnchanged returns true when any field differs from the snapshot, so
                        // this branch runs only for a modified form. An untouched form leaves
                        // through RESULT_CANCELED above.
                        List<NameValuePair> params;
                        params = new ArrayList<>();
                        //address id
                        params.add(new BasicNameValuePair("addrNum", addrNum));
                        params.add(new BasicNameValuePair("cntctPointType", "143000000030"));
                        // 固定传空
                        params.add(new BasicNameValuePair("type", ""));
                        // province ;
                        params.add(new BasicNameValuePair("state", provinceB2cCode));
                        //city
                        params.add(new BasicNameValuePair("city", cityCode));
                        // district
                        if (!TextUtils.isEmpty(districtCode)) {
                            // Town is added only for a district code longer than five characters
                            // (its characters at indexes 3 and 4) or exactly two characters long.
                            // Any other length, or an empty code, sends no town parameter at all.
                            if (districtCode.length() > 5) {
                                // 市辖区，取分级信息
                                params.add(new BasicNameValuePair("town", districtCode.substring(3, 5)));
                            } else if (districtCode.length() == 2) {
                                // district
                                params.add(new BasicNameValuePair("town", districtCode));
                            }
                        }
                        // street
                        params.add(new BasicNameValuePair("street", streetCode));
                        // address
                        params.add(new BasicNameValuePair("address", addressEdit.getText().toString().replace(" ", "").trim()));
                        // zipcode
                        params.add(new BasicNameValuePair("postcde", postalEdit.getText().toString().trim()));
                        // receiver name
                        params.add(new BasicNameValuePair("cntctPointName", nameEdit.getText().toString().trim()));
                        params.add(new BasicNameValuePair("mobileNumMain", phoneEdit.getText().toString().trim()));
                        //default
                        String defaultFlag;
                        // 100000000010 marks the default address, and fillEditData ticks the box
                        // for the same value when loading.
                        if (defaultCheck.isChecked()) {
                            defaultFlag = "100000000010";
                        } else {
                            defaultFlag = "100000000020";
                        }
                        params.add(new BasicNameValuePair("preferFlag", defaultFlag));

                        // signature
                        // 参数名按照字母序排列
                        Collections.sort(params, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                return compareByName((NameValuePair) lhs, (NameValuePair) rhs);
                            }

                            // 对象比较
                            public int compareByName(
                                    NameValuePair lhs, NameValuePair rhs) {
                                String x = lhs.getName();
                                String y = rhs.getName();

                                return x.compareTo(y);
                            }
                        });
                        // After sorting by name with String.compareTo, the order is addrNum,
                        // address, city, cntctPointName, cntctPointType, mobileNumMain, postcde,
                        // preferFlag, state, street, town (when present), type.
                        StringBuilder mySb = new StringBuilder();
                        // Each pair adds its name directly followed by its value with no
                        // separator. For example, addrNum "A1" followed by address "X" gives
                        // "addrNumA1addressX...".
                        for (int i = 0, len = params.size(); i < len; i++) {
                            mySb.append(params.get(i).getName()).append(params.get(i).getValue());
                        }
                        // A fixed suffix is appended before hashing, and the MD5 of the whole
                        // string is sent as "sign". The sign pair is added after the loop, so it
                        // is not part of its own input.
                        mySb.append("SIGN_SECRET_PLACEHOLDER");
                        String mySbVal = SNEncryptionUtil.getMD5Str(mySb.toString());
                        params.add(new BasicNameValuePair("sign", mySbVal));
                        // Adding or renaming a parameter changes both its sorted position and the
                        // signed string.
                        updateTask.setRequestParams(params);
                        executeNetTask(updateTask);
                    }

                } else if (editState == 0) {
                    // Same construction as the update branch, except that addrNum is sent empty.
                    // Its bare name "addrNum" still enters the signed string.
                    List<NameValuePair> params;
                    params = new ArrayList<>();
                    //address id
                    params.add(new BasicNameValuePair("addrNum", ""));
                    params.add(new BasicNameValuePair("cntctPointType", "143000000030"));
                    // 固定传空
                    params.add(new BasicNameValuePair("type", ""));
                    // province ;
                    params.add(new BasicNameValuePair("state", provinceB2cCode));
                    //city
                    params.add(new BasicNameValuePair("city", cityCode));
                    // district
                    if (!TextUtils.isEmpty(districtCode)) {
                        if (districtCode.length() > 5) {
                            // 市辖区，取分级信息
                            params.add(new BasicNameValuePair("town", districtCode.substring(3, 5)));
                        } else if (districtCode.length() == 2) {
                            // district
                            params.add(new BasicNameValuePair("town", districtCode));
                        }
                    }
                    // street
                    params.add(new BasicNameValuePair("street", streetCode));
                    // address
                    params.add(new BasicNameValuePair("address", addressEdit.getText().toString().replace(" ", "").trim()));
                    // zipcode
                    params.add(new BasicNameValuePair("postcde", postalEdit.getText().toString().trim()));
                    // receiver name
                    params.add(new BasicNameValuePair("cntctPointName", nameEdit.getText().toString().trim()));
                    params.add(new BasicNameValuePair("mobileNumMain", phoneEdit.getText().toString().trim()));
                    //default
                    String defaultFlag;
                    if (defaultCheck.isChecked()) {
                        defaultFlag = "100000000010";
                    } else {
                        defaultFlag = "100000000020";
                    }
                    params.add(new BasicNameValuePair("preferFlag", defaultFlag));

                    // signature
                    // 参数名按照字母序排列
                    Collections.sort(params, new Comparator() {
                        @Override
                        public int compare(Object lhs, Object rhs) {
                            return compareByName((NameValuePair) lhs, (NameValuePair) rhs);
                        }

                        // 对象比较
                        public int compareByName(
                                NameValuePair lhs, NameValuePair rhs) {
                            String x = lhs.getName();
                            String y = rhs.getName();

                            return x.compareTo(y);
                        }
                    });
                    StringBuilder mySb = new StringBuilder();
                    for (int i = 0, len = params.size(); i < len; i++) {
                        mySb.append(params.get(i).getName()).append(params.get(i).getValue());
                    }
                    mySb.append("SIGN_SECRET_PLACEHOLDER");
                    String mySbVal = SNEncryptionUtil.getMD5Str(mySb.toString());
                    params.add(new BasicNameValuePair("sign", mySbVal));
                    insertTask.setRequestParams(params);
                    // The outcome arrives in onNetResult under id 1010.
                    executeNetTask(insertTask);
                }
            }
        } else {
            // Without a network nothing is validated or sent.
            displayToast(R.string.myebuy_network_withoutnet);
        }
    }

    /**
     * 删除收货地址确认对话框
     */
    private void showDeleteConfirm() {
        // Cancel only dismisses. OK checks the network again at tap time and then deletes the
        // current addrNum, with the result handled under id 1011.
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    deleteTask.setAddrNum(addrNum);
                    executeNetTask(deleteTask);
                } else {
                    displayToast(R.string.myebuy_network_withoutnet);
                }
            }
        };

        DialogHelper.showDialog(this, null,
                getString(R.string.myebuy_shoppingcart_delete_address_or_not),
                false, getString(R.string.myebuy_pub_cancel), cancelListener, getString(R.string.myebuy_pub_confirm), okListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_activity_edit_address, true);
        setSatelliteMenuVisible(false);

        Intent intent=getIntent();
        // A missing extra gives 0, so the screen defaults to creating a new address.
        editState= intent.getIntExtra("edit_state",0);

        // initViews uses rightAction, which only onCreateHeader assigns, so the header must
        // already exist here.
        initViews();
        checkLayout.setVisibility(View.VISIBLE);
        // The fields must be filled before saveOriginalValues below, so the snapshot holds the
        // loaded receiver rather than empty text.
        fillEditData();
        // Registered after fillEditData, so ticking the box while a default address loads records
        // no event.
        defaultCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (editState == 0) {
                    StatisticsTools.setClickEvent("1210908");
                } else if (editState == 1) {
                    StatisticsTools.setClickEvent("1190708");
                }
            }
        });
        saveOriginalValues();
        gotoLogin();
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_layer4_myebuy_address_edit));
    }

    @Override
    public String getStatisticsTitle() {
        // Stays null for any editState other than 0 or 1.
        String pageInfo = null;
        if (editState == 0) {
            pageInfo = getString(R.string.myebuy_shoppingcart_new_address_title);
        } else if (editState == 1) {
            pageInfo = getString(R.string.myebuy_shoppingcart_edit_address_title);
        }
        return pageInfo;
    }

    /**
     * 初始化页面UI控件及变量信息
     */
    private void initViews() {
        // addressBuilder must exist before fillEditData and the region dialog, which both reset
        // and reuse it.
        addressBuilder = new StringBuffer();

        //设置title区域
        rightAction.setText(R.string.myebuy_flight_passenger_list_string_delete);
        rightAction.setOnClickListener(clickListener);
        // initUI then replaces the header action's text and style set just above.
        initUI();

    }

    /**
     * Shows the delivery address section, hides the store section, and binds the form views and
     * their listeners. The header action is made visible here, and fillEditData hides it again in
     * new mode.
     */
    private void initUI() {
        LinearLayout addressDetailLayout = (LinearLayout) findViewById(R.id.edit_deliver_address_detail_layout);
        RelativeLayout storeDetailLayout = (RelativeLayout) findViewById(R.id.edit_store_address_detail_layout);
        addressDetailLayout.setVisibility(View.VISIBLE);
        storeDetailLayout.setVisibility(View.GONE);
        rightAction.setVisibility(View.VISIBLE);
        rightAction.setBackgroundDrawable(null);
        rightAction.setTextColor(getResources().getColor(R.color.pub_color_fifteen));
        rightAction.setText(R.string.myebuy_shoppingcart_product_delete);
        rightAction.setTextSize(16);

        nameEdit = (EditText) findViewById(R.id.receiver_name);
        // Name input passes through FullWidthInputFilter and is cut to 20 characters, which is the
        // same upper bound validateInput checks.
        nameEdit.setFilters(new InputFilter[]{new FullWidthInputFilter(), new InputFilter.LengthFilter(20)});
        DelImgView delImgView = (DelImgView) findViewById(R.id.img_delete);
        delImgView.setOperEditText(nameEdit);
        phoneEdit = (EditText) findViewById(R.id.receiver_phonenumber);
        addressEdit = (EditText) findViewById(R.id.address_edittext_id);
        postalEdit = (EditText) findViewById(R.id.address_postal_code);

        //添加并初始化修改地址按钮
        Button addressSaveBtn = (Button) findViewById(R.id.address_manager_save); //保存按钮
        addressSaveBtn.setOnClickListener(clickListener);

        areaTextView = (TextView) findViewById(R.id.selectDetailAddressTextView);
        areaTextView.setOnClickListener(areaClickListener);
        // Placeholder label. saveOriginalValues stores this text too, so picking an area later
        // counts as a modification.
        areaTextView.setText(getResources().getString(R.string.myebuy_select_address_code));
        //添加是否默认地址checkbox
        defaultCheck = (CheckBox) findViewById(R.id.check_default);
        ImageView iv_userhead = (ImageView) findViewById(R.id.iv_userhead);
        checkLayout = (LinearLayout) findViewById(R.id.check_layout);

        //添加监听事件

        checkLayout.setOnClickListener(clickListener);
        iv_userhead.setOnClickListener(clickListener);
        nameEdit.setOnFocusChangeListener(focusListener);
        phoneEdit.setOnFocusChangeListener(focusListener);
        addressEdit.setOnFocusChangeListener(focusListener);
        postalEdit.setOnFocusChangeListener(focusListener);
    }

    /**
     * 页面头部设定
     *
     */
    @Override
    public void onCreateHeader(HeaderBuilder header) {
        super.onCreateHeader(header);
        // Creates an empty header action that initUI and fillEditData later label. Its clicks
        // reach clickListener, which recognises it by reference.
        rightAction = header.addTextAction("", clickListener);
    }

    /**
     * 原始值保存
     */
    private void saveOriginalValues() {
        // Stores raw, untrimmed text under fixed keys, plus the checkbox as "1" or "0".
        // isUnchanged compares against these exact strings, so added spaces alone count as a
        // change.
        originalValues = new ContentValues();
        originalValues.put("mNameEditText", nameEdit.getText().toString());
        originalValues.put("mTelEditText", phoneEdit.getText().toString());
        originalValues.put("mSelectDetailAddressTextView", areaTextView.getText().toString());
        originalValues.put("mAddressEditText", addressEdit.getText().toString());
        originalValues.put("mPostalCode", postalEdit.getText().toString());
        originalValues.put("mSetDefaultAdress", defaultCheck.isChecked() ? "1" : "0");
    }

    /**
     * 判断数据是否改动
     *
     */
    private boolean isUnchanged() {
        // Without a snapshot the form is treated as modified.
        if (originalValues == null) return true;

        // Returns false only when all six values match the snapshot. Same text with a toggled
        // checkbox, for example, gives true.
        return !(nameEdit.getText().toString().equals(originalValues.get("mNameEditText"))
                && phoneEdit.getText().toString().equals(originalValues.get("mTelEditText"))
                && areaTextView.getText().toString().equals(originalValues.get("mSelectDetailAddressTextView"))
                && addressEdit.getText().toString().equals(originalValues.get("mAddressEditText"))
                && postalEdit.getText().toString().equals(originalValues.get("mPostalCode"))
                && (defaultCheck.isChecked() ? "1" : "0").equals(originalValues.get("mSetDefaultAdress")));
    }

    /**
     * 编辑填充信息
     */
    private void fillEditData() {

        if (editState == 0) {
            setHeaderTitle(R.string.myebuy_new_address);
            rightAction.setVisibility(View.GONE);
        } else if (editState == 1) {
            setHeaderTitle(R.string.myebuy_edit_address);
            // Edit mode expects the receiver parcel under "editing_receiver". If it is absent, the
            // fields stay empty and addrNum stays null.
            Intent intent = getIntent();
            SNReceiver receiver = (SNReceiver) intent.getParcelableExtra("editing_receiver");
            if (receiver != null) {

                //姓名
                nameEdit.setText(receiver.getReceiverName());
                //电话
                phoneEdit.setText(receiver.getReceiverPhone());
                //详细地址
                addressEdit.setText(receiver.getAddressContent());
                // receiver.getAddress() supplies both the dialog's starting address and every
                // region code and name below.
                selectedAddress = receiver.getAddress();
                addrNum = receiver.getAddressNo();
                provinceB2cCode = receiver.getAddress().getProvinceB2CCode();
                cityCode = receiver.getAddress().getCityPDCode();
                cityB2cCode = receiver.getAddress().getCityB2CCode();
                districtCode = receiver.getAddress().getDistrictPDCode();
                districtB2cCode = receiver.getAddress().getDistrictB2CCode();
                streetCode = receiver.getAddress().getTownPDCode();
                //是否选为默认地址
                if ("100000000010".equals(receiver.getPreferFlag())) {
                    defaultCheck.setChecked(true);
                }
                // Cleared before rebuilding the area label, so no earlier text is kept.
                addressBuilder.setLength(0);
                provinceName = receiver.getAddress().getProvinceName();
                cityName = receiver.getAddress().getCityName();
                districtName = receiver.getAddress().getDistrictName();
                townName = receiver.getAddress().getTownName();
                addressBuilder.append(provinceName);
                addressBuilder.append(cityName);
                addressBuilder.append(districtName);
                addressBuilder.append(townName);
                areaTextView.setText(String.format(getString(R.string.myebuy_act_address_district_in), addressBuilder.toString()));
                rightAction.setVisibility(View.VISIBLE);
                rightAction.setBackgroundDrawable(null);
                rightAction.setTextColor(getResources().getColor(R.color.pub_color_fifteen));
                rightAction.setText(R.string.myebuy_shoppingcart_product_delete);
                rightAction.setTextSize(16);
                String zipcode = receiver.getPostalCode();
                // An empty postal code leaves the field untouched.
                if (!TextUtils.isEmpty(zipcode)) {
                    postalEdit.setText(zipcode);
                }

            }
        }
    }

    /**
     * 验证输入信息
     *
     */
    private boolean validateInput() {
        // Checks run in the order name, phone, detail address, region, and stop at the first
        // failure with a toast. Most failures are also reported through ErrorReporter, and true is
        // returned only when every check passes.
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            displayToast(R.string.myebuy_shoppingcart_name_empty_prompt);
            return false;
        } else if (nameEdit.getText().toString().length() < 1 || nameEdit.getText().toString().length() > 20) {
            ErrorReporter.reportError(this.getClass().getName(), R.string.myebuy_bps_address_addandedit, R.string.myebuy_bps_errcode_person_get_range2, R.string.myebuy_bps_errmes_person_get_range);
            displayToast(R.string.myebuy_shoppingcart_name_empty_prompt);
            return false;
        }

        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            ErrorReporter.reportError(this.getClass().getName(), R.string.myebuy_bps_address_addandedit, R.string.myebuy_bps_errcode_phone_addandedit2, R.string.myebuy_bps_errmes_phone_addandedit2);
            displayToast(R.string.myebuy_tel_is_null_message);
            return false;
        }

        if (editState == 1) {
            // In edit mode a phone equal to the loaded value skips the format check, so a stored
            // number that isValidPhone would reject can still be saved unchanged. This relies on
            // saveOriginalValues having run in onCreate.
            if (!phoneEdit.getText().toString().equals(originalValues.get("mTelEditText")) && !EmailValidator.isValidPhone(phoneEdit.getText().toString())) {

                ErrorReporter.reportError(this.getClass().getName(), R.string.myebuy_bps_address_addandedit, R.string.myebuy_bps_errcode_phone_edit_error2, R.string.myebuy_bps_errmes_phone_edit_error2);
                displayToast(R.string.myebuy_shoppingcart_phonenum_format_wrong_prompt);
                return false;
            }
        } else if (editState == 0) {
            if (!EmailValidator.isValidPhone(phoneEdit.getText().toString())) {
                ErrorReporter.reportError(this.getClass().getName(), R.string.myebuy_bps_address_addandedit, R.string.myebuy_bps_errcode_phone_edit_error2, R.string.myebuy_bps_errmes_phone_edit_error2);
                displayToast(R.string.myebuy_shoppingcart_phonenum_format_wrong_prompt);
                return false;
            }
        }
        // The detail address is trimmed before both the empty check and the illegal-content check.
        if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
            ErrorReporter.reportError(getClass().getName(), R.string.myebuy_bps_address_addandedit, R.string.myebuy_bps_errcode_address_void2, R.string.myebuy_act_address_manager_address_detail_hint2);
            displayToast(getResources().getString(R.string.myebuy_address_is_null_message));
            return false;
        } else if (EmailValidator.isIllegalAddress(addressEdit.getText().toString().trim())) {
            ErrorReporter.reportError(getClass().getName(), R.string.myebuy_bps_address_addandedit, R.string.myebuy_bps_errcode_address_ill2, R.string.myebuy_bps_errmes_address_ill2);
            displayToast(R.string.myebuy_shoppingcart_detail_address_wrong);
            return false;
        }

        // A region is required, and provinceB2cCode is set only by fillEditData or by a dialog
        // selection.
        if (TextUtils.isEmpty(provinceB2cCode)) {
            displayToast(R.string.myebuy_shoppingcart_choose_ssqx_prompt);
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the contact picker started with request code 1010. A cancelled pick or
        // missing data does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1010:
                    if (data != null) {
                        try {
                            ContentResolver reContentResolverol = getContentResolver();
                            Uri contactData = data.getData();
                            // The first row of the picked contact gives its display name and _ID,
                            // and that _ID then selects the contact's rows in the phone table.
                            Cursor cursor = managedQuery(contactData, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                                //获取电话信息
                                Cursor phone = reContentResolverol.query(
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                                        null, null);


                                // The name is replaced only when the contact has a non-empty
                                // display name.
                                if (!TextUtils.isEmpty(username)) {
                                    nameEdit.setText(username);
                                }
                                // Only the contact's first phone row is used. Its number is
                                // normalized and kept if isValidPhone accepts it; otherwise the
                                // phone field is cleared.
                                if (phone != null && phone.getCount() > 0) {
                                    phone.moveToFirst();
                                    String phoneNum = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    phoneNum = EmailValidator.normalizePhone(phoneNum);
                                    if (EmailValidator.isValidPhone(phoneNum)) {
                                        phoneEdit.setText(phoneNum);
                                    } else {
                                        phoneEdit.setText("");
                                    }
                                }
                                // The phone cursor is closed here. The first cursor comes from
                                // managedQuery, which ties it to the activity.
                                if (phone != null) {
                                    phone.close();
                                }
                            }else{
                                // A picked URI that yields no row is reported with the
                                // ungranted-permission message.
                                displayToast(getString(R.string.myebuy_permission_contacts_ungranted));
                            }
                        }catch (SecurityException e){
                            // Reading contacts without permission throws SecurityException, which
                            // is shown with the same message.
                            displayToast(getString(R.string.myebuy_permission_contacts_ungranted));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        // Records a back event for each mode, returns RESULT_CANCELED and finishes before
        // deferring to the base class.
        if (editState == 0) {
            StatisticsTools.setClickEvent("1210901");
        } else if (editState == 1) {
            StatisticsTools.setClickEvent("1210801");
        }
        setResult(RESULT_CANCELED);
        //关闭编辑中心
        finish();
        return super.onBackKeyPressed();
    }

    private void checkContactsPermission() {
        // Permission is requested only when it is missing on API level 23 or newer. On older
        // levels the picker opens directly.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestContactsPermission();
        } else {
            pickContact();
        }
    }

    private void requestContactsPermission() {
        // When the system asks for a rationale, only a toast appears and no request is made, so
        // the picker does not open on this tap.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_CONTACTS)) {
            displayToast(getString(R.string.myebuy_permission_contacts_ungranted));
        } else {
            // Request code 1 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Opens the picker only for request 1 with exactly one granted result. Any other outcome
        // for request 1 shows the failure toast.
        if(requestCode==1){
            if(grantResults.length==1&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                pickContact();
                displayToast(getString(R.string.myebuy_permission_contacts_granted_success));
            }else{
                displayToast(getString(R.string.myebuy_permission_contacts_granted_fail));
            }
        }
    }

    private void pickContact() {
        // The choice comes back to onActivityResult under request code 1010, separate from the
        // insert task's id of the same number.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1010);
    }
}
