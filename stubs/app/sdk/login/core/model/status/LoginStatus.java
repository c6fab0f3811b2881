// Stand-in for the LINE login SDK's login status (no registry serves the SDK), each with the code it is
// stored under.
package app.sdk.login.core.model.status;

public enum LoginStatus {
    STARTED(0),
    REQUEST_TOKEN_RECEIVED(1),
    SUCCESS(2),
    CANCELED(3),
    FAILED(4);

    public final int code;

    LoginStatus(int code) {
        this.code = code;
    }

    /** The status stored under code; STARTED for an unknown code. */
    public static LoginStatus findValueByCode(int code) {
        for (LoginStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return STARTED;
    }
}
