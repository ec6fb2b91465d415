/*
 * The constructor prepares the player synchronously, on the calling thread. prepared becomes true
 * only when setDataSource and prepare both succeed; otherwise the exception is printed and the
 * reader stays usable. Every getter checks prepared before asking the player, so a video that
 * fails to open does not make the getters throw.
 */
package app.ui.common.progress;

import android.media.MediaPlayer;

/**
 * Reads the metadata by preparing a MediaPlayer on the video. Values it cannot get are "0".
 */
public class FallbackVideoMetadataReader extends VideoMetadataReader {

    private final MediaPlayer player = new MediaPlayer();
    private boolean prepared;

    public FallbackVideoMetadataReader(String uri) {
        try {
            player.setDataSource(uri);
            player.prepare();
            prepared = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDuration() {
        return prepared ? String.valueOf(player.getDuration()) : "0";
    }

    @Override
    public String getWidth() {
        return prepared ? String.valueOf(player.getVideoWidth()) : "0";
    }

    @Override
    public String getHeight() {
        return prepared ? String.valueOf(player.getVideoHeight()) : "0";
    }

    /**
     * The player is released whether or not preparation succeeded, so release is needed in both
     * cases.
     */
    @Override
    public void release() {
        player.release();
    }
}
