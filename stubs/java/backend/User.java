package backend;

/** A merchant account: logs in with its mobile number and password. */
final class User {
    int id;
    String mobile = "";
    String password = "";
    String name = "";
    String pushId = "";
    long loginDate;
}
