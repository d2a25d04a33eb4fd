/*
 * Unchecked exception that carries a server error code beside its message, read back through
 * getCode.
 */
package api;

/**
 * A response whose errCode is not the success code. The code and message are the server's.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
