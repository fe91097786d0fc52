// Stand-in for the embedded HTTP server library "MockNet" (obfuscated e.y.a.*; no registry serves it) that
// com.zy.mocknet's handlers plug into: a request handler.
package e.y.a.b.d;

import java.io.IOException;

import e.y.a.d.f.c_2;
import e.y.a.d.f.e_2;

public abstract class a_2 {
    public abstract e_2 handle(c_2 request, e.y.a.b.d.c.a_2 chain, int processId) throws IOException;
}
