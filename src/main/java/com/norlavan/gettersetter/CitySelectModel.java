package com.norlavan.gettersetter;

import java.io.Serializable;

/**
 * Serializable so it can be passed in a Bundle or Intent; holds a city's id and name and whether
 * the user ticked it.
 */
public class CitySelectModel implements Serializable {
    int cityId;
    String cityName;
    /**
     * Not stored in MF_City; the favourite helper sets it to true on every city it reads back.
     */
    boolean isCitySelected;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isCitySelected() {
        return isCitySelected;
    }

    public void setCitySelected(boolean citySelected) {
        isCitySelected = citySelected;
    }
}
