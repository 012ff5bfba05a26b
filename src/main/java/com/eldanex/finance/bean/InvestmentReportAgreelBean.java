package com.eldanex.finance.bean;

/**
 * The service agreement of a bought report: the order's parties, sums and dates, as the
 * agreement page takes them in its query.
 */
public class InvestmentReportAgreelBean {

    public InfoBean info;

    public static class InfoBean {
        public long uid;
        public String payType;
        public String tqcode;
        public String uname;
        public String umobile;
        public String money;
        public String moneyBig;
        public long createTime;
        public String createDate;
        public String tname;
        public long startTime;
        public long endTime;
        public String startDate;
        public String endDate;
        public String ucode;
    }
}
