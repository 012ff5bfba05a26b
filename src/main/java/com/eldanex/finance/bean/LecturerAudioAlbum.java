/*
 * Holds a lecturer's own audio albums alongside recommended albums.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class LecturerAudioAlbum {


    public List<AudioAlbum> lecturerAlbum;
    public List<AudioAlbum> recommendAlbum;


}
