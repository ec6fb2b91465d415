package app.my;

import android.graphics.Bitmap;

import com.solravo.app.ui.my.MyPublishMaterialActivity;

import java.util.List;

import io.reactivex.functions.Function;

// Adds each bitmap to the list and passes the list on
public final class PublishBitmapAppender implements Function {
    public final List list;

    /**
     * Keeps the caller's list; every apply call appends to and returns this same instance.
     */
    public PublishBitmapAppender(List list) {
        this.list = list;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // The bitmap is added to the shared list, so repeated emissions accumulate rather than
        // replace earlier ones.
        List list = this.list;
        MyPublishMaterialActivity.addBitmap(list, (Bitmap) o);
        return list;
    }
}
