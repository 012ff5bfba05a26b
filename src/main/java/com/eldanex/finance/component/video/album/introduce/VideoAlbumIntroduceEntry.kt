/*
 * Holds a course's introduction text, its image URL and the lecturer text, serializable for a
 * Bundle.
 */
package com.eldanex.finance.component.video.album.introduce

import java.io.Serializable

/**
 * 课程简介实体类
 */
 class VideoAlbumIntroduceEntry : Serializable{
    var courseInfo: String = ""//课程介绍
    var coursePic: String = ""//课程介绍图
    var lecturerInfo: String = ""//老师简介
}
