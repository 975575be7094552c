/*
 * Shows a single-choice list that steps down from provinces to cities to districts as the user
 * taps, keeping the province and city picked so far in fields. The number of levels shown is the
 * area type clamped to 1..3. A tap on the last level builds the address from names alone, passes
 * it to the listener and closes the dialog. Settings come through Builder, which writes them
 * straight into the new fragment before showing it.
 */
package com.mivaro.service.ebuy.service.location.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.model.City2;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.model.County;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.model.Province2;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.R;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择框: picks a province, then a city, then a district from the area list in
 * assets/epaArea.json, one level at a time, and hands the names on as an {@link SNAddress}.
 */
public class SelectAreaDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "SelectAreaDialog";

    private SNAddress mAddress;
    /**
     * The asked-for depth; it is clamped where it is used, so values out of range still work.
     */
    private int mAreaType = 3;
    private OnAreaSelectedListener mListener;

    private List<Province2> mProvinces = new ArrayList<>();
    private Province2 mProvince;
    private City2 mCity;
    /**
     * The level on screen: 0 for provinces, 1 for the cities of mProvince and 2 for the districts
     * of mCity; onItemClick reads it to know what a position refers to.
     */
    private int mLevel;
    private TextView mTitleView;
    private ListView mListView;

    public interface OnAreaSelectedListener {
        void onAreaSelected(SNAddress address);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_dialog_select_area, container, false);
        mTitleView = (TextView) view.findViewById(R.id.select_area_title);
        mListView = (ListView) view.findViewById(R.id.select_area_list);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(this);
        // Loaded on every view creation; showLevel(0) needs this list and the views set above.
        mProvinces = loadProvinces();
        showLevel(0);
        return view;
    }

    /** Reads the area list as the epa address picker does: a "citylist" array of provinces. */
    private List<Province2> loadProvinces() {
        List<Province2> provinces = new ArrayList<>();
        // Any failure is logged and the provinces parsed before it are kept, so a bad file gives a
        // short or empty list rather than an exception.
        try {
            JSONArray array = new JSONObject(FileUtil.readAssetsfile(getActivity(), "epaArea.json"))
                    .getJSONArray("citylist");
            for (int i = 0; i < array.length(); i++) {
                Province2 province = new Province2();
                province.parse(array.getJSONObject(i));
                provinces.add(province);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, e);
        }
        return provinces;
    }

    private void showLevel(int level) {
        mLevel = level;
        List<String> names = new ArrayList<>();
        String current = null;
        if (level == 0) {
            mTitleView.setText(R.string.service_select_area_province);
            for (Province2 province : mProvinces) {
                names.add(province.getName());
            }
            current = mAddress == null ? null : mAddress.getProvinceName();
        } else if (level == 1) {
            mTitleView.setText(R.string.service_select_area_city);
            for (City2 city : mProvince.getCities()) {
                names.add(city.getName());
            }
            current = mAddress == null ? null : mAddress.getCityName();
        } else {
            mTitleView.setText(R.string.service_select_area_district);
            for (County county : mCity.getCounties()) {
                names.add(county.getName());
            }
            current = mAddress == null ? null : mAddress.getDistrictName();
        }
        // The names are in the same order as the model list, so a clicked position indexes the
        // province, city or county directly.
        mListView.setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_single_choice, names));
        // Preselects the entry whose name equals the given address's name at this level; with no
        // address or no match, nothing is checked.
        int index = names.indexOf(current);
        if (index >= 0) {
            mListView.setItemChecked(index, true);
            mListView.setSelection(index);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mLevel == 0) {
            mProvince = mProvinces.get(position);
            // Clears any earlier city, so an address finished at the province level carries no
            // city name.
            mCity = null;
        } else if (mLevel == 1) {
            mCity = mProvince.getCities().get(position);
        }
        // The list holds three levels; an area type asks for that many or fewer.
        int levels = Math.max(1, Math.min(mAreaType, 3));
        // Area type 2 gives 2 levels: a province tap at level 0 passes 1 < 2 and shows the cities,
        // and a city tap at level 1 fails 2 < 2 and finishes. Area type 0 gives 1 level, and 7
        // gives 3.
        if (mLevel + 1 < levels) {
            showLevel(mLevel + 1);
            return;
        }
        // Only names are filled and every code keeps its empty default; the district name is set
        // only when the tap was on a district.
        SNAddress address = new SNAddress();
        address.setProvinceName(mProvince.getName());
        if (mCity != null) {
            address.setCityName(mCity.getName());
        }
        if (mLevel == 2) {
            address.setDistrictName(mCity.getCounties().get(position).getName());
        }
        if (mListener != null) {
            mListener.onAreaSelected(address);
        }
        // Dismisses even when the state has already been saved.
        dismissAllowingStateLoss();
    }

    public static class Builder {
        private SNAddress address;
        private int areaType = 3;
        private OnAreaSelectedListener listener;

        /** The address shown as chosen when the dialog opens. */
        public Builder setAddress(SNAddress address) {
            this.address = address;
            return this;
        }

        /** How many levels to pick: 1 province, 2 city, 3 district. */
        public Builder setAreaType(int areaType) {
            this.areaType = areaType;
            return this;
        }

        public Builder setOnAreaSelectedListener(OnAreaSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes and shows a new dialog under the same tag; with a null listener the
         * choice goes nowhere.
         */
        public SelectAreaDialog show(FragmentManager fragmentManager) {
            SelectAreaDialog dialog = new SelectAreaDialog();
            dialog.mAddress = address;
            dialog.mAreaType = areaType;
            dialog.mListener = listener;
            dialog.show(fragmentManager, TAG);
            return dialog;
        }
    }
}
