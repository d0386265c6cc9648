// Stand-in for the shop server (not to be had): part of the replacement server, see ShopServer.
package stubserver;

import static stubserver.ShopServer.listOf;
import static stubserver.ShopServer.objects;
import static stubserver.ShopServer.page;
import static stubserver.ShopServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Part of the shop server stand-in: regions, home pages, categories and product lists. */
class Catalogue {

    static void register(ShopServer s) {
        JsonObject seed = s.seed;
        s.on("GET_DISTANCE", r -> regions(seed.getAsJsonArray("regions"), r.get("parent_code")));
        s.on("HOME", r -> thumbs(seed.getAsJsonArray("carousel")));
        s.on("COUNTRY_PRODUCT", r -> {
            JsonObject data = new JsonObject();
            data.add("carousel", thumbs(seed.getAsJsonArray("country_carousel")));
            return data;
        });
        s.on("GET_HOME_PRODUCT_LIST", r -> localList(s, r));
        s.on("COUNTRY_PRODUCT_LIST", r -> listOf(page(countryRows(s, p -> true), r.getInt("page", 1), r.getInt("num", 20))));
        s.on("GET_LIST_CLASSIFICATION", r -> categories(seed, r.get("category_id")));
        s.on("GET_COUNTRY_LIST_PRODUCT", r -> {
            List<JsonObject> rows = countryRows(s, p -> inCategory(seed, str(p, "category_id"), r.get("category_id")));
            sortByPrice(rows, r.get("sort"));
            return listOf(page(rows, r.getInt("page", 1), r.getInt("num", 20)));
        });
        s.on("SEARCH_COUNTRY_KEYCODE", r -> listOf(page(countryRows(s, p -> str(p, "title").contains(r.get("keyword"))),
                r.getInt("page", 1), r.getInt("num", 20))));
        s.on("GET_LIST_PRODUCT", r -> {
            List<JsonObject> rows = localRows(s, r.get("area_code"));
            rows.removeIf(p -> !inCategory(seed, product(seed, "local_products", p.get("id").getAsString()).get("category_id").getAsString(), r.get("category_id")));
            sortByPrice(rows, r.get("sort"));
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            return listOf(list);
        });
    }

    /** Sort "2" lists the cheapest first and "3" the dearest first; any other keeps the order. */
    private static void sortByPrice(List<JsonObject> rows, String sort) {
        if (sort.equals("2")) {
            rows.sort(Comparator.comparingDouble(p -> p.get("price").getAsDouble()));
        } else if (sort.equals("3")) {
            rows.sort(Comparator.comparingDouble(p -> -p.get("price").getAsDouble()));
        }
    }

    /** The provinces for parent "0" or "", else the children of the region with that code. */
    static JsonArray regions(JsonArray tree, String parent) {
        JsonArray out = new JsonArray();
        if (parent.isEmpty() || parent.equals("0")) {
            for (JsonElement e : tree) {
                out.add(region(e.getAsJsonObject()));
            }
            return out;
        }
        for (JsonElement e : tree) {
            JsonObject node = e.getAsJsonObject();
            if (node.has("children")) {
                if (str(node, "code").equals(parent)) {
                    for (JsonElement c : node.getAsJsonArray("children")) {
                        out.add(region(c.getAsJsonObject()));
                    }
                    return out;
                }
                JsonArray found = regions(node.getAsJsonArray("children"), parent);
                if (found.size() > 0) {
                    return found;
                }
            }
        }
        return out;
    }

    private static JsonObject region(JsonObject node) {
        JsonObject r = new JsonObject();
        r.addProperty("code", str(node, "code"));
        r.addProperty("name", str(node, "name"));
        return r;
    }

    /** The name of the region with this code, or "". */
    static String regionName(JsonArray tree, String code) {
        for (JsonElement e : tree) {
            JsonObject node = e.getAsJsonObject();
            if (str(node, "code").equals(code)) {
                return str(node, "name");
            }
            if (node.has("children")) {
                String name = regionName(node.getAsJsonArray("children"), code);
                if (!name.isEmpty()) {
                    return name;
                }
            }
        }
        return "";
    }

    private static JsonArray thumbs(JsonArray urls) {
        JsonArray out = new JsonArray();
        for (JsonElement u : urls) {
            JsonObject o = new JsonObject();
            o.add("thumb", u);
            out.add(o);
        }
        return out;
    }

    static JsonObject product(JsonObject seed, String kind, String id) {
        for (JsonObject p : objects(seed.getAsJsonArray(kind))) {
            if (str(p, "id").equals(id)) {
                return p;
            }
        }
        throw new ShopServer.ApiError(ShopServer.FAILED, "商品不存在");
    }

    static JsonObject shop(JsonObject seed, String id) {
        for (JsonObject shop : objects(seed.getAsJsonArray("shops"))) {
            if (str(shop, "id").equals(id)) {
                return shop;
            }
        }
        throw new ShopServer.ApiError(ShopServer.FAILED, "店铺不存在");
    }

