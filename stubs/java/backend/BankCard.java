package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** A shop's withdrawal account: type "1" personal, "2" company, with its document photos. */
final class BankCard {
    int id;
    int shopId;
    String type = "";
    String bankName = "";
    String subBankName = "";
    String cardNumber = "";
    String accountName = "";
    String provinceName = "";
    String cityName = "";
    String phone = "";
    String idCard = "";
    String legalName = "";
    String licenceCard = "";
    /** Upload part name → stored file name. */
    Map<String, String> photos = new LinkedHashMap<>();
    long createDate;
}
