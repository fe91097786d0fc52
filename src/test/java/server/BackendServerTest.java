package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;

/** The backend replacement's rule that the ad unlock jobs rest on. */
public class BackendServerTest {
    private final BackendServer server = BackendServer.start(0);

    @After
    public void stop() { server.stop(); }

    private JSONObject call(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("deviceId", "test-device");
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) { return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
    }

    @Test
    public void aVerifiedAdOrderUnlocksOnce() throws Exception {
        String extra = call("api/order/orderPre", "{\"adPrimeId\":\"ad_reward_unlock\",\"bizParams\":\"videoId=1001@loginUnlockEpisode=4@videoSourceCode=API\"}")
                .getJSONObject("data").getString("extra");
        String verify = "{\"extra\":\"" + extra + "\",\"errorCode\":\"0\"}";
        assertEquals(1, call("api/order/adComplete", verify).getIntValue("code"));
        JSONObject drama = call("api/userVideo/videoDetailsV4", "{\"id\":\"1001\",\"advUnlockSuccessFlag\":\"1\"}").getJSONObject("data");
        assertEquals("4", drama.getString("videoHadUnlockEpisode"));
        assertNotEquals(1, call("api/order/adComplete", verify).getIntValue("code"));
    }
}
