package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in's state: the tables of the data file (users, lecturers, rooms, videos, albums,
 * circles, ...) as JSON records in the app's own field names, and what the calls add to them:
 * tokens, captchas, SMS codes, follows, subscriptions, orders. Kept in memory for the server's
 * life. Callers hold the store's lock.
 */
public final class Store {

    final SecureRandom random = new SecureRandom();
    private final JsonObject root;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** auth token → ggId */
    final Map<String, String> tokens = new HashMap<>();
    /** captcha key (sent as a cookie) → the text drawn in the image */
    final Map<String, String> captchas = new HashMap<>();
    /** phone → [code, issue time in ms] of the last SMS code sent to it */
    final Map<String, String[]> smsCodes = new HashMap<>();
    /** account → failed password logins in a row */
    final Map<String, Integer> failedLogins = new HashMap<>();
    /** uploaded images by name */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** the time of the last message sent, in ms: each later one is at least a second after it */
    long lastSent;
    /** the room socket's port, which the room server address endpoint hands out */
    int roomPort;
    /** the message push socket, which the routes tell of their events */
    Push push;

    private Store(JsonObject root) {
        this.root = root;
    }

    static Store load(Path data) throws IOException {
        return new Store(JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** The records of a table of the data file; changes stay in the store. */
    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, n -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonElement e = root.get(n);
            if (e != null) {
                e.getAsJsonArray().forEach(x -> rows.add(x.getAsJsonObject()));
            }
            return rows;
        });
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** An object of the data file that is no table, such as the config lists. */
    JsonObject section(String name) {
        JsonElement e = root.get(name);
        return e == null ? new JsonObject() : e.getAsJsonObject();
    }

    JsonObject userByToken(String token) {
        String ggId = token == null ? null : tokens.get(token);
        return ggId == null ? null : find("users", "ggId", ggId);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (NumberFormatException | UnsupportedOperationException x) {
            return 0;
        }
    }

    /** The set kept in a record's array field, such as a user's followed lecturers. */
    static JsonArray set(JsonObject o, String field) {
        if (!o.has(field) || !o.get(field).isJsonArray()) {
            o.add(field, new JsonArray());
        }
        return o.getAsJsonArray(field);
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Adds or removes a value of a record's set; true when that changed the set. */
    static boolean toggle(JsonObject o, String field, String value, boolean on) {
        JsonArray a = set(o, field);
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsString().equals(value)) {
                if (!on) {
                    a.remove(i);
                }
                return !on;
            }
        }
        if (on) {
            a.add(value);
        }
        return on;
    }
}
