/*
 * A bottom popup that lets the user pick a province, city and county from three linked wheels
 * filled from the bundled epaArea.json asset. The constructor inflates the layout, and initViews
 * parses the asset and fills each wheel with the first entry of the level above. It also wires
 * change listeners so that turning an upper wheel reloads the wheels below it. Those listeners
 * keep provinceName, cityName and zoneName current, and submit hands these three names to the
 * OnPickedListener before dismissing.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.rxdcommonsdk.R;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.TextWheelAdapter;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.WlWheelView;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.OnPickedListener;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.OnWheelChangedListener2;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.model.City2;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.model.County;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.model.Province2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择省市区框
 */
public class AddressPicker extends PopupWindow implements View.OnClickListener {

    private WlWheelView wheelViewProvince;
    private WlWheelView wheelViewCity;
    private WlWheelView wheelViewZone;
    private Button btnSubmit;
    private Button btnCancel;
    private View contentView;
    /**
     * Receives the three picked names on submit; onClick calls it without a null check, so it must
     * be supplied.
     */
    OnPickedListener listener;
    private Context context;
    /**
     * Whole tree parsed from the asset; cities and counties hold the child lists of the currently
     * selected province and city, and the wheel listeners index into them by wheel position.
     */
    List<Province2> provinces;
    List<City2> cities;
    List<County> counties;
    /**
     * Names of the current selection, written by the listeners and the initial fill, read only
     * when submit builds the result map.
     */
    String provinceName, cityName, zoneName;
    private ViewFlipper flipper;

    public AddressPicker(Context context, OnPickedListener listener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because it is later placed inside the ViewFlipper rather
        // than an existing hierarchy.
        contentView = inflater.inflate(R.layout.picker_rxd_address, null);
        this.listener = listener;
        initViews(contentView);
    }

    private void initViews(View contentView) {

        btnSubmit = (Button) contentView.findViewById(R.id.submit);
        btnCancel = (Button) contentView.findViewById(R.id.cancel);

        wheelViewProvince = (WlWheelView) contentView.findViewById(R.id.province_picker);
        wheelViewCity = (WlWheelView) contentView.findViewById(R.id.city_picker);
        wheelViewZone = (WlWheelView) contentView.findViewById(R.id.county_picker);

        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Province change: swaps in the chosen province's city list and moves the city wheel back
        // to its top.
        OnWheelChangedListener2 listenerProvince = new OnWheelChangedListener2() {
            @Override
            public void onChanged(WlWheelView wheelView, int oldValue, int newValue) {
                provinceName = provinces.get(newValue).getName();
                cities = provinces.get(newValue).getCities();
                wheelViewCity.setViewAdapter(new CityWheelAdapter(cities));
                // Setting index 1 before 0 makes the second call a real change of index even if
                // the wheel already sat at 0, so listenerCity has a change to react to and
                // refreshes cityName, counties and zoneName for the new city list.
                wheelViewCity.setCurrentItem(1);
                wheelViewCity.setCurrentItem(0);
            }
        };
        OnWheelChangedListener2 listenerCity = new OnWheelChangedListener2() {
            @Override
            public void onChanged(WlWheelView wheelView, int oldValue, int newValue) {
                // Order matters: counties must be swapped in before the county wheel and zoneName
                // read from it.
                counties = cities.get(newValue).getCounties();
                cityName = cities.get(newValue).getName();
                wheelViewZone.setViewAdapter(new CountyWheelAdapter(counties));
                wheelViewZone.setCurrentItem(0);
                // zoneName is taken straight from item 0 here rather than left to listenerZone, as
                // the county wheel may already have been at index 0.
                zoneName = counties.get(0).getName();
            }
        };
        OnWheelChangedListener2 listenerZone = new OnWheelChangedListener2() {
            @Override
            public void onChanged(WlWheelView wheelView, int oldValue, int newValue) {
                zoneName = counties.get(newValue).getName();
            }
        };
        // Registered before the initial fill below, so the setCurrentItem calls there may also run
        // these listeners; the fill then writes the same first-item names anyway.
        wheelViewProvince.addChangingListener(listenerProvince);
        wheelViewCity.addChangingListener(listenerCity);
        wheelViewZone.addChangingListener(listenerZone);

        try {
            String areaJsonString = FileUtil.readAssetsfile(context, "epaArea.json");
            parseAreas(areaJsonString);
        } catch (Exception e) {
        }
        // The initial fill assumes parsing produced at least one province, that the first province
        // has a city and the first city a county; an empty or null list here makes get(0) throw
        // during construction.
        wheelViewProvince.setViewAdapter(new ProvinceWheelAdapter(provinces));
        wheelViewProvince.setCurrentItem(0);
        provinceName = provinces.get(0).getName();
        cities = provinces.get(0).getCities();
        wheelViewCity.setViewAdapter(new CityWheelAdapter(cities));
        wheelViewCity.setCurrentItem(0);
        cityName = cities.get(0).getName();
        counties = cities.get(0).getCounties();
        wheelViewZone.setViewAdapter(new CountyWheelAdapter(counties));
        wheelViewZone.setCurrentItem(0);
        zoneName = counties.get(0).getName();

        // Wraps the content in a ViewFlipper so showAtLocation can start it flipping; contentView
        // is its only child.
        flipper = new ViewFlipper(context);
        flipper.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        flipper.addView(contentView);
        flipper.setFlipInterval(100 *  60 * 1000);  //动画时间设置为一百分钟
        this.setContentView(flipper);

        // Full screen width and content height; focusable so the popup takes key and touch focus.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // Colour 0 is fully transparent ARGB, so only the inflated layout shows.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.picker_dialog_animation);
        this.update();
    }

