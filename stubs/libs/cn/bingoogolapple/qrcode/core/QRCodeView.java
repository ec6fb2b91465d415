// Stand-in for BGA QRCode (cn.bingoogolapple:bga-qrcode-zxing:1.3.7, not served on Maven Central): only the members this app calls, written from its call sites; plain stand-in for the camera, which is not available here.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;

/**
 * Scanner view with a stand-in camera: the camera "sees" the image file named by the system property
 * {@value #FRAME_PROPERTY} (a test or the start command sets it). With no such file, startCamera() reports
 * onScanQRCodeOpenCameraError() to the delegate. While spotting, the frame is decoded with ZXing (read again every
 * half second, as a camera keeps looking) and the text of a QR code in it goes to onScanQRCodeSuccess().
 */
public abstract class QRCodeView extends FrameLayout {

    public static final String FRAME_PROPERTY = "qrcode.camera.frame";

    private final ScanBoxView scanBoxView;
    private final Runnable spot = this::spot;
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        String frame = System.getProperty(FRAME_PROPERTY);
        cameraOpen = frame != null && new File(frame).isFile();
        if (!cameraOpen && delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
    }

    public void startSpot() {
        if (cameraOpen && !spotting) {
            spotting = true;
            post(spot);
        }
    }

    public void startSpotAndShowRect() {
        startSpot();
        scanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpot() {
        spotting = false;
        removeCallbacks(spot);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private void spot() {
        if (!spotting || delegate == null) {
            return;
        }
        String text = decode(System.getProperty(FRAME_PROPERTY));
        if (text != null) {
            delegate.onScanQRCodeSuccess(text);
        } else {
            postDelayed(spot, 500);
        }
    }

    /** The text of the QR code in the image file, or null when the file holds no readable one. */
    private static String decode(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        /**
         * This stub never calls onCameraAmbientBrightnessChanged, while the library uses it to
         * report whether the camera preview looks dark.
         */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
