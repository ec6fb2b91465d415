/*
 * Checked exception with an integer code, where the TYPE constants name failure categories. When
 * it is built from a throwable, getMessage reports that throwable's message.
 */
package app.net.api;

public class RequestException extends Exception {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_PARSE = 1;
    public static final int TYPE_NETWORK = 2;
    public static final int TYPE_HTTP = 3;
    public static final int TYPE_TIMEOUT = 4;
    public static final int TYPE_CANCEL = 5;

    /**
     * The default of 1 is overwritten by both constructors.
     */
    private int code = 1;
    /**
     * A private field, not passed to the superclass, so Throwable.getCause() still returns null.
     */
    private Throwable cause;

    public RequestException(Throwable cause, int code) {
        this.cause = cause;
        this.code = code;
    }

    public RequestException(String s, int code) {
        super(s);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return cause != null ? cause.getMessage() : super.getMessage();
    }
}
