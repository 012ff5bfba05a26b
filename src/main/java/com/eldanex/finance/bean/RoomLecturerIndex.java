/*
 * Lecturer page data: a bulletin, the lecturers, and circles and video albums grouped in maps
 * keyed by a long id.
 */
package com.eldanex.finance.bean;

import java.util.List;
import java.util.Map;

public class RoomLecturerIndex {
    public String bulletin;
    public List<LecturerInfo> lecturers;
    public Map<Long, List<CircleBean>> selectManagerCircles;
    public Map<Long, List<VideoAlbum>> albums;
}
