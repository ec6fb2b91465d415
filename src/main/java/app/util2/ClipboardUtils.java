/*
 * Reads and writes the text of the system clipboard's primary clip.
 */
package app.util2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
    /**
     * Returns an empty string when the clipboard service or primary clip is unavailable or the
     * clip holds no items. Otherwise only the first item is read, and its getText() can still be
     * null when that item carries a URI or intent instead of text.
     */
    public static CharSequence getText(Context context) {
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null) {
            return "";
        }
        ClipData clipData = cmb.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            return (item == null) ? "" : item.getText();
        } else {
            return "";
        }
    }

    public static void setText(Context context, CharSequence label,
            CharSequence text) {
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            ClipData clipData = ClipData.newPlainText(label, text);
            cmb.setPrimaryClip(clipData);
        }
    }

}
