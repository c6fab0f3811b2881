package m.b0;

// Stand-in for Retrofit's @FormUrlEncoded annotation under its shipped name; m.u reads it to build the request.

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The request body is a form (application/x-www-form-urlencoded) of the @b and @c_2 parameters. */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface d_2 {
}
