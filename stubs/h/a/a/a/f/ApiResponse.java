// Stand-in for the LINE SDK's API response (no registry serves the SDK): e is its code, b its data.
package h.a.a.a.f;

public final class ApiResponse {
    private final f_2 code;
    private final Object data;

    public ApiResponse(f_2 code, Object data) {
        this.code = code;
        this.data = data;
    }

    public f_2 e() {
        return code;
    }

    public Object b() {
        return data;
    }
}
