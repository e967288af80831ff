/*
 * Learns of changes by polling a version counter every 200 ms and reading whole values with HTTP
 * GETs, while the Firebase client has changes pushed to it over its open connection. A change on
 * the server therefore reaches listeners only after the next poll and read, so tests have to wait
 * for it.
 */
package com.firebase.client;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * Stand-in for the Firebase 2.x client's connection to one database: the session shared by a
 * root reference and its children. It reads {@code GET <root>/<path>.json?auth=<token>} from the
 * server stand-in, checks custom tokens with {@code GET <root>/.auth.json?auth=<token>}, and
 * learns of changes by polling {@code GET <root>/.version.json}, a counter the server bumps on
 * every change of its state; listeners whose value changed are then called again. Every callback
 * runs on the Android main thread, as with the real client.
 */
class Repo {

    private static final long POLL_MILLIS = 200;
    private static final BigDecimal MAX_LONG = BigDecimal.valueOf(Long.MAX_VALUE);

    private final String root;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    /** Wakes the poller; kept apart from the session so the poller can hold the session weakly. */
    private final Object wake = new Object();
    private volatile AuthData auth;
    private volatile boolean offline;
    private boolean polling;
    private String version;

    /** Every session made in this process, for goOffline. */
    private static final Set<Repo> SESSIONS = Collections.newSetFromMap(new WeakHashMap<Repo, Boolean>());

    Repo(String url) {
        root = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        synchronized (SESSIONS) {
            SESSIONS.add(this);
        }
    }

    /** Ends every session made so far: no more polling, and nothing still on its way is delivered. */
    static void goOffline() {
        // Going offline here is final for every session made so far: polling stops, callbacks
        // already posted are dropped and the sessions are forgotten. The Firebase client's
        // goOffline only disconnects until goOnline is called, and it keeps its listeners.
        synchronized (SESSIONS) {
            for (Repo repo : SESSIONS) {
                repo.offline = true;
            }
            SESSIONS.clear();
        }
    }

