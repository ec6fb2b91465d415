/*
 * Contract for response envelopes that report emptiness, business and auth failures, and an error
 * message.
 */
package app.net.api;

public interface ApiResult {
    boolean isNull();
    boolean isBizError();
    boolean isAuthError();
    String getErrorMsg();
}
