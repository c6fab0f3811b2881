// Stand-in for the shipped name of the LINE SDK's API response codes (no registry serves the SDK).
package h.a.a.a.f;

public enum f_2 {
    SUCCESS,
    CANCELED,
    AUTHENTICATION_AGENT_ERROR
}
