/*
 * Holds a serializable three-level tree of place names for AreaPickerDialog: an Area pairs its
 * province name array with a list of Province2 entries, each Province2 pairs its city names with a
 * list of City2 entries, and each City2 holds only district names. The dialog reads a name array
 * and its list with the same index, so position i of each array must describe element i of the
 * matching list.
 */
package area.picker;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class Area implements Serializable {

    private String[] provinceNames;
    /**
     * Element i holds the cities of the province named at provinceNames[i].
     */
    private List<Province2> provinces;

    public String[] getProvinceNames() {
        return provinceNames;
    }

    public void setProvinceNames(String[] provinceNames) {
        // Stores the given reference, so the caller's later changes to the array are seen here.
        this.provinceNames = provinceNames;
    }

    public List<Province2> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<Province2> provinces) {
        this.provinces = provinces;
    }

    @Override
    public String toString() {
        return "Area{" +
                "province=" + Arrays.toString(provinceNames) +
                ", provinces=" + provinces +
                '}';
    }

    public static class Province2 implements Serializable {
        private String[] cityNames;
        private List<City2> cities;

        public List<City2> getCities() {
            return cities;
        }

        public String[] getCityNames() {
            return cityNames;
        }

        public void setCities(List<City2> cities) {
            this.cities = cities;
        }

        public void setCityNames(String[] cityNames) {
            this.cityNames = cityNames;
        }

        @Override
        public String toString() {
            return "Province{" +
                    "citys=" + Arrays.toString(cityNames) +
                    ", cities=" + cities +
                    '}';
        }
    }

    public static class City2 implements Serializable {

        private String[] districtNames;

        public String[] getDistrictNames() {
            return districtNames;
        }

        public void setDistrictNames(String[] districtNames) {
            this.districtNames = districtNames;
        }

        @Override
        public String toString() {
            return "City{" +
                    "distracts=" + Arrays.toString(districtNames) +
                    '}';
        }
    }
}
