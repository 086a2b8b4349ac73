/*
 * Gson model of one video list entry. Fields are filled from the JSON keys in the SerializedName
 * annotations, several of which differ from the Java names, such as isPurchasedByUser for
 * isSubscribed, advertismentURL for ads, link for url and icon_thumb for image. Only favourite has
 * a setter, so the favourite flag can change after parsing while every other field stays as read.
 */
package app.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.data.model.AdInfo;
import app.data.model.PackageItem;

/**
 * POJO class of a folder or video row of the video list webservice response
 */
public class VideoItem implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("media_id")
    private String mediaId;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * "folder" or "file".
     */
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * null, "0" or "1".
     */
    @Expose
    @SerializedName("isPaid")
    private String isPaid;
    /**
     * A boxed Integer, so a missing key gives null rather than 0; check it before unboxing.
     */
    @Expose
    @SerializedName("isPurchasedByUser")
    private Integer isSubscribed;
    /**
     * Gson builds the object through its no-argument constructor, so an absent key leaves this
     * empty list, while an explicit JSON null replaces it with null.
     */
    @Expose
    @SerializedName("advertismentURL")
    private List<AdInfo> ads = new ArrayList<>();
    @Expose
    @SerializedName("link")
    private String url;
    @Expose
    @SerializedName("audio_url")
    private String audioUrl;
    @Expose
    @SerializedName("icon_thumb")
    private String image;
    @Expose
    @SerializedName("packageList")
    private List<PackageItem> packages = new ArrayList<>();
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("created_date")
    private String date;
    @Expose
    @SerializedName("viewCount")
    private String views;
    @Expose
    @SerializedName("program_guide")
    private String programGuideUrl;
    /**
     * A primitive, so a missing isFavourite reads as 0.
     */
    @Expose
    @SerializedName("isFavourite")
    private int favourite;
    /**
     * Unlike the other string fields, which stay null when their key is absent, this one keeps its
     * empty default.
     */
    @Expose
    @SerializedName("source_url")
    private String socialLink = "";
    /**
     * A missing isVod reads as false.
     */
    @Expose
    @SerializedName("isVod")
    private boolean vod;
    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    public String getId() {
        return id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public Integer getIsSubscribed() {
        return isSubscribed;
    }

    public List<AdInfo> getAds() {
        return ads;
    }

    public String getUrl() {
        return url;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getImage() {
        return image;
    }

    public List<PackageItem> getPackages() {
        return packages;
    }

    public String getPrice() {
        return price;
    }

    public String getDate() {
        return date;
    }

    public String getViews() {
        return views;
    }

    public String getProgramGuideUrl() {
        return programGuideUrl;
    }

    public int getFavouriteState() {
        return favourite;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    public String getSocialLink() {
        return socialLink;
    }

    public boolean isVod() {
        return vod;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The item has one image: index 0 gives it, any other index null.
     */
    public String getImageUrl(int index) {
        // Negative indexes also give null, and index 0 gives null too when icon_thumb was absent.
        return index == 0 ? image : null;
    }
}
