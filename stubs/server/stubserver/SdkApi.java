// Stand-in server for the tests and the start example: the customer-service SDK's backend (u, faq,
// info, feedback, c) with access tokens, user tickets, chats and feedback in memory.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.code;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.status;

/**
 * Answers the SDK paths from memory and from the sdk section of the server data. call checks the
 * signature against the app secret plus the user secret of the ticket named in _t, but ignores the
 * result. u/getAccessToken needs the configured appKey and bindName, or it gives -100. Every other
 * path needs a token from it, giving -140 when the token is unknown and -141 when it has expired.
 * Each caller is keyed as user:appUserId when its ticket is known, and as device:deviceNumber
 * otherwise; that key selects its properties, push token, chat and feedback. An unknown path gives
 * null.
 */
final class SdkApi implements StubServer.Api {

    /** ChatModel; fromUser 1 = the user, 2 = the service. Pictures and voice carry their URL in chatContent. */
    static final class Chat {
        long id;
        int chatType, fromUser;
        String chatContent, fromView, context, attr;
        long createTime;
        List<Object> faqList;
    }

    private static final String[] CHANNELS = {"other", "telephone", "qq", "email", "weibo", "weixin"};

    private final StubServer s;
    private final JsonObject cfg;
    private final Map<String, Long> tokens = new HashMap<String, Long>();
    /** ticket -> {appUserId, userSecretKey} */
    private final Map<String, String[]> tickets = new HashMap<String, String[]>();
    private final Map<String, Integer> userIds = new HashMap<String, Integer>();
    private final Map<String, String> properties = new HashMap<String, String>();
    private final Map<String, String> pushTokens = new HashMap<String, String>();
    private final Map<String, List<Chat>> chats = new HashMap<String, List<Chat>>();
    final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
    private long seq;

    SdkApi(StubServer s) {
        this.s = s;
        this.cfg = s.data.getAsJsonObject("sdk");
    }

    private String conf(String key) {
        return cfg.get(key).getAsString();
    }

    public Map<String, Object> call(String path, Form f) {
        String[] ticket = tickets.get(f.opt("_t", ""));
        f.signed(conf("appSecret") + (ticket == null ? "" : ticket[1]), path);
        if (path.equals("u/getAccessToken")) {
            if (!conf("appKey").equals(f.opt("_appKey", "")) || !conf("bindName").equals(f.opt("_bindName", ""))) {
                return code(-100);
            }
            String token = StubServer.hex(16);
            tokens.put(token, s.now() + cfg.get("tokenMinutes").getAsLong() * 60000L);
            return ok(map("status", 0, "accessToken", token, "jPushStatus", 0));
        }
        Long expiry = tokens.get(f.opt("_at", ""));
        if (expiry == null) {
            return code(-140);
        } else if (expiry < s.now()) {
            return code(-141);
        }
        String who = ticket != null ? "user:" + ticket[0] : "device:" + f.opt("_deviceNumber", "");
        switch (path) {
            case "u/getUserTicket": {
                String appUserId = f.str("appUserId");
                if (!userIds.containsKey(appUserId)) {
                    userIds.put(appUserId, userIds.size() + 1);
                }
                String t = StubServer.hex(16), secret = StubServer.hex(16);
                tickets.put(t, new String[]{appUserId, secret});
                return ok(map("status", 0, "ticket", map("ticket", t, "userSecretKey", secret, "userId", userIds.get(appUserId), "createTime", s.now())));
            }
            case "u/setUserProperties":
                properties.put(who, f.opt("nameValueJson", ""));
                return status(0, "");
            case "u/bindPushToken":
                pushTokens.put(who, f.str("deviceToken"));
                return status(0, "");
            case "u/unbindToken":
                pushTokens.remove(who);
                return status(0, "");
            case "faq/getFAQListByType": {
                List<Object> sorts = new ArrayList<Object>();
                for (JsonElement sort : cfg.getAsJsonArray("faq")) {
                    List<Object> list = new ArrayList<Object>();
                    for (JsonElement e : sort.getAsJsonObject().getAsJsonArray("faqList")) {
                        list.add(brief(e.getAsJsonObject()));
                    }
                    sorts.add(map("typeName", sort.getAsJsonObject().get("typeName").getAsString(), "faqList", list));
                }
                return ok(map("status", 0, "message", "", "faqSortList", sorts));
            }
            case "faq/getFAQInfo":
                for (JsonObject e : entries()) {
                    if (e.get("id").getAsLong() == f.num("faqId")) {
                        return ok(map("status", 0, "message", "", "id", e.get("id").getAsLong(),
                                "question", e.get("question").getAsString(), "answer", e.get("answer").getAsString()));
                    }
                }
                return status(1, s.text("sdk", "noFaq"));
            case "faq/getKeywordList": {
                List<Object> list = new ArrayList<Object>();
                for (JsonObject e : matches(f.opt("inputText", ""), false)) {
                    list.add(map("queryContent", e.get("question").getAsString()));
                }
                return ok(list);
            }
            case "faq/getFAQListBySearch": {
                List<Object> list = new ArrayList<Object>();
                for (JsonObject e : matches(f.opt("queryContent", ""), true)) {
                    list.add(brief(e));
                }
                return ok(list);
            }
            case "info/get": {
                Map<String, Object> reply = map("status", 0, "message", "");
                for (int type = 0; type < CHANNELS.length; type++) {
                    reply.put(CHANNELS[type], channels(type));
                }
                return ok(reply);
            }
            case "info/getServiceChannelListByType": {
                int type = (int) f.num("type");
                return ok(map("status", 0, "message", "", CHANNELS[type > 0 && type < CHANNELS.length ? type : 0], channels(type)));
            }
            case "feedback/getFeedbackFromUser":
                feedback.add(map("who", who, "chatId", f.num("chatId"), "score", f.dbl("score"), "reason", f.opt("reason", "")));
                return status(0, "");
            case "c/say": {
                Chat c = say(who, (int) f.num("type"), f.opt("content", ""), f);
                answer(who, c);
                return status(0, "");
            }
            case "c/sayWithFile": {
                if (f.file == null) {
                    throw new Fail(-100, "missing file");
                }
                int dot = f.fileName.lastIndexOf('.');
                String url = s.store(f.file, dot < 0 ? "bin" : f.fileName.substring(dot + 1));
                say(who, (int) f.num("type"), url, f);
                return status(0, "");
            }
            case "c/getChatLogList": {
                // (0, -1) the newest page; (0, T) the page before T; (T, -1) everything after T (T may be -1)
                long start = f.num("startTime"), end = f.num("endTime");
                List<Chat> list = new ArrayList<Chat>();
                for (Chat c : chat(who)) {
                    if (c.createTime > start && (end < 0 || c.createTime < end)) {
                        list.add(c);
                    }
                }
                int size = cfg.get("chatPage").getAsInt();
                return ok(map("status", 0, "message", "", "chatLogList",
                        start != 0 ? list : list.subList(Math.max(0, list.size() - size), list.size())));
            }
            case "c/getUnreadCount": {
                long since = f.fields.containsKey("lastChatTime") ? f.num("lastChatTime") : 0;
                int count = 0;
                for (Chat c : chat(who)) {
                    count += c.fromUser != 1 && c.createTime > since ? 1 : 0;
                }
                return ok(count);
            }
            default:
                return null;
        }
    }

