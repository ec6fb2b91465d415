/*
 * Shows a bottom dialog that asks for a name and an optional date and returns both through
 * InputCallback when sure is pressed. The date comes from a DatePickerDialog that is created on
 * the first tap of the date field and reused afterwards. The close icon resets the date to empty.
 * Back presses are ignored, so the dialog closes only through cancel or sure.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solravo.app.R;

import app.util2.AppUtils;
import area.picker.DatePickerDialog;

public class TimeDialog extends BaseBottomDialog implements View.OnClickListener {


    public TextView sureText;
    public TextView cancelText;
    public EditText nameEdit;
    public TextView timeText;
    /**
     * An empty string means no date is chosen, and it is passed as-is to onInput.
     */
    private String time = "";
    public ImageView closeIcon;

    private DatePickerDialog picker;
    private InputCallback listener;

    public void setListener(InputCallback listener) {
        this.listener = listener;
    }

    public TimeDialog(@NonNull Context context) {
        this(context, 0);
    }

    public TimeDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_2);
    }
    @Override
    public void onBackPressed() {

    }
    @Override
    public View createContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select, null, false);

        cancelText = view.findViewById(R.id.cancel);
        sureText = view.findViewById(com.qiannianai.app.R.id.sure);
        sureText.setOnClickListener(this);

        closeIcon = view.findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(this);

        timeText = view.findViewById(R.id.et_time);
        timeText.setOnClickListener(this);

        nameEdit = view.findViewById(com.qiannianai.app.R.id.et_name);
        view.findViewById(R.id.cancel).setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });


        setWidthRatio(1d);
        setGravity(Gravity.BOTTOM);

        return view;
    }

    /**
     * The picker and its result listener are built once and reused on later taps, starting its
     * years at 1970.
     */
    private void showTimePicker() {
        if (picker == null) {
            picker = new DatePickerDialog(mContext);
            picker.setStartYear(1970)      //开始年
                    .setHeight(200)
                    .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                        @Override
                        public void onResult(String date) {
                            // A picked date is stored, shown in the darker color, and enables the
                            // close icon that clears it.
                            time = date;
                            timeText.setText(time);
                            timeText.setTextColor(ContextCompat.getColor(mContext, R.color.color_balk_333333));
                            closeIcon.setVisibility(View.VISIBLE);
                        }
                    });

        }
        picker.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.et_time) {
            showTimePicker();
        } else if (id == R.id.iv_close) {
            // Clearing restores the placeholder text in the lighter color and hides the close icon
            // until a date is picked again.
            time = "";
            timeText.setText("请选择登录时间");
            timeText.setTextColor(ContextCompat.getColor(mContext, R.color.color_balk_999999));
            closeIcon.setVisibility(View.GONE);
        } else if (id == com.qiannianai.app.R.id.sure) {
            // Blocks a fast double tap from calling the listener twice. The name is passed
            // unchecked and may be empty.
            if (AppUtils.isFastDoubleClick()) return;
            String name = nameEdit.getText().toString();
            if (listener != null) listener.onInput(time,name);
            dismiss();
        }
    }

    public interface InputCallback {
        void onInput(String date,String name);
    }
}
