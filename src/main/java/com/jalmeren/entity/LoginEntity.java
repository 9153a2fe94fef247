package com.jalmeren.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of /shopUser/login and /payShop/addShopAndAddress: the signed-in user (id, mobile, name,
 * loginDate) and the pay shops the user owns. AppState keeps a copy as Gson under
 * "user_infomation"; the screens read the first entry of payShopList as "the" shop. It travels in
 * Intents as a Parcelable.
 */
public class LoginEntity implements Parcelable {
    private int id;//用户id
    private String mobile;//手机号
    private String name;//用户名
    private String loginDate;//登录时间
    private List<PayShopListEntity> payShopList;//用户的店铺

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(String loginDate) {
        this.loginDate = loginDate;
    }

    public List<PayShopListEntity> getPayShopList() {
        return payShopList;
    }

    public void setPayShopList(List<PayShopListEntity> payShopList) {
        this.payShopList = payShopList;
    }

    /**
     * The id of the first pay shop as text, the form the older screens send as "shopId"; "" when
     * the user has no shop yet.
     */
    public String getShopId() {
        if (payShopList == null || payShopList.isEmpty()) {
            return "";
        }
        return payShopList.get(0).getId() + "";
    }

    /**
     * One shop of the user. needAddInfo other than 0 means the shop's details (name, address,
     * contact) still have to be filled in.
     */
    public static class PayShopListEntity implements Parcelable {
        private int id;//店铺id
        private String name;//店铺名
        private String logo;//店铺logo地址
        private String linkman;//联系人
        private String phone;//联系电话
        private int needAddInfo;//是否需要补充店铺信息，0为否

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getNeedAddInfo() {
            return needAddInfo;
        }

        public void setNeedAddInfo(int needAddInfo) {
            this.needAddInfo = needAddInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the reads in the Parcel constructor.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.logo);
            dest.writeString(this.linkman);
            dest.writeString(this.phone);
            dest.writeInt(this.needAddInfo);
        }

        public PayShopListEntity() {
        }

        protected PayShopListEntity(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.logo = in.readString();
            this.linkman = in.readString();
            this.phone = in.readString();
            this.needAddInfo = in.readInt();
        }

        public static final Creator<PayShopListEntity> CREATOR = new Creator<PayShopListEntity>() {
            @Override
            public PayShopListEntity createFromParcel(Parcel source) {
                return new PayShopListEntity(source);
            }

            @Override
            public PayShopListEntity[] newArray(int size) {
                return new PayShopListEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.loginDate);
        dest.writeTypedList(this.payShopList);
    }

    public LoginEntity() {
    }

    protected LoginEntity(Parcel in) {
        this.id = in.readInt();
        this.mobile = in.readString();
        this.name = in.readString();
        this.loginDate = in.readString();
        this.payShopList = in.createTypedArrayList(PayShopListEntity.CREATOR);
    }

    public static final Creator<LoginEntity> CREATOR = new Creator<LoginEntity>() {
        @Override
        public LoginEntity createFromParcel(Parcel source) {
            return new LoginEntity(source);
        }

        @Override
        public LoginEntity[] newArray(int size) {
            return new LoginEntity[size];
        }
    };
}