    private List<JsonObject> entries() {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement sort : cfg.getAsJsonArray("faq")) {
            for (JsonElement e : sort.getAsJsonObject().getAsJsonArray("faqList")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static Map<String, Object> brief(JsonObject e) {
        return map("id", e.get("id").getAsLong(), "question", e.get("question").getAsString());
    }

    /** Entries whose question (or answer, when searching) holds the text, or a keyword of which the text holds. */
    private List<JsonObject> matches(String text, boolean answers) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        String q = text.trim().toLowerCase();
        for (JsonObject e : q.isEmpty() ? new ArrayList<JsonObject>() : entries()) {
            boolean hit = e.get("question").getAsString().toLowerCase().contains(q)
                    || answers && e.get("answer").getAsString().toLowerCase().contains(q);
            for (JsonElement k : e.getAsJsonArray("keywords")) {
                hit |= q.contains(k.getAsString().toLowerCase());
            }
            if (hit) {
                list.add(e);
            }
        }
        return list;
    }

    private List<Object> channels(int type) {
        List<Object> list = new ArrayList<Object>();
        for (JsonElement e : cfg.getAsJsonArray("channels")) {
            int t = e.getAsJsonObject().get("type").getAsInt();
            if (t == type || type == 0 && (t < 1 || t >= CHANNELS.length)) {
                list.add(e);
            }
        }
        return list;
    }

    /** The user's chat, opened with the service's welcome. */
    private List<Chat> chat(String who) {
        List<Chat> list = chats.get(who);
        if (list == null) {
            chats.put(who, list = new ArrayList<Chat>());
            add(list, 1, 2, s.text("sdk", "welcome"), null);
        }
        return list;
    }

    private Chat say(String who, int type, String content, Form f) {
        Chat c = add(chat(who), type, 1, content, null);
        c.fromView = f.opt("fromView", "");
        c.context = f.opt("context", "");
        c.attr = f.opt("attr", "");
        return c;
    }

    private Chat add(List<Chat> list, int type, int fromUser, String content, List<Object> faqList) {
        Chat c = new Chat();
        c.id = ++seq;
        c.chatType = type;
        c.fromUser = fromUser;
        c.chatContent = content;
        c.createTime = s.now();
        c.faqList = faqList;
        list.add(c);
        return c;
    }

    /**
     * The service's reply to a text (1), a session card (7) or an action (10): the first data rule
     * whose word the text holds, else the answer of the best FAQ match with the matching questions
     * as suggestions, else the no-match text.
     */
    private void answer(String who, Chat said) {
        if (said.chatType == 7) {
            add(chat(who), 1, 2, s.text("sdk", "welcome"), null);
            return;
        }
        for (JsonElement r : cfg.getAsJsonArray("chatRules")) {
            JsonObject rule = r.getAsJsonObject();
            if (said.chatContent.contains(rule.get("match").getAsString())) {
                add(chat(who), rule.get("chatType").getAsInt(), 2, rule.get("content").getAsString(), null);
                return;
            }
        }
        List<Object> suggestions = new ArrayList<Object>();
        List<JsonObject> found = matches(said.chatContent, false);
        for (JsonObject e : found.subList(0, Math.min(found.size(), cfg.get("suggestions").getAsInt()))) {
            suggestions.add(brief(e));
        }
        add(chat(who), 1, 2, found.isEmpty() ? s.text("sdk", "noMatch") : found.get(0).get("answer").getAsString(), suggestions);
    }
}
