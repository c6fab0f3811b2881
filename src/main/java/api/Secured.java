package api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an API service whose paths hang off the bare base URL (e.g. "api/me/login") rather than
 * the per-user "api/{userId}/" path; ApiClient and UploadClient read it at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Secured {
}
