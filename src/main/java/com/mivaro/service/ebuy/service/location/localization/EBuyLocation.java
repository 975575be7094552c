/*
 * Plain mutable holder for one location fix: its time, coordinates and the address parts attached
 * to it.
 */
package com.mivaro.service.ebuy.service.location.localization;

public class EBuyLocation {
    public long locateTimeMillion;//定位的时间
    public double longitude;
    public double latitude;
    public String province;
    public String cityName;
    public String cityId;
    public String district;
    public String street;
    public String snCityName;//城市名称
    public String cityCodePd;
}