    /** A local product as the lists show it: price in fen, the seller's name. */
    static JsonObject localRow(JsonObject seed, JsonObject p) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "title", "thumb", "price", "product_type", "b_type", "subsidy_money"}) {
            row.add(key, p.has(key) ? p.get(key) : new com.google.gson.JsonPrimitive(""));
        }
        row.addProperty("real_name", str(shop(seed, str(p, "shop_id")), "real_name"));
        return row;
    }

    /** The local products sold in an area ("" for every area). */
    static List<JsonObject> localRows(ShopServer s, String area) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : objects(s.seed.getAsJsonArray("local_products"))) {
            if (onSale(p) && (area.isEmpty() || p.getAsJsonArray("areas").contains(new com.google.gson.JsonPrimitive(area)))) {
                rows.add(localRow(s.seed, p));
            }
        }
        return rows;
    }

    /** Products taken off sale ("status" "2") stay in carts but leave the lists. */
    static boolean onSale(JsonObject p) {
        return !p.has("status") || str(p, "status").equals("1");
    }

    private static JsonObject localList(ShopServer s, ShopServer.Req r) {
        if (regionName(s.seed.getAsJsonArray("regions"), r.get("area_code")).isEmpty()) {
            throw new ShopServer.ApiError(ShopServer.FAILED, "地区不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : localRows(s, r.get("area_code"))) {
            JsonObject p = product(s.seed, "local_products", str(row, "id"));
            if (matchesFilters(s.seed, p, r)) {
                rows.add(row);
            }
        }
        sort(s.seed, rows, r.get("sort_type"));
        return listOf(page(rows, r.getInt("page", 1), r.getInt("num", 20)));
    }

    /** The home and shop lists' filters: type ("3" both), price range in yuan, category. */
    static boolean matchesFilters(JsonObject seed, JsonObject p, ShopServer.Req r) {
        String type = r.get("product_type");
        if (!type.isEmpty() && !type.equals("3") && !type.equals(str(p, "product_type"))) {
            return false;
        }
        String range = r.get("price_range");
        if (!range.isEmpty()) {
            String[] bounds = range.split(",");
            double fen = p.get("price").getAsDouble();
            double low = Double.parseDouble(bounds[0]) * 100;
            double high = Double.parseDouble(bounds[bounds.length - 1]) * 100;
            if (fen < low || fen > high) {
                return false;
            }
        }
        String category = r.get("category_id");
        return category.isEmpty() || inCategory(seed, str(p, "category_id"), category);
    }

    static void sort(JsonObject seed, List<JsonObject> rows, String sortType) {
        if (sortType.equals("price_up")) {
            rows.sort(Comparator.comparingDouble(p -> p.get("price").getAsDouble()));
        } else if (sortType.equals("price_down")) {
            rows.sort(Comparator.comparingDouble(p -> -p.get("price").getAsDouble()));
        } else if (sortType.equals("sales")) {
            rows.sort(Comparator.comparingInt(p -> -product(seed, "local_products", str(p, "id")).get("sales").getAsInt()));
        }
    }

    /** Nationwide products as their lists show them: price a string in yuan. */
    static List<JsonObject> countryRows(ShopServer s, java.util.function.Predicate<JsonObject> keep) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : objects(s.seed.getAsJsonArray("country_products"))) {
            if (keep.test(p)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "title", "thumb", "product_type", "is_have_subsidy"}) {
                    row.addProperty(key, str(p, key));
                }
                row.addProperty("price", p.get("price").getAsBigDecimal().toPlainString());
                rows.add(row);
            }
        }
        return rows;
    }

    /** Whether a product's category is the given one or lies below it. */
    static boolean inCategory(JsonObject seed, String productCategory, String category) {
        return category.isEmpty() || category.equals("0")
                || path(seed.getAsJsonArray("categories"), productCategory).contains(category);
    }

    /** The ids from the top category down to the one with this id (empty when none has it). */
    private static List<String> path(JsonArray level, String id) {
        for (JsonObject c : objects(level)) {
            String children = c.has("subs") ? "subs" : "sub";
            List<String> below = c.has(children) ? path(c.getAsJsonArray(children), id) : new ArrayList<>();
            if (str(c, "id").equals(id) || !below.isEmpty()) {
                below.add(0, str(c, "id"));
                return below;
            }
        }
        return new ArrayList<>();
    }

    /** Top-level categories for "0", else the second level (each with its third) of that category. */
    private static JsonObject categories(JsonObject seed, String id) {
        JsonArray list = new JsonArray();
        for (JsonObject first : objects(seed.getAsJsonArray("categories"))) {
            if (id.isEmpty() || id.equals("0")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(first, "id"));
                row.addProperty("name", str(first, "name"));
                row.addProperty("thumb", str(first, "thumb"));
                list.add(row);
            } else if (str(first, "id").equals(id)) {
                first.getAsJsonArray("subs").forEach(list::add);
            }
        }
        return listOf(list);
    }
}
