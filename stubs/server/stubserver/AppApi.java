// Stand-in server for the tests and the start example: the app's backend (account, config, user,
// document, iou, message, push) with its users, sessions, IOUs, documents, logs and messages in memory.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.code;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.status;

final class AppApi implements StubServer.Api {

    /** UserInfo; status 0 new, 2 name and ID number given, 3 verified. */
    static final class User {
        long id;
        String name, idNum, cellphone;
        int status;
        transient String pushToken;
    }

    /** IOUDocument. */
    static final class Doc {
        long id, userId;
        String docUrl;
        int docType;
        long iouId;
        int status;
        long createTime, updateTime;
    }

    /** HistoryItem. */
    static final class Log {
        long id, iouId, userId;
        String opLog;
        int logType;
        long createTime, updateTime;
    }

    /** MessageData; type 2 = an IOU (content {"iouId":n}), 3 = identity review. */
    static final class Msg {
        long id, fromId, toId;
        String fromName, toName;
        int type, isRead;
        String title, content;
        long createTime, updateTime;
    }

    private static final class Session {
        User user;
        String secret;
        long createTime;
    }

    /**
     * An IOU. status: 100 made by the lender, 200 made by the borrower; once its maker signs it
     * (document 201/202) or accepts it (mutualAccept 1) it waits for the other side: 200 for the
     * borrower, 101 for the lender; 800 once the other party accepts it too (mutualAccept 2,
     * ongoing); 710 repayment declared by the borrower, 1200 settled, -300 rejected, -400 cancelled. A side with no user id yet is the user whose submitted name is the
     * one the IOU names; whoever accepts or rejects that side becomes it.
     */
    private static final class Iou {
        long id, lenderId, borrowerId, startDate, createTime, updateTime;
        String lenderName, borrowerName;
        int createBy, amount, days, status;
        double interest;
        boolean lenderOk, borrowerOk;
        final List<Doc> docs = new ArrayList<Doc>();
        Map<String, Object> task;
    }

    private static final List<String> OPEN = Arrays.asList("account/login", "config/listBannersByRole", "account/sendValidationCode");
    private static final List<String> EVENTS = Arrays.asList("create", "update", "sign", "accept", "reject", "cancel", "repay", "settle", "urge");
    private static final long DAY = 86400000L;

    private final StubServer s;
    private final JsonObject cfg;
    final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, Session> sessions = new HashMap<String, Session>();
    private final List<Iou> ious = new ArrayList<Iou>();
    private final List<Doc> docs = new ArrayList<Doc>();
    private final List<Log> logs = new ArrayList<Log>();
    private final List<Msg> msgs = new ArrayList<Msg>();
    private long seq;

    AppApi(StubServer s) {
        this.s = s;
        this.cfg = s.data.getAsJsonObject("app");
    }

    private String text(String key) {
        return s.text("app", key);
    }

