// Stand-in for BGA QRCode (cn.bingoogolapple:bga-qrcode-zxing:1.3.7, not served on Maven Central): only the members this app calls, written from its call sites; plain stand-in: the camera is not available here.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The scan frame overlay; here it only shows the tip text.
 */
public class ScanBoxView extends TextView {

    public ScanBoxView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public String getTipText() {
        return getText().toString();
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }
}
