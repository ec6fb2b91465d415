/*
 * An edit text that, once registered as its own TextWatcher, enables or disables a companion
 * button depending on whether the text length equals the configured input type of 4, 6 or 11. Only
 * the length-11 mode also tells an OnClearListener whether the input is complete. Callers set the
 * button, type and listener through the chained setters.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import app.util2.LoopLog;

public class MyEditText extends AppCompatEditText implements TextWatcher {


    private Button button;
    public OnClearListener clearListener;
    private int textLength;
    /**
     * Defaults to 0, which matches no case, so text changes do nothing until withInputType sets 4,
     * 6 or 11.
     */
    private int inputType;

    public MyEditText(Context context) {
        super(context);

    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        LoopLog.logTagMessage("YM", "afterTextChanged");
        textLength = s.toString().length();
        // With an input type of 6, the sixth character enables the button, and a seventh
        // character, or deleting one, disables it again.
        switch (inputType) {
            case 4:
                if (textLength == 4) {
                    setButtonState(true);
                } else {
                    setButtonState(false);
                }
                break;
            case 6:
                if (textLength == 6) {
                    setButtonState(true);
                } else {
                    setButtonState(false);
                }
                break;
            // Eleven characters also notify the listener of completion, and any other length
            // reports incomplete.
            case 11:
                if (textLength == 11) {
                    if (clearListener != null) {
                        clearListener.onComplete();
                    }
                    setButtonState(true);
                } else {
                    setButtonState(false);
                    if (clearListener != null) {
                        clearListener.onIncomplete();
                    }
                }
          default:break;
        }
    }

    /**
     * Uses the button directly, so withButton must be called before text changes under types 4, 6
     * or 11.
     */
    private void setButtonState(boolean isAlreadyPut) {
        if (isAlreadyPut) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }


    public MyEditText withButton(Button button) {
            this.button = button;
            return this;
    }

    public MyEditText withInputType(int inputType){
        this.inputType = inputType;
        return this;
    }

    /**
     * Only takes effect if the view was added as its own watcher; the constructors here do not add
     * it.
     */
    public void detachWatcher() {
        removeTextChangedListener(this);

    }

    public void setOnClearLisenter(OnClearListener onClearLisenter) {
        clearListener = onClearLisenter;

    }

    public interface OnClearListener {
        void onIncomplete();

        void onComplete();
    }

}
