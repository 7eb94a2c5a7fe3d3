package com.calribex.pj.wyvc.android.config;

import com.google.gson.JsonObject;
import com.calribex.pj.wyvc.android.base.net.BaseEntity;
import com.calribex.pj.wyvc.android.data.BillDatas;
import com.calribex.pj.wyvc.android.data.LoginDatas;
import com.calribex.pj.wyvc.android.data.MealDatas;
import com.calribex.pj.wyvc.android.data.PayData;
import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;
import com.calribex.pj.wyvc.android.data.SearchCallLogDatas;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 后台接口：每个请求都是向 api 提交的表单，cmd 为命令名，其余为命名字段。
 * 密码字段为 MD5 十六进制摘要，code 为短信验证码。
 */
public interface ApiService {
    String API = "api";

    /** 发送短信验证码到 rpNumber */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<LoginDatas>> sendSms(@Field("cmd") String cmd, @Field("vpNumber") String vpNumber,
                                               @Field("rpNumber") String rpNumber);

    /** 绑定或变更实体号码（bindRealNumber / updateRealNumber） */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<LoginDatas>> bindNuOrUpdate(@Field("cmd") String cmd, @Field("vpNumber") String vpNumber,
                                                      @Field("rpNumber") String rpNumber, @Field("iccid") String iccid,
                                                      @Field("id") String id, @Field("password") String password,
                                                      @Field("code") String code, @Field("iid") String iid);

    /** 与 bindNuOrUpdate 相同，验证码在密码之前 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<LoginDatas>> bindNuUpdate(@Field("cmd") String cmd, @Field("vpNumber") String vpNumber,
                                                    @Field("rpNumber") String rpNumber, @Field("iccid") String iccid,
                                                    @Field("id") String id, @Field("code") String code,
                                                    @Field("password") String password, @Field("iid") String iid);

    /** 找回密码 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<LoginDatas>> findPassWord(@Field("cmd") String cmd, @Field("vpNumber") String vpNumber,
                                                    @Field("password") String password, @Field("code") String code);

    /** 与某号码 tpNumber 在 time（yyyyMM）月的通话详情 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<SearchCallLogDatas>> searchCallDetails(@Field("cmd") String cmd, @Field("id") String id,
                                                                 @Field("rpNumber") String rpNumber, @Field("vpNumber") String vpNumber,
                                                                 @Field("tpNumber") String tpNumber, @Field("time") String time);

    /** time（yyyyMM）月的通话记录，从第 start 行起取 count 行 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<SearchCallLogDatas>> searchCallLog(@Field("cmd") String cmd, @Field("id") String id,
                                                             @Field("rpNumber") String rpNumber, @Field("vpNumber") String vpNumber,
                                                             @Field("time") String time, @Field("start") int start,
                                                             @Field("count") int count);

    /** 拨打前检查 mobile 是否为黑名单或超频号码，requestId 为本次请求的随机号 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<RemoteBlackMobileDatas>> isRemoteBlackMobile(@Field("cmd") String cmd, @Field("requestId") String requestId,
                                                                       @Field("vpNumber") String vpNumber, @Field("mobile") String mobile);

    /** 回拨：先呼 rpNumber，再接通 tpNumber，对方显示 showNumber */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<LoginDatas>> callPhone(@Field("cmd") String cmd, @Field("vpNumber") String vpNumber,
                                                 @Field("rpNumber") String rpNumber, @Field("showNumber") String showNumber,
                                                 @Field("tpNumber") String tpNumber, @Field("iid") String iid);

    /** H5 充值下单，amount 单位为分 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<PayData>> chargeForH5(@Field("cmd") String cmd, @Field("vpNumber") String vpNumber,
                                                @Field("orderId") String orderId, @Field("amount") String amount);

    /** startTime 到 endTime（yyyy-MM-dd）的账单 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<BillDatas>> searchBill(@Field("cmd") String cmd, @Field("id") String id,
                                                 @Field("vpNumber") String vpNumber, @Field("startTime") String startTime,
                                                 @Field("endTime") String endTime);

    /** 绑定套餐 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<MealDatas>> bindMeal(@Field("cmd") String cmd, @Field("vpNumber") String vpNumber,
                                               @Field("iccid") String iccid, @Field("id") String id,
                                               @Field("mealId") String mealId);

    /** 套餐列表 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<MealDatas>> getMeals(@Field("cmd") String cmd);

    /** 修改密码 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<RemoteBlackMobileDatas>> updatePass(@Field("cmd") String cmd, @Field("id") String id,
                                                              @Field("vpNumber") String vpNumber, @Field("iccid") String iccid,
                                                              @Field("password") String password, @Field("code") String code);

    /** 个人信息 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<LoginDatas>> getUserInfo(@Field("cmd") String cmd, @Field("id") String id,
                                                   @Field("vpNumber") String vpNumber);

    /** 退出登录（cmd=logout，用户由 token 确定） */
    default Observable<BaseEntity<LoginDatas>> logout() {
        return logout("logout");
    }

    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<LoginDatas>> logout(@Field("cmd") String cmd);

    /** 网络通讯录，返回原始 JSON（datas.items） */
    @FormUrlEncoded
    @POST(API)
    Observable<JsonObject> getNetContactList(@Field("cmd") String cmd, @Field("vpNumber") String vpNumber);
}
