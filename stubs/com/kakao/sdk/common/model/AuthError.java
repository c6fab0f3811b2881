// Stand-in for the Kakao SDK's AuthError (no registry serves the SDK): a is its cause.
package com.kakao.sdk.common.model;

public class AuthError extends RuntimeException {
    private final AuthErrorCause reason;

    public AuthError(AuthErrorCause reason, String message) {
        super(message);
        this.reason = reason;
    }

    public AuthErrorCause a() {
        return reason;
    }
}
