/*
 * Jackson model of one coupon's terms: its validity window, the cash, discount or extra days it
 * grants, the minimum spend or days it requires, and whether it is tied to a device or can be
 * combined. Every field is public and bound to a JSON key of the same name, so renaming a field
 * keeps the wire format only while its annotation keeps the key.
 */
package com.melsatra.client.packet.rest.local.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Coupon {
    @JsonProperty("availableEndTime")
    public long availableEndTime; //可使用的结束
    @JsonProperty("availableStartTime")
    public long availableStartTime; //可使用的开始
    @JsonProperty("concessionalCashInCents")
    public int concessionalCashInCents; //优惠的金额
    @JsonProperty("concessionalDays")
    public int concessionalDays; //优惠给的天数
    @JsonProperty("couponCode")
    public String couponCode; //优惠码
    @JsonProperty("couponStatus")
    public int couponStatus; //优惠码状态
    @JsonProperty("couponType")
    public int couponType;
    @JsonProperty("cumulativeUse")
    public boolean cumulativeUse; //是否可累积使用
    @JsonProperty("currency")
    public int currency; //币种
    @JsonProperty("deviceBind")
    public boolean deviceBind; //是否绑定设备
    @JsonProperty("deviceId")
    public long deviceId; //设备ID
    @JsonProperty("discount")
    public float discount; //折扣
    @JsonProperty("minCentsForCashToTakeEffect")
    public int minCentsForCashToTakeEffect; //最低的使用金额要求
    @JsonProperty("minCentsForDiscountToTakeEffect")
    public int minCentsForDiscountToTakeEffect;
    @JsonProperty("minDaysForServiceTakeEffect")
    public int minDaysForServiceTakeEffect; //最低使用天数
    @JsonProperty("purchaseRestrictionType")
    public int purchaseRestrictionType;
}
