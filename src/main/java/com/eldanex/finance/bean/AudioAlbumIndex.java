/*
 * Album page payload: album info, reusing AudioIndex.InfoBean, plus its audio list.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class AudioAlbumIndex {
    public AudioIndex.InfoBean info;
    public List<AudioInfo> list;
}
