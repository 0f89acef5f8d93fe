// In-memory data of the replacement server: named JSON collections (arrays of objects), seeded from every
// *.json file in the server folder; collections of the same name in several files are joined.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private final Map<String, JsonArray> collections = new HashMap<>();

    Store(File dir) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        Arrays.sort(files);
        for (File f : files) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject().entrySet()) {
                list(e.getKey()).addAll(e.getValue().getAsJsonArray());
            }
        }
    }

    public JsonArray list(String name) {
        return collections.computeIfAbsent(name, k -> new JsonArray());
    }

    /** Rows of the collection whose field, as text, equals value. */
    public List<JsonObject> where(String name, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(name)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(String.valueOf(value))) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    public JsonObject first(String name, String field, Object value) {
        List<JsonObject> rows = where(name, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds the row with the next free "id" and returns it. */
    public JsonObject insert(String name, JsonObject row) {
        int id = 0;
        for (JsonElement e : list(name)) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        row.addProperty("id", id + 1);
        list(name).add(row);
        return row;
    }
}
