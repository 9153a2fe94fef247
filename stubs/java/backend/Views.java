package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Reply shapes shared by several endpoints (the app's LoginEntity and its shop entries). */
final class Views {
    private Views() {
    }

    /** LoginEntity: the account with its shops in payShopList. */
    static JsonObject login(User user, List<Shop> shops, ApiRequest request) {
        List<JsonElement> shopList = new ArrayList<>();
        for (Shop shop : shops) {
            shopList.add(shop(shop, request));
        }
        return Json.object()
                .put("id", user.id)
                .put("name", user.name)
                .put("mobile", user.mobile)
                .put("loginDate", user.loginDate)
                .put("payShopList", Json.array(shopList))
                .build();
    }

    /** One shop (LoginEntity.PayShopListEntity, ShopInfo); needAddInfo 1 asks for its details. */
    static JsonObject shop(Shop shop, ApiRequest request) {
        return Json.object()
                .put("id", shop.id)
                .put("shopSn", shop.shopSn)
                .put("name", shop.name)
                .put("logo", logoUrl(shop, request))
                .put("linkman", shop.linkman)
                .put("phone", shop.phone)
                .put("provinceId", shop.provinceId)
                .put("cityId", shop.cityId)
                .put("areaId", shop.areaId)
                .put("provinceName", shop.provinceName)
                .put("cityName", shop.cityName)
                .put("areaName", shop.areaName)
                .put("addressDetail", shop.addressDetail)
                .put("needAddInfo", shop.needsInfo() ? 1 : 0)
                .build();
    }

    /** The logo's address on this server, or "0", which the app reads as "no logo". */
    static String logoUrl(Shop shop, ApiRequest request) {
        return shop.logo.isEmpty() ? "0" : request.fileUrl(shop.logo);
    }
}
