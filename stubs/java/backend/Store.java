package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** All the backend's state, in memory. Callers hold the store's lock while they use it. */
final class Store {
    final List<User> users = new ArrayList<>();
    final List<Shop> shops = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Member> members = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<BankCard> cards = new ArrayList<>();
    final List<String> banks = new ArrayList<>();
    /** City name → the branch names every bank has in that city. */
    final Map<String, List<String>> branches = new LinkedHashMap<>();
    final List<Place> places = new ArrayList<>();
    /** Pay type id → fee rate as a fraction. */
    final Map<Integer, Double> rates = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    /** Phones whose sign-up code was checked → when. */
    final Map<String, Long> verifiedPhones = new HashMap<>();
    final SmsCodes sms = new SmsCodes();
    AppRelease release = new AppRelease();

    private final Map<String, Integer> lastIds = new HashMap<>();

    int nextId(String kind) {
        int id = lastIds.getOrDefault(kind, 0) + 1;
        lastIds.put(kind, id);
        return id;
    }

    void seenId(String kind, int id) {
        lastIds.put(kind, Math.max(id, lastIds.getOrDefault(kind, 0)));
    }

    User userByMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    User user(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        throw new ApiException("用户不存在");
    }

    Shop shop(int id) {
        for (Shop shop : shops) {
            if (shop.id == id) {
                return shop;
            }
        }
        throw new ApiException("店铺不存在");
    }

    /** The shop named by the request's shopId. */
    Shop shop(ApiRequest request) {
        return shop(request.id("shopId", "店铺不存在"));
    }

    List<Shop> shopsOf(int userId) {
        List<Shop> result = new ArrayList<>();
        for (Shop shop : shops) {
            if (shop.userId == userId) {
                result.add(shop);
            }
        }
        return result;
    }

    /** The shop's orders, newest first. */
    List<Order> ordersOf(int shopId) {
        List<Order> result = new ArrayList<>();
        for (Order order : orders) {
            if (order.shopId == shopId) {
                result.add(order);
            }
        }
        result.sort(Comparator.comparingLong((Order o) -> o.payDate).thenComparingInt(o -> o.id).reversed());
        return result;
    }

    /** The shop's members, newest first. */
    List<Member> membersOf(int shopId) {
        List<Member> result = new ArrayList<>();
        for (Member member : members) {
            if (member.shopId == shopId) {
                result.add(member);
            }
        }
        result.sort(Comparator.comparingLong((Member m) -> m.createDate).thenComparingInt(m -> m.id).reversed());
        return result;
    }

    /** The shop's withdrawals, newest first. */
    List<Withdrawal> withdrawalsOf(int shopId) {
        List<Withdrawal> result = new ArrayList<>();
        for (Withdrawal withdrawal : withdrawals) {
            if (withdrawal.shopId == shopId) {
                result.add(withdrawal);
            }
        }
        result.sort(Comparator.comparingLong((Withdrawal w) -> w.createDate).thenComparingInt(w -> w.id).reversed());
        return result;
    }

    /** The shop's bank cards, newest first: the first one is where withdrawals go. */
    List<BankCard> cardsOf(int shopId) {
        List<BankCard> result = new ArrayList<>();
        for (BankCard card : cards) {
            if (card.shopId == shopId) {
                result.add(card);
            }
        }
        result.sort(Comparator.comparingLong((BankCard c) -> c.createDate).thenComparingInt(c -> c.id).reversed());
        return result;
    }

    double rateOf(int payTypeId) {
        return rates.getOrDefault(payTypeId, 0d);
    }

    /** Top-level places for parentId 0, else the children of the place with that id, or null. */
    List<Place> childrenOf(int parentId) {
        if (parentId == 0) {
            return places;
        }
        Place place = findPlace(places, parentId);
        return place == null ? null : place.children;
    }

    private static Place findPlace(List<Place> level, int id) {
        for (Place place : level) {
            if (place.id == id) {
                return place;
            }
            Place inner = findPlace(place.children, id);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    Place provinceNamed(String name) {
        for (Place province : places) {
            if (province.name.equals(name)) {
                return province;
            }
        }
        return null;
    }

    String storeFile(String name, byte[] bytes) {
        files.put(name, new StoredFile(name, StoredFile.contentTypeOf(name), bytes));
        return name;
    }
}
