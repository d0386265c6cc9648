/*
 * Turns JSON strings into one flat list of TypeItem rows for a cart view, with each row kind told
 * apart by getType: ShopInfo gives 1, Product 2 and DirectProduct 5. getShopCarData builds a
 * direct-supply section first (title, products, AccountType(0)), then a local section (title, then
 * for each shop a ShopInfo row followed by its Product rows, then AccountType(1)).
 * getLocalShopCart and getDirectShopCart each build just one of these sections. Parse failures are
 * printed and treated as missing data rather than thrown, so an empty list means nothing could be
 * read.
 */
package com.zalralix.buy.entity;

import com.zalralix.buy.dao.TypeItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车数据处理
 */
public class ShopCarData {
    /**
     * shopCartString must have its "list" array at the top level, unlike getLocalShopCart, which
     * reads it from response_data. Example: two direct products and one shop holding three
     * products give ten rows: title, 2 DirectProduct, AccountType(0), title, ShopInfo, 3 Product,
     * AccountType(1).
     */
    public static List<TypeItem> getShopCarData(String shopCartString, String directResult){
        TypeItem tpi;
        JsonParseUtils jp = new JsonParseUtils();
        List<TypeItem> list = new ArrayList<TypeItem>();
        List<DirectProduct> directProducts = null;
        JSONObject shopCartObj=null, directObj=null;
        JSONArray directArray = null;
        try {
            // If directResult does not parse, directObj stays null and the whole direct section is
            // skipped, while the local section is still built.
            directObj = new JSONObject(directResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The direct products are the array under directResult's response_data key.
            directArray = directObj == null ? null : directObj.getJSONArray("response_data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The array is turned back into a string so that JsonParseUtils.getList can map each
        // element to a DirectProduct.
        directProducts = directArray == null ? null : jp.getList(directArray.toString(), DirectProduct.class);
        // The title and the closing AccountType(0) are added only when at least one direct product
        // exists, so an empty section leaves no header behind.
        if(!(directProducts==null || directProducts.size()==0)){
            tpi = new ItemTitle("云仓直供");
            list.add(tpi);
            list.addAll(directProducts);
            tpi = new AccountType(0);
            list.add(tpi);
        }
        try {
            shopCartObj = new JSONObject(shopCartString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray arrays = null;
        try {
            arrays = shopCartObj == null ? null : shopCartObj.getJSONArray("list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject object = null;
        int length = arrays == null ? 0 : arrays.length();
        // With no shops, or no list, the method returns before the local title and before
        // AccountType(1).
        if(length==0){
            return list;
        }
        tpi = new ItemTitle("本地货品");
        list.add(tpi);
        // Both keys are read before any row is added, so an element missing "shop_info" or "list"
        // throws inside the try and adds nothing for that shop.
        for (int i=0; i<length; i++){
            try {
                object = arrays.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String shopString = object.getString("shop_info");
                String productsString = object.getString("list");
                // The cast relies on getEntity returning an instance of the class passed in.
                tpi = (ShopInfo) jp.getEntity(shopString, ShopInfo.class);
                list.add(tpi);
                List<Product> products = jp.getList(productsString, Product.class);
                list.addAll(products);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // AccountType(1) closes the local section, and AccountType(0) closes the direct one; the
        // argument is what tells the two apart.
        tpi = new AccountType(1);
        list.add(tpi);
        return list;
    }

    /**
     * Expects the form {"response_data":{"list":[...]}}. It returns an empty list when any level
     * is missing or the array is empty; otherwise it builds the same local section as
     * getShopCarData.
     */
    public static List<TypeItem> getLocalShopCart(String shopCartString){
        TypeItem tpi;
        List<TypeItem> list = new ArrayList<TypeItem>();
        JsonParseUtils jp = new JsonParseUtils();

        JSONArray array = null;
        JSONObject jsonObject = null, jsonObjectChild = null;
        try {
            jsonObject = new JSONObject(shopCartString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObjectChild = jsonObject == null ? null : jsonObject.getJSONObject("response_data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            array = jsonObjectChild == null ? null : jsonObjectChild.getJSONArray("list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject object = null;
        if(array==null || array.length()==0){
            return list;
        }
        tpi = new ItemTitle("本地货品");
        list.add(tpi);
        for (int i=0; i<array.length(); i++){
            try {
                object = array.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String shopString = object.getString("shop_info");
                String productsString = object.getString("list");
                tpi = (ShopInfo) jp.getEntity(shopString, ShopInfo.class);
                list.add(tpi);
                List<Product> products = jp.getList(productsString, Product.class);
                list.addAll(products);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        tpi = new AccountType(1);
        list.add(tpi);
        return list;
    }

    /**
     * Builds only the direct section from the array under response_data, and returns an empty list
     * when there are no direct products.
     */
    public static List<TypeItem> getDirectShopCart(String directResult){
        TypeItem tpi;
        JsonParseUtils jp = new JsonParseUtils();
        List<TypeItem> list = new ArrayList<TypeItem>();
        List<DirectProduct> directProducts = null;
        JSONArray array = null;
        JSONObject directObject = null;
        try {
            directObject = new JSONObject(directResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            array = directObject == null ? null : directObject.getJSONArray("response_data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        directProducts = array == null ? null : jp.getList(array.toString(), DirectProduct.class);
        if(!(directProducts==null || directProducts.size()==0)){
            tpi = new ItemTitle("云仓直供");
            list.add(tpi);
            list.addAll(directProducts);
            tpi = new AccountType(0);
            list.add(tpi);
        }
        return list;
    }

    /**
     * Shop header row, of type 1. Its Product rows follow it in the list until the next ShopInfo
     * or AccountType row.
     */
    public class ShopInfo implements TypeItem{
        public boolean isChecked = false;
        public String real_name;
        public String username;

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public boolean equals(Object o) {
            if(!(o instanceof ShopInfo)){
                return false;
            }
            // Equality uses only real_name and username, so a checked and an unchecked copy of the
            // same shop compare equal.
            return ((ShopInfo) o).real_name.equals(real_name)
                    && ((ShopInfo) o).username.equals(username);
        }

        @Override
        public String toString() {
            return "ShopInfo{" +
                    "real_name='" + real_name + '\'' +
                    ", username='" + username + '\'' +
                    ", isChecked=" + isChecked +
                    '}';
        }
    }
    /**
     * Product row, of type 2. Its fields are public and are filled by JsonParseUtils.getList from
     * each shop's "list" array.
     */
    public class Product implements TypeItem{
        public boolean isChecked = false;
        public String product_id;//商品ID
        public int num;          //商品数量
        public String status;    //商品状态
        public String product_type;//商品的类型，1为供应商商品，2为代理商商品
        public Stock stock;
        public String shop_id;    //供应商ID
        public float price;   //商品价格
        public String title;     //商品标题
        public String thumb;     //商品图片
        public String is_seller; //1超级卖家 否则n
        public String subsidy_money; //意愿补贴
        @Override
        public int getType() {
            return 2;
        }

        public float getPrice(){
            // The stored price is divided by 100 on read: 1250 gives 12.5. Zero is returned as it
            // is. The raw field stays unchanged, and toString prints the raw value.
            return price!=0?price/100:price;
        }

        @Override
        public String toString() {
            return "Product{" +
                    "product_id='" + product_id + '\'' +
                    ", num='" + num + '\'' +
                    ", status='" + status + '\'' +
                    ", product_type='" + product_type + '\'' +
                    ", stock=" + stock +
                    ", shop_id='" + shop_id + '\'' +
                    ", price='" + price + '\'' +
                    ", title='" + title + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", is_seller='" + is_seller + '\'' +
                    ", subsidy_money='" + subsidy_money + '\'' +
                    ", isChecked=" + isChecked +
                    '}';
        }
    }
    /**
     * Nested in Product as its stock state; it has no type code because it is never a row itself.
     */
    public class Stock{
        public String status; //库存状态
        public String name;   //状态名称

        @Override
        public String toString() {
            return "Stock{" +
                    "status='" + status + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
    /**
     * Direct-supply row, of type 5. Unlike Product there is no getPrice, so price is used as
     * stored, and most numeric values are kept as strings.
     */
    public class DirectProduct implements TypeItem{
        public boolean isChecked = false;
        public String id;
        public String title;
        public String thumb;
        public float price;
        public String voucher;//代金券
        public String translation_price;
        public String b_id;//供应商ID
        public String logistics_fee;
        public String subsidy_money;
        public String max_buy_num;
        public String pack_num;
        public String is_seller;
        public int num;

        @Override
        public int getType() {
            return 5;
        }

        @Override
        public String toString() {
            return "DirectProduct{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", price='" + price + '\'' +
                    ", voucher='" + voucher + '\'' +
                    ", translation_price='" + translation_price + '\'' +
                    ", b_id='" + b_id + '\'' +
                    ", logistics_fee='" + logistics_fee + '\'' +
                    ", subsidy_money='" + subsidy_money + '\'' +
                    ", max_buy_num='" + max_buy_num + '\'' +
                    ", pack_num='" + pack_num + '\'' +
                    ", is_seller='" + is_seller + '\'' +
                    ", num='" + num + '\'' +
                    ", isChecked=" + isChecked +
                    '}';
        }
    }
}
