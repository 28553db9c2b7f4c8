/*
 * Holds one province's id, name and cities. The area pickers read names by list position and take
 * ids from it, and citys may be null.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

public class ProvinceBean {
    private String id;
    private String name;
    private List<City> citys;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCitys() {
        return citys;
    }

    public void setCitys(List<City> citys) {
        this.citys = citys;
    }
}
