/*
 * Groups one start and end time range with the availability rows that share it. The range is held
 * twice: as strings that can be read and written, and as Date values that are only written here.
 * Nothing in the class keeps the two forms in step.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.util.ArrayList;
import java.util.Date;

/**
 * One time range of the branch details screen with the day rows that use it.
 */
public class TimingsCustomVo {

    private String starttime;
    private String endtime;
    /**
     * The Date forms are set separately from starttime and endtime, so updating only one form
     * leaves the other as it was.
     */
    private Date starttimelocal;
    private Date endtimelocal;
    private ArrayList<AvailabilityCapabilityVO> mAvailabilityCapabilityVOS;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setStarttimelocal(Date starttimelocal) {
        this.starttimelocal = starttimelocal;
    }

    public void setEndtimelocal(Date endtimelocal) {
        this.endtimelocal = endtimelocal;
    }

    /**
     * Returns the held list object itself, so a caller that changes it also changes this holder's
     * rows.
     */
    public ArrayList<AvailabilityCapabilityVO> getmAvailabilityCapabilityVOS() {
        return mAvailabilityCapabilityVOS;
    }

    public void setmAvailabilityCapabilityVOS(ArrayList<AvailabilityCapabilityVO> mAvailabilityCapabilityVOS) {
        this.mAvailabilityCapabilityVOS = mAvailabilityCapabilityVOS;
    }
}
