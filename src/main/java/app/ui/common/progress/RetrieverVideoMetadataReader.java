/*
 * Each getter reads one metadata key, and the values come back as strings. extractMetadata returns
 * null for a key the file lacks, so unlike FallbackVideoMetadataReader these getters can return
 * null.
 */
package app.ui.common.progress;

import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * Reads the metadata with MediaMetadataRetriever. The constructor throws when the video cannot be
 * opened, so callers can fall back to FallbackVideoMetadataReader.
 */
public class RetrieverVideoMetadataReader extends VideoMetadataReader {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public RetrieverVideoMetadataReader(String uri) {
        // This setDataSource overload takes a URI string plus request headers; the empty map adds
        // no headers.
        retriever.setDataSource(uri, new HashMap<String, String>());
    }

    @Override
    public String getDuration() {
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    @Override
    public String getWidth() {
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    @Override
    public String getHeight() {
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    @Override
    public void release() {
        // Exceptions from release are printed and swallowed, so callers can release without their
        // own try block.
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