    public Map<String, Object> call(String path, Form f) {
        User me = null;
        String secret = cfg.get("signingSalt").getAsString();
        if (!OPEN.contains(path)) {
            String ticket = f.opt("_t", "");
            Session session = sessions.get(ticket);
            if (ticket.isEmpty()) {
                return code(-125);
            } else if (session == null) {
                return code(-126);
            } else if (s.now() - session.createTime > cfg.get("ticketHours").getAsLong() * 3600000L) {
                sessions.remove(ticket);
                return code(-130);
            }
            me = session.user;
            secret += session.secret;
        }
        f.signed(secret, path);
        if (path.matches("iou/list(Todo|Ongoing|Finished)By(Lender|Borrower)")) {
            int bucket = path.contains("Todo") ? 0 : path.contains("Ongoing") ? 1 : 2;
            List<Object> page = new ArrayList<Object>();
            for (Iou i : mine(me, path.endsWith("Lender"))) {
                if (bucket(i) == bucket) {
                    page.add(iouJson(i, false));
                }
            }
            return ok(page(page, f));
        }
        switch (path) {
            case "account/sendValidationCode": {
                String phone = f.str("cellphone");
                if (!phone.matches("1\\d{10}")) {
                    return status(1, text("badPhone"));
                }
                String code = String.format("%06d", StubServer.random(1000000));
                codes.put(phone, code);
                System.out.println("[stub SMS] to " + phone + ": " + text("smsCode").replace("{code}", code));
                return status(0, "");
            }
            case "account/login": {
                String phone = f.str("cellphone");
                if (!f.opt("validationCode", "").equals(codes.get(phone))) {
                    return status(1, text("badCode"));
                }
                codes.remove(phone);
                User u = users.get(phone);
                if (u == null) {
                    u = new User();
                    u.id = ++seq;
                    u.cellphone = phone;
                    users.put(phone, u);
                    // a new account gets the operator's welcome messages: a text (type 0) and a page (type 1)
                    for (JsonElement e : cfg.getAsJsonArray("welcome")) {
                        JsonObject w = e.getAsJsonObject();
                        String content = w.has("page") ? s.root + "pages/" + w.get("page").getAsString() : w.get("content").getAsString();
                        message(0, text("system"), u, w.get("type").getAsInt(), w.get("title").getAsString(), content);
                    }
                }
                Session session = new Session();
                session.user = u;
                session.secret = StubServer.hex(16);
                session.createTime = s.now();
                String ticket = StubServer.hex(16);
                sessions.put(ticket, session);
                return ok(map("status", 0, "message", "", "userInfo", detail(u), "userPassport",
                        map("ticket", ticket, "userSecretKey", session.secret, "userId", u.id, "createTime", session.createTime)));
            }
            case "account/logout":
                sessions.remove(f.opt("_t", ""));
                return status(0, "");
            case "config/listBannersByRole": {
                Map<String, Object> reply = map("status", 0);
                long id = 0;
                for (String role : new String[]{"diZhu", "nongMin"}) {
                    List<Object> list = new ArrayList<Object>();
                    for (JsonElement e : cfg.getAsJsonObject("banners").getAsJsonArray(role)) {
                        JsonObject b = e.getAsJsonObject();
                        String content = StubServer.GSON.toJson(map("url", s.root + "pages/" + b.get("page").getAsString(), "title", b.get("title").getAsString()));
                        list.add(map("id", ++id, "picUrl", s.root + "img/" + b.get("color").getAsString() + ".png", "content", content,
                                "type", 1, "status", 1, "statusByRole", role.equals("diZhu") ? 1 : 2, "createTime", 0, "updateTime", 0));
                    }
                    reply.put(role, list);
                }
                return ok(reply);
            }
            case "user/getDetail":
                return ok(detail(me));
            case "user/setNameAndIDNum":
                me.name = f.str("name");
                me.idNum = f.str("idNum");
                me.status = 2;
                verify(me);
                return status(0, "");
            case "document/uploadFile": {
                int type = (int) f.num("docType");
                if (type < 101 || type > 103) {
                    throw new Fail(0, text("notAllowed"));
                }
                Doc d = upload(me, f, type, 0);
                verify(me);
                return ok(d);
            }
            case "document/uploadIOUFile": {
                Iou i = iou(f, 0);
                int type = (int) f.num("docType");
                Doc d = upload(me, f, type, i.id);
                i.docs.add(d);
                boolean makerSigns = i.createBy == 1 ? type == 201 && me.id == i.lenderId : type == 202 && me.id == i.borrowerId;
                if (makerSigns && bucket(i) == 0 && !(i.createBy == 1 ? i.lenderOk : i.borrowerOk)) {
                    i.lenderOk |= i.createBy == 1;
                    i.borrowerOk |= i.createBy == 2;
                    i.status = open(i);
                    event(i, me, "sign", "");
                }
                return ok(d);
            }
            case "iou/createByLender":
            case "iou/createByBorrower": {
                Iou i = new Iou();
                i.id = ++seq;
                i.createBy = path.endsWith("Lender") ? 1 : 2;
                i.status = i.createBy == 1 ? 100 : 200;
                i.lenderId = i.createBy == 1 ? me.id : 0;
                i.borrowerId = i.createBy == 2 ? me.id : 0;
                i.createTime = s.now();
                terms(i, f);
                ious.add(i);
                event(i, me, "create", "");
                return ok(map("status", 0, "message", "", "id", i.id));
            }
            case "iou/updateIOU": {
                Iou i = iou(f, 0);
                allow(me.id == (i.createBy == 1 ? i.lenderId : i.borrowerId) && bucket(i) == 0);
                terms(i, f);
                i.status = i.createBy == 1 ? 100 : 200;
                i.lenderOk = i.borrowerOk = false;
                event(i, me, "update", "");
                return ok(map("status", 0, "message", "", "id", i.id));
            }
            case "iou/getHomeData": {
                Map<String, Object> reply = map("status", 0);
                for (String role : new String[]{"lender", "borrower"}) {
                    int open = 0, all = 0;
                    double amount = 0, interest = 0;
                    for (Iou i : mine(me, role.equals("lender"))) {
                        all++;
                        if (bucket(i) < 2) {
                            open++;
                            amount += i.amount;
                            interest += interest(i);
                        }
                    }
                    reply.put(role + "TodoCnt", open);
                    reply.put(role + "Amt", Math.round(amount));
                    reply.put(role + "Interest", Math.round(interest));
                    reply.put(role.equals("lender") ? "lenderToFriendsCnt" : "borrowerFromFriendsCnt", all);
                }
                return ok(reply);
            }
            case "iou/viewDetail":
                return ok(iouJson(iou(f, 0), true));
            case "iou/listLogs": {
                // a list reply: the client reads only arrays, so a refusal goes in the envelope code
                Iou i = iou(f, -100);
                List<Log> list = new ArrayList<Log>();
                for (Log l : logs) {
                    if (l.iouId == i.id) {
                        list.add(l);
                    }
                }
                return ok(list);
            }
            case "iou/getShareUrl":
                return map("code", 0, "result", s.root + "pages/share?iouId=" + iou(f, -100).id);
            case "iou/getLegalDocUrl":
                return map("code", 0, "result", s.root + "pages/legal?iouId=" + iou(f, -100).id);
            case "iou/getPaybackDocUrl":
                return map("code", 0, "result", s.root + "pages/payback?iouId=" + iou(f, -100).id);
            case "iou/getSMSContent": {
                Iou i = iou(f, 0);
                Map<String, Object> values = iouJson(i, false);
                values.put("actor", nz(me.name));
                values.put("shareUrl", s.root + "pages/share?iouId=" + i.id);
                return status(0, StubServer.fill(text("sms"), values));
            }
            case "iou/acceptByLender":
            case "iou/acceptByBorrower":
            case "iou/rejectByLender":
            case "iou/rejectByBorrower": {
                Iou i = iou(f, 0);
                boolean lender = path.endsWith("Lender");
                long side = lender ? i.lenderId : i.borrowerId;
                long other = lender ? i.borrowerId : i.lenderId;
                allow(bucket(i) == 0 && me.id != other && (side == 0 || side == me.id) && !(lender ? i.lenderOk : i.borrowerOk));
                if (lender) {
                    i.lenderId = me.id;
                } else {
                    i.borrowerId = me.id;
                }
                if (path.contains("accept")) {
                    // the maker's own acceptance is its signature; the other party's seals both sides
                    boolean maker = (i.createBy == 1) == lender;
                    i.lenderOk |= lender || !maker;
                    i.borrowerOk |= !lender || !maker;
                    i.status = open(i);
                    event(i, me, "accept", "");
                } else {
                    i.status = -300;
                    event(i, me, "reject", f.opt("reason", ""));
                }
                return status(0, "");
            }
            case "iou/cancel": {
                Iou i = iou(f, 0);
                allow(bucket(i) < 2 && isParty(i, me));
                i.status = -400;
                event(i, me, "cancel", "");
                return status(0, "");
            }
            case "iou/confirmRepaymentByBorrower": {
                Iou i = iou(f, 0);
                allow(bucket(i) == 1 && i.status != 710 && me.id == i.borrowerId);
                i.status = 710;
                event(i, me, "repay", "");
                return status(0, "");
            }
            case "iou/confirmRepaymentByLender": {
                Iou i = iou(f, 0);
                allow(bucket(i) == 1 && me.id == i.lenderId);
                i.status = 1200;
                event(i, me, "settle", "");
                return status(0, "");
            }
            case "iou/getUrgeRepayTask": {
                Iou i = iou(f, 0);
                if (i.task == null) {
                    return code(200);
                }
                int stage = 100;
                for (String key : new String[]{"appNotifyTime", "smsNotifyTime", "phoneNotifyTime"}) {
                    stage += (Long) i.task.get(key) <= s.now() ? 100 : 0;
                }
                i.task.put("currentStage", bucket(i) == 2 ? 500 : stage);
                return ok(i.task);
            }
            case "iou/urgeRepay": {
                Iou i = iou(f, 0);
                allow(bucket(i) == 1 && me.id == i.lenderId && i.task == null);
                Msg m = event(i, me, "urge", "");
                long now = s.now();
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
                i.task = map("status", 0, "message", "", "id", ++seq, "iouId", i.id, "currentStage", 100, "appNotifyTime", now,
                        "smsNotifyTime", now + DAY, "phoneNotifyTime", now + 3 * DAY, "notifyMessageId", m == null ? 0 : m.id,
                        "createTime", time, "updateTime", time);
                return status(0, "");
            }
            case "message/getAllKindsOfCount": {
                Map<String, Object> reply = map("status", 0);
                for (String role : new String[]{"lender", "borrower"}) {
                    long count = 0, max = 0;
                    for (Iou i : mine(me, role.equals("lender"))) {
                        if (bucket(i) == 0) {
                            count++;
                            max = Math.max(max, i.id);
                        }
                    }
                    reply.put(role + "TodoIouCnt", String.valueOf(count));
                    reply.put(role.equals("lender") ? "maxLenderIouId" : "maxBorrowerIouId", String.valueOf(max));
                }
                long max = 0;
                for (Msg m : msgs) {
                    max = m.toId == me.id ? Math.max(max, m.id) : max;
                }
                reply.put("maxMsgInfoId", String.valueOf(max));
                return ok(reply);
            }
            case "message/list": {
                List<Object> list = new ArrayList<Object>();
                for (Msg m : msgs) {
                    if (m.toId == me.id) {
                        list.add(0, m);
                    }
                }
                return ok(page(list, f));
            }
            case "message/get":
                for (Msg m : msgs) {
                    if (m.id == f.num("id") && m.toId == me.id) {
                        m.isRead = 1;
                        m.updateTime = s.now();
                        return ok(m);
                    }
                }
                throw new Fail(0, text("noMessage"));
            case "push/bindPushToken":
                me.pushToken = f.opt("deviceToken", "");
                return status(0, "");
            default:
                return null;
        }
    }

