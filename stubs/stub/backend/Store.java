/*
 * A stand-in for the app's backend, which can't be had. Written for this app: the data
 * (seeded from seed.json on the class path) and the rules of each api/jsonapi endpoint.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Store {

    static class ModelClass {
        int id;
        String name, des, img;
    }

    static class Model {
        int id;
        String name, img;
        List<String> imgs = new ArrayList<>();
        int age;
        boolean gender;
        String address = "";
        List<Integer> classIds = new ArrayList<>();
        List<String> dq = new ArrayList<>();
        int height, weight;
        String xz = "", info = "", skill = "";
        boolean recommend;
    }

    static class Card {
        int id, level;
        String name, des, img, money;
    }

    static class Banner {
        int id, type;
        String title, value, img, bgimg;
    }

    /** An article, topic, notice or message: each has a page at /page/<kind>/<id>. */
    static class Item {
        int id;
        String img, title, time;
        Integer count;
    }

    static class User {
        String phone, pwd, name = "", img = "";
        /** "1" ordinary user, "2" model. */
        String type = "1";
        boolean gender;
        int age, height, weight;
        String xz = "", address = "", info = "", skill = "", QQ = "", WX = "";
        List<String> dq = new ArrayList<>();
        List<String> imgs = new ArrayList<>();
        List<Integer> classIds = new ArrayList<>();
        /** VIP level, the level of a card; 0 is not VIP. */
        int vip;
        /** 1 未认证, 2 待审核, 3 已认证. */
        int audit = 1;
        /** The user's own entry among the models, if any. */
        Integer modelId;
        Set<Integer> follows = new LinkedHashSet<>();
        Set<Integer> readNotices = new HashSet<>();
        Set<Integer> readMessages = new HashSet<>();
    }

    static class Seed {
        List<ModelClass> modelClass;
        List<Model> models;
        List<Card> cards;
        List<Banner> banners;
        List<Item> articles, topics, notices, messages;
        List<User> users;
    }

    static class Upload {
        String name, type;
        byte[] data;
    }

    private static final Pattern NUMBER = Pattern.compile("-?\\d+");
    /** The endpoints that answer code -2 to a missing or unknown token. */
    private static final Set<String> NEED_TOKEN = new HashSet<>(Arrays.asList("VIPModel", "SearchModel", "MyModel",
            "NoticeList", "MessageList", "ModelDetail", "FollowModel", "NoFollowModel", "VIPCard", "VIPCardDetail",
            "PayCard", "My", "MyInfo", "UpdateInfo", "RZModel", "UpdatePhone"));
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final String baseUrl;
    private final Seed seed;
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Random random = new Random();
    private int uploadNo;
    private int orderNo;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        Reader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8);
        this.seed = GSON.fromJson(reader, Seed.class);
    }

    /** Answers api/jsonapi/<name>; null for an unknown name. */
    Map<String, Object> call(String name, Map<String, String> p) {
        User u = tokens.get(p.get("token"));
        if (NEED_TOKEN.contains(name) && u == null) {
            return fail(-2, "请先登录");
        }
        switch (name) {
            case "index": return index();
            case "IndexModel": return indexModel(p);
            case "VIPModel": return vipModel(u, p);
            case "SearchModel": return searchModel(u, p);
            case "MyModel": return myModel(u, p);
            case "NoticeList": return readList(u, p, seed.notices, "notice", true);
            case "MessageList": return readList(u, p, seed.messages, "message", false);
            case "GetModelClass": return getModelClass(p);
            case "Topics": return topics(p);
            case "ModelDetail": return modelDetail(u, p);
            case "FollowModel": return follow(u, p, true);
            case "NoFollowModel": return follow(u, p, false);
            case "VIPCard": return vipCard(u, p);
            case "VIPCardDetail": return vipCardDetail(u, p);
            case "PayCard": return payCard(u, p);
            case "My": return my(u, p);
            case "MyInfo": return myInfo(u, p);
            case "UpdateInfo": return updateInfo(u, p, false);
            case "RZModel": return updateInfo(u, p, true);
            case "Register": return register(p);
            case "Login": return login(p);
            case "ValidatePhone": return validatePhone(p);
            case "getcode": return getCode(p);
            case "ValidateCode": return validateCode(p);
            case "UpdatePwd": return updatePwd(p);
            case "UpdatePhone": return updatePhone(u, p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- lists

    private Map<String, Object> index() {
        Map<String, Object> r = ok("成功");
        List<Object> banners = new ArrayList<>();
        for (Banner b : seed.banners) {
            banners.add(map("type", b.type, "id", b.id, "title", b.title, "value", url(b.value),
                    "img", url(b.img), "bgimg", url(b.bgimg)));
        }
        r.put("banners", banners);
        List<Object> classes = new ArrayList<>();
        for (ModelClass c : seed.modelClass) {
            classes.add(classJson(c));
        }
        r.put("modelClass", classes);
        List<Object> articles = new ArrayList<>();
        for (Item a : seed.articles) {
            articles.add(map("id", a.id, "img", url(a.img), "title", a.title, "url", pageUrl("article", a.id)));
        }
        r.put("articles", articles);
        return r;
    }

    /** key "2": the newest models first; any other key: the recommended ones. Both by city. */
    private Map<String, Object> indexModel(Map<String, String> p) {
        List<Model> found = new ArrayList<>();
        for (Model m : seed.models) {
            if (cityMatches(m.address, p.get("city")) && ("2".equals(p.get("key")) || m.recommend)) {
                found.add(m);
            }
        }
        if ("2".equals(p.get("key"))) {
            found = newest(found);
        }
        List<Object> list = new ArrayList<>();
        for (Model m : page(found, p)) {
            list.add(listItem(m));
        }
        return list(list);
    }

    private Map<String, Object> vipModel(User u, Map<String, String> p) {
        if (u.vip <= 0) {
            return fail(1, "请先开通VIP");
        }
        List<Model> found = new ArrayList<>();
        for (Model m : seed.models) {
            if (cityMatches(m.address, p.get("city"))) {
                found.add(m);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Model m : page(found, p)) {
            list.add(listItem(m));
        }
        return list(list);
    }

    /** key in name, info or skill; address by city; minAge..maxAge; any of classIds. */
    private Map<String, Object> searchModel(User u, Map<String, String> p) {
        String key = p.get("key");
        String minAge = p.get("minAge");
        String maxAge = p.get("maxAge");
        List<Integer> classIds = ints(p.get("classIds"));
        List<Model> found = new ArrayList<>();
        for (Model m : seed.models) {
            if (!isEmpty(key) && !m.name.contains(key) && !m.info.contains(key) && !m.skill.contains(key)) {
                continue;
            }
            if (!cityMatches(m.address, p.get("address"))) {
                continue;
            }
            if (!isEmpty(minAge) && m.age < toInt(minAge)) {
                continue;
            }
            if (!isEmpty(maxAge) && m.age > toInt(maxAge)) {
                continue;
            }
            if (!classIds.isEmpty() && Collections.disjoint(classIds, m.classIds)) {
                continue;
            }
            found.add(m);
        }
        List<Object> list = new ArrayList<>();
        for (Model m : page(found, p)) {
            list.add(map("id", m.id, "headImg", url(m.img), "name", m.name, "age", m.age, "info", m.info,
                    "skill", m.skill, "img", cover(m), "className", classNames(m.classIds)));
        }
        return list(list);
    }

    /** The user's follows, the latest first. */
    private Map<String, Object> myModel(User u, Map<String, String> p) {
        List<Model> found = new ArrayList<>();
        for (Integer id : u.follows) {
            found.add(0, model(id));
        }
        List<Object> list = new ArrayList<>();
        for (Model m : page(found, p)) {
            list.add(map("id", m.id, "img", cover(m), "name", m.name, "age", m.age, "gender", m.gender,
                    "address", m.address, "className", classNames(m.classIds)));
        }
        return list(list);
    }

    /**
     * Notices or messages of the user; the ones listed count as read from then on. In the app's
     * contract "read" is true for an item not yet read (it shows the dot).
     */
    private Map<String, Object> readList(User u, Map<String, String> p, List<Item> items, String kind, boolean notices) {
        Set<Integer> read = notices ? u.readNotices : u.readMessages;
        List<Object> list = new ArrayList<>();
        List<Item> shown = page(items, p);
        for (Item n : shown) {
            list.add(map("title", n.title, "time", n.time, "url", pageUrl(kind, n.id), "read", !read.contains(n.id)));
        }
        for (Item n : shown) {
            read.add(n.id);
        }
        return list(list);
    }

    private Map<String, Object> getModelClass(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (ModelClass c : page(seed.modelClass, p)) {
            list.add(classJson(c));
        }
        return list(list);
    }

    private Map<String, Object> topics(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Item t : page(seed.topics, p)) {
            list.add(map("id", t.id, "img", url(t.img), "title", t.title, "url", pageUrl("topic", t.id), "count", t.count));
        }
        return list(list);
    }

    // ---------------------------------------------------------------- models, follows, VIP

    private Map<String, Object> modelDetail(User u, Map<String, String> p) {
        Model m = model(toInt(p.get("modelId")));
        if (m == null) {
            return fail(-1, "模特不存在");
        }
        Map<String, Object> r = ok("成功");
        r.put("imgs", urls(m.imgs));
        r.put("img", url(m.img));
        r.put("name", m.name);
        r.put("age", m.age);
        r.put("gender", m.gender);
        r.put("info", m.info);
        r.put("skill", m.skill);
        r.put("className", classNames(m.classIds));
        r.put("dq", m.dq);
        r.put("xz", m.xz);
        r.put("height", m.height + "cm");
        r.put("weight", m.weight + "kg");
        r.put("address", m.address);
        r.put("isFollow", u.follows.contains(m.id));
        r.put("VIP", u.vip > 0);
        return r;
    }

    private Map<String, Object> follow(User u, Map<String, String> p, boolean follow) {
        Model m = model(toInt(p.get("modelId")));
        if (m == null) {
            return fail(-1, "模特不存在");
        }
        if (follow) {
            u.follows.add(m.id);
            return ok("关注成功");
        }
        u.follows.remove(m.id);
        return ok("已取消关注");
    }

    /** The cards above the user's level. */
    private Map<String, Object> vipCard(User u, Map<String, String> p) {
        List<Card> found = new ArrayList<>();
        for (Card c : seed.cards) {
            if (c.level > u.vip) {
                found.add(c);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Card c : page(found, p)) {
            list.add(map("id", c.id, "img", url(c.img), "name", c.name, "des", c.des, "money", c.money));
        }
        return list(list);
    }

    private Map<String, Object> vipCardDetail(User u, Map<String, String> p) {
        Card c = card(toInt(p.get("cardId")));
        if (c == null) {
            return fail(-1, "会员卡不存在");
        }
        Map<String, Object> r = ok("成功");
        r.put("img", url(c.img));
        r.put("name", c.name);
        r.put("des", c.des);
        r.put("money", c.money);
        return r;
    }

    /** Makes the order string for the payment SDK. Paying is not done here, so nobody becomes VIP. */
    private Map<String, Object> payCard(User u, Map<String, String> p) {
        Card c = card(toInt(p.get("cardId")));
        if (c == null) {
            return fail(-1, "会员卡不存在");
        }
        String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderNo);
        String result;
        if ("2".equals(p.get("type"))) {
            Map<String, String> req = new TreeMap<>();
            req.put("appid", "wx0000000000000000");
            req.put("partnerid", "1900000000");
            req.put("prepayid", "wx" + tradeNo);
            req.put("package", "Sign=WXPay");
            req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.put("timestamp", "" + System.currentTimeMillis() / 1000);
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, String> e : req.entrySet()) {
                signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
            // WeChat Pay's APP signature appends &key= and the merchant's API key to the sorted
            // fields before the MD5; here only the fields themselves are hashed, with no secret,
            // so anyone holding the fields can work out the same sign.
            req.put("sign", md5(signed.toString()).toUpperCase());
            result = GSON.toJson(req);
        } else {
            String biz = GSON.toJson(map("out_trade_no", tradeNo, "total_amount", c.money, "subject", c.name));
            // An Alipay app order string also carries method, charset, sign_type, timestamp,
            // version and a sign over the fields; this one has only app_id, biz_content,
            // out_trade_no and total_amount, and no sign.
            result = "app_id=2021000000000000&biz_content=" + encode(biz) + "&out_trade_no=" + tradeNo
                    + "&total_amount=" + c.money;
        }
        Map<String, Object> r = ok("下单成功");
        r.put("result", result);
        return r;
    }

    // ---------------------------------------------------------------- account and profile

    private Map<String, Object> my(User u, Map<String, String> p) {
        int fans = 0;
        if (u.modelId != null) {
            for (User other : seed.users) {
                if (other.follows.contains(u.modelId)) {
                    fans++;
                }
            }
        }
        String vip = "";
        for (Card c : seed.cards) {
            if (c.level == u.vip) {
                vip = c.name;
            }
        }
        Map<String, Object> r = ok("成功");
        r.put("img", url(u.img));
        r.put("name", u.name);
        r.put("count", u.follows.size());
        r.put("fans", fans);
        r.put("isVip", u.vip > 0);
        r.put("vip", vip);
        r.put("isModel", "2".equals(u.type));
        r.put("age", u.age);
        r.put("gender", u.gender);
        r.put("msgCount", unread(seed.messages, u.readMessages));
        r.put("noticeCount", unread(seed.notices, u.readNotices));
        r.put("audit", u.audit);
        return r;
    }

    private Map<String, Object> myInfo(User u, Map<String, String> p) {
        Map<String, Object> r = ok("成功");
        r.put("name", u.name);
        r.put("img", url(u.img));
        r.put("gender", u.gender);
        r.put("age", u.age);
        r.put("height", u.height);
        r.put("weight", u.weight);
        r.put("xz", u.xz);
        r.put("address", u.address);
        r.put("info", u.info);
        r.put("skill", u.skill);
        r.put("QQ", u.QQ);
        r.put("WX", u.WX);
        r.put("dq", u.dq);
        r.put("imgs", urls(u.imgs));
        r.put("className", classNames(u.classIds));
        return r;
    }

    /** UpdateInfo keeps the fields sent; RZModel does the same and puts the user up for review. */
    private Map<String, Object> updateInfo(User u, Map<String, String> p, boolean certify) {
        keepProfile(u, p);
        if (certify) {
            u.audit = 2;
            return ok("提交成功，等待审核");
        }
        return ok("修改成功");
    }

    private Map<String, Object> register(Map<String, String> p) {
        String phone = p.get("phone");
        if (isEmpty(phone) || isEmpty(p.get("pwd"))) {
            return fail(-1, "请输入手机号和密码");
        }
        if (userByPhone(phone) != null) {
            return fail(-1, "该手机号已注册");
        }
        User u = new User();
        u.phone = phone;
        u.pwd = p.get("pwd");
        if (!isEmpty(p.get("type"))) {
            u.type = p.get("type");
        }
        keepProfile(u, p);
        seed.users.add(u);
        return signedIn(u, "注册成功");
    }

    private Map<String, Object> login(Map<String, String> p) {
        User u = userByPhone(p.get("phone"));
        if (u == null || !u.pwd.equals(p.get("pwd"))) {
            return fail(-1, "账号或密码错误");
        }
        return signedIn(u, "登录成功");
    }

    private Map<String, Object> validatePhone(Map<String, String> p) {
        if (isEmpty(p.get("phone"))) {
            return fail(-1, "请输入手机号");
        }
        if (userByPhone(p.get("phone")) != null) {
            return fail(-1, "该手机号已注册");
        }
        return ok("手机号可以注册");
    }

    /** Stands in for the SMS gateway: the code goes to the console. */
    private Map<String, Object> getCode(Map<String, String> p) {
        String phone = p.get("phone");
        if (isEmpty(phone)) {
            return fail(-1, "请输入手机号");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private Map<String, Object> validateCode(Map<String, String> p) {
        if (!codeMatches(p)) {
            return fail(-1, "验证码错误");
        }
        return ok("验证成功");
    }

    private Map<String, Object> updatePwd(Map<String, String> p) {
        if (!codeMatches(p)) {
            return fail(-1, "验证码错误");
        }
        User u = userByPhone(p.get("phone"));
        if (u == null) {
            return fail(-1, "该手机号未注册");
        }
        if (isEmpty(p.get("pwd"))) {
            return fail(-1, "请输入密码");
        }
        u.pwd = p.get("pwd");
        codes.remove(u.phone);
        return ok("密码修改成功");
    }

    /** The code was sent to the new phone. */
    private Map<String, Object> updatePhone(User u, Map<String, String> p) {
        if (!codeMatches(p)) {
            return fail(-1, "验证码错误");
        }
        if (userByPhone(p.get("phone")) != null) {
            return fail(-1, "该手机号已注册");
        }
        u.phone = p.get("phone");
        codes.remove(u.phone);
        return ok("手机号修改成功");
    }

    // ---------------------------------------------------------------- files and pages

    /** Keeps the files and answers their URLs, comma-joined. */
    Map<String, Object> uploadImg(List<Upload> files) {
        if (files.isEmpty()) {
            return fail(-1, "没有上传文件");
        }
        StringBuilder urls = new StringBuilder();
        for (Upload f : files) {
            String name = (++uploadNo) + "_" + f.name.replaceAll("[^A-Za-z0-9._-]", "_");
            uploads.put(name, f);
            urls.append(urls.length() == 0 ? "" : ",").append(baseUrl).append("uploads/").append(name);
        }
        Map<String, Object> r = ok("上传成功");
        r.put("urls", urls.toString());
        return r;
    }

    Upload upload(String name) {
        return uploads.get(name);
    }

    /** The title of /page/<kind>/<id>, or null. */
    String pageTitle(String kind, int id) {
        List<Item> items = "article".equals(kind) ? seed.articles : "topic".equals(kind) ? seed.topics
                : "notice".equals(kind) ? seed.notices : "message".equals(kind) ? seed.messages : null;
        if (items != null) {
            for (Item i : items) {
                if (i.id == id) {
                    return i.title;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> signedIn(User u, String msg) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        Map<String, Object> r = ok(msg);
        r.put("token", token);
        r.put("phone", u.phone);
        r.put("name", u.name);
        r.put("img", url(u.img));
        return r;
    }

    private void keepProfile(User u, Map<String, String> p) {
        if (p.containsKey("name")) u.name = p.get("name");
        if (p.containsKey("img")) u.img = p.get("img");
        if (p.containsKey("gender")) u.gender = "true".equals(p.get("gender"));
        if (p.containsKey("age")) u.age = toInt(p.get("age"));
        if (p.containsKey("height")) u.height = toInt(p.get("height"));
        if (p.containsKey("weight")) u.weight = toInt(p.get("weight"));
        if (p.containsKey("xz")) u.xz = p.get("xz");
        if (p.containsKey("address")) u.address = p.get("address");
        if (p.containsKey("info")) u.info = p.get("info");
        if (p.containsKey("skill")) u.skill = p.get("skill");
        if (p.containsKey("QQ")) u.QQ = p.get("QQ");
        if (p.containsKey("WX")) u.WX = p.get("WX");
        if (p.containsKey("dq")) u.dq = strings(p.get("dq"));
        if (p.containsKey("imgs")) u.imgs = strings(p.get("imgs"));
        if (p.containsKey("classIds")) u.classIds = ints(p.get("classIds"));
    }

    private User userByPhone(String phone) {
        for (User u : seed.users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private Model model(int id) {
        for (Model m : seed.models) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    private Card card(int id) {
        for (Card c : seed.cards) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private boolean codeMatches(Map<String, String> p) {
        String code = codes.get(p.get("phone"));
        return code != null && code.equals(p.get("code"));
    }

    /** A city filter matches "杭州" to "杭州市" either way round; none given matches all. */
    private static boolean cityMatches(String city, String wanted) {
        return isEmpty(wanted) || city.contains(wanted) || (!city.isEmpty() && wanted.contains(city));
    }

    private static List<Model> newest(List<Model> models) {
        List<Model> sorted = new ArrayList<>(models);
        Collections.sort(sorted, new Comparator<Model>() {
            @Override
            public int compare(Model a, Model b) {
                return b.id - a.id;
            }
        });
        return sorted;
    }

    /** Page from 1, size 10 unless sent; with no page sent, all of them. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        if (isEmpty(p.get("page"))) {
            return all;
        }
        int size = isEmpty(p.get("size")) ? 10 : toInt(p.get("size"));
        int from = Math.max(0, (toInt(p.get("page")) - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private Map<String, Object> listItem(Model m) {
        return map("id", m.id, "img", cover(m), "name", m.name, "info", m.info, "age", m.age, "gender", m.gender);
    }

    private Map<String, Object> classJson(ModelClass c) {
        return map("id", c.id, "name", c.name, "des", c.des, "img", url(c.img));
    }

    private String cover(Model m) {
        return url(m.imgs.isEmpty() ? m.img : m.imgs.get(0));
    }

    private List<String> classNames(List<Integer> ids) {
        List<String> names = new ArrayList<>();
        for (ModelClass c : seed.modelClass) {
            if (ids.contains(c.id)) {
                names.add(c.name);
            }
        }
        return names;
    }

    private static int unread(List<Item> items, Set<Integer> read) {
        int n = 0;
        for (Item i : items) {
            if (!read.contains(i.id)) {
                n++;
            }
        }
        return n;
    }

    /** Seed paths are relative to this server; uploads are already absolute. */
    private String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : baseUrl + path;
    }

    private List<String> urls(List<String> paths) {
        List<String> out = new ArrayList<>();
        for (String s : paths) {
            out.add(url(s));
        }
        return out;
    }

    private String pageUrl(String kind, int id) {
        return baseUrl + "page/" + kind + "/" + id;
    }

    private static List<String> strings(String joined) {
        List<String> out = new ArrayList<>();
        for (String s : joined.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private static List<Integer> ints(String joined) {
        List<Integer> out = new ArrayList<>();
        if (joined != null) {
            for (String s : strings(joined)) {
                out.add(toInt(s));
            }
        }
        return out;
    }

    /** The first whole number in the text ("170cm" is 170); 0 if none. */
    private static int toInt(String s) {
        Matcher m = NUMBER.matcher(s == null ? "" : s);
        return m.find() ? Integer.parseInt(m.group()) : 0;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(String msg) {
        return map("code", 0, "msg", msg);
    }

    private static Map<String, Object> fail(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> list(List<Object> list) {
        Map<String, Object> r = ok("成功");
        r.put("list", list);
        return r;
    }
}
