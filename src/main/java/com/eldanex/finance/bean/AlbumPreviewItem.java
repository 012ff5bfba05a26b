package com.eldanex.finance.bean;

/**
 * One folder of pictures on the device: its path, how many pictures it holds and its newest one.
 */
public class AlbumPreviewItem {
    public String pathName;
    public int fileCount;
    public String firstImagePath;

    public AlbumPreviewItem(String pathName, int fileCount, String firstImagePath) {
        this.pathName = pathName;
        this.fileCount = fileCount;
        this.firstImagePath = firstImagePath;
    }
}
