package com.telnelia.wappay;

/**
 * Told when the pay page closes: the page's address and the merchant's return address (or, when
 * no order could start, the address and the order id given).
 */
public interface IPayFinishCallback {
    void onPayFinish(String url, String returnUrl);
}
