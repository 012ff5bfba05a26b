/*
 * Price plans grouped per version. Each PriceItem holds PriceListItems with price, discount price,
 * service days, given days and an isSelected flag.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class PriceListBean {
    public List<PriceItem> versinPrices;
    /**
     * Starts as 1 on every new instance unless something assigns it.
     */
    public int licenceId = 1;

    public static class PriceItem {
        public List<PriceListItem> priceList;
    }

    public static class PriceListItem {
        public long id;
        public long price;
        public long serviceDays;
        public long givenDays;
        public long discountPrice;
        public boolean isSelected;
    }
}
