package com.jalmeren.activity.userInfo.entity;

import java.util.List;

/**
 * Reply of /bus/getCityListByProvince: the cities of one province, to pick the opening bank's
 * city from.
 */
public class CityEntity {
    private List<CitysEntity> citys;

    public List<CitysEntity> getCitys() {
        return citys;
    }

    public void setCitys(List<CitysEntity> citys) {
        this.citys = citys;
    }

    public static class CitysEntity {
        private String city;//城市名称

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
