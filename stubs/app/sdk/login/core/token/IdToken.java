// Stand-in for the LINE login SDK's ID token (no registry serves the SDK): its payload and, in the extended
// form, the request time and key id.
package app.sdk.login.core.token;

public final class IdToken {
    public final String payload;
    public final long requestTime;
    public final String keyId;
    public final boolean hasExtendData;

    private IdToken(String payload, long requestTime, String keyId, boolean hasExtendData) {
        this.payload = payload;
        this.requestTime = requestTime;
        this.keyId = keyId;
        this.hasExtendData = hasExtendData;
    }

    public static IdToken fromPayload(String payload) {
        return new IdToken(payload, -1, null, false);
    }

    public static IdToken withExtendData(String payload, long requestTime, String keyId) {
        return new IdToken(payload, requestTime, keyId, true);
    }
}
