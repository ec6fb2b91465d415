/*
 * An EditText whose list-taking setText overload joins the entries with newlines, e.g. [a, b]
 * becomes two lines. getContent reads back the current text, edits included, as a String.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.List;

/**
 * Editable share text: setText(lines) shows one line per entry, getContent returns the text as the
 * user left it.
 */
public class ShareDocVIew extends AppCompatEditText {

    public ShareDocVIew(Context context) {
        super(context);
    }

    public ShareDocVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(List<String> lines) {
        setText(TextUtils.join("\n", lines));
    }

    public String getContent() {
        return getText().toString();
    }
}
