package backend;

/** Money taken from a shop's balance to its bank card; shopAmount is what reaches the card. */
final class Withdrawal {
    int id;
    int shopId;
    double amount;
    double fee;
    double shopAmount;
    String bankName = "";
    String bankNumber = "";
    long createDate;
}
