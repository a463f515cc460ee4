/*
 * Declares the payment operations the client offers: storing and removing bank cards, charging a
 * card, creating signed orders and reading their results, service prices, price quotes and
 * coupons. Every method except addCard is synchronous and signals server failures by throwing
 * NVAPIException. addCard reports instead through the AddCardCallBack nested in
 * PaymentManagerImpl, which ties this contract to that implementation.
 */
package com.melsatra.client.api;

import android.support.annotation.NonNull;

import com.melsatra.client.packet.rest.api.enums.SERVICE_PERIOD;
import com.melsatra.client.packet.rest.business.enums.CURRENCY;
import com.melsatra.client.packet.rest.business.enums.PAYMENT_METHOD;
import com.melsatra.client.packet.rest.business.enums.PAY_RESULT;
import com.melsatra.client.packet.rest.business.enums.SERVICE_TYPE;
import com.melsatra.client.packet.rest.local.pojo.BankCardInfo;
import com.melsatra.client.packet.rest.local.pojo.Coupon;
import com.melsatra.client.packet.rest.local.pojo.PayOrder;
import com.melsatra.client.packet.rest.local.response.NVLocalWebCreateSignedOrderResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetPriceToPayResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetServicePriceResponse;
import com.melsatra.client.service.rest.NVAPIException;

import java.util.List;

import org.json.JSONObject;

public interface PaymentManager {
    /**
     * Returns nothing and declares no NVAPIException; the results of validation, tokenizing and
     * server binding all arrive through callBack.
     */
    void addCard(String token, String cardNumber, String cvc, Integer month, Integer year, PaymentManagerImpl.AddCardCallBack callBack);
    List<BankCardInfo> getCardList() throws NVAPIException;
    void deleteCard(String token, String cardNumber) throws NVAPIException;
    /**
     * Takes a SERVICE_PERIOD rather than an amount, so the charged amount is chosen by the
     * implementation.
     */
    void pay(String token, String cardNumber, long deviceId, SERVICE_PERIOD period) throws NVAPIException;
    List<PayOrder> getOrderList (String token, long deviceId) throws NVAPIException;
    /**
     * amount and count are separate arguments and the order id comes from the caller; nothing in
     * this contract combines or checks them.
     */
    NVLocalWebCreateSignedOrderResponse createSignedOrder(String token, long deviceId, @NonNull SERVICE_TYPE serviceType, @NonNull int amount, int count, @NonNull String orderId,
                                                          @NonNull PAYMENT_METHOD payMethod, @NonNull CURRENCY currency, String extra) throws NVAPIException;
    PAY_RESULT getPayResult(String token, @NonNull String orderId) throws NVAPIException;
    void stripePayV2(String token, @NonNull String cardNumber, long deviceId, @NonNull SERVICE_TYPE serviceType, int amount, int count, @NonNull String orderId,
                   String extra[], boolean renew) throws NVAPIException;
    NVLocalWebGetServicePriceResponse getServicePrice(String token, long deviceId, List<SERVICE_TYPE> serviceType) throws NVAPIException;
    /**
     * Takes a unit price and a count separately rather than a total.
     */
    NVLocalWebGetPriceToPayResponse getPriceToPay(String token, int singlePrice, int count, int discountCode, int couponId) throws NVAPIException;
    List<Coupon> getCoupons(int activityToken) throws NVAPIException;
    void createCoupon(String tokenToken, JSONObject couponConditon) throws NVAPIException;
    void useServiceCoupon(String couponToken, String orderToken) throws NVAPIException;
}
