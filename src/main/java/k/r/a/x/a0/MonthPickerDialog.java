/*
 * setStartYear keeps the first year so that setYearCount can turn a count into an end year,
 * showYearMonth sets a flag that show acts on, and setOnResultListener wraps the date callback.
 * The flag is read only inside show, so showYearMonth has to come before it.
 */
package k.r.a.x.a0;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import area.picker.DatePickerDialog;

import com.solravo.app.R;

/**
 * A year and month picker: DatePickerDialog's wheels with the day wheel hidden by showYearMonth; the result is
 * "yyyy-MM".
 */
public class MonthPickerDialog extends DatePickerDialog {

    private int startYear;
    private boolean yearMonthOnly;

    public MonthPickerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public MonthPickerDialog setStartYear(int year) {
        startYear = year;
        super.setStartYear(year);
        return this;
    }

    /** Years from the start year on; set after setStartYear. */
    public MonthPickerDialog setYearCount(int count) {
        // With start year Y, a count of 3 ends at Y + 2; called before setStartYear, startYear is
        // still 0 and the end year becomes count - 1.
        setEndYear(startYear + count - 1);
        return this;
    }

    public MonthPickerDialog showYearMonth() {
        yearMonthOnly = true;
        return this;
    }

    public MonthPickerDialog setOnResultListener(OnResultListener listener) {
        // Keeps the first seven characters, the yyyy-MM of a date that starts that way; a date
        // string shorter than seven characters would throw.
        setOnDateSelectedListener(date -> listener.onResult(date.substring(0, 7)));
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (yearMonthOnly) {
            // findViewById needs the views that super.show() builds, so the wheel is hidden after
            // it, on every show.
            findViewById(R.id.item_wv_3).setVisibility(View.GONE);
        }
    }

    public interface OnResultListener {
        void onResult(String time);
    }
}
