/*
 * Shows a centered dialog with one number field. NumberInputFilter checks the typed text, and each
 * message it reports appears as a toast. The confirm button closes the dialog and then hands the
 * field's text to the InputListener. The cancel button and outside taps close it without calling
 * the listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solravo.app.R;
import app.util2.NumberInputFilter;
import app.util2.ToastUtil;

public class InputNumDialog extends BaseBottomDialog {

    private EditText inputView;

    private InputListener listener;

    public InputNumDialog(@NonNull Context context) {
        super(context, R.style.dialog_2);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_num, null, false);
        inputView = view.findViewById(R.id.num_et);
        NumberInputFilter filter = new NumberInputFilter();
        // Each result string the filter reports is shown as a toast.
        filter.setResultListener( result -> {
            ToastUtil.showToast(result);
        });
        inputView.setFilters(new InputFilter[]{filter});
        TextView sure = view.findViewById(R.id.item_sure);
        sure.setText("确定");
        sure.setOnClickListener(this::onSureClicked);
        view.findViewById(R.id.item_cancel).setOnClickListener(this::onCancelClicked);
        setGravity(Gravity.CENTER);
        setWidthRatio(0.75);
        setCanceledOnTouchOutside(true);
        return view;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onSureClicked(View view) {
        // Dismiss runs first, and the text is read from inputView afterward. That text is unparsed
        // and is an empty string if nothing was typed.
        dismiss();
        if (listener != null) {
            listener.onInput(inputView.getText().toString());
        }
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the raw field text exactly as typed, with no conversion to a number.
     */
    public interface InputListener {

        void onInput(String value);

    }
}
