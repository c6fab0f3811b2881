package m.b0;

// Stand-in for Retrofit's @Field annotation under its shipped name; m.u reads it to build the request.

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A form field of a form-encoded request, named by value; a null argument is left out. */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface b {
    String value();
}
