/*
 * Robolectric tests of the request rules shared by all calls: how answers are split into success
 * and failure, logout on a not-logged-in code, and token refresh with replay. Each test registers
 * answers on a ServerRule, or swaps in its own Dispatcher to answer by URL. It then sends the
 * advertise request through HttpRequest and records what the listener hears as "success code data"
 * or "fail code data error". The results list is shared by the tests, and askAdvertise clears it
 * before each call, so only one answer is read per call.
 */
package com.pribero.tiyushe.net;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.pribero.tiyushe.activity.user.LoginActivity;
import com.pribero.tiyushe.model.User;
import com.pribero.tiyushe.testutil.ServerRule;
import com.pribero.tiyushe.testutil.Accounts;
import com.pribero.tiyushe.util.SharedPreUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules every request rests on, through the real request helpers and HttpUtil against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /**
     * Host, path and api name of the advertise request sent by every test except the last.
     */
    private static final String HOST = "content.sportsfield.example";
    private static final String PATH = "App/api.htm";
    private static final String AD_API = "Advertise.setting";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects the answers given to listener; askAdvertise clears it before each call.
     */
    private final List<String> results = new ArrayList<>();

    private final HttpCallBackListener listener = recordingInto(results);

    /** A listener that writes each answer into the list as "success code data" or "fail code data error". */
    private static HttpCallBackListener recordingInto(List<String> answers) {
        // Joins each answer into one string, so a single equality check covers code, data and
        // error together.
        return new HttpCallBackListener() {
            @Override
            public void success(int typeNo, String response) {
                answers.add("success " + typeNo + " " + response);
            }

            @Override
            public void fail(int typeNo, String response, String error) {
                answers.add("fail " + typeNo + " " + response + " " + error);
            }
        };
    }

    private String askAdvertise() throws Exception {
        return askAdvertise(app);
    }

    /**
     * Sends the advertise request with code 2061 on the given context, waits for the first answer
     * and returns it.
     */
    private String askAdvertise(Context context) throws Exception {
        results.clear();
        new HttpRequest(context).getAdvertise(2061, "1080", listener);
        ServerRule.waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void successAndFailureTypesReachTheListener() throws Exception {
        // An object without a type key counts as success and reaches the listener as the raw body.
        server.put(HOST, PATH, AD_API, "{\"adType\":2}");
        assertEquals("success 2061 {\"adType\":2}", askAdvertise());

        // A type err answer fails, with the type as data and msg as the error: "fail 2061 err bad
        // width".
        server.put(HOST, PATH, AD_API, "{\"type\":\"err\",\"msg\":\"bad width\"}");
        assertEquals("fail 2061 err bad width", askAdvertise());

        // Every request now gets HTML instead of JSON, which is reported as code 400 with the
        // 解析数据出错 error.
        server.server.getServer().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("<html>not json</html>");
            }
        });
        assertEquals("fail 2061 400 解析数据出错", askAdvertise());
    }

    @Test
    public void twoPendingRequestsAnswerTheirOwnListeners() throws Exception {
        server.put(HOST, PATH, AD_API, "{\"adType\":2}");
        List<String> second = new ArrayList<>();
        HttpRequest request = new HttpRequest(app);
        request.getAdvertise(2061, "1080", listener);
        // Both requests share one HttpRequest and get identical answers, yet each must reach only
        // the listener it was sent with.
        request.getAdvertise(2062, "1080", recordingInto(second));
        ServerRule.waitFor(() -> results.size() + second.size() >= 2);
        assertEquals(Arrays.asList("success 2061 {\"adType\":2}"), results);
        assertEquals(Arrays.asList("success 2062 {\"adType\":2}"), second);
    }

    @Test
    public void notLoggedInLogsOutAndOpensLogin() throws Exception {
        User user = new User();
        user.setUid("7");
        user.setToken("t");
        // Saves a user first, so clearing it on logout can be observed.
        SharedPreUtil.saveUser(app, user);
        server.put(HOST, PATH, AD_API, "{\"type\":\"1001\",\"msg\":\"login first\"}");

        // An Activity is passed as the context; the started login screen is then read from the
        // application's shadow.
        assertEquals("fail 2061 1001 login first", askAdvertise(Robolectric.setupActivity(Activity.class)));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The saved user is removed by the 1001 answer.
        assertNull(SharedPreUtil.getUser(app));
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestReplayed() throws Exception {
        logInWithAnExpiredToken();
        server.server.getServer().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String url = request.getRequestUrl().toString();
                // The refresh only succeeds when the body carries the stored refresh token r1, so
                // the test also proves that token is sent.
                if (url.contains("RefreshToken")) {
                    String body = request.getBody().readUtf8();
                    String msg = body.contains("refresh_token=r1")
                            ? "{\"uid\":\"7\",\"token\":\"new\",\"refresh_token\":\"r2\"}" : "{}";
                    return new MockResponse().setBody("{\"type\":\"succ\",\"msg\":" + msg + "}");
                }
                // Only a request carrying the new token succeeds, so "fresh" proves the request
                // was replayed after the refresh.
                if (url.contains("ssotoken=new")) {
                    return new MockResponse().setBody("{\"type\":\"succ\",\"msg\":\"fresh\"}");
                }
                // Everything else answers 1031, the expired-token type.
                return new MockResponse().setBody("{\"type\":\"1031\",\"msg\":\"token expired\"}");
            }
        });

        assertEquals("success 2061 fresh", askAdvertise());
        assertEquals("new", SharedPreUtil.getUser(app).getToken());
        // Both the new token and the new refresh token r2 are stored.
        assertEquals("r2", SharedPreUtil.getUser(app).getRefresh_token());
    }

    @Test
    public void twoPendingRequestsWithExpiredTokenAreEachReplayed() throws Exception {
        logInWithAnExpiredToken();
        server.server.getServer().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String url = request.getRequestUrl().toString();
                if (url.contains("RefreshToken")) {
                    return new MockResponse().setBody("{\"type\":\"succ\",\"msg\":{\"uid\":\"7\",\"token\":\"new\",\"refresh_token\":\"r2\"}}");
                }
                return new MockResponse().setBody(url.contains("ssotoken=new")
                        ? "{\"type\":\"succ\",\"msg\":\"fresh\"}" : "{\"type\":\"1031\",\"msg\":\"token expired\"}");
            }
        });

        HttpRequest request = new HttpRequest(app);
        request.getAdvertise(2061, "1080", listener);
        // Both requests use the same code-less listener, so the codes in the results tell them
        // apart.
        request.getAdvertise(2062, "1080", listener);
        ServerRule.waitFor(() -> results.size() >= 2);
        // Waits for any late requests so that a third answer would also appear in results.
        ServerRule.settle();
        // The two answers can arrive in either order; sorting gives a fixed order to compare.
        results.sort(null);
        assertEquals(Arrays.asList("success 2061 fresh", "success 2062 fresh"), results);
    }

    @Test
    public void failedRefreshLogsOutAndOpensLogin() throws Exception {
        logInWithAnExpiredToken();
        server.put(HOST, PATH, AD_API, "{\"type\":\"1031\",\"msg\":\"token expired\"}");
        server.put("sso.sportsfield.example", "V3/App/SSO/SSO/RefreshToken", "index",
                "{\"type\":\"err\",\"msg\":\"refresh refused\"}");

        // An Activity context, as in the not-logged-in test, so the login screen can be started.
        new HttpRequest(Robolectric.setupActivity(Activity.class)).getAdvertise(2061, "1080", listener);
        // Waits until the refresh has been asked for and the user has been cleared.
        ServerRule.waitFor(() -> server.received("RefreshToken") != null && SharedPreUtil.getUser(app) == null);
        Intent next = ServerRule.nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // the waiting request hears of the failure under its own code
        ServerRule.waitFor(() -> results.contains("fail 2061 err refresh refused"));
    }

    @Test
    public void theUrlsOwnUidStaysBeforeTheLoggedInOne() throws Exception {
        // Logs in as the user whose uid, 42, the assertion below expects after the requested one.
        Accounts.logIn(app);
        // another user's profile: the dynamic list asks for uid 77
        new UserHttpRequest(app).userDynamicList(1018, "77", 1, listener);
        ServerRule.waitFor(() -> !results.isEmpty());
        String path = server.received("HomeMessage.Myhome");
        assertEquals(path, Arrays.asList("77", "42"), HttpUrl.parse("http://h" + path).queryParameterValues("uid"));
    }

    /**
     * Saves uid 7 with token old and refresh token r1, the values the dispatchers above test for.
     */
    private void logInWithAnExpiredToken() {
        User user = new User();
        user.setUid("7");
        user.setToken("old");
        user.setRefresh_token("r1");
        SharedPreUtil.saveUser(app, user);
    }
}
