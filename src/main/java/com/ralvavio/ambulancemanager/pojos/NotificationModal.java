/*
 * Carries one notification's fields, all of them strings: class, event id and type, gcId, image
 * URL, click type and URL, long and short text, and title. Gson maps these by their
 * @SerializedName keys. The same fields also pass through an Android Parcel, where writeToParcel
 * and the Parcel constructor must list them in the same order.
 */
package com.ralvavio.ambulancemanager.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationModal implements Parcelable {

    /**
     * The JSON key "class" is a reserved word in Java, so it is mapped onto _class.
     */
    @SerializedName("class")
    @Expose
    private String _class;
    @SerializedName("eventId")
    @Expose
    private String eventId;
    @SerializedName("eventType")
    @Expose
    private String eventType;
    /**
     * gcId is a String here, even though GCMEMTMessageVO holds its gcId as a long, so moving a
     * value between the two classes requires a conversion.
     */
    @SerializedName("gcId")
    @Expose
    private String gcId;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("onClickType")
    @Expose
    private String onClickType;
    @SerializedName("onClickUrl")
    @Expose
    private String onClickUrl;
    @SerializedName("textLong")
    @Expose
    private String textLong;
    @SerializedName("textShort")
    @Expose
    private String textShort;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Reads the ten strings in the same order writeToParcel writes them. Any value written as null
     * comes back null, and reordering either method would put values into the wrong fields.
     */
    protected NotificationModal(Parcel in) {
        _class = (String) in.readValue(String.class.getClassLoader());
        eventId = (String) in.readValue(String.class.getClassLoader());
        eventType = (String) in.readValue(String.class.getClassLoader());
        gcId = (String) in.readValue(String.class.getClassLoader());
        imageUrl = (String) in.readValue(String.class.getClassLoader());
        onClickType = (String) in.readValue(String.class.getClassLoader());
        onClickUrl = (String) in.readValue(String.class.getClassLoader());
        textLong = (String) in.readValue(String.class.getClassLoader());
        textShort = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances, and newArray returns
     * an array whose slots are all null.
     */
    public static final Creator<NotificationModal> CREATOR = new Creator<NotificationModal>() {
        @Override
        public NotificationModal createFromParcel(Parcel in) {
            return new NotificationModal(in);
        }

        @Override
        public NotificationModal[] newArray(int size) {
            return new NotificationModal[size];
        }
    };

    /**
     * The no-args constructor leaves every field null until it is filled by setters or by a JSON
     * parser.
     */
    public NotificationModal() {
    }

    /**
     * The trailing underscore is needed because Object.getClass() is final.
     */
    public String getClass_() {
        return _class;
    }

    public void setClass_(String _class) {
        this._class = _class;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getGcId() {
        return gcId;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOnClickType() {
        return onClickType;
    }

    public void setOnClickType(String onClickType) {
        this.onClickType = onClickType;
    }

    public String getOnClickUrl() {
        return onClickUrl;
    }

    public void setOnClickUrl(String onClickUrl) {
        this.onClickUrl = onClickUrl;
    }

    public String getTextLong() {
        return textLong;
    }

    public void setTextLong(String textLong) {
        this.textLong = textLong;
    }

    public String getTextShort() {
        return textShort;
    }

    public void setTextShort(String textShort) {
        this.textShort = textShort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag along with each string, and the constructor's String casts
        // depend on it. Adding a field means adding a write here and a read at the matching
        // position in the constructor.
        dest.writeValue(_class);
        dest.writeValue(eventId);
        dest.writeValue(eventType);
        dest.writeValue(gcId);
        dest.writeValue(imageUrl);
        dest.writeValue(onClickType);
        dest.writeValue(onClickUrl);
        dest.writeValue(textLong);
        dest.writeValue(textShort);
        dest.writeValue(title);
    }
}
