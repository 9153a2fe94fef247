package backend;

/** One paid order; the platform keeps rateAmount (a fraction) of it as its fee. */
final class Order {
    static final int WECHAT = 1;
    static final int ALIPAY = 2;

    int id;
    int shopId;
    /** The paying member, or 0 for a guest. */
    int memberId;
    String sn = "";
    String tradeSn = "";
    int payTypeId;
    double totalAmount;
    double rateAmount;
    long payDate;

    double platformAmount() {
        return Money.round(totalAmount * rateAmount);
    }

    double shopAmount() {
        return Money.round(totalAmount - platformAmount());
    }
}
