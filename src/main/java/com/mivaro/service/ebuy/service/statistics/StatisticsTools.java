package com.mivaro.service.ebuy.service.statistics;

import android.os.Bundle;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What the pages record, posted on the bus as statistics events; the trackers that
 * StatisticsManager registered send them on. Clicks are custom events named "click".
 */
public final class StatisticsTools {

    private StatisticsTools() {
    }

    /**
     * A custom event: names and values are joined by "$@$" in the same order.
     */
    public static void customEvent(String eventName, String names, String values) {
        Bundle bundle = new Bundle();
        bundle.putString("eventname", eventName);
        bundle.putString("names", names);
        bundle.putString("valus", values);
        EventBusProvider.postEvent(new SAStatisticsEvent(SAStatisticsEvent.ID_CUSTOMEVENT, bundle));
    }

    public static void setClickEvent(String clickNo) {
        customEvent("click", "clickno", clickNo);
    }

    /**
     * A click by its place on the page: page, module and element; the element code is the click
     * number. The last two name the product and shop clicked, or are null.
     */
    public static void setSPMClick(String pageId, String modId, String eleId, String productCode, String shopCode) {
        StringBuilder names = new StringBuilder("clickno$@$spm");
        StringBuilder values = new StringBuilder(eleId).append("$@$")
                .append(pageId).append('.').append(modId).append('.').append(eleId);
        if (productCode != null) {
            names.append("$@$goodscode");
            values.append("$@$").append(productCode);
        }
        if (shopCode != null) {
            names.append("$@$storecode");
            values.append("$@$").append(shopCode);
        }
        customEvent("click", names.toString(), values.toString());
    }

    /**
     * Performance data: the object is kept as it is when the bundle can hold it (text or a
     * serializable value), a map as a HashMap.
     */
    public static void customData(String type, String key, Object object) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("key", key);
        if (object instanceof Map) {
            bundle.putSerializable("object", new HashMap<Object, Object>((Map<?, ?>) object));
        } else if (object instanceof Serializable) {
            bundle.putSerializable("object", (Serializable) object);
        } else if (object != null) {
            bundle.putString("object", object.toString());
        }
        EventBusProvider.postEvent(new CTStatisticsEvent(CTStatisticsEvent.ID_CUSTOMDATA, bundle));
    }

    public static void register(String account) {
        Bundle bundle = new Bundle();
        bundle.putString("registration", account);
        EventBusProvider.postEvent(new SAStatisticsEvent(SAStatisticsEvent.ID_REGISTER, bundle));
    }

    public static void location(String province, String city, String district, String street, String latitude,
                                String longitude) {
        Bundle bundle = new Bundle();
        bundle.putString("province", province);
        bundle.putString("city_list", city);
        bundle.putString("district", district);
        bundle.putString("street", street);
        bundle.putString("latitude", latitude);
        bundle.putString("longitude", longitude);
        EventBusProvider.postEvent(new SAStatisticsEvent(SAStatisticsEvent.ID_LOCATION, bundle));
        EventBusProvider.postEvent(new CTStatisticsEvent(CTStatisticsEvent.ID_LOCATION, bundle));
    }
}
