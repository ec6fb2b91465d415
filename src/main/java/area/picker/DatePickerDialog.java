/*
 * Shows a dialog with year, month and day wheels and hands the chosen date to a listener as
 * year-MM-DD text. The constructor starts the selection and end year at the date captured when the
 * class loaded, and setters may change them and the year range before show. show builds the year
 * list from startYear to endYear, the month list and the day list for the selected year and month,
 * looks up each selected value's index, then initView inflates the layout, wires the cancel and
 * confirm buttons and loads the wheels. Wheel changes update the selected fields.
 */
package area.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solravo.app.R;
import com.solravo.app.widget.wheelview.WheelView;

public class DatePickerDialog extends AlertDialog implements OnWheelChangedListener {

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private TextView cancelButton;
    private TextView sureButton;

    private int width = -1;
    private int height = -2;
    private Context context;

    //    初始条件
    private int startYear = 1970;
    private int endYear;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    private int yearIndex;
    private int monthIndex;
    private int dayIndex;

    /**
     * Evaluated once when the class loads, so dialogs made later still default to that day.
     */
    private static final int defaultYear = PickerUtils.getCurrentYear();
    private static final int defaultMonth = PickerUtils.getCurrentMonth();
    private static final int defaultDay = PickerUtils.getCurrentDay();

    private String[] years;
    private String[] months;
    private String[] days;

    public DatePickerDialog(@NonNull Context context) {
        this(context, 0);
    }

    public DatePickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The chained assignment gives both endYear and selectedYear the current year.
        this.endYear = selectedYear = defaultYear;
        this.selectedMonth = defaultMonth;
        this.selectedDay = defaultDay;
    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 gives "07"; 12 and negative values come back
     * unchanged.
     */
    private String padNumber(int value) {
        if (value >= 0 && value < 10)
            return "0" + value;
        return String.valueOf(value);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_date, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        setView(view);
        yearWheel = (WheelView) view.findViewById(R.id.item_wv_1);
        monthWheel = (WheelView) view.findViewById(R.id.item_wv_2);
        dayWheel = (WheelView) view.findViewById(R.id.item_wv_3);
        cancelButton = (TextView) view.findViewById(R.id.item_date_cancel);
        sureButton = (TextView) view.findViewById(R.id.item_date_sure);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.this.dismiss();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes and reports only when a listener is set; with month 3 and day
                // 5 the string ends "-03-05".
                if (listener != null) {
                    DatePickerDialog.this.dismiss();
                    listener.onResult(selectedYear + "-" + padNumber(selectedMonth) + "-" + padNumber(selectedDay));
                }
            }
        });
        setupWheel(yearWheel, years, yearIndex);
        setupWheel(monthWheel, months, monthIndex);
        setupWheel(dayWheel, days, dayIndex);
    }

    private void setupWheel(WheelView wheelView, String[] names, int currentIndex) {
        wheelView.setEntries(names);//设置数据
        wheelView.setVisibleItems(4);//偶数位
        // Unlike the area picker, these wheels wrap around and show four items.
        wheelView.setCyclic(true);//循环
        wheelView.setCurrentIndex(currentIndex);//设置默认值
        wheelView.setOnWheelChangedListener(this);
    }

    private void updateDays() {
        // PickerUtils.getDays builds the list from both year and month, so it is rebuilt here
        // after a month wheel change.
        days = PickerUtils.getDays(selectedYear, selectedMonth);
        dayWheel.setEntries(days);
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        int id = wheel.getId();
        if (id == R.id.item_wv_1) {
            // Entries are numeric text, so the selection is parsed back from the item at newValue.
            selectedYear = Integer.parseInt(wheel.getItem(newValue).toString());
            // A new year moves the month wheel back to its first entry.
            monthWheel.setCurrentIndex(0);
        } else if (id == R.id.item_wv_2) {
            selectedMonth = Integer.parseInt(wheel.getItem(newValue).toString());
            updateDays();
        } else if (id == R.id.item_wv_3) {
            selectedDay = Integer.parseInt(wheel.getItem(newValue).toString());
        }
    }

    public DatePickerDialog setSelectedDate(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
        return this;
    }

    public DatePickerDialog setEndYear(int year) {
        this.endYear = year;
        return this;
    }
    private OnDateSelectedListener listener;

    public DatePickerDialog setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnDateSelectedListener {
        void onResult(String date);
    }

    public DatePickerDialog setStartYear(int year) {
        this.startYear = year;
        return this;
    }

    public DatePickerDialog setHeight(int height) {
        this.height = PickerUtils.dpToPx(context, height);
        return this;
    }

    public DatePickerDialog setWidth(int width) {
        this.width = PickerUtils.dpToPx(context, width);
        return this;
    }

    @Override
    public void show() {
        // These lists and indexes must exist before initView, since setupWheel reads them for the
        // initial entries and positions.
        months = PickerUtils.MONTHS;
        days = PickerUtils.getDays(selectedYear, selectedMonth);
        years = PickerUtils.getYears(startYear, endYear);

        yearIndex = PickerUtils.indexOf(years, selectedYear + "");
        monthIndex = PickerUtils.indexOf(months, selectedMonth + "");
        dayIndex = PickerUtils.indexOf(days, selectedDay + "");
        initView();
        super.show();
    }
}
