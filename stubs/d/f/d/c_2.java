// Stand-in for the shipped name of the Kakao SDK's ErrorResult (no registry serves the SDK): why a request
// failed.
package d.f.d;

public class c_2 {
    private final Exception exception;

    public c_2(Exception exception) {
        this.exception = exception;
    }

    public String getErrorMessage() {
        return exception.getMessage();
    }

    public Exception getException() {
        return exception;
    }
}
