/*
 * Unchecked exception that carries an integer error code alongside its message, plus the shared
 * code constants. Codes 1000–1004 are local failures that ApiObserver assigns by exception type,
 * and 301/401/501 match HTTP-style statuses. The 2xxx, 4xxx and 5xxx/6xxx values are server or
 * business codes. SUCCESS_CODES lists the codes that HttpClientManager.resultTransformer treats as
 * success rather than raising this exception.
 */
package app.net.api;

public class ApiException extends RuntimeException {


    /**
     * 解析错误
     */
    public static final int PARSE_ERROR_CODE = 1001;

    /**
     * 网络,连接错误
     */
    public static final int CONNECT_ERROR_CODE = 1002;

    /**
     * 网络,连接超时
     */
    public static final int TIMEOUT_ERROR_CODE = 1003;

    /**
     * 网络,网络状态提示
     */
    public static final int NETWORK_ERROR_CODE = 1004;

    public static final int SERVER_ERROR_CODE_4002 = 4002;

    public static final int SERVER_ERROR_CODE_4003 = 4003;

    public static final int SERVER_ERROR_CODE_4004 = 4004;

    public static final int SERVER_ERROR_CODE_6001 = 6001;

    public static final int SERVER_ERROR_CODE_5003 = 5003;

    public static final int BIZ_ERROR_CODE_2001 = 2001;


    public static final int BIZ_ERROR_CODE_2002 = 2002;

    public static final int BIZ_ERROR_CODE_2003 = 2003;

    public static final int BIZ_ERROR_CODE_2004 = 2004;

    public static final int BIZ_ERROR_CODE_2005 = 2005;

    /**
     * Because this code is listed in SUCCESS_CODES, resultTransformer emits the data for a 2006
     * result instead of failing the stream.
     */
    public static final int BIZ_ERROR_CODE_2006 = 2006;

    public static final int BIZ_ERROR_CODE_2007 = 2007;

    public static final int BIZ_ERROR_CODE_2008 = 2008;

    public static final int BIZ_ERROR_CODE_2009 = 2009;

    public static final int BIZ_ERROR_CODE_2010 = 2010;

    public static final int INVALID_TOKEN_CODE = 501;

    /**
     * ApiObserver passes HttpException.code() through unchanged, so an HTTP 401 response produces
     * an ApiException whose code equals this constant.
     */
    public static final int UNAUTHORIZED_CODE = 401;

    public static final int REDIRECT_CODE = 301;

    /**
     * 未知主机错误
     */
    public static final int UNKNOWN_HOST_CODE = 1000;


    /**
     * resultTransformer 中视为成功并返回数据的code码
     */
    public static final int[] SUCCESS_CODES = new int[]{
            200,
            201,
            BIZ_ERROR_CODE_2006
    };


    /**
     * Mutable after construction through setCode, so handlers can rewrite the code before passing
     * the exception on.
     */
    private int code;
    /**
     * Set only by the two-argument constructor or by setDetailMessage; setDetailMessage changes
     * this field but not getMessage().
     */
    private String detailMessage;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.detailMessage = msg;
    }

    /**
     * With this constructor both getMessage() and detailMessage stay null, so toString prints
     * msg='null'.
     */
    public ApiException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    @Override
    public String toString() {
        // Built from detailMessage rather than getMessage(), so after setDetailMessage the printed
        // text can differ from the throwable's own message.
        return "ApiException{" +
                "msg='" + detailMessage + '\'' +
                ", code=" + code +
                '}';
    }
}
