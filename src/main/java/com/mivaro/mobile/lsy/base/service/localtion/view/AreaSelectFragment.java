/*
 * Presents a step-by-step picker for province, city, district and then town or store, where the
 * checked tab of a radio group decides which list the single ListView shows. A host calls attach
 * with an activity and an argument bundle before the view is built. onCreateView then restores a
 * prior address into the radio tags and checks a tab by posting, which fires onCheckedChanged,
 * which loads that level's list from localAddress or from the address manager. Each radio's tag
 * holds the area picked for its level and its text shows the name. Tapping a row stores the area,
 * clears deeper tags when the name changes, and either opens the next visible tab or hands a
 * PSCAddress to the listener.
 */
package com.mivaro.mobile.lsy.base.service.localtion.view;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager2;
import com.mivaro.mobile.lsy.base.service.localtion.util.PrefixUtil;
import com.mivaro.mobile.lsy.base.service.localtion.model.Area;
import com.mivaro.mobile.lsy.base.service.localtion.model.City;
import com.mivaro.mobile.lsy.base.service.localtion.model.District;
import com.mivaro.mobile.lsy.base.service.localtion.model.LocalAddress;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.model.Province;
import com.mivaro.mobile.lsy.base.service.localtion.model.Store;
import com.mivaro.mobile.lsy.base.service.localtion.model.Town;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.service.ebuy.SNApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the row click handler of the list and the tab change handler of the radio group, so
 * every user step passes through onItemClick or onCheckedChanged.
 */
