// Stand-in for the REST server's ItemApi (/items, /categories).
package stubserver;

import com.google.gson.JsonObject;
import stubserver.ApiServer.Fail;
import stubserver.ApiServer.Req;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.s;

/**
 * An item row ("items"): id, shop_id, name, img_id, sale_cost, cost, summary, description, brand,
 * target, location (text), cautions, tags, steps (lists of text), category. A "categories" row: id,
 * parent (0 at the root), name. Lists filter by the city and district of the item's shop;
 * recommended items come most ordered first.
 */
public class ItemRoutes {

    static void register(ApiServer s) {
        Store st = s.store;
        s.route("GET", "/items/{id}", r -> {
            JsonObject item = st.get("items", r.p("id"));
            if (item == null) throw new Fail(404, "项目不存在");
            JsonObject v = Store.pick(item, "name", "sale_cost", "cost", "summary", "description", "brand", "target",
                    "cautions", "tags", "steps");
            if (item.has("location")) {
                JsonObject location = new JsonObject();
                location.add("name", item.get("location"));
                v.add("location", location);
            }
            return v;
        });
        s.route("GET", "/items/recommended", r -> {
            Map<String, Integer> n = new HashMap<>();
            for (JsonObject o : st.list("orders")) if (!OrderRoutes.cancelled(o)) n.merge(s(o, "item_id"), 1, Integer::sum);
            List<JsonObject> out = ShopRoutes.filter(st.list("items"), x -> inArea(st, x, r));
            out.sort(Comparator.comparing(x -> -n.getOrDefault(s(x, "id"), 0)));
            return ApiServer.page(ShopRoutes.map(out, ItemRoutes::view), r);
        });
        s.route("GET", "/items/series/{code}", r -> ApiServer.page(ShopRoutes.map(ShopRoutes.filter(
                st.where("items", "category", r.p("code")), x -> inArea(st, x, r)), ItemRoutes::view), r));
        s.route("GET", "/items/{id}/beauticians", r -> {
            JsonObject item = st.get("items", r.p("id"));
            if (item == null) throw new Fail(404, "项目不存在");
            return ShopRoutes.map(st.where("beauticians", "shop_id", s(item, "shop_id")), b -> BeauticianRoutes.view(st, b));
        });
        s.route("GET", "/categories/{parent}/items", r -> ApiServer.page(ShopRoutes.map(ShopRoutes.filter(st.list("items"),
                x -> (r.p("parent").equals(s(x, "category")) || r.p("parent").equals(st.field("categories", s(x, "category"), "parent")))
                        && inArea(st, x, r)), ItemRoutes::view), r));
        s.route("GET", "/categories", r -> st.where("categories", "parent", r.q("root") == null ? "0" : r.q("root")));
    }

    static boolean inArea(Store st, JsonObject item, Req r) {
        JsonObject shop = st.get("shops", s(item, "shop_id"));
        return (r.q("city") == null || shop != null && r.q("city").equals(s(shop, "city")))
                && (r.q("district") == null || shop != null && r.q("district").equals(s(shop, "district")));
    }

    /** ServiceItem: a row of an item list. */
    static JsonObject view(JsonObject item) {
        return Store.pick(item, "id", "name", "img_id", "sale_cost", "cost", "summary");
    }
}
