// Stand-in for the shipped name of the Kakao link SDK's KakaoLinkResponse (no registry serves the SDK): the
// answer once the share intent went to KakaoTalk.
package d.f.b.c;

public final class b {
    b() {
    }
}
