package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shape of stubs/seed.json. Dates are given as days before today (and a clock time), so the
 * data always lies around the day the backend starts.
 */
final class Seed {
    List<Account> accounts = new ArrayList<>();
    /** Pay type id ("1" 微信, "2" 支付宝) → fee rate as a fraction. */
    Map<String, Double> rates = new LinkedHashMap<>();
    List<String> banks = new ArrayList<>();
    Map<String, List<String>> branches = new LinkedHashMap<>();
    List<Place> places = new ArrayList<>();
    AppRelease latestVersion = new AppRelease();

    static final class Account {
        int id;
        String mobile = "";
        String password = "";
        String name = "";
        ShopSeed shop;
    }

    static final class ShopSeed {
        int id;
        String shopSn = "";
        String name = "";
        /** When set, the shop gets a generated logo of this colour ("#RRGGBB"). */
        String logoColor = "";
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
        List<BankCard> cards = new ArrayList<>();
        List<MemberSeed> members = new ArrayList<>();
        List<OrderSeed> orders = new ArrayList<>();
        List<WithdrawalSeed> withdrawals = new ArrayList<>();
    }

    static final class OrderSeed {
        int daysAgo;
        String time = "12:00";
        double amount;
        int payId;
        int memberId;
    }

    static final class MemberSeed {
        int id;
        String nickName = "";
        String phone = "";
        int daysAgo;
    }

    static final class WithdrawalSeed {
        int daysAgo;
        String time = "10:00";
        double amount;
    }
}
