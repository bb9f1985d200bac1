// Stand-in for the REST server's CityApi (/cities) and LocationApi (/activities, /whereami).
package stubserver;

import com.google.gson.JsonObject;
import stubserver.ApiServer.Fail;

import java.util.Collections;
import java.util.Comparator;

/** "cities" rows {id, name}; "activities" rows {id, city, title}; "locations" rows {name, city, lon, lat}. */
public class CityRoutes {

    static void register(ApiServer s) {
        Store st = s.store;
        s.route("GET", "/cities", r -> ShopRoutes.map(st.list("cities"), x -> Store.pick(x, "id", "name")));
        s.route("GET", "/activities", r -> r.q("city") == null ? st.list("activities") : st.where("activities", "city", r.q("city")));
        s.route("GET", "/whereami", r -> {
            double lon = number(r.q("lon")), lat = number(r.q("lat"));
            JsonObject near = Collections.min(st.list("locations"), Comparator.comparingDouble(
                    x -> Math.pow(Store.d(x, "lon") - lon, 2) + Math.pow(Store.d(x, "lat") - lat, 2)));
            return Store.pick(near, "name", "city");
        });
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            throw new Fail(400, "经纬度错误");
        }
    }
}
