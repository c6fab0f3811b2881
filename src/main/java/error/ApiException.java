package error;

import lib.common.base.data.model.error.CoreError;

/**
 * An error answered by the API or met while calling it: the HTTP status (597 for no connection)
 * and the server's result text.
 */
public class ApiException extends CoreError {

    public ApiException(int code, String message) {
        super(code, message);
    }

    /**
     * For errors found on the device, which have no status code.
     */
    public ApiException(String message) {
        super(0, message);
    }
}
