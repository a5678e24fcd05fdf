/*
 * Holds one feed entry and converts it in two ways: to and from JSON through Gson, and to and from
 * an Android Parcel so it can travel in an Intent or Bundle. Gson maps each field by its
 * @SerializedName key. The Parcel form has no keys and depends on position alone. writeToParcel
 * writes fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * The CREATOR field lets Android rebuild instances through that constructor. A new field needs a
 * declaration, a write and a read at matching positions.
 */
package com.ralvavio.ambulancemanager.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Apart from the two conversion paths, every field is reached only through its getter and setter,
 * so the class has no rules linking one field to another.
 */
public class Feed implements Parcelable
{

    /**
     * These first three fields are declared first, but they are written to and read from the
     * Parcel last. Any new field must keep the write and read sequences aligned, not the
     * declaration order.
     */
    @SerializedName("learnMore")
    @Expose
    private String learnMore;

    @SerializedName("sponsorType")
    @Expose
    private int sponsorType;

    /**
     * The JSON key is "isSelected", while the accessors are isSelected() and setSelected(boolean).
     */
    @SerializedName("isSelected")
    @Expose
    private boolean isSelected;

    /**
     * Primitive long fields fall back to 0 when their key is missing from the JSON, so a missing
     * value and an explicit 0 cannot be told apart after parsing.
     */
    @SerializedName("abuse")
    @Expose
    private long abuse;
    @SerializedName("akcs")
    @Expose
    private long akcs;
    @SerializedName("answerCount")
    @Expose
    private long answerCount;
    @SerializedName("authorAge")
    @Expose
    private long authorAge;
    @SerializedName("authorDisplayName")
    @Expose
    private String authorDisplayName;
    @SerializedName("authorGender")
    @Expose
    private long authorGender;
    @SerializedName("authorId")
    @Expose
    private long authorId;
    /**
     * Boolean wrapper fields stay null when their key is missing, unlike the primitive flags.
     * Callers that unbox getAwarded() and similar getters without a null check will get a
     * NullPointerException.
     */
    @SerializedName("awarded")
    @Expose
    private Boolean awarded;
    @SerializedName("brilliant")
    @Expose
    private Boolean brilliant;
    @SerializedName("brilliants")
    @Expose
    private long brilliants;
    /**
     * The JSON key "class" cannot be a Java field name because it is a reserved word, so it is
     * mapped onto _class.
     */
    @SerializedName("class")
    @Expose
    private String _class;
    @SerializedName("contextual")
    @Expose
    private Boolean contextual;
    @SerializedName("createdById")
    @Expose
    private long createdById;
    @SerializedName("creationTime")
    @Expose
    private String creationTime;
    @SerializedName("deleteStatus")
    @Expose
    private long deleteStatus;
    @SerializedName("editable")
    @Expose
    private String editable;
    @SerializedName("fileIdsCsv")
    @Expose
    private String fileIdsCsv;
    @SerializedName("forumId")
    @Expose
    private long forumId;
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("lastUpdateTime")
    @Expose
    private String lastUpdateTime;
    @SerializedName("lastUpdatedById")
    @Expose
    private long lastUpdatedById;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("messageInEng")
    @Expose
    private String messageInEng;
    @SerializedName("parentId")
    @Expose
    private long parentId;
    @SerializedName("fileAttachmentVO")
    @Expose
    private FilePojo patientFileVO;
    @SerializedName("patientId")
    @Expose
    private long patientId;
    @SerializedName("patientRegId")
    @Expose
    private String patientRegId;
    @SerializedName("postedAs")
    @Expose
    private  String postedAs;
    @SerializedName("publicEducation")
    @Expose
    private Boolean publicEducation;
    @SerializedName("publicEducations")
    @Expose
    private long publicEducations;
    @SerializedName("relevantAnswer")
    @Expose
    private Boolean relevantAnswer;
    @SerializedName("status")
    @Expose
    private long status;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("subjectInEng")
    @Expose
    private String subjectInEng;
    /**
     * This starts as null, and Gson leaves it null when the JSON has no "tags" key. Only the
     * Parcel constructor always gives it a list object.
     */
    @SerializedName("tags")
    @Expose
    private List<String> tags = null;
    @SerializedName("type")
    @Expose
    private long type;
    @SerializedName("views")
    @Expose
    private long views;
    /**
     * voted is a primitive boolean, so after parsing it reads false rather than null when its key
     * is missing.
     */
    @SerializedName("voted")
    @Expose
    private boolean voted;
    @SerializedName("votes")
    @Expose
    private long votes;

    public String getLearnMore() {
        return learnMore;
    }

    public void setLearnMore(String learnMore) {
        this.learnMore = learnMore;
    }

    public int  getSponsorType() {
        return sponsorType;
    }

    public void setSponsorType(int sponsorType) {
        this.sponsorType = sponsorType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }



    /**
     * No args constructor for use in serialization
     *
     */
    public Feed() {
    }

    public long getAbuse() {
        return abuse;
    }

    public void setAbuse(long abuse) {
        this.abuse = abuse;
    }

    public long getAkcs() {
        return akcs;
    }

