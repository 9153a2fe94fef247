package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** A shop's members: how many, and the paged list with what each has paid. */
final class MemberApi {
    private final Store store;

    MemberApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Endpoint> routes) {
        routes.put("/shopRepor/memberCount", this::memberCount);
        routes.put("/shopRepor/memberInfo", this::memberInfo);
    }

    private JsonElement memberCount(ApiRequest request) {
        Shop shop = store.shop(request);
        List<Member> members = store.membersOf(shop.id);
        LocalDate today = Days.today();
        int joinedToday = 0;
        for (Member member : members) {
            if (Days.dayOf(member.createDate).equals(today)) {
                joinedToday++;
            }
        }
        JsonArray counts = new JsonArray();
        counts.add(Json.object()
                .put("todayMemberCount", String.valueOf(joinedToday))
                .put("memberCount", String.valueOf(members.size()))
                .build());
        return Json.object().put("mlists", counts).build();
    }

    /** Members newest first, paged by start and pageSize. */
    private JsonElement memberInfo(ApiRequest request) {
        Shop shop = store.shop(request);
        int start = request.number("start", 0, 0, Integer.MAX_VALUE);
        int pageSize = request.number("pageSize", 20, 1, 100);
        List<Member> members = store.membersOf(shop.id);
        List<Order> orders = store.ordersOf(shop.id);
        JsonArray page = new JsonArray();
        for (int i = start; i < members.size() && i < start + pageSize; i++) {
            page.add(member(members.get(i), orders));
        }
        return Json.object().put("mlists", page).build();
    }

    private static JsonElement member(Member member, List<Order> orders) {
        int count = 0;
        double money = 0;
        long lastPayDate = 0;
        for (Order order : orders) {
            if (order.memberId == member.id) {
                count++;
                money += order.totalAmount;
                lastPayDate = Math.max(lastPayDate, order.payDate);
            }
        }
        return Json.object()
                .put("id", member.id)
                .put("nickName", member.nickName)
                .put("phone", member.phone)
                .put("createDate", member.createDate)
                .put("orderCount", String.valueOf(count))
                .put("totalMoney", Money.round(money))
                .put("lastPayDate", lastPayDate)
                .build();
    }
}
