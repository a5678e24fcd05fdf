/*
 * Holds one branch promotion with its prices, discount, dates, tags and display flag, and converts
 * itself to and from JSON with Gson. serialize and create are inverses for the fields Gson writes,
 * so a promotion can be stored as a String and rebuilt later.
 */
package com.ralvavio.ambulancemanager.pojos;

import com.google.gson.Gson;

/**
 * One promotion of a branch. Dates are kept as the server sends them.
 */
public class PromotionsVO {

    private long id;
    private String title;
    private String description;
    /**
     * Prices and discount are whole ints. No relation between price, discount and couponPrice is
     * computed or checked here.
     */
    private int price;
    private int discount;
    private int couponPrice;
    /**
     * The promo dates and the plain start and end dates are four separate Strings, with no parsing
     * or ordering check.
     */
    private String promoStartDate;
    private String promoEndDate;
    private String startDate;
    private String endDate;
    private String tags;
    private boolean displayFlag;
    /**
     * This field has no getter, yet serialize still writes it, because Gson reads fields directly
     * rather than through getters.
     */
    private long updatedById;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getPromoStartDate() {
        return promoStartDate;
    }

    public void setPromoStartDate(String promoStartDate) {
        this.promoStartDate = promoStartDate;
    }

    public String getPromoEndDate() {
        return promoEndDate;
    }

    public void setPromoEndDate(String promoEndDate) {
        this.promoEndDate = promoEndDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean isDisplayFlag() {
        return displayFlag;
    }

    public void setDisplayFlag(boolean displayFlag) {
        this.displayFlag = displayFlag;
    }

    public void setUpdatedById(long updatedById) {
        this.updatedById = updatedById;
    }

    public String serialize() {
        // Gson writes each non-static, non-transient field under its Java name. By default null
        // Strings are left out, while primitives always appear. For example, price 500 and
        // discount 10 give "price":500,"discount":10 in the output.
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    /**
     * Returns null when jsonString is null or empty.
     */
    public static PromotionsVO create(String jsonString) {
        Gson gson = new Gson();
        // Keys missing from the JSON leave fields at their Java defaults, and unknown keys are
        // ignored. Malformed JSON makes Gson throw JsonSyntaxException instead of returning.
        PromotionsVO promotion = gson.fromJson(jsonString, PromotionsVO.class);
        return promotion;
    }
}
