package com.jalmeren.activity.userInfo.entity;

import java.util.List;

/**
 * Reply of /bus/getSubBankList: the branches of one bank in one province and city.
 */
public class BankBranch {
    private List<SubBanksEntity> subBanks;

    public List<SubBanksEntity> getSubBanks() {
        return subBanks;
    }

    public void setSubBanks(List<SubBanksEntity> subBanks) {
        this.subBanks = subBanks;
    }

    public static class SubBanksEntity {
        private String subName;//支行名称

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }
}
