package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

/** A shop's balance and its withdrawals to the shop's bank card. */
final class PurseApi {
    /** A withdrawal must be more than this. */
    private static final double MINIMUM = 2;
    /** Below this amount the fee is charged. */
    private static final double FEE_FREE_FROM = 100;
    private static final double FEE = 2;

    private final Store store;

    PurseApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Endpoint> routes) {
        routes.put("/bus/getAmount", this::getAmount);
        routes.put("/bus/savePayCash", this::savePayCash);
        routes.put("/bus/getPayCash", this::getPayCash);
    }

    static double feeFor(double amount) {
        return amount < FEE_FREE_FROM ? FEE : 0;
    }

    private JsonElement getAmount(ApiRequest request) {
        Shop shop = store.shop(request);
        JsonArray accounts = new JsonArray();
        accounts.add(Json.object().put("shopId", shop.id).put("amount", shop.balance).build());
        return Json.object().put("payAccounts", accounts).build();
    }

    /** Takes amount off the balance and records it against the shop's first card. */
    private JsonElement savePayCash(ApiRequest request) {
        Shop shop = store.shop(request);
        double amount = Money.parse(request.required("amount", "提现金额不能为空"), "提现金额不正确");
        if (amount <= MINIMUM) {
            throw new ApiException("账户余额大于2元，才可申请提现哦!");
        }
        if (amount > shop.balance) {
            throw new ApiException("账户余额不足");
        }
        List<BankCard> cards = store.cardsOf(shop.id);
        if (cards.isEmpty()) {
            throw new ApiException("请先添加提现银行卡");
        }
        Withdrawal withdrawal = new Withdrawal();
        withdrawal.id = store.nextId("withdrawal");
        withdrawal.shopId = shop.id;
        withdrawal.amount = amount;
        withdrawal.fee = feeFor(amount);
        withdrawal.shopAmount = Money.round(amount - withdrawal.fee);
        withdrawal.bankName = cards.get(0).bankName;
        withdrawal.bankNumber = cards.get(0).cardNumber;
        withdrawal.createDate = Days.now();
        store.withdrawals.add(withdrawal);
        shop.balance = Money.round(shop.balance - amount);
        return Json.text("提现申请已提交");
    }

    /** The shop's withdrawals, newest first. */
    private JsonElement getPayCash(ApiRequest request) {
        Shop shop = store.shop(request);
        JsonArray records = new JsonArray();
        for (Withdrawal withdrawal : store.withdrawalsOf(shop.id)) {
            records.add(Json.object()
                    .put("id", withdrawal.id)
                    .put("amount", withdrawal.amount)
                    .put("fee", withdrawal.fee)
                    .put("shopAmount", withdrawal.shopAmount)
                    .put("bankName", withdrawal.bankName)
                    .put("bankNumber", withdrawal.bankNumber)
                    .put("createDate", withdrawal.createDate)
                    .build());
        }
        return Json.object().put("payCashs", records).build();
    }
}
