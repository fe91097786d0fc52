// Stand-in for the embedded HTTP server library "MockNet" (obfuscated e.y.a.*; no registry serves it) that
// com.zy.mocknet's handlers plug into: a request; h() is its URI path.
package e.y.a.d.f;

public class c_2 {
    private final String uri;

    public c_2(String uri) {
        this.uri = uri;
    }

    public String h() {
        return uri;
    }
}
