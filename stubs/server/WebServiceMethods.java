// Stand-in for the app's web service: the methods behind /webservice/<method>, with per-user state in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Catalogue (languages, countries, categories, channels, folders, videos, packages, ad plans)
 * from webservice-data.json; users, favourites, recent views, positions, cart and purchases per
 * user in memory. Payments succeed only while {@link #paid} is set by a test.
 */
final class WebServiceMethods {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final String baseUrl;
    volatile boolean paid;
    volatile int pageSize = 10;
    final Map<String, String> mails = new HashMap<>();

    private final JsonObject data;
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private int nextId = 1;

    WebServiceMethods(String baseUrl) {
        this.baseUrl = baseUrl;
        try (InputStream in = WebServiceMethods.class.getResourceAsStream("webservice-data.json")) {
            if (in == null) throw new IllegalStateException("server/webservice-data.json is not on the classpath");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        for (JsonElement e : data.getAsJsonArray("items")) items.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    static final class User {
        String id, email = "", password, firstname = "", lastname = "", mobile = "", countryId = "";
        String socialId, socialPic = "", accessToken, refreshToken, photoType;
        byte[] photo;
        boolean guest;
        Set<String> languages = new LinkedHashSet<>();
        final Set<String> favourites = new LinkedHashSet<>();
        final LinkedHashMap<String, Integer> recent = new LinkedHashMap<>(); // oldest first: media id -> last position
        final Map<String, String[]> bucket = new LinkedHashMap<>();         // bucket id -> {channel id, package id}
        final List<Purchase> purchases = new ArrayList<>();
        LocalDateTime adsFreeUntil;
    }

    static final class Purchase {
        String id, orderId, itemId;
        JsonObject pack;
        LocalDateTime date, expiry;
    }

    static final class Reply {
        int code;
        JsonElement json;
        byte[] bytes;
        String type;

        static Reply json(int code, JsonElement json) {
            Reply r = new Reply();
            r.code = code;
            r.json = json;
            return r;
        }
    }

    Reply call(String method, Map<String, String> p, Map<String, WebServiceStub.Part> files) {
        switch (method) {
            case "signup": return ok(signup(p, files.get("user_image")));
            case "dummysignup": return ok(guest());
            case "login": return ok(login(p));
            case "sociallogin": return ok(socialLogin(p));
            case "logout": return ok(logout(p));
            case "forgotWS": return ok(forgot(p));
            case "getUserDetail": return ok(userDetail(p, false));
            case "updateProfile": return ok(userDetail(p, true));
            case "updateProfilePic": return ok(profilePic(p, files.get("user_image")));
            case "getCountries": return ok(list(data.getAsJsonArray("countries")));
            case "getLanguagesAndroid": case "getLanguages": return ok(languages(p));
            case "selectLanguage": return ok(selectLanguage(p));
            case "getCategoryList": return ok(categories(p));
            case "getPackages": return ok(adPlans());
            case "getHomeData": return ok(content(p, null, true));
            case "getVideolist": return ok(content(p, p.get("type"), false));
            case "getFolderList": return ok(content(p, "1", false));
            case "getStreamingURLList": return ok(streamingUrls(p));
            case "addFavourite": return ok(favourite(p, p.get("media_id")));
            case "addFavouriteVod": return ok(favourite(p, first(p, "vod_id", "media_id")));
            case "getFavouriteList": return ok(favourites(p, false));
            case "getFavouriteVODList": return ok(favourites(p, true));
            case "addRecentView": case "saveLastState": return ok(recentView(p));
            case "getRecentVideo": return ok(recent(p));
            case "addToBucket": return ok(addToBucket(p));
            case "removeFromBucket": return ok(removeFromBucket(p));
            case "getBucketList": return ok(bucket(p));
            case "getPaidChannel": return ok(paidChannels(p));
            case "getMyPaidChannelHistory": return ok(history(p));
            case "getPaymentData": return paid ? ok(paymentData(p)) : unpaid();
            case "letsPayForSinglePackage": case "letsPayForChannel": return paid ? ok(payPackage(p)) : unpaid();
            case "letsPayForAds": return paid ? ok(payAds(p)) : unpaid();
            case "letsCheckout": return paid ? ok(checkout(p)) : unpaid();
            default:
                if (method.startsWith("photo/")) return photo(method.substring(6));
                return Reply.json(404, fail(404, "Unknown method " + method));
        }
    }

    // ---- accounts ----

    private JsonObject signup(Map<String, String> p, WebServiceStub.Part image) {
        String email = lower(p.get("email"));
        String password = p.get("password");
        if (email.isEmpty() || password == null || password.isEmpty()) return fail(400, "Email and password are required");
        if (byEmail(email) != null) return fail(409, "Email already registered");
        User u = users.get(p.get("user_id"));
        if (u == null || !u.guest) u = newUser();
        u.guest = false;
        u.email = email;
        u.password = password;
        u.firstname = nz(p.get("firstname"));
        u.lastname = nz(p.get("lastname"));
        u.mobile = nz(p.get("mobile_number"));
        u.countryId = nz(p.get("country_id"));
        if (image != null) setPhoto(u, image);
        return profile(signIn(u), "Registered successfully");
    }

    private JsonObject guest() {
        User u = newUser();
        u.guest = true;
        return profile(signIn(u), "Welcome");
    }

    private JsonObject login(Map<String, String> p) {
        User u = byEmail(lower(p.get("email")));
        if (u == null || !u.password.equals(p.get("password"))) return fail(401, "Invalid email or password");
        return profile(signIn(u), "Login successful");
    }

    private JsonObject socialLogin(Map<String, String> p) {
        String socialId = first(p, "social_account_id", "firebase_uid");
        if (socialId.isEmpty()) return fail(400, "Social account id is required");
        String email = lower(p.get("email"));
        User u = null;
        for (User each : users.values()) if (socialId.equals(each.socialId)) u = each;
        if (u == null && !email.isEmpty()) u = byEmail(email);
        if (u == null) {
            u = users.get(p.get("user_id"));
            if (u == null || !u.guest) u = newUser();
        }
        u.guest = false;
        u.socialId = socialId;
        if (u.email.isEmpty()) u.email = email;
        if (u.password == null) u.password = UUID.randomUUID().toString();
        String fullName = nz(p.get("full_name")).trim();
        if (u.firstname.isEmpty() && !fullName.isEmpty()) {
            int space = fullName.indexOf(' ');
            u.firstname = space < 0 ? fullName : fullName.substring(0, space);
            u.lastname = space < 0 ? "" : fullName.substring(space + 1).trim();
        }
        if (!nz(p.get("social_profile_pic")).isEmpty()) u.socialPic = p.get("social_profile_pic");
        return profile(signIn(u), "Login successful");
    }

    private JsonObject logout(Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        u.accessToken = null;
        u.refreshToken = null;
        return status(true, 200, "Logged out");
    }

    private JsonObject forgot(Map<String, String> p) {
        String email = lower(p.get("email"));
        User u = byEmail(email);
        if (u == null) return fail(404, "No account found for " + email);
        u.password = UUID.randomUUID().toString().substring(0, 8);
        mails.put(email, "Your new password is " + u.password);
        return status(true, 200, "A new password has been sent to " + email);
    }

    private JsonObject userDetail(Map<String, String> p, boolean update) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        if (update) {
            if (p.containsKey("firstname")) u.firstname = nz(p.get("firstname"));
            if (p.containsKey("lastname")) u.lastname = nz(p.get("lastname"));
            if (p.containsKey("mobile_number")) u.mobile = nz(p.get("mobile_number"));
            if (p.containsKey("country_id")) u.countryId = nz(p.get("country_id"));
        }
        JsonObject r = new JsonObject();
        r.addProperty("user_id", u.id);
        r.addProperty("firstname", u.firstname);
        r.addProperty("lastname", u.lastname);
        r.addProperty("email_id", u.email);
        r.addProperty("mobile_number", u.mobile);
        r.addProperty("country_id_FK", u.countryId);
        String country = "";
        for (JsonElement c : data.getAsJsonArray("countries")) {
            if (str(c.getAsJsonObject(), "country_id_PK").equals(u.countryId)) country = str(c.getAsJsonObject(), "country_name");
        }
        r.addProperty("country_name", country);
        r.addProperty("profile_picture", photoUrl(u));
        JsonObject o = status(true, 200, update ? "Profile updated" : "User detail");
        o.add("result", r);
        return o;
    }

    private JsonObject profilePic(Map<String, String> p, WebServiceStub.Part image) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        if (image == null || image.data.length == 0) return fail(400, "No image sent");
        setPhoto(u, image);
        JsonObject o = status(true, 200, "Profile picture updated");
        o.addProperty("profile_picture", photoUrl(u));
        return o;
    }

    private Reply photo(String userId) {
        User u = users.get(userId);
        if (u == null || u.photo == null) return Reply.json(404, fail(404, "No photo"));
        Reply r = Reply.json(200, null);
        r.bytes = u.photo;
        r.type = u.photoType;
        return r;
    }

    // ---- languages, categories, plans ----

    private JsonObject languages(Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("languages")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("isSelected", u != null && u.languages.contains(str(l, "language_id")) ? 1 : 0);
            list.add(l);
        }
        JsonObject o = status(true, 200, "Languages");
        long days = u == null || !adsFree(u) ? 0 : ChronoUnit.DAYS.between(LocalDateTime.now(), u.adsFreeUntil);
        o.addProperty("isPaidAds", u != null && adsFree(u));
        o.addProperty("remainingDays", days);
        o.addProperty("remainingDaysDB", String.valueOf(days));
        o.add("language_list", list);
        return o;
    }

    private JsonObject selectLanguage(Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        Set<String> chosen = ids(p.get("language_id"));
        for (String id : chosen) {
            if (find(data.getAsJsonArray("languages"), "language_id", id) == null) return fail(404, "Unknown language " + id);
        }
        if (chosen.isEmpty()) return fail(400, "No language chosen");
        u.languages = chosen;
        return status(true, 200, "Language saved");
    }

    private JsonObject categories(Map<String, String> p) {
        Set<String> selected = ids(p.get("category_ids"));
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!nz(p.get("type")).isEmpty() && !str(c, "type").equals(p.get("type"))) continue;
            c.addProperty("isSelected", selected.contains(str(c, "id")) ? 1 : 0);
            list.add(c);
        }
        return list(list);
    }

    private JsonObject adPlans() {
        JsonObject o = status(true, 200, "Plans");
        o.add("package_list", data.getAsJsonArray("adPlans").deepCopy());
        return o;
    }

    // ---- channels, folders, videos ----

    /** One page of the catalogue: by media type, parent folder (or anywhere below it when searching), text, categories, language. */
    private JsonObject content(Map<String, String> p, String type, boolean home) {
        User u = users.get(p.get("user_id"));
        String parent = nz(p.get("parent_id")).isEmpty() ? "0" : p.get("parent_id");
        String search = nz(p.get("search")).trim().toLowerCase();
        Set<String> categories = ids(p.get("category_ids"));
        Set<String> languages = ids(p.get("language_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (type != null && !type.isEmpty() && !str(item, "channel_type").equals(type)) continue;
            if (home && isFolder(item)) continue;
            boolean inPlace = home || (search.isEmpty() ? str(item, "parent_id").equals(parent) : below(item, parent));
            if (!inPlace) continue;
            if (!str(item, "name").toLowerCase().contains(search)) continue;
            if (!categories.isEmpty() && !categories.contains(str(item, "cat_id"))) continue;
            if (!languages.isEmpty() && !languages.contains(str(item, "language_id"))) continue;
            rows.add(item);
        }
        return page(p, rows, u, !home);
    }

    private JsonObject streamingUrls(Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        JsonArray list = new JsonArray();
        for (JsonObject item : items.values()) {
            if (isFolder(item) || locked(u, item)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(item, "id"));
            o.addProperty("name", str(item, "name"));
            o.addProperty("link", str(item, "link"));
            list.add(o);
        }
        return list(list);
    }

    // ---- favourites, recent views ----

    private JsonObject favourite(Map<String, String> p, String mediaId) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        if (!items.containsKey(mediaId)) return fail(404, "Media not found");
        if ("1".equals(p.get("isFavourite"))) {
            u.favourites.add(mediaId);
            return status(true, 200, "Added to favourites");
        }
        u.favourites.remove(mediaId);
        return status(true, 200, "Removed from favourites");
    }

    private JsonObject favourites(Map<String, String> p, boolean vod) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        String type = nz(p.get("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (String id : u.favourites) {
            JsonObject item = items.get(id);
            if (vod ? !isVod(item) : isVod(item) || !type.isEmpty() && !str(item, "channel_type").equals(type)) continue;
            rows.add(item);
        }
        return page(p, rows, u, false);
    }

    private JsonObject recentView(Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        String mediaId = first(p, "media_id", "vod_id");
        if (!items.containsKey(mediaId)) return fail(404, "Media not found");
        Integer position = u.recent.remove(mediaId);
        if (!nz(p.get("saveLastTime")).isEmpty()) position = (int) Double.parseDouble(p.get("saveLastTime"));
        u.recent.put(mediaId, position == null ? 0 : position);
        return status(true, 200, "Saved");
    }

    private JsonObject recent(Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        List<JsonObject> rows = new ArrayList<>();
        for (String id : u.recent.keySet()) rows.add(items.get(id));
        Collections.reverse(rows);
        return page(p, rows, u, false);
    }

    // ---- cart, purchases, payments ----

    private JsonObject addToBucket(Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        JsonObject item = items.get(p.get("channel_id"));
        if (item == null) return fail(404, "Channel not found");
        String packageId = nz(p.get("package_id"));
        if (find(packages(item), "package_id_PK", packageId) == null) return fail(404, "Package not offered for this channel");
        for (String[] entry : u.bucket.values()) {
            if (entry[0].equals(str(item, "id"))) {
                entry[1] = packageId;
                return status(true, 200, "Cart updated");
            }
        }
        u.bucket.put(String.valueOf(nextId++), new String[]{str(item, "id"), packageId});
        return status(true, 200, "Added to cart");
    }

    private JsonObject removeFromBucket(Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        if (u.bucket.remove(nz(p.get("add_bucket_id"))) == null) return fail(404, "Item not in cart");
        return status(true, 200, "Removed from cart");
    }

    private JsonObject bucket(Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        JsonArray list = new JsonArray();
        double total = 0;
        for (Map.Entry<String, String[]> e : u.bucket.entrySet()) {
            JsonObject item = items.get(e.getValue()[0]);
            JsonObject pack = find(packages(item), "package_id_PK", e.getValue()[1]);
            JsonObject row = new JsonObject();
            row.addProperty("add_bucket_id_PK", e.getKey());
            row.addProperty("channel_id_FK", str(item, "id"));
            row.addProperty("channel_type", str(item, "channel_type"));
            row.addProperty("mediaName", str(item, "name"));
            row.addProperty("name", str(item, "name"));
            row.addProperty("Vname", str(item, "name"));
            row.addProperty("package_id_FK", str(pack, "package_id_PK"));
            for (String key : new String[]{"package_name", "package_price", "package_month", "package_description"}) {
                row.addProperty(key, str(pack, key));
            }
            row.add("packageList", packages(item));
            list.add(row);
            total += Double.parseDouble(str(pack, "package_price"));
        }
        JsonObject o = status(list.size() > 0, list.size() > 0 ? 200 : 404, list.size() > 0 ? "Cart" : "Your cart is empty");
        o.addProperty("totalItem", list.size());
        o.addProperty("totalAmount", String.format(Locale.US, "%.2f", total));
        o.add("result", list);
        return o;
    }

    private JsonObject paymentData(Map<String, String> p) {
        JsonObject o = status(true, 200, "Payment accepted");
        o.addProperty("amount", nz(p.get("amount")));
        o.addProperty("currency", "usd");
        o.addProperty("orderID", "ORD" + nextId++);
        return o;
    }

    private JsonObject payPackage(Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        JsonObject pack = find(data.getAsJsonArray("packages"), "package_id_PK", first(p, "package_id", "media_id"));
        if (pack == null) return fail(404, "Package not found");
        purchase(u, pack, p.get("channel_id"));
        return status(true, 200, "Payment successful");
    }

    private JsonObject payAds(Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        JsonObject plan = find(data.getAsJsonArray("adPlans"), "package_id_PK", first(p, "package_id", "media_id"));
        if (plan == null || !"1".equals(str(plan, "status"))) return fail(404, "Plan not found");
        Purchase bought = purchase(u, plan, null);
        LocalDateTime from = adsFree(u) ? u.adsFreeUntil : bought.date;
        u.adsFreeUntil = from.plusMonths(Long.parseLong(str(plan, "package_month")));
        bought.expiry = u.adsFreeUntil;
        return status(true, 200, "Ads removed");
    }

    private JsonObject checkout(Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        if (u.bucket.isEmpty()) return fail(400, "Your cart is empty");
        for (String[] entry : u.bucket.values()) {
            purchase(u, find(packages(items.get(entry[0])), "package_id_PK", entry[1]), entry[0]);
        }
        u.bucket.clear();
        return status(true, 200, "Payment successful");
    }

    private Purchase purchase(User u, JsonObject pack, String itemId) {
        Purchase bought = new Purchase();
        bought.id = String.valueOf(nextId++);
        bought.orderId = "ORD" + bought.id;
        bought.pack = pack;
        bought.itemId = itemId;
        bought.date = LocalDateTime.now();
        bought.expiry = bought.date.plusMonths(Long.parseLong(str(pack, "package_month")));
        u.purchases.add(bought);
        return bought;
    }

    private JsonObject paidChannels(Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (item.getAsJsonArray("packages").size() > 0 && !locked(u, item)) rows.add(item);
        }
        return page(p, rows, u, false);
    }

    private JsonObject history(Map<String, String> p) {
        User u = users.get(p.get("user_id"));
        if (u == null) return fail(404, "User not found");
        JsonArray list = new JsonArray();
        for (Purchase bought : u.purchases) {
            JsonObject row = new JsonObject();
            row.addProperty("ads_transaction_id_PK", bought.id);
            for (String key : new String[]{"package_name", "package_description", "package_price", "package_month"}) {
                row.addProperty(key, str(bought.pack, key));
            }
            row.addProperty("purchase_date", DATE.format(bought.date));
            row.addProperty("expired_date", DATE.format(bought.expiry));
            row.addProperty("orderID", bought.orderId);
            JsonObject item = items.get(nz(bought.itemId));
            for (JsonObject each : items.values()) {
                if (item == null && each.getAsJsonArray("packages").contains(bought.pack.get("package_id_PK"))) item = each;
            }
            for (String key : new String[]{"id", "name", "link", "icon_thumb"}) row.addProperty(key, str(item, key));
            list.add(row);
        }
        return list(list);
    }

    private Reply unpaid() {
        return Reply.json(402, fail(402, "Payment not completed"));
    }

    // ---- items as the app reads them ----

    /** A page of items; status is false when the page is empty (the callers show "no items"). */
    private JsonObject page(Map<String, String> p, List<JsonObject> rows, User u, boolean folderShape) {
        int page = nz(p.get("page")).isEmpty() ? 0 : Integer.parseInt(p.get("page").trim());
        JsonArray list = new JsonArray();
        for (int i = page * pageSize; i < Math.min(rows.size(), (page + 1) * pageSize); i++) {
            list.add(row(rows.get(i), u, folderShape));
        }
        return list(list);
    }

    /**
     * The item with the user's flags. Folder lists carry type "folder"/"file"; channel lists carry
     * the media type ("5" for a video, else the channel type). Locked paid items have no stream link.
     */
    private JsonObject row(JsonObject item, User u, boolean folderShape) {
        JsonObject o = item.deepCopy();
        o.remove("packages");
        o.remove("ads");
        String id = str(item, "id");
        JsonArray packs = packages(item);
        boolean locked = locked(u, item);
        o.addProperty("media_id", id);
        o.addProperty("title", str(item, "name"));
        if (!folderShape) o.addProperty("type", isVod(item) ? "5" : str(item, "channel_type"));
        o.addProperty("isVod", isVod(item));
        o.add("packageList", packs);
        o.addProperty("isPaid", packs.size() > 0 ? "1" : "0");
        o.addProperty("price", packs.size() > 0 ? str(packs.get(0).getAsJsonObject(), "package_price") : "0");
        o.addProperty("isPurchasedByUser", packs.size() > 0 && !locked ? 1 : 0);
        o.addProperty("isFavourite", u != null && u.favourites.contains(id) ? 1 : 0);
        o.addProperty("saveLastTime", u != null ? u.recent.getOrDefault(id, 0) : 0);
        JsonArray ads = new JsonArray();
        if (u == null || !adsFree(u)) {
            for (JsonElement adId : item.getAsJsonArray("ads")) ads.add(find(data.getAsJsonArray("ads"), "id", adId.getAsString()));
        }
        o.add("advertismentURL", ads);
        if (locked) {
            o.addProperty("link", "");
            o.addProperty("audio_url", "");
        }
        return o;
    }

    /** The item's packages, or those of the nearest folder above it that has any. */
    private JsonArray packages(JsonObject item) {
        JsonArray packs = new JsonArray();
        for (JsonElement id : item.getAsJsonArray("packages")) packs.add(find(data.getAsJsonArray("packages"), "package_id_PK", id.getAsString()));
        JsonObject parent = items.get(str(item, "parent_id"));
        return packs.size() == 0 && parent != null ? packages(parent) : packs;
    }

    /** Paid and not covered by an unexpired purchase of one of its packages. */
    private boolean locked(User u, JsonObject item) {
        JsonArray packs = packages(item);
        if (packs.size() == 0) return false;
        if (u == null) return true;
        for (Purchase bought : u.purchases) {
            if (bought.expiry.isAfter(LocalDateTime.now())
                    && find(packs, "package_id_PK", str(bought.pack, "package_id_PK")) != null) return false;
        }
        return true;
    }

    private boolean below(JsonObject item, String folderId) {
        if (folderId.equals("0")) return true;
        for (JsonObject up = items.get(str(item, "parent_id")); up != null; up = items.get(str(up, "parent_id"))) {
            if (str(up, "id").equals(folderId)) return true;
        }
        return false;
    }

    private static boolean isFolder(JsonObject item) {
        return "folder".equals(str(item, "type"));
    }

    private static boolean isVod(JsonObject item) {
        return !isFolder(item) && "1".equals(str(item, "channel_type"));
    }

    private static boolean adsFree(User u) {
        return u.adsFreeUntil != null && u.adsFreeUntil.isAfter(LocalDateTime.now());
    }

    // ---- users ----

    private User newUser() {
        User u = new User();
        u.id = String.valueOf(nextId++);
        users.put(u.id, u);
        return u;
    }

    private User signIn(User u) {
        u.accessToken = UUID.randomUUID().toString();
        u.refreshToken = UUID.randomUUID().toString();
        return u;
    }

    private User byEmail(String email) {
        if (email.isEmpty()) return null;
        for (User u : users.values()) if (!u.guest && email.equals(u.email)) return u;
        return null;
    }

    private void setPhoto(User u, WebServiceStub.Part image) {
        u.photo = image.data;
        u.photoType = image.type;
    }

    private String photoUrl(User u) {
        return u.photo == null ? "" : baseUrl + "photo/" + u.id;
    }

    private JsonObject profile(User u, String message) {
        JsonObject o = status(true, 200, message);
        o.addProperty("user_id", u.id);
        o.addProperty("firstname", u.firstname);
        o.addProperty("lastname", u.lastname);
        o.addProperty("email_id", u.email);
        o.addProperty("profile_picture", photoUrl(u));
        o.addProperty("social_profile_pic", u.socialPic);
        o.addProperty("access_token", u.accessToken);
        o.addProperty("refresh_token", u.refreshToken);
        return o;
    }

    // ---- replies and small helpers ----

    private static Reply ok(JsonObject body) {
        return Reply.json(200, body);
    }

    static JsonObject fail(int code, String message) {
        return status(false, code, message);
    }

    private static JsonObject status(boolean status, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject list(JsonArray list) {
        JsonObject o = status(list.size() > 0, list.size() > 0 ? 200 : 404, list.size() > 0 ? "Success" : "No record found");
        o.add("result", list.deepCopy());
        return o;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject().deepCopy();
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    /** Comma-separated ids; "0" or blank mean none (no filter). */
    private static Set<String> ids(String list) {
        Set<String> ids = new LinkedHashSet<>(Arrays.asList(nz(list).split("\\s*,\\s*")));
        ids.remove("");
        ids.remove("0");
        return ids;
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String key : keys) if (!nz(p.get(key)).isEmpty()) return p.get(key);
        return "";
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String lower(String s) {
        return nz(s).trim().toLowerCase(Locale.ROOT);
    }
}
