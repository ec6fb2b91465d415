// Stand-in for BGA QRCode (cn.bingoogolapple:bga-qrcode-zxing:1.3.7, not served on Maven Central): only the members this app calls, written from its call sites; plain stand-in: the camera is not available here.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
