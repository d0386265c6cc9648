// Stand-in for the shop server (not to be had): part of the replacement server, see ShopServer.
package stubserver;

import static stubserver.Catalogue.product;
import static stubserver.Catalogue.shop;
import static stubserver.ShopServer.FAILED;
import static stubserver.ShopServer.listOf;
import static stubserver.ShopServer.objects;
import static stubserver.ShopServer.page;
import static stubserver.ShopServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the shop server stand-in: shipping addresses, local orders (one sub-order per shop,
 * paid on delivery) and nationwide orders (one sub-order per supplier, paid from vouchers, the
 * purchase account and the money balance).
 */
class Orders {
    static final String[] NATIONWIDE_STATUS = {"", "进行中", "待支付", "问题订单", "已取消"};

    static void register(ShopServer s) {
        JsonObject seed = s.seed;
        // addresses
        s.on("SELECT_ADDRESS", r -> listOf(arr(r.user(), "addresses")));
        s.on("ADDRESS_ADD", r -> {
            JsonObject address = new JsonObject();
            address.addProperty("id", String.valueOf(s.nextNumber()));
            arr(r.user(), "addresses").add(address);
            return saveAddress(s, r, address);
        });
        s.on("ADDRESS_EDIT", r -> saveAddress(s, r, find(arr(r.user(), "addresses"), "id", r.get("id"))));
        s.on("ADDRESS_DELETE", r -> {
            arr(r.user(), "addresses").remove(find(arr(r.user(), "addresses"), "id", r.get("id")));
            return new JsonObject();
        });
        s.on("SET_DEFAULT", r -> {
            JsonObject address = find(arr(r.user(), "addresses"), "id", r.get("id"));
            objects(arr(r.user(), "addresses")).forEach(a -> a.addProperty("is_default", "0"));
            address.addProperty("is_default", "1");
            return new JsonObject();
        });
        s.on("ORDER_ADDRESS", r -> {
            for (JsonObject a : objects(arr(r.user(), "addresses"))) {
                if (str(a, "is_default").equals("1")) {
                    return a;
                }
            }
            return new JsonObject();
        });

        // local orders
        s.on("SUBMIT_ORDER", r -> {
            JsonObject data = new JsonObject();
            int num = 0;
            double fen = 0;
            JsonArray shops = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> group : byShop(seed, r.get("product_info")).entrySet()) {
                JsonArray items = new JsonArray();
                for (JsonObject line : group.getValue()) {
                    JsonObject p = product(seed, "local_products", str(line, "product_id"));
                    JsonObject item = Catalogue.localRow(seed, p);
                    item.addProperty("num", line.get("num").getAsInt());
                    item.addProperty("is_seller", "0");
                    JsonObject stock = new JsonObject();
                    stock.addProperty("name", str(p, "stock_name"));
                    item.add("stock", stock);
                    items.add(item);
                    num += line.get("num").getAsInt();
                    fen += p.get("price").getAsDouble() * line.get("num").getAsInt();
                }
                JsonObject shopBean = new JsonObject();
                JsonObject info = new JsonObject();
                info.addProperty("real_name", str(shop(seed, group.getKey()), "real_name"));
                shopBean.add("shop_info", info);
                shopBean.add("list", items);
                shops.add(shopBean);
            }
            data.addProperty("product_num", String.valueOf(num));
            data.addProperty("sum_money", String.valueOf((long) fen));
            data.add("list", shops);
            return data;
        });
        s.on("ORDER_CONFIM", r -> {
            JsonObject buyer = r.user();
            String orderNumber = "L" + s.nextNumber();
            JsonArray subNumbers = new JsonArray();
            JsonObject cart = Carts.localCart(buyer, r.get("cart_area_code"));
            for (Map.Entry<String, List<JsonObject>> group : byShop(seed, r.get("product_info")).entrySet()) {
                JsonObject shop = shop(seed, group.getKey());
                JsonObject order = new JsonObject();
                order.addProperty("order_number", orderNumber);
                order.addProperty("sub_order_number", orderNumber + "-" + (subNumbers.size() + 1));
                order.addProperty("shop_id", group.getKey());
                order.addProperty("order_status", "1");
                order.addProperty("logistic_status", "2");
                order.addProperty("delivery_type", r.get("delivery_type"));
                order.addProperty("comment", r.get("comment"));
                order.addProperty("ctime", now());
                order.addProperty("confirm_sale_time", "");
                order.addProperty("confirm_receipt_time", "");
                JsonObject seller = new JsonObject();
                seller.addProperty("shop_name", str(shop, "name"));
                seller.addProperty("contact", str(shop, "contact"));
                order.add("seller_info", seller);
                if (r.get("delivery_type").equals("1")) {
                    JsonObject info = new JsonObject();
                    JsonArray regions = seed.getAsJsonArray("regions");
                    info.addProperty("province_name", Catalogue.regionName(regions, r.get("province_code")));
                    info.addProperty("city_name", Catalogue.regionName(regions, r.get("city_code")));
                    info.addProperty("area_name", Catalogue.regionName(regions, r.get("area_code")));
                    info.addProperty("username", r.get("username"));
                    info.addProperty("mobile", r.get("mobile"));
                    info.addProperty("address", r.get("address"));
                    order.add("addressinfo", info);
                }
                JsonArray products = new JsonArray();
                int num = 0;
                double fen = 0;
                for (JsonObject line : group.getValue()) {
                    JsonObject p = product(seed, "local_products", str(line, "product_id"));
                    JsonObject item = Catalogue.localRow(seed, p);
                    item.addProperty("product_id", str(p, "id"));
                    item.addProperty("num", line.get("num").getAsInt());
                    item.addProperty("is_seller", "0");
                    products.add(item);
                    num += line.get("num").getAsInt();
                    fen += p.get("price").getAsDouble() * line.get("num").getAsInt();
                    cart.remove(str(p, "id"));
                }
                order.add("products", products);
                order.addProperty("product_num", String.valueOf(num));
                order.addProperty("sum_money", fen);
                order.addProperty("real_sum_money", fen);
                arr(buyer, "local_orders").add(order);
                subNumbers.add(str(order, "sub_order_number"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("order_number", orderNumber);
            data.add("sub_order_number", subNumbers);
            return data;
        });
        s.on("CONTACT_WAY", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : objects(arr(r.user(), "local_orders"))) {
                if (str(order, "order_number").equals(r.get("order_number"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("sub_order_number", str(order, "sub_order_number"));
                    JsonObject shop = shop(seed, str(order, "shop_id"));
                    JsonObject info = new JsonObject();
                    info.addProperty("name", str(shop, "name"));
                    info.addProperty("contact", str(shop, "contact"));
                    info.addProperty("real_name", str(shop, "real_name"));
                    row.add("shop_info", info);
                    row.add("products", order.get("products"));
                    list.add(row);
                }
            }
            return listOf(list);
        });
        s.on("GET_LIST_ORDER", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : objects(arr(r.user(), "local_orders"))) {
                boolean received = str(order, "logistic_status").equals("1");
                boolean awaiting = !received && str(order, "order_status").equals("1");
                if ((r.get("status").equals("1") && !awaiting) || (r.get("status").equals("2") && !received)) {
                    continue;
                }
                if (matches(r, order, "ctime")) {
                    rows.add(order);
                }
            }
            return listOf(page(rows, r.getInt("page", 1), r.getInt("num", 20)));
        });
        s.on("GET_DETAIL_ORDER", r -> localOrder(r));
        s.on("CANCLE_ORDER", r -> {
            JsonObject order = localOrder(r);
            if (!str(order, "order_status").equals("1") || !str(order, "logistic_status").equals("2")) {
                throw new ShopServer.ApiError(FAILED, "该订单不能取消");
            }
            order.addProperty("order_status", "2");
            return new JsonObject();
        });
        s.on("CONFIM_RECEIPT", r -> {
            JsonObject order = localOrder(r);
            if (!str(order, "order_status").equals("1") || str(order, "logistic_status").equals("1")) {
                throw new ShopServer.ApiError(FAILED, "该订单不能确认收货");
            }
            order.addProperty("logistic_status", "1");
            order.addProperty("confirm_receipt_time", now());
            double subsidy = 0;
            for (JsonObject item : objects(order.getAsJsonArray("products"))) {
                subsidy += Double.parseDouble(str(item, "subsidy_money")) * item.get("num").getAsInt() / 100;
            }
            if (subsidy > 0) {
                Account.move(r.user(), "rebate", subsidy, "购物补贴", "", "确认收货 " + str(order, "sub_order_number"));
            }
            return new JsonObject();
        });

        // nationwide orders
        s.on("SUBMIT_DIRECT_ORDER", r -> directPreview(s, r.user(), r.get("product_info"), r.get("area_code")));
        s.on("ORDER_SUMIT", r -> createDirectOrder(s, r));
        s.on("GET_ORDER_STATUS", r -> {
            JsonObject order = nationwide(r.user(), r.get("order_number"));
            JsonObject data = new JsonObject();
            data.addProperty("status", order.get("order_status").getAsInt() == 1 ? 1 : 0);
            data.add("need_pay_money", order.get("need_pay"));
            return data;
        });
        s.on("SURPLUS_SUBMIT", r -> {
            JsonObject buyer = r.user();
            JsonObject order = nationwide(buyer, r.get("order_number"));
            Account.checkPayPassword(buyer, r.get("pay_password"));
            double need = order.get("need_pay").getAsDouble();
            if (order.get("order_status").getAsInt() != 2) {
                throw new ShopServer.ApiError(FAILED, "该订单不需支付");
            }
            if (buyer.get("money").getAsDouble() < need) {
                throw new ShopServer.ApiError(FAILED, "余额不足");
            }
            Account.move(buyer, "money", -need, "订单支付", "", str(order, "order_number"));
            order.addProperty("pay_money", order.get("pay_money").getAsDouble() + need);
            order.addProperty("need_pay", 0.0);
            order.addProperty("pay_time", now());
            setStatus(order, 1);
            return new JsonObject();
        });
        s.on("GET_NATIONWIDE_LIST_ORDER", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : objects(arr(r.user(), "national_orders"))) {
                String status = r.get("order_status");
                if ((status.isEmpty() || status.equals("0") || status.equals(str(order, "order_status")))
                        && matches(r, order, "create_time")) {
                    JsonObject row = order.deepCopy();
                    for (JsonObject sub : objects(row.getAsJsonArray("sub_order"))) {
                        JsonObject logistic = sub.getAsJsonObject("logistic_info");
                        sub.add("logistic_status", logistic.get("logistic_status"));
                        sub.add("is_can_confirm", logistic.get("is_can_confirm"));
                        sub.add("product_totle_num", sub.get("totle_num"));
                        sub.add("product_totle_price", sub.get("totle_price"));
                    }
                    rows.add(row);
                }
            }
            JsonObject data = listOf(page(rows, r.getInt("page", 1), r.getInt("num", 10)));
            data.addProperty("count", rows.size());
            return data;
        });
        s.on("GET_NATIONWIDE_DETAIL_ORDER", r -> nationwide(r.user(), r.get("order_number")));
        s.on("GET_NATIONWIDE_CHILD_DETAIL_ORDER", r -> {
            JsonObject sub = subOrder(r.user(), r.get("sub_order_number"));
            JsonObject data = sub.deepCopy();
            data.addProperty("order_number", r.get("sub_order_number").split("-")[0]);
            JsonObject order = nationwide(r.user(), str(data, "order_number"));
            for (String key : new String[]{"invoice_type", "invoice_title", "invoice_content"}) {
                data.add(key, order.get(key));
            }
            return data;
        });
        s.on("ORDER_CANCEL", r -> {
            JsonObject buyer = r.user();
            JsonObject order = nationwide(buyer, r.get("order_number"));
            if (order.get("order_status").getAsInt() != 2) {
                throw new ShopServer.ApiError(FAILED, "该订单不能取消");
            }
            double voucher = order.get("pay_voucher").getAsDouble();
            double purchase = order.get("purchase_account").getAsDouble();
            if (voucher > 0) {
                Account.move(buyer, "voucher", voucher, "购物券退回", "", str(order, "order_number"));
            }
            if (purchase > 0) {
                Account.move(buyer, "purchase_account", purchase, "进货币退回", "", str(order, "order_number"));
            }
            setStatus(order, 4);
            return new JsonObject();
        });
        s.on("CONFIRM_TAKE", r -> {
            JsonObject logistic = subOrder(r.user(), r.get("sub_order_number")).getAsJsonObject("logistic_info");
            if (logistic.get("is_can_confirm").getAsInt() == 0) {
                throw new ShopServer.ApiError(FAILED, "该订单不能确认收货");
            }
            logistic.addProperty("logistic_status", "3");
            logistic.addProperty("is_can_confirm", 0);
            return new JsonObject();
        });
        s.on("QUERY_LOGISTICS_INFO", r -> {
            JsonObject sub = subOrder(r.user(), r.get("sub_order_number"));
            JsonObject logistic = sub.getAsJsonObject("logistic_info");
            JsonObject data = new JsonObject();
            data.add("logistic_state", logistic.get("logistic_status"));
            data.addProperty("logistic_source", str(logistic, "logistic_company"));
            data.addProperty("img_src", "");
            data.addProperty("sub_order_number", r.get("sub_order_number"));
            data.addProperty("dd_order_number", str(logistic, "logistic_number"));
            data.addProperty("custom_service", "400-000-0000");
            data.add("logistic_info", logistic.has("steps") ? logistic.get("steps") : new JsonArray());
            return data;
        });
        s.on("GET_ORDER_NUM", r -> {
            int[] counts = new int[4];
            for (JsonObject order : objects(arr(r.user(), "national_orders"))) {
                int status = order.get("order_status").getAsInt();
                if (status < 4) {
                    counts[status]++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("not_pay_order_num", String.valueOf(counts[2]));
            data.addProperty("pay_order_num", String.valueOf(counts[1]));
            data.addProperty("error_order_num", String.valueOf(counts[3]));
            return data;
        });
    }

    static JsonArray arr(JsonObject owner, String key) {
        if (!owner.has(key)) {
            owner.add(key, new JsonArray());
        }
        return owner.getAsJsonArray(key);
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonObject o : objects(list)) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        throw new ShopServer.ApiError(FAILED, "记录不存在");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject saveAddress(ShopServer s, ShopServer.Req r, JsonObject address) {
        for (String key : new String[]{"name", "mobile", "phone", "province", "city", "area", "address"}) {
            address.addProperty(key, r.get(key));
        }
        JsonArray regions = s.seed.getAsJsonArray("regions");
        address.addProperty("area_name", Catalogue.regionName(regions, r.get("province"))
                + Catalogue.regionName(regions, r.get("city")) + Catalogue.regionName(regions, r.get("area")));
        boolean first = arr(r.user(), "addresses").size() == 1;
        if (r.get("is_default").equals("1") || first) {
            objects(arr(r.user(), "addresses")).forEach(a -> a.addProperty("is_default", "0"));
        }
        address.addProperty("is_default", r.get("is_default").equals("1") || first ? "1" : "0");
        return new JsonObject();
    }

    /** The ordered lines ({product_id, num}) grouped by shop. */
    private static Map<String, List<JsonObject>> byShop(JsonObject seed, String productInfo) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonElement e : JsonParser.parseString(productInfo).getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            String shopId = str(product(seed, "local_products", str(line, "product_id")), "shop_id");
            groups.computeIfAbsent(shopId, k -> new ArrayList<>()).add(line);
        }
        if (groups.isEmpty()) {
            throw new ShopServer.ApiError(FAILED, "请选择商品");
        }
        return groups;
    }

    /** The order-number and date filters of the order lists; dates are "Y-M-D", unpadded. */
    private static boolean matches(ShopServer.Req r, JsonObject order, String timeKey) {
        if (!str(order, "order_number").contains(r.get("order_number"))) {
            return false;
        }
        String day = str(order, timeKey).substring(0, 10);
        return (r.get("start_create_time").isEmpty() || day.compareTo(padDate(r.get("start_create_time"))) >= 0)
                && (r.get("end_create_time").isEmpty() || day.compareTo(padDate(r.get("end_create_time"))) <= 0);
    }

    static String padDate(String date) {
        String[] parts = date.split("-");
        return String.format("%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    private static JsonObject localOrder(ShopServer.Req r) {
        for (JsonObject order : objects(arr(r.user(), "local_orders"))) {
            if (str(order, "order_number").equals(r.get("order_number"))
                    && str(order, "sub_order_number").equals(r.get("sub_order_number"))) {
                return order;
            }
        }
        throw new ShopServer.ApiError(FAILED, "订单不存在");
    }

    private static JsonObject nationwide(JsonObject buyer, String orderNumber) {
        return find(arr(buyer, "national_orders"), "order_number", orderNumber);
    }

    private static JsonObject subOrder(JsonObject buyer, String subOrderNumber) {
        for (JsonObject order : objects(arr(buyer, "national_orders"))) {
            for (JsonObject sub : objects(order.getAsJsonArray("sub_order"))) {
                if (str(sub, "sub_order_number").equals(subOrderNumber)) {
                    return sub;
                }
            }
        }
        throw new ShopServer.ApiError(FAILED, "订单不存在");
    }

    private static void setStatus(JsonObject order, int status) {
        order.addProperty("order_status", String.valueOf(status));
        order.addProperty("order_status_name", NATIONWIDE_STATUS[status]);
    }

    /** The direct order's preview: lines grouped by supplier, with what vouchers and accounts can pay. */
    private static JsonObject directPreview(ShopServer s, JsonObject buyer, String productInfo, String area) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        double total = 0;
        double totalVoucher = 0;
        for (JsonElement e : JsonParser.parseString(productInfo).getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = product(s.seed, "country_products", str(line, "id"));
            JsonObject stock = p.getAsJsonObject("stock");
            boolean available = stock.has(area) && stock.get(area).getAsString().equals("有货");
            int num = line.get("num").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("id", str(p, "id"));
            item.addProperty("buy_num", num);
            item.addProperty("max_buy_num", 99);
            item.addProperty("status", available ? 0 : 1);
            item.addProperty("status_name", available ? "有货" : "无货");
            item.addProperty("title", str(p, "title"));
            item.addProperty("thumb", str(p, "thumb"));
            item.addProperty("weight", "1");
            item.add("price", p.get("price"));
            item.addProperty("voucher", Double.parseDouble(str(p, "voucher")));
            item.addProperty("logistics_fee", 0);
            item.addProperty("product_type", str(p, "product_type").equals("0") ? 1 : 2);
            JsonObject group = groups.computeIfAbsent(str(p, "b_id"), b -> {
                JsonObject g = new JsonObject();
                g.add("list", new JsonArray());
                JsonObject info = new JsonObject();
                info.addProperty("shop_id", b);
                info.addProperty("b_id", b);
                info.addProperty("name", "供应商" + b);
                info.addProperty("sum_buy_num", 0);
                info.addProperty("sum_price", 0.0);
                info.addProperty("sum_weight", "0");
                info.addProperty("sum_voucher", 0.0);
                info.addProperty("logistics_fee", 0.0);
                g.add("shop_info", info);
                return g;
            });
            group.getAsJsonArray("list").add(item);
            if (available) {
                JsonObject info = group.getAsJsonObject("shop_info");
                double price = p.get("price").getAsDouble() * num;
                double voucher = Double.parseDouble(str(p, "voucher")) * num;
                info.addProperty("sum_buy_num", info.get("sum_buy_num").getAsInt() + num);
                info.addProperty("sum_price", info.get("sum_price").getAsDouble() + price);
                info.addProperty("sum_voucher", info.get("sum_voucher").getAsDouble() + voucher);
                info.addProperty("sum_weight", new BigDecimal(str(info, "sum_weight"))
                        .add(new BigDecimal(str(item, "weight")).multiply(BigDecimal.valueOf(num))).toPlainString());
                total += price;
                totalVoucher += voucher;
            }
        }
        JsonObject data = new JsonObject();
        JsonArray lines = new JsonArray();
        groups.values().forEach(lines::add);
        data.add("product_info", lines);
        data.addProperty("total_price", total);
        data.addProperty("total_voucher", totalVoucher);
        data.add("my_voucher", buyer.get("voucher"));
        data.addProperty("voucher_need_pay", Math.min(totalVoucher, buyer.get("voucher").getAsDouble()));
        data.add("my_purchase_account", buyer.get("purchase_account"));
        data.addProperty("stock_id", 1);
        return data;
    }

    private static JsonObject createDirectOrder(ShopServer s, ShopServer.Req r) {
        JsonObject buyer = r.user();
        int payType = r.getInt("pay_type", 1);
        boolean useVoucher = payType == 2 || payType == 7;
        boolean usePurchase = payType == 6 || payType == 7;
        if (useVoucher || usePurchase) {
            Account.checkPayPassword(buyer, r.get("pay_password"));
        }
        JsonObject preview = directPreview(s, buyer, r.get("product_info"), r.get("receipt_area"));
        double total = preview.get("total_price").getAsDouble();
        if (total <= 0) {
            throw new ShopServer.ApiError(FAILED, "此订单没有可提交的商品");
        }
        String orderNumber = "N" + s.nextNumber();
        double voucher = useVoucher ? preview.get("voucher_need_pay").getAsDouble() : 0;
        double purchase = usePurchase ? Math.min(total - voucher, buyer.get("purchase_account").getAsDouble()) : 0;
        if (voucher > 0) {
            Account.move(buyer, "voucher", -voucher, "购物券支付", "", orderNumber);
        }
        if (purchase > 0) {
            Account.move(buyer, "purchase_account", -purchase, "进货币支付", "", orderNumber);
        }
        Map<String, String> remarks = new LinkedHashMap<>();
        if (!r.get("remark").isEmpty()) {
            for (JsonObject remark : objects(JsonParser.parseString(r.get("remark")).getAsJsonArray())) {
                remarks.put(str(remark, "b_id"), str(remark, "remark"));
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_number", orderNumber);
        order.addProperty("create_time", now());
        order.addProperty("pay_time", "");
        order.addProperty("expires_time", "");
        order.addProperty("username", r.get("receipt_name"));
        order.addProperty("mobile", r.get("mobile"));
        order.addProperty("phone", "");
        order.addProperty("address", r.get("receipt_address"));
        order.addProperty("province", r.get("receipt_province"));
        order.addProperty("city", r.get("receipt_city"));
        order.addProperty("area", r.get("receipt_area"));
        for (String key : new String[]{"invoice_type", "invoice_content", "invoice_title", "pay_type"}) {
            order.addProperty(key, r.get(key));
        }
        order.addProperty("logistic_fee", 0.0);
        order.addProperty("pay_gold", 0.0);
        order.addProperty("pay_voucher", voucher);
        order.addProperty("purchase_account", purchase);
        order.addProperty("pay_money", 0.0);
        order.addProperty("product_total_price", total);
        order.addProperty("need_pay", total - voucher - purchase);
        setStatus(order, total - voucher - purchase <= 0 ? 1 : 2);
        JsonArray subs = new JsonArray();
        int totalNum = 0;
        JsonObject cart = Carts.directCart(buyer);
        for (JsonObject group : objects(preview.getAsJsonArray("product_info"))) {
            JsonObject info = group.getAsJsonObject("shop_info");
            JsonArray products = new JsonArray();
            for (JsonObject item : objects(group.getAsJsonArray("list"))) {
                if (item.get("status").getAsInt() != 1) {
                    JsonObject p = item.deepCopy();
                    p.add("num", item.get("buy_num"));
                    p.add("b_id", info.get("b_id"));
                    products.add(p);
                    cart.remove(str(item, "id"));
                }
            }
            if (products.size() == 0) {
                continue;
            }
            JsonObject sub = new JsonObject();
            sub.addProperty("sub_order_number", orderNumber + "-" + (subs.size() + 1));
            sub.add("seller_name", info.get("name"));
            sub.addProperty("is_seller", 0);
            sub.add("totle_weight", info.get("sum_weight"));
            sub.add("totle_price", info.get("sum_price"));
            sub.add("totle_num", info.get("sum_buy_num"));
            sub.addProperty("totle_logistics_fee", 0.0);
            sub.addProperty("remark", remarks.getOrDefault(str(info, "b_id"), ""));
            JsonObject logistic = new JsonObject();
            logistic.addProperty("logistic_status", "0");
            logistic.addProperty("is_can_confirm", 0);
            logistic.addProperty("logistic_company", "");
            logistic.addProperty("logistic_number", "");
            sub.add("logistic_info", logistic);
            sub.add("product_info", products);
            subs.add(sub);
            totalNum += info.get("sum_buy_num").getAsInt();
        }
        order.addProperty("product_total_num", totalNum);
        order.add("sub_order", subs);
        arr(buyer, "national_orders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("order_number", orderNumber);
        return data;
    }
}
