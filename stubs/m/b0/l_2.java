package m.b0;

// Stand-in for Retrofit's @POST annotation under its shipped name; m.u reads it to build the request.

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A POST request to the path in value, relative to the base URL. */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface l_2 {
    String value() default "";
}