    /** An operator's page by name; with iouId its {field}s are filled from that IOU. */
    String page(String name, Form f) {
        JsonElement body = cfg.getAsJsonObject("pages").get(name);
        if (body == null) {
            return null;
        }
        String html = body.getAsString();
        try {
            html = f.fields.containsKey("iouId") ? StubServer.fill(html, iouJson(iou(f, 0), false)) : html;
        } catch (Fail e) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>";
    }

    private void allow(boolean allowed) {
        if (!allowed) {
            throw new Fail(0, text("notAllowed"));
        }
    }

    private boolean isParty(Iou i, User me) {
        User l = party(i, true), b = party(i, false);
        return l != null && l.id == me.id || b != null && b.id == me.id;
    }

    private Iou iou(Form f, int failCode) {
        long id = f.num("iouId");
        for (Iou i : ious) {
            if (i.id == id) {
                return i;
            }
        }
        throw new Fail(failCode, text("noIou"));
    }

    /** Counterpart name, amount, rate, start day (the first 10 characters) and days from the form. */
    private void terms(Iou i, Form f) {
        if (i.createBy == 1) {
            i.borrowerName = f.opt("borrowerName", i.borrowerName);
        } else {
            i.lenderName = f.opt("lenderName", i.lenderName);
        }
        i.amount = (int) f.num("amount");
        i.interest = f.dbl("interest");
        i.days = (int) f.num("days");
        try {
            i.startDate = new SimpleDateFormat("yyyy-MM-dd").parse(f.str("startDate").substring(0, 10)).getTime();
        } catch (ParseException | StringIndexOutOfBoundsException e) {
            throw new Fail(0, "bad startDate");
        }
        if (i.amount <= 0 || i.days <= 0 || i.interest < 0 || (i.createBy == 1 ? i.borrowerName : i.lenderName) == null) {
            throw new Fail(0, text("badTerms"));
        }
        i.updateTime = s.now();
    }

