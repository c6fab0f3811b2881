package lib.common.base.data.model.error;

/**
 * An error that carries a numeric code next to its message, such as an HTTP status and the
 * server's result text.
 */
public class CoreError extends Exception {

    private int code;

    public CoreError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
