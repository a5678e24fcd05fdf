/*
 * Carries one reference entry as plain accessors over two integer ids, a name, a type string and a
 * list of MainRefVo children, with no validation.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.util.ArrayList;

public class SuperRefVo {

    int super_ref_id;String name,type;
    int spec_fec_id;
    /**
     * Stays null until setMainRefVos is called, and the getter hands back that same list, so
     * callers that add to it change this object.
     */
    ArrayList<MainRefVo> mainRefVos;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<MainRefVo> getMainRefVos() {
        return mainRefVos;
    }

    public void setMainRefVos(ArrayList<MainRefVo> mainRefVos) {
        this.mainRefVos = mainRefVos;
    }

    public int getSuper_ref_id() {
        return super_ref_id;
    }

    public void setSuper_ref_id(int super_ref_id) {
        this.super_ref_id = super_ref_id;
    }

    public int getSpec_fec_id() {
        return spec_fec_id;
    }

    public void setSpec_fec_id(int spec_fec_id) {
        this.spec_fec_id = spec_fec_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
