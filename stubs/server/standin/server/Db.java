package standin.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's data: named tables of rows, every value a string, loaded from the JSON
 * files of a seed folder ({"table": [ {row}, ... ], ...}; tables of several files are joined).
 * Queries take key/value pairs: where("ligas", "idliga", "10").
 */
public final class Db {
    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();

    void load(String folder) throws IOException {
        tables.clear();
        File[] files = new File(folder).listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed folder " + new File(folder).getAbsolutePath());
        }
        Arrays.sort(files);
        Type type = new TypeToken<Map<String, List<LinkedHashMap<String, String>>>>() { }.getType();
        for (File f : files) {
            Map<String, List<Map<String, String>>> seed =
                    new Gson().fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), type);
            for (Map.Entry<String, List<Map<String, String>>> e : seed.entrySet()) {
                all(e.getKey()).addAll(e.getValue());
            }
        }
    }

    /** The table's rows (created empty when it does not exist). */
    public List<Map<String, String>> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public List<Map<String, String>> where(String table, String... kv) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : all(table)) {
            if (matches(row, kv)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first matching row, or null. */
    public Map<String, String> one(String table, String... kv) {
        for (Map<String, String> row : all(table)) {
            if (matches(row, kv)) {
                return row;
            }
        }
        return null;
    }

    public Map<String, String> insert(String table, String... kv) {
        Map<String, String> row = row(kv);
        all(table).add(row);
        return row;
    }

    /** Removes the matching rows and says how many there were. */
    public int delete(String table, String... kv) {
        List<Map<String, String>> rows = where(table, kv);
        all(table).removeAll(rows);
        return rows.size();
    }

    /** One more than the largest numeric value of the field in the table. */
    public String nextId(String table, String field) {
        long max = 0;
        for (Map<String, String> row : all(table)) {
            max = Math.max(max, Long.parseLong(row.get(field)));
        }
        return String.valueOf(max + 1);
    }

    public static Map<String, String> row(String... kv) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            row.put(kv[i], kv[i + 1]);
        }
        return row;
    }

    private static boolean matches(Map<String, String> row, String... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            if (!String.valueOf(kv[i + 1]).equals(row.get(kv[i]))) {
                return false;
            }
        }
        return true;
    }
}
