// Stand-in for the shop server (not to be had): part of the replacement server, see ShopServer.
package stubserver;

import static stubserver.ShopServer.FAILED;
import static stubserver.ShopServer.des;
import static stubserver.ShopServer.str;

import com.google.gson.JsonObject;

import java.util.Random;

/** Part of the shop server stand-in: login, SMS codes, registration and activation. */
class Accounts {
    private static final Random RANDOM = new Random();

    static void register(ShopServer s) {
        s.on("LOGIN", r -> {
            JsonObject buyer = s.buyers.get(r.get("username"));
            if (buyer == null || !str(buyer, "password").equals(des(r.get("password")))) {
                throw new ShopServer.ApiError(FAILED, "账号或密码错误");
            }
            if (!buyer.get("activated").getAsBoolean()) {
                throw new ShopServer.ApiError(ShopServer.NOT_ACTIVATED, "账号未激活");
            }
            JsonObject data = new JsonObject();
            data.addProperty("access_token", s.newToken(r.get("username")));
            data.addProperty("public_token", s.newToken(r.get("username")));
            return data;
        });
        s.on("CHECK_MOBILE", r -> {
            if (s.buyers.containsKey(r.get("mobile"))) {
                throw new ShopServer.ApiError(FAILED, "该手机号已注册");
            }
            return new JsonObject();
        });
        s.on("SEND_MESSAGE", r -> {
            // The SMS gateway is not rebuilt: the code goes to the server's log.
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.smsCodes.put(r.get("mobile"), code);
            ShopServer.log("SMS code for " + r.get("mobile") + ": " + code);
            return new JsonObject();
        });
        s.on("REGISTER_CODE", r -> {
            checkCode(s, r);
            return new JsonObject();
        });
        s.on("REGISTER_BUY", r -> {
            checkCode(s, r);
            if (s.buyers.containsKey(r.get("mobile"))) {
                throw new ShopServer.ApiError(FAILED, "该手机号已注册");
            }
            if (r.get("password").isEmpty() || !r.get("password").equals(r.get("password_confirm"))) {
                throw new ShopServer.ApiError(FAILED, "两次输入的密码不一致");
            }
            JsonObject buyer = new JsonObject();
            buyer.addProperty("mobile", r.get("mobile"));
            buyer.addProperty("password", r.get("password"));
            buyer.addProperty("pay_password", r.get("password"));
            buyer.addProperty("activated", true);
            for (String text : new String[]{"name", "sex", "birthday"}) {
                buyer.addProperty(text, "");
            }
            for (String money : new String[]{"money", "voucher", "purchase_account", "rebate", "gold"}) {
                buyer.addProperty(money, 0.0);
            }
            buyer.addProperty("im_username", "buyer_" + r.get("mobile"));
            buyer.addProperty("im_password", "im" + r.get("mobile"));
            s.buyers.put(r.get("mobile"), buyer);
            return new JsonObject();
        });
        s.on("rest/2.0/im/user/user/get_info_by_ids", r -> chatAccount(s, r));
        s.on("Activation_BUYER", r -> {
            checkCode(s, r);
            JsonObject buyer = s.buyers.get(r.get("mobile"));
            if (buyer == null) {
                throw new ShopServer.ApiError(FAILED, "账号不存在");
            }
            buyer.addProperty("activated", true);
            return new JsonObject();
        });
    }

    /**
     * The chat look-up: a shop's seller account, a chat account (a shop's answers with the shop's
     * chat nickname and logo, else a buyer's name), or the caller's own account.
     */
    static JsonObject chatAccount(ShopServer s, ShopServer.Req r) {
        JsonObject account = new JsonObject();
        account.addProperty("im_avatar", "");
        if (!r.get("shop_id").isEmpty()) {
            JsonObject shop = Catalogue.shop(s.seed, r.get("shop_id"));
            account.addProperty("im_username", str(shop, "im_username"));
            account.addProperty("im_nickname", str(shop, "im_nickname"));
        } else if (!r.get("im_account").isEmpty()) {
            account.addProperty("im_username", r.get("im_account"));
            account.addProperty("im_nickname", r.get("im_account"));
            for (JsonObject buyer : s.buyers.values()) {
                if (str(buyer, "im_username").equals(r.get("im_account"))) {
                    account.addProperty("im_nickname", str(buyer, "name"));
                }
            }
            for (JsonObject shop : ShopServer.objects(s.seed.getAsJsonArray("shops"))) {
                if (str(shop, "im_username").equals(r.get("im_account"))) {
                    account.addProperty("im_nickname", str(shop, "im_nickname"));
                    account.addProperty("im_avatar", str(shop, "logo"));
                }
            }
        } else {
            JsonObject buyer = r.user();
            account.addProperty("im_username", str(buyer, "im_username"));
            account.addProperty("im_password", str(buyer, "im_password"));
            account.addProperty("im_nickname", str(buyer, "name"));
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(account);
        return ShopServer.listOf(list);
    }

    private static void checkCode(ShopServer s, ShopServer.Req r) {
        String code = s.smsCodes.get(r.get("mobile"));
        if (code == null || !code.equals(r.get("code"))) {
            throw new ShopServer.ApiError(FAILED, "验证码错误");
        }
    }
}
