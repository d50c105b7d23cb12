/*
 * Pairs a category id and name, both kept as strings, so an id such as "12" must be parsed before
 * any numeric use.
 */
package com.example.zxwzl.entity.classification;

/**
 * An offer category.
 */
public class AllClassificationContentBean {

    private String id;
    private String categoryName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
