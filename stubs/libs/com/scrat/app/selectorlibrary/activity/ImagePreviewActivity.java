// Stand-in for scrat image selector (com.scrat.app.selectorlibrary, no known Maven coordinate, not served on Maven Central): only the members this app calls, written from its call sites; plain stand-in: the device gallery is not available here.
package com.scrat.app.selectorlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one image of a list full screen; a tap closes it.
 */
public class ImagePreviewActivity extends Activity {

    private static final String EXTRA_PATHS = "paths";
    private static final String EXTRA_INDEX = "index";

    public static void show(Activity activity, int requestCode, List<String> paths, int index) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, new ArrayList<>(paths));
        intent.putExtra(EXTRA_INDEX, index);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        List<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        if (paths != null && index >= 0 && index < paths.size()) {
            Glide.with(this).load(paths.get(index)).into(imageView);
        }
    }
}
