// Stand-in for the embedded HTTP server library "MockNet" (obfuscated e.y.a.*; no registry serves it) that
// com.zy.mocknet's handlers plug into: the body of a response: bytes or a file, the file
// deleted once sent when d(true).
package e.y.a.d.f;

import java.io.File;

public class f_2 {
    byte[] bytes;
    File file;
    boolean deleteAfterSend;

    public void a(byte[] data, int length) {
        bytes = java.util.Arrays.copyOf(data, length);
    }

    public void c(File file) {
        this.file = file;
    }

    public void d(boolean delete) {
        deleteAfterSend = delete;
    }
}
