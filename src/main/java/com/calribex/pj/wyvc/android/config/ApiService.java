/*
 * Retrofit description of the backend. Every method posts a url-encoded form to the single
 * relative path api, where cmd selects the command and each parameter is sent as the form field
 * named by its @Field, in parameter order. A null String value is left out of the body, and int
 * values such as start, count and type are always sent as decimal text. Each call returns a cold
 * Observable, so nothing is sent until subscription, and each new subscription sends the request
 * again. Responses are parsed into BaseEntity wrappers with a per-command data type, except the
 * network contact list, which arrives as a raw JsonObject.
 */
package com.calribex.pj.wyvc.android.config;

import com.google.gson.JsonObject;
import com.calribex.pj.wyvc.android.base.net.BaseEntity;
import com.calribex.pj.wyvc.android.data.BillDatas;
import com.calribex.pj.wyvc.android.data.CheckFaceDatas;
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
    /**
     * Relative path resolved against the Retrofit base URL, so every command shares one endpoint.
     * Worked formats: searchCallLog paging by offset with pages of 20 uses start 0, 20, 40. A
     * month from DateTimeUtils.getMonthBetween needs its dash removed to become yyyyMM.
     * chargeForH5 sends 12.50 yuan as 1250. searchBill dates match the default format of
     * DateTimeUtils.getStringDate. Password digests are 32 hex characters. Form encoding turns the
     * + / and = of matchLogin's base64_image into %2B, %2F and %3D, which makes the body larger.
     */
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
        // Java default method: Retrofit runs it as ordinary code rather than turning it into a
        // request. It calls the abstract logout below with the fixed command, so callers do not
        // pass cmd themselves.
        return logout("logout");
    }

    /**
     * The logout that makes the request. It sends only the cmd field, so the form does not name
     * the user.
     */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<LoginDatas>> logout(@Field("cmd") String cmd);

    /** 网络通讯录，返回原始 JSON（datas.items） */
    @FormUrlEncoded
    @POST(API)
    Observable<JsonObject> getNetContactList(@Field("cmd") String cmd, @Field("vpNumber") String vpNumber);

    /** 登录第一步：号码与服务密码，返回用户 id，token 在响应头 X-Auth-Token 中 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<LoginDatas>> getToken(@Field("cmd") String cmd, @Field("vpNumber") String vpNumber,
                                                @Field("password") String password);

    /** 登录：返回用户信息 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<LoginDatas>> login(@Field("cmd") String cmd, @Field("id") String id,
                                             @Field("password") String password);

    /** 登录人脸核验：files 为已上传到文件存储的人脸图片 id（逗号分隔），type 1 换机/首次、2 定期 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<LoginDatas>> checkFace(@Field("cmd") String cmd, @Field("id") String id,
                                                 @Field("password") String password, @Field("type") int type,
                                                 @Field("files") String files);

    /** 拍照比对登录 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<LoginDatas>> matchLogin(@Field("cmd") String cmd, @Field("phone_number") String phoneNumber,
                                                  @Field("base64_image") String base64Image);

    /** 注册第一步：号码信息 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<LoginDatas>> getNumberInfo(@Field("cmd") String cmd, @Field("vpNumber") String vpNumber);

    /** 身份核验：姓名、身份证号，人脸照与身份证正面照为文件存储 id */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<CheckFaceDatas>> checkIdentity(@Field("cmd") String cmd, @Field("name") String name,
                                                         @Field("idNumber") String idNumber, @Field("faceId") String faceId,
                                                         @Field("cardId") String cardId);

    /** 实名登记：身份证两面识别结果，files 为“类型:文件存储 id”（逗号分隔）；password 为空时服务密码为身份证后 6 位 */
    @FormUrlEncoded
    @POST(API)
    Observable<BaseEntity<LoginDatas>> register(@Field("cmd") String cmd, @Field("vpNumber") String vpNumber,
                                                @Field("iccid") String iccid, @Field("password") String password,
                                                @Field("name") String name, @Field("idNumber") String idNumber,
                                                @Field("gender") String gender, @Field("ethnic") String ethnic,
                                                @Field("birthday") String birthday, @Field("address") String address,
                                                @Field("signDate") String signDate, @Field("expiryDate") String expiryDate,
                                                @Field("issueAuthority") String issueAuthority, @Field("files") String files);
}
