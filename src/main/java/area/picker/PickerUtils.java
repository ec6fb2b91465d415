/*
 * Builds the string arrays that feed the date and area wheels and finds each wheel's starting
 * index. Years and days come from Calendar. Area indexes go from province to city to district,
 * each level searched within the entry chosen above it.
 */
package area.picker;

import android.content.Context;

import java.util.Calendar;
import java.util.List;

/**
 * Data for the date and area wheels. Wheel entries are unpadded numbers ("3", not "03").
 */
public class PickerUtils {

    public static final String[] MONTHS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so January gives 1, matching the first MONTHS entry.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * startYear to endYear, both included.
     */
    public static String[] getYears(int startYear, int endYear) {
        // Max keeps a reversed range from giving a negative array size: 2000 to 2002 gives three
        // entries, and 2002 to 2000 gives an empty array.
        int count = Math.max(endYear - startYear + 1, 0);
        String[] years = new String[count];
        for (int i = 0; i < count; i++) {
            years[i] = String.valueOf(startYear + i);
        }
        return years;
    }

    /**
     * The days of the month (1-12) in that year, leap years included.
     */
    public static String[] getDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so that only the year and month set below decide
        // the month's length; month - 1 converts to Calendar's 0-based months.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // February gives 29 in a leap year and 28 otherwise; other months give 30 or 31.
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[count];
        for (int i = 0; i < count; i++) {
            days[i] = String.valueOf(i + 1);
        }
        return days;
    }

    /**
     * The index of value in items, or 0 when it is not there.
     */
    public static int indexOf(String[] items, String value) {
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(value)) {
                    return i;
                }
            }
        }
        // 0 also covers a null value or null items, so a missing name selects the first wheel
        // entry.
        return 0;
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds instead of truncating: 3 dp at density 1.5 is 4.5,
        // which gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * {province, city, district} indexes of the given names; a name that is not found gives 0 and
     * the next level is searched under that first entry.
     */
    public static int[] getAreaIndexes(Area area, String province, String city, String district) {
        int provinceIndex = indexOf(area.getProvinceNames(), province);
        List<Area.Province2> provinces = area.getProvinces();
        int cityIndex = 0;
        int districtIndex = 0;
        // indexOf returns 0 even for an empty or null name list, so the index is checked against
        // the list size before get.
        if (provinces != null && provinceIndex < provinces.size()) {
            Area.Province2 p = provinces.get(provinceIndex);
            cityIndex = indexOf(p.getCityNames(), city);
            List<Area.City2> cities = p.getCities();
            if (cities != null && cityIndex < cities.size()) {
                districtIndex = indexOf(cities.get(cityIndex).getDistrictNames(), district);
            }
        }
        return new int[]{provinceIndex, cityIndex, districtIndex};
    }
}
