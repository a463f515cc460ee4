/*
 * Carries out the payment operations by checking arguments with ArgumentUtils, building request
 * objects and sending each one to the REST client, which is fetched from NVRestFactory on every
 * call. Most methods are synchronous and return a field of the response, or nothing. Adding a card
 * runs asynchronously in two stages: the Stripe SDK first turns the card details into a token, and
 * on success a background AsyncTask sends that token id to the server. Progress and outcome are
 * reported through AddCardCallBack. The only state kept is the context, used to create the Stripe
 * client, and the callback from the most recent addCard call.
 */
package com.melsatra.client.api;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.packet.rest.api.enums.SERVICE_PERIOD;
import com.melsatra.client.packet.rest.api.enums.USAGE;
import com.melsatra.client.packet.rest.api.request.NVRestAPICreateBankCardRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPICreateTransactionRequest;
import com.melsatra.client.packet.rest.api.request.NVRestAPIDeleteBankCardRequest;
import com.melsatra.client.packet.rest.business.enums.CURRENCY;
import com.melsatra.client.packet.rest.business.enums.PAYMENT_METHOD;
import com.melsatra.client.packet.rest.business.enums.PAY_RESULT;
import com.melsatra.client.packet.rest.business.enums.SERVICE_TYPE;
import com.melsatra.client.packet.rest.local.pojo.BankCardInfo;
import com.melsatra.client.packet.rest.local.pojo.Coupon;
import com.melsatra.client.packet.rest.local.pojo.PayOrder;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateCouponRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebCreateSignedOrderRequest;
import com.melsatra.client.packet.rest.local.request.NVLocalWebMakeTransactionV2Request;
import com.melsatra.client.packet.rest.local.request.NVLocalWebUseServiceCouponRequest;
import com.melsatra.client.packet.rest.local.response.NVLocalWebCreateSignedOrderResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetCouponListResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetOrderListResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetPayResultResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetPriceToPayResponse;
import com.melsatra.client.packet.rest.local.response.NVLocalWebGetServicePriceResponse;
import com.melsatra.client.service.rest.NVAPIException;
import com.melsatra.client.service.rest.NVRestFactory;
import com.melsatra.client.utils.ArgumentUtils;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.exception.CardException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class PaymentManagerImpl implements PaymentManager {

    private Context context;
    private AddCardCallBack callBack;

    /**
     * Package-private, so instances come from this package, as NvManagers.pay() creates them.
     */
    PaymentManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void addCard(String token, String cardNumber, String cvc, Integer month, Integer year, AddCardCallBack callBack) {
        ArgumentUtils.checkStringNotEmpty(cardNumber, "cardNumber");
        ArgumentUtils.checkStringNotEmpty(cvc, "CVC");
        ArgumentUtils.checkObjNotNull(month, "month");
        ArgumentUtils.checkObjNotNull(year, "year");

        // Stored in the field because bind() reads callBack from there; a later addCard call
        // replaces it.
        this.callBack = callBack;

        // Always requests the server binding step; this class never passes false for bindToServer.
        bindCard(token, cardNumber, cvc, month, year, true);
    }

    @Override
    public List<BankCardInfo> getCardList() throws NVAPIException {
        // The token parameter is not used here; null is passed to getBankCardList instead, and the
        // cards list of the response is returned.
        return NVRestFactory.getRestClient().getBankCardList(null).cards;
    }

    @Override
    public void deleteCard(String token, String cardNumber) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(cardNumber, "cardNumber");
        NVRestFactory.getRestClient().unbindBankCard(token,
                new NVRestAPIDeleteBankCardRequest(cardNumber));
    }

    @Override
    public void pay(String token, String cardNumber, long deviceId, SERVICE_PERIOD period) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(cardNumber, "cardNumber");
        ArgumentUtils.checkIDNotZero(deviceId, "deviceID");

        NVRestFactory.getRestClient().makeBankCardTransaction(token, createTransactionRequest(cardNumber, deviceId, period));
    }

    /**
     * The amount is 2 when the period is MONTHLY and 20 for any other value, including null, which
     * fails the == test and is then stored as the request's period. The request's own token field
     * is left blank; the caller's token travels as the separate argument to
     * makeBankCardTransaction. usage is always CLOUD_RECORDING.
     */
    private NVRestAPICreateTransactionRequest createTransactionRequest(String cardNumber, long deviceID, SERVICE_PERIOD period) {
        NVRestAPICreateTransactionRequest request = new NVRestAPICreateTransactionRequest();
        request.cardNumber = cardNumber;
        request.token = "";
        if (period == SERVICE_PERIOD.MONTHLY)
            request.amount = 2;
        else
            request.amount = 20;
        request.usage = USAGE.CLOUD_RECORDING;
        request.period = period;
        request.deviceID = deviceID;
        return request;
    }

    @Override
    public List<PayOrder> getOrderList(String token, long deviceId) throws NVAPIException {
        NVLocalWebGetOrderListResponse orderList = NVRestFactory.getRestClient().getOrderList(token, deviceId);
        // A null response gives null rather than an empty list.
        return orderList == null ? null : orderList.orderList;
    }

    @Override
    public NVLocalWebCreateSignedOrderResponse createSignedOrder(String token, long deviceId, SERVICE_TYPE serviceType,
                                                                 int amount, int count, String orderId, PAYMENT_METHOD payMethod,
                                                                 CURRENCY currency, String extra) throws NVAPIException {
        ArgumentUtils.checkIDNotZero(deviceId, "deviceId");
        ArgumentUtils.checkStringNotEmpty(orderId, "orderId");
        ArgumentUtils.checkNumberGtZero(count, "count");
        ArgumentUtils.checkObjNotNull(serviceType, "serviceType");
        ArgumentUtils.checkObjNotNull(payMethod, "payMethod");
        ArgumentUtils.checkObjNotNull(currency, "currency");
        ArgumentUtils.checkNumberGtZero(amount, "amount");

        // Enum arguments are sent as their getValue() results; extra is forwarded without a check
        // and may be null.
        NVLocalWebCreateSignedOrderRequest request = new NVLocalWebCreateSignedOrderRequest(deviceId, serviceType.getValue(),
                amount, count, orderId, payMethod.getValue(), currency.getValue(), extra);
        return NVRestFactory.getRestClient().createSignedOrder(token, request);
    }

    @Override
    public PAY_RESULT getPayResult(String token, @NonNull String orderId) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(orderId, "orderId");

        NVLocalWebGetPayResultResponse payResult = NVRestFactory.getRestClient().getPayResult(token, orderId);
        // A null response yields null; otherwise the payStatus field is mapped through
        // PAY_RESULT.valueOf.
        return payResult == null ? null : PAY_RESULT.valueOf(payResult.payStatus);
    }

    @Override
    public void stripePayV2(String token, @NonNull String cardNumber, long deviceId,
                            @NonNull SERVICE_TYPE serviceType, int amount, int count, @NonNull String orderId,
                            String[] extras, boolean renew) throws NVAPIException {
        ArgumentUtils.checkStringNotEmpty(cardNumber, "cardNumber");
        ArgumentUtils.checkStringNotEmpty(orderId, "orderId");
        ArgumentUtils.checkObjNotNull(serviceType, "serviceType");
        ArgumentUtils.checkNumberGtZero(amount, "amount");
        ArgumentUtils.checkNumberGtZero(count, "count");
        ArgumentUtils.checkIDNotZero(deviceId, "deviceId");

        // extras is not checked and is forwarded as given, possibly null; renew passes through
        // unchanged.
        NVLocalWebMakeTransactionV2Request request = new NVLocalWebMakeTransactionV2Request(
                cardNumber, "", amount, serviceType.getValue(), deviceId, count, orderId, extras, renew);
        NVRestFactory.getRestClient().makeTransactionV2(token, request);
    }

    @Override
    public NVLocalWebGetServicePriceResponse getServicePrice(String token, long deviceId, List<SERVICE_TYPE> serviceTypes) throws NVAPIException {
        ArgumentUtils.checkObjNotNull(serviceTypes, "serviceTypes");
        if (serviceTypes.size() == 0){
            throw new IllegalArgumentException("serviceType is empty");
        }
        String serviceTypeStr = getServiceTypeRequestStr(serviceTypes);

        return NVRestFactory.getRestClient().getServicePrice(token, deviceId, serviceTypeStr);
    }

    /**
     * Joins the values with semicolons and no trailing separator: values a, b and c become
     * "a;b;c", and a single value is appended alone. An empty list would give an empty string,
     * which getServicePrice rejects beforehand.
     */
    private String getServiceTypeRequestStr(List<SERVICE_TYPE> serviceTypes) {
        StringBuilder sb = new StringBuilder();
        int size = serviceTypes.size();
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                sb.append(serviceTypes.get(i).getValue());
            } else {
                sb.append(serviceTypes.get(i).getValue()).append(";");
            }
        }
        return sb.toString();
    }

    @Override
    public NVLocalWebGetPriceToPayResponse getPriceToPay(String token, int singlePrice, int count, int discountCode,
                                                         int couponId) throws NVAPIException {
        ArgumentUtils.checkNumberGtZero(singlePrice, "singlePrice");
        ArgumentUtils.checkNumberGtZero(count, "count");

        // The server receives only the total: a single price of 150 with count 3 sends 450. The
        // product is plain int arithmetic, so totals above Integer.MAX_VALUE wrap around.
        // discountCode and couponId are forwarded without checks.
        return NVRestFactory.getRestClient().getPriceToPay(token, singlePrice * count, discountCode, couponId);
    }

    @Override
    public List<Coupon> getCoupons(int activityToken) throws NVAPIException {
        NVLocalWebGetCouponListResponse couponsResp = NVRestFactory.getRestClient().getCoupons(activityToken);
        return couponsResp == null ? null : couponsResp.coupons;
    }

    @Override
    public void createCoupon(String tokenToken, JSONObject couponConditon) throws NVAPIException {
        // Only the id string is checked; couponConditon may be null.
        ArgumentUtils.checkStringNotEmpty(tokenToken, "activityId");

        NVLocalWebCreateCouponRequest request = new NVLocalWebCreateCouponRequest(tokenToken, couponConditon);
        NVRestFactory.getRestClient().createCoupon(request);
    }

    @Override
    public void useServiceCoupon(String couponToken, String orderToken) throws NVAPIException {
        // orderToken is not checked and may be empty or null.
        ArgumentUtils.checkStringNotEmpty(couponToken, "couponCode");

        NVLocalWebUseServiceCouponRequest request = new NVLocalWebUseServiceCouponRequest(couponToken, orderToken);
        NVRestFactory.getRestClient().useServiceCoupon(request);
    }

    /**
     * onUIStart is called first, then either onUIError or, after a successful server bind,
     * onUIAddSuccess. onUIError receives (null, null) when the card fails local validation,
     * (CardException or null, null) when Stripe tokenizing fails, and (null, exception) when the
     * server bind throws.
     */
    public interface AddCardCallBack {
        void onUIStart();
        void onUIError(CardException cardError, NVAPIException nve);
        void onUIAddSuccess();
    }

    /**
     * Discards the token that bind returns; the Boolean is unboxed when passed on.
     */
    private void bindCard(String token, String cardNumber, String cvc, Integer month, Integer year, Boolean bindToServer) {
        bind(token, cardNumber, cvc, month, year, bindToServer);
    }

    private Token bind(String token, String cardNumber, String cvc, Integer month, Integer year, boolean bindToServer) {
        // A one-slot array, so the anonymous callback can store a result even though captured
        // locals must be effectively final.
        final Token[] tokenRes = new Token[1];
        final Card card = new Card(cardNumber, month, year, cvc);
        // Copied to a local so this card's results still reach the listener supplied with it, even
        // if a later addCard replaces the field.
        final AddCardCallBack callBack = this.callBack;

        if (callBack != null)
            callBack.onUIStart();

        // An invalid card is reported through onUIError with (null, null).
        if (card.validateCard()) {
            // Validation is local and happens before any network call; only a card that passes is
            // sent to Stripe with the key from NVAppConfig.
            new Stripe(context, NVAppConfig.STRIPR_KEY).createToken(
                    card, new TokenCallback() {
                        public void onSuccess(Token cardToken) {
                            tokenRes[0] = new Token(cardToken.getId(), cardToken.getLivemode(), cardToken.getCreated(),
                                    cardToken.getUsed(), cardToken.getCard());

                            // Without server binding no success callback is ever raised; only this
                            // path can end in onUIAddSuccess.
                            if (bindToServer) {
                                // A new cached thread pool is created for each task. The four
                                // parameters must stay in this order because doInBackground reads
                                // them by index: token, card number, Stripe token id, card type.
                                new SendTokenTask(callBack). executeOnExecutor(
                                        Executors.newCachedThreadPool(),
                                        token, cardNumber, cardToken.getId(), card.getType());
                            }
                        }

                        public void onError(Exception error) {
                            if (callBack != null) {
                                // Errors that are not a CardException reach the listener as (null,
                                // null), the same pair an invalid card produces.
                                CardException cardException = (error instanceof CardException) ? (CardException) error : null;
                                callBack.onUIError(cardException, null);
                            }
                        }
                    });
        } else if (callBack != null) {
            callBack.onUIError(null, null);
        }

        // Holds a token only if onSuccess has already run by the time createToken returns;
        // otherwise null is returned.
        return tokenRes[0];
    }

    /**
     * Static, so it keeps no reference to the manager; it carries its own callback plus the
     * exception from the background step to onPostExecute.
     */
    static class SendTokenTask extends AsyncTask<String, Void, Boolean> {

        AddCardCallBack callBack;
        NVAPIException nve;

        public SendTokenTask(AddCardCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Only NVAPIException is caught and turned into a false result; any other
                // exception from the request is not handled here.
                addCardToSever(params[0], params[1], params[2], params[3]);
            } catch (NVAPIException e) {
                e.printStackTrace();
                nve = e;
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                if (callBack != null) {
                    callBack.onUIAddSuccess();
                }
            } else {
                if (callBack != null) {
                    callBack.onUIError(null, nve);
                }
            }
        }

        private void addCardToSever(String token, String cardNumber, String tokenId, String cardType)
                throws NVAPIException {
            NVRestFactory.getRestClient().bindBankCard(token, new NVRestAPICreateBankCardRequest(cardNumber, tokenId, cardType));
        }

    }
}
