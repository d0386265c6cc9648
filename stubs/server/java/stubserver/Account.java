// Stand-in for the shop server (not to be had): part of the replacement server, see ShopServer.
package stubserver;

import static stubserver.Orders.arr;
import static stubserver.Orders.now;
import static stubserver.ShopServer.FAILED;
import static stubserver.ShopServer.des;
import static stubserver.ShopServer.listOf;
import static stubserver.ShopServer.objects;
import static stubserver.ShopServer.page;
import static stubserver.ShopServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the shop server stand-in: the buyer's profile, passwords, balances and their records,
 * bank card, top-ups, subsidy transfers, and the message boxes, help and feedback.
 */
class Account {

    static void register(ShopServer s) {
        JsonObject seed = s.seed;
        s.on("GET_USER", r -> {
            JsonObject b = r.user();
            JsonObject data = new JsonObject();
            data.addProperty("username", str(b, "mobile"));
            for (String key : new String[]{"name", "mobile", "sex", "birthday", "area_name", "address", "province",
                    "city", "area", "card_no", "bank_name", "real_name", "id_card"}) {
                data.addProperty(key, str(b, key));
            }
            return data;
        });
        s.on("EDIT_REAL_NAME", r -> set(r.user(), "name", r.get("name")));
        s.on("USER_SEX", r -> set(r.user(), "sex", r.get("sex")));
        s.on("USER_BRITHDAY", r -> set(r.user(), "birthday", r.get("birthday")));
        s.on("CONTACT_ADDRESS", r -> {
            JsonObject b = r.user();
            JsonArray regions = seed.getAsJsonArray("regions");
            for (String key : new String[]{"address", "province", "city", "area"}) {
                b.addProperty(key, r.get(key));
            }
            b.addProperty("area_name", Catalogue.regionName(regions, r.get("province")) + "-"
                    + Catalogue.regionName(regions, r.get("city")) + "-" + Catalogue.regionName(regions, r.get("area")));
            return new JsonObject();
        });
        s.on("GET_BANKINFO", r -> {
            JsonObject data = new JsonObject();
            for (String key : new String[]{"real_name", "id_card", "card_no", "bank_name"}) {
                data.addProperty(key, str(r.user(), key));
            }
            return data;
        });
        s.on("BANK_EDIT", r -> {
            for (String key : new String[]{"real_name", "id_card", "card_no", "bank_name"}) {
                if (!r.get(key).isEmpty()) {
                    r.user().addProperty(key, r.get(key));
                }
            }
            return new JsonObject();
        });
        // the buyer's referrer market, as the seed gives it (a buyer registered here has none)
        s.on("GET_MARKET", r -> r.user().has("market") ? r.user().getAsJsonObject("market").deepCopy() : new JsonObject());
        s.on("MODIFY_POSSWORD", r -> changePassword(r, "password"));
        s.on("MODIFY_PAY_PASSWORD", r -> changePassword(r, "pay_password"));

        // balances
        s.on("GET_MY_ACCOUNT", r -> {
            JsonObject data = new JsonObject();
            data.add("account", r.user().get("money"));
            data.add("buyer_gold", r.user().get("gold"));
            data.add("shopping_subsidies", r.user().get("rebate"));
            return data;
        });
        s.on("USER_REBATE", r -> rebate(r.user(), "buyer_rebate"));
        s.on("USER_SURPLUS", r -> rebate(r.user(), "user_rebate"));
        s.on("GET_GOLD", r -> {
            JsonObject data = new JsonObject();
            data.add("buyer_gold", r.user().get("gold"));
            data.add("shopping_subsidies", r.user().get("rebate"));
            return data;
        });
        s.on("QUERY_AMOUNT", r -> {
            JsonObject data = new JsonObject();
            data.add("value", r.user().get("money"));
            return data;
        });
        s.on("SHOPPING_CURRENCY_TOP_UP", r -> {
            JsonObject record = new JsonObject();
            for (String key : new String[]{"value", "bank", "transfer_date", "transfer_area", "remitter", "remitter_mobile"}) {
                record.addProperty(key, r.get(key));
            }
            record.addProperty("status", "0");
            record.addProperty("status_name", "审核中");
            record.addProperty("create_time", now());
            arr(r.user(), "top_ups").add(record);
            return new JsonObject();
        });
        s.on("SELECT_TOP_UP_RECORDS", r -> listOf(page(objects(arr(r.user(), "top_ups")), r.getInt("page", 1), r.getInt("num", 20))));
        s.on("GET_NAME_BY_ACCOUNT", r -> {
            JsonObject target = s.buyers.get(r.get("username"));
            if (target == null) {
                throw new ShopServer.ApiError(FAILED, "该账号不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("name", str(target, "name"));
            return data;
        });
        s.on("REBATE_ROLLOUT", r -> {
            JsonObject buyer = r.user();
            JsonObject target = s.buyers.get(r.get("target_mobile"));
            if (target == null || target == buyer) {
                throw new ShopServer.ApiError(FAILED, "该账号不能转入");
            }
            checkPayPassword(buyer, r.get("pay_password"));
            double value;
            try {
                value = Double.parseDouble(r.get("value"));
            } catch (NumberFormatException e) {
                throw new ShopServer.ApiError(FAILED, "金额格式错误");
            }
            if (value <= 0 || value > buyer.get("rebate").getAsDouble()) {
                throw new ShopServer.ApiError(FAILED, "购物补贴余额不足");
            }
            move(buyer, "rebate", -value, "补贴转出", str(target, "mobile"), "");
            move(target, "rebate", value, "补贴转入", str(buyer, "mobile"), "");
            return new JsonObject();
        });
        s.on("SELECT_TRANSACTION_RECORDS", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject record : objects(arr(r.user(), "records"))) {
                String day = str(record, "time").substring(0, 10);
                if ((r.get("start_day_time").isEmpty() || day.compareTo(Orders.padDate(r.get("start_day_time"))) >= 0)
                        && (r.get("end_day_time").isEmpty() || day.compareTo(Orders.padDate(r.get("end_day_time"))) <= 0)
                        && (r.get("type").isEmpty() || r.get("type").equals(str(record, "type_name")))
                        && str(record, "target_mobile").contains(r.get("transaction_object"))) {
                    rows.add(0, record);
                }
            }
            return listOf(page(rows, r.getInt("page", 1), r.getInt("num", 20)));
        });
        s.on("TRANSLATION_CATRGORY", r -> {
            Set<String> names = new LinkedHashSet<>();
            for (JsonObject record : objects(arr(r.user(), "records"))) {
                if (r.get("month").isEmpty() || str(record, "time").startsWith(monthPrefix(r.get("month")))) {
                    names.add(str(record, "type_name"));
                }
            }
            JsonArray types = new JsonArray();
            for (String name : names) {
                JsonObject type = new JsonObject();
                type.addProperty("id", String.valueOf(types.size() + 1));
                type.addProperty("name", name);
                type.addProperty("check_status", false);
                types.add(type);
            }
            return types;
        });

        // messages, help, feedback
        s.on("BOX_MESSSAGE", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject box : objects(seed.getAsJsonArray("message_boxes"))) {
                JsonObject row = new JsonObject();
                List<JsonObject> messages = objects(box.getAsJsonArray("messages"));
                JsonObject last = messages.get(messages.size() - 1);
                row.addProperty("box_name", str(box, "box_name"));
                row.addProperty("msg_type_id", str(box, "msg_type_id"));
                row.addProperty("msg_content", str(last, "title"));
                row.addProperty("open_time", str(last, "push_time"));
                row.addProperty("not_read_num", arr(r.user(), "read_boxes").contains(box.get("msg_type_id")) ? 0 : messages.size());
                list.add(row);
            }
            return listOf(list);
        });
        s.on("MESSAGE_LIST", r -> {
            for (JsonObject box : objects(seed.getAsJsonArray("message_boxes"))) {
                if (str(box, "msg_type_id").equals(r.get("msg_type_id"))) {
                    if (!arr(r.user(), "read_boxes").contains(box.get("msg_type_id"))) {
                        arr(r.user(), "read_boxes").add(box.get("msg_type_id"));
                    }
                    return listOf(box.getAsJsonArray("messages"));
                }
            }
            throw new ShopServer.ApiError(FAILED, "消息类型不存在");
        });
        s.on("HELP", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject help : objects(seed.getAsJsonArray("help"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(help, "id"));
                row.addProperty("title", str(help, "title"));
                list.add(row);
            }
            return list;
        });
        s.on("HELP_DETAIL", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("content", str(Orders.find(seed.getAsJsonArray("help"), "id", r.get("id")), "content"));
            return data;
        });
        s.on("SUGGEST_RESPONSE", r -> {
            if (r.get("content").trim().isEmpty()) {
                throw new ShopServer.ApiError(FAILED, "反馈内容不能为空");
            }
            JsonObject advice = new JsonObject();
            advice.addProperty("content", r.get("content"));
            advice.addProperty("time", now());
            arr(r.user(), "advices").add(advice);
            return new JsonObject();
        });
        s.on("INIT_INFO", r -> new JsonObject());
    }

    private static JsonObject set(JsonObject buyer, String key, String value) {
        buyer.addProperty(key, value);
        return new JsonObject();
    }

    private static JsonObject changePassword(ShopServer.Req r, String key) {
        JsonObject buyer = r.user();
        if (!str(buyer, key).equals(des(r.get("old_password")))) {
            throw new ShopServer.ApiError(FAILED, "原密码错误");
        }
        String password = des(r.get("new_password"));
        if (password.isEmpty() || !password.equals(des(r.get("password_confirm")))) {
            throw new ShopServer.ApiError(FAILED, "两次输入的新密码不一致");
        }
        buyer.addProperty(key, password);
        return new JsonObject();
    }

    private static JsonObject rebate(JsonObject buyer, String key) {
        JsonObject inner = new JsonObject();
        inner.addProperty(key, new BigDecimal(buyer.get("rebate").getAsString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        JsonObject data = new JsonObject();
        data.add("data", inner);
        return data;
    }

    static void checkPayPassword(JsonObject buyer, String encrypted) {
        if (!str(buyer, "pay_password").equals(des(encrypted))) {
            throw new ShopServer.ApiError(FAILED, "支付密码错误");
        }
    }

    /** Changes a balance and writes the transaction record of it. */
    static void move(JsonObject buyer, String balance, double delta, String typeName, String target, String remark) {
        buyer.addProperty(balance, buyer.get(balance).getAsDouble() + delta);
        JsonObject record = new JsonObject();
        record.addProperty("type_name", typeName);
        record.addProperty("value", new BigDecimal(Math.abs(delta)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        record.addProperty("in_or_out", delta >= 0 ? "1" : "0");
        record.addProperty("time", now());
        record.addProperty("target_mobile", target);
        record.addProperty("remark", remark);
        arr(buyer, "records").add(record);
    }

    private static String monthPrefix(String month) {
        String[] parts = month.split("-");
        return String.format("%s-%02d", parts[0], Integer.parseInt(parts[1]));
    }
}
