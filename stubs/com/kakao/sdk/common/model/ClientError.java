// Stand-in for the Kakao SDK's ClientError (no registry serves the SDK): b is its cause.
package com.kakao.sdk.common.model;

public class ClientError extends RuntimeException {
    private final ClientErrorCause reason;

    public ClientError(ClientErrorCause reason, String message) {
        super(message);
        this.reason = reason;
    }

    public ClientErrorCause b() {
        return reason;
    }
}
