// Stand-in for the REST server's AppointmentApi (/appointments), and the appointment views other groups answer with.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.ApiServer.Fail;

import java.time.LocalDateTime;
import java.util.List;

import static stubserver.Store.s;

/** An appointment is the order of the same id (see OrderRoutes). */
public class AppointmentRoutes {

    static void register(ApiServer s) {
        Store st = s.store;
        s.route("POST", "/appointments", r -> {
            JsonObject body = r.obj(), user = r.user();
            JsonObject item = st.get("items", s(body, "item_id"));
            if (item == null || s(body, "beautician_id") == null || Store.day(s(body, "date")) == null
                    || s(body, "hour") == null) {
                throw new Fail(400, "预约信息不完整");
            }
            String date = Store.iso(Store.day(s(body, "date")));
            List<JsonObject> taken = st.where("orders", "beautician_id", s(body, "beautician_id"));
            taken.addAll(st.where("schedule", "beautician_id", s(body, "beautician_id")));
            for (JsonObject o : taken) {
                if (date.equals(s(o, "date")) && s(body, "hour").equals(s(o, "hour")) && !OrderRoutes.cancelled(o)) {
                    throw new Fail(400, "该时间不可预约");
                }
            }
            JsonObject o = Store.pick(body, "beautician_id", "customer_id", "item_id", "hour");
            if (!o.has("customer_id") && user != null) o.add("customer_id", user.get("ref_id"));
            o.addProperty("id", String.valueOf(st.nextId("orders")));
            o.addProperty("date", date);
            o.addProperty("state", "0");
            o.addProperty("payment", 0);
            o.add("amount", item.get("sale_cost"));
            o.addProperty("created", LocalDateTime.now().format(Store.DAY_TIME));
            st.add("orders", o);
            return ApiServer.reply(1, "预约成功", s(o, "id"));
        });
        s.route("GET", "/appointments/{id}", r -> details(st, OrderRoutes.order(st, r)));
        s.route("DELETE", "/appointments/{id}", r -> {
            JsonObject o = OrderRoutes.order(st, r);
            if (!OrderRoutes.ongoing(o)) throw new Fail(400, "该预约不能取消");
            o.addProperty("state", "4");
            return ApiServer.reply(1, "预约已取消", s(o, "id"));
        });
    }

    /** AppointmentItem: a row of an appointment list. */
    public static JsonObject item(Store st, JsonObject o) {
        JsonObject v = Store.pick(o, "hour");
        v.addProperty("id", s(o, "id"));
        v.addProperty("customer_name", st.field("customers", s(o, "customer_id"), "name"));
        v.addProperty("item_name", st.field("items", s(o, "item_id"), "name"));
        v.addProperty("is_sub", "true".equals(s(o, "is_sub")));
        return v;
    }

    /** Appointment: an appointment's details. */
    public static JsonObject details(Store st, JsonObject o) {
        JsonObject v = Store.pick(o, "amount", "date", "hour", "state");
        v.addProperty("id", s(o, "id"));
        v.addProperty("item_name", st.field("items", s(o, "item_id"), "name"));
        v.addProperty("beautician_name", st.field("beauticians", s(o, "beautician_id"), "name"));
        v.addProperty("customer_name", st.field("customers", s(o, "customer_id"), "name"));
        v.addProperty("customer_phone", st.field("customers", s(o, "customer_id"), "phone"));
        v.addProperty("order_date", OrderRoutes.created(o).format(Store.DAY_TIME));
        return v;
    }
}
