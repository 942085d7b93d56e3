/*
 * Holds one province for the picker. getPickerViewText supplies the name shown in the picker, and
 * each nested City carries its own name and a list of area names.
 */
package cn.com.do1.cookcar.ui.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省份及其城市(assets/province.json)，供城市选择器使用
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<City> city;

    public List<City> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class City {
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
