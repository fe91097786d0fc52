// Stand-in for the embedded HTTP server library "MockNet" (obfuscated e.y.a.*; no registry serves it) that
// com.zy.mocknet's handlers plug into: the chain of handlers a request passes.
package e.y.a.b.d.c;

public interface a_2 {
}
