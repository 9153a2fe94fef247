package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

/** Provinces, cities and districts: by name for the bank forms, by id for the area picker. */
final class PlaceApi {
    private final Store store;

    PlaceApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Endpoint> routes) {
        routes.put("/bus/getProvinceList", this::getProvinceList);
        routes.put("/bus/getCityListByProvince", this::getCityListByProvince);
        routes.put("/bus/getCity", this::getCity);
    }

    private JsonElement getProvinceList(ApiRequest request) {
        JsonArray provinces = new JsonArray();
        for (Place province : store.places) {
            provinces.add(Json.object().put("id", province.id).put("province", province.name).build());
        }
        return Json.object().put("provinces", provinces).build();
    }

    private JsonElement getCityListByProvince(ApiRequest request) {
        String name = request.required("province", "请先选择开户省");
        Place province = store.provinceNamed(name);
        if (province == null) {
            throw new ApiException("未找到该省份");
        }
        JsonArray cities = new JsonArray();
        for (Place city : province.children) {
            cities.add(Json.object().put("id", city.id).put("city", city.name).build());
        }
        return Json.object().put("citys", cities).build();
    }

    /** The places under parentId; "0" (or none) gives the provinces. */
    private JsonElement getCity(ApiRequest request) {
        String parent = request.text("parentId");
        int parentId;
        try {
            parentId = parent.isEmpty() ? 0 : Integer.parseInt(parent);
        } catch (NumberFormatException e) {
            throw new ApiException("未找到该地区");
        }
        List<Place> children = store.childrenOf(parentId);
        if (children == null) {
            throw new ApiException("未找到该地区");
        }
        JsonArray places = new JsonArray();
        for (Place place : children) {
            places.add(Json.object().put("id", place.id).put("name", place.name).build());
        }
        return Json.object().put("citys", places).build();
    }

    static boolean hasCity(Store store, String provinceName, String cityName) {
        Place province = store.provinceNamed(provinceName);
        if (province == null) {
            return false;
        }
        for (Place city : province.children) {
            if (city.name.equals(cityName)) {
                return true;
            }
        }
        return false;
    }
}
