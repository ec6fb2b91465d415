/*
 * The fields are public and the getters return them unchanged, so either can be read; nothing here
 * checks code.
 */
package app.net.api;

/**
 * The backend's reply envelope: code (200 = success), msg, and the payload in data.
 */
public class HttpResult<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