    /** The status of an IOU not finished, from which sides have accepted it. */
    private static int open(Iou i) {
        return i.lenderOk && i.borrowerOk ? 800 : i.lenderOk ? 200 : i.borrowerOk ? 101 : i.createBy == 1 ? 100 : 200;
    }

    /** 0 to do (waiting for a signature or the other party), 1 ongoing, 2 finished. */
    private static int bucket(Iou i) {
        if (i.status < 0 || i.status == 1200) {
            return 2;
        }
        return i.lenderOk && i.borrowerOk ? 1 : 0;
    }

    private static double interest(Iou i) {
        return Math.round(i.amount * i.interest / 100 * i.days / 360 * 100) / 100.0;
    }

    /** The user on one side: the one it holds, else the one whose given name the IOU names. */
    private User party(Iou i, boolean lender) {
        long id = lender ? i.lenderId : i.borrowerId;
        long other = lender ? i.borrowerId : i.lenderId;
        String name = lender ? i.lenderName : i.borrowerName;
        for (User u : users.values()) {
            if (id != 0 ? u.id == id : u.id != other && u.status >= 2 && u.name != null && u.name.equals(name)) {
                return u;
            }
        }
        return null;
    }

    /** The caller's IOUs on one side, newest first. */
    private List<Iou> mine(User me, boolean lender) {
        List<Iou> list = new ArrayList<Iou>();
        for (Iou i : ious) {
            User u = party(i, lender);
            if (u != null && u.id == me.id) {
                list.add(0, i);
            }
        }
        return list;
    }

