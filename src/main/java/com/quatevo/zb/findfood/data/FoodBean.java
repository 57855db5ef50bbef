/*
 * Holds one recipe's eleven fields with plain getters and setters. Extending DataSupport gives it
 * LitePal's save and query calls on its own table. As a Parcelable, writeToParcel writes the int
 * id and then ten strings in a fixed order, and the Parcel constructor reads them back in that
 * same order.
 */
package com.quatevo.zb.findfood.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

/**
 * One recipe. Filled by NetUtil.jsonTOBookbean from the recipe API; its LitePal table is the
 * favourites list (a row with a recipe's menuId means it is collected). It travels between
 * activities as the Parcelable extra "food_bean_ifno".
 */
public class FoodBean extends DataSupport implements Parcelable {

    /**
     * The row id is parcelled along with the other fields, so a copy received through an intent
     * still carries it.
     */
    private int id;
    private String ctgIds;
    private String name;
    private String menuId;
    private String ctgTitles;
    private String thumbnail;
    private String ingredients;
    private String method;
    private String sumary;
    private String title;
    private String img;

    /**
     * LitePal builds rows from queries with this public no-argument constructor.
     */
    public FoodBean() {
    }

    /**
     * Strings are read back by position alone. If two reads were swapped, each value would land in
     * the other field with no error.
     */
    protected FoodBean(Parcel in) {
        // The order must match writeToParcel.
        id = in.readInt();
        ctgIds = in.readString();
        name = in.readString();
        menuId = in.readString();
        ctgTitles = in.readString();
        thumbnail = in.readString();
        ingredients = in.readString();
        method = in.readString();
        sumary = in.readString();
        title = in.readString();
        img = in.readString();
    }

    /**
     * Intents rebuild a FoodBean extra through this CREATOR, which hands the parcel to the
     * constructor above.
     */
    public static final Creator<FoodBean> CREATOR = new Creator<FoodBean>() {
        @Override
        public FoodBean createFromParcel(Parcel in) {
            return new FoodBean(in);
        }

        @Override
        public FoodBean[] newArray(int size) {
            return new FoodBean[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added to the class must be written here and read in the constructor at the same
        // place in the order; otherwise every later field shifts.
        dest.writeInt(id);
        dest.writeString(ctgIds);
        dest.writeString(name);
        dest.writeString(menuId);
        dest.writeString(ctgTitles);
        dest.writeString(thumbnail);
        dest.writeString(ingredients);
        dest.writeString(method);
        dest.writeString(sumary);
        dest.writeString(title);
        dest.writeString(img);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCtgIds() {
        return ctgIds;
    }

    public void setCtgIds(String ctgIds) {
        this.ctgIds = ctgIds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getCtgTitles() {
        return ctgTitles;
    }

    public void setCtgTitles(String ctgTitles) {
        this.ctgTitles = ctgTitles;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getSumary() {
        return sumary;
    }

    public void setSumary(String sumary) {
        this.sumary = sumary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
