/*
 * Null checks that throw when a value is missing. They differ in exception type and message.
 */
package app.di.factory;

public final class Preconditions {

  public static <T> void checkSet(T instance, Class<T> cls) {
    if (instance == null) {
      throw new IllegalStateException(cls.getCanonicalName() + " must be set");
    }
  }

  public static <T> T checkNotNull(T instance) {
    if (instance == null) {
      // throw null raises a NullPointerException with no message.
      throw null;
    } else {
      return instance;
    }
  }

  public static <T> T checkNotNullWithMessage(T instance, String message) {
    if (instance == null) {
      throw new NullPointerException(message);
    } else {
      return instance;
    }
  }

  public static <T> T checkNotNullFormatted(T instance, String string1, Object pattern) {
    if (instance == null) {
      // The template is checked only once the instance is null, so a non-null instance returns
      // even with a bad template.
      if (!string1.contains("%s")) {
        throw new IllegalArgumentException("errorMessageTemplate has no format specifiers");
      } else if (string1.indexOf("%s") == string1.lastIndexOf("%s")) {
        // Example: the template "%s cannot be null" with String.class throws NullPointerException
        // "java.lang.String cannot be null". A template with zero or two "%s" markers throws
        // IllegalArgumentException instead.
        pattern = pattern instanceof Class ? ((Class) pattern).getCanonicalName() : String.valueOf(pattern);
        throw new NullPointerException(string1.replace("%s", (String) pattern));
      } else {
        throw new IllegalArgumentException("errorMessageTemplate has more than one format specifier");
      }
    }

    return instance;
  }

}
