package m.z.a;

// Stand-in for Retrofit's RxJava3CallAdapterFactory under its shipped name: answers service methods that return the
// Observable stand-in f.a.a.b.h_2, handing each call on to the real RxJava3CallAdapterFactory.

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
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
            itemType = new Parameterized(Response.class, getParameterUpperBound(0, (ParameterizedType) itemType));
        }
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) factory.get(
                new Parameterized(Observable.class, itemType), annotations, retrofit);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object adapt(Call<Object> call) {
                Observable<Object> observable = (Observable<Object>) adapter.adapt(call);
                final Observable<Object> source = wrapped
                        ? observable.map(response -> new t<>((Response<Object>) response))
                        : observable;
                return new f.a.a.b.h_2<Object>() {
                    @Override
                    protected void subscribeActual(Observer<? super Object> observer) {
                        source.subscribe(observer);
                    }
                };
            }
        };
    }

    /** Owner&lt;argument&gt;, the type the real factory is asked for. */
    private static final class Parameterized implements ParameterizedType {
        private final Class<?> raw;
        private final Type argument;

        Parameterized(Class<?> raw, Type argument) {
            this.raw = raw;
            this.argument = argument;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[] {argument};
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ParameterizedType
                    && raw.equals(((ParameterizedType) other).getRawType())
                    && ((ParameterizedType) other).getOwnerType() == null
                    && Arrays.equals(getActualTypeArguments(), ((ParameterizedType) other).getActualTypeArguments());
        }

        @Override
        public int hashCode() {
            return raw.hashCode() ^ argument.hashCode();
        }

        @Override
        public String toString() {
            return raw.getName() + "<" + argument.getTypeName() + ">";
        }
    }
}
