/*
 * Selectable preview entry for a file path; every new item starts clickable, with its checked
 * state taken from isSelected.
 */
package com.eldanex.finance.bean;

public class AlbumPathPreviewItem {
    public AlbumPathPreviewItem(String path, boolean isSelected) {
        this.path = path;
        this.isChecked = isSelected;
        this.isClickable = true;
    }

    public String path;
    public boolean isChecked;
    public boolean isClickable;
}
