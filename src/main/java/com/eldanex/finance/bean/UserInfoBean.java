/*
 * Holds basic profile fields and a status block of flags, all kept as strings.
 */
package com.eldanex.finance.bean;

public class UserInfoBean {

    public StatusBean status;

    /**
     * This is a non-static inner class, so creating one in code needs an enclosing UserInfoBean
     * instance.
     */
    public class StatusBean {
        public String state;
        public String beautyMJ;
        public String purpleStar;
        public String notableStar;
        public String yellowVip;
        public String loverMJ;
        public String nobleLevel;
        public String redDiamondLevel;
        public String redStar;
        public String GGProxy;

    }

    public String guagua_id;
    public String guagua_name;
    public String face;
    public String province;
}
