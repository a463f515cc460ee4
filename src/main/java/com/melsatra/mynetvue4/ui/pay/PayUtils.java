/*
 * Static helpers for the payment screens. They turn cent amounts and enum codes into display
 * strings and check card input before a card is bound. They also pick a brand image for a card
 * number, mask and group card digits, and load service prices before opening the third-party pay
 * screen. Card checks run in two stages: first the local length and format rules defined here,
 * then the Stripe Card checks. A date formatter and a calendar are static fields shared by every
 * caller.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.client.packet.rest.business.enums.CURRENCY;
import com.melsatra.client.packet.rest.business.enums.PAY_RESULT;
import com.melsatra.client.packet.rest.business.enums.PAY_SERVICE;
import com.melsatra.client.packet.rest.business.enums.SERVICE_TYPE;
import com.melsatra.client.packet.rest.local.device.NVLocalDeviceNode;
import com.melsatra.client.packet.rest.local.pojo.ServicePrice;
import com.melsatra.client.utils.MD5Utils;
import com.melsatra.client.utils.UdidUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.stripe.android.model.Card;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayUtils {
    private static final Logger LOG = LoggerFactory.getLogger(PayUtils.class.getSimpleName());

    /**
     * CVC length bounds, inclusive: only 3 or 4 characters pass validateCVC.
     */
    private static final int      MAX_CVC_LENGTH            = 4;
    private static final int      MIN_CVC_LENGTH            = 3;
    private static final String CARD_EXPIRATION_DATE_SEPARATOR = "/";
    /**
     * Card number length bounds, inclusive and counted on the raw string, so any spaces or
     * separators in it count toward the length.
     */
    private static final int MIN_CARD_LENGTH = 14;
    private static final int MAX_CARD_LENGTH = 16;
    /**
     * Two spaces, placed by numberSeparationForAmerica between digit groups.
     */
    private static final String      CARD_NUMBER_SEPARATOR = "  ";
    /**
     * Leading prefixes tested in this order by getCardImageRes; the first match decides the image.
     */
    private static final String      VISA_PREFIX = "4";
    private static final String      MASTER_PREFIX = "5";
    private static final String      AME_PREFIX = "37";
    private static final String      DISCOVER_PREFIX = "60";
    private static final String      DINERS_PREFIX = "30";
    private static final String      DINERS_PREFIX_2 = "38";
    private static final String      JDC_PREFIX = "35";
    /**
     * Matches exactly MM/YY with a month from 01 to 12. For example 08/27 passes, while 8/27,
     * 13/27 and 08/2027 fail.
     */
    private static final String CARD_EXPIRATION_DATE_PATTERN =
            "^" +
                    "(1[0-2]|0[1-9])" +
                    CARD_EXPIRATION_DATE_SEPARATOR +
                    "[0-9]{2}" +
                    "$";

    /**
     * Shared formatter whose time zone is reset to the device default on every getOrderDateTimeStr
     * call.
     */
    private static SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Shared calendar used only by getCardImageRes to build a placeholder expiry date.
     */
    static Calendar ca = Calendar.getInstance();

    /**
     * Treats the price as hundredths and prints two decimals: 1999 gives 19.99, and 5 gives 0.05.
     */
    public static String translatePriceToShow(int price) {
        return String.format( "%.02f", (float)price / 100);
    }

    public static String getFormativePrice(ServicePrice price, Context context) {
        if(price == null) return "";

        // Only CNY and USD have format strings; a null price or any other currency gives an empty
        // string.
        if(price.currency == CURRENCY.CNY.getValue()) {
            return String.format(context.getString(R.string.amount_cny_format), PayUtils.translatePriceToShow(price.price));
        } else if(price.currency == CURRENCY.USD.getValue()) {
            return String.format(context.getString(R.string.amount_usd_format), PayUtils.translatePriceToShow(price.price));
        } else {
            return "";
        }
    }

    public static String getOrderDateTimeStr(long millis) {
        TimeZone tz = TimeZone.getDefault();
        // The zone is set before each format, so a change of the device time zone shows up in
        // later calls.
        dateSdf.setTimeZone(tz);
        return dateSdf.format(new Date(millis));
    }

    /**
     * Keeps at most the first 20 characters: a 25-character id is cut to 20, and a null or empty
     * id gives an empty string.
     */
    public static String substringOrderId(String id) {
        if(!TextUtils.isEmpty(id)) {
           if(id.length() > 20) {
               int endIndex = 20;
               return id.substring(0, endIndex);
           } else {
               return id;
           }
        } else {
            return "";
        }
    }

    /**
     * Hashes the udid joined with the current time in milliseconds. Two calls in the same
     * millisecond with the same udid therefore yield the same id.
     */
    public static String createOrderId(Activity act) {
        String udid = UdidUtils.getUdid(act);
        String time = String.valueOf(getCurrentTimeMills());
        return MD5Utils.getMD5(udid + time);
    }

    protected static long getCurrentTimeMills() {
        return System.currentTimeMillis();
    }

    /**
     * A code with no SERVICE_TYPE gives an empty string; the month and year plans of one service
     * share a single label.
     */
    public static String getServiceTypeText(Context context, int code) {
        SERVICE_TYPE type = SERVICE_TYPE.valueOf(code);
        if(type == null) return "";

        switch (type) {
            case CLOUD_RECORD_MONTH:
            case CLOUD_RECORD_YEAR:
                return context.getString(R.string.cloud_service_ring);
            case FULL_RECORD_MONTH:
            case FULL_RECORD_YEAR:
                return context.getString(R.string.cloud_service_724);
            case MOTION_CALL_MONTH_PACK_A:
                return context.getString(R.string.motion_call_service_a);
            case MOTION_CALL_MONTH_PACK_B:
                return context.getString(R.string.motion_call_service_b);
            default:
                return "";
        }
    }

    /**
     * Month plans map to the 30 day label and year plans to the one year label; any other type, or
     * a code with no type, gives an empty string.
     */
    public static String getServiceTimeText(Context context, int code) {
        SERVICE_TYPE type = SERVICE_TYPE.valueOf(code);
        if(type == null) return "";

        switch (type) {
            case CLOUD_RECORD_MONTH:
            case FULL_RECORD_MONTH:
            case MOTION_CALL_MONTH_PACK_A:
            case MOTION_CALL_MONTH_PACK_B:
                return context.getString(R.string.pay_30_day);
            case CLOUD_RECORD_YEAR:
            case FULL_RECORD_YEAR:
                return context.getString(R.string.pay_one_year);
            default:
                return "";
        }
    }

    /**
     * Only the waiting, closed and successful results have labels; an unknown code or any other
     * result gives an empty string.
     */
    public static String getOrderStatusText(Context context, int code) {
        PAY_RESULT result = PAY_RESULT.valueOf(code);
        if(result == null ) return "";
        switch(result) {
            case WAIT_BUYER_PAY:
                return context.getString(R.string.pay_order_status_wait);
            case TRADE_CLOSED:
                return context.getString(R.string.pay_order_status_cancel);
            case TRADE_SUCCESS:
                return context.getString(R.string.pay_order_status_complete);
            default:
                return "";
        }
    }

    public static String getOrderAmountText(Context context, int price, int currencyCode) {
        CURRENCY currency = CURRENCY.valueOf(currencyCode);
        // Without a known currency the raw cent value is returned unformatted, so 1999 shows as
        // 1999 rather than 19.99.
        if(currency == null) return Integer.toString(price);

        switch (currency) {
            case CNY:
                return String.format(context.getString(R.string.order_list_item_price_cny), PayUtils.translatePriceToShow(price));
            case USD:
                return String.format(context.getString(R.string.order_list_item_price_usd), PayUtils.translatePriceToShow(price));
            default:
                break;
        }
        return Integer.toString(price);
    }

    /**
     * Returns an error message for a null, too short or too long number, and null when the length
     * is 14 to 16. Only the length is checked here: 13 characters gives the short message and 17
     * the long one.
     */
    public static String validateCardNumber(String cardNumber, Activity context) {
        String sNumber = cardNumber;
        if(sNumber == null) {
            return context.getString(R.string.card_number_short);
        }

        if(sNumber.length() < MIN_CARD_LENGTH) {
            return context.getString(R.string.card_number_short);
        } else if(sNumber.length() > MAX_CARD_LENGTH) {
            return context.getString(R.string.card_number_long);
        }

        return null;
    }

    /**
     * Inserts marks before every fourth character after the first. For example 12345678 with a
     * dash gives 1234-5678, and a shorter final group is kept as it is, so 123456 gives 1234-56.
     */
    public static String numberSeparation(String plainText, String marks) {
        StringBuilder sb=new StringBuilder();
        int num=4;
        StringBuffer input = new StringBuffer(plainText);
        for (int i = 0; i < input.length(); i++) {
            if (i > 0 && i % num == 0) {
                sb.append(marks);
            }
            sb.append(input.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Groups the digits as 4, 6 and the rest by inserting two spaces before indexes 4 and 10, so
     * 123456789012345 gives 1234  567890  12345.
     */
    public static String numberSeparationForAmerica(String plainText) {
        StringBuilder sb=new StringBuilder();
        StringBuffer input = new StringBuffer(plainText);
        for (int i = 0; i < input.length(); i++) {
            if (i == 4||i==10) {
                sb.append(CARD_NUMBER_SEPARATOR);
            }
            sb.append(input.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Returns an error message for a null CVC or one outside 3 to 4 characters, otherwise null.
     */
    public static String validateCVC(String cvc, Activity context) {
        String sCvc = cvc;
        if(sCvc == null) {
            return context.getString(R.string.cvc_number_short);
        }

        if(sCvc.length() < MIN_CVC_LENGTH) {
            return context.getString(R.string.cvc_number_short);
        } else if(sCvc.length() > MAX_CVC_LENGTH) {
            return context.getString(R.string.cvc_number_long);
        }

        return null;
    }

    /**
     * The checks stop at the first failure, which shows a dialog with its message and returns
     * false. A result of true means every check passed and no dialog was shown.
     */
    public static boolean canBind(BaseActivity activity, String cardNumber, String cvc, String expirationDate) {
        String cardNumberErrorText = PayUtils.validateCardNumber(cardNumber, activity);
        if(cardNumberErrorText != null) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, cardNumberErrorText)
                    .setPositiveBtn(R.string.dialog_got_it));
            return false;
        }
        String cvcErrorText = PayUtils.validateCVC(cvc, activity);
        if(cvcErrorText != null) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, cvcErrorText).setPositiveBtn(R.string.dialog_got_it));
            return false;
        }


        // The format check passes before the year and month are parsed, so at this point the
        // parsers always receive a valid MM/YY string and never fall back to 0.
        if (!validateCardExpirationDate(expirationDate)) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, activity.getString(R.string.pay_date)).setPositiveBtn(R.string.dialog_got_it));
            return false;
        }

        int expiryYear = getExpirationYear(expirationDate);
        int expiryMonth = getExpirationMonth(expirationDate);
        // Built from the raw inputs so the library's own number, expiry and CVC checks run after
        // the local checks above.
        Card card = new Card(cardNumber, expiryMonth, expiryYear, cvc);
        if (!card.validateNumber()) {
            DialogUtils.showDialogFragment(activity,
                    NVDialogFragment.newInstance(activity, activity.getString(R.string.card_number_error)).setPositiveBtn(R.string.dialog_got_it));
            return false;
        }

        if (!card.validateExpiryDate()) {
            DialogUtils.showDialogFragment(activity,
                    NVDialogFragment.newInstance(activity, activity.getString(R.string.card_date_error)).setPositiveBtn(R.string.dialog_got_it));
            return false;
        }

        if (!card.validateCVC()) {
            DialogUtils.showDialogFragment(activity,
                    NVDialogFragment.newInstance(activity, activity.getString(R.string.cvc_number_error)).setPositiveBtn(R.string.dialog_got_it));
            return false;
        }

        return true;
    }

    /**
     * Known prefixes map straight to a brand image. Otherwise the library's brand detection
     * decides, and a brand it does not name here gets the generic card image.
     */
    public static int getCardImageRes(String number) {
        if (number.startsWith(VISA_PREFIX)) {
            return R.drawable.visa;
        } else if (number.startsWith(MASTER_PREFIX)) {
            return R.drawable.master;
        } else if (number.startsWith(AME_PREFIX)) {
            return R.drawable.ame;
        } else if (number.startsWith(DISCOVER_PREFIX)) {
            return R.drawable.discover;
        } else if (number.startsWith(DINERS_PREFIX) || number.startsWith(DINERS_PREFIX_2) ) {
            return R.drawable.diners;
        } else if (number.startsWith(JDC_PREFIX)) {
            return R.drawable.jbc;
        }

        // Unknown prefix: let the card library detect the brand from a placeholder card
        ca.setTimeInMillis(System.currentTimeMillis());
        // The month, year and CVC are placeholders needed only to build the Card; only its brand
        // is read.
        Card card = new Card(number, ca.get(Calendar.MONTH), ca.get(Calendar.YEAR)+1, Integer.toString(123));
        String type = card.getBrand();
        if ("American Express".equals(type)) {
            return R.drawable.ame;
        }else if ("Discover".equals(type)) {
            return R.drawable.discover;
        }else if ("JCB".equals(type)) {
            return R.drawable.jbc;
        }else if ("Diners Club".equals(type)) {
            return R.drawable.diners;
        }else if ("Visa".equals(type)) {
            return R.drawable.visa;
        }else if ("MasterCard".equals(type)) {
            return R.drawable.master;
        }
        return R.drawable.card;
    }

    /**
     * Replaces every character from index 2 up to the last four with an asterisk, so
     * 1234567890123456 gives 12**********3456. Strings of six or fewer characters come back
     * unchanged.
     */
    public static char[] makeChars(String inputStr){
        char[] chars = inputStr.toCharArray();
        for(int i=0;i<chars.length;i++){
            if(i>=2 && i<(chars.length-4)){
                chars[i]='*';
            }
        }
        return chars;
    }

    /**
     * The pattern is compiled on every call, and the whole string must match, so leading or
     * trailing spaces fail.
     */
    public static boolean validateCardExpirationDate(String expirationDate) {
        Pattern pattern = Pattern.compile(
                CARD_EXPIRATION_DATE_PATTERN);

        Matcher matcher = pattern.matcher(expirationDate);

        return matcher.matches();
    }

    /**
     * Returns the part after the slash as an int, so 08/27 gives 27. A string without a slash, or
     * with a part that is not a number, is reported to ExceptionUtils and yields 0.
     */
    public static int getExpirationYear(String expirationDate) {
        int year = 0;
        try {
            String []value = expirationDate.split(CARD_EXPIRATION_DATE_SEPARATOR);
            year = Integer.parseInt(value[1]);
        }catch (NumberFormatException ne) {
            ExceptionUtils.handleException(null, ne);
        }catch (Exception e) {
            ExceptionUtils.handleException(null, e);
        }
        return year;
    }

    /**
     * Works like getExpirationYear but on the part before the slash: 08/27 gives 8, and a failed
     * parse yields 0.
     */
    public static int getExpirationMonth(String expirationDate) {
        int month = 0;
        try {
            String []value = expirationDate.split(CARD_EXPIRATION_DATE_SEPARATOR);
            month = Integer.parseInt(value[0]);
        }catch (NumberFormatException ne) {
            ExceptionUtils.handleException(null, ne);
        }catch (Exception e) {
            ExceptionUtils.handleException(null, e);
        }
        return month;
    }

    /**
     * The price and description are joined by a newline, and only the first price.length()
     * characters, which are the price, are enlarged 1.8 times and made bold.
     */
    public static SpannableString getSpannablePrice(String price, String description) {
        SpannableString spannable = new SpannableString(String.format("%s\n%s", price, description));

        spannable.setSpan(new RelativeSizeSpan(1.8f), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Loads the prices for a pay service off the main thread. On a non-empty answer it opens
     * ThirdPartyPayActivity with those prices and finishes the current activity.
     */
    public static void showServicePrice(BaseActivity activity, PaymentManager paymentManager, NVLocalDeviceNode localDeviceNode, PAY_SERVICE payService) {
        NVDialogFragment progressDialogFragment = NVDialogFragment.newProgressDialog(activity);
        // The callable runs on the io thread because that subscribeOn is nearest the source.
        // doOnSubscribe runs where the later main-thread subscribeOn subscribes, so the progress
        // dialog is shown on the main thread.
        Observable.fromCallable(() -> {
            List<SERVICE_TYPE> serviceTypes = new ArrayList<>();
            // Only cloud recording and full recording list plans; any other service sends an empty
            // type list.
            if (payService == PAY_SERVICE.CLOUD_RECORD) {
                serviceTypes.add(SERVICE_TYPE.CLOUD_RECORD_MONTH);
                serviceTypes.add(SERVICE_TYPE.CLOUD_RECORD_YEAR);
            } else if (payService == PAY_SERVICE.FULL_RECORD) {
                serviceTypes.add(SERVICE_TYPE.FULL_RECORD_YEAR);
                serviceTypes.add(SERVICE_TYPE.FULL_RECORD_MONTH);
            }
            return paymentManager.getServicePrice(localDeviceNode.webEndpoint, localDeviceNode.deviceID, serviceTypes);
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(() -> DialogUtils.showDialogFragment(activity, progressDialogFragment))
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(getServicePriceResponse -> {
            DialogUtils.dismissDialog(activity, progressDialogFragment);
            // A null or empty response is only logged; the dialog has already been dismissed and
            // the user stays on the current screen.
            if(getServicePriceResponse != null && !getServicePriceResponse.servicePrices.isEmpty()) {
                ThirdPartyPayActivity.start(activity, localDeviceNode, payService, getServicePriceResponse.servicePrices);
                activity.finish();
            }
            else {
                LOG.error("get service price response is null");
            }
        }, throwable -> {
            DialogUtils.dismissDialog(activity, progressDialogFragment);
            ExceptionUtils.handleException(activity, throwable);
        });
    }
}
