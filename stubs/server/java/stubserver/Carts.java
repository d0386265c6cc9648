// Stand-in for the shop server (not to be had): part of the replacement server, see ShopServer.
package stubserver;

import static stubserver.Catalogue.product;
import static stubserver.Catalogue.shop;
import static stubserver.ShopServer.FAILED;
import static stubserver.ShopServer.listOf;
import static stubserver.ShopServer.objects;
import static stubserver.ShopServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Part of the shop server stand-in: product details, stock by area, shop profiles, and the two
 * carts of a buyer (the local cart per area, and the nationwide direct cart).
 */
class Carts {

    static void register(ShopServer s) {
        JsonObject seed = s.seed;
        // local product detail, description, images
        s.on("GET_PRODUCT_FULL", r -> {
            JsonObject p = product(seed, "local_products", r.get("product_id"));
            JsonObject data = Catalogue.localRow(seed, p);
            data.addProperty("shop_id", str(p, "shop_id"));
            JsonObject shopInfo = new JsonObject();
            shopInfo.addProperty("real_name", str(shop(seed, str(p, "shop_id")), "real_name"));
            data.add("shop_info", shopInfo);
            for (String key : new String[]{"product_comment", "buyer_profit", "is_seller"}) {
                data.addProperty(key, str(p, key));
            }
            JsonObject stock = new JsonObject();
            stock.addProperty("name", str(p, "stock_name"));
            data.add("stock", stock);
            return data;
        });
        s.on("GER_PRODUCT_DETAIL_INFORMATION", r -> content(product(seed, "local_products", r.get("product_id"))));
        s.on("GER_COUNTRY_INFORMATION", r -> content(product(seed, "country_products", r.get("product_id"))));
        s.on("GET_PRODUCT_DETAIL_IMAGE", r -> images(product(seed, "local_products", r.get("product_id"))));
        s.on("GET_COUNTRY_PRODUCT_DETAIL_IMAGE", r -> images(product(seed, "country_products", r.get("product_id"))));
        s.on("GET_PRODUCT_DETAIL", r -> {
            JsonObject p = product(seed, "country_products", r.get("product_id")).deepCopy();
            p.remove("stock");
            p.remove("category_id");
            p.addProperty("is_seller", "0");
            p.addProperty("is_show_subsidy", str(p, "is_have_subsidy"));
            p.addProperty("small_title", "");
            return p;
        });
        s.on("LOCATION_INFOMATION", r -> {
            String code = areaCode(seed.getAsJsonArray("regions"), r.get("province"), r.get("city"), r.get("area"));
            if (code == null) {
                throw new ShopServer.ApiError(FAILED, "地区不存在");
            }
            JsonObject area = new JsonObject();
            area.addProperty("code", code);
            JsonObject data = new JsonObject();
            data.add("area", area);
            return data;
        });
        s.on("CHECK_STOCK", r -> {
            JsonObject stock = product(seed, "country_products", r.get("product_id")).getAsJsonObject("stock");
            JsonObject data = new JsonObject();
            data.addProperty("status_name", stock.has(r.get("area_code")) ? stock.get(r.get("area_code")).getAsString() : "无货");
            return data;
        });
        s.on("SHOP_DETAIL", r -> shop(seed, r.get("shop_id")));

        // carts
        s.on("B2C2C_ADD_SHOPCART", r -> {
            JsonObject p = product(seed, "local_products", r.get("product_id"));
            if (!Catalogue.onSale(p) || !p.getAsJsonArray("areas").contains(new com.google.gson.JsonPrimitive(r.get("area_code")))) {
                throw new ShopServer.ApiError(FAILED, "该商品在当前地区不销售");
            }
            JsonObject cart = localCart(r.user(), r.get("area_code"));
            add(cart, r.get("product_id"), Math.max(1, r.getInt("num", 1)));
            return new JsonObject();
        });
        s.on("GET_SHOPCAR_NUMBER", r -> num(localCart(r.user(), r.get("area_code"))));
        s.on("ADD_SHOP_CART", r -> {
            JsonObject info = JsonParser.parseString(r.get("product_info")).getAsJsonObject();
            product(seed, "country_products", str(info, "id"));
            add(directCart(r.user()), str(info, "id"), Math.max(1, info.get("num").getAsInt()));
            return new JsonObject();
        });
        s.on("PURCHASE_NUMBERS", r -> num(directCart(r.user())));
        s.on("B2C2C_SHOP_CART", r -> localCartRead(seed, localCart(r.user(), r.get("area_code"))));
        s.on("GET_CART_DIRECT", r -> directCartRead(seed, directCart(r.user())));
        s.on("SET_SHOP_CART", r -> {
            JsonObject cart = localCart(r.user(), r.get("area_code"));
            if (!cart.has(r.get("product_id")) || r.getInt("num", 0) < 1) {
                throw new ShopServer.ApiError(FAILED, "购物车中没有该商品");
            }
            cart.addProperty(r.get("product_id"), r.getInt("num", 1));
            return new JsonObject();
        });
        s.on("DELETE_SHOP_CART", r -> {
            localCart(r.user(), r.get("area_code")).remove(r.get("product_id"));
            return new JsonObject();
        });
        s.on("CART_DIRECT_COUNT_CHANGE", r -> {
            JsonObject info = JsonParser.parseString(r.get("product_info")).getAsJsonObject();
            JsonObject cart = directCart(r.user());
            if (!cart.has(str(info, "id")) || info.get("num").getAsInt() < 1) {
                throw new ShopServer.ApiError(FAILED, "购物车中没有该商品");
            }
            cart.addProperty(str(info, "id"), info.get("num").getAsInt());
            return new JsonObject();
        });
        s.on("DELETE_PRODUCT_DIRECT", r -> {
            directCart(r.user()).remove(r.get("product_id"));
            return new JsonObject();
        });
        s.on("CLEAN_SHOPCAR", r -> {
            localCart(r.user(), r.get("area_code")).entrySet().clear();
            return new JsonObject();
        });
    }

