// Stand-in for the embedded HTTP server library "MockNet" (obfuscated e.y.a.*; no registry serves it) that
// com.zy.mocknet's handlers plug into: a response, written to the client by write().
package e.y.a.d.f;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class e_2 {
    private int status;
    private String protocol = "HTTP/1.1", reason = "";
    private a_2 headers = new a_2();
    private f_2 body = new f_2();

    /** A ready "404 Not Found" answer with an empty body. */
    public static e_2 a() {
        e_2 response = new e_2();
        response.f(404);
        response.e("Not Found");
        response.headers.a("Content-Length", "0");
        return response;
    }

    public void f(int status) {
        this.status = status;
    }

    public void d(String protocol) {
        this.protocol = protocol;
    }

    public void e(String reason) {
        this.reason = reason;
    }

    public void c(a_2 headers) {
        this.headers = headers;
    }

    public void b(f_2 body) {
        this.body = body;
    }

    /** Writes the status line, the headers and the body. */
    public void write(OutputStream out) throws IOException {
        StringBuilder head = new StringBuilder(protocol + " " + status + " " + reason + "\r\n");
        for (Map.Entry<String, String> h : headers.headers.entrySet()) {
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        if (body.bytes != null) {
            out.write(body.bytes);
        } else if (body.file != null && body.file.isFile()) {
            Files.copy(body.file.toPath(), out);
            if (body.deleteAfterSend) {
                body.file.delete();
            }
        }
        out.flush();
    }
}