    /*显示时开始动画*/
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this override starts the flipper; other ways of showing the popup leave it stopped.
        flipper.startFlipping();
    }

    /**
     * Builds provinces from the "citylist" array, one Province2 per element, each filling itself
     * through parse. On failure the exception is logged, and provinces stays null if the JSON or
     * array could not be read, or keeps the provinces parsed before the bad element.
     */
    private void parseAreas(String areaJsonString) {
        try {
            JSONObject jsonObject = new JSONObject(areaJsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("citylist");
            provinces = new ArrayList<Province2>();
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                Province2 province = new Province2();
                province.parse(jsonArray.getJSONObject(i));
                provinces.add(province);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Submit reports the three current names under the keys "province", "city" and "county",
        // then closes; cancel just closes without calling the listener, and clicks from any other
        // view do nothing.
        if (id == R.id.submit) {
            Map<String, String> result = new HashMap<String, String>();
            result.put("province", provinceName);
            result.put("city", cityName);
            result.put("county", zoneName);
            listener.onPicked(result);
            dismiss();
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }
    /**
     * Shows province names at text size 14; a null list reports zero items.
     */
    private class ProvinceWheelAdapter extends TextWheelAdapter {
        List<Province2> items;

        public ProvinceWheelAdapter(List<Province2> items) {
            super(AddressPicker.this.context);
            this.items = items;
            setTextSize(14);
        }

        @Override
        public int getItemsCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index).getName().toString();
        }
    }

    /**
     * Same as the province adapter but over City2 entries; a new one is built each time a province
     * is chosen.
     */
    private class CityWheelAdapter extends TextWheelAdapter {
        List<City2> items;

        public CityWheelAdapter(List<City2> items) {
            super(AddressPicker.this.context);
            this.items = items;
            setTextSize(14);
        }

        @Override
        public int getItemsCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index).getName().toString();
        }
    }

    /**
     * County counterpart, rebuilt whenever the selected city changes.
     */
    private class CountyWheelAdapter extends TextWheelAdapter {
        List<County> items;

        public CountyWheelAdapter(List<County> items) {
            super(AddressPicker.this.context);
            this.items = items;
            setTextSize(14);
        }

        @Override
        public int getItemsCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index).getName().toString();
        }
    }
}
