// Stand-in for the REST server's ShopApi (/shops), and the list helpers other groups answer with.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.ApiServer.Fail;
import stubserver.ApiServer.Req;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubserver.Store.s;

/**
 * A shop row ("shops"): id, shopkeeper_id, name, city (code), district, location, phone. A shop's
 * orders are those of its beauticians; its customers are those of its orders and the "customers"
 * rows added with its shop_id; star customers have two or more orders not cancelled. Member cards
 * ("cards": id, shop_id, customer_id, name, value) log each use in "card_history" {card_id, shop_id,
 * customer_id, name, value, date}. Bonus types: "bonuses" {id, shop_id, name, value, min, enabled}.
 */
public class ShopRoutes {

    static void register(ApiServer s) {
        Store st = s.store;
        String b = "/shops/{sid}/beauticians/{bid}", c = "/shops/{sid}/customers/{uid}";
        s.route("GET", "/shops/{sid}", r -> shop(st, r));
        s.route("PUT", "/shops/{sid}", r -> {
            JsonObject shop = shop(st, r);
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) if (!e.getKey().equals("id")) shop.add(e.getKey(), e.getValue());
            return ApiServer.reply(1, "修改成功", s(shop, "id"));
        });
        s.route("GET", "/shops/{sid}/items", r -> ApiServer.page(map(st.where("items", "shop_id", id(st, r)), ItemRoutes::view), r));
        s.route("GET", "/shops/{sid}/beauticians", r -> ApiServer.page(map(st.where("beauticians", "shop_id", id(st, r)), x -> BeauticianRoutes.view(st, x)), r));
        s.route("GET", "/shops/{sid}/beauticians/appointments", r -> {
            LocalDate today = LocalDate.now();
            boolean onlyToday = "true".equals(r.q("today"));
            return ApiServer.page(map(st.where("beauticians", "shop_id", id(st, r)), x -> {
                JsonObject v = BeauticianRoutes.view(st, x);
                v.addProperty("count", filter(st.where("orders", "beautician_id", s(x, "id")), o -> !OrderRoutes.cancelled(o)
                        && (onlyToday ? day(o).equals(today) : !day(o).isBefore(today))).size());
                return v;
            }), r);
        });
        s.route("GET", b + "/appointments", r -> apps(st, orders(st, r), r.q("begin"), r.q("end"), r));
        s.route("GET", b + "/orders/finished", r -> orderList(st, orders(st, r), OrderRoutes::finished, r));
        s.route("GET", b + "/orders/ongoing", r -> orderList(st, orders(st, r), OrderRoutes::ongoing, r));
        s.route("GET", b + "/schedule", r -> {
            JsonObject x = st.get("beauticians", r.p("bid"));
            if (x == null || !id(st, r).equals(s(x, "shop_id"))) throw new Fail(404, "美容师不存在");
            String date = r.q("date") == null ? null : Store.iso(Store.day(r.q("date")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject off : st.where("schedule", "beautician_id", s(x, "id"))) {
                if (date == null || date.equals(s(off, "date"))) out.add(BeauticianRoutes.slot(s(off, "date"), off, 1));
            }
            for (JsonObject o : between(orders(st, r), date, date)) {
                if (!OrderRoutes.cancelled(o)) out.add(BeauticianRoutes.slot(s(o, "date"), o, 2));
            }
            return out;
        });
        s.route("GET", "/shops/{sid}/customers", r -> ApiServer.page(map(customers(st, r), ShopRoutes::customerItem), r));
        s.route("POST", "/shops/{sid}/customers", r -> {
            JsonObject body = r.obj(), row = Store.pick(body, "name", "phone", "gender");
            if (s(body, "phone") != null && !st.where("customers", "phone", s(body, "phone")).isEmpty()) {
                return ApiServer.reply(2, "该手机号已是顾客", null);
            }
            row.addProperty("id", st.nextId("customers"));
            row.add("shop_id", shop(st, r).get("id"));
            st.add("customers", row);
            return ApiServer.reply(1, "添加成功", s(row, "id"));
        });
        s.route("GET", "/shops/{sid}/customers/star", r -> {
            Map<String, Integer> n = new HashMap<>();
            for (JsonObject o : orders(st, r)) if (!OrderRoutes.cancelled(o)) n.merge(s(o, "customer_id"), 1, Integer::sum);
            List<JsonObject> out = filter(customers(st, r), x -> n.getOrDefault(s(x, "id"), 0) >= 2);
            out.sort(Comparator.comparing(x -> -n.get(s(x, "id"))));
            return map(out, ShopRoutes::customerItem);
        });
        s.route("GET", c + "/appointments", r -> apps(st, orders(st, r), null, null, r));
        s.route("GET", c + "/orders", r -> orderList(st, orders(st, r), o -> true, r));
        s.route("GET", c + "/items", r -> ApiServer.page(itemCounts(st, orders(st, r)), r));
        s.route("GET", c + "/cards", r -> filter(st.where("cards", "customer_id", s(customer(st, r), "id")), x -> id(st, r).equals(s(x, "shop_id"))));
        s.route("POST", c + "/cards", r -> {
            JsonElement body = r.json(), uid = customer(st, r).get("id");
            if (!body.isJsonArray()) throw new Fail(400, "会员卡数据错误");
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject card = Store.pick(e.getAsJsonObject(), "name", "value");
                card.addProperty("id", st.nextId("cards"));
                card.add("shop_id", shop(st, r).get("id"));
                card.add("customer_id", uid);
                if (!card.has("value")) card.addProperty("value", 0);
                st.add("cards", card);
            }
            return ApiServer.reply(1, "添加成功", null);
        });
        s.route("PUT", c + "/cards/{cid}", r -> {
            JsonObject card = card(st, r);
            card.addProperty("value", value(r));
            return ApiServer.reply(1, "修改成功", s(card, "value"));
        });
        s.route("POST", c + "/cards/{cid}/consume", r -> {
            JsonObject card = card(st, r);
            int v = value(r), left = Store.i(card, "value", 0);
            if (v > left) return ApiServer.reply(2, "余额不足", String.valueOf(left));
            card.addProperty("value", left - v);
            JsonObject use = Store.pick(card, "shop_id", "customer_id", "name");
            use.add("card_id", card.get("id"));
            use.addProperty("value", v);
            use.addProperty("date", Store.iso(LocalDate.now()));
            st.add("card_history", use);
            return ApiServer.reply(1, "消费成功", s(card, "value"));
        });
        s.route("GET", c + "/cards/history", r -> filter(st.where("card_history", "customer_id", s(customer(st, r), "id")),
                x -> id(st, r).equals(s(x, "shop_id"))));
        s.route("GET", "/shops/{sid}/appointments", r -> apps(st, orders(st, r), r.q("begin"), r.q("end"), r));
        s.route("GET", "/shops/{sid}/metrics/appointments", r -> {
            Map<String, Integer> perDay = new TreeMap<>();
            for (JsonObject o : between(orders(st, r), r.q("begin"), r.q("end"))) {
                if (!OrderRoutes.cancelled(o)) perDay.merge(s(o, "date"), 1, Integer::sum);
            }
            List<JsonObject> out = new ArrayList<>();
            perDay.forEach((d, n) -> out.add(BeauticianRoutes.tag(d, n)));
            return out;
        });
        s.route("GET", "/shops/{sid}/metrics/orders", r -> {
            JsonObject v = new JsonObject();
            v.add("order_stat", metrics(orders(st, r), r.q("date") == null ? LocalDate.now() : Store.day(r.q("date"))));
            v.addProperty("sum_beautician", st.where("beauticians", "shop_id", id(st, r)).size());
            v.addProperty("sum_item", st.where("items", "shop_id", id(st, r)).size());
            return v;
        });
        s.route("GET", "/shops/{sid}/bonuses", r -> {
            JsonObject v = new JsonObject();
            v.add("shop_id", shop(st, r).get("id"));
            v.add("bonuses", ApiServer.GSON.toJsonTree(st.where("bonuses", "shop_id", id(st, r))));
            return v;
        });
        s.route("POST", "/shops/{sid}/bonuses", r -> {
            JsonObject bonus = Store.pick(r.obj(), "name", "value", "min");
            bonus.addProperty("id", st.nextId("bonuses"));
            bonus.add("shop_id", shop(st, r).get("id"));
            bonus.addProperty("enabled", true);
            st.add("bonuses", bonus);
            return ApiServer.reply(1, "添加成功", s(bonus, "id"));
        });
        s.route("PUT", "/shops/{sid}/bonuses/{mid}", r -> {
            JsonObject bonus = bonus(st, r), body = r.obj();
            for (String k : new String[]{"name", "value", "min"}) if (body.has(k)) bonus.add(k, body.get(k));
            return ApiServer.reply(1, "修改成功", s(bonus, "id"));
        });
        s.route("POST", "/shops/{sid}/bonuses/{mid}/{action}", r -> {
            JsonObject bonus = bonus(st, r);
            boolean enable = r.p("action").equals("enable");
            if (!enable && !r.p("action").equals("disable")) throw new Fail(404, "没有此接口: " + r.path);
            bonus.addProperty("enabled", enable);
            return ApiServer.reply(1, enable ? "已启用" : "已停用", s(bonus, "id"));
        });
        s.route("GET", "/shops/{sid}/orders", r -> orderList(st, orders(st, r), o -> true, r));
        s.route("GET", "/shops/{sid}/orders/finished", r -> orderList(st, orders(st, r), OrderRoutes::finished, r));
        s.route("GET", "/shops/{sid}/orders/ongoing", r -> orderList(st, orders(st, r), OrderRoutes::ongoing, r));
        s.route("GET", "/shops/{sid}/statistics", r -> {
            double turnover = 0, incoming = 0, target = 0;
            for (JsonObject o : orders(st, r)) {
                if (!YearMonth.from(day(o)).equals(YearMonth.now())) continue;
                if (OrderRoutes.finished(o)) turnover += Store.d(o, "amount");
                if (OrderRoutes.ongoing(o)) incoming += Store.d(o, "amount");
            }
            for (JsonObject x : st.where("beauticians", "shop_id", id(st, r))) target += Store.d(x, "target");
            JsonObject v = new JsonObject();
            v.addProperty("turnover", Math.round(turnover));
            v.addProperty("volumn", Math.round(target));
            v.addProperty("incoming", Math.round(incoming));
            return v;
        });
        s.route("GET", "/shops/{sid}/worksummaries", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : OrderRoutes.newestFirst(orders(st, r), o -> o.has("worksummary"))) {
                JsonObject w = o.getAsJsonObject("worksummary").deepCopy();
                w.addProperty("order_id", s(o, "id"));
                out.add(w);
            }
            return out;
        });
    }

    static JsonObject shop(Store st, Req r) {
        JsonObject shop = st.get("shops", r.p("sid"));
        if (shop == null) throw new Fail(404, "店铺不存在");
        return shop;
    }

    static String id(Store st, Req r) {
        return s(shop(st, r), "id");
    }

    static JsonObject customer(Store st, Req r) {
        JsonObject x = st.get("customers", r.p("uid"));
        if (x == null) throw new Fail(404, "顾客不存在");
        return x;
    }

    static JsonObject card(Store st, Req r) {
        JsonObject x = st.get("cards", r.p("cid"));
        if (x == null || !id(st, r).equals(s(x, "shop_id")) || !s(customer(st, r), "id").equals(s(x, "customer_id"))) {
            throw new Fail(404, "会员卡不存在");
        }
        return x;
    }

    static JsonObject bonus(Store st, Req r) {
        JsonObject x = st.get("bonuses", r.p("mid"));
        if (x == null || !id(st, r).equals(s(x, "shop_id"))) throw new Fail(404, "优惠不存在");
        return x;
    }

    static int value(Req r) {
        int v = r.qi("value", -1);
        if (v < 0) throw new Fail(400, "金额错误");
        return v;
    }

    /** The shop's orders, only the beautician's {bid} or the customer's {uid} when the path names one. */
    static List<JsonObject> orders(Store st, Req r) {
        String sid = id(st, r);
        return filter(st.list("orders"), o -> sid.equals(st.field("beauticians", s(o, "beautician_id"), "shop_id"))
                && (r.p("bid") == null || r.p("bid").equals(s(o, "beautician_id")))
                && (r.p("uid") == null || r.p("uid").equals(s(o, "customer_id"))));
    }

    static List<JsonObject> customers(Store st, Req r) {
        Map<Integer, JsonObject> out = new TreeMap<>();
        for (JsonObject o : orders(st, r)) {
            JsonObject x = st.get("customers", s(o, "customer_id"));
            if (x != null) out.put(Store.i(x, "id", 0), x);
        }
        for (JsonObject x : st.where("customers", "shop_id", id(st, r))) out.put(Store.i(x, "id", 0), x);
        return new ArrayList<>(out.values());
    }

    static <T> List<T> map(List<JsonObject> rows, Function<JsonObject, T> f) {
        List<T> out = new ArrayList<>();
        for (JsonObject row : rows) out.add(f.apply(row));
        return out;
    }

    static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) if (p.test(row)) out.add(row);
        return out;
    }

    static LocalDate day(JsonObject o) {
        return Store.day(s(o, "date"));
    }

    /** Orders dated from begin to end (either may be absent), by start. */
    static List<JsonObject> between(List<JsonObject> orders, String begin, String end) {
        LocalDate from = Store.day(begin), to = Store.day(end);
        return BeauticianRoutes.byStart(filter(orders, o -> (from == null || !day(o).isBefore(from)) && (to == null || !day(o).isAfter(to))));
    }

    /** A page of AppointmentItems. */
    static List<JsonObject> apps(Store st, List<JsonObject> orders, String begin, String end, Req r) {
        return ApiServer.page(map(between(orders, begin, end), o -> AppointmentRoutes.item(st, o)), r);
    }

    /** A page of OrderItems, newest first. */
    static List<JsonObject> orderList(Store st, List<JsonObject> orders, Predicate<JsonObject> p, Req r) {
        return ApiServer.page(map(OrderRoutes.newestFirst(orders, p), o -> OrderRoutes.item(st, o)), r);
    }

    /** Tags {item name, how many orders not cancelled}, most first. */
    static List<JsonObject> itemCounts(Store st, List<JsonObject> orders) {
        Map<String, Integer> n = new TreeMap<>();
        for (JsonObject o : orders) if (!OrderRoutes.cancelled(o)) n.merge(st.field("items", s(o, "item_id"), "name"), 1, Integer::sum);
        List<JsonObject> out = new ArrayList<>();
        n.forEach((name, count) -> out.add(BeauticianRoutes.tag(name, count)));
        out.sort(Comparator.comparing(t -> -t.get("count").getAsInt()));
        return out;
    }

    /** CustomerItem. */
    static JsonObject customerItem(JsonObject x) {
        return Store.pick(x, "id", "name", "img_id", "chat_id");
    }

    /** ShopItem. */
    static JsonObject shopItem(JsonObject x) {
        return Store.pick(x, "id", "name", "city", "district", "location", "phone");
    }

    /** OrderStatistics for a day: finished orders of its month and the last, the day's appointments. */
    static JsonObject metrics(List<JsonObject> orders, LocalDate day) {
        YearMonth month = YearMonth.from(day);
        int n = 0, lastN = 0, apps = 0;
        double amount = 0, lastAmount = 0;
        for (JsonObject o : orders) {
            YearMonth m = YearMonth.from(day(o));
            if (OrderRoutes.finished(o) && m.equals(month)) {
                n++;
                amount += Store.d(o, "amount");
            } else if (OrderRoutes.finished(o) && m.equals(month.minusMonths(1))) {
                lastN++;
                lastAmount += Store.d(o, "amount");
            }
            if (day(o).equals(day) && !OrderRoutes.cancelled(o) && !"true".equals(s(o, "is_sub"))) apps++;
        }
        JsonObject v = new JsonObject();
        v.addProperty("month_orders", n);
        v.addProperty("month_volume", (float) amount);
        v.addProperty("num_growth_rate", BeauticianRoutes.growth(n, lastN));
        v.addProperty("amount_growth_rate", BeauticianRoutes.growth(amount, lastAmount));
        v.addProperty("day_apps", apps);
        return v;
    }
}
