package cancel;

/**
* {@link OperationCanceledException}是一个异常类，当操作被取消的时候通常会抛出此异常。
*/
public class OperationCanceledException extends RuntimeException {

    /**
     * 创建
     * @param message 异常消息
     */
    public OperationCanceledException(String message) {
        // A null message falls back to the default text, so getMessage() never returns null.
        super(message != null ? message : "The operation has been canceled.");
    }

    /** Creates a {@link OperationCanceledException} with a default message. */
    public OperationCanceledException() {
        this(null);
    }
}