public class AreaSelectFragment extends Fragment implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Set only by attach; isDetachedOrNull treats a null value as detached, so late callbacks then
     * do nothing.
     */
    private Activity activity;
    /**
     * Queried for each level when localAddress has no data; its callbacks may arrive after the
     * user has switched tabs, so every show method rechecks the current state first.
     */
    private AddressManager2 addressDataSource;

    private ListView listView;
    private AreaAdapter adapter;

    private RadioGroup radioGroup;
    private RadioButton provinceRadio;
    private RadioButton cityRadio;
    private RadioButton districtRadio;
    private RadioButton townOrStoreRadio;

    /**
     * Underline bar under the tabs; its width is one column of the screen and slideTo moves it by
     * whole widths.
     */
    private View selectorView;
    /**
     * Shown only when a store query returns an empty list; every tab change hides it again.
     */
    private View storeEmptyView;
    private Button shipButton;

    // 1: up to city, 2: up to district, 3: up to town, 4: up to store
    private int areaType;

    /**
     * True when the last city list had exactly one entry; showDistricts reads it so it does not
     * return to the city tab, which would pick that city automatically again and loop.
     */
    private boolean singleCity;
    /**
     * Prior selection from the arguments, used by restoreSelection to seed the tags.
     */
    private PSCAddress address;
    private AddressSelectListener addressListener;
    private ConfirmListener confirmListener;
    /**
     * When CollectionUtils.isNotEmpty accepts it, every level except stores is read from it
     * instead of the address manager.
     */
    private LocalAddress localAddress;

    /**
     * Must run before the view is created, because onCreateView builds the adapter with activity
     * and restoreSelection reads the bundle set here. Throws IllegalStateException when activity
     * is null or its application is not of the required type; in the second case only activity has
     * been assigned.
     */
    public void attach(Activity activity, Bundle args) {
        if (activity == null) {
            throw new IllegalStateException("activity can not be null.");
        }
        this.activity = activity;
        Application application = this.activity.getApplication();
        if (application == null || !(application instanceof SNApplication)) {
            throw new IllegalStateException("the application should implements SNApplication.");
        }
        addressDataSource = AppContext.getInstance().getServices().getAddressManager();
        this.setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id looked up below; findViewById returns null for a
        // missing one and the later calls on it would throw.
        View layout = inflater.inflate(R.layout.lsy_base_psc_fragment_select_area, container, false);
        selectorView = layout.findViewById(R.id.view_dialog_sa_selector);
        storeEmptyView = layout.findViewById(R.id.ll_store_empty);
        shipButton = layout.findViewById(R.id.btn_ship);
        // The ship button only forwards to confirmListener and does nothing when none is set.
        shipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.confirm();
                }
            }
        });
        radioGroup = layout.findViewById(R.id.rg_dialog_select_area);
        radioGroup.setOnCheckedChangeListener(this);

        provinceRadio = radioGroup.findViewById(R.id.rb_dialog_sa_province);
        cityRadio = radioGroup.findViewById(R.id.rb_dialog_sa_city);
        districtRadio = radioGroup.findViewById(R.id.rb_dialog_sa_district);
        townOrStoreRadio = radioGroup.findViewById(R.id.rb_dialog_sa_town_or_store);

        adapter = new AreaAdapter(activity);
        listView = layout.findViewById(R.id.lv_dialog_select_area);
        listView.setOnItemClickListener(this);
        // ListView shows this view whenever the adapter reports no rows.
        listView.setEmptyView(layout.findViewById(R.id.view_dialog_sa_empty));
        listView.setAdapter(adapter);

        // Runs last so that every radio and the adapter exist; the tab it checks is posted, so
        // loading starts after this method returns.
        restoreSelection();

        return layout;
    }

    /**
     * Disables the first n children of the radio group, where n is the smallest of the child
     * count, the visible column count and from. Example: from 2 with areaType 3 and at least four
     * children gives min(4, 2) = 2, so the province and city tabs cannot be tapped and only
     * district or below can change.
     */
    private void disableRadios(int from) {
        int count = Math.min(Math.min(radioGroup.getChildCount(), getColumnCount()), from);
        for (int i = 0; i < count; i++) {
            radioGroup.getChildAt(i).setEnabled(false);
            radioGroup.getChildAt(i).setClickable(false);
            radioGroup.getChildAt(i).setFocusable(false);
        }
    }

    /**
     * Reads the arguments, hides tabs beyond areaType, seeds each level's tag from the saved
     * address and checks the deepest seeded tab. With no address, or with select_from_start true,
     * no tag is set and only the province tab is checked. The town or store tab is never seeded,
     * so a restore asks the user to pick that level again.
     */
    private void restoreSelection() {
        Bundle args = getArguments();
        // These defaults apply when there are no arguments: two columns, start at province,
        // nothing disabled.
        areaType = 1;
        boolean selectFromStart = false;
        address = null;
        int disableCount = 0;
        if (args != null) {
            areaType = args.getInt("area_type", 1);
            selectFromStart = args.getBoolean("select_from_start", false);
            disableCount = args.getInt("title_radiobtn_enable_from", 0);
            address = args.getParcelable("sn_address");
            localAddress = args.getParcelable("key_localaddress");
        }

        // Type 1 shows only province and city; the city tab is checked here, and its text is
        // filled later from the tag by updateCity, which loadCities calls.
        if (areaType == 1) {
            districtRadio.setVisibility(View.GONE);
            townOrStoreRadio.setVisibility(View.GONE);

            if (selectFromStart || address == null) {
                setCheckedDelayed(provinceRadio, true);
            } else {
                provinceRadio.setText(address.getProvinceName());
                Province province = buildProvince(address);
                provinceRadio.setTag(province);

                City city = buildCity(province, address);
                cityRadio.setTag(city);
                setCheckedDelayed(cityRadio, true);
            }
        } else if (areaType == 2) {
            townOrStoreRadio.setVisibility(View.GONE);
            if (selectFromStart || address == null) {
                setCheckedDelayed(provinceRadio, true);
            } else {
                provinceRadio.setText(address.getProvinceName());
                Province province = buildProvince(address);
                provinceRadio.setTag(province);

                setCityText(address.getCityName());
                City city = buildCity(province, address);
                cityRadio.setTag(city);

                District district = buildDistrict(city, address);
                districtRadio.setTag(district);
                setCheckedDelayed(districtRadio, true);
            }
        } else {
            // Types 3 and 4, and any other value, keep all four tabs; type 4 relabels the last one
            // for stores.
            if (areaType == 4) {
                setTownText(activity.getString(R.string.cpt_store));
            }

            if (selectFromStart || address == null) {
                setCheckedDelayed(provinceRadio, true);
            } else {
                provinceRadio.setText(address.getProvinceName());
                Province province = buildProvince(address);
                provinceRadio.setTag(province);

                setCityText(address.getCityName());
                City city = buildCity(province, address);
                cityRadio.setTag(city);

                setDistrictText(address.getDistrictName());
                District district = buildDistrict(city, address);
                districtRadio.setTag(district);
                setCheckedDelayed(townOrStoreRadio, true);
            }
        }

        // Runs after the seeding so disabled tabs still show the restored names.
        disableRadios(disableCount);
    }

    /**
     * Posting delays the check, and the onCheckedChanged it triggers, until the runnable runs on
     * the UI thread after the current pass.
     */
    private void setCheckedDelayed(final RadioButton radio, final boolean checked) {
        if (radio != null) {
            radio.post(new Runnable() {
                @Override
                public void run() {
                    radio.setChecked(checked);
                }
            });
        }
    }

    /**
     * Rebuilds a Province from the flat address fields, with the current time as the last
     * constructor argument.
     */
    private Province buildProvince(PSCAddress address) {
        return new Province(
                address.getProvinceName(),
                address.getProvinceId(),
                address.getProvCode(),
                address.getCountry(),
                System.currentTimeMillis()
        );
    }

    /**
     * Each builder links to its parent, so a District reaches its City and, through it, its
     * Province.
     */
    private City buildCity(Province province, PSCAddress address) {
        return new City(province,
                address.getCityName(),
                address.getCityId(),
                address.getCityCode(),
                address.getCityMDMCode(),
                System.currentTimeMillis()
        );
    }

    private District buildDistrict(City city, PSCAddress address) {
        return new District(city,
                address.getDistrictName(),
                address.getDistrictId(),
                address.getDistrictCode(),
                address.getCityCode(),
                System.currentTimeMillis()
        );
    }

    @Override
    public void onStart() {
        // Sizes the selector to one column of the screen width. Example: a 1080 pixel wide screen
        // with areaType 2 has 3 columns, so the selector is 360 pixels wide.
        int columnCount = getColumnCount();
        selectorView.getLayoutParams().width = activity.getResources().getDisplayMetrics().widthPixels / columnCount;
    }

    /**
     * Visible tab count per areaType: 1 gives 2, 2 gives 3, and every other value gives 4,
     * matching the tabs restoreSelection leaves visible.
     */
    private int getColumnCount() {
        if (areaType == 1) {
            return 2;
        }

        if (areaType == 2) {
            return 3;
        }

        return 4;
    }

    /**
     * Public hook for the host to realign the selector; it is posted so the selector has its
     * measured width. The index is that of the checked tab, or 0 when none is checked.
     */
    public void slideToCurrentTab() {
        selectorView.post(new Runnable() {
            @Override
            public void run() {
                int index = 0;
                if (!provinceRadio.isChecked()) {
                    if (cityRadio.isChecked()) {
                        index = 1;
                    } else if (districtRadio.isChecked()) {
                        index = 2;
                    } else if (townOrStoreRadio.isChecked()) {
                        index = 3;
                    }
                }

                slideTo(index);
            }
        });
    }

    /**
     * Also called by showCities with null parent and view and position 0, so only position may be
     * used here. Area types 1 to 5 map to province, city, district, town and store, and the casts
     * below depend on that mapping.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Area area = adapter.getItem(position);
        switch (area.getType()) {
            case 1:
                provinceRadio.setText(area.getName());
                // If the old and new names fail PrefixUtil.isEitherPrefix, the city and deeper
                // tags are cleared so stale children are not highlighted; names that pass keep
                // them.
                Province lastProvince = (Province) provinceRadio.getTag();
                if (lastProvince != null) {
                    if (!PrefixUtil.isEitherPrefix(lastProvince.getName(), area.getName())) {
                        clearTags(2);
                    }
                }
                provinceRadio.setTag(area);

                // The next tab opens only if it is visible; otherwise this level is the deepest
                // for areaType and the pick is reported instead.
                if (isViewVisible(cityRadio)) {
                    setCheckedDelayed(cityRadio, true);
                } else if (addressListener != null) {
                    PSCAddress address = new PSCAddress((Province) area);
                    addressListener.onAddressPicked(address);
                }
                break;
            case 2:
                // setCityText also enables the tab, unlike the plain setText used for the
                // province.
                setCityText(area.getName());
                City lastCity = (City) cityRadio.getTag();
                if (lastCity != null) {
                    if (!PrefixUtil.isEitherPrefix(lastCity.getName(), area.getName())) {
                        clearTags(3);
                    }
                }
                cityRadio.setTag(area);

                if (isViewVisible(districtRadio)) {
                    setCheckedDelayed(districtRadio, true);
                } else if (addressListener != null) {
                    PSCAddress address = new PSCAddress((City) area);
                    addressListener.onAddressPicked(address);
                }
                break;
            case 3:
                setDistrictText(area.getName());
                District lastDistrict = (District) districtRadio.getTag();
                if (lastDistrict != null) {
                    if (!PrefixUtil.isEitherPrefix(lastDistrict.getName(), area.getName())) {
                        clearTags(4);
                    }
                }
                districtRadio.setTag(area);

                if (isViewVisible(townOrStoreRadio)) {
                    setCheckedDelayed(townOrStoreRadio, true);
                } else if (addressListener != null) {
                    PSCAddress address = new PSCAddress((District) area);
                    addressListener.onAddressPicked(address);
                }
                break;
            // Town and store are leaves: they are reported without storing a tag or changing tabs.
            case 4:
                if (addressListener != null) {
                    PSCAddress address = new PSCAddress((Town) area);
                    addressListener.onAddressPicked(address);
                }
                break;
            case 5:
                if (addressListener != null) {
                    PSCAddress address = new PSCAddress((Store) area);
                    addressListener.onAddressPicked(address);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch hides the store empty view, requires the parent level's tag, clears tags
        // from this level down when isSelectionEmpty holds, then loads. A missing parent tag only
        // logs and leaves the list as it was.
        if (checkedId == R.id.rb_dialog_sa_province) {
            // 选择省
            storeEmptyView.setVisibility(View.GONE);
            if (isSelectionEmpty()) {
                clearTags(1);
            }
            loadProvinces();
        } else if (checkedId == R.id.rb_dialog_sa_city) {
            // 选择市
            storeEmptyView.setVisibility(View.GONE);
            Province province = (Province) provinceRadio.getTag();
            if (province == null) {
                SuningLog.e("selectCity", "province is null.");
                return;
            }

            if (isSelectionEmpty()) {
                clearTags(2);
            }
            loadCities(province);
        } else if (checkedId == R.id.rb_dialog_sa_district) {
            // 选择区县
            storeEmptyView.setVisibility(View.GONE);
            City city = (City) cityRadio.getTag();
            if (city == null) {
                SuningLog.e("selectDistrict", "City is null.");
                return;
            }

            if (isSelectionEmpty()) {
                clearTags(3);
            }
            loadDistricts(city);
        } else if (checkedId == R.id.rb_dialog_sa_town_or_store) {
            // 选择镇或门店
            storeEmptyView.setVisibility(View.GONE);
            District district = (District) districtRadio.getTag();
            if (district == null) {
                SuningLog.e("selectStoreOrTown", "district is null.");
                return;
            }

            if (isSelectionEmpty()) {
                clearTags(4);
            }

            // Store mode reads support_cshop from the arguments and passes it as the boolean for
            // the store query.
            if (areaType == 4) {
                Bundle args = getArguments();
                boolean useCache = false;
                if (args != null) {
                    useCache = args.getBoolean("support_cshop", false);
                }
                fetchStores(district, useCache);
            } else {
                loadTowns(district);
            }
        }
    }

    /**
     * Refreshes tab texts from the tags down the chain, moves the selector, passes null to the
     * adapter and then fetches; the fetch may answer at once from local data or later by callback.
     */
    private void loadProvinces() {
        updateProvince((Province) provinceRadio.getTag());
        slideTo(0);
        adapter.notify(null);
        fetchProvinces();
    }

    private void fetchProvinces() {
        // Local data takes precedence over the manager, and the local path calls showProvinces
        // synchronously.
        if (CollectionUtils.isNotEmpty(localAddress)) {
            showProvinces(localAddress.getProvinceList());
        } else {
            addressDataSource.queryProvinceList(false, new AddressManager2.ProvinceListCallback() {
                @Override
                public void onProvincesLoaded(List<Province> provinces) {
                    showProvinces(provinces);
                }
            });
        }
    }

    /**
     * Ignores a result that arrives after detach or after the user left the province tab, and
     * keeps the current list when the result is null or empty.
     */
    private void showProvinces(List<Province> provinces) {
        if (isDetachedOrNull()) {
            return;
        }

        if (!provinceRadio.isChecked() || provinces == null || provinces.isEmpty()) {
            return;
        }

        Province selectedProvince = (Province) provinceRadio.getTag();
        // An empty name means there is nothing to highlight.
        String selectedName = selectedProvince == null ? "" : selectedProvince.getName();
        boolean needPositionSelection = !TextUtils.isEmpty(selectedName);

        int selectedPosition = -1;
        List<Area> list = new ArrayList<>();
        int count = provinces.size();
        for (int i = 0; i < count; i++) {
            Province current = provinces.get(i);
            list.add(current);
            // Only the first match is kept: if entries 2 and 5 both pass
            // PrefixUtil.isEitherPrefix, position 2 is selected.
            if (needPositionSelection && selectedPosition == -1) {
                if (PrefixUtil.isEitherPrefix(current.getName(), selectedName)) {
                    selectedPosition = i;
                }
            }
        }

        adapter.notify(list);
        listView.setAdapter(adapter);

        if (selectedPosition > -1) {
            adapter.setSelectPosition(selectedPosition);
            final int position = selectedPosition;
            // Scrolling is posted so it runs after the list has laid out the new rows.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.smoothScrollToPosition(position);
                }
            });
        }
    }

    /**
     * Does nothing while the tab is hidden; otherwise writes the tag and text, then cascades to
     * the city and deeper levels so every tab's text matches its tag.
     */
    private void updateProvince(Province province) {
        if (!isViewVisible(provinceRadio)) {
            return;
        }

        provinceRadio.setTag(province);
        if (province == null) {
            provinceRadio.setText(R.string.cpt_choose);
        } else {
            provinceRadio.setText(province.getName());
        }

        updateCity((City) cityRadio.getTag());
    }

    private void loadCities(Province province) {
        updateCity((City) cityRadio.getTag());
        slideTo(1);
        adapter.notify(null);
        fetchCities(province);
    }

    /**
     * provinceId is captured when the request starts so showCities can tell a stale answer from a
     * current one.
     */
    private void fetchCities(Province province) {
        String provinceId = province.getId();
        if (CollectionUtils.isNotEmpty(localAddress)) {
            showCities(localAddress.queryCityList(province), provinceId);
        } else {
            addressDataSource.queryCityList(province, false, new AddressManager2.CityListCallback() {
                @Override
                public void onCitiesLoaded(List<City> cities) {
                    showCities(cities, provinceId);
                }
            });
        }
    }

    /**
     * Drops the result when the province tab now holds a different id than the one requested, for
     * example after the user picked another province while the query ran. A missing or empty id
     * skips this check.
     */
    private void showCities(List<City> cities, String provinceId) {
        Province selectedProvince = (Province) provinceRadio.getTag();
        if (selectedProvince != null) {
            if (!TextUtils.isEmpty(provinceId) && !provinceId.equals(selectedProvince.getId())) {
                return;
            }
        }

        if (isDetachedOrNull() || !cityRadio.isChecked()) {
            return;
        }

        // With no cities a message is shown and the province tab is checked again, which reloads
        // the provinces.
        if (cities == null || cities.isEmpty()) {
            SuningToaster.showMessage(activity, activity.getString(R.string.cpt_cityChoose_noCity));
            provinceRadio.setChecked(true);
            return;
        }

        City selectedCity = (City) cityRadio.getTag();
        String selectedName = selectedCity == null ? "" : selectedCity.getName();
        boolean needPositionSelection = !TextUtils.isEmpty(selectedName);

        int selectedPosition = -1;
        List<Area> list = new ArrayList<>();
        int count = cities.size();
        for (int i = 0; i < count; i++) {
            City current = cities.get(i);
            list.add(current);
            if (needPositionSelection && selectedPosition == -1) {
                if (PrefixUtil.isEitherPrefix(current.getName(), selectedName)) {
                    selectedPosition = i;
                }
            }
        }

        adapter.notify(list);
        listView.setAdapter(adapter);

        if (selectedPosition > -1) {
            adapter.setSelectPosition(selectedPosition);
            final int position = selectedPosition;
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.smoothScrollToPosition(position);
                }
            });
        }

        // A single city is picked automatically when a district tab exists, which stores it and
        // opens the district tab; singleCity records this for showDistricts.
        if (count == 1) {
            singleCity = true;
            if (isViewVisible(districtRadio)) {
                onItemClick(null, null, 0, -1);
            }
        } else {
            singleCity = false;
        }
    }

    /**
     * With no city, the tab shows the choose label only while checked, and is otherwise blanked
     * and disabled by setCityText; it then cascades to the district.
     */
    private void updateCity(City city) {
        if (!isViewVisible(cityRadio)) {
            return;
        }

        cityRadio.setTag(city);
        if (city == null) {
            if (cityRadio.isChecked()) {
                setCityText(activity.getString(R.string.cpt_choose));
            } else {
                setCityText("");
            }
        } else {
            setCityText(city.getName());
        }

        updateDistrict((District) districtRadio.getTag());
    }

    /**
     * Empty text disables the tab, so a level cannot be opened before its parent has a value.
     */
    private void setCityText(String text) {
        if (TextUtils.isEmpty(text)) {
            cityRadio.setEnabled(false);
            cityRadio.setText("");
        } else {
            cityRadio.setEnabled(true);
            cityRadio.setText(text);
        }
    }

    private void loadDistricts(City city) {
        updateDistrict((District) districtRadio.getTag());
        slideTo(2);
        adapter.notify(null);
        fetchDistricts(city);
    }

    private void fetchDistricts(City city) {
        final String cityId = city.getId();
        if (CollectionUtils.isNotEmpty(localAddress)) {
            showDistricts(localAddress.queryDistrictList(city), cityId);
        } else {
            addressDataSource.queryDistrictList(city, false, new AddressManager2.DistrictListCallback() {
                @Override
                public void onDistrictsLoaded(List<District> districts) {
                    showDistricts(districts, cityId);
                }
            });
        }
    }

    private void showDistricts(List<District> districts, String cityId) {
        City selectedCity = (City) cityRadio.getTag();
        if (selectedCity != null) {
            if (!TextUtils.isEmpty(cityId) && !cityId.equals(selectedCity.getId())) {
                return;
            }
        }

        if (isDetachedOrNull() || !districtRadio.isChecked()) {
            return;
        }

        // With no districts the user is sent back to the city tab, except after an automatic
        // single-city pick, where that tab would pick the same city and come straight back here.
        if (districts == null || districts.isEmpty()) {
            SuningToaster.showMessage(activity, activity.getString(R.string.cpt_cityChoose_noDistrict));
            if (!singleCity) {
                cityRadio.setChecked(true);
            }
            return;
        }

        District selectedDistrict = (District) districtRadio.getTag();
        String selectedName = selectedDistrict == null ? "" : selectedDistrict.getName();
        boolean needPositionSelection = !TextUtils.isEmpty(selectedName);

        int selectedPosition = -1;
        List<Area> list = new ArrayList<>();
        int count = districts.size();
        for (int i = 0; i < count; i++) {
            District current = districts.get(i);
            list.add(current);
            if (needPositionSelection && selectedPosition == -1) {
                if (PrefixUtil.isEitherPrefix(current.getName(), selectedName)) {
                    selectedPosition = i;
                }
            }
        }

        adapter.notify(list);
        listView.setAdapter(adapter);

        if (selectedPosition > -1) {
            adapter.setSelectPosition(selectedPosition);
            final int position = selectedPosition;
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.smoothScrollToPosition(position);
                }
            });
        }
    }

    private void updateDistrict(District district) {
        if (!isViewVisible(districtRadio)) {
            return;
        }

        districtRadio.setTag(district);
        if (district == null) {
            if (districtRadio.isChecked()) {
                setDistrictText(activity.getString(R.string.cpt_choose));
            } else {
                setDistrictText("");
            }
        } else {
            setDistrictText(district.getName());
        }

        updateTownOrStoreText();
    }

    private void setDistrictText(String text) {
        if (TextUtils.isEmpty(text)) {
            districtRadio.setEnabled(false);
            districtRadio.setText("");
        } else {
            districtRadio.setEnabled(true);
            districtRadio.setText(text);
        }
    }

    private void loadTowns(District district) {
        updateTownOrStoreText();
        slideTo(3);
        adapter.notify(null);
        fetchTowns(district);
    }

    private void fetchTowns(District district) {
        final String districtId = district.getId();
        if (CollectionUtils.isNotEmpty(localAddress)) {
            showTowns(localAddress.queryTownList(district), districtId);
        } else {
            // Unlike the other manager queries here, the town query takes no boolean argument.
            addressDataSource.queryTownList(district, new AddressManager2.TownListCallback() {
                @Override
                public void onTownsLoaded(List<Town> towns) {
                    showTowns(towns, districtId);
                }
            });
        }
    }

    /**
     * No town is ever stored in a tag, so the town list is shown without a highlighted row.
     */
    private void showTowns(List<Town> towns, String districtId) {
        District selectedDistrict = (District) districtRadio.getTag();
        if (selectedDistrict != null) {
            if (!TextUtils.isEmpty(districtId) && !districtId.equals(selectedDistrict.getId())) {
                return;
            }
        }

        if (isDetachedOrNull() || !townOrStoreRadio.isChecked()) {
            return;
        }

        // Null or empty town data sends the user back to the district tab.
        if (towns == null || towns.isEmpty()) {
            SuningToaster.showMessage(activity, activity.getString(R.string.cpt_cityChoose_noTown));
            districtRadio.setChecked(true);
            return;
        }

        List<Area> list = new ArrayList<>();
        for (Town town : towns) {
            list.add(town);
        }

        adapter.notify(list);
        listView.setAdapter(adapter);
    }

    /**
     * Stores always come from the address manager, even when localAddress holds data; local is
     * passed through as the query's second argument.
     */
    private void fetchStores(final District district, boolean local) {
        updateTownOrStoreText();
        slideTo(3);
        adapter.notify(null);
        final String districtId = district.getId();
        addressDataSource.queryStoreList(district, local, new AddressManager2.StoreListCallback() {
            @Override
            public void onStoresLoaded(List<Store> stores) {
                // Same staleness check as showTowns, against the district id captured before the
                // query.
                District selectedDistrict = (District) districtRadio.getTag();
                if (selectedDistrict != null) {
                    if (!TextUtils.isEmpty(districtId) && !districtId.equals(selectedDistrict.getId())) {
                        return;
                    }
                }

                if (isDetachedOrNull() || !townOrStoreRadio.isChecked()) {
                    return;
                }

                // A null list counts as a failure and returns to the district tab, while an empty
                // list keeps the tab and shows storeEmptyView instead.
                if (stores == null) {
                    SuningToaster.showMessage(activity, activity.getString(R.string.cpt_cityChoose_noStore));
                    districtRadio.setChecked(true);
                    return;
                }

                if (stores.isEmpty()) {
                    storeEmptyView.setVisibility(View.VISIBLE);
                    return;
                }

                List<Area> list = new ArrayList<>();
                for (Store st : stores) {
                    list.add(st);
                }

                adapter.notify(list);
                listView.setAdapter(adapter);
            }
        });
    }

    /**
     * The last tab has no stored value to show, so it reads the choose label while checked and is
     * otherwise blank and disabled; for type 4 this replaces the store label set during restore.
     */
    private void updateTownOrStoreText() {
        if (!isViewVisible(townOrStoreRadio)) {
            return;
        }

        if (townOrStoreRadio.isChecked()) {
            setTownText(activity.getString(R.string.cpt_choose));
        } else {
            setTownText("");
        }
    }

    private void setTownText(String text) {
        if (TextUtils.isEmpty(text)) {
            townOrStoreRadio.setEnabled(false);
            townOrStoreRadio.setText("");
        } else {
            townOrStoreRadio.setEnabled(true);
            townOrStoreRadio.setText(text);
        }
    }

    /**
     * Clears the tag of level type and of every deeper level; any value other than 1, 2 or 3
     * clears only the last tab. Example: 2 keeps the province and clears city, district and town
     * or store.
     */
    private void clearTags(int type) {
        if (type == 1) {
            provinceRadio.setTag(null);
            cityRadio.setTag(null);
            districtRadio.setTag(null);
            townOrStoreRadio.setTag(null);
        } else if (type == 2) {
            cityRadio.setTag(null);
            districtRadio.setTag(null);
            townOrStoreRadio.setTag(null);
        } else if (type == 3) {
            districtRadio.setTag(null);
            townOrStoreRadio.setTag(null);
        } else {
            townOrStoreRadio.setTag(null);
        }
    }

    /**
     * Tells whether the deepest level for areaType lacks a stored value, so that an unfinished
     * selection is reset when a tab is reopened. The town or store tag is only ever set to null in
     * this class, so for types 3 and 4 this is true and the checked level's tags are cleared each
     * time; other types return true.
     */
    private boolean isSelectionEmpty() {
        if (areaType == 1) {
            return cityRadio.getTag() == null;
        }

        if (areaType == 2) {
            return districtRadio.getTag() == null;
        }

        if (areaType == 3 || areaType == 4) {
            return townOrStoreRadio.getTag() == null;
        }

        return true;
    }

    /**
     * Moves the selector by whole widths over 200 ms. Example: a 270 pixel wide selector at index
     * 3 ends at 810 pixels.
     */
    private void slideTo(int index) {
        selectorView.animate().translationX(selectorView.getWidth() * index).setDuration(200).start();
    }

    /**
     * Guards every callback that touches views after a load that may have finished late.
     */
    private boolean isDetachedOrNull() {
        return isDetached() || activity == null;
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE tabs are both treated as absent.
     */
    private boolean isViewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public void setAddressListener(AddressSelectListener listener) {
        addressListener = listener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Receives a PSCAddress built from the deepest area picked for the current areaType.
     */
    public interface AddressSelectListener {

        void onAddressPicked(PSCAddress address);
    }

    /**
     * Called when the ship button is clicked.
     */
    public interface ConfirmListener {
        void confirm();
    }
}
