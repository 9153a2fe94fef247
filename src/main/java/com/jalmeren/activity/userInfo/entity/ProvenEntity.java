package com.jalmeren.activity.userInfo.entity;

import java.util.List;

/**
 * Reply of /bus/getProvinceList: the provinces to pick the opening bank's province from.
 */
public class ProvenEntity {
    private List<ProvincesEntity> provinces;

    public List<ProvincesEntity> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ProvincesEntity> provinces) {
        this.provinces = provinces;
    }

    public static class ProvincesEntity {
        private String province;//省份名称

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
