package com.ralvavio.ambulancemanager.pojos;

/**
 * One timing row (day, start and end) added on the branch details screen.
 */
public class AddTimingsVO {

    private String dayOfWeek;
    private String startTime;
    private String endTime;

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
