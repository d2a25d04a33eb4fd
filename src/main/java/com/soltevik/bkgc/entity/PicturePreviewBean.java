/*
 * Android Parcelable holding a thumb string and an optional Bitmap so the bean can be written to a
 * Parcel and rebuilt from it. writeToParcel writes thumb and then bitmap, and the Parcel
 * constructor reads them back in the same order. CREATOR is the hook Android uses to rebuild
 * instances and arrays.
 */
package com.soltevik.bkgc.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class PicturePreviewBean implements Parcelable {
    private String thumb;
    private Bitmap bitmap;

    public PicturePreviewBean() {
    }

    /**
     * The reads must follow writeToParcel's order exactly; swapping them would misread the parcel.
     */
    public PicturePreviewBean(Parcel in) {
        this.thumb = in.readString();
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Creator<PicturePreviewBean> CREATOR = new Creator<PicturePreviewBean>() {
        @Override
        public PicturePreviewBean createFromParcel(Parcel in) {
            return new PicturePreviewBean(in);
        }

        @Override
        public PicturePreviewBean[] newArray(int size) {
            return new PicturePreviewBean[size];
        }
    };

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
        dest.writeParcelable(bitmap, flags);
    }

    public PicturePreviewBean(String thumb) {
        this.thumb = thumb;
    }
}
