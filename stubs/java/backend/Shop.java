package backend;

/** A merchant's shop with its address, logo file and withdrawable balance. */
final class Shop {
    int id;
    int userId;
    String shopSn = "";
    String name = "";
    /** Name of the stored logo file, or "" when the shop has none. */
    String logo = "";
    String linkman = "";
    String phone = "";
    String provinceId = "";
    String cityId = "";
    String areaId = "";
    String provinceName = "";
    String cityName = "";
    String areaName = "";
    String addressDetail = "";
    double balance;

    /** A shop still lacks its details until it has a name, a contact and an address. */
    boolean needsInfo() {
        return name.isEmpty() || linkman.isEmpty() || phone.isEmpty()
                || provinceName.isEmpty() || addressDetail.isEmpty();
    }
}
