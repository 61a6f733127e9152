// Stand-in for the app's backend (the twelve *.example hosts of net/ApiUrl.java, not reachable here):
// okhttp's MockWebServer answering from a data folder and from data given by a test.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * A stand-in for the app's servers. The app is pointed at it with the system property
 * {@code tys.server} = {@link #url()} (the okhttputils replacement then sends every request for a
 * {@code .example} host here, with the original host in the Host header).
 * <p>
 * Every request is answered with HTTP 200 from the data for (host, path, name):
 * <ul>
 * <li>host: the Host header, without port;</li>
 * <li>path: the URL path without the leading and trailing "/" (may be empty);</li>
 * <li>name: the {@code api} parameter; else the non-empty {@code rm}, {@code rc}, {@code ra}
 * parameters joined with "."; else {@code index}. Parameters are read from the query string, then
 * from a form-encoded body.</li>
 * </ul>
 * The data is looked up first among the entries given with {@link #put}, then in the data folder
 * (constructor argument, or the system property {@code tys.data}) as the file
 * {@code <data>/<host>/<path>/<name>.json} (for an empty path: {@code <data>/<host>/<name>.json}).
 * <p>
 * Answer rule: data that is a JSON object with a top-level "type" key is sent as it is (so a file
 * can answer an error, e.g. {@code {"type":"1031","msg":"token"}}); any other data is sent as the
 * msg of {@code {"type":"succ","msg":<data>}} (JSON as it is, other text as a JSON string). When
 * there is no .json file but a file {@code <name>.<ext>} with another extension (an image, an apk)
 * is in the same folder, its bytes are sent raw. No data: {@code {"type":"err","msg":"no data: ..."}}.
 * <p>
 * The path {@code /socket.io/} of any host is the live rooms' chat: see {@link SocketRooms}.
 * <p>
 * Requests are recorded: {@link #takeRequest()}. Run on its own with
 * {@code java standin.StandInServer [port [dataFolder]]} (defaults 8089 and tys.data).
 */
public class StandInServer {
    public static final String DATA_PROPERTY = "tys.data";

    private final MockWebServer server = new MockWebServer();
    private final File dataDir;
    private final Map<String, String> memory = new ConcurrentHashMap<>();
    private final SocketRooms socketRooms = new SocketRooms();
    private InetAddress address;

    /** Serves from the folder named by the system property tys.data (only put() data if unset). */
    public StandInServer() {
        this(System.getProperty(DATA_PROPERTY) == null ? null : new File(System.getProperty(DATA_PROPERTY)));
    }

    /** Serves from dataDir (may be null: only put() data). */
    public StandInServer(File dataDir) {
        this.dataDir = dataDir;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    /** Gives data for (host, path, name) that wins over the folder; see the class comment. */
    public StandInServer put(String host, String path, String name, String data) {
        memory.put(key(host, trimSlashes(path), name), data);
        return this;
    }

    public void start() throws IOException {
        start(0);
    }

    public void start(int port) throws IOException {
        address = InetAddress.getByName("127.0.0.1");
        server.start(address, port);
    }

    /** The base to put in the system property tys.server, e.g. http://127.0.0.1:8089. */
    public String url() {
        return "http://" + address.getHostAddress() + ":" + server.getPort();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest();
    }

    /** The next recorded request, or null after the timeout. */
    public RecordedRequest takeRequest(long timeout, TimeUnit unit) throws InterruptedException {
        return server.takeRequest(timeout, unit);
    }

    public int getRequestCount() {
        return server.getRequestCount();
    }

    public MockWebServer getServer() {
        return server;
    }

    // ---- answering ----

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String host = request.getHeader("Host");
        host = host == null ? url.host() : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        String path = trimSlashes(url.encodedPath());
        if (path.equals("socket.io")) {
            return socketRooms.answer(request);
        }
        List<String> segments = url.pathSegments();
        String name = name(url, request);

        String data = memory.get(key(host, path, name));
        if (data == null && dataDir != null && safe(host) && allSafe(segments) && safe(name)) {
            File dir = new File(dataDir, host);
            for (String segment : segments) {
                if (!segment.isEmpty()) {
                    dir = new File(dir, segment);
                }
            }
            File json = new File(dir, name + ".json");
            try {
                if (json.isFile()) {
                    data = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8);
                } else {
                    File raw = rawFile(dir, name);
                    if (raw != null) {
                        String type = URLConnection.guessContentTypeFromName(raw.getName());
                        return new MockResponse().setResponseCode(200)
                                .setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                                .setBody(new Buffer().write(Files.readAllBytes(raw.toPath())));
                    }
                }
            } catch (IOException e) {
                return json("{\"type\":\"err\",\"msg\":" + JSON.toJSONString("cannot read " + e.getMessage()) + "}");
            }
        }
        if (data == null) {
            return json("{\"type\":\"err\",\"msg\":" + JSON.toJSONString("no data: " + key(host, path, name)) + "}");
        }
        return json(envelope(data));
    }

    /** Applies the answer rule of the class comment. */
    public static String envelope(String data) {
        String trimmed = data.trim();
        Object parsed = null;
        boolean isJson = false;
        try {
            parsed = JSON.parse(trimmed);
            isJson = !trimmed.isEmpty();
        } catch (RuntimeException notJson) {
            // sent as a string below
        }
        if (parsed instanceof JSONObject && ((JSONObject) parsed).containsKey("type")) {
            return trimmed;
        }
        return "{\"type\":\"succ\",\"msg\":" + (isJson ? trimmed : JSON.toJSONString(data)) + "}";
    }

    private static String name(HttpUrl url, RecordedRequest request) {
        HttpUrl form = null;
        String contentType = request.getHeader("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            form = HttpUrl.parse("http://form/?" + request.getBody().clone().readUtf8());
        }
        String api = param(url, form, "api");
        if (api != null && !api.isEmpty()) {
            return api;
        }
        StringBuilder sb = new StringBuilder();
        for (String key : new String[]{"rm", "rc", "ra"}) {
            String value = param(url, form, key);
            if (value != null && !value.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : ".").append(value);
            }
        }
        return sb.length() == 0 ? "index" : sb.toString();
    }

    private static String param(HttpUrl url, HttpUrl form, String key) {
        String value = url.queryParameter(key);
        if (value == null && form != null) {
            value = form.queryParameter(key);
        }
        return value;
    }

    private static File rawFile(File dir, String name) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File f : files) {
            String n = f.getName();
            if (f.isFile() && n.startsWith(name + ".") && !n.endsWith(".json")
                    && n.indexOf('.', name.length() + 1) < 0) {
                return f;
            }
        }
        return null;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body);
    }

    private static String key(String host, String path, String name) {
        return host + "/" + (path.isEmpty() ? "" : path + "/") + name;
    }

    private static String trimSlashes(String path) {
        return path == null ? "" : path.replaceAll("^/+|/+$", "");
    }

    /** A name usable as one file name: no separators, not "." or "..". */
    private static boolean safe(String name) {
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }

    private static boolean allSafe(List<String> segments) {
        for (String s : segments) {
            if (!s.isEmpty() && !safe(s)) {
                return false;
            }
        }
        return true;
    }

    /** Runs the stand-in until killed: {@code [port [dataFolder]]}. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String data = args.length > 1 ? args[1] : System.getProperty(DATA_PROPERTY);
        StandInServer standIn = new StandInServer(data == null ? null : new File(data));
        standIn.start(port);
        System.out.println("stand-in server at " + standIn.url() + " serving "
                + (data == null ? "no folder" : new File(data).getAbsolutePath())
                + " (run the app with -Dtys.server=" + standIn.url() + ")");
        new CountDownLatch(1).await();
    }
}
