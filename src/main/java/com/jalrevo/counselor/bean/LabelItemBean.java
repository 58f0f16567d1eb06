/*
 * Serializable label entry with an id, a title and a selection flag.
 */
package com.jalrevo.counselor.bean;

import java.io.Serializable;

public class LabelItemBean implements Serializable{

    /**
     * The selection flag is an int, not a boolean, and reads 0 when unset, so callers compare it
     * numerically.
     */
    private int IsSelected;
    private int Id;
    private String Title;

    public int getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(int IsSelected) {
        this.IsSelected = IsSelected;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
