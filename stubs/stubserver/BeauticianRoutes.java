// Stand-in for the REST server's BeauticianApi (/beauticians).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.ApiServer.Fail;
import stubserver.ApiServer.Req;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import static stubserver.Store.s;

/**
 * A beautician row ("beauticians"): id, user_id, shop_id, name, phone, gender, head (image id),
 * location, chat_id, work_start_time, work_end_time (HH:mm), target (volume target a month). Day-off
 * hours are "schedule" rows {beautician_id, date, hour}.
 */
public class BeauticianRoutes {

    static void register(ApiServer s) {
        Store st = s.store;
        s.route("GET", "/beauticians", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : st.list("beauticians")) {
                JsonObject shop = st.get("shops", s(b, "shop_id"));
                if (shop == null && (r.q("city") != null || r.q("district") != null)) continue;
                if (r.q("city") != null && !r.q("city").equals(s(shop, "city"))) continue;
                if (r.q("district") != null && !r.q("district").equals(s(shop, "district"))) continue;
                out.add(view(st, b));
            }
            return ApiServer.page(out, r);
        });
        s.route("GET", "/beauticians/{id}", r -> view(st, beautician(st, r)));
        s.route("GET", "/beauticians/{id}/appointments", r -> {
            LocalDate from = Store.day(r.q("start_date")), to = Store.day(r.q("end_date"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : byStart(orders(st, r))) {
                LocalDate d = Store.day(s(o, "date"));
                if ((from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) {
                    out.add(AppointmentRoutes.item(st, o));
                }
            }
            return out;
        });
        s.route("GET", "/beauticians/{id}/comments", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject o : OrderRoutes.newestFirst(orders(st, r), o -> o.has("comment"))) out.add(o.get("comment"));
            return out;
        });
        s.route("GET", "/beauticians/{id}/items", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject item : st.where("items", "shop_id", s(beautician(st, r), "shop_id"))) {
                out.add(Store.pick(item, "id", "name", "img_id", "sale_cost", "cost", "summary"));
            }
            return ApiServer.page(out, r);
        });
        s.route("GET", "/beauticians/{id}/metrics/appointments", r -> {
            LocalDate from = Store.day(r.q("start")), to = Store.day(r.q("end"));
            Map<String, Integer> perDay = new TreeMap<>();
            for (JsonObject o : orders(st, r)) {
                LocalDate d = Store.day(s(o, "date"));
                if (!OrderRoutes.cancelled(o) && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) {
                    perDay.merge(s(o, "date"), 1, Integer::sum);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : perDay.entrySet()) out.add(tag(e.getKey(), e.getValue()));
            return out;
        });
        s.route("GET", "/beauticians/{id}/metrics/orders", r -> {
            LocalDate day = r.q("date") == null ? LocalDate.now() : Store.day(r.q("date"));
            YearMonth month = YearMonth.from(day), lastMonth = month.minusMonths(1);
            int n = 0, lastN = 0, apps = 0;
            double amount = 0, lastAmount = 0;
            for (JsonObject o : orders(st, r)) {
                LocalDate d = Store.day(s(o, "date"));
                if (OrderRoutes.finished(o) && YearMonth.from(d).equals(month)) {
                    n++;
                    amount += Store.d(o, "amount");
                } else if (OrderRoutes.finished(o) && YearMonth.from(d).equals(lastMonth)) {
                    lastN++;
                    lastAmount += Store.d(o, "amount");
                }
                if (d.equals(day) && !OrderRoutes.cancelled(o) && !"true".equals(s(o, "is_sub"))) apps++;
            }
            JsonObject v = new JsonObject();
            v.addProperty("month_orders", n);
            v.addProperty("month_volume", (float) amount);
            v.addProperty("num_growth_rate", growth(n, lastN));
            v.addProperty("amount_growth_rate", growth(amount, lastAmount));
            v.addProperty("day_apps", apps);
            return v;
        });
        s.route("GET", "/beauticians/{id}/appointments/recent", r -> {
            LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
            for (JsonObject o : byStart(orders(st, r))) {
                if (OrderRoutes.ongoing(o) && !"true".equals(s(o, "is_sub")) && !OrderRoutes.start(o).isBefore(now)) {
                    return AppointmentRoutes.item(st, o);
                }
            }
            throw new Fail(404, "暂无预约");
        });
        s.route("GET", "/beauticians/{id}/customers", r -> {
            TreeSet<Integer> ids = new TreeSet<>();
            for (JsonObject o : orders(st, r)) ids.add(Store.i(o, "customer_id", 0));
            List<JsonObject> out = new ArrayList<>();
            for (Integer id : ids) {
                JsonObject c = st.get("customers", id);
                if (c != null) out.add(Store.pick(c, "id", "name", "img_id", "chat_id"));
            }
            return ApiServer.page(out, r);
        });
        s.route("GET", "/beauticians/{id}/orders", r -> orderPage(st, r, "all"));
        s.route("GET", "/beauticians/{id}/orders/ongoing", r -> orderPage(st, r, "ongoing"));
        s.route("GET", "/beauticians/{id}/orders/finished", r -> orderPage(st, r, "finished"));
        s.route("GET", "/beauticians/{id}/statistics", r -> {
            YearMonth month = YearMonth.now();
            double turnover = 0, incoming = 0;
            for (JsonObject o : orders(st, r)) {
                if (!YearMonth.from(Store.day(s(o, "date"))).equals(month)) continue;
                if (OrderRoutes.finished(o)) turnover += Store.d(o, "amount");
                if (OrderRoutes.ongoing(o)) incoming += Store.d(o, "amount");
            }
            JsonObject v = new JsonObject();
            v.addProperty("turnover", Math.round(turnover));
            v.addProperty("volumn", Store.i(beautician(st, r), "target", 0));
            v.addProperty("incoming", Math.round(incoming));
            return v;
        });
        s.route("GET", "/beauticians/{id}/profile", r -> profile(st, beautician(st, r)));
        s.route("PUT", "/beauticians/{id}/profile", r -> {
            JsonObject b = beautician(st, r), body = r.obj();
            if (body.has("profile") && body.get("profile").isJsonObject()) {
                JsonObject p = body.getAsJsonObject("profile");
                for (String k : new String[]{"name", "phone", "gender", "head", "location"}) {
                    if (p.has(k) && !p.get(k).isJsonNull()) b.add(k, p.get(k));
                }
            }
            for (String k : new String[]{"work_start_time", "work_end_time"}) {
                if (body.has(k) && !body.get(k).isJsonNull()) b.add(k, body.get(k));
            }
            return ApiServer.reply(1, "修改成功", profile(st, b).toString());
        });
        s.route("POST", "/beauticians/{id}/head", r -> {
            JsonObject b = beautician(st, r);
            ApiServer.Raw head = r.part("head");
            if (head == null || head.bytes.length == 0) throw new Fail(400, "没有头像图片");
            b.addProperty("head", st.putImage(head));
            return ApiServer.reply(1, "上传成功", s(b, "head"));
        });
        s.route("GET", "/beauticians/{id}/schedule", r -> {
            LocalDate day = Store.day(r.q("date"));
            String id = s(beautician(st, r), "id");
            JsonArray out = new JsonArray();
            for (JsonObject off : st.where("schedule", "beautician_id", id)) {
                if (day == null || Store.iso(day).equals(s(off, "date"))) out.add(slot(s(off, "date"), off, 1));
            }
            for (JsonObject o : byStart(orders(st, r))) {
                if (!OrderRoutes.cancelled(o) && (day == null || Store.iso(day).equals(s(o, "date")))) {
                    out.add(slot(s(o, "date"), o, 2));
                }
            }
            return out;
        });
        s.route("PUT", "/beauticians/{id}/schedule", r -> {
            String id = s(beautician(st, r), "id");
            JsonElement body = r.json();
            if (!body.isJsonArray()) throw new Fail(400, "排班数据错误");
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                if (Store.day(s(item, "date")) == null) throw new Fail(400, "排班日期错误");
                item.addProperty("date", Store.iso(Store.day(s(item, "date"))));
                items.add(item);
            }
            for (JsonObject item : items) {
                st.list("schedule").removeIf(off -> id.equals(s(off, "beautician_id")) && s(item, "date").equals(s(off, "date")));
            }
            for (JsonObject item : items) {
                if (Store.i(item, "hour", -1) < 0) continue;
                JsonObject off = Store.pick(item, "date", "hour");
                off.addProperty("beautician_id", Integer.parseInt(id));
                st.add("schedule", off);
            }
            return ApiServer.reply(1, "修改排班成功", null);
        });
    }

    static JsonObject beautician(Store st, Req r) {
        JsonObject b = st.get("beauticians", r.p("id"));
        if (b == null) throw new Fail(404, "美容师不存在");
        return b;
    }

    static List<JsonObject> orders(Store st, Req r) {
        return st.where("orders", "beautician_id", s(beautician(st, r), "id"));
    }

    static List<JsonObject> byStart(List<JsonObject> orders) {
        orders.sort(Comparator.comparing(OrderRoutes::start));
        return orders;
    }

    static List<JsonObject> orderPage(Store st, Req r, String which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : OrderRoutes.newestFirst(orders(st, r), o -> which.equals("all")
                || which.equals("ongoing") && OrderRoutes.ongoing(o) || which.equals("finished") && OrderRoutes.finished(o))) {
            out.add(OrderRoutes.item(st, o));
        }
        return ApiServer.page(out, r);
    }

    /** Beautician: id, name, img_id (the head), chat_id, shop_name. */
    public static JsonObject view(Store st, JsonObject b) {
        JsonObject v = Store.pick(b, "id", "name", "chat_id");
        v.add("img_id", b.get("head"));
        v.addProperty("shop_name", st.field("shops", s(b, "shop_id"), "name"));
        return v;
    }

    /** BeauticianProfile: profile {name, phone, gender, head, location, chat_id}, shop_name, work times. */
    public static JsonObject profile(Store st, JsonObject b) {
        JsonObject v = Store.pick(b, "work_start_time", "work_end_time");
        v.add("profile", Store.pick(b, "name", "phone", "gender", "head", "location", "chat_id"));
        v.addProperty("shop_name", st.field("shops", s(b, "shop_id"), "name"));
        return v;
    }

    static JsonObject tag(String name, int count) {
        JsonObject t = new JsonObject();
        t.addProperty("name", name);
        t.addProperty("count", count);
        return t;
    }

    static JsonObject slot(String date, JsonObject row, int type) {
        JsonObject v = new JsonObject();
        v.addProperty("date", date);
        v.add("hour", row.get("hour"));
        v.addProperty("type", type);
        return v;
    }

    static int growth(double now, double last) {
        return last == 0 ? (now > 0 ? 100 : 0) : (int) Math.round((now - last) * 100 / last);
    }
}
