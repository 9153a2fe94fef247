package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Sign-in, sign-up, passwords and SMS codes. */
final class AccountApi {
    static final String SMS_RESET = "1";
    static final String SMS_SIGN_UP = "2";
    static final String SMS_ADD_CARD = "3";
    static final String SMS_CHANGE_CARD = "4";
    /** How long a checked sign-up phone may go on to /shopUser/reg. */
    private static final long VERIFIED_MILLIS = 30 * 60 * 1000L;

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Endpoint> routes) {
        routes.put("/shopUser/login", this::login);
        routes.put("/bus/getSmsCode", this::getSmsCode);
        routes.put("/bus/checkSmsCode", this::checkSmsCode);
        routes.put("/shopUser/regCheckPhone", this::regCheckPhone);
        routes.put("/shopUser/reg", this::reg);
        routes.put("/shopUser/resetPswByPhone", this::resetPswByPhone);
        routes.put("/shopUser/resetPswByOldPsw", this::resetPswByOldPsw);
    }

    private JsonElement login(ApiRequest request) {
        String phone = request.required("telephone", "请输入账号");
        String password = request.required("passWord", "请输入密码");
        User user = store.userByMobile(phone);
        if (user == null) {
            throw new ApiException("该账号未注册");
        }
        if (!user.password.equals(password)) {
            throw new ApiException("密码错误");
        }
        rememberPushId(user, request);
        user.loginDate = Days.now();
        return Views.login(user, store.shopsOf(user.id), request);
    }

    private JsonElement getSmsCode(ApiRequest request) {
        String phone = Phones.require(request, "phone");
        String type = request.required("type", "短信类型不能为空");
        boolean registered = store.userByMobile(phone) != null;
        if (SMS_RESET.equals(type) && !registered) {
            throw new ApiException("该手机号未注册");
        } else if (SMS_SIGN_UP.equals(type) && registered) {
            throw new ApiException("该手机号已注册");
        } else if (!SMS_RESET.equals(type) && !SMS_SIGN_UP.equals(type)
                && !SMS_ADD_CARD.equals(type) && !SMS_CHANGE_CARD.equals(type)) {
            throw new ApiException("短信类型不正确");
        }
        String code = store.sms.issue(phone, type);
        System.out.println("SMS " + phone + " type " + type + ": " + code);
        return new JsonObject();
    }

    private JsonElement checkSmsCode(ApiRequest request) {
        String phone = Phones.require(request, "telephone");
        String type = request.required("type", "短信类型不能为空");
        store.sms.check(phone, type, request.text("msgCode"));
        return Json.text("验证成功");
    }

    /** Sign-up step 1: the phone is free and its code is right; /shopUser/reg may follow. */
    private JsonElement regCheckPhone(ApiRequest request) {
        String phone = Phones.require(request, "telephone");
        if (store.userByMobile(phone) != null) {
            throw new ApiException("该手机号已注册");
        }
        String type = request.text("type").isEmpty() ? SMS_SIGN_UP : request.text("type");
        store.sms.check(phone, type, request.text("msgCode"));
        store.verifiedPhones.put(phone, Days.now());
        return Json.text("验证成功");
    }

    /** Sign-up step 2: the account, with an empty shop whose details come next. */
    private JsonElement reg(ApiRequest request) {
        String phone = Phones.require(request, "telephone");
        String password = request.required("passWord", "请输入密码");
        if (store.userByMobile(phone) != null) {
            throw new ApiException("该手机号已注册");
        }
        Long verified = store.verifiedPhones.get(phone);
        if (verified == null || Days.now() - verified > VERIFIED_MILLIS) {
            throw new ApiException("请先验证手机号");
        }
        store.verifiedPhones.remove(phone);
        store.sms.consume(phone, SMS_SIGN_UP);
        User user = new User();
        user.id = store.nextId("user");
        user.mobile = phone;
        user.password = password;
        user.name = phone;
        store.users.add(user);
        Shop shop = new Shop();
        shop.id = store.nextId("shop");
        shop.userId = user.id;
        shop.shopSn = "SH" + shop.id;
        store.shops.add(shop);
        return Json.object().put("userId", String.valueOf(user.id)).build();
    }

    private JsonElement resetPswByPhone(ApiRequest request) {
        String phone = Phones.require(request, "telephone");
        User user = store.userByMobile(phone);
        if (user == null) {
            throw new ApiException("该手机号未注册");
        }
        store.sms.check(phone, SMS_RESET, request.text("msgCode"));
        user.password = request.required("newPsw", "请输入新密码");
        store.sms.consume(phone, SMS_RESET);
        return Json.text("密码修改成功");
    }

    private JsonElement resetPswByOldPsw(ApiRequest request) {
        User user = store.user(request.id("userId", "用户不存在"));
        String oldPassword = request.required("oldPsw", "请输入旧密码");
        String newPassword = request.required("newPsw", "请输入新密码");
        if (!user.password.equals(oldPassword)) {
            throw new ApiException("旧密码错误");
        }
        if (newPassword.equals(oldPassword)) {
            throw new ApiException("新密码与旧密码不能一致");
        }
        user.password = newPassword;
        return Json.text("密码修改成功");
    }

    /** The JPush id the app sends, kept unless it is empty. */
    static void rememberPushId(User user, ApiRequest request) {
        String pushId = request.text("pushId");
        if (!pushId.isEmpty()) {
            user.pushId = pushId;
        }
    }
}
