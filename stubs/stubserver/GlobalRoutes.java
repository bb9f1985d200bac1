// Stand-in for the REST server's GlobalApi (/comments/tags, /feedback).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.ApiServer.Fail;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.s;

/** Comment tags are "tags" rows {name}; their count is how many order comments carry them. Feedback goes to "feedback" rows {id, uid, content}. */
public class GlobalRoutes {

    static void register(ApiServer s) {
        Store st = s.store;
        s.route("GET", "/comments/tags", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject tag : st.list("tags")) {
                int count = 0;
                for (JsonObject o : st.list("orders")) {
                    JsonElement tags = o.has("comment") ? o.getAsJsonObject("comment").get("tags") : null;
                    if (tags instanceof JsonArray && ((JsonArray) tags).contains(tag.get("name"))) count++;
                }
                out.add(BeauticianRoutes.tag(s(tag, "name"), count));
            }
            return out;
        });
        s.route("POST", "/feedback", r -> {
            JsonObject body = r.obj();
            if (s(body, "content") == null || s(body, "content").trim().isEmpty()) throw new Fail(400, "反馈内容不能为空");
            JsonObject row = new JsonObject();
            row.addProperty("id", st.nextId("feedback"));
            row.add("uid", body.get("id"));
            row.add("content", body.get("content"));
            st.add("feedback", row);
            return ApiServer.reply(1, "感谢您的反馈", null);
        });
    }
}
