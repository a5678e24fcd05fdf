/*
 * Holds a main reference id, a parent id, start and end times as strings, and a list of SubRefVo
 * objects. All of them are read and written through getters and setters.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.util.ArrayList;

public class MainRefVo
{
    int main_ref_id;
    int super_ref_id;
    String start_time;
    String end_time;

    public ArrayList<SubRefVo> getSubRefVos() {
        return subRefVos;
    }

    public void setSubRefVos(ArrayList<SubRefVo> subRefVos) {
        this.subRefVos = subRefVos;
    }

    /**
     * Stays null until setSubRefVos is called. The getter returns this same list instance rather
     * than a copy.
     */
    ArrayList<SubRefVo> subRefVos;

    public int getMain_ref_id() {
        return main_ref_id;
    }

    public void setMain_ref_id(int main_ref_id) {
        this.main_ref_id = main_ref_id;
    }

    public int getSuper_ref_id() {
        return super_ref_id;
    }

    public void setSuper_ref_id(int super_ref_id) {
        this.super_ref_id = super_ref_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
