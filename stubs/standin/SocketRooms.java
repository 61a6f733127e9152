// Stand-in for the live rooms' socket.io server (ApiUrl.SOCKET_URL, LiveActivity's chat), part of
// StandInServer: the plainest engine.io 3 long-polling transport carrying socket.io 2 packets.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The {@code /socket.io/} endpoint (any host), polling only (no upgrades offered). A GET without
 * {@code sid} opens a session in the room named by the query's {@code module} and {@code infoid};
 * the session's next poll gets the socket.io connect packet and the event {@code initData}
 * {@code {"commentList": the room's messages so far, "count": the room's members}}. Each
 * {@code postMessage} event (the app's SocketMessageEntity as JSON text) is kept in the room and
 * sent to every member as the event {@code broadcast} {@code [{contactname: uid, message, sessionid}]}.
 * A join or leave sends every member the event {@code roomCountChange} {@code {"count": "<members>"}}.
 * Pings get pongs; a poll waits up to a second for packets, else answers a noop.
 * Payloads are text: {@code <length>:<packet>} repeated, the length counted in chars.
 */
class SocketRooms {

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> rooms = new ConcurrentHashMap<>();

    private static class Session {
        final String room;
        final BlockingQueue<String> out = new LinkedBlockingQueue<>();

        Session(String room) {
            this.room = room;
        }
    }

    MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String sid = url.queryParameter("sid");
        if (sid == null) {
            return open(url.queryParameter("module") + "/" + url.queryParameter("infoid"));
        }
        Session session = sessions.get(sid);
        if (session == null) {
            return new MockResponse().setResponseCode(400).setBody("{\"code\":1,\"message\":\"Session ID unknown\"}");
        }
        if ("POST".equals(request.getMethod())) {
            for (String packet : decode(request.getBody().readUtf8())) {
                receive(sid, session, packet);
            }
            return text("ok");
        }
        List<String> packets = new ArrayList<>();
        try {
            String first = session.out.poll(1, TimeUnit.SECONDS);
            // An empty poll gets a noop after a second; engine.io itself holds the poll open until
            // a packet is queued.
            packets.add(first == null ? "6" : first);
        } catch (InterruptedException e) {
            packets.add("6");
        }
        session.out.drainTo(packets);
        return text(encode(packets));
    }

    private MockResponse open(String room) {
        String sid = UUID.randomUUID().toString();
        Session session = new Session(room);
        sessions.put(sid, session);
        List<JSONObject> messages = rooms.computeIfAbsent(room, r -> new CopyOnWriteArrayList<>());
        JSONObject init = new JSONObject();
        init.put("commentList", new ArrayList<>(messages));
        init.put("count", members(room).size());
        session.out.add("40");
        session.out.add("42" + event("initData", init));
        countChanged(room);
        JSONObject handshake = new JSONObject();
        handshake.put("sid", sid);
        // Offers no upgrade, so the client stays on polling; a real engine.io server lists
        // "websocket" here.
        handshake.put("upgrades", new JSONArray());
        handshake.put("pingInterval", 25000);
        handshake.put("pingTimeout", 60000);
        List<String> packets = new ArrayList<>();
        packets.add("0" + handshake.toJSONString());
        return text(encode(packets));
    }

    private void receive(String sid, Session session, String packet) {
        if (packet.startsWith("2")) {
            session.out.add("3" + packet.substring(1));
        } else if (packet.equals("1") || packet.startsWith("41")) {
            // Sessions end only on a close or disconnect packet; unlike engine.io, the pingTimeout
            // is never enforced.
            if (sessions.remove(sid) != null) {
                countChanged(session.room);
            }
        } else if (packet.startsWith("42")) {
            JSONArray event = JSON.parseArray(packet.substring(2));
            if ("postMessage".equals(event.getString(0))) {
                Object arg = event.get(1);
                JSONObject posted = arg instanceof JSONObject ? (JSONObject) arg : JSON.parseObject(arg.toString());
                JSONObject message = new JSONObject();
                message.put("contactname", posted.getString("uid"));
                message.put("message", posted.getString("content"));
                message.put("sessionid", posted.getString("sessionid"));
                rooms.get(session.room).add(message);
                JSONArray list = new JSONArray();
                list.add(message);
                for (Session member : members(session.room)) {
                    member.out.add("42" + event("broadcast", list));
                }
            }
        }
    }

    private void countChanged(String room) {
        JSONObject count = new JSONObject();
        count.put("count", String.valueOf(members(room).size()));
        for (Session member : members(room)) {
            member.out.add("42" + event("roomCountChange", count));
        }
    }

    private List<Session> members(String room) {
        List<Session> members = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (s.room.equals(room)) {
                members.add(s);
            }
        }
        return members;
    }

    private static String event(String name, Object data) {
        JSONArray event = new JSONArray();
        event.add(name);
        event.add(data);
        return event.toJSONString();
    }

    private static String encode(List<String> packets) {
        StringBuilder sb = new StringBuilder();
        for (String p : packets) {
            sb.append(p.length()).append(':').append(p);
        }
        return sb.toString();
    }

    private static List<String> decode(String payload) {
        List<String> packets = new ArrayList<>();
        int i = 0;
        while (i < payload.length()) {
            int colon = payload.indexOf(':', i);
            int length = Integer.parseInt(payload.substring(i, colon));
            packets.add(payload.substring(colon + 1, colon + 1 + length));
            i = colon + 1 + length;
        }
        return packets;
    }

    private static MockResponse text(String body) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "text/plain; charset=UTF-8")
                .setBody(body);
    }
}
