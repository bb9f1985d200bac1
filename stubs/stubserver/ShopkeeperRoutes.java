// Stand-in for the REST server's ShopkeeperApi (/shopkeepers).
package stubserver;

import com.google.gson.JsonObject;
import stubserver.ApiServer.Fail;

import static stubserver.Store.s;

/** A shopkeeper row ("shopkeepers"): id, name, phone, gender, head, location, chat_id; shops carry its shopkeeper_id. */
public class ShopkeeperRoutes {

    static void register(ApiServer s) {
        Store st = s.store;
        s.route("GET", "/shopkeepers/{id}/shops", r -> ApiServer.page(ShopRoutes.map(
                st.where("shops", "shopkeeper_id", s(keeper(st, r.p("id")), "id")), ShopRoutes::shopItem), r));
        s.route("GET", "/shopkeepers/{id}/profile", r -> Store.pick(keeper(st, r.p("id")), "name", "phone", "gender", "head", "location", "chat_id"));
    }

    static JsonObject keeper(Store st, String id) {
        JsonObject x = st.get("shopkeepers", id);
        if (x == null) throw new Fail(404, "店主不存在");
        return x;
    }
}
