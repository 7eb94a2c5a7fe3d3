/*
 * 替身：应用的后台接口服务器（RetrofitFactory 所连的 http://api.example:9800/api）。
 * 状态只在内存中，启动时从数据文件（stubs/backend-data.json）读入。每个 cmd 一个处理方法，
 * 在构造函数中登记；应答为应用 BaseEntity 的 JSON，出错时 result 为 NG，reason 按 ResponseUtil 的写法。
 * 短信验证码只打印到控制台；充值只记订单，支付一律未付，余额不变。
 */
package stubs.backend;

import com.calribex.skyline.oss.util.ResponseUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public class Backend {
    /** 一个 cmd 的处理：返回 datas，出错时抛出 Ng */
    public interface Command {
        Object run(Request r);
    }

    /** 接口错误，reason 如 "-206[invalide token]" */
    public static class Ng extends RuntimeException {
        public Ng(String reason) {
            super(reason);
        }

        public Ng(int code) {
            super(ResponseUtil.convertNgMessage(code));
        }
    }

    /** 一个请求：表单字段、令牌、设备号与主机名；user 为令牌所属用户，newToken 为应答头要带的令牌 */
    public static class Request {
        public final Map<String, String> fields;
        public final String token;
        public final String deviceId;
        public final String host;
        public User user;
        public String newToken;

        public Request(Map<String, String> fields, String token, String deviceId, String host) {
            this.fields = fields;
            this.token = token;
            this.deviceId = deviceId;
            this.host = host;
        }

        public String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v.trim();
        }
    }

    /** 数据文件的内容 */
    static class Data {
        int tokenMinutes;
        int ratePerMinute;
        int frequentCalls;
        int frequentMinutes;
        List<Meal> meals;
        List<String> blacklist;
        List<User> users;
        List<NumberInfo> numbers;
    }

    /** 可登记的号码：vCode 为号码类别（2100003 的号码到微信小程序登记） */
    static class NumberInfo {
        String vpNumber, vCode;
    }

    static class Meal {
        String id;
        String name;
        int duration;
        String price;
    }

    /** 用户：字段名与应用的 LoginData 相同；idCard、password（MD5）、book、calls 不发给应用 */
    public static class User {
        String id, name, vpNumber, rpNumber, iccid, iid, cTime, effdate, remarks, vCode, deviceId;
        String idCard, password;
        int status, cType, dType, dId;
        long price;
        List<Contact> book = new ArrayList<>();
        List<Call> calls = new ArrayList<>();
    }

    static class Contact {
        String uname, unumber, remarks;
    }

    /** 通话：cType 1 呼入，sTime 为 yyyy-MM-dd HH:mm:ss，lTime 为秒 */
    static class Call {
        String tpNumber;
        int cType;
        String sTime;
        long lTime;
    }

    private static class Token {
        final String vpNumber;
        final long issued = System.currentTimeMillis();

        Token(String vpNumber) {
            this.vpNumber = vpNumber;
        }
    }

    private static class Sms {
        final String rpNumber, code;

        Sms(String rpNumber, String code) {
            this.rpNumber = rpNumber;
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final PrintStream console;
    private final Data data;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, String> current = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    public Backend(Path dataFile, PrintStream console) throws IOException {
        this.console = console;
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, Data.class);
        }
        for (User u : data.users) {
            users.put(u.vpNumber, u);
        }
        command("sendSms", false, this::sendSms);
        command("bindRealNumber", true, this::bindRealNumber);
        command("updateRealNumber", true, this::bindRealNumber);
        command("findPassword", false, this::findPassword);
        command("updatePassword", true, this::updatePassword);
        command("getCallDetails", true, this::getCallDetails);
        command("searchCallLog", true, this::searchCallLog);
        command("isRemoteBlackMobile", true, this::isRemoteBlackMobile);
        command("voiceCall", true, this::voiceCall);
        command("chargeForH5", true, this::chargeForH5);
        command("searchBill", true, this::searchBill);
        command("bindMeal", true, this::bindMeal);
        command("getMeals", true, this::getMeals);
        command("getPersonalInfo", true, this::getPersonalInfo);
        command("logout", true, this::logout);
        command("searchBookList", true, this::searchBookList);
        command("getToken", false, this::getToken);
        command("login", true, this::login);
        command("checkFace", true, this::checkFace);
        command("matchLogin", true, this::matchLogin);
        command("getNumberInfo", false, this::getNumberInfo);
        command("checkIdentity", false, this::checkIdentity);
        command("register", false, this::register);
    }

    /** 登记一个 cmd；needsToken 为 true 时先按 X-Auth-Token 找到用户 */
    public void command(String cmd, boolean needsToken, Command c) {
        commands.put(cmd, c);
        if (!needsToken) {
            open.add(cmd);
        }
    }

    /** 处理一个 /api 请求，返回应答 JSON */
    public synchronized String handle(Request r) {
        String cmd = r.get("cmd");
        JsonObject res = new JsonObject();
        res.addProperty("cmd", cmd);
        try {
            Command c = commands.get(cmd);
            if (c == null) {
                throw new Ng(-203);
            }
            if (!open.contains(cmd)) {
                r.user = checkToken(r.token);
            }
            Object datas = c.run(r);
            res.addProperty("result", "OK");
            res.add("datas", datas == null ? new JsonObject() : gson.toJsonTree(datas));
        } catch (RuntimeException e) {
            res.addProperty("result", "NG");
            res.addProperty("reason", e instanceof Ng ? e.getMessage() : ResponseUtil.convertNgMessage(-202));
        }
        return res.toString();
    }

    /** 审核与发令牌（管理请求和控制台命令）：approve、reject（arg 为备注）、token（arg 为设备号） */
    public synchronized JsonObject admin(String action, String vpNumber, String arg) {
        User u = user(vpNumber);
        JsonObject o = new JsonObject();
        o.addProperty("vpNumber", u.vpNumber);
        if ("approve".equals(action)) {
            u.status = 1;
            u.remarks = null;
        } else if ("reject".equals(action)) {
            u.status = 2;
            u.remarks = arg;
        } else if ("token".equals(action)) {
            o.addProperty("token", issueToken(u, arg));
            return o;
        } else {
            throw new Ng(-203);
        }
        o.addProperty("status", u.status);
        o.addProperty("remarks", u.remarks);
        return o;
    }

    /** 为用户发新令牌（登录时）；同一用户之前的令牌从此得到 -208 */
    public synchronized String issueToken(User u, String deviceId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, new Token(u.vpNumber));
        current.put(u.vpNumber, t);
        if (deviceId != null && !deviceId.isEmpty()) {
            u.deviceId = deviceId;
        }
        return t;
    }

    /** 充值订单页：订单内容，状态一律未支付；没有此订单时为 null */
    public synchronized String orderPage(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null) {
            return null;
        }
        return "<html><head><meta charset=\"utf-8\"><title>订单 " + orderId + "</title></head><body>"
                + "<p>订单号：" + orderId + "</p><p>充值号码：" + o.get("vpNumber").getAsString() + "</p>"
                + "<p>金额：" + String.format("%.2f", o.get("amount").getAsLong() / 100.0) + " 元</p>"
                + "<p>状态：未支付</p></body></html>";
    }

    public synchronized User user(String vpNumber) {
        User u = users.get(vpNumber);
        if (u == null) {
            throw new Ng("-210[用户不存在]");
        }
        return u;
    }

    private User checkToken(String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null) {
            throw new Ng(-206);
        }
        if (!token.equals(current.get(t.vpNumber))) {
            throw new Ng(-208);
        }
        // Expiry counts from when the token was issued, not from its last use. With tokenMinutes
        // 30, a token issued at 10:00 fails with -205 from 10:30 on, however often it was used.
        if (System.currentTimeMillis() - t.issued > data.tokenMinutes * 60000L) {
            throw new Ng(-205);
        }
        return users.get(t.vpNumber);
    }

    private Object sendSms(Request r) {
        User u = user(r.get("vpNumber"));
        String rp = r.get("rpNumber");
        if (!rp.matches("\\d{5,15}")) {
            throw new Ng("-211[参数错误]");
        }
        // The code is never sent anywhere. It exists only in the sms map and on the console, so a
        // tester has to read it from the console output.
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(u.vpNumber, new Sms(rp, code));
        console.println("短信 " + rp + "（" + u.vpNumber + "）验证码 " + code);
        return null;
    }

    /** 验证码须是发给 rpNumber 的那一条，用过即失效 */
    private void checkCode(String vpNumber, String rpNumber, String code) {
        Sms s = sms.get(vpNumber);
        if (s == null || !s.code.equals(code) || !Objects.equals(s.rpNumber, rpNumber)) {
            throw new Ng("-209[验证码错误]");
        }
        sms.remove(vpNumber);
    }

    private Object bindRealNumber(Request r) {
        if (!r.get("password").equalsIgnoreCase(r.user.password)) {
            throw new Ng(-204);
        }
        checkCode(r.user.vpNumber, r.get("rpNumber"), r.get("code"));
        r.user.rpNumber = r.get("rpNumber");
        return loginDatas(r.user);
    }

    private Object findPassword(Request r) {
        User u = user(r.get("vpNumber"));
        checkCode(u.vpNumber, u.rpNumber, r.get("code"));
        u.password = password(r);
        return null;
    }

    private Object updatePassword(Request r) {
        checkCode(r.user.vpNumber, r.user.rpNumber, r.get("code"));
        r.user.password = password(r);
        return check(0, "");
    }

    private String password(Request r) {
        if (!r.get("password").matches("[0-9a-fA-F]{32}")) {
            throw new Ng("-211[参数错误]");
        }
        return r.get("password").toLowerCase();
    }

    private Object getCallDetails(Request r) {
        List<Call> list = new ArrayList<>();
        for (Call c : month(r.user, r.get("time"))) {
            if (c.tpNumber.equals(r.get("tpNumber"))) {
                list.add(c);
            }
        }
        return callLog(list, 0, list.size());
    }

    private Object searchCallLog(Request r) {
        return callLog(month(r.user, r.get("time")), number(r, "start"), number(r, "count"));
    }

    /** time 为 yyyyMM：该月的通话，新的在前 */
    private List<Call> month(User u, String time) {
        if (!time.matches("\\d{6}")) {
            throw new Ng("-211[参数错误]");
        }
        String prefix = time.substring(0, 4) + "-" + time.substring(4) + "-";
        List<Call> list = new ArrayList<>();
        for (Call c : u.calls) {
            if (c.sTime.startsWith(prefix)) {
                list.add(c);
            }
        }
        list.sort((a, b) -> b.sTime.compareTo(a.sTime));
        return list;
    }

    private JsonObject callLog(List<Call> list, int start, int count) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = start; i < list.size() && i < start + count; i++) {
            JsonObject o = gson.toJsonTree(list.get(i)).getAsJsonObject();
            o.addProperty("sTime", list.get(i).sTime + ".0");
            rows.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("datas", gson.toJsonTree(rows));
        o.addProperty("totalCount", list.size());
        return o;
    }

    private Object isRemoteBlackMobile(Request r) {
        int forbid = forbid(r.user, r.get("mobile"));
        return check(forbid, forbid == 1 ? "黑名单号码" : forbid == 2 ? "呼叫过于频繁" : "");
    }

    /** 1：黑名单；2：最近 frequentMinutes 分钟内已呼叫此号码 frequentCalls 次；否则 0 */
    private int forbid(User u, String mobile) {
        if (data.blacklist.contains(mobile)) {
            return 1;
        }
        String since = time(System.currentTimeMillis() - data.frequentMinutes * 60000L);
        int n = 0;
        for (Call c : u.calls) {
            if (c.cType != 1 && c.tpNumber.equals(mobile) && c.sTime.compareTo(since) >= 0) {
                n++;
            }
        }
        return n >= data.frequentCalls ? 2 : 0;
    }

    private JsonObject check(int forbid, String msg) {
        JsonObject d = new JsonObject();
        d.addProperty("code", 1);
        d.addProperty("forbid", forbid);
        d.addProperty("msg", msg);
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }

    /** 回拨：记下一次呼出，时长在挂机前为 0 */
    private Object voiceCall(Request r) {
        String tp = r.get("tpNumber");
        if (r.user.rpNumber == null || r.user.rpNumber.isEmpty() || tp.isEmpty() || forbid(r.user, tp) != 0) {
            throw new Ng(-207);
        }
        Call c = new Call();
        c.tpNumber = tp;
        c.sTime = time(System.currentTimeMillis());
        r.user.calls.add(c);
        console.println("呼叫 " + r.user.rpNumber + " -> " + tp + "（显示 " + r.get("showNumber") + "）");
        return loginDatas(r.user);
    }

    private Object chargeForH5(Request r) {
        User u = user(r.get("vpNumber"));
        String orderId = r.get("orderId");
        // The amount must be a whole number of fen from 1 to 999999999. A repeated orderId is
        // rejected, so each order page stays unique.
        if (orderId.isEmpty() || orders.containsKey(orderId) || !r.get("amount").matches("[1-9]\\d{0,8}")) {
            throw new Ng("-211[参数错误]");
        }
        JsonObject o = new JsonObject();
        o.addProperty("vpNumber", u.vpNumber);
        o.addProperty("amount", Long.parseLong(r.get("amount")));
        o.addProperty("time", time(System.currentTimeMillis()));
        orders.put(orderId, o);
        console.println("订单 " + orderId + "：" + u.vpNumber + " 充值 " + r.get("amount") + " 分，未支付");
        JsonObject pay = new JsonObject();
        // The pay link points back at this server's own /order page, built from the request's Host
        // header. No payment provider is involved, and no code here changes the user's price.
        pay.addProperty("mwebUrl", "http://" + r.host + "/order/" + orderId);
        return pay;
    }

    /** 账单：startTime 到 endTime（yyyy-MM-dd）的通话分钟，套餐内分钟之外按 ratePerMinute 分计费 */
    private Object searchBill(Request r) {
        String start = r.get("startTime"), end = r.get("endTime");
        int minutes = 0;
        for (Call c : r.user.calls) {
            // Calls are matched by their yyyy-MM-dd prefix, so the range includes both end days.
            // Each call is rounded up to whole minutes: 61 seconds bills as 2.
            String day = c.sTime.substring(0, 10);
            if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                minutes += (c.lTime + 59) / 60;
            }
        }
        Meal meal = meal(String.valueOf(r.user.dId));
        long pFee = meal == null ? 0 : Long.parseLong(meal.price);
        int over = Math.max(0, minutes - (meal == null ? 0 : meal.duration));
        JsonObject d = new JsonObject();
        d.addProperty("pFee", pFee);
        d.addProperty("cFee", pFee + (long) over * data.ratePerMinute);
        d.addProperty("twFee", data.ratePerMinute);
        d.addProperty("twTime", minutes);
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }

    private Object bindMeal(Request r) {
        Meal meal = meal(r.get("mealId"));
        if (meal == null) {
            throw new Ng("-211[参数错误]");
        }
        r.user.dId = Integer.parseInt(meal.id);
        r.user.effdate = time(System.currentTimeMillis()).substring(0, 10);
        return meals(Collections.singletonList(meal));
    }

    private Object getMeals(Request r) {
        return meals(data.meals);
    }

    private Object getPersonalInfo(Request r) {
        return loginDatas(r.user);
    }

    private Object logout(Request r) {
        tokens.remove(r.token);
        current.remove(r.user.vpNumber);
        return null;
    }

    /** 网络通讯录：datas 为 {items:[…]} */
    private Object searchBookList(Request r) {
        JsonObject o = new JsonObject();
        o.add("items", gson.toJsonTree(r.user.book));
        return o;
    }

    /** 号码与服务密码：发新令牌（应答头），返回用户 */
    private Object getToken(Request r) {
        User u = user(r.get("vpNumber"));
        if (!r.get("password").equalsIgnoreCase(u.password)) {
            throw new Ng(-204);
        }
        r.newToken = issueToken(u, null);
        return loginDatas(u);
    }

    /** 登录：令牌所属用户须是 id，密码须相符；首次登录记下设备 */
    private Object login(Request r) {
        checkUser(r);
        if (r.user.deviceId == null || r.user.deviceId.isEmpty()) {
            r.user.deviceId = r.deviceId;
        }
        return loginDatas(r.user);
    }

    /** 令牌所属用户须是 id，密码须相符 */
    private static void checkUser(Request r) {
        if (!r.get("id").equals(r.user.id) || !r.get("password").equalsIgnoreCase(r.user.password)) {
            throw new Ng(-204);
        }
    }

    /** 人脸核验（替身）：图片为文件存储 id 即通过，通过后本设备成为用户的设备 */
    private Object checkFace(Request r) {
        checkUser(r);
        // Only the shape of the input is tested. type must be 1 or 2, and files must be
        // comma-separated ids of 8 or more letters or digits. No stored image is read or compared.
        if (!r.get("type").matches("[12]") || !r.get("files").matches("[0-9A-Za-z]{8,}(,[0-9A-Za-z]{8,})*")) {
            throw new Ng("-212[人脸核验未通过]");
        }
        if (r.deviceId != null && !r.deviceId.isEmpty()) {
            r.user.deviceId = r.deviceId;
        }
        return loginDatas(r.user);
    }

    /** 拍照比对登录（替身）：照片须是本人号码下的 JPEG */
    private Object matchLogin(Request r) {
        byte[] jpeg;
        try {
            jpeg = Base64.getMimeDecoder().decode(r.get("base64_image"));
        } catch (IllegalArgumentException e) {
            jpeg = new byte[0];
        }
        // Only the phone number, a minimum length of 3 and the JPEG start marker FF D8 are
        // checked; no face comparison is made. Undecodable base64 becomes an empty array, so it
        // fails the length test.
        if (!r.get("phone_number").equals(r.user.vpNumber) || jpeg.length < 3
                || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) {
            throw new Ng("-212[人脸核验未通过]");
        }
        return loginDatas(r.user);
    }

    /** 注册第一步：号码须可登记且尚未登记 */
    private Object getNumberInfo(Request r) {
        NumberInfo n = number(r.get("vpNumber"));
        JsonObject d = new JsonObject();
        d.addProperty("vpNumber", n.vpNumber);
        d.addProperty("vCode", n.vCode);
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }

    private NumberInfo number(String vpNumber) {
        if (users.containsKey(vpNumber)) {
            throw new Ng("-213[号码已登记]");
        }
        for (NumberInfo n : data.numbers) {
            if (n.vpNumber.equals(vpNumber)) {
                return n;
            }
        }
        throw new Ng("-210[号码不存在]");
    }

    /** 身份核验（替身）：姓名与身份证号格式正确、两张照片为文件存储 id 即通过 */
    private Object checkIdentity(Request r) {
        identity(r.get("name"), r.get("idNumber"));
        // The photos behind faceId and cardId are never fetched; only their id format is tested.
        // Any well-formed name with a valid ID-card check digit passes.
        if (!r.get("faceId").matches("[0-9A-Za-z]{8,}") || !r.get("cardId").matches("[0-9A-Za-z]{8,}")) {
            throw new Ng("-212[人脸核验未通过]");
        }
        return null;
    }

    /** 姓名为 2 到 20 个汉字（可含 ·），身份证号 18 位且校验位正确 */
    private static void identity(String name, String idNumber) {
        boolean ok = name.matches("[\\u4e00-\\u9fa5·]{2,20}") && idNumber.matches("\\d{17}[\\dXx]");
        if (ok) {
            int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            // The weighted sum of the first 17 digits, taken mod 11, picks the expected last
            // character. For example, a sum of 22 gives index 0, so the number must end in 1.
            for (int i = 0; i < 17; i++) {
                sum += (idNumber.charAt(i) - '0') * w[i];
            }
            ok = "10X98765432".charAt(sum % 11) == Character.toUpperCase(idNumber.charAt(17));
        }
        if (!ok) {
            throw new Ng("-214[身份信息不符]");
        }
    }

    /** 实名登记：建一个待审核（status 0）的用户；密码为空时服务密码为身份证后 6 位 */
    private Object register(Request r) {
        NumberInfo n = number(r.get("vpNumber"));
        identity(r.get("name"), r.get("idNumber"));
        String files = "," + r.get("files");
        if (!r.get("iccid").matches("\\d{19,20}") || !files.contains(",face:") || !files.contains(",ocrc_front:")
                || !files.contains(",ocrc_back:") || !files.contains(",ocrc_hand:")) {
            throw new Ng("-211[参数错误]");
        }
        User u = new User();
        u.id = String.valueOf(users.size() + 1);
        u.name = r.get("name");
        u.vpNumber = n.vpNumber;
        u.vCode = n.vCode;
        u.iccid = r.get("iccid");
        u.idCard = r.get("idNumber");
        // The default is the MD5 hex of the last six ID-card characters, the same hex form the app
        // sends. getToken and login compare it case-insensitively.
        u.password = r.get("password").isEmpty() ? DigestUtils.md5Hex(u.idCard.substring(12)) : password(r);
        u.cTime = time(System.currentTimeMillis());
        u.dType = 1;
        users.put(u.vpNumber, u);
        // Approval happens only by hand, through admin from the /admin request or the console.
        // Until then the new user keeps status 0.
        console.println("登记 " + u.vpNumber + "（" + u.name + "）待审核：approve " + u.vpNumber + " 或 reject " + u.vpNumber + " 备注");
        return loginDatas(u);
    }

    private Meal meal(String id) {
        for (Meal m : data.meals) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    private JsonObject meals(List<Meal> list) {
        JsonObject o = new JsonObject();
        o.add("datas", gson.toJsonTree(list));
        return o;
    }

    /** 应用的 LoginDatas：lTime 为本月套餐剩余分钟，sysTime 为当前时间 */
    private JsonObject loginDatas(User u) {
        JsonObject d = gson.toJsonTree(u).getAsJsonObject();
        d.remove("idCard");
        d.remove("password");
        d.remove("book");
        d.remove("calls");
        String now = time(System.currentTimeMillis());
        Meal meal = meal(String.valueOf(u.dId));
        long left = meal == null ? 0 : meal.duration;
        for (Call c : u.calls) {
            if (c.sTime.startsWith(now.substring(0, 8))) {
                left -= (c.lTime + 59) / 60;
            }
        }
        d.addProperty("lTime", String.valueOf(Math.max(0, left)));
        d.addProperty("sysTime", now);
        if (u.vCode == null) {
            d.addProperty("vCode", "");
        }
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }

    private static int number(Request r, String name) {
        if (!r.get(name).matches("\\d{1,9}")) {
            throw new Ng("-211[参数错误]");
        }
        return Integer.parseInt(r.get(name));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
