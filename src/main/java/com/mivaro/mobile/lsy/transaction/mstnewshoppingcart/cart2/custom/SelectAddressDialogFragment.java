/*
 * Presents a tabbed list picker for choosing a province, city, district and optionally a town, and
 * reports the final choice through OnAddressSelectedListener. initFromBundle must run before the
 * view is created: it stores the activity, the nested province-city-district data and any prior
 * selection, and converts saved ids into list positions. Each tap in onItemClick records the
 * choice and checks the next tab, and onCheckedChanged then swaps the single adapter's list and
 * slides the selector under that tab. Town lists are not in the bundle data; they come back from
 * an AreaRequest through onResult.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.custom;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.adapter.SelectAddressAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.AreaListBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.MSTAreaBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.MSTBaseAreaBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.MSTCityBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.MSTProvinceBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.MSTSeletedAreaBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.AreaRequest;
import com.mivaro.service.ebuy.SNApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>选择地址</p>
 */

public class SelectAddressDialogFragment extends Fragment
        implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, SuningNetTask.OnResultListener {
    /**
     * Static redirect handed to every PatchProxy.proxy call below; when a call reports
     * isSupported, the method returns (or returns the proxy's result) without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /*** 选择者View */
    private View selectorView;
    /*** 省市区县乡镇切换的RadioGroup */
    private RadioGroup radioGroup;
    /**
     * provinceRadio and cityRadio are the province and city tabs; despite their names,
     * dialogProvinceRadio acts as the district tab and dialogCityRadio as the town tab, since
     * onCheckedChanged maps them to showDistricts and showTowns.
     */
    private RadioButton provinceRadio, dialogProvinceRadio, cityRadio, dialogCityRadio;
    /**
     * Hidden in onCreateView once area data exists, and hidden again in onResult after a town list
     * has been loaded.
     */
    private RelativeLayout loadingView;
    private ListView listView;
    /**
     * One adapter serves all four levels; the show methods and onResult replace its list through
     * notify along with a level number.
     */
    private SelectAddressAdapter adapter;

    /**
     * Comes from the "area" bundle key; province, city and district lists are read from it, while
     * town lists are fetched separately.
     */
    private MSTAreaBean areaBean;       // 包括省市区的数据
    private Activity activity;
    /*** 是否显示乡镇,若为true,则展示省、市、区县、乡镇4级 */
    private boolean showTown;
    /**
     * These three indexes are positions in areaBean's nested lists that showCities, showDistricts
     * and showTowns use to choose which sublist to show; they start at 0 until a restore method or
     * a tap sets them.
     */
    private int provinceIndex;      // 选择的省下标
    private int cityIndex;          // 选择的市下标
    private int districtIndex;      // 选择的区县下标

    /*** 选中了省,则显示切换到市 */
    private static final int TABS_CITY = 2;
    /*** 选中了市,则显示切换到区县 */
    private static final int TABS_DISTRICT = 3;
    /*** 选中了区县,则显示切换到乡镇 */
    private static final int TABS_TOWN = 4;

/*** 是否有设置默认省和市.如果hasPreselection=true,则只显示区、乡镇;否则默认显示省 */
    private boolean hasPreselection;
    /*** 记录已经选择的省 */
    private String selectedProvinceId;
    private String selectedProvinceName;
    private String selectedCityId;
    private String selectedCityName;
    private String selectedDistrictId;
    private String selectedDistrictName;
    /**
     * Saved full selection from the "selectedArea" key; when present, its ids replace any
     * preselected ones and the dialog opens on the town tab.
     */
    private MSTSeletedAreaBean selectedArea;
    /**
     * May stay null, in which case taps still move through the levels but no one is notified of
     * the final choice.
     */
    private OnAddressSelectedListener addressListener;
    private StringBuffer addressBuffer;

    /**
     * Reads the bundle keys "area", "showTown", "procvince_and_city" and "selectedArea", in that
     * order, and resolves saved ids into list indexes; call it before the fragment creates its
     * view, because onCreateView and onStart use the fields set here.
     */
    public void initFromBundle(Activity activity, Bundle params) {
        if (PatchProxy.proxy(new Object[]{activity, params}, this, changeQuickRedirect, false, 23505, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null activity is rejected at once, before any field is set.
        if (activity == null) {
            throw new IllegalStateException("activity can not be null.");
        }
        this.activity = activity;
        Application application = this.activity.getApplication();
        // The activity's Application must be an SNApplication, otherwise initialisation stops with
        // an exception.
        if (application == null || !(application instanceof SNApplication)) {
            throw new IllegalStateException("the application should implements SNApplication.");
        }

        this.addressBuffer = new StringBuffer();
        areaBean = params.getParcelable("area");
        // Without area data the method returns before reading the other keys, so showTown keeps
        // its field default of false and no preselection is restored.
        if (areaBean == null) {
            return;
        }
        // When the key is absent the town level is shown, giving four tabs.
        showTown = params.getBoolean("showTown", true);
//        已预选
        String[] curProvinceAndCityCode = (String[]) params.getCharSequenceArray("procvince_and_city");
        // 预选了省和市,则默认不显示省份; 反之,显示
        if (curProvinceAndCityCode != null && curProvinceAndCityCode.length == 2) {
            hasPreselection = true;
            selectedProvinceId = curProvinceAndCityCode[0];
            selectedCityId = curProvinceAndCityCode[1];
            // Looks up names and indexes for the preselected pair; if either id is not found, the
            // names stay null and the indexes stay 0.
            restoreProvinceAndCity();
        }

        selectedArea = params.getParcelable("selectedArea");
        if (selectedArea == null) {
            return; // 直接显示供用户选择
        }
        // Ids from the saved selection overwrite the preselected province and city ids set just
        // above.
        selectedProvinceId = selectedArea.getProvinceId();
        selectedProvinceName = selectedArea.getProvinceName();
        selectedCityId = selectedArea.getCityId();
        selectedCityName = selectedArea.getCityName();
        selectedDistrictId = selectedArea.getDistrictId();
        selectedDistrictName = selectedArea.getDistrictName();

        // Converts the saved ids into provinceIndex, cityIndex and districtIndex so that showTowns
        // can later read the district name by position.
        restoreDistrict();
    }

    /**
     * 设置了省和市,则通过省、市ID还原省、市名
     */
    private void restoreProvinceAndCity() {
        // Both ids must be present before searching; otherwise nothing is changed.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23506, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (TextUtils.isEmpty(selectedProvinceId) || TextUtils.isEmpty(selectedCityId)) {
            return;
        }
        // Example: with provinces ids "10", "20" and province "20" having cities "201", "202",
        // selecting "20" and "202" sets provinceIndex 1, cityIndex 1 and fills both names from the
        // data.
        final int length = areaBean.getProvinces().size();
        for (int i = 0; i < length; i++) {
            if (!selectedProvinceId.equals(areaBean.getProvinces().get(i).getId())) {
                continue;
            }
            for (int j = 0, count = areaBean.getProvinces().get(i).getCities().size(); j < count; j++) {
                if (selectedCityId.equals(areaBean.getProvinces().get(i).getCities().get(j).getId())) {
                    selectedProvinceName = areaBean.getProvinces().get(i).getName();
                    selectedCityName = areaBean.getProvinces().get(i).getCities().get(j).getName();
                    provinceIndex = i;
                    cityIndex = j;
                    // Stops at the first match; when no city matches, the names and indexes keep
                    // their previous values.
                    return;
                }
            }
        }
    }

    /**
     * Finds the saved district inside the saved province and city and records all three positions,
     * only when every id matches; a missing id or an empty list at any level leaves the indexes as
     * they were.
     */
    private void restoreDistrict() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23507, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (TextUtils.isEmpty(selectedProvinceId) || TextUtils.isEmpty(selectedCityId) || TextUtils.isEmpty(selectedDistrictId)) {
            return;
        }

        List<MSTProvinceBean> provinces = areaBean.getProvinces();
        if (CollectionUtils.isEmpty(provinces)) {
            return;
        }

        final int length = provinces.size();
        for (int i = 0; i < length; i++) {
            if (!selectedProvinceId.equals(provinces.get(i).getId())) {
                continue;
            }

            List<MSTCityBean> cities = provinces.get(i).getCities();
            if (CollectionUtils.isEmpty(cities)) {
                return;
            }

            for (int j = 0, count = cities.size(); j < count; j++) {
                if (!selectedCityId.equals(cities.get(j).getId())) {
                    continue;
                }
                List<MSTBaseAreaBean> districts = cities.get(j).getDistricts();
                if (CollectionUtils.isEmpty(districts)) {
                    return;
                }

                // 找到区县后记录省、市、区县下标,恢复成功
                for (int k = 0, districtCount = districts.size(); k < districtCount; k++) {
                    if (selectedDistrictId.equals(districts.get(k).getId())) {
                        districtIndex = k;
                        provinceIndex = i;
                        cityIndex = j;
                        return;
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the picker, wires the tab listener and list, then picks the starting tab from
        // hasPreselection and selectedArea.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 23508, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        final View contentView = inflater.inflate(R.layout.lsy_transaction_dialog_select_address, container, false);

        // 初始化4个RadioButton
        selectorView = contentView.findViewById(R.id.view_dialog_sa_selector);
        radioGroup = (RadioGroup) contentView.findViewById(R.id.rg_dialog_select_area);
        radioGroup.setOnCheckedChangeListener(this);
        dialogProvinceRadio = (RadioButton) radioGroup.findViewById(R.id.rb_dialog_sa_province);
        dialogCityRadio = (RadioButton) radioGroup.findViewById(R.id.rb_dialog_sa_city);
        provinceRadio = (RadioButton) radioGroup.findViewById(R.id.rb_province);
        cityRadio = (RadioButton) radioGroup.findViewById(R.id.rb_city);
        cityRadio.setText("");
        // The town tab is removed from the layout when towns are not shown, leaving three visible
        // tabs.
        dialogCityRadio.setFocusableInTouchMode(false);

        if (!showTown) {
            dialogCityRadio.setVisibility(View.GONE);
        }
        loadingView = (RelativeLayout) contentView.findViewById(R.id.loading_ind);
        if (areaBean != null) {
            loadingView.setVisibility(View.GONE);
        }
        // Starts on the province list with level 1, the value showProvinces also passes to the
        // adapter.
        adapter = new SelectAddressAdapter(activity, areaBean.getProvinces(), 1);
        listView = (ListView) contentView.findViewById(R.id.lv_dialog_select_district);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);

        // 根据上次选择,初始化状态
        if (hasPreselection) {  // 已经有预选省、市
            // With a preselected pair, the province and city tabs show fixed names and are
            // disabled, so the user can only move between the district and town tabs.
            provinceRadio.setText(selectedProvinceName);
            provinceRadio.setClickable(false);
            provinceRadio.setEnabled(false);
            cityRadio.setText(selectedCityName);
            cityRadio.setClickable(false);
            cityRadio.setEnabled(false);
            // A saved district opens the town tab and requests the towns of the saved city and
            // district; onResult fills the list when the answer arrives.
            if (selectedArea != null) {
                setRadioCheckedDeferred(dialogCityRadio, true);
                AreaRequest request = new AreaRequest(selectedCityId, selectedDistrictId);
                request.setOnResultListener(this);
                request.execute();
            } else {
                setRadioCheckedDeferred(dialogProvinceRadio, true);
            }
        } else if (selectedArea != null) {
            provinceRadio.setText(selectedProvinceName);
            cityRadio.setText(selectedCityName);
            setRadioCheckedDeferred(dialogCityRadio, true);
            AreaRequest request = new AreaRequest(selectedCityId, selectedDistrictId);
            request.setOnResultListener(this);
            request.execute();
        } else {
            // With nothing saved, the dialog starts on the province list.
            showProvinces();
        }
        return contentView;
    }

    /**
     * 设置radio的选中状态
     *
     * @param button
     * @param checked
     */
    private void setRadioCheckedDeferred(final RadioButton button, final boolean checked) {
        // A null button is ignored.
        if (PatchProxy.proxy(new Object[]{button, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23509, new Class[]{RadioButton.class, Boolean.TYPE}, Void.TYPE).isSupported || button == null) {
            return;
        }
        // The check is posted to the button's message queue, so setChecked, and the
        // onCheckedChanged it triggers, runs after the current callback has returned.
        button.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23524, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                button.setChecked(checked);
            }
        });
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23510, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Makes the selector one tab wide: for a 1080-pixel screen, 1080 / 4 = 270 pixels with
        // towns and 1080 / 3 = 360 without.
        ViewGroup.LayoutParams params = selectorView.getLayoutParams();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        if (showTown) {
            params.width = dm.widthPixels / TABS_TOWN;
        } else {
            params.width = dm.widthPixels / TABS_DISTRICT;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 23511, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each tab id maps to one list; the two ids named "dialog" lead to the district and town
        // lists.
        if (checkedId == R.id.rb_province) {
            showProvinces();
        } else if (checkedId == R.id.rb_city) {
            showCities();
        } else if (checkedId == R.id.rb_dialog_sa_province) {
            showDistricts();
        } else if (checkedId == R.id.rb_dialog_sa_city) {
            showTowns();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 23512, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter's level says which list was tapped: 1 provinces, 2 cities, 3 districts and 4
        // towns, matching the values the show methods pass to notify (TABS_CITY - 1, TABS_CITY,
        // TABS_TOWN - 1, TABS_TOWN).
        MSTBaseAreaBean bean = adapter.getItem(position);
        // A tapped province is stored and the city tab is checked, which in turn runs showCities
        // for the new provinceIndex.
        if (adapter.NUMBER_OF_TIMES == TABS_CITY - 1) {     //在省列表选择,则开始选市
            selectedProvinceId = bean.getId();
            selectedProvinceName = bean.getName();
            provinceIndex = position;
            setRadioCheckedDeferred(cityRadio, true);
        } else if (adapter.NUMBER_OF_TIMES == TABS_DISTRICT - 1) {  // 在市列表选,则开始区县
            selectedCityId = bean.getId();
            selectedCityName = bean.getName();
            cityIndex = position;
            setRadioCheckedDeferred(dialogProvinceRadio, true);
        } else if (adapter.NUMBER_OF_TIMES == TABS_TOWN - 1) {
            String districtID = bean.getId();
            selectedDistrictId = bean.getId();
            selectedDistrictName = bean.getName();
            districtIndex = position;
            setRadioCheckedDeferred(dialogCityRadio, true);
            // With towns switched off, the district ends the selection and the listener gets null
            // town id and name.
            if (!showTown) {    //不显示乡镇,直接回调
                if (addressListener != null) {
                    addressListener.onAddressSelected(selectedProvinceId, selectedProvinceName, selectedCityId,
                            selectedCityName, selectedDistrictId, selectedDistrictName, null, null);
                }
            } else {
                AreaRequest request = new AreaRequest(selectedCityId, districtID);
                request.setOnResultListener(this);
                request.execute();
            }
        } else if (adapter.NUMBER_OF_TIMES == TABS_TOWN) {//在乡镇列表选择,则回调
            if (addressListener != null) {
                addressListener.onAddressSelected(selectedProvinceId, selectedProvinceName, selectedCityId,
                        selectedCityName, selectedDistrictId, selectedDistrictName, bean.getId(), bean.getName());
            }
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> netTask, SuningNetResult result) {
        // Results are dropped once the fragment is detached or has no activity, or when the task
        // or result is null.
        if (PatchProxy.proxy(new Object[]{netTask, result}, this, changeQuickRedirect, false, 23513, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported || isDetachedOrNoActivity() || netTask == null || result == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        if (!result.isSuccess()) {
            return;
        }
        // The result data is cast to AreaListBean, so the task must be one whose result holds that
        // type, as AreaRequest is used here.
        AreaListBean data = (AreaListBean) result.getData();
        List<AreaListBean.AreaItemBean> list = data.getAreas();
        List<MSTBaseAreaBean> listB = new ArrayList<MSTBaseAreaBean>();
        if (list == null || list.size() <= 0) {
            return;
        }
        // Each area item is copied into a new MSTBaseAreaBean carrying only its id and name, the
        // type the adapter lists.
        for (AreaListBean.AreaItemBean bean : list) {
            MSTBaseAreaBean baseBean = new MSTBaseAreaBean();
            baseBean.setId(bean.getId());
            baseBean.setName(bean.getName());
            listB.add(baseBean);
        }
        // Shows the towns at level 4, so a tap on them reaches the final branch of onItemClick.
        adapter.notify(listB, TABS_TOWN);
        loadingView.setVisibility(View.GONE);
    }

    private boolean isDetachedOrNoActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23515, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Guards callbacks that may arrive after the fragment has left its activity.
        return isDetached() || activity == null;
    }

    /**
     * 切换到省列表
     */
    private void showProvinces() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23517, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Choosing the province tab clears the labels of all later tabs, since any earlier choice
        // below province no longer applies.
        provinceRadio.setText("请选择");
        cityRadio.setText("");
        dialogProvinceRadio.setText("");
        dialogCityRadio.setText("");
        // Index 0 puts the selector under the first tab.
        slideTo(0);
        adapter.notify(areaBean.getProvinces(), TABS_CITY - 1);
    }

    /**
     * 显示区县列表
     */
    private void showDistricts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cityRadio.setText(selectedCityName);
        dialogProvinceRadio.setText("请选择");
        dialogCityRadio.setText("");
        // Reads the district list through provinceIndex and cityIndex, so those must point at
        // valid entries before the district tab is checked.
        adapter.notify(areaBean.getProvinces().get(provinceIndex).getCities().get(cityIndex).getDistricts(), TABS_TOWN - 1);
        slideTo(TABS_TOWN - 2);
    }

    /**
     * 显示乡镇列表
     */
    private void showTowns() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23519, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The district tab takes the name found at districtIndex, so this index must be valid for
        // the current city.
        dialogProvinceRadio.setText(areaBean.getProvinces().get(provinceIndex).getCities().get(cityIndex).getDistricts().get(districtIndex).getName());
        dialogCityRadio.setText("请选择");
        slideTo(TABS_TOWN - 1);
        // The list is emptied at the town level until onResult supplies towns.
        adapter.notify(null, TABS_TOWN);
    }

    private void showCities() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the cities of the province at provinceIndex at level 2 and resets the later tab
        // labels.
        provinceRadio.setText(areaBean.getProvinces().get(provinceIndex).getName());
        cityRadio.setText("请选择");
        dialogProvinceRadio.setText("");
        dialogCityRadio.setText("");
        slideTo(TABS_CITY - 1);
        adapter.notify(areaBean.getProvinces().get(provinceIndex).getCities(), TABS_CITY);
    }

    private void slideTo(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 23523, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Moves the selector by whole tab widths over 200 ms: with a 270-pixel selector, index 3
        // moves it to x = 810.
        selectorView.animate().translationX(selectorView.getWidth() * index).setDuration(200).start();
    }

    /**
     * Delivered once per completed choice; townId and townName are null when towns are not shown.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(String provinceId, String provinceName, String cityId,
                               String cityName, String districtId, String districtName,
                               String townId, String townName);
    }

    /**
     * Stores the listener to be called from onItemClick; passing null turns the notifications off.
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.addressListener = listener;
    }

}
