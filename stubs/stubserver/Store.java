// Stand-in for the REST server's database: collections of JSON rows in memory, loaded from seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tables of JSON rows by name ("users", "beauticians", "orders", ...), plus the captchas sent, the
 * tokens issued and the images uploaded. A seed row's "day" (days from the day the store loads) is
 * turned into "date" (yyyy-MM-dd); the rows of each "generate" entry are made from its "row"
 * template for i = from .. from+count-1, where "{expr}" (i and integers joined by + - * / %,
 * worked left to right) is replaced by its value, a number when it is the whole string.
 */
public class Store {
    public static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Pattern EXPR = Pattern.compile("\\{([^}]*)\\}");
    private static final Pattern TERM = Pattern.compile("([-+*/%]?)(i|\\d+)");

    /** The day the seed's day offsets count from. */
    public final LocalDate base = LocalDate.now();
    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Last captcha sent to each phone. */
    public final Map<String, String> captchas = new HashMap<>();
    /** Issued token to user id. */
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, ApiServer.Raw> images = new HashMap<>();

    static Store load() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(in).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/seed.json not readable", e);
        }
    }

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("generate")) continue;
            for (JsonElement row : e.getValue().getAsJsonArray()) add(e.getKey(), row.getAsJsonObject());
        }
        if (seed.has("generate")) for (JsonElement g : seed.getAsJsonArray("generate")) {
            JsonObject gen = g.getAsJsonObject();
            int from = gen.get("from").getAsInt();
            for (int i = from; i < from + gen.get("count").getAsInt(); i++)
                add(gen.get("into").getAsString(), fill(gen.get("row"), i).getAsJsonObject());
        }
    }

    public List<JsonObject> list(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Adds a row, turning a "day" offset into "date". */
    public JsonObject add(String table, JsonObject row) {
        if (row.has("day")) row.addProperty("date", iso(base.plusDays(row.remove("day").getAsInt())));
        list(table).add(row);
        return row;
    }

    /** The row whose "id" reads as id, or null. */
    public JsonObject get(String table, Object id) {
        List<JsonObject> rows = where(table, "id", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Rows whose field reads as value. */
    public List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : list(table)) if (String.valueOf(value).equals(s(row, field))) out.add(row);
        return out;
    }

    /** A field of the row of that id, or null. */
    public String field(String table, Object id, String field) {
        JsonObject row = get(table, id);
        return row == null ? null : s(row, field);
    }

    public int nextId(String table) {
        int max = 0;
        for (JsonObject row : list(table)) if (row.has("id")) max = Math.max(max, row.get("id").getAsInt());
        return max + 1;
    }

    public String putImage(ApiServer.Raw image) {
        String id = String.valueOf(900001 + images.size());
        images.put(id, image);
        return id;
    }

    /** A field as text, null when absent or JSON null. */
    public static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static int i(JsonObject o, String key, int def) {
        String v = s(o, key);
        return v == null ? def : (int) Double.parseDouble(v);
    }

    public static double d(JsonObject o, String key) {
        String v = s(o, key);
        return v == null ? 0 : Double.parseDouble(v);
    }

    /** A copy of the given fields that o has. */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k));
        return out;
    }

    public static String iso(LocalDate day) {
        return day.toString();
    }

    /** Reads y-M-d, padded or not, with anything after a space ignored; null stays null. */
    public static LocalDate day(String text) {
        if (text == null || text.isEmpty()) return null;
        String[] p = text.trim().split(" ")[0].split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    public static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static JsonElement fill(JsonElement e, int i) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), fill(x.getValue(), i));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(fill(x, i));
            return a;
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return e;
        String text = e.getAsString();
        Matcher m = EXPR.matcher(text);
        if (m.matches()) return new JsonPrimitive(eval(m.group(1), i));
        m.reset();
        StringBuffer out = new StringBuffer();
        while (m.find()) m.appendReplacement(out, String.valueOf(eval(m.group(1), i)));
        m.appendTail(out);
        return new JsonPrimitive(out.toString());
    }

    static int eval(String expr, int i) {
        Matcher t = TERM.matcher(expr.replace(" ", ""));
        int v = 0;
        while (t.find()) {
            int n = t.group(2).equals("i") ? i : Integer.parseInt(t.group(2));
            switch (t.group(1)) {
                case "-": v -= n; break;
                case "*": v *= n; break;
                case "/": v /= n; break;
                case "%": v %= n; break;
                default: v += n;
            }
        }
        return v;
    }
}
