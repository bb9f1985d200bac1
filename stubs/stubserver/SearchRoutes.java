// Stand-in for the REST server's SearchApi (/search).
package stubserver;

import com.google.gson.JsonObject;
import stubserver.ApiServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static stubserver.Store.s;

/** Beauticians, items and shops whose name holds "name", in the city of code "city", a page of page_size (first page 0). */
public class SearchRoutes {

    static void register(ApiServer s) {
        Store st = s.store;
        s.route("GET", "/search/beauticians", r -> find(r, st.list("beauticians"), x -> st.get("shops", s(x, "shop_id")),
                x -> BeauticianRoutes.view(st, x)));
        s.route("GET", "/search/items", r -> find(r, st.list("items"), x -> st.get("shops", s(x, "shop_id")), ItemRoutes::view));
        s.route("GET", "/search/shops", r -> find(r, st.list("shops"), x -> x, ShopRoutes::shopItem));
    }

    static List<JsonObject> find(Req r, List<JsonObject> rows, Function<JsonObject, JsonObject> shopOf,
                                 Function<JsonObject, JsonObject> view) {
        String name = r.q("name") == null ? "" : r.q("name"), city = r.q("city");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rows) {
            JsonObject shop = shopOf.apply(x);
            if (String.valueOf(s(x, "name")).contains(name) && (city == null || shop != null && city.equals(s(shop, "city")))) {
                out.add(view.apply(x));
            }
        }
        r.query.put("size", r.q("page_size"));
        return ApiServer.page(out, r);
    }
}
