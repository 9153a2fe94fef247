package com.jalmeren.activity.userInfo.entity;

import java.util.List;

/**
 * Reply of /bus/getBankList: the banks a withdrawal card can belong to.
 */
public class Bank {
    private List<BanksEntity> banks;

    public List<BanksEntity> getBanks() {
        return banks;
    }

    public void setBanks(List<BanksEntity> banks) {
        this.banks = banks;
    }

    public static class BanksEntity {
        private String bankName;//银行名称

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
