package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** A shop's details and logo. */
final class ShopApi {
    private final Store store;

    ShopApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Endpoint> routes) {
        routes.put("/payShop/addShopAndAddress", this::addShopAndAddress);
        routes.put("/shopRepor/shopInfo", this::shopInfo);
        routes.put("/payShop/setShopInfo", this::setShopInfo);
        routes.put("/payShop/setShopLogo", this::setShopLogo);
    }

    /** Sign-up step 3 (or completing a shop later): fills the shop and answers like a login. */
    private JsonElement addShopAndAddress(ApiRequest request) {
        User user = store.user(request.id("userId", "用户不存在"));
        String name = request.required("shopName", "店铺名称不能为空");
        String provinceName = request.required("provinceName", "请选择店铺所在地");
        String cityName = request.required("cityName", "请选择店铺所在地");
        String addressDetail = request.required("addressDetail", "店铺详细地址不能为空");
        String linkman = request.required("linkman", "联系人不能为空");
        String phone = request.required("phone", "联系电话不能为空");
        Shop shop = shopToFill(user, request.text("shopId"));
        shop.name = name;
        shop.linkman = linkman;
        shop.phone = phone;
        shop.provinceId = request.text("provinceId");
        shop.cityId = request.text("cityId");
        shop.areaId = request.text("areaId");
        shop.provinceName = provinceName;
        shop.cityName = cityName;
        shop.areaName = request.text("areaName");
        shop.addressDetail = addressDetail;
        AccountApi.rememberPushId(user, request);
        user.loginDate = Days.now();
        return Views.login(user, store.shopsOf(user.id), request);
    }

    /** The shop named by shopId, else the user's first shop, else a new one. */
    private Shop shopToFill(User user, String shopId) {
        if (!shopId.isEmpty() && !"0".equals(shopId)) {
            Shop shop = store.shop(parseId(shopId));
            if (shop.userId != user.id) {
                throw new ApiException("店铺不存在");
            }
            return shop;
        }
        List<Shop> shops = store.shopsOf(user.id);
        if (!shops.isEmpty()) {
            return shops.get(0);
        }
        Shop shop = new Shop();
        shop.id = store.nextId("shop");
        shop.userId = user.id;
        shop.shopSn = "SH" + shop.id;
        store.shops.add(shop);
        return shop;
    }

    private JsonElement shopInfo(ApiRequest request) {
        Shop shop = store.shop(request);
        JsonArray list = new JsonArray();
        list.add(Views.shop(shop, request));
        return list;
    }

    /** Changes whichever of shopName, linkman and phone the request carries. */
    private JsonElement setShopInfo(ApiRequest request) {
        Shop shop = store.shop(request);
        if (!request.has("shopName") && !request.has("linkman") && !request.has("phone")) {
            throw new ApiException("没有要修改的内容");
        }
        String name = request.has("shopName") ? request.required("shopName", "店铺名不能为空") : shop.name;
        String linkman = request.has("linkman") ? request.required("linkman", "联系人不能为空") : shop.linkman;
        String phone = shop.phone;
        if (request.has("phone")) {
            phone = request.required("phone", "联系电话不能为空");
            if (!Phones.isMobile(phone)) {
                throw new ApiException("请输入有效手机号码");
            }
        }
        shop.name = name;
        shop.linkman = linkman;
        shop.phone = phone;
        return Json.text("修改成功");
    }

    /** Keeps the uploaded picture and answers the address it is served at. */
    private JsonElement setShopLogo(ApiRequest request) {
        Shop shop = store.shop(request);
        if (shop.userId != request.id("userId", "用户不存在")) {
            throw new ApiException("无权修改该店铺");
        }
        Iterator<StoredFile> files = request.files().iterator();
        StoredFile upload = files.hasNext() ? files.next() : null;
        if (upload == null || upload.bytes.length == 0) {
            throw new ApiException("请选择店铺logo图片");
        }
        String name = "logo-" + shop.id + "-" + store.nextId("file") + extensionOf(upload.name);
        shop.logo = store.storeFile(name, upload.bytes);
        return Json.object().put("shopLogo", request.fileUrl(shop.logo)).build();
    }

    static String extensionOf(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String extension = dot < 0 ? "" : fileName.substring(dot).toLowerCase();
        return extension.matches("\\.[a-z0-9]{1,5}") ? extension : ".jpg";
    }

    private static int parseId(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new ApiException("店铺不存在");
        }
    }
}
