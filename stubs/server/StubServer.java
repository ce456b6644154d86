// Stands in for the app's backend server: an in-memory HTTP server on 127.0.0.1 serving the endpoints MYApiService calls.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Every answer is the envelope {code, msg, data}: 200 ok, 401 token missing or unknown, 500 refused
 * with a message. Users are kept by token; sign-in is a phone number and a 6-digit code that is
 * printed on the console in place of an SMS. Reward orders are created unpaid and nothing here
 * pays them.
 */
public class StubServer {

    private static final int OK = 200;
    private static final int TOKEN_INVALID = 401;
    private static final int REFUSED = 500;
    private static final int DEFAULT_NAME_MAX_NUMBER = 5;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;

    private final Map<String, String> codesByPhone = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<CounterType> counterTypes = new ArrayList<>();
    private final List<DayRecord> dayRecords = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final JsonArray ads;
    private long nextId = 1;

    static class User {
        Long id;
        String phone;
        String nickname;
        String avatarUrl;
        String token;
        long todayGongde;
        long totalGongde;
        String lastGongDeDatetag;
        long nameMaxNumber = DEFAULT_NAME_MAX_NUMBER;
        Long curTypeId;
        String memberTag;
        Long registerUploadedAt;
        Long payUploadedAt;
    }

    static class CounterType {
        Long id;
        Long userId;
        Long todayRecordId;
        String name;
        String des;
        Long todayNumber = 0L;
        Long total = 0L;
        String lastGongdeDatetag;
    }

    static class DayRecord {
        Long id;
        Long userid;
        Long typeid;
        Long number;
        String dateTag;
    }

    static class Order {
        Long id;
        Long userId;
        String kind;
        Double money;
        Integer payType;
        Integer status;
        String orderNumber;
        String payinfo;
        String wxpayinfo;
        String title;
        String des;
        String createdAt;
    }

    static class Feedback {
        Long userId;
        String content;
        String createdAt;
    }

    /** A refusal, answered as code 500 with its message. */
    static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    /** No token, or one no user holds. */
    static class TokenInvalid extends Exception {
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ads = readAds("http://127.0.0.1:" + getPort() + "/");
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (exchange.getRequestURI().getPath().matches("/ad/img/[\\w-]+\\.png")) {
                    image(exchange);
                } else {
                    answer(exchange);
                }
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts on the given port of 127.0.0.1; 0 picks a free one. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last sent to a phone and not used yet, or null; what the SMS would have told the user. */
    public synchronized String lastCode(String phone) {
        return codesByPhone.get(phone);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("Stub server listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    /** Each ad's adImg names a picture beside ads.json, served by this server under ad/img/. */
    private static JsonArray readAds(String baseUrl) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/server/ads.json")) {
            if (in == null) {
                throw new IOException("/server/ads.json is not on the class path");
            }
            JsonArray ads = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("ads");
            for (JsonElement ad : ads) {
                ad.getAsJsonObject().addProperty("adImg", baseUrl + "ad/img/" + ad.getAsJsonObject().get("adImg").getAsString());
            }
            return ads;
        }
    }

