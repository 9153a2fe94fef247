package com.jalmeren.activity.homePage.entity;

import java.util.List;

/**
 * Reply of /bus/getAmount: the shop's pay accounts. The store purse shows the balance of the
 * first one.
 */
public class StoresPurse {
    private List<PayAccountsEntity> payAccounts;

    public List<PayAccountsEntity> getPayAccounts() {
        return payAccounts;
    }

    public void setPayAccounts(List<PayAccountsEntity> payAccounts) {
        this.payAccounts = payAccounts;
    }

    public static class PayAccountsEntity {
        /**
         * The balance. It stays a double because the purse page reads it with getDoubleExtra.
         */
        private double amount;//账户余额

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
