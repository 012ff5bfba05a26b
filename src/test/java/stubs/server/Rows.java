package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Tests' helper: a row put into the stand-in's state for one test, taken out again by the returned call. */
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
}