    private static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/ad/img/".length());
        try (InputStream in = StubServer.class.getResourceAsStream("/server/" + name)) {
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] bytes = in.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            JsonObject body = parseBody(exchange.getRequestBody());
            String token = exchange.getRequestHeaders().getFirst("token");
            Object data;
            synchronized (this) {
                data = route(path, query, body, token);
            }
            envelope.addProperty("code", OK);
            envelope.addProperty("msg", "ok");
            if (data != null) {
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            }
        } catch (TokenInvalid e) {
            envelope.addProperty("code", TOKEN_INVALID);
            envelope.addProperty("msg", "登录已失效，请重新登录");
        } catch (Refused e) {
            envelope.addProperty("code", REFUSED);
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", REFUSED);
            envelope.addProperty("msg", "请求有误：" + e.getMessage());
        }
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String path, Map<String, String> query, JsonObject body, String token)
            throws Refused, TokenInvalid {
        switch (path) {
            case "user/sendLoginCode":
                return sendLoginCode(str(body, "phone"));
            case "user/login":
                return login(str(body, "phone"), str(body, "code"));
            case "gongde/ranking":
                return gongDeRanking();
            case "reward/ranking":
                return rewardRanking();
            case "ad/list":
                return ads;
            case "ad/look":
                return countAd(body, "looknumber");
            case "ad/click":
                return countAd(body, "clicknumber");
            default:
                break;
        }
        User user = token == null ? null : usersByToken.get(token);
        if (user == null) {
            throw new TokenInvalid();
        }
        switch (path) {
            case "gongde/info":
                return gongDeInfo(user);
            case "gongde/update":
                return updateGongDe(user, body);
            case "member/info":
                return memberInfo(user);
            case "jishu/info":
                return jiShuInfo(user);
            case "jishu/type/list":
                return page(typesOf(user), query);
            case "jishu/type/save":
                return saveType(user, body);
            case "jishu/record/save":
                return saveRecord(user, body);
            case "jishu/record/list":
                return page(recordsOf(user, typeOf(user, Long.valueOf(query.get("typeId")))), query);
            case "reward/createMore":
                return createOrder(user, body, "more", "计数扩容");
            case "reward/create":
                return createOrder(user, body, "member", "打赏会员");
            case "reward/detail":
                return orderDetail(user, Long.valueOf(query.get("id")));
            case "feedback/add":
                return addFeedback(user, str(body, "content"));
            case "report/register":
                user.registerUploadedAt = System.currentTimeMillis();
                return null;
            case "report/pay":
                user.payUploadedAt = System.currentTimeMillis();
                return null;
            default:
                throw new Refused("未知接口：" + path);
        }
    }

    private Object sendLoginCode(String phone) throws Refused {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refused("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codesByPhone.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return null;
    }

    /** The code is used up by a successful login; a new phone becomes a new user. */
    private Object login(String phone, String code) throws Refused {
        String expected = phone == null ? null : codesByPhone.get(phone);
        if (expected == null) {
            throw new Refused("请先获取验证码");
        }
        if (!expected.equals(code)) {
            throw new Refused("验证码错误");
        }
        codesByPhone.remove(phone);
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User();
            user.id = nextId++;
            user.phone = phone;
            user.nickname = "用户" + phone.substring(phone.length() - 4);
            usersByPhone.put(phone, user);
        } else {
            usersByToken.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        JsonObject resp = new JsonObject();
        resp.addProperty("userId", user.id);
        resp.addProperty("nickname", user.nickname);
        resp.addProperty("avatarUrl", user.avatarUrl);
        resp.addProperty("token", user.token);
        return resp;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Today's merit counts only while it was last sent today. */
    private static long todayGongDe(User user) {
        return today().equals(user.lastGongDeDatetag) ? user.todayGongde : 0;
    }

    private JsonObject gongDeInfo(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", user.id);
        info.addProperty("todayGongde", todayGongDe(user));
        info.addProperty("totalGongde", user.totalGongde);
        info.addProperty("lastGongDeDatetag", user.lastGongDeDatetag);
        return info;
    }

    private JsonObject updateGongDe(User user, JsonObject body) throws Refused {
        long today = num(body, "todayGongde");
        long total = num(body, "totalGongde");
        if (today < 0 || total < 0) {
            throw new Refused("功德数不能为负");
        }
        user.todayGongde = today;
        user.totalGongde = total;
        user.lastGongDeDatetag = today();
        return gongDeInfo(user);
    }

    private JsonArray gongDeRanking() {
        List<User> users = new ArrayList<>(usersByPhone.values());
        users.sort((a, b) -> Long.compare(b.totalGongde, a.totalGongde));
        JsonArray list = new JsonArray();
        for (User user : users) {
            JsonObject item = new JsonObject();
            item.addProperty("userId", user.id);
            item.addProperty("nickName", user.nickname);
            item.addProperty("memberTag", user.memberTag);
            item.addProperty("headImg", user.avatarUrl);
            item.addProperty("todayGongde", todayGongDe(user));
            item.addProperty("totalGongde", user.totalGongde);
            list.add(item);
        }
        return list;
    }

    /** Donors are the users of paid reward orders (not counter expansions), largest amount first. */
    private JsonArray rewardRanking() {
        List<Order> paid = new ArrayList<>();
        for (Order order : orders) {
            if (order.status == 1 && "member".equals(order.kind)) {
                paid.add(order);
            }
        }
        paid.sort((a, b) -> Double.compare(b.money, a.money));
        JsonArray list = new JsonArray();
        for (Order order : paid) {
            User user = userById(order.userId);
            JsonObject item = new JsonObject();
            item.addProperty("nickName", user == null ? null : user.nickname);
            item.addProperty("headImg", user == null ? null : user.avatarUrl);
            item.addProperty("money", BigDecimal.valueOf(order.money).stripTrailingZeros().toPlainString());
            item.addProperty("createdAt", order.createdAt);
            list.add(item);
        }
        return list;
    }

    private User userById(Long id) {
        for (User user : usersByPhone.values()) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject memberInfo(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", user.id);
        info.addProperty("memberTag", user.memberTag);
        return info;
    }

    private JsonObject jiShuInfo(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("id", user.id);
        info.addProperty("userId", user.id);
        info.addProperty("curNameNumber", typesOf(user).size());
        info.addProperty("curTypeId", user.curTypeId);
        info.addProperty("nameMaxNumber", user.nameMaxNumber);
        return info;
    }

    private List<CounterType> typesOf(User user) {
        List<CounterType> list = new ArrayList<>();
        for (CounterType type : counterTypes) {
            if (type.userId.equals(user.id)) {
                list.add(type);
            }
        }
        return list;
    }

    private CounterType typeOf(User user, Long id) throws Refused {
        for (CounterType type : typesOf(user)) {
            if (type.id.equals(id)) {
                return type;
            }
        }
        throw new Refused("计数不存在");
    }

    /** id 0 inserts within the quota; any other id renames that type. */
    private CounterType saveType(User user, JsonObject body) throws Refused {
        String name = str(body, "name");
        if (name == null || name.trim().isEmpty()) {
            throw new Refused("计数名称不能为空");
        }
        long id = num(body, "id");
        CounterType type;
        if (id == 0) {
            if (typesOf(user).size() >= user.nameMaxNumber) {
                throw new Refused("计数数量已达上限" + user.nameMaxNumber + "个，请扩容");
            }
            type = new CounterType();
            type.id = nextId++;
            type.userId = user.id;
            counterTypes.add(type);
        } else {
            type = typeOf(user, id);
        }
        type.name = name;
        type.des = str(body, "des");
        user.curTypeId = type.id;
        return type;
    }

    private List<DayRecord> recordsOf(User user, CounterType type) {
        List<DayRecord> list = new ArrayList<>();
        for (int i = dayRecords.size() - 1; i >= 0; i--) {
            DayRecord record = dayRecords.get(i);
            if (record.userid.equals(user.id) && record.typeid.equals(type.id)) {
                list.add(record);
            }
        }
        return list;
    }

    /**
     * id 0 inserts today's record (or takes today's existing one); any other id updates that
     * record. The type's todayNumber, total, todayRecordId and lastGongdeDatetag follow.
     */
    private DayRecord saveRecord(User user, JsonObject body) throws Refused {
        CounterType type = typeOf(user, num(body, "typeid"));
        long number = num(body, "number");
        if (number < 0) {
            throw new Refused("计数不能为负");
        }
        long id = num(body, "id");
        List<DayRecord> records = recordsOf(user, type);
        DayRecord record = null;
        for (DayRecord r : records) {
            if (id == 0 ? r.dateTag.equals(today()) : r.id.equals(id)) {
                record = r;
            }
        }
        if (record == null && id != 0) {
            throw new Refused("计数记录不存在");
        }
        if (record == null) {
            record = new DayRecord();
            record.id = nextId++;
            record.userid = user.id;
            record.typeid = type.id;
            record.dateTag = today();
            dayRecords.add(record);
            records.add(record);
        }
        record.number = number;
        long total = 0;
        for (DayRecord r : records) {
            total += r.number;
        }
        type.total = total;
        if (record.dateTag.equals(today())) {
            type.todayNumber = number;
            type.todayRecordId = record.id;
            type.lastGongdeDatetag = record.dateTag;
        }
        user.curTypeId = type.id;
        return record;
    }

    private static JsonArray page(List<?> all, Map<String, String> query) {
        int pageNum = Math.max(1, Integer.parseInt(query.getOrDefault("pageNum", "1")));
        int pageSize = Math.max(1, Integer.parseInt(query.getOrDefault("pageSize", "10")));
        JsonArray list = new JsonArray();
        Gson gson = new Gson();
        for (int i = (pageNum - 1) * pageSize; i < all.size() && i < pageNum * pageSize; i++) {
            list.add(gson.toJsonTree(all.get(i)));
        }
        return list;
    }

    /** Created unpaid (status 0), with an Alipay order string and WeChat pay parameters. */
    private Order createOrder(User user, JsonObject body, String kind, String title) throws Refused {
        double money = body.has("money") && !body.get("money").isJsonNull() ? body.get("money").getAsDouble() : 0;
        long payType = num(body, "payType");
        if (money <= 0) {
            throw new Refused("金额不正确");
        }
        if (payType != 1 && payType != 2) {
            throw new Refused("不支持的支付方式");
        }
        Order order = new Order();
        order.id = nextId++;
        order.userId = user.id;
        order.kind = kind;
        order.money = money;
        order.payType = (int) payType;
        order.status = 0;
        order.title = title;
        order.des = title + " " + String.format("%.2f", money) + "元";
        order.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        order.orderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.id;
        JsonObject bizContent = new JsonObject();
        bizContent.addProperty("out_trade_no", order.orderNumber);
        bizContent.addProperty("total_amount", String.format("%.2f", money));
        bizContent.addProperty("subject", title);
        String alipay = "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&timestamp="
                + order.createdAt + "&biz_content=" + gson.toJson(bizContent);
        // A real Alipay order string carries an RSA2 signature made with the merchant's private
        // key; here sign is only the SHA-256 hex of the text before it, under an app_id of stub,
        // so Alipay cannot accept it.
        order.payinfo = alipay + "&sign=" + sha256(alipay);
        JsonObject wx = new JsonObject();
        wx.addProperty("partnerId", "stub");
        wx.addProperty("prepayId", "wx" + order.orderNumber);
        wx.addProperty("packageVal", "Sign=WXPay");
        wx.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay's app sign is made with a merchant key; here it is the SHA-256 hex of this
        // JSON, taken before the sign key is added, so it covers only the five fields above.
        wx.addProperty("sign", sha256(gson.toJson(wx)));
        order.wxpayinfo = gson.toJson(wx);
        orders.add(order);
        return order;
    }

    private Order orderDetail(User user, Long id) throws Refused {
        for (Order order : orders) {
            if (order.id.equals(id) && order.userId.equals(user.id)) {
                if (order.status != 1) {
                    throw new Refused("订单未支付");
                }
                return order;
            }
        }
        throw new Refused("订单不存在");
    }

    private Object addFeedback(User user, String content) throws Refused {
        if (content == null || content.trim().isEmpty()) {
            throw new Refused("反馈内容不能为空");
        }
        Feedback feedback = new Feedback();
        feedback.userId = user.id;
        feedback.content = content;
        feedback.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        feedbacks.add(feedback);
        return null;
    }

    private Object countAd(JsonObject body, String counter) throws Refused {
        long id = num(body, "id");
        for (JsonElement element : ads) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("id").getAsLong() == id) {
                long count = ad.has(counter) ? ad.get(counter).getAsLong() : 0;
                ad.addProperty(counter, count + 1);
                return null;
            }
        }
        throw new Refused("广告不存在");
    }

    private static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static long num(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsLong() : 0;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static JsonObject parseBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        String text = out.toString(StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
