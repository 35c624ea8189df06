package com.norlavan.gettersetter;

/**
 * A city as the city lists show it, e.g. "Surat (5)" with its count of branches or centres.
 */
public class City {
    /**
     * One string, so the count is part of the name that is read back.
     */
    private String cityname;

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }
}
