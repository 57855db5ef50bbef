/*
 * A plain LitePal row holding the same eleven fields as FoodBean, with only getters and setters.
 * It is not Parcelable, so history rows do not travel between screens themselves; they are copied
 * into FoodBean for that.
 */
package com.quatevo.zb.findfood.data;

import org.litepal.crud.DataSupport;

/**
 * One browse-history row. FoodInfoAct copies a FoodBean's fields into it, so history has its own
 * table and clearing favourites leaves it untouched; FoodJLAct copies rows back into FoodBean.
 */
public class FoodLLBean extends DataSupport {

    /**
     * This id belongs to the history table's rows and is kept by LitePal for this table on its
     * own.
     */
    private int id;
    /**
     * These fields mirror FoodBean one for one, so a field added there must be added here too.
     * Otherwise the field-by-field copies between the two classes would drop it.
     */
    private String ctgIds;
    private String name;
    /**
     * This keeps the recipe's menuId, the same value FoodBean uses to identify a recipe.
     */
    private String menuId;
    private String ctgTitles;
    private String thumbnail;
    private String ingredients;
    private String method;
    private String sumary;
    private String title;
    private String img;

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
