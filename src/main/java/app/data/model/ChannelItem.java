/*
 * Models one channel entry decoded by Gson from JSON, with its packages and advertisements as
 * nested lists of PackageItem and AdInfo. Most fields are read-only through getters; only the
 * favourite and purchased markers have setters, so they can be changed locally after decoding.
 * getPackageFlag turns the package list into a "1" or "0" string. DIFF_CALLBACK lets RecyclerView
 * list diffing match items by id and treat a changed favourite marker as changed content.
 */
package app.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO class which stores the attributes of a single Channel item
 */
public class ChannelItem implements Serializable {

    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("icon_thumb")
    private String iconThumb;
    /**
     * Starts as an empty string, so an item decoded from JSON without this key returns "" rather
     * than null.
     */
    @Expose
    @SerializedName("source_url")
    private String sourceUrl = "";
    @Expose
    @SerializedName("program_guide")
    private String programGuide;
    /**
     * Starts as an empty list, so getPackageFlag sees size 0 rather than null when the key is
     * missing.
     */
    @Expose
    @SerializedName("packageList")
    private List<PackageItem> packages = new ArrayList<PackageItem>();
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("cat_id")
    private String catId;
    /**
     * Boxed Integer, so it is null when the key is absent; DIFF_CALLBACK reads it to detect
     * content changes.
     */
    @Expose
    @SerializedName("isFavourite")
    private Integer isFavourite;
    @Expose
    @SerializedName("isPurchasedByUser")
    private Integer isPurchasedByUser;
    /**
     * Unlike packages, this list starts as null, so callers of getAdvertisements must handle null.
     */
    @Expose
    @SerializedName("advertismentURL")
    private List<AdInfo> advertisements = null;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("category_name")
    private String categoryName;
    @Expose
    @SerializedName("language_id")
    private String languageId;
    @Expose
    @SerializedName("viewCount")
    private String viewCount;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("created_date")
    private String createdDate;
    @Expose
    @SerializedName("saveLastTime")
    private int saveLastTime;
    @Expose
    @SerializedName("audio_url")
    private String audioUrl;

    public List<AdInfo> getAdvertisements() {
        return advertisements;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getCatId() {
        return catId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getIconThumb() {
        return iconThumb;
    }

    public String getId() {
        return id;
    }

    public Integer getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(Integer isFavourite) {
        this.isFavourite = isFavourite;
    }

    /**
     * Returns "1" when at least one package is attached and "0" for a null or empty list; for
     * example, two packages give size 2 > 0, so "1".
     */
    public String getPackageFlag() {
        if(getPackages() == null)
            return "0";
        return getPackages().size() > 0 ? "1" : "0";
    }

    public Integer getIsPurchasedByUser() {
        return isPurchasedByUser;
    }

    public void setIsPurchasedByUser(Integer isPurchasedByUser) {
        this.isPurchasedByUser = isPurchasedByUser;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public List<PackageItem> getPackages() {
        return packages;
    }

    public String getProgramGuide() {
        return programGuide;
    }

    public int getSaveLastTime() {
        return saveLastTime;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getType() {
        return type;
    }

    public String getViewCount() {
        return viewCount;
    }

    /**
     * Callback used to compare channel items in list diffs
     */
    public static final DiffUtil.ItemCallback<ChannelItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ChannelItem>() {

        // Both callbacks call equals on oldItem.id, so every item handed to them needs a non-null
        // id.
        @Override
        public boolean areItemsTheSame(@NonNull ChannelItem oldItem, @NonNull ChannelItem newItem) {
            // Item is same, if the 'id' key of the two items are same
            return oldItem.id.equals(newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull ChannelItem oldItem, @NonNull ChannelItem newItem) {
            // Item details are same, if the two items are same (the above method should be true)
            // and their 'favourite' property is also same
            return oldItem.id.equals(newItem.id) && oldItem.isFavourite == newItem.isFavourite;
        }
    };
}
