// Stand-in for scrat image selector (com.scrat.app.selectorlibrary, no known Maven coordinate, not served on Maven Central): only the members this app calls, written from its call sites; plain stand-in: the device gallery is not available here.
package com.scrat.app.selectorlibrary;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks images through the system's content picker instead of a gallery screen of its own.
 */
public final class ImageSelector {

    private ImageSelector() {
    }

    /**
     * Starts the picker for a result; more than one image may be picked when max is above 1.
     */
    public static void show(Activity activity, int requestCode, int max) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Here max only switches multiple selection on, and the system picker sets no upper bound,
        // so more than max images can come back, unlike the library's gallery, which stops at max.
        if (max > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The picked images as file paths (as the library's own gallery hands them back), or as URI strings where a
     * picked image is no file; empty when the result holds none.
     */
    public static List<String> getImagePaths(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    paths.add(path(clip.getItemAt(i).getUri()));
                }
            }
        } else if (data.getData() != null) {
            paths.add(path(data.getData()));
        }
        return paths;
    }

    private static String path(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }
}
