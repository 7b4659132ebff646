/*
 * Gson builds three levels from the asset: provinces, their cities, and each city's area names as
 * plain strings. Only the province level implements IPickerViewData, returning its name.
 */
package com.torrenix.ecopyright.model.usercenter;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province of the asset province.json, with its cities and their areas; the picker shows its
 * name.
 */
public class ProvinceDataBean implements IPickerViewData {

    private String name;
    /**
     * The key is city, although it holds the whole list of cities.
     */
    @SerializedName("city")
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
