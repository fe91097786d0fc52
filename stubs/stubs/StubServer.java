// Shared helper of the SDK stand-ins (drama SDKs DJX and KS): where the backend replacement runs and
// how a stand-in asks it. The address is the system property "stubs.server"
// (default http://127.0.0.1:8866/). Requests run on OkHttp's threads; answers come back on the main looper.
package stubs;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public final class StubServer {
    public interface Answer {
        /** Called on the main looper with the "data" of a {"code":1,"data":...} answer. */
        void onData(Object data);

        void onError(int code, String msg);
    }

    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private StubServer() {
    }

    public static String base() {
        return System.getProperty("stubs.server", "http://127.0.0.1:8866/");
    }

    /** GET {base}{path} with the given query pairs (name, value, name, value...). */
    public static void get(String path, Answer answer, String... query) {
        HttpUrl.Builder url = HttpUrl.get(base()).newBuilder().addPathSegments(path);
        for (int i = 0; i + 1 < query.length; i += 2) {
            url.addQueryParameter(query[i], query[i + 1] == null ? "" : query[i + 1]);
        }
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> answer.onError(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    JSONObject json = new JSONObject(r.body().string());
                    if (json.optInt("code") != 1) {
                        MAIN.post(() -> answer.onError(json.optInt("code", r.code()), json.optString("msg", "error")));
                    } else {
                        Object data = json.opt("data");
                        MAIN.post(() -> answer.onData(data));
                    }
                } catch (Exception e) {
                    MAIN.post(() -> answer.onError(-2, String.valueOf(e.getMessage())));
                }
            }
        });
    }
}
