package converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Response converter of the v1 services (ApiClient). A String result is the whole body, which the
 * callers read "result" from themselves; Void gives null; any other type is parsed by Gson from
 * the body's "result" value, e.g. {"result": {"yours": []}} for YourRepository.
 */
public class JsonConverterFactory extends Converter.Factory {
	private final Gson gson;

	private JsonConverterFactory(Gson gson) {
		this.gson = gson;
	}

	public static JsonConverterFactory create() {
		return new JsonConverterFactory(new Gson());
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		if (String.class.equals(type)) {
			return ResponseBody::string;
		}
		if (Void.class.equals(type)) {
			return body -> {
				body.close();
				return null;
			};
		}
		return body -> {
			JsonElement result = JsonParser.parseString(body.string()).getAsJsonObject().get("result");
			return gson.fromJson(result, type);
		};
	}
}
