/*
 * Describes one item with title, description, images, video, url, like and view counts as strings,
 * a sort int and a Category of key, label and value, and declares it Parcelable so it can travel
 * in Android Bundles and Intents. Each class pairs writeToParcel with a Creator whose
 * createFromParcel reads back exactly what was written: one int. The created object is a fresh
 * instance, so its fields come out at their defaults, null strings, null category and sort 0,
 * whatever the sender held.
 */
package com.soltevik.bkgc.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

public final class HotBean implements Parcelable {
    /**
     * Parcel looks up this public static CREATOR field by name when unmarshalling; here Creator
     * resolves to HotBean.Creator, because a member class hides the inherited Parcelable.Creator
     * name.
     */
    public static final Parcelable.Creator<HotBean> CREATOR = new Creator();
    private Category category;
    private String desc;
    private String image;
    private String likes;
    private String plat;
    private int sort;
    private String title;
    private String topImage;
    private String url;
    private String video;
    private String views;

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public static final class Category implements Parcelable {
        /**
         * Inside Category, Creator names Category.Creator, so this builds Category objects, not
         * HotBean ones.
         */
        public static final Parcelable.Creator<Category> CREATOR = new Creator();
        private String key;
        private String label;
        private String value;

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public static final class Creator implements Parcelable.Creator<Category> {
            @Override // android.os.Parcelable.Creator
            public final Category createFromParcel(Parcel parcel) {
                // Consumes the single int that writeToParcel wrote so the parcel position stays
                // aligned for whatever follows; the value itself is not used.
                parcel.readInt();
                return new Category();
            }

            @Override // android.os.Parcelable.Creator
            public final Category[] newArray(int size) {
                return new Category[size];
            }
        }

        public final String getKey() {
            return this.key;
        }

        public final String getLabel() {
            return this.label;
        }

        public final String getValue() {
            return this.value;
        }

        public final void setKey(String key) {
            this.key = key;
        }

        public final void setLabel(String label) {
            this.label = label;
        }

        public final void setValue(String value) {
            this.value = value;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            // Writes only the int 1; key, label and value are not written, and the read side
            // expects exactly this one int.
            out.writeInt(1);
        }
    }

    public static final class Creator implements Parcelable.Creator<HotBean> {
        @Override // android.os.Parcelable.Creator
        public final HotBean createFromParcel(Parcel parcel) {
            // Must read the same one int that HotBean.writeToParcel writes; any write added there
            // needs a matching read here in the same order.
            parcel.readInt();
            return new HotBean();
        }

        @Override // android.os.Parcelable.Creator
        public final HotBean[] newArray(int size) {
            return new HotBean[size];
        }
    }

    public final Category getCategory() {
        return this.category;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getLikes() {
        return this.likes;
    }

    public final String getPlat() {
        return this.plat;
    }

    /**
     * Primitive int, so an unset sort reads 0 rather than null.
     */
    public final int getSort() {
        return this.sort;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTopImage() {
        return this.topImage;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getVideo() {
        return this.video;
    }

    public final String getViews() {
        return this.views;
    }

    public final void setCategory(Category category) {
        this.category = category;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setLikes(String likes) {
        this.likes = likes;
    }

    public final void setPlat(String plat) {
        this.plat = plat;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setVideo(String video) {
        this.video = video;
    }

    public final void setViews(String views) {
        this.views = views;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(1);
    }
}
