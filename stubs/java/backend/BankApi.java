package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Withdrawal bank cards and the bank and branch lists their forms pick from. */
final class BankApi {
    private static final String PERSONAL = "1";
    private static final String COMPANY = "2";
    private static final String[] PERSONAL_PHOTOS = {"1", "2", "3", "4"};
    private static final String[] COMPANY_PHOTOS = {"5", "6", "7", "8", "9", "10"};

    private final Store store;

    BankApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Endpoint> routes) {
        routes.put("/bus/getBankByShopId", this::getBankByShopId);
        routes.put("/bus/savePayUserInfo", this::savePayUserInfo);
        routes.put("/bus/getBankList", this::getBankList);
        routes.put("/bus/getSubBankList", this::getSubBankList);
    }

    /** The shop's cards, newest first. */
    private JsonElement getBankByShopId(ApiRequest request) {
        Shop shop = store.shop(request);
        JsonArray banks = new JsonArray();
        for (BankCard card : store.cardsOf(shop.id)) {
            banks.add(Json.object()
                    .put("id", card.id)
                    .put("type", card.type)
                    .put("bankName", card.bankName)
                    .put("subBankName", card.subBankName)
                    .put("cardNumber", card.cardNumber)
                    .put("accountName", card.accountName)
                    .put("provinceName", card.provinceName)
                    .put("cityName", card.cityName)
                    .put("phone", card.phone)
                    .build());
        }
        return Json.object().put("banks", banks).build();
    }

    /**
     * Adds a card (id empty or "0") or replaces the card with that id, from the personal
     * (type "1") or company (type "2") form with its document photos and the SMS code (type "3")
     * sent to the form's phone.
     */
    private JsonElement savePayUserInfo(ApiRequest request) {
        Shop shop = store.shop(request);
        String type = request.required("type", "账户类型不能为空");
        if (!PERSONAL.equals(type) && !COMPANY.equals(type)) {
            throw new ApiException("账户类型不正确");
        }
        boolean personal = PERSONAL.equals(type);
        String bankName = request.required("bankName", "请选择银行");
        if (!store.banks.contains(bankName)) {
            throw new ApiException("暂不支持该银行");
        }
        String subBankName = request.required("subBankName", "请选择开户支行");
        String provinceName = request.required("provinceName", "请选择开户省");
        String cityName = request.required("cityName", "请选择开户市");
        String cardNumber = personal ? request.required("cardNumber", "请输入银行卡号")
                : request.required("cardNumber", "请输入企业账号");
        if (personal ? !cardNumber.matches("\\d{15,19}") : !cardNumber.matches("\\d{12,30}")) {
            throw new ApiException(personal ? "请输入正确的银行卡号" : "请输入正确的企业账号");
        }
        String accountName = personal ? request.required("accountName", "请输入您的账户名")
                : request.required("accountName", "请输入企业全称");
        if (personal) {
            request.required("idCard", "请输入开户身份证号");
        } else {
            request.required("legalName", "请输入法人姓名");
            request.required("licenceCard", "请输入营业执照编号");
        }
        String phone = Phones.require(request, "phone");
        for (String part : personal ? PERSONAL_PHOTOS : COMPANY_PHOTOS) {
            StoredFile photo = request.file(part);
            if (photo == null || photo.bytes.length == 0) {
                throw new ApiException("请上传完整的证件照片");
            }
        }
        store.sms.check(phone, AccountApi.SMS_ADD_CARD, request.text("smsCode"));
        BankCard card = cardToFill(shop, request.text("id"));
        card.type = type;
        card.bankName = bankName;
        card.subBankName = subBankName;
        card.provinceName = provinceName;
        card.cityName = cityName;
        card.cardNumber = cardNumber;
        card.accountName = accountName;
        card.phone = phone;
        card.idCard = personal ? request.text("idCard") : "";
        card.legalName = personal ? "" : request.text("legalName");
        card.licenceCard = personal ? "" : request.text("licenceCard");
        card.photos = new LinkedHashMap<>();
        for (String part : personal ? PERSONAL_PHOTOS : COMPANY_PHOTOS) {
            StoredFile photo = request.file(part);
            String name = "card-" + card.id + "-" + part + ShopApi.extensionOf(photo.name);
            card.photos.put(part, store.storeFile(name, photo.bytes));
        }
        store.sms.consume(phone, AccountApi.SMS_ADD_CARD);
        return Json.text("提交成功");
    }

    /** The card with that id when it is this shop's; a new card for "" or "0". */
    private BankCard cardToFill(Shop shop, String id) {
        if (!id.isEmpty() && !"0".equals(id)) {
            for (BankCard card : store.cardsOf(shop.id)) {
                if (String.valueOf(card.id).equals(id)) {
                    return card;
                }
            }
            throw new ApiException("银行卡不存在");
        }
        BankCard card = new BankCard();
        card.id = store.nextId("card");
        card.shopId = shop.id;
        card.createDate = Days.now();
        store.cards.add(card);
        return card;
    }

    private JsonElement getBankList(ApiRequest request) {
        JsonArray banks = new JsonArray();
        for (int i = 0; i < store.banks.size(); i++) {
            banks.add(Json.object().put("id", i + 1).put("bankName", store.banks.get(i)).build());
        }
        return Json.object().put("banks", banks).build();
    }

    /** Every bank has a branch at each branch name of a city: 中国银行 + 广州 + 天河支行. */
    private JsonElement getSubBankList(ApiRequest request) {
        String bankName = request.required("bankName", "请先选择银行名称");
        String provinceName = request.required("province", "请先选择开户省");
        String cityName = request.required("city", "请先选择开户市");
        if (!store.banks.contains(bankName)) {
            throw new ApiException("暂不支持该银行");
        }
        JsonArray subBanks = new JsonArray();
        List<String> names = PlaceApi.hasCity(store, provinceName, cityName)
                ? store.branches.getOrDefault(cityName, Collections.<String>emptyList())
                : Collections.<String>emptyList();
        String city = cityName.endsWith("市") ? cityName.substring(0, cityName.length() - 1) : cityName;
        for (int i = 0; i < names.size(); i++) {
            subBanks.add(Json.object().put("id", i + 1).put("subName", bankName + city + names.get(i)).build());
        }
        return Json.object().put("subBanks", subBanks).build();
    }
}
