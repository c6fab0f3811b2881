package m.z.a;

// Stand-in for Retrofit's RxJava3CallAdapterFactory under its shipped name: answers service methods that return the
// Observable stand-in f.a.a.b.h_2, handing each call on to the real RxJava3CallAdapterFactory.

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Observable;
import m.t;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public final class h_2 extends CallAdapter.Factory {
    private final RxJava3CallAdapterFactory factory;

    private h_2(RxJava3CallAdapterFactory factory) {
        this.factory = factory;
    }

    /** create: requests run asynchronously on OkHttp's threads. */
    public static h_2 d() {
        return new h_2(RxJava3CallAdapterFactory.create());
    }

    /**
     * For h_2&lt;Foo&gt; the source emits the converted body and ends, or fails with an HttpException on an error
     * status; for h_2&lt;t&lt;Foo&gt;&gt; it emits every response, whatever its status.
     */
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != f.a.a.b.h_2.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("h_2 return type must be parameterized as h_2<Foo> or h_2<? extends Foo>");
        }
        Type itemType = getParameterUpperBound(0, (ParameterizedType) returnType);
        final boolean wrapped = getRawType(itemType) == t.class;
        if (wrapped) {
            if (!(itemType instanceof ParameterizedType)) {
                throw new IllegalStateException("t must be parameterized as t<Foo> or t<? extends Foo>");
            }
            itemType = TypeToken.getParameterized(Response.class, getParameterUpperBound(0, (ParameterizedType) itemType))
                    .getType();
        }
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) factory.get(
                TypeToken.getParameterized(Observable.class, itemType).getType(), annotations, retrofit);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object adapt(Call<Object> call) {
                Observable<Object> observable = (Observable<Object>) adapter.adapt(call);
                return f.a.a.b.h_2.from(wrapped
                        ? observable.map(response -> new t<>((Response<Object>) response))
                        : observable);
            }
        };
    }
}
