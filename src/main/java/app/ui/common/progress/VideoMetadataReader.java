/*
 * Subclasses implement the get methods, and duration(), width() and height() only forward to them,
 * so one override serves both names. release frees the underlying media object.
 */
package app.ui.common.progress;

/**
 * Reads a video's duration (milliseconds) and frame size as text. Kotlin callers use the short
 * names duration(), width() and height().
 */
public abstract class VideoMetadataReader {

    public abstract String getDuration();

    public abstract String getWidth();

    public abstract String getHeight();

    public abstract void release();

    public String duration() {
        return getDuration();
    }

    public String width() {
        return getWidth();
    }

    public String height() {
        return getHeight();
    }
}
