package lib.common.base.data.model.error;

import com.valralin.sol.error.ResultException;

/**
 * An error that carries a numeric code next to its message, such as an HTTP status and the
 * server's result text: the sol side's ResultException, so the sol screens read it as theirs.
 */
public class CoreError extends ResultException {

    public CoreError(int code, String message) {
        super(code, message);
    }
}
