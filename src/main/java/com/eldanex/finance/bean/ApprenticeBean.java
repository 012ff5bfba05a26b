/*
 * Gson model with two id lists, apprentices by user_ggid and lecturers by lecturer_ggid, each long
 * id inside its own wrapper object.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class ApprenticeBean {


    public List<ApprenticeListBean> apprentice_list;
    public List<LecturerListBean> lecturer_list;

    public static class ApprenticeListBean {

        public long user_ggid;
    }

    public static class LecturerListBean {

        public long lecturer_ggid;
    }
}
