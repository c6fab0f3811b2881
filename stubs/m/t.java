package m;

// Stand-in for Retrofit's Response under its shipped name: wraps a real retrofit2.Response, as the call adapter
// (m.z.a.h_2) emits it for an h_2<t<...>> service method.

import retrofit2.Response;

public final class t<T> {
    private final Response<T> response;

    public t(Response<T> response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
