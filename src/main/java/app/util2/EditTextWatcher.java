package app.util2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Enables an action view only while the field holds at least minLength characters, and shows an
 * optional clear icon while the field is not empty (clicking it empties the field).
 */
public class EditTextWatcher implements TextWatcher {

    private final EditText editText;
    private final View actionView;
    private View clearIcon;
    private int minLength = 1;
    private boolean attached;

    public EditTextWatcher(EditText editText, View actionView) {
        this.editText = editText;
        this.actionView = actionView;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
        refresh();
    }

    public void setClearIcon(View clearIcon) {
        this.clearIcon = clearIcon;
        clearIcon.setOnClickListener(v -> editText.setText(""));
        refresh();
    }

    public void attachWatcher() {
        if (!attached) {
            editText.addTextChangedListener(this);
            attached = true;
        }
        refresh();
    }

    public void detachWatcher() {
        editText.removeTextChangedListener(this);
        attached = false;
    }

    public void reattachWatcher() {
        detachWatcher();
        attachWatcher();
    }

    public String getText() {
        return editText.getText().toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        refresh();
    }

    private void refresh() {
        int length = editText.getText().length();
        actionView.setEnabled(length >= minLength);
        if (clearIcon != null) {
            clearIcon.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
