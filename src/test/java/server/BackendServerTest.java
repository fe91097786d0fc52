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

/** Rules of the backend replacement that the app's login, unlock and ad jobs rest on. */
public class BackendServerTest {
    private final BackendServer server = BackendServer.start(0);

    @After
    public void stop() { server.stop(); }

    private JSONObject call(String path, String token, String body, String sign) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("deviceId", "test-device");
        if (token != null) c.setRequestProperty("uaToken", token);
        if (sign != null) c.setRequestProperty("sign", sign);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) { return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
    }

    private JSONObject call(String path, String token, String body) throws Exception { return call(path, token, body, null); }

    private String login(String phone) throws Exception {
        call("api/login/sendPhoneLoginVerifyCode?phone=" + phone, null, null);
        String body = "{\"phone\":\"" + phone + "\",\"code\":\"" + server.lastSms(phone) + "\"}";
        return call("api/login/loginByPhoneVerify", null, body).getJSONObject("data").getString("uaToken");
    }

    @Test
    public void smsLoginChecksTheCodeAndTheTokenOpensUserInfo() throws Exception {
        call("api/login/sendPhoneLoginVerifyCode?phone=13800000001", null, null);
        String wrong = "000000".equals(server.lastSms("13800000001")) ? "111111" : "000000";
        assertNotEquals(1, call("api/login/loginByPhoneVerify", null, "{\"phone\":\"13800000001\",\"code\":\"" + wrong + "\"}").getIntValue("code"));
        String body = "{\"phone\":\"13800000001\",\"code\":\"" + server.lastSms("13800000001") + "\"}";
        String token = call("api/login/loginByPhoneVerify", null, body).getJSONObject("data").getString("uaToken");
        JSONObject user = call("api/appUser/getUserInfo", token, null).getJSONObject("data");
        assertEquals("138****0001", user.getString("phone"));
        assertEquals(10001, call("api/appUser/getUserInfo", token, null, "BAD").getIntValue("code"));
    }

    @Test
    public void buyingWithTooFewCoinsAnswers30002() throws Exception {
        String token = login("13800000002"); // 50 coins; drama 1002 costs 30 an episode
        assertEquals(1, call("api/userVideo/buyVideoEpisode", token, "{\"watchDramaId\":\"1002\",\"unLockIndex\":\"3\"}").getIntValue("code"));
        assertEquals(30002, call("api/userVideo/buyVideoEpisode", token, "{\"watchDramaId\":\"1002\",\"unLockIndex\":\"4\"}").getIntValue("code"));
        assertEquals("3", call("api/userVideo/videoDetailsV4", token, "{\"id\":\"1002\"}").getJSONObject("data").getString("videoHadUnlockEpisode"));
    }

    @Test
    public void aVerifiedAdOrderUnlocksOnce() throws Exception {
        String extra = call("api/order/orderPre", null, "{\"adPrimeId\":\"ad_reward_unlock\",\"bizParams\":\"videoId=1001@loginUnlockEpisode=4@videoSourceCode=API\"}")
                .getJSONObject("data").getString("extra");
        String verify = "{\"extra\":\"" + extra + "\",\"errorCode\":\"0\"}";
        assertEquals(1, call("api/order/adComplete", null, verify).getIntValue("code"));
        JSONObject drama = call("api/userVideo/videoDetailsV4", null, "{\"id\":\"1001\",\"advUnlockSuccessFlag\":\"1\"}").getJSONObject("data");
        assertEquals("4", drama.getString("videoHadUnlockEpisode"));
        assertNotEquals(1, call("api/order/adComplete", null, verify).getIntValue("code"));
    }
}
