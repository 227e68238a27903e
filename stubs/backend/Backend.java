// Stand-in for the restaurant's server, which can't be had: answers the app's calls from in-memory state seeded from seed.json.
package backend;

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
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Backend implements HttpHandler {

    private static final int PAGE = 5, CUSTOMER_PAGE = 10;
    private static final List<String> ACTIVE = Arrays.asList("Pending", "Accepted", "Out for Delivery", "Ready For Pickup", "Dine In");
    // The keys each call answers with, empty, before it is filled: "[" marks a list.
    private static final Map<String, String> SHAPES = new HashMap<>();

    static {
        SHAPES.put("all_branches", "[branches [reject_reasons [order_times [customers [loadmore [reward_programs [reward_discounts [countries"
                + " manager_notify=0 manager_ringtone_status=0 manager_continue_beep_status=0");
        SHAPES.put("all_orders", "[orders");
        SHAPES.put("load_more_orders", "[orders");
        SHAPES.put("order_status", "order_id= dine_in_last_status= [rejected_products_ids");
        SHAPES.put("change_branch", "[branches");
        SHAPES.put("sessions", "[cashiers");
        SHAPES.put("search_customers", "[customers");
        SHAPES.put("load_more_customers", "[customers");
        SHAPES.put("customer_status", "customer_id=");
        SHAPES.put("notify_status", "manager_notify=0");
        SHAPES.put("ringtone_status", "manager_ringtone_status=0");
        SHAPES.put("beep_status", "manager_continue_beep_status=0");
    }

    public final int port;
    private final HttpServer server;
    private final JsonObject db;
    private final List<JsonObject> orders, customers;
    private final Set<String> tokens = new HashSet<>(), signedIn = new HashSet<>();

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Backend listening on http://127.0.0.1:" + backend.port + "/");
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Backend(int port) throws IOException {
        db = JsonParser.parseReader(new InputStreamReader(Backend.class.getResourceAsStream("/backend/seed.json"), "UTF-8")).getAsJsonObject();
        orders = list("orders");
        customers = list("customers");
        for (JsonObject o : orders) {
            fill(o);
        }
        for (JsonObject c : customers) {
            JsonObject a = c.getAsJsonArray("addresses").get(0).getAsJsonObject();
            String[] flat = {"customer_address", "street_address_1", "customer_city", "city", "customer_state", "state", "customer_country", "country"};
            for (int i = 0; i < flat.length; i += 2) {
                def(c, flat[i], str(a, flat[i + 1]));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        this.port = server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1), type = "application/json", body;
        int code = 200;
        if (path.equals("help")) {
            type = "text/html";
            body = "<html><head><title>Help Center</title></head><body><h1>" + str(db.getAsJsonObject("restaurant"), "restaurant_name")
                    + " Help Center</h1><p>New orders appear under Pending. Open one to accept it with a preparation time, a branch and a cashier"
                    + " session, or to reject it with a reason.</p><p>Accepted orders move on to Dispatch, Pick Up or Dine In, then Completed.</p>"
                    + "<p>Settings holds branch info, the push, ringtone and continuous-beep switches, and logout.</p></body></html>";
        } else {
            JsonObject r;
            try {
                r = answer(path, form(ex.getRequestBody()));
            } catch (RuntimeException e) {
                r = reply("error", e.toString());
                code = 500;
            }
            if (r == null) {
                r = reply("error", "Unknown call " + path);
                code = 404;
            }
            body = r.toString();
        }
        byte[] bytes = body.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JsonObject answer(String path, Map<String, String> f) {
        JsonObject r = reply("success", "OK");
        switch (path) {
            case "get_token":
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                r.addProperty("token", token);
                r.addProperty("help_url", "http://127.0.0.1:" + port + "/help");
                return r;
            case "user_login":
                for (JsonElement e : db.getAsJsonArray("staff")) {
                    JsonObject s = e.getAsJsonObject();
                    if (str(s, "user_name").equals(f.get("user_name")) && str(s, "password").equals(f.get("password"))) {
                        if (!tokens.contains(f.get("token"))) {
                            return reply("error", "Invalid token");
                        }
                        signedIn.add(str(s, "staff_id"));
                        JsonObject rest = db.getAsJsonObject("restaurant");
                        r.addProperty("msg", "Login successful");
                        for (String k : new String[]{"staff_id", "restaurant_id", "customer_modifications_rights"}) {
                            r.addProperty(k, str(s, k));
                        }
                        r.addProperty("restaurant_name", str(rest, "restaurant_name"));
                        r.addProperty("restaurant_detail", str(rest, "restaurant_detail"));
                        return r;
                    }
                }
                return reply("error", "Invalid user name or password");
            case "user_logout":
                signedIn.remove(f.get("staff_id"));
                r.addProperty("msg", "Logged out");
                return r;
            case "place_order":
                return placeOrder(f);
        }
        if (!SHAPES.containsKey(path)) {
            return null;
        }
        for (String k : SHAPES.get(path).split(" ")) {
            if (k.startsWith("[")) {
                r.add(k.substring(1), new JsonArray());
            } else {
                r.addProperty(k.split("=")[0], k.endsWith("=") ? "" : k.split("=")[1]);
            }
        }
        // customer_status carries no staff id: any signed-in staff of the restaurant will do.
        JsonObject staff = null;
        for (JsonElement e : db.getAsJsonArray("staff")) {
            JsonObject s = e.getAsJsonObject();
            if (signedIn.contains(str(s, "staff_id")) && str(s, "restaurant_id").equals(f.get("restaurant_id"))
                    && (!f.containsKey("staff_id") || str(s, "staff_id").equals(f.get("staff_id")))) {
                staff = s;
            }
        }
        if (staff == null || !tokens.contains(f.get("token"))) {
            r.addProperty("msg", "No user found");
            return r;
        }
        String branch = get(f, "branch_id");
        switch (path) {
            case "notify_status":
                return flag(r, staff, "manager_notify", "Push Notification", f);
            case "ringtone_status":
                return flag(r, staff, "manager_ringtone_status", "Push Notification Ringtone", f);
            case "beep_status":
                return flag(r, staff, "manager_continue_beep_status", "Continuous Beeping", f);
            case "all_branches":
                for (JsonElement b : db.getAsJsonArray("branches")) {
                    r.getAsJsonArray("branches").add(branchOut(b.getAsJsonObject()));
                }
                for (String k : new String[]{"reject_reasons", "order_times", "reward_programs", "reward_discounts", "countries"}) {
                    r.add(k, db.get(k));
                }
                for (String k : new String[]{"manager_notify", "manager_ringtone_status", "manager_continue_beep_status"}) {
                    r.addProperty(k, str(staff, k));
                }
                r.add("customers", page(customers, 0, CUSTOMER_PAGE));
                return r;
            case "all_orders":
                r.add("orders", page(firstPage(branch), 0, orders.size()));
                return r;
            case "load_more_orders":
                String category = get(f, "category");
                List<JsonObject> l = category.equals("All") ? allOrders(branch) : group(branch, category);
                r.add("orders", page(l, Integer.parseInt(f.get("offset")) + 1, PAGE));
                return r;
            case "order_status":
                return orderStatus(r, JsonParser.parseString(f.get("order_configure")).getAsJsonObject());
            case "change_branch":
                JsonArray dishes = JsonParser.parseString(f.get("dish_ids")).getAsJsonArray();
                JsonArray ids = JsonParser.parseString(f.get("branch_ids")).getAsJsonArray();
                ids.add(get(f, "order_branch_id"));
                for (JsonElement e : db.getAsJsonArray("branches")) {
                    JsonObject b = e.getAsJsonObject();
                    boolean all = ids.contains(b.get("branch_id"));
                    for (JsonElement d : dishes) {
                        all &= b.getAsJsonArray("dishes").contains(d);
                    }
                    if (all) {
                        r.getAsJsonArray("branches").add(branchOut(b));
                    }
                }
                if (r.getAsJsonArray("branches").size() == 0) {
                    r.addProperty("status", "error");
                    r.addProperty("msg", "No branch can make this order");
                }
                return r;
            case "sessions":
                JsonObject b = find(db.getAsJsonArray("branches"), "branch_id", branch);
                for (JsonElement e : b == null ? new JsonArray() : b.getAsJsonArray("cashiers")) {
                    if (str(e.getAsJsonObject(), "open").equals("YES")) {
                        JsonObject c = e.getAsJsonObject().deepCopy();
                        c.remove("open");
                        r.getAsJsonArray("cashiers").add(c);
                    }
                }
                if (r.getAsJsonArray("cashiers").size() == 0) {
                    r.addProperty("msg", "No Cashier Login at This Moment");
                }
                return r;
            case "search_customers":
                String value = get(f, "search_value").toLowerCase(Locale.ROOT);
                for (JsonObject c : customers) {
                    for (String k : new String[]{"customer_id", "customer_name", "customer_phone", "customer_email"}) {
                        if (str(c, k).toLowerCase(Locale.ROOT).contains(value)) {
                            r.getAsJsonArray("customers").add(c);
                            break;
                        }
                    }
                }
                return r;
            case "load_more_customers":
                JsonArray next = page(customers, Integer.parseInt(f.get("offset")), CUSTOMER_PAGE);
                r.addProperty("msg", next.size() > 0 ? "YES" : "NO");
                r.add("customers", next);
                return r;
            default:
                return customerStatus(r, f);
        }
    }

    private JsonObject flag(JsonObject r, JsonObject staff, String key, String name, Map<String, String> f) {
        staff.addProperty(key, get(f, "status").equals("1") ? "1" : "0");
        r.addProperty(key, str(staff, key));
        r.addProperty("msg", name + (str(staff, key).equals("1") ? " Enabled" : " Disabled"));
        return r;
    }

    private JsonObject orderStatus(JsonObject r, JsonObject c) {
        JsonObject o = find(orders, "sync_id", str(c, "order_sync_id"));
        if (o == null) {
            r.addProperty("status", "error");
            r.addProperty("msg", "Order not found");
            return r;
        }
        String label = str(c, "order_status"), was = str(o, "order-status"), session = str(c, "session_id");
        if (!session.isEmpty() && !sessionOpen(session)) {
            r.addProperty("msg", "Cashier Session Is Expired");
            return r;
        }
        if (label.equals("Rejected") && str(o, "order-type").equals("Dine In") && (was.equals("Accepted") || was.equals("Dine In"))) {
            // Items already sent to the kitchen stay; the order keeps its status.
            r.addProperty("dine_in_last_status", was);
            for (Iterator<JsonElement> it = o.getAsJsonArray("products").iterator(); it.hasNext(); ) {
                JsonObject p = it.next().getAsJsonObject();
                if (str(p, "kitchen").equals("0")) {
                    JsonObject id = new JsonObject();
                    id.addProperty("product_id", str(p, "product-id"));
                    r.getAsJsonArray("rejected_products_ids").add(id);
                    it.remove();
                }
            }
        } else {
            o.addProperty("order-status", label);
            String prep = str(c, "prep_mint");
            if (!prep.isEmpty() || label.equals("Accepted")) {
                o.addProperty("order-accept-time-seconds", prep.isEmpty() ? "0" : String.valueOf(Integer.parseInt(prep) * 60));
                o.addProperty("order-ready-time-final", now("yyyy-MM-dd HH:mm:ss"));
            }
            if (label.equals("Accepted")) {
                o.addProperty("order-accept-time", now("HH:mm"));
                if (!str(c, "selected_branch").isEmpty()) {
                    o.addProperty("branch-id", str(c, "selected_branch"));
                    o.addProperty("selected_branch", str(c, "selected_branch"));
                }
                if (str(o, "order-id").isEmpty()) {
                    o.addProperty("order-id", "DM-" + str(o, "sync_id"));
                }
                for (JsonElement p : o.getAsJsonArray("products")) {
                    p.getAsJsonObject().addProperty("kitchen", str(o, "order-type").equals("Dine In") ? "1" : "0");
                }
            }
            if (!session.isEmpty()) {
                o.addProperty("cashier_id", str(c, "cashier_id"));
                o.addProperty("cashier_session", session);
            }
            JsonObject reason = find(db.getAsJsonArray("reject_reasons"), "id", str(c, "reject_reason"));
            if (reason != null) {
                detail(o, "other_detail", "Reason", str(reason, "reason"));
            }
            if (!str(c, "reject_comments").isEmpty()) {
                detail(o, "other_detail", "Comments", str(c, "reject_comments"));
            }
        }
        fill(o);
        r.addProperty("msg", "Order " + label);
        r.addProperty("order_id", str(o, "order-id"));
        return r;
    }

    private JsonObject customerStatus(JsonObject r, Map<String, String> f) {
        JsonObject c;
        if (get(f, "operation").equals("add_customer")) {
            int id = 0;
            for (JsonObject each : customers) {
                id = Math.max(id, Integer.parseInt(str(each, "customer_id")));
            }
            c = new JsonObject();
            c.addProperty("customer_id", String.valueOf(id + 1));
            JsonObject a = new JsonObject();
            a.addProperty("id", "1");
            a.addProperty("street_address_2", "");
            a.addProperty("zip_code", "");
            c.add("addresses", new JsonArray());
            c.getAsJsonArray("addresses").add(a);
            customers.add(0, c);
            r.addProperty("msg", "Customer Added");
        } else {
            c = find(customers, "customer_id", get(f, "customer_id"));
            if (c == null) {
                return reply("error", "Customer not found");
            }
            r.addProperty("msg", "Customer Updated");
        }
        for (String k : new String[]{"name", "phone", "email", "gender", "address", "city", "state", "country",
                "loyalty_program", "loyalty_program_id", "loyalty_discount_id"}) {
            c.addProperty("customer_" + k, get(f, k));
        }
        if (c.getAsJsonArray("addresses").size() == 0) {
            c.getAsJsonArray("addresses").add(new JsonObject());
        }
        JsonObject a = c.getAsJsonArray("addresses").get(0).getAsJsonObject();
        a.addProperty("street_address_1", get(f, "address"));
        for (String k : new String[]{"city", "state", "country"}) {
            a.addProperty(k, get(f, k));
        }
        r.addProperty("customer_id", str(c, "customer_id"));
        return r;
    }

    // As the restaurant's web site would: a new Pending order.
    private JsonObject placeOrder(Map<String, String> f) {
        String dish = null;
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("dishes").entrySet()) {
            dish = e.getValue().getAsJsonArray().get(0).getAsString().equalsIgnoreCase(get(f, "product_name")) ? e.getKey() : dish;
        }
        if (dish == null || find(db.getAsJsonArray("branches"), "branch_id", get(f, "branch_id")) == null) {
            return reply("error", "Unknown branch or product");
        }
        int sync = 0;
        for (JsonObject each : orders) {
            sync = Math.max(sync, Integer.parseInt(str(each, "sync_id")));
        }
        JsonObject o = new JsonObject(), p = new JsonObject();
        o.addProperty("sync_id", String.valueOf(sync + 1));
        o.addProperty("order-status", "Pending");
        o.addProperty("order-type", get(f, "order_type"));
        o.addProperty("order-date-time", now("HH:mm"));
        o.addProperty("branch-id", get(f, "branch_id"));
        detail(o, "customer_detail", "Name", get(f, "customer_name"));
        detail(o, "customer_detail", "Contact", get(f, "customer_phone"));
        if (!get(f, "delivery_address").isEmpty()) {
            detail(o, "other_detail", "Delivery Details", get(f, "delivery_address"));
        }
        p.addProperty("product-id", dish);
        p.addProperty("product-quantity", get(f, "quantity"));
        p.addProperty("product-price", get(f, "price"));
        o.add("products", new JsonArray());
        o.getAsJsonArray("products").add(p);
        fill(o);
        orders.add(0, o);
        return o;
    }

    // Fills the keys every order carries and derives the header, the total and the Order Amount row.
    private void fill(JsonObject o) {
        for (String k : new String[]{"order-id", "order-from=web", "payment-id", "order-accept-time-seconds", "order-accept-time", "price-unit=$",
                "order-ready-time", "order-ready-time-final", "table-id", "cashier_id", "cashier_session", "order-latitude", "order-longitude"}) {
            def(o, k.split("=")[0], k.contains("=") ? k.split("=")[1] : "");
        }
        def(o, "selected_branch", str(o, "branch-id"));
        if (!str(o, "order-accept-time-seconds").isEmpty() && str(o, "order-ready-time-final").isEmpty()) {
            o.addProperty("order-ready-time-final", now("yyyy-MM-dd HH:mm:ss"));
        }
        for (String k : new String[]{"order-details", "products", "deals"}) {
            if (!o.has(k)) {
                o.add(k, new JsonArray());
            }
        }
        double total = 0;
        for (JsonElement e : o.getAsJsonArray("products")) {
            total += product(e.getAsJsonObject());
        }
        for (JsonElement e : o.getAsJsonArray("deals")) {
            JsonObject d = e.getAsJsonObject();
            def(d, "deal-name", dish(str(d, "deal_sync_id"), 0));
            def(d, "deal-price", dish(str(d, "deal_sync_id"), 1));
            def(d, "deal-note", "");
            for (JsonElement p : d.getAsJsonArray("deal-products")) {
                product(p.getAsJsonObject());
            }
            total += Double.parseDouble(str(d, "deal-price")) * Double.parseDouble(str(d, "deal-quantity"));
        }
        o.addProperty("order-total-price", String.format(Locale.US, "%.2f", total));
        detail(o, "other_detail", "Order Amount", "$ " + str(o, "order-total-price"));
        JsonArray header = new JsonArray();
        header.add(str(find(db.getAsJsonArray("branches"), "branch_id", str(o, "branch-id")), "branch_name").split("-")[1]);
        header.add(str(o, "order-type"));
        header.add("#" + str(o, "sync_id"));
        o.add("order-header-array", header);
    }

    private double product(JsonObject p) {
        def(p, "product-name", dish(str(p, "product-id"), 0));
        def(p, "product-price", dish(str(p, "product-id"), 1));
        def(p, "product-addons-available", p.has("product-addons") ? "YES" : "NO");
        def(p, "price-unit", "$");
        def(p, "product-note", "");
        def(p, "kitchen", "0");
        return Double.parseDouble(str(p, "product-price")) * Integer.parseInt(str(p, "product-quantity"));
    }

    private String dish(String id, int field) {
        return db.getAsJsonObject("dishes").getAsJsonArray(id).get(field).getAsString();
    }

    // Sets the row with this key, or adds it.
    private static void detail(JsonObject o, String type, String key, String value) {
        JsonObject row = find(o.getAsJsonArray("order-details"), "key_tab", key);
        if (row == null) {
            row = new JsonObject();
            if (!o.has("order-details")) {
                o.add("order-details", new JsonArray());
            }
            o.getAsJsonArray("order-details").add(row);
        }
        row.addProperty("info_type", type);
        row.addProperty("key_tab", key);
        row.addProperty("value_tab", value);
    }

    private boolean sessionOpen(String session) {
        for (JsonElement b : db.getAsJsonArray("branches")) {
            JsonObject c = find(b.getAsJsonObject().getAsJsonArray("cashiers"), "cashier_session", session);
            if (c != null) {
                return str(c, "open").equals("YES");
            }
        }
        return false;
    }

    // "Completed", or "Rejected" (with Cancelled), or "active" for the rest, of one branch ("0" or "": all).
    private List<JsonObject> group(String branch, String group) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders) {
            String status = str(o, "order-status");
            String g = ACTIVE.contains(status) ? "active" : status.equals("Completed") ? "Completed" : "Rejected";
            if (g.equals(group) && (branch.isEmpty() || branch.equals("0") || branch.equals(str(o, "branch-id")))) {
                l.add(o);
            }
        }
        return l;
    }

    private List<JsonObject> firstPage(String branch) {
        List<JsonObject> l = group(branch, "active");
        for (String g : new String[]{"Completed", "Rejected"}) {
            List<JsonObject> done = group(branch, g);
            l.addAll(done.subList(0, Math.min(PAGE, done.size())));
        }
        return l;
    }

    // The first page, then the Completed and Rejected orders it left out.
    private List<JsonObject> allOrders(String branch) {
        List<JsonObject> l = firstPage(branch);
        for (String g : new String[]{"Completed", "Rejected"}) {
            List<JsonObject> done = group(branch, g);
            l.addAll(done.subList(Math.min(PAGE, done.size()), done.size()));
        }
        return l;
    }

    private static JsonArray page(List<JsonObject> l, int from, int size) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(l.size(), Math.max(from, 0) + size); i++) {
            a.add(l.get(i));
        }
        return a;
    }

    private static JsonObject branchOut(JsonObject b) {
        JsonObject c = b.deepCopy();
        c.remove("dishes");
        c.remove("cashiers");
        return c;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(key)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static JsonObject find(Iterable<? extends JsonElement> a, String key, String value) {
        for (JsonElement e : a == null ? new JsonArray() : a) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject reply(String status, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static void def(JsonObject o, String key, String value) {
        if (!o.has(key)) {
            o.addProperty(key, value);
        }
    }

    private static String get(Map<String, String> f, String key) {
        return f.containsKey(key) ? f.get(key) : "";
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        Map<String, String> f = new HashMap<>();
        for (String pair : buf.toString("UTF-8").split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                f.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return f;
    }
}
