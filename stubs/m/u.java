package m;

// Stand-in for Retrofit under its shipped name: a real retrofit2.Retrofit holds the base URL, converters and call
// adapters, and the services it creates send the requests that their m.b0.* annotations describe.

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import j.d0;
import m.b0.c_2;
import m.b0.d_2;
import m.b0.e_2;
import m.b0.l_2;
import m.b0.p;
import m.b0.q;
import m.b0.r;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retrofit reads only its own annotations, so a created service builds each request here from the m.b0.* ones and
 * hands it, as a retrofit2.Call, to the call adapter and response converter that the real Retrofit picks for the
 * method.
 */
public final class u {
    private final Retrofit retrofit;

    u(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** create: an implementation of the service interface whose methods send their annotated requests. */
    @SuppressWarnings("unchecked")
    public <T> T b(Class<T> service) {
        // Unlike Retrofit, generic interfaces are not rejected here, and every method Object does
        // not declare, default methods included, is sent as a request, so a default method with no
        // request annotation throws instead of running its body.
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return invokeService(method, args == null ? new Object[0] : args);
            }
        };
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, handler);
    }

    private Object invokeService(Method method, Object[] args) throws IOException {
        Annotation[] methodAnnotations = method.getAnnotations();
        Request request = buildRequest(method, args);
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Object> adapter =
                (CallAdapter<Object, Object>) retrofit.callAdapter(method.getGenericReturnType(), methodAnnotations);
        Converter<ResponseBody, Object> converter =
                retrofit.responseBodyConverter(adapter.responseType(), methodAnnotations);
        return adapter.adapt(new HttpCall<>(retrofit.callFactory(), request, converter));
    }

    /** The request that the method's annotations and the arguments describe. */
    private Request buildRequest(Method method, Object[] args) throws IOException {
        String httpMethod;
        String relativeUrl;
        e_2 get = method.getAnnotation(e_2.class);
        l_2 post = method.getAnnotation(l_2.class);
        // An empty value, the default, leaves the base URL itself here; Retrofit instead throws
        // unless the method has an @Url parameter.
        if (get != null) {
            httpMethod = "GET";
            relativeUrl = get.value();
        } else if (post != null) {
            httpMethod = "POST";
            relativeUrl = post.value();
        } else {
            throw new IllegalArgumentException("HTTP method annotation is required (e.g., @e_2, @l_2). for method "
                    + method.getDeclaringClass().getSimpleName() + "." + method.getName());
        }
        // A form method with no fields sends an empty form here, where Retrofit rejects it.
        FormBody.Builder form = method.isAnnotationPresent(d_2.class) ? new FormBody.Builder() : null;
        List<String[]> query = new ArrayList<>();

        Type[] types = method.getGenericParameterTypes();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            Object value = args[i];
            Annotation annotation = requestAnnotation(parameterAnnotations[i]);
            if (annotation instanceof p) {
                String name = ((p) annotation).value();
                if (value == null) {
                    throw new IllegalArgumentException("Path parameter \"" + name + "\" value must not be null.");
                }
                // A name absent from the path is silently ignored here, where Retrofit throws.
                relativeUrl = relativeUrl.replace("{" + name + "}",
                        pathSegment(string(value, types[i], parameterAnnotations[i])));
            } else if (annotation instanceof q) {
                if (value != null) {
                    // A collection or array argument becomes one parameter from its converted
                    // text; Retrofit adds one parameter per element.
                    query.add(new String[] {((q) annotation).value(), string(value, types[i], parameterAnnotations[i])});
                }
            } else if (annotation instanceof r) {
                for (Map.Entry<?, ?> entry : map(value, "Query").entrySet()) {
                    // Map values are converted as Object, not by the map's declared value type as
                    // Retrofit does, which matters when a converter factory handles that type.
                    query.add(new String[] {entry.getKey().toString(), string(entry.getValue(), Object.class, parameterAnnotations[i])});
                }
            } else if (annotation instanceof m.b0.b) {
                if (value != null) {
                    // As with @q, an iterable or array gives one field here, not one per element.
                    form(form, method).add(((m.b0.b) annotation).value(), string(value, types[i], parameterAnnotations[i]));
                }
            } else if (annotation instanceof c_2) {
                for (Map.Entry<?, ?> entry : map(value, "Field").entrySet()) {
                    form(form, method).add(entry.getKey().toString(), string(entry.getValue(), Object.class, parameterAnnotations[i]));
                }
            } else {
                throw new IllegalArgumentException("No request annotation found. (parameter #" + (i + 1) + ") for method "
                        + method.getDeclaringClass().getSimpleName() + "." + method.getName());
            }
        }

        HttpUrl.Builder url = retrofit.baseUrl().newBuilder(relativeUrl);
        if (url == null) {
            throw new IllegalArgumentException("Malformed URL. Base: " + retrofit.baseUrl() + ", Relative: " + relativeUrl);
        }
        for (String[] pair : query) {
            url.addQueryParameter(pair[0], pair[1]);
        }
        RequestBody body = null;
        if (form != null) {
            body = form.build();
        } else if ("POST".equals(httpMethod)) {
            body = RequestBody.create(null, new byte[0]);
        }
        return new Request.Builder().url(url.build()).method(httpMethod, body).build();
    }

    /** The m.b0 annotation of a parameter, or null. */
    private static Annotation requestAnnotation(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof p || annotation instanceof q || annotation instanceof r
                    || annotation instanceof m.b0.b || annotation instanceof c_2) {
                return annotation;
            }
        }
        return null;
    }

    private static FormBody.Builder form(FormBody.Builder form, Method method) {
        if (form == null) {
            throw new IllegalArgumentException("@b and @c_2 parameters can only be used with form encoding (@d_2). for method "
                    + method.getDeclaringClass().getSimpleName() + "." + method.getName());
        }
        return form;
    }

    private static Map<?, ?> map(Object value, String kind) {
        if (value == null) {
            throw new IllegalArgumentException(kind + " map was null.");
        }
        Map<?, ?> map = (Map<?, ?>) value;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getKey() == null) {
                throw new IllegalArgumentException(kind + " map contained null key.");
            }
            if (entry.getValue() == null) {
                throw new IllegalArgumentException(kind + " map contained null value for key '" + entry.getKey() + "'.");
            }
        }
        return map;
    }

    /** The argument as text, through the string converter that Retrofit picks for its type. */
    private String string(Object value, Type type, Annotation[] annotations) throws IOException {
        @SuppressWarnings("unchecked")
        Converter<Object, String> converter = (Converter<Object, String>) retrofit.stringConverter(type, annotations);
        return converter.convert(value);
    }

    /** The value encoded as one path segment, so that a slash in it stays inside the segment. */
    private static String pathSegment(String value) {
        HttpUrl one = new HttpUrl.Builder().scheme("http").host("localhost").addPathSegment(value).build();
        return one.encodedPath().substring(1);
    }

    /** A retrofit2.Call over one OkHttp call: converts a 2xx body, keeps any other body as the error body. */
    private static final class HttpCall<T> implements Call<T> {
        private final okhttp3.Call.Factory callFactory;
        private final Request request;
        private final Converter<ResponseBody, T> converter;
        private okhttp3.Call rawCall;
        private boolean executed;
        private volatile boolean canceled;

        HttpCall(okhttp3.Call.Factory callFactory, Request request, Converter<ResponseBody, T> converter) {
            this.callFactory = callFactory;
            this.request = request;
            this.converter = converter;
        }

        private synchronized okhttp3.Call start() {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
            rawCall = callFactory.newCall(request);
            if (canceled) {
                rawCall.cancel();
            }
            return rawCall;
        }

        @Override
        public Response<T> execute() throws IOException {
            return parse(start().execute());
        }

        @Override
        public void enqueue(final retrofit2.Callback<T> callback) {
            start().enqueue(new Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    callback.onFailure(HttpCall.this, e);
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response rawResponse) {
                    Response<T> response;
                    try {
                        response = parse(rawResponse);
                    } catch (Throwable e) {
                        callback.onFailure(HttpCall.this, e);
                        return;
                    }
                    callback.onResponse(HttpCall.this, response);
                }
            });
        }

        private Response<T> parse(okhttp3.Response rawResponse) throws IOException {
            ResponseBody body = rawResponse.body();
            try {
                int code = rawResponse.code();
                if (code < 200 || code >= 300) {
                    ResponseBody buffered = ResponseBody.create(body.contentType(), body.bytes());
                    return Response.error(buffered, rawResponse);
                }
                if (code == 204 || code == 205) {
                    // The raw response handed on keeps its own body, closed by the finally block;
                    // Retrofit swaps in a body without content that fails on read.
                    return Response.success(null, rawResponse);
                }
                return Response.success(converter.convert(body), rawResponse);
            } finally {
                body.close();
            }
        }

        @Override
        public synchronized boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
            okhttp3.Call call;
            synchronized (this) {
                call = rawCall;
            }
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public boolean isCanceled() {
            if (canceled) {
                return true;
            }
            synchronized (this) {
                return rawCall != null && rawCall.isCanceled();
            }
        }

        @Override
        public Call<T> clone() {
            return new HttpCall<>(callFactory, request, converter);
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Timeout timeout() {
            synchronized (this) {
                // Before the call starts this gives Timeout.NONE; Retrofit creates the OkHttp call
                // here and returns its timeout.
                return rawCall != null ? rawCall.timeout() : Timeout.NONE;
            }
        }
    }

    /** Retrofit.Builder */
    public static final class b {
        private final Retrofit.Builder builder = new Retrofit.Builder();

        /** addCallAdapterFactory */
        public b a(CallAdapter.Factory factory) {
            builder.addCallAdapterFactory(factory);
            return this;
        }

        /** addConverterFactory */
        public b b(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        /** baseUrl: must end in a slash when it has a path. */
        public b c(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        /** build */
        public u e() {
            return new u(builder.build());
        }

        /** client */
        public b g(d0 client) {
            builder.callFactory(client);
            return this;
        }
    }
}
