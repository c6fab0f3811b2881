// Stand-in for the shipped name of the Kakao SDK's ErrorResult (no registry serves the SDK): why a request
// failed, given as the exception; the callers only learn that it failed.
package d.f.d;

public class c_2 {
    public c_2(Exception exception) {
    }
}
