// Stand-in for the counselor app's backend: the in-memory state behind StubServer.
// Loaded from seed.json on the class path; every date in the seed is relative to today.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class State {

    // ---- catalogues (static lists from the seed) ----
    static final class Label { int Id; String Title = ""; }
    static final class Channel { String ResellerId = "", Reseller = ""; }
    static final class Terrace { String Id = "", Title = "", Terrace = ""; List<Channel> channels = new ArrayList<>(); }
    /** One entry of a fixed option list: work statuses, visibility, notice types, bench tiles, "mine" rows. */
    static final class Option { String id = "", title = "", desc = "", img = ""; }
    /** Duty slot template: the same slots every day; default duty on these weekdays (1 = Monday). */
    static final class Duty { List<List<String>> slots = new ArrayList<>(); List<Integer> weekdays = new ArrayList<>(); List<Integer> publishedSlots = new ArrayList<>(); }
    static final class Catalogues {
        List<Label> qualifications, skilledFields, regions, modes;
        List<Terrace> terraces;
        List<Option> workStatuses, visibility, noticeTypes, bench, mine;
        JsonObject aboutUs, app, protocol, texts;
        Duty duty;
    }

    /** A point in time relative to load: min minutes ago, or month offset + day of month, or day offset; at time HH:mm. */
    static class When {
        Integer min, month, dom, day;
        String time = "10:00";
        transient LocalDateTime at;

        LocalDateTime resolve(LocalDateTime now) {
            if (min != null) return now.minusMinutes(min);
            LocalDate d;
            if (month != null) {
                YearMonth ym = YearMonth.from(now).plusMonths(month);
                d = ym.atDay(Math.max(1, Math.min(dom == null ? 1 : dom, ym.lengthOfMonth())));
            } else {
                d = now.toLocalDate().plusDays(day == null ? 0 : day);
            }
            return d.atTime(LocalTime.parse(time));
        }
    }

    // ---- the model ----
    static final class Platform { String TerraceId = ""; int Registered; String ResellerId = ""; }
    static final class Counselor {
        String phone = "", conselorId = "", name = "", icon = "", sex = "", introduction = "", qualification = "",
                resellerId = "", isTerrace = "0", price = "", voicePrice = "", offlinePrice = "", offlineAddress = "",
                offlineAddressIdStr = "", offlineDetailAddress = "", brithday = "", brithdayIdStr = "", address = "",
                addressIdStr = "", workStatusId = "1", isShowIncome = "0";
        List<Integer> skilled = new ArrayList<>(), regions = new ArrayList<>(), modes = new ArrayList<>();
        List<Platform> terraces = new ArrayList<>();
        List<String> certificates = new ArrayList<>();
        /** true: the duty template's default days count as published (the seeded counselor) */
        boolean defaultDuty;
        transient Map<Integer, Slot> slots = new HashMap<>();
    }
    static final class User { String userId = "", phone = "", nickname = "", name = "", avatar = "", age = "", contactName = "", contactPhone = "", terraceId = ""; int sex; }
    static final class Scale { String scaleId = "", name = "", url = ""; }
    /** dir 1 = user to counselor, 2 = counselor to user; type 0 text, 5 scale */
    static final class Msg extends When { int id, dir = 1, type; String text = ""; Scale scale; }
    static final class Conversation {
        String counselor = "", user = "", terraceId = "";
        int voiceCount, remainCount, unread;
        boolean removed;
        List<Msg> messages = new ArrayList<>();
        /** the last user message id the counselor has been given (history page 1 or polling) */
        transient int cursor;
    }
    /** status 1 in progress, 2 completed, 4 settled; slot = duty slot index on its day (a booking) or -1 */
    static final class Order extends When {
        int id, consultType, status, duration, slot = -1;
        String outTradeNo = "", counselor = "", user = "", terraceId = "";
        double price, income;
        boolean withdrawn, confirmed;
    }
    /** type 4 unreplied chat, 5 voice booking, 6 schedule plan, 10 phone booking; status "1" actionable, "2" done */
    static final class Notice extends When {
        int id, type;
        String counselor = "", user = "", title = "", content = "", status = "1", order = "";
        boolean read;
        List<Integer> dutyDays;
        transient List<Integer> dutyIds = new ArrayList<>();
    }
    static final class Case extends When { int ucId, orderId, ucStatus = 1, riskAccessment, visibility = 1; String counselor = "", user = "", title = ""; boolean reported; }
    static final class Session extends When { int sessionId; String user = "", title = ""; }
    static final class Record extends When { int id; String counselor = "", title = "", status = "", terraceId = ""; double amount; List<Integer> orders = new ArrayList<>(); }
    static final class Slot { int id, idx, orderId; LocalDate date; boolean published; }
    static final class Confirmation { List<Integer> ids; List<Integer> cancelled = new ArrayList<>(); String reason = ""; }
    static final class Code { String code; LocalDateTime expires; }
    static final class Feedback { String phone, content, contact; LocalDateTime at; }

    // ---- state (seed part, filled by Gson) ----
    Catalogues catalogues;
    List<Counselor> counselors = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Conversation> conversations = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    List<Case> cases = new ArrayList<>();
    List<Session> sessions = new ArrayList<>();
    List<Record> withdrawals = new ArrayList<>();

    // ---- runtime part ----
    transient Map<String, String> tokens = new HashMap<>();       // token -> counselor phone
    transient Map<String, Code> codes = new HashMap<>();          // phone -> unused code
    transient Map<String, String> lastCodes = new HashMap<>();    // phone -> last code issued
    transient Map<String, Confirmation> confirmations = new HashMap<>();
    transient List<Feedback> feedback = new ArrayList<>();
    transient Map<String, byte[]> uploads = new HashMap<>();      // "files/<name>" -> bytes
    transient int seq = 90000, msgSeq;
    transient LocalDate dutyFrom, dutyTo;

    static State load() {
        try (Reader in = new InputStreamReader(Objects.requireNonNull(
                State.class.getResourceAsStream("/stub/server/seed.json"), "seed.json not on the class path"), StandardCharsets.UTF_8)) {
            State s = new Gson().fromJson(in, State.class);
            s.settle(LocalDateTime.now());
            return s;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Turns the relative seed into dates, ids, cursors, bookings and confirmations. */
    private void settle(LocalDateTime now) {
        tokens = new HashMap<>(); codes = new HashMap<>(); lastCodes = new HashMap<>(); confirmations = new HashMap<>();
        feedback = new ArrayList<>(); uploads = new HashMap<>(); seq = 90000;
        dutyFrom = now.toLocalDate().withDayOfMonth(1);
        dutyTo = YearMonth.from(now).plusMonths(1).atEndOfMonth();
        String first = counselors.get(0).phone;
        for (Counselor c : counselors) c.slots = new HashMap<>();
        List<Msg> all = new ArrayList<>();
        for (Conversation c : conversations) {
            if (c.counselor.isEmpty()) c.counselor = first;
            for (Msg m : c.messages) { m.at = m.resolve(now); all.add(m); }
        }
        all.sort(Comparator.comparing(m -> m.at));
        for (Msg m : all) m.id = ++msgSeq;
        for (Conversation c : conversations) {
            c.messages.sort(Comparator.comparingInt(m -> m.id));
            List<Msg> fromUser = new ArrayList<>();
            for (Msg m : c.messages) if (m.dir == 1) fromUser.add(m);
            int seen = fromUser.size() - Math.min(c.unread, fromUser.size());
            c.cursor = seen == 0 ? 0 : fromUser.get(seen - 1).id;
        }
        for (Order o : orders) {
            if (o.counselor.isEmpty()) o.counselor = first;
            o.at = o.resolve(now);
            if (o.slot >= 0) {
                Slot s = slot(counselor(o.counselor), o.at.toLocalDate(), o.slot);
                s.published = true;
                s.orderId = o.id;
                o.at = s.date.atTime(LocalTime.parse(catalogues.duty.slots.get(o.slot).get(0)));
            }
        }
        for (Notice n : notices) {
            if (n.counselor.isEmpty()) n.counselor = first;
            n.at = n.resolve(now);
            n.dutyIds = new ArrayList<>();
            if (n.dutyDays != null) {
                for (int d : n.dutyDays) for (int i = 0; i < catalogues.duty.slots.size(); i++) {
                    Slot s = slot(counselor(n.counselor), now.toLocalDate().plusDays(d), i);
                    s.published = true;
                    n.dutyIds.add(s.id);
                }
                if ("2".equals(n.status)) {
                    Confirmation k = new Confirmation();
                    k.ids = new ArrayList<>(n.dutyIds);
                    confirmations.put(confirmKey(n.counselor, n.dutyIds), k);
                }
            }
        }
        for (Case c : cases) { if (c.counselor.isEmpty()) c.counselor = first; c.at = c.resolve(now); }
        for (Session s : sessions) s.at = s.resolve(now);
        int rid = 7000;
        for (Record r : withdrawals) { if (r.counselor.isEmpty()) r.counselor = first; r.at = r.resolve(now); r.id = ++rid; }
    }

    // ---- look-ups ----
    Counselor counselor(String phone) {
        for (Counselor c : counselors) if (c.phone.equals(phone)) return c;
        return null;
    }

    User user(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    User userById(String id) {
        for (User u : users) if (u.userId.equals(id)) return u;
        return null;
    }

    Terrace terrace(String id) {
        for (Terrace t : catalogues.terraces) if (t.Id.equals(id)) return t;
        return null;
    }

    String terraceName(String id) {
        Terrace t = terrace(id);
        return t == null ? "" : t.Terrace;
    }

    Order order(String outTradeNo) {
        for (Order o : orders) if (o.outTradeNo.equals(outTradeNo)) return o;
        return null;
    }

    Order order(int id) {
        for (Order o : orders) if (o.id == id) return o;
        return null;
    }

    Case caseOf(Counselor c, int ucId) {
        for (Case k : cases) if (k.ucId == ucId && k.counselor.equals(c.phone)) return k;
        return null;
    }

    Conversation conversation(String counselor, String user, String terraceId) {
        for (Conversation c : conversations)
            if (c.counselor.equals(counselor) && c.user.equals(user) && c.terraceId.equals(terraceId)) return c;
        return null;
    }

    /** The pair's conversation on that platform, else its latest one, else an unsaved blank one. */
    Conversation conversationOrBlank(String counselor, String user, String terraceId) {
        Conversation c = terraceId.isEmpty() ? null : conversation(counselor, user, terraceId);
        if (c == null) c = latestConversation(counselor, user);
        if (c != null) return c;
        c = new Conversation();
        c.counselor = counselor;
        c.user = user;
        User u = user(user);
        c.terraceId = !terraceId.isEmpty() ? terraceId : u == null ? "" : u.terraceId;
        return c;
    }

    Conversation latestConversation(String counselor, String user) {
        Conversation best = null;
        for (Conversation c : conversations) {
            if (!c.counselor.equals(counselor) || !c.user.equals(user)) continue;
            if (best == null || lastId(c) > lastId(best)) best = c;
        }
        return best;
    }

    static int lastId(Conversation c) {
        return c.messages.isEmpty() ? 0 : c.messages.get(c.messages.size() - 1).id;
    }

    static Msg last(Conversation c) {
        return c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
    }

    static int unread(Conversation c) {
        int n = 0;
        for (Msg m : c.messages) if (m.dir == 1 && m.id > c.cursor) n++;
        return n;
    }

    int unreadTotal(String counselor, Conversation except) {
        int n = 0;
        for (Conversation c : conversations) if (c.counselor.equals(counselor) && c != except) n += unread(c);
        return n;
    }

    Msg addMsg(Conversation c, int dir, int type, String text, Scale scale) {
        Msg m = new Msg();
        m.id = ++msgSeq;
        m.dir = dir;
        m.type = type;
        m.text = text;
        m.scale = scale;
        m.at = LocalDateTime.now();
        c.messages.add(m);
        return m;
    }

    // ---- duty slots: id = epochDay * 100 + slot index, kept per counselor ----
    Slot slot(Counselor c, LocalDate d, int idx) {
        int id = (int) (d.toEpochDay() * 100 + idx);
        return c.slots.computeIfAbsent(id, k -> {
            Slot s = new Slot();
            s.id = k;
            s.date = d;
            s.idx = idx;
            s.published = c.defaultDuty && !d.isBefore(dutyFrom) && !d.isAfter(dutyTo)
                    && catalogues.duty.weekdays.contains(d.getDayOfWeek().getValue())
                    && catalogues.duty.publishedSlots.contains(idx);
            return s;
        });
    }

    Slot slotById(Counselor c, int id) {
        int idx = Math.floorMod(id, 100);
        if (id <= 0 || idx >= catalogues.duty.slots.size()) return null;
        return slot(c, LocalDate.ofEpochDay(Math.floorDiv(id, 100)), idx);
    }

    String slotStart(Slot s) { return catalogues.duty.slots.get(s.idx).get(0); }

    String slotEnd(Slot s) { return catalogues.duty.slots.get(s.idx).get(1); }

    static String confirmKey(String counselor, List<Integer> ids) {
        List<Integer> sorted = new ArrayList<>(ids);
        sorted.sort(null);
        return counselor + ":" + sorted;
    }
}