    public void setAkcs(long akcs) {
        this.akcs = akcs;
    }

    public long getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(long answerCount) {
        this.answerCount = answerCount;
    }

    public long getAuthorAge() {
        return authorAge;
    }

    public void setAuthorAge(long authorAge) {
        this.authorAge = authorAge;
    }

    public String getAuthorDisplayName() {
        return authorDisplayName;
    }

    public void setAuthorDisplayName(String authorDisplayName) {
        this.authorDisplayName = authorDisplayName;
    }

    public long getAuthorGender() {
        return authorGender;
    }

    public void setAuthorGender(long authorGender) {
        this.authorGender = authorGender;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public Boolean getAwarded() {
        return awarded;
    }

    public void setAwarded(Boolean awarded) {
        this.awarded = awarded;
    }

    public Boolean getBrilliant() {
        return brilliant;
    }

    public void setBrilliant(Boolean brilliant) {
        this.brilliant = brilliant;
    }

    public long getBrilliants() {
        return brilliants;
    }

    public void setBrilliants(long brilliants) {
        this.brilliants = brilliants;
    }

    /**
     * The name carries a trailing underscore because Object.getClass() is final and cannot be
     * redeclared.
     */
    public String getClass_() {
        return _class;
    }

    public void setClass_(String _class) {
        this._class = _class;
    }

    public Boolean getContextual() {
        return contextual;
    }

    public void setContextual(Boolean contextual) {
        this.contextual = contextual;
    }

    public long getCreatedById() {
        return createdById;
    }

    public void setCreatedById(long createdById) {
        this.createdById = createdById;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public long getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(long deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    /**
     * The return type is Object even though the field is a String, so callers see only Object's
     * methods unless they cast.
     */
    public Object getEditable() {
        return editable;
    }

    public void setEditable(String editable) {
        this.editable = editable;
    }

    public String getFileIdsCsv() {
        return fileIdsCsv;
    }

    public void setFileIdsCsv(String fileIdsCsv) {
        this.fileIdsCsv = fileIdsCsv;
    }

    public long getForumId() {
        return forumId;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getLastUpdatedById() {
        return lastUpdatedById;
    }

    public void setLastUpdatedById(long lastUpdatedById) {
        this.lastUpdatedById = lastUpdatedById;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageInEng() {
        return messageInEng;
    }

    public void setMessageInEng(String messageInEng) {
        this.messageInEng = messageInEng;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public FilePojo getPatientFileVO() {
        return patientFileVO;
    }

    public void setPatientFileVO(FilePojo patientFileVO) {
        this.patientFileVO = patientFileVO;
    }

    public long getPatientId() {
        return patientId;
    }

    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }

    public String getPatientRegId() {
        return patientRegId;
    }

    public void setPatientRegId(String patientRegId) {
        this.patientRegId = patientRegId;
    }


    public String getPostedAs() {
        return postedAs;
    }

    public void setPostedAs(String anonymous) {
        this.postedAs = anonymous;
    }

    public Boolean getPublicEducation() {
        return publicEducation;
    }

    public void setPublicEducation(Boolean publicEducation) {
        this.publicEducation = publicEducation;
    }

    public long getPublicEducations() {
        return publicEducations;
    }

    public void setPublicEducations(long publicEducations) {
        this.publicEducations = publicEducations;
    }

    public Boolean getRelevantAnswer() {
        return relevantAnswer;
    }

    public void setRelevantAnswer(Boolean relevantAnswer) {
        this.relevantAnswer = relevantAnswer;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectInEng() {
        return subjectInEng;
    }

    public void setSubjectInEng(String subjectInEng) {
        this.subjectInEng = subjectInEng;
    }

    /**
     * This returns the stored list itself, so any change a caller makes to it also changes this
     * Feed.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public long getViews() {
        return views;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public boolean getVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public long getVotes() {
        return votes;
    }

    public void setVotes(long votes) {
        this.votes = votes;
    }

    /**
     * Rebuilds a Feed from a Parcel made by writeToParcel, reading values in exactly the order
     * they were written. Each readValue returns a boxed object that is cast and then unboxed into
     * primitive fields. A mismatch in order or type throws ClassCastException or silently shifts
     * values into the wrong fields.
     */
    protected Feed(Parcel in) {
        // long.class.getClassLoader() returns null because primitive classes have no loader.
        // Parcel decodes boxed Long and String values without one.
        abuse = (Long) in.readValue(long.class.getClassLoader());
        akcs = (Long) in.readValue(long.class.getClassLoader());
        answerCount = (Long) in.readValue(long.class.getClassLoader());
        authorAge = (Long) in.readValue(long.class.getClassLoader());
        authorDisplayName = (String) in.readValue(String.class.getClassLoader());
        authorGender = (Long) in.readValue(long.class.getClassLoader());
        authorId = (Long) in.readValue(long.class.getClassLoader());
        // Boolean wrapper fields can come back as null, because writeValue also records a null
        // value.
        awarded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        brilliant = (Boolean) in.readValue(Boolean.class.getClassLoader());
        brilliants = (Long) in.readValue(long.class.getClassLoader());
        _class = (String) in.readValue(String.class.getClassLoader());
        contextual = (Boolean) in.readValue(Boolean.class.getClassLoader());
        createdById = (Long) in.readValue(long.class.getClassLoader());
        creationTime = (String) in.readValue(String.class.getClassLoader());
        deleteStatus = (Long) in.readValue(long.class.getClassLoader());
        editable = (String) in.readValue(String.class.getClassLoader());
        fileIdsCsv = (String) in.readValue(String.class.getClassLoader());
        forumId = (Long) in.readValue(long.class.getClassLoader());
        id = (Long) in.readValue(long.class.getClassLoader());
        language = (String) in.readValue(String.class.getClassLoader());
        lastUpdateTime = (String) in.readValue(String.class.getClassLoader());
        lastUpdatedById = (Long) in.readValue(long.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        messageInEng = (String) in.readValue(String.class.getClassLoader());
        parentId = (Long) in.readValue(long.class.getClassLoader());
        // FilePojo's own class loader is passed so that readValue can resolve that class when it
        // rebuilds the nested object.
        patientFileVO = (FilePojo) in.readValue(FilePojo.class.getClassLoader());
        patientId = (Long) in.readValue(long.class.getClassLoader());
        patientRegId = (String) in.readValue(String.class.getClassLoader());
        postedAs = (String) in.readValue(String.class.getClassLoader());
        publicEducation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        publicEducations = (Long) in.readValue(long.class.getClassLoader());
        relevantAnswer = (Boolean) in.readValue(Boolean.class.getClassLoader());
        status = (Long) in.readValue(long.class.getClassLoader());
        subject = (String) in.readValue(String.class.getClassLoader());
        subjectInEng = (String) in.readValue(String.class.getClassLoader());
        // readList adds elements to a list it is given, so a list is created first. As a result,
        // tags is never null after this constructor, even where the JSON had left it null.
        tags = new ArrayList<>();
        in.readList(tags, Object.class.getClassLoader());
        type = (Long) in.readValue(long.class.getClassLoader());
        views = (Long) in.readValue(long.class.getClassLoader());
        // voted was written as a boxed Boolean, so it is cast to Boolean and unboxed into the
        // primitive field.
        voted = (Boolean) in.readValue(boolean.class.getClassLoader());
        votes = (Long) in.readValue(long.class.getClassLoader());
        learnMore = (String) in.readValue(String.class.getClassLoader());
        // sponsorType is an int, so writeValue stored an Integer. Casting it to Long here would
        // throw ClassCastException.
        sponsorType = (Integer) in.readValue(int.class.getClassLoader());
        isSelected = (Boolean) in.readValue(boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor that Android would need to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag along with each value and autoboxes primitives. The
        // constructor's casts depend on these tags, so each field's Java type must stay as it is.
        dest.writeValue(abuse);
        dest.writeValue(akcs);
        dest.writeValue(answerCount);
        dest.writeValue(authorAge);
        dest.writeValue(authorDisplayName);
        dest.writeValue(authorGender);
        dest.writeValue(authorId);
        dest.writeValue(awarded);
        dest.writeValue(brilliant);
        dest.writeValue(brilliants);
        dest.writeValue(_class);
        dest.writeValue(contextual);
        dest.writeValue(createdById);
        dest.writeValue(creationTime);
        dest.writeValue(deleteStatus);
        dest.writeValue(editable);
        dest.writeValue(fileIdsCsv);
        dest.writeValue(forumId);
        dest.writeValue(id);
        dest.writeValue(language);
        dest.writeValue(lastUpdateTime);
        dest.writeValue(lastUpdatedById);
        dest.writeValue(message);
        dest.writeValue(messageInEng);
        dest.writeValue(parentId);
        dest.writeValue(patientFileVO);
        dest.writeValue(patientId);
        dest.writeValue(patientRegId);
        dest.writeValue(postedAs);
        dest.writeValue(publicEducation);
        dest.writeValue(publicEducations);
        dest.writeValue(relevantAnswer);
        dest.writeValue(status);
        dest.writeValue(subject);
        dest.writeValue(subjectInEng);
        // tags goes through writeList, not writeValue, to match the readList call in the
        // constructor.
        dest.writeList(tags);
        dest.writeValue(type);
        dest.writeValue(views);
        dest.writeValue(voted);
        dest.writeValue(votes);
        // These three are written last, at the same positions where the constructor reads them.
        dest.writeValue(learnMore);
        dest.writeValue(sponsorType);
        dest.writeValue(isSelected);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild Feed objects from a
     * Parcel.
     */
    public static final Creator<Feed> CREATOR = new Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel in) {
            return new Feed(in);
        }

        @Override
        public Feed[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. Android fills it as
            // needed.
            return new Feed[size];
        }
    };

    public String serialize() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    /**
     * Parses JSON into a new Feed through the no-args constructor, so keys missing from the JSON
     * keep their default values. A null argument gives null, and malformed JSON makes Gson throw a
     * JsonSyntaxException.
     */
    public static Feed create(String  jsonString) {
        Gson gson = new Gson();
        Feed feed = gson.fromJson(jsonString, Feed.class);
        return feed;
    }


}
