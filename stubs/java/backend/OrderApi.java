package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Takings: totals, the paged order list with day totals, today's platform shares, months. */
final class OrderApi {
    private static final int[] PAY_TYPES = {Order.WECHAT, Order.ALIPAY};
    private static final int RECENT_MONTHS = 3;
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MM");

    private final Store store;

    OrderApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Endpoint> routes) {
        routes.put("/shopOrder/incomeCount", this::incomeCount);
        routes.put("/shopOrder/searchList", this::searchList);
        routes.put("/shopRepor/dayIncome", this::dayIncome);
        routes.put("/shopRepor/recentIncome", this::recentIncome);
    }

    /** Totals for a day range (today when none is given) and pay type ("0" or none for all). */
    private JsonElement incomeCount(ApiRequest request) {
        Shop shop = store.shop(request);
        DayRange range = DayRange.of(request);
        int payType = payType(request);
        List<Order> orders = new ArrayList<>();
        for (Order order : store.ordersOf(shop.id)) {
            if (range.contains(order.payDate) && matches(order, payType)) {
                orders.add(order);
            }
        }
        return totals(orders, range.from).build();
    }

    /**
     * One page (start, pageSize) of the orders in the range, newest first, and the totals of
     * every day that page touches (dataCount), so the app can head each day with them.
     */
    private JsonElement searchList(ApiRequest request) {
        Shop shop = store.shop(request);
        int payType = payType(request);
        boolean ranged = !request.text("startTime").isEmpty();
        DayRange range = ranged ? DayRange.of(request) : null;
        String orderId = request.text("orderId");
        int start = request.number("start", 0, 0, Integer.MAX_VALUE);
        int pageSize = request.number("pageSize", 20, 1, 100);
        Map<LocalDate, List<Order>> byDay = new LinkedHashMap<>();
        List<Order> matching = new ArrayList<>();
        for (Order order : store.ordersOf(shop.id)) {
            boolean inRange = range == null || range.contains(order.payDate);
            boolean named = orderId.isEmpty() || orderId.equals(order.sn) || orderId.equals(String.valueOf(order.id));
            if (inRange && named && matches(order, payType)) {
                matching.add(order);
                byDay.computeIfAbsent(Days.dayOf(order.payDate), d -> new ArrayList<>()).add(order);
            }
        }
        List<Order> page = matching.subList(Math.min(start, matching.size()),
                Math.min(start + pageSize, matching.size()));
        JsonArray orderList = new JsonArray();
        Map<LocalDate, Boolean> pageDays = new LinkedHashMap<>();
        for (Order order : page) {
            orderList.add(order(order));
            pageDays.put(Days.dayOf(order.payDate), Boolean.TRUE);
        }
        JsonArray dataCount = new JsonArray();
        for (LocalDate day : pageDays.keySet()) {
            dataCount.add(totals(byDay.get(day), Days.startOf(day)).build());
        }
        return Json.object().put("orderList", orderList).put("dataCount", dataCount).build();
    }

    /** Today's takings split by platform, as each platform's share of the money ("62.5%"). */
    private JsonElement dayIncome(ApiRequest request) {
        Shop shop = store.shop(request);
        LocalDate today = Days.today();
        double total = 0;
        Map<Integer, List<Order>> byType = new LinkedHashMap<>();
        for (Order order : store.ordersOf(shop.id)) {
            if (Days.dayOf(order.payDate).equals(today)) {
                total += order.totalAmount;
                byType.computeIfAbsent(order.payTypeId, t -> new ArrayList<>()).add(order);
            }
        }
        JsonArray shares = new JsonArray();
        double givenPercent = 0;
        int left = byType.size();
        for (int payType : PAY_TYPES) {
            List<Order> orders = byType.get(payType);
            if (orders == null) {
                continue;
            }
            double money = sum(orders);
            left--;
            double percent = left == 0 ? 100 - givenPercent : Math.round(money * 1000 / total) / 10.0;
            givenPercent += percent;
            shares.add(Json.object()
                    .put("payId", payType)
                    .put("platformName", platformName(payType))
                    .put("platformProportion", String.format(Locale.ROOT, "%.1f%%", percent))
                    .put("totalMoney", Money.round(money))
                    .put("orderCount", orders.size())
                    .build());
        }
        return shares;
    }

    /** Order counts per month (this one and the two before) and pay type. */
    private JsonElement recentIncome(ApiRequest request) {
        Shop shop = store.shop(request);
        YearMonth current = YearMonth.from(Days.today());
        List<Order> orders = store.ordersOf(shop.id);
        JsonArray rows = new JsonArray();
        for (int back = RECENT_MONTHS - 1; back >= 0; back--) {
            YearMonth month = current.minusMonths(back);
            for (int payType : PAY_TYPES) {
                int count = 0;
                double money = 0;
                for (Order order : orders) {
                    if (order.payTypeId == payType && YearMonth.from(Days.dayOf(order.payDate)).equals(month)) {
                        count++;
                        money += order.totalAmount;
                    }
                }
                rows.add(Json.object()
                        .put("month", month.format(MONTH))
                        .put("payId", String.valueOf(payType))
                        .put("orderCount", String.valueOf(count))
                        .put("totalMoney", Money.round(money))
                        .build());
            }
        }
        return rows;
    }

    private static Json totals(List<Order> orders, long payDate) {
        double shopMoney = 0;
        for (Order order : orders) {
            shopMoney += order.shopAmount();
        }
        return Json.object()
                .put("payDate", payDate)
                .put("orderCount", orders.size())
                .put("totalMoney", Money.round(sum(orders)))
                .put("shopMoney", Money.round(shopMoney));
    }

    private static double sum(List<Order> orders) {
        double total = 0;
        for (Order order : orders) {
            total += order.totalAmount;
        }
        return total;
    }

    private static JsonElement order(Order order) {
        return Json.object()
                .put("id", order.id)
                .put("shopId", order.shopId)
                .put("sn", order.sn)
                .put("tradeSn", order.tradeSn)
                .put("payTypeId", order.payTypeId)
                .put("payStatus", 1)
                .put("totalAmount", order.totalAmount)
                .put("totalMoney", order.totalAmount)
                .put("rateAmount", order.rateAmount)
                .put("platformAmount", order.platformAmount())
                .put("shopAmount", order.shopAmount())
                .put("shopMoney", order.shopAmount())
                .put("payDate", order.payDate)
                .put("createDate", order.payDate)
                .put("updateDate", order.payDate)
                .build();
    }

    /** payId "1" 微信, "2" 支付宝; "0" or none means every pay type. */
    private static int payType(ApiRequest request) {
        String payId = request.text("payId");
        if (payId.isEmpty() || "0".equals(payId)) {
            return 0;
        }
        for (int payType : PAY_TYPES) {
            if (String.valueOf(payType).equals(payId)) {
                return payType;
            }
        }
        throw new ApiException("支付方式不正确");
    }

    private static boolean matches(Order order, int payType) {
        return payType == 0 || order.payTypeId == payType;
    }

    static String platformName(int payType) {
        return payType == Order.WECHAT ? "微信" : "支付宝";
    }
}
