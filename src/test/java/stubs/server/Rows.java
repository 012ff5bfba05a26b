package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/** Tests' helper: a row put into the stand-in's state for one test, taken out again by the returned call; a table's last row, or its row by a field. */
public final class Rows {

    private Rows() {
    }

    public static Runnable add(BackendServer server, String table, String json) {
        JsonObject row = JsonParser.parseString(json).getAsJsonObject();
        synchronized (server.store) {
            server.store.table(table).add(row);
        }
        return () -> {
            synchronized (server.store) {
                server.store.table(table).remove(row);
            }
        };
    }

    /** Takes a table's rows out of the stand-in's state for one test; the returned call puts them back. */
    public static Runnable clear(BackendServer server, String table) {
        synchronized (server.store) {
            List<JsonObject> rows = new ArrayList<>(server.store.table(table));
            server.store.table(table).clear();
            return () -> {
                synchronized (server.store) {
                    server.store.table(table).addAll(rows);
                }
            };
        }
    }

    /** Sets a value of the app's common config (list 11, by its code) for one test; the returned call puts the old one back. */
    public static Runnable config(BackendServer server, String code, String value) {
        synchronized (server.store) {
            for (JsonElement e : server.store.section("configs").getAsJsonArray("11")) {
                JsonObject row = e.getAsJsonObject();
                if (code.equals(row.get("fields37").getAsString())) {
                    String old = row.get("fields38").getAsString();
                    row.addProperty("fields38", value);
                    return () -> {
                        synchronized (server.store) {
                            row.addProperty("fields38", old);
                        }
                    };
                }
            }
        }
        throw new IllegalArgumentException("no config " + code);
    }

    /** The last row of a table, as the stand-in keeps it. */
    public static JsonObject last(BackendServer server, String table) {
        synchronized (server.store) {
            List<JsonObject> rows = server.store.table(table);
            return rows.get(rows.size() - 1).deepCopy();
        }
    }

    /** The row of a table whose field holds the value, as the stand-in keeps it now. */
    public static JsonObject find(BackendServer server, String table, String field, String value) {
        synchronized (server.store) {
            return server.store.find(table, field, value).deepCopy();
        }
    }
}
