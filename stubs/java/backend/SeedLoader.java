package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/** Fills a Store from the seed file, placing every dated record relative to today. */
final class SeedLoader {
    private static final DateTimeFormatter SN_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final int CARD_AGE_DAYS = 90;
    /** Members join at this time of their day, before the seed's first order of a day. */
    private static final String MEMBER_JOIN_TIME = "08:00";

    private final Store store = new Store();
    private final LocalDate today = Days.today();
    private final long now = Days.now();
    private int clampedToday;

    private SeedLoader() {
    }

    static Store load(Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        Seed seed = new Gson().fromJson(text, Seed.class);
        return new SeedLoader().fill(seed);
    }

    private Store fill(Seed seed) {
        for (Map.Entry<String, Double> rate : seed.rates.entrySet()) {
            store.rates.put(Integer.parseInt(rate.getKey()), rate.getValue());
        }
        store.banks.addAll(seed.banks);
        store.branches.putAll(seed.branches);
        store.places.addAll(seed.places);
        store.release = seed.latestVersion;
        store.storeFile(VersionApi.APK_FILE, GeneratedFiles.apk(seed.latestVersion));
        for (Seed.Account account : seed.accounts) {
            User user = addUser(account);
            if (account.shop != null) {
                addShop(user, account.shop);
            }
        }
        return store;
    }

    private User addUser(Seed.Account account) {
        User user = new User();
        user.id = account.id;
        user.mobile = account.mobile;
        user.password = account.password;
        user.name = account.name;
        store.users.add(user);
        store.seenId("user", user.id);
        return user;
    }

    private void addShop(User user, Seed.ShopSeed seed) {
        Shop shop = new Shop();
        shop.id = seed.id;
        shop.userId = user.id;
        shop.shopSn = seed.shopSn;
        shop.name = seed.name;
        shop.linkman = seed.linkman;
        shop.phone = seed.phone;
        shop.provinceId = seed.provinceId;
        shop.cityId = seed.cityId;
        shop.areaId = seed.areaId;
        shop.provinceName = seed.provinceName;
        shop.cityName = seed.cityName;
        shop.areaName = seed.areaName;
        shop.addressDetail = seed.addressDetail;
        shop.balance = Money.round(seed.balance);
        if (!seed.logoColor.isEmpty()) {
            int rgb = Integer.parseInt(seed.logoColor.replace("#", ""), 16);
            shop.logo = store.storeFile("logo-" + shop.id + ".png", GeneratedFiles.logo(rgb));
        }
        store.shops.add(shop);
        store.seenId("shop", shop.id);
        for (BankCard card : seed.cards) {
            card.shopId = shop.id;
            card.createDate = Days.startOf(today.minusDays(CARD_AGE_DAYS));
            store.cards.add(card);
            store.seenId("card", card.id);
        }
        for (Seed.OrderSeed order : seed.orders) {
            addOrder(shop, order);
        }
        // After the orders: a record moved back from the future lands before those moved earlier,
        // so a member who joins today still joins before paying.
        for (Seed.MemberSeed member : seed.members) {
            addMember(shop, member);
        }
        for (Seed.WithdrawalSeed withdrawal : seed.withdrawals) {
            addWithdrawal(shop, withdrawal);
        }
    }

    private void addMember(Shop shop, Seed.MemberSeed seed) {
        Member member = new Member();
        member.id = seed.id;
        member.shopId = shop.id;
        member.nickName = seed.nickName;
        member.phone = seed.phone;
        member.createDate = pastTime(seed.daysAgo, MEMBER_JOIN_TIME);
        store.members.add(member);
        store.seenId("member", member.id);
    }

    private void addOrder(Shop shop, Seed.OrderSeed seed) {
        Order order = new Order();
        order.id = store.nextId("order");
        order.shopId = shop.id;
        order.memberId = seed.memberId;
        order.payTypeId = seed.payId;
        order.totalAmount = Money.round(seed.amount);
        order.rateAmount = store.rateOf(seed.payId);
        order.payDate = pastTime(seed.daysAgo, seed.time);
        order.sn = serialNumber(order.payDate, order.id);
        order.tradeSn = (order.payTypeId == Order.WECHAT ? "4200" : "2088") + order.sn;
        store.orders.add(order);
    }

    private void addWithdrawal(Shop shop, Seed.WithdrawalSeed seed) {
        List<BankCard> cards = store.cardsOf(shop.id);
        Withdrawal withdrawal = new Withdrawal();
        withdrawal.id = store.nextId("withdrawal");
        withdrawal.shopId = shop.id;
        withdrawal.amount = Money.round(seed.amount);
        withdrawal.fee = PurseApi.feeFor(withdrawal.amount);
        withdrawal.shopAmount = Money.round(withdrawal.amount - withdrawal.fee);
        withdrawal.bankName = cards.isEmpty() ? "" : cards.get(0).bankName;
        withdrawal.bankNumber = cards.isEmpty() ? "" : cards.get(0).cardNumber;
        withdrawal.createDate = pastTime(seed.daysAgo, seed.time);
        store.withdrawals.add(withdrawal);
    }

    /**
     * daysAgo days before today at the given clock time. A time later than now today is moved
     * back before now, each such record a minute earlier than the one before, so today's records
     * never lie in the future.
     */
    private long pastTime(int daysAgo, String time) {
        long millis = Days.millis(LocalDateTime.of(today.minusDays(daysAgo), LocalTime.parse(time)));
        if (millis <= now) {
            return millis;
        }
        clampedToday++;
        return Math.max(Days.startOf(today) + clampedToday * 1000L, now - clampedToday * 60 * 1000L);
    }

    static String serialNumber(long payDate, int id) {
        return Days.timeOf(payDate).format(SN_TIME) + String.format("%04d", id);
    }
}
