/*
 * Unchecked exception with an optional message, so callers need not declare or catch it.
 */
package unnamed;

/**
 * 业务异常类。
 */
public class BusinessException extends RuntimeException {

    private static final long serialVersionUID = -7288819855864183578L;

    public BusinessException() {
        super();
    }

    public BusinessException(String message) {
        super(message);
    }

}
