/*
 * Serializable photo-count record for one user in a room, with a session key and nickname.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public int m_wPhotoNum;
    public int sessionKey;
    public int roomId;
    public long  uid;
    public String nickName;

}