    /** Runs on the main thread unless the session went offline meanwhile. */
    private void post(final Runnable runnable) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!offline) {
                    runnable.run();
                }
            }
        });
    }

    void listen(Query query, ValueEventListener listener) {
        synchronized (this) {
            registrations.add(new Registration(query, listener));
            if (!polling) {
                polling = true;
                Thread poller = new Thread(new Poller(this, wake), "firebase-standin");
                poller.setDaemon(true);
                poller.start();
            }
        }
        wakePoller();
    }

    private void wakePoller() {
        synchronized (wake) {
            wake.notifyAll();
        }
    }

    synchronized void unlisten(Query query, ValueEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.listener == listener && registration.query.path.equals(query.path)
                    && registration.query.limit == query.limit) {
                registration.removed = true;
                it.remove();
            }
        }
    }

    void auth(final String token, final Firebase.AuthResultHandler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] response = get(".auth", token);
                final FirebaseError error;
                final AuthData authData;
                if (response == null) {
                    error = new FirebaseError(FirebaseError.NETWORK_ERROR, "The server can't be reached.");
                    authData = null;
                } else if (!"200".equals(response[0])) {
                    JsonElement reason = new JsonParser().parse(response[1]).getAsJsonObject().get("error");
                    boolean expired = reason != null && "EXPIRED_TOKEN".equals(reason.getAsString());
                    error = new FirebaseError(expired ? FirebaseError.EXPIRED_TOKEN : FirebaseError.INVALID_TOKEN,
                            expired ? "The token has expired." : "The token is invalid.");
                    authData = null;
                } else {
                    error = null;
                    authData = new AuthData(new JsonParser().parse(response[1]).getAsJsonObject()
                            .get("uid").getAsString(), token);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            handler.onAuthenticationError(error);
                        } else {
                            setAuth(authData);
                            handler.onAuthenticated(authData);
                        }
                    }
                });
            }
        }, "firebase-standin-auth").start();
    }

    void unauth(final Firebase ref, final Firebase.CompletionListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                setAuth(null);
                listener.onComplete(null, ref);
            }
        });
    }

    /**
     * Runs on the main thread. A new token makes every listener read again with it; signing out
     * leaves them until the next change, when the server decides what may still be read.
     */
    private void setAuth(AuthData authData) {
        String old = auth == null ? null : auth.token;
        String now = authData == null ? null : authData.token;
        if (old == null ? now == null : old.equals(now)) {
            return;
        }
        auth = authData;
        if (authData != null) {
            synchronized (this) {
                for (Registration registration : registrations) {
                    registration.stale = true;
                }
            }
            wakePoller();
        }
    }

    /** One poll: reads what is new or stale; false once nothing listens any more. */
    private boolean poll() {
        List<Registration> due = new ArrayList<>();
        String[] now = get(".version", null);
        synchronized (this) {
            if (registrations.isEmpty() || offline) {
                polling = false;
                return false;
            }
            boolean changed = now != null && !now[1].equals(version);
            if (changed) {
                version = now[1];
            }
            for (Registration registration : registrations) {
                if (changed || registration.stale) {
                    registration.stale = false;
                    due.add(registration);
                }
            }
        }
        for (Registration registration : due) {
            read(registration);
        }
        return true;
    }

    private void read(final Registration registration) {
        AuthData authData = auth;
        String[] response = get(registration.query.path, authData == null ? null : authData.token);
        if (response == null) {
            registration.stale = true;
            return;
        }
        if (!"200".equals(response[0])) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!registration.removed) {
                        unlisten(registration.query, registration.listener);
                        registration.listener.onCancelled(new FirebaseError(FirebaseError.PERMISSION_DENIED,
                                "Permission denied: " + registration.query.path));
                    }
                }
            });
            return;
        }
        if (response[1].equals(registration.last)) {
            return;
        }
        registration.last = response[1];
        final DataSnapshot snapshot = new DataSnapshot(
                lastChildren(toValue(new JsonParser().parse(response[1])), registration.query.limit));
        post(new Runnable() {
            @Override
            public void run() {
                if (!registration.removed) {
                    registration.listener.onDataChange(snapshot);
                }
            }
        });
    }

    /** {status, body} of {@code GET <root>/<path>.json?auth=<token>}, or null when unreachable. */
    private String[] get(String path, String token) {
        try {
            String url = root + "/" + path + ".json"
                    + (token == null ? "" : "?auth=" + URLEncoder.encode(token, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int status = connection.getResponseCode();
            InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            if (in != null) {
                in.close();
            }
            return new String[] {String.valueOf(status), body.toString("UTF-8")};
        } catch (IOException e) {
            return null;
        }
    }

    private static Object lastChildren(Object value, int limit) {
        if (limit <= 0) {
            return value;
        }
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            return new ArrayList<>(list.subList(Math.max(0, list.size() - limit), list.size()));
        }
        if (value instanceof Map) {
            Map<String, Object> last = new LinkedHashMap<>();
            int skip = ((Map<?, ?>) value).size() - limit;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (skip-- <= 0) {
                    last.put((String) entry.getKey(), entry.getValue());
                }
            }
            return last;
        }
        return value;
    }

    /** JSON as Firebase gives it: Map (in key order), List, Long, Double, String, Boolean. */
    private static Object toValue(JsonElement json) {
        if (json.isJsonObject()) {
            Map<String, Object> sorted = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                Object value = toValue(entry.getValue());
                if (value != null) {
                    sorted.put(entry.getKey(), value);
                }
            }
            return sorted.isEmpty() ? null : new LinkedHashMap<>(sorted);
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(toValue(element));
            }
            return list;
        }
        if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = (JsonPrimitive) json;
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                BigDecimal number = new BigDecimal(primitive.getAsString());
                return number.signum() == 0 || number.stripTrailingZeros().scale() <= 0 && number.abs().compareTo(MAX_LONG) <= 0
                        ? (Object) number.longValue() : (Object) number.doubleValue();
            }
            return primitive.getAsString();
        }
        return null;
    }

    /** Firebase's key order: integer keys first, by value, then the rest as strings. */
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            boolean aInt = a.matches("-?\\d{1,9}");
            boolean bInt = b.matches("-?\\d{1,9}");
            if (aInt && bInt) {
                return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
            }
            return aInt ? -1 : bInt ? 1 : a.compareTo(b);
        }
    };

    private static class Registration {

        final Query query;
        final ValueEventListener listener;
        volatile boolean stale = true;
        volatile boolean removed;
        String last;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    /** Holds its session weakly, so a session nothing refers to any more stops being polled. */
    private static class Poller implements Runnable {

        private final WeakReference<Repo> repo;
        private final Object wake;

        Poller(Repo repo, Object wake) {
            this.repo = new WeakReference<>(repo);
            this.wake = wake;
        }

        @Override
        public void run() {
            try {
                while (true) {
                    Repo current = repo.get();
                    if (current == null || !current.poll()) {
                        return;
                    }
                    current = null;
                    synchronized (wake) {
                        wake.wait(POLL_MILLIS);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
