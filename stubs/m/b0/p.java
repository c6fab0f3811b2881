package m.b0;

// Stand-in for Retrofit's @Path annotation under its shipped name; m.u reads it to build the request.

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Fills the {value} placeholder of the path with the argument, as one encoded path segment. */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface p {
    String value();
}
