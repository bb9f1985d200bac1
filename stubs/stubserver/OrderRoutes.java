// Stand-in for the REST server's OrderApi (/orders, /payments), and the order views other groups answer with.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.ApiServer.Fail;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Store.s;

/**
 * An order row ("orders") is also its appointment: id, beautician_id, customer_id, item_id,
 * date, hour, state (Constants.ORDER_STATE: "0" to pay, "1" paid, "2" completed, "3" commented,
 * "4" cancelled), payment, amount, is_sub, created ("yyyy-MM-dd HH:mm", else the day before at
 * 10:00), comment {comment, tags}, worksummary.
 */
public class OrderRoutes {

    static void register(ApiServer s) {
        Store st = s.store;
        s.route("GET", "/orders/{id}", r -> details(st, order(st, r)));
        s.route("POST", "/orders/{id}/complete", r -> {
            JsonObject o = order(st, r);
            if (!ongoing(o)) throw new Fail(400, "订单当前状态不能完成服务");
            o.addProperty("state", "2");
            return ApiServer.reply(1, "服务已完成", s(o, "id"));
        });
        s.route("POST", "/orders/{id}/comment", r -> {
            JsonObject o = order(st, r), body = r.obj();
            if (!"2".equals(s(o, "state"))) throw new Fail(400, "订单未完成或已评价");
            o.add("comment", Store.pick(body, "comment", "tags"));
            o.addProperty("state", "3");
            return ApiServer.reply(1, "评价成功", s(o, "id"));
        });
        s.route("POST", "/payments", r -> {
            JsonObject body = r.obj(), o = st.get("orders", s(body, "order_id"));
            if (o == null) throw new Fail(404, "订单不存在");
            if (!"0".equals(s(o, "state"))) throw new Fail(400, "订单不是待支付状态");
            o.addProperty("payment", Store.i(body, "payment", 1));
            o.addProperty("state", "1");
            return Store.pick(o, "id", "payment", "amount", "state");
        });
        s.route("GET", "/orders/{id}/worksummary", r -> {
            JsonObject o = order(st, r);
            return o.has("worksummary") ? o.get("worksummary") : new JsonObject();
        });
        s.route("POST", "/orders/{id}/worksummary", r -> {
            order(st, r).add("worksummary", r.obj());
            return ApiServer.reply(1, "保存成功", null);
        });
    }

    static JsonObject order(Store st, ApiServer.Req r) {
        JsonObject o = st.get("orders", r.p("id"));
        if (o == null) throw new Fail(404, "订单不存在");
        return o;
    }

    public static boolean ongoing(JsonObject o) {
        return "0".equals(s(o, "state")) || "1".equals(s(o, "state"));
    }

    public static boolean finished(JsonObject o) {
        return "2".equals(s(o, "state")) || "3".equals(s(o, "state"));
    }

    public static boolean cancelled(JsonObject o) {
        return "4".equals(s(o, "state"));
    }

    public static LocalDateTime created(JsonObject o) {
        String c = s(o, "created");
        return c != null ? LocalDateTime.parse(c, Store.DAY_TIME)
                : Store.day(s(o, "date")).minusDays(1).atTime(10, 0);
    }

    public static LocalDateTime start(JsonObject o) {
        return Store.day(s(o, "date")).atTime(Store.i(o, "hour", 0), 0);
    }

    /** Orders that pass the filter, newest created first. */
    public static List<JsonObject> newestFirst(List<JsonObject> orders, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) if (filter.test(o)) out.add(o);
        out.sort(Comparator.comparing(OrderRoutes::created).reversed());
        return out;
    }

    /** OrderItem: a row of an order list. */
    public static JsonObject item(Store st, JsonObject o) {
        JsonObject v = Store.pick(o, "amount", "state");
        v.addProperty("id", s(o, "id"));
        v.addProperty("name", st.field("items", s(o, "item_id"), "name"));
        v.addProperty("img_id", st.field("items", s(o, "item_id"), "img_id"));
        v.addProperty("timestamp", Store.millis(created(o)));
        return v;
    }

    /** Order: an order's details. */
    public static JsonObject details(Store st, JsonObject o) {
        JsonObject v = Store.pick(o, "payment", "amount", "date", "hour", "state", "comment");
        v.addProperty("id", s(o, "id"));
        v.addProperty("item_name", st.field("items", s(o, "item_id"), "name"));
        v.addProperty("item_img", st.field("items", s(o, "item_id"), "img_id"));
        v.addProperty("beautician_name", st.field("beauticians", s(o, "beautician_id"), "name"));
        v.addProperty("customer_name", st.field("customers", s(o, "customer_id"), "name"));
        v.addProperty("timestamp", Store.millis(created(o)));
        return v;
    }
}
