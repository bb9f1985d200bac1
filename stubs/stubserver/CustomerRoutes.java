// Stand-in for the REST server's CustomerApi (/customers).
package stubserver;

import com.google.gson.JsonObject;
import stubserver.ApiServer.Fail;
import stubserver.ApiServer.Req;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static stubserver.Store.s;

/**
 * A customer row ("customers"): id, name, phone, gender, location, img_id (the head), chat_id,
 * shop_id (when a shop added it). A customer's bonuses are "customer_bonuses" rows {id, customer_id,
 * bonus_id (a shop's bonus type), used, date (last valid day)}: available while unused, valid and
 * enabled, and for an order oid only when its amount reaches the bonus's min in the bonus's shop;
 * history holds the used and expired ones.
 */
public class CustomerRoutes {

    static void register(ApiServer s) {
        Store st = s.store;
        String c = "/customers/{id}";
        s.route("GET", c + "/appointments", r -> ShopRoutes.apps(st, orders(st, r), null, null, r));
        s.route("GET", c + "/beauticians", r -> distinct(orders(st, r), o -> st.get("beauticians", s(o, "beautician_id")),
                b -> BeauticianRoutes.view(st, b), r));
        s.route("GET", c + "/bonuses/available", r -> ApiServer.page(bonuses(st, r, true), r));
        s.route("GET", c + "/bonuses/history", r -> ApiServer.page(bonuses(st, r, false), r));
        s.route("GET", c + "/cards", r -> ApiServer.page(ShopRoutes.map(st.where("cards", "customer_id", id(st, r)), x -> {
            JsonObject v = x.deepCopy();
            v.addProperty("shop_name", st.field("shops", s(x, "shop_id"), "name"));
            return v;
        }), r));
        s.route("GET", c + "/cards/history", r -> st.where("card_history", "customer_id", id(st, r)));
        s.route("GET", c + "/items", r -> distinct(orders(st, r), o -> st.get("items", s(o, "item_id")), ItemRoutes::view, r));
        s.route("GET", c + "/items/recent", r -> ShopRoutes.itemCounts(st, orders(st, r)));
        s.route("GET", c + "/orders", r -> ShopRoutes.orderList(st, orders(st, r), o -> true, r));
        s.route("GET", c + "/orders/finished", r -> ShopRoutes.orderList(st, orders(st, r), OrderRoutes::finished, r));
        s.route("GET", c + "/orders/ongoing", r -> ShopRoutes.orderList(st, orders(st, r), OrderRoutes::ongoing, r));
        s.route("GET", c + "/profile", r -> profile(customer(st, r)));
        s.route("PUT", c + "/profile", r -> {
            JsonObject x = customer(st, r), body = r.obj();
            for (String k : new String[]{"name", "phone", "gender", "location", "head"}) {
                if (body.has(k) && !body.get(k).isJsonNull()) x.add(k.equals("head") ? "img_id" : k, body.get(k));
            }
            return ApiServer.reply(1, "修改成功", profile(x).toString());
        });
        s.route("POST", c + "/head", r -> {
            JsonObject x = customer(st, r);
            ApiServer.Raw head = r.part("head");
            if (head == null || head.bytes.length == 0) throw new Fail(400, "没有头像图片");
            x.addProperty("img_id", st.putImage(head));
            return ApiServer.reply(1, "上传成功", s(x, "img_id"));
        });
    }

    static JsonObject customer(Store st, Req r) {
        JsonObject x = st.get("customers", r.p("id"));
        if (x == null) throw new Fail(404, "顾客不存在");
        return x;
    }

    static String id(Store st, Req r) {
        return s(customer(st, r), "id");
    }

    static List<JsonObject> orders(Store st, Req r) {
        return st.where("orders", "customer_id", id(st, r));
    }

    /** Profile: name, phone, gender, head, location, chat_id. */
    static JsonObject profile(JsonObject x) {
        JsonObject v = Store.pick(x, "name", "phone", "gender", "location", "chat_id");
        v.add("head", x.get("img_id"));
        return v;
    }

    /** A page of the rows the orders lead to, each once, by the newest order. */
    static List<JsonObject> distinct(List<JsonObject> orders, Function<JsonObject, JsonObject> row,
                                     Function<JsonObject, JsonObject> view, Req r) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject o : OrderRoutes.newestFirst(orders, o -> true)) {
            JsonObject x = row.apply(o);
            if (x != null) out.putIfAbsent(s(x, "id"), view.apply(x));
        }
        return ApiServer.page(new ArrayList<>(out.values()), r);
    }

    static List<JsonObject> bonuses(Store st, Req r, boolean available) {
        JsonObject order = r.q("oid") == null ? null : st.get("orders", r.q("oid"));
        if (r.q("oid") != null && order == null) throw new Fail(404, "订单不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject mine : st.where("customer_bonuses", "customer_id", id(st, r))) {
            JsonObject type = st.get("bonuses", s(mine, "bonus_id"));
            if (type == null) continue;
            boolean valid = !"true".equals(s(mine, "used")) && !Store.day(s(mine, "date")).isBefore(LocalDate.now());
            boolean usable = valid && "true".equals(s(type, "enabled")) && (order == null || Store.d(order, "amount") >= Store.d(type, "min")
                    && s(type, "shop_id").equals(st.field("beauticians", s(order, "beautician_id"), "shop_id")));
            if (available ? !usable : valid) continue;
            JsonObject v = Store.pick(type, "shop_id", "name", "value", "min");
            v.add("id", mine.get("id"));
            v.add("used", mine.get("used"));
            v.add("expires", mine.get("date"));
            out.add(v);
        }
        return out;
    }
}
