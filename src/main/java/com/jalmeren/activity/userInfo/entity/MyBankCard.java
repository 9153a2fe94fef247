package com.jalmeren.activity.userInfo.entity;

import java.util.List;

/**
 * Reply of /bus/getBankByShopId: the withdrawal cards bound to the shop; the screens use the
 * first one. An empty list means no card has been added yet.
 */
public class MyBankCard {
    private List<BanksEntity> banks;

    public List<BanksEntity> getBanks() {
        return banks;
    }

    public void setBanks(List<BanksEntity> banks) {
        this.banks = banks;
    }

    public static class BanksEntity {
        private int id;//银行卡id
        private String bankName;//银行名称
        private String cardNumber;//银行卡号

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }
    }
}
