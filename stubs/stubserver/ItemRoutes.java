// Stand-in for the REST server's ItemApi (/items, /categories); only the item details are served so far.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.ApiServer.Fail;

/**
 * An item row ("items"): id, shop_id, name, img_id, sale_cost, cost, summary, description, brand,
 * target, location (text), cautions, tags, steps (lists of text).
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
    }
}
