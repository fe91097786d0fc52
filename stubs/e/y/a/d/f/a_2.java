// Stand-in for the embedded HTTP server library "MockNet" (obfuscated e.y.a.*; no registry serves it) that
// com.zy.mocknet's handlers plug into: the headers of a response.
package e.y.a.d.f;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    final Map<String, String> headers = new LinkedHashMap<>();

    public void a(String name, String value) {
        headers.put(name, value);
    }
}
