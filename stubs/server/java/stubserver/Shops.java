// Stand-in for the shop server (not to be had): part of the replacement server, see ShopServer.
package stubserver;

import static stubserver.Catalogue.shop;
import static stubserver.ShopServer.listOf;
import static stubserver.ShopServer.objects;
import static stubserver.ShopServer.page;
import static stubserver.ShopServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/** Part of the shop server stand-in: a shop's products, categories, and the buyer's followed shops. */
class Shops {

    static void register(ShopServer s) {
        JsonObject seed = s.seed;
        s.on("SHOP_LIST", r -> {
            shop(seed, r.get("shop_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : objects(seed.getAsJsonArray("local_products"))) {
                String category = r.get("shop_category_id");
                if (Catalogue.onSale(p) && str(p, "shop_id").equals(r.get("shop_id")) && str(p, "title").contains(r.get("keyword"))
                        && (category.isEmpty() || category.equals("0") || category.equals(str(p, "shop_category_id")))
                        && Catalogue.matchesFilters(seed, p, r)) {
                    rows.add(Catalogue.localRow(seed, p));
                }
            }
            Catalogue.sort(seed, rows, r.get("sort_type"));
            return listOf(page(rows, r.getInt("page", 1), r.getInt("num", 20)));
        });
        s.on("SHOP_CATOGRY", r -> shop(seed, r.get("shop_id")).getAsJsonArray("categories"));
        s.on("SHOP_IS_FOLLOW", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_followed", follows(r.user()).contains(new JsonPrimitive(r.get("shop_id"))) ? "1" : "0");
            return data;
        });
        s.on("FOLLOW_SHOP", r -> {
            shop(seed, r.get("shop_id"));
            JsonArray follows = follows(r.user());
            JsonPrimitive id = new JsonPrimitive(r.get("shop_id"));
            follows.remove(id);
            if (r.get("type").equals("1")) {
                follows.add(id);
            }
            return new JsonObject();
        });
        s.on("MY_FOLLOW_SHOP", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (int i = 0; i < follows(r.user()).size(); i++) {
                JsonObject shop = shop(seed, follows(r.user()).get(i).getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("shop_id", str(shop, "id"));
                for (String key : new String[]{"name", "logo", "real_name", "description", "contact", "area_code"}) {
                    row.addProperty(key, str(shop, key));
                }
                rows.add(row);
            }
            return listOf(page(rows, r.getInt("page", 1), r.getInt("num", 20)));
        });
    }

    private static JsonArray follows(JsonObject buyer) {
        if (!buyer.has("follows")) {
            buyer.add("follows", new JsonArray());
        }
        return buyer.getAsJsonArray("follows");
    }
}