    private static List<Object> page(List<Object> list, Form f) {
        int size = f.fields.containsKey("pageSize") ? (int) f.num("pageSize") : 20;
        int from = f.fields.containsKey("pageNo") ? (int) f.num("pageNo") * size : 0;
        return new ArrayList<Object>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    private Map<String, Object> iouJson(Iou i, boolean withParties) {
        User l = party(i, true), b = party(i, false);
        double interest = interest(i);
        long due = i.startDate + i.days * DAY;
        String key = i.status + "." + (i.lenderOk ? 1 : 0) + (i.borrowerOk ? 1 : 0);
        JsonObject texts = cfg.getAsJsonObject("statusText");
        String status = (texts.has(key) ? texts.get(key) : texts.get(String.valueOf(i.status))).getAsString();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, Object> m = map("id", i.id,
                "lenderId", l == null ? 0 : l.id, "lenderName", l != null && l.name != null ? l.name : nz(i.lenderName),
                "lenderCellphone", l == null ? "" : l.cellphone, "lenderIDNum", l == null ? "" : nz(l.idNum),
                "borrowerId", b == null ? 0 : b.id, "borrowerName", b != null && b.name != null ? b.name : nz(i.borrowerName),
                "borrowerCellphone", b == null ? "" : b.cellphone, "borrowerIDNum", b == null ? "" : nz(b.idNum),
                "createBy", i.createBy, "amount", i.amount, "interest", i.interest, "interestAmount", interest,
                "sumPrincipleInterest", i.amount + interest, "startDate", i.startDate, "days", i.days, "dueDate", due,
                "startDay", day.format(i.startDate), "dueDay", day.format(due),
                "status", i.status, "statusStr", status, "statusString", status,
                "mutualAccept", (i.lenderOk ? 1 : 0) + (i.borrowerOk ? 1 : 0),
                "createDate", i.createTime, "updateDate", i.updateTime, "createTime", i.createTime, "updateTime", i.updateTime,
                "relatedDocs", i.docs);
        if (withParties) {
            m.put("lender", l == null ? null : detail(l));
            m.put("borrower", b == null ? null : detail(b));
        }
        return m;
    }

    /** UserDetailResponse; a document list is left out when empty, newest first otherwise. */
    private Map<String, Object> detail(User u) {
        Map<String, Object> m = map("status", 0, "message", "", "user", u);
        String[] keys = {"idCardDocs", "idCardBackDocs", "idCardWithPicDocs"};
        for (int type = 101; type <= 103; type++) {
            List<Doc> list = new ArrayList<Doc>();
            for (Doc d : docs) {
                if (d.userId == u.id && d.docType == type) {
                    list.add(0, d);
                }
            }
            if (!list.isEmpty()) {
                m.put(keys[type - 101], list);
            }
        }
        return m;
    }

    private Doc upload(User me, Form f, int type, long iouId) {
        if (f.file == null) {
            throw new Fail(0, "missing file");
        }
        Doc d = new Doc();
        d.id = ++seq;
        d.userId = me.id;
        d.docUrl = s.store(f.file, f.opt("suffix", "jpg"));
        d.docType = type;
        d.iouId = iouId;
        d.createTime = d.updateTime = s.now();
        docs.add(d);
        return d;
    }

    /** Name, ID number and the three ID photos in: the user is verified and told so. */
    private void verify(User u) {
        if (u.status == 2 && detail(u).size() == 6) {
            u.status = 3;
            message(0, text("system"), u, 3, text("authTitle"), text("authContent"));
        }
    }

    /** Writes the log line of a step and tells the other party; returns that message, if any. */
    private Msg event(Iou i, User actor, String kind, String reason) {
        Map<String, Object> values = iouJson(i, false);
        values.put("actor", nz(actor.name).isEmpty() ? actor.cellphone : actor.name);
        values.put("reason", reason);
        String line = StubServer.fill(cfg.getAsJsonObject("events").get(kind).getAsString(), values);
        Log l = new Log();
        l.id = ++seq;
        l.iouId = i.id;
        l.userId = actor.id;
        l.opLog = line;
        l.logType = EVENTS.indexOf(kind) + 1;
        l.createTime = l.updateTime = i.updateTime = s.now();
        logs.add(l);
        User lender = party(i, true);
        User other = lender != null && lender.id == actor.id ? party(i, false) : lender;
        return other == null || other.id == actor.id ? null
                : message(actor.id, (String) values.get("actor"), other, 2, line, "{\"iouId\":" + i.id + "}");
    }

    private Msg message(long fromId, String fromName, User to, int type, String title, String content) {
        Msg m = new Msg();
        m.id = ++seq;
        m.fromId = fromId;
        m.fromName = fromName;
        m.toId = to.id;
        m.toName = nz(to.name);
        m.type = type;
        m.title = title;
        m.content = content;
        m.createTime = m.updateTime = s.now();
        msgs.add(m);
        return m;
    }

    private static String nz(String text) {
        return text == null ? "" : text;
    }
}
