package backend;

/** A customer who joined a shop as a member. */
final class Member {
    int id;
    int shopId;
    String nickName = "";
    String phone = "";
    long createDate;
}
