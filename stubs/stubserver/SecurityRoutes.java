// Stand-in for the REST server's SecurityApi (/security) and UserApi (/users), with the SMS gateway's captchas.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.ApiServer.Fail;

import java.security.SecureRandom;
import java.util.Objects;
import java.util.UUID;

import static stubserver.Store.s;

/**
 * A user row ("users"): id, username, password, phone, type ("2" a beautician), ref_id (the id a
 * token carries: the beautician id for type "2"). A captcha request stores a new code for the
 * phone (Store.captchas) and answers it as the message; a captcha is used up when it is accepted.
 */
public class SecurityRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ApiServer s) {
        Store st = s.store;
        s.route("POST", "/security/captcha", r -> {
            String phone = r.q("phone");
            if (phone == null || phone.isEmpty()) throw new Fail(400, "手机号不能为空");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.captchas.put(phone, code);
            return ApiServer.reply(1, code, null);
        });
        s.route("POST", "/security/register", r -> {
            JsonObject u = r.obj();
            String phone = s(u, "phone"), password = s(u, "password"), type = s(u, "type");
            if (phone == null || password == null || type == null) throw new Fail(400, "注册信息不完整");
            if (byPhone(st, phone, null) != null) throw new Fail(400, 2, "该手机号已注册");
            if (!useCaptcha(st, phone, s(u, "captcha"))) throw new Fail(400, 2, "验证码错误");
            JsonObject user = Store.pick(u, "password", "phone", "type", "invitation_code");
            user.addProperty("id", st.nextId("users"));
            user.addProperty("username", phone);
            user.add("ref_id", user.get("id"));
            if (type.equals("2")) {
                JsonObject b = new JsonObject();
                b.addProperty("id", st.nextId("beauticians"));
                b.add("user_id", user.get("id"));
                b.addProperty("name", phone);
                b.addProperty("phone", phone);
                b.addProperty("gender", 0);
                b.addProperty("chat_id", s(b, "id") + "_2");
                st.add("beauticians", b);
                user.add("ref_id", b.get("id"));
            }
            st.add("users", user);
            return ApiServer.reply(1, "注册成功", s(user, "id"));
        });
        s.route("POST", "/security/token", r -> {
            JsonObject u = r.obj();
            for (JsonObject user : st.where("users", "username", s(u, "username"))) {
                if (s(u, "password") != null && s(u, "password").equals(s(user, "password"))
                        && Objects.equals(s(u, "type"), s(user, "type"))) {
                    return token(st, user);
                }
            }
            throw new Fail(401, 2, "用户名或密码错误");
        });
        s.route("POST", "/security/token/captcha", r -> {
            JsonObject u = r.obj(), user = byPhone(st, s(u, "phone"), s(u, "type"));
            if (user == null || !useCaptcha(st, s(u, "phone"), s(u, "captcha"))) throw new Fail(401, 2, "手机号或验证码错误");
            return token(st, user);
        });
        s.route("POST", "/users/password/reset", r -> {
            JsonObject u = r.obj(), user = byPhone(st, s(u, "phone"), s(u, "type"));
            if (user == null || s(u, "password") == null || !useCaptcha(st, s(u, "phone"), s(u, "captcha"))) {
                return ApiServer.reply(2, "手机号或验证码错误", null);
            }
            user.add("password", u.get("password"));
            return ApiServer.reply(1, "密码已重置", null);
        });
        s.route("PUT", "/users/password", r -> {
            JsonObject u = r.obj();
            for (JsonObject user : st.where("users", "username", s(u, "username"))) {
                if ((s(u, "type") == null || s(u, "type").equals(s(user, "type")))
                        && Objects.equals(s(user, "password"), s(u, "old_password")) && s(u, "password") != null) {
                    user.add("password", u.get("password"));
                    return ApiServer.reply(1, "密码已修改", null);
                }
            }
            return ApiServer.reply(2, "原密码错误", null);
        });
    }

    static JsonObject byPhone(Store st, String phone, String type) {
        for (JsonObject user : st.where("users", "phone", phone)) {
            if (type == null || type.equals(s(user, "type"))) return user;
        }
        return null;
    }

    static boolean useCaptcha(Store st, String phone, String captcha) {
        boolean ok = captcha != null && captcha.equals(st.captchas.get(phone));
        if (ok) st.captchas.remove(phone);
        return ok;
    }

    static JsonObject token(Store st, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, s(user, "id"));
        JsonObject t = new JsonObject();
        t.add("id", user.get("ref_id"));
        t.add("uid", user.get("id"));
        t.addProperty("token", token);
        return t;
    }
}