    private static JsonObject content(JsonObject p) {
        JsonObject data = new JsonObject();
        data.addProperty("content", "<p>" + str(p, "title") + "</p>");
        return data;
    }

    private static JsonObject images(JsonObject p) {
        JsonArray list = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("src", str(p, "thumb"));
        list.add(image);
        return listOf(list);
    }

    /** The district code under the named province and city, or null. */
    private static String areaCode(JsonArray regions, String... names) {
        JsonArray level = regions;
        JsonObject found = null;
        for (String name : names) {
            found = null;
            for (JsonObject node : objects(level == null ? new JsonArray() : level)) {
                if (str(node, "name").equals(name)) {
                    found = node;
                }
            }
            if (found == null) {
                return null;
            }
            level = found.getAsJsonArray("children");
        }
        return str(found, "code");
    }

    /** product id -> quantity, for one area. */
    static JsonObject localCart(JsonObject buyer, String area) {
        if (!buyer.has("local_cart")) {
            buyer.add("local_cart", new JsonObject());
        }
        JsonObject carts = buyer.getAsJsonObject("local_cart");
        if (!carts.has(area)) {
            carts.add(area, new JsonObject());
        }
        return carts.getAsJsonObject(area);
    }

    /** product id -> quantity. */
    static JsonObject directCart(JsonObject buyer) {
        if (!buyer.has("direct_cart")) {
            buyer.add("direct_cart", new JsonObject());
        }
        return buyer.getAsJsonObject("direct_cart");
    }

    private static void add(JsonObject cart, String productId, int num) {
        cart.addProperty(productId, (cart.has(productId) ? cart.get(productId).getAsInt() : 0) + num);
    }

    private static JsonObject num(JsonObject cart) {
        int total = 0;
        for (Map.Entry<String, JsonElement> e : cart.entrySet()) {
            total += e.getValue().getAsInt();
        }
        JsonObject data = new JsonObject();
        data.addProperty("num", total);
        return data;
    }

    /** The local cart grouped by shop: {list: [{shop_info, list: [item]}]}. */
    static JsonObject localCartRead(JsonObject seed, JsonObject cart) {
        JsonArray shops = new JsonArray();
        for (JsonObject shop : objects(seed.getAsJsonArray("shops"))) {
            JsonArray items = new JsonArray();
            for (Map.Entry<String, JsonElement> e : cart.entrySet()) {
                JsonObject p = product(seed, "local_products", e.getKey());
                if (str(p, "shop_id").equals(str(shop, "id"))) {
                    JsonObject item = Catalogue.localRow(seed, p);
                    item.remove("id");
                    item.addProperty("product_id", e.getKey());
                    item.addProperty("num", e.getValue().getAsInt());
                    item.addProperty("status", Catalogue.onSale(p) ? "1" : "2");
                    item.addProperty("shop_id", str(shop, "id"));
                    item.addProperty("is_seller", "0");
                    JsonObject stock = new JsonObject();
                    stock.addProperty("status", "1");
                    stock.addProperty("name", str(p, "stock_name"));
                    item.add("stock", stock);
                    items.add(item);
                }
            }
            if (items.size() > 0) {
                JsonObject info = new JsonObject();
                info.addProperty("real_name", str(shop, "real_name"));
                info.addProperty("username", str(shop, "name"));
                JsonObject group = new JsonObject();
                group.add("shop_info", info);
                group.add("list", items);
                shops.add(group);
            }
        }
        return listOf(shops);
    }

    /** The direct cart: an array of its items. */
    static JsonArray directCartRead(JsonObject seed, JsonObject cart) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonElement> e : cart.entrySet()) {
            JsonObject p = product(seed, "country_products", e.getKey());
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "title", "thumb", "voucher", "b_id", "pack_num"}) {
                item.addProperty(key, str(p, key));
            }
            item.add("price", p.get("price"));
            item.addProperty("translation_price", "0");
            item.addProperty("logistics_fee", "0");
            item.addProperty("subsidy_money", "0");
            item.addProperty("max_buy_num", "99");
            item.addProperty("is_seller", "0");
            item.addProperty("num", e.getValue().getAsInt());
            items.add(item);
        }
        return items;
    }
}
