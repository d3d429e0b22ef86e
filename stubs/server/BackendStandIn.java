import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend: the main API under /api/ (sign-in,
 * purchase status, designs, uploads, co-planning locks, reminders), the content API under /cds/
 * (guest login, catalogue, search, tags, template JSON, fonts, user preferences) and the storage
 * host (every other GET path), all on one port of 127.0.0.1, as stubs/server_config points the
 * app; also the Apple sign-in page (/auth/apple/authorize, the app's setting apple_sign_in_url),
 * which signs its one local test account in and redirects with its ID token, and the testimonial
 * service (/testimonial/getFeedbackUrlByApp: the app's testimonial page, paid flag and price). Requests are the app's Volley POSTs with a JSON body (uploads: multipart with "file", or
 * "font_file" for a font, and "request_data"); replies use the envelope the app's BaseResponse reads (code, message, cause,
 * data) with the field names of its Gson response classes.
 *
 * The catalogue comes from data/catalog.json (templates, catalogues, images, tags, fonts: small
 * placeholder content) and placeholder files from data/files/. What the app sends is kept: a login
 * issues a session token that every later call must carry as "Authorization: Bearer"; designs,
 * folders, reminders, preferences and locks live in memory for the server's lifetime; uploaded
 * files go to the store folder and are then served by the storage paths. Purchase checks answer
 * unpaid. Run: java stubs/server/BackendStandIn.java [port] [dataDir] [storeDir]
 */
public final class BackendStandIn {
    static final Object LOCK = new Object();
    static Path dataDir;
    static Path storeDir;
    static Map<String, Object> catalog;
    /** Session token → account key ("guest:<token>" for guest logins, else the user's uuid). */
    static final Map<String, String> sessions = new LinkedHashMap<>();
    /** User uuid → account (social_uid, email, full_name, user_uuid). */
    static final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** Design id → stored design record (the fields the app sent plus the server's). */
    static final Map<String, Map<String, Object>> designs = new LinkedHashMap<>();
    /** Reminder id → sync record (reminder_id, json_data, operation, updated_at, version, owner). */
    static final Map<String, Map<String, Object>> reminders = new LinkedHashMap<>();
    /** Account key → preferences and answers the app sent. */
    static final Map<String, Map<String, Object>> preferences = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.parseInt(System.getenv().getOrDefault("STANDIN_PORT", "8089"));
        dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        storeDir = Paths.get(args.length > 2 ? args[2] : "target/backend-store");
        Files.createDirectories(storeDir);
        catalog = asMap(Json.parse(new String(Files.readAllBytes(dataDir.resolve("catalog.json")), StandardCharsets.UTF_8)));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendStandIn::handle);
        server.start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/ (data " + dataDir + ", store " + storeDir + ")");
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && (path.startsWith("/api/") || path.startsWith("/cds/"))) {
                Map<String, Object> reply;
                synchronized (LOCK) {
                    reply = call(ex, path.startsWith("/api/"), path.substring(5));
                }
                send(ex, reply == null ? 404 : 200, "application/json",
                        Json.write(reply == null ? envelope(404, "No such method", null) : reply).getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(ex.getRequestMethod()) && path.equals("/testimonial/getFeedbackUrlByApp")) {
                Map<String, Object> body = asMap(Json.parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                send(ex, 200, "application/json", Json.write(feedbackUrl(body, "http://" + ex.getRequestHeaders().getFirst("Host") + "/"))
                        .getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) && path.equals("/auth/apple/authorize")) {
                appleAuthorize(ex);
            } else if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
            } else {
                send(ex, 405, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", Json.write(envelope(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs one method of the main API or the content API; null when the app calls no such method. */
    static Map<String, Object> call(HttpExchange ex, boolean mainApi, String method) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Object> upload = type.startsWith("multipart/") ? multipart(raw, type) : null;
        Map<String, Object> body = upload != null ? asMap(Json.parse(str(upload.get("request_data")))) : asMap(Json.parse(new String(raw, StandardCharsets.UTF_8)));
        String prefix = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        // Logins need no token; every other method needs one a login gave.
        switch (mainApi ? "/api/" + method : method) {
            case "doLoginForGuest": {
                String token = newToken();
                sessions.put(token, "guest:" + token);
                return ok(map("session_token", token));
            }
            case "/api/userSignInV6":
                return signIn(body);
            case "/api/doLoginForAdmin":
                return adminLogin(body);
            default:
        }
        String account = account(ex);
        if (account == null) {
            return tokenRejected();
        }
        if (!mainApi) {
            Map<String, Object> reply = content(account, method, body, prefix);
            return reply == null ? null : asMap(coverUrls(reply, prefix));
        }
        if (account.startsWith("guest:") && method.equals("checkUserPaymentStatus")) {
            // The profile check the app makes for a guest as well (AppUtils2.fetchProfileDetails,
            // before the Templates tab builds its pages): unpaid, with the For You tags of the
            // answers it sends.
            return ok(map("is_subscribed", 0, "is_subscribed_onetime", 0, "tags", forYouTags(body)));
        }
        if (account.startsWith("guest:")) {
            return tokenRejected();
        }
        // Main API: a signed-in user's session.
        switch (method) {
            case "getAllMCMCatalogByContentTypeId": {
                // The designer content screen's tabs: the catalogues that hold images (its one content type).
                if (!account.startsWith("admin:")) {
                    return tokenRejected();
                }
                List<Map<String, Object>> withImages = filter(list("catalogs"), c -> first(list("images"), i -> sameInt(i.get("catalog_id"), c.get("catalog_id"))) != null);
                return ok(map("result", withImages, "total_record", withImages.size()));
            }
            case "doLogout":
                sessions.remove(bearer(ex));
                return ok(map());
            case "deleteUserAccount":
                users.remove(account);
                designs.values().removeIf(d -> account.equals(d.get("user_uuid")));
                reminders.values().removeIf(r -> account.equals(r.get("owner")));
                sessions.values().removeIf(account::equals);
                return ok(map());
            case "verifyReceiptV2":
                // No purchase can be verified here: the account is reported unpaid.
                return ok(map("is_subscribed", 0, "is_subscribed_onetime", 0));
            case "checkUserPaymentStatus":
                // Unpaid as well; the profile check's answers give the For You tags.
                return ok(map("is_subscribed", 0, "is_subscribed_onetime", 0, "tags", forYouTags(body)));
            case "addAppInstanceId":
                preferences.computeIfAbsent(account, k -> new LinkedHashMap<>()).put("app_instance", body);
                return ok(map());
            case "saveDesign":
            case "updateDesign":
                return saveDesign(account, body, method.equals("updateDesign"));
            case "getDesignDetails":
            case "joinCollaboratorDesign": {
                Map<String, Object> d = designs.get(str(body.get("design_id")));
                if (d == null) {
                    return envelope(404, "Design not found", null);
                }
                if (method.startsWith("join")) {
                    asList(d.computeIfAbsent("collaborators", k -> new ArrayList<>())).remove(account);
                    asList(d.get("collaborators")).add(account);
                } else if (!canSee(d, account)) {
                    return envelope(403, "Not your design", null);
                }
                return ok(record(d, true, account));
            }
            case "getDesignsV3":
            case "getDesignsByFolderIDV2":
                return designList(account, body, method.equals("getDesignsByFolderIDV2"));
            case "renameDesign": {
                Map<String, Object> d = ownDesign(account, body.get("design_id"));
                if (d == null) {
                    return envelope(404, "Design not found", null);
                }
                for (String k : new String[]{"design_name", "cover_img_color", "cover_webp_img", "is_template_name_active"}) {
                    if (body.get(k) != null) {
                        d.put(k, body.get(k));
                    }
                }
                d.put("updated_at", now());
                return ok(record(d, false, account));
            }
            case "copyDesignById": {
                Map<String, Object> d = designs.get(str(body.get("design_id")));
                if (d == null || !canSee(d, account)) {
                    return envelope(404, "Design not found", null);
                }
                Map<String, Object> copy = new LinkedHashMap<>(d);
                copy.remove("collaborators");
                copy.remove("locked_by");
                copy.put("design_id", UUID.randomUUID().toString());
                copy.put("user_uuid", account);
                if (body.get("design_name") != null) {
                    copy.put("design_name", body.get("design_name"));
                }
                copy.put("created_at", now());
                copy.put("updated_at", now());
                designs.put(str(copy.get("design_id")), copy);
                return ok(record(copy, false, account));
            }
            case "removeDesigns": {
                List<String> removed = new ArrayList<>();
                for (String id : ids(body.get("design_ids"))) {
                    if (ownDesign(account, id) != null) {
                        deleteFiles(designs.remove(id));
                        removed.add(id);
                    }
                }
                return ok(map("design_ids", String.join(",", removed)));
            }
            case "moveDesignV2": {
                String folder = str(body.get("folder_link_id"));
                if (!folder.isEmpty() && ownDesign(account, folder) == null) {
                    return envelope(404, "Folder not found", null);
                }
                List<String> moved = new ArrayList<>();
                for (String id : ids(body.get("design_ids"))) {
                    Map<String, Object> d = ownDesign(account, id);
                    if (d != null && !id.equals(folder)) {
                        d.put("folder_link_id", folder);
                        d.put("updated_at", now());
                        moved.add(id);
                    }
                }
                return ok(map("folder_link_id", folder, "design_ids", String.join(",", moved)));
            }
            case "removeDesignFolderV2": {
                boolean keepDesigns = num(body.get("design_be_moved")) == 1;
                List<String> removed = new ArrayList<>();
                for (String folder : ids(body.get("folder_link_ids"))) {
                    if (ownDesign(account, folder) == null) {
                        continue;
                    }
                    for (Iterator<Map<String, Object>> it = designs.values().iterator(); it.hasNext(); ) {
                        Map<String, Object> d = it.next();
                        if (folder.equals(d.get("folder_link_id"))) {
                            if (keepDesigns) {
                                d.put("folder_link_id", "");
                            } else {
                                deleteFiles(d);
                                it.remove();
                            }
                        }
                    }
                    deleteFiles(designs.remove(folder));
                    removed.add(folder);
                }
                return ok(map("folder_link_ids", String.join(",", removed)));
            }
            case "acquireDesignLock": {
                Map<String, Object> d = designs.get(str(body.get("design_id")));
                if (d == null || !canSee(d, account)) {
                    return envelope(404, "Design not found", null);
                }
                String holder = str(d.get("locked_by"));
                boolean canEdit = holder.isEmpty() || holder.equals(account);
                if (canEdit) {
                    d.put("locked_by", account);
                }
                return lockReply(d, account, canEdit ? "acquired" : "locked", lockState(d, canEdit));
            }
            case "releaseDesignLock": {
                Map<String, Object> d = designs.get(str(body.get("design_id")));
                if (d == null) {
                    return envelope(404, "Design not found", null);
                }
                boolean released = account.equals(d.get("locked_by"));
                if (released) {
                    d.remove("locked_by");
                }
                Map<String, Object> state = lockState(d, released);
                state.put("released", released);
                return lockReply(d, account, released ? "released" : "not_held", state);
            }
            case "uploadImageFile":
            case "uploadFont":
                return storeUpload(upload, method.equals("uploadFont"));
            case "syncReminders": {
                long checkPoint = (long) num(body.get("checkPoint"));
                List<Map<String, Object>> out = new ArrayList<>();
                long newest = checkPoint;
                for (Map<String, Object> r : reminders.values()) {
                    long changed = (long) num(r.get("changed"));
                    if (account.equals(r.get("owner")) && changed > checkPoint) {
                        out.add(pick(r, "reminder_id", "json_data", "operation", "updated_at", "version"));
                        newest = Math.max(newest, changed);
                    }
                }
                return ok(map("result", out, "total_records", out.size(), "checkPoint", newest));
            }
            case "saveBatchReminder":
            case "updateBatchReminder":
                return saveReminders(account, body, method.equals("updateBatchReminder"));
            case "removeReminder": {
                Map<String, Object> r = reminders.get(str(body.get("reminder_id")));
                if (r == null || !account.equals(r.get("owner"))) {
                    return envelope(404, "Reminder not found", null);
                }
                touchReminder(r, "delete", r.get("json_data"));
                return ok(map("reminder_id", r.get("reminder_id")));
            }
            default:
                return null;
        }
    }

    /** The content API: catalogue, search, tags, template JSON, fonts and preferences, for any session. */
    static Map<String, Object> content(String account, String method, Map<String, Object> body, String prefix) {
        switch (method) {
            case "getAllMCMContentByCatalogId": {
                // The designer content screen's cards: the catalogue's images as content items.
                if (!account.startsWith("admin:")) {
                    return tokenRejected();
                }
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> i : filter(list("images"), i -> sameInt(i.get("catalog_id"), body.get("catalog_id")))) {
                    items.add(map("content_id", i.get("img_id"), "content_type", 1, "is_active", 1,
                            "width", i.get("width"), "height", i.get("height"), "search_tags", i.get("search_category"),
                            "thumbnail_img", prefix + "images-thumbnail/" + str(i.get("thumbnail_img")),
                            "compressed_img", prefix + "images-original/" + str(i.get("compressed_img")),
                            "original_img", prefix + "images-original/" + str(i.get("original_img")),
                            "update_time", str(i.get("updated_at")).isEmpty() ? "2026-12-01 00:00:00" : i.get("updated_at")));
                }
                return ok(map("result", items, "total_record", items.size()));
            }
            case "searchCardsBySubCategoryIdV2":
                if (sameInt(body.get("sub_category_id"), AI_SUB_CATEGORY)) {
                    return page(aiTemplates(str(body.get("search_category"))), body, prefix, "result");
                }
                return page(templates(body), body, prefix, "result");
            case "getTemplatesFromTagsForPlanWiz":
                // The app's template lists read this answer's templates under data.data
                // (TemplateTagsResponse).
                return page(templates(body), body, prefix, "data");
            case "getTemplateWithCatalogsForPlanWiz":
            case "getTemplateWithCatalogsForPlanWizv3":
                return templatesWithCatalogs(body, prefix);
            case "getSearchTagBySubCategoryId":
            case "getSuggestedExtensionsFromUserInput":
                return page(tags(body, method.startsWith("getSuggested")), body, prefix, "tag_list");
            case "getCatalogBySubCategoryId":
                return page(filter(list("catalogs"), c -> sameInt(c.get("sub_category_id"), body.get("sub_category_id"))), body, prefix, "category_list");
            case "getImagesByCatalogId":
            case "getImagesByCatalogIdV2":
                return page(imageUrls(filter(list("images"), i -> sameInt(i.get("catalog_id"), body.get("catalog_id"))), prefix), body, prefix, "image_list");
            case "searchNormalImagesBySubCategoryIdForFlyer": {
                // The matching images, and beside them the catalogues of the sub-categories whose name matches.
                Map<String, Object> reply = page(imageUrls(filter(list("images"), i -> inSubCategory(i, body) && matches(i, str(body.get("search_category")))), prefix), body, prefix, "content_list");
                asMap(reply.get("data")).put("catalog_list", filter(list("catalogs"), c -> inSubCategory(c, body) && matches(c, str(body.get("search_category")))));
                return reply;
            }
            case "getJsonDataV2": {
                Map<String, Object> t = first(list("templates"), x -> sameInt(x.get("json_id"), body.get("json_id")));
                return t == null ? envelope(404, "Template not found", null) : ok(with(t, "prefix_url", prefix));
            }
            case "searchCatalogBySubCategoryId": {
                // The font search: the sub-category's font catalogues whose name or tags match, with their fonts.
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> c : filter(list("font_catalogs"), c -> inSubCategory(c, body) && matches(c, str(body.get("search_category"))))) {
                    found.add(with(c, "font_list", fontUrls(filter(list("fonts"), f -> sameInt(f.get("catalog_id"), c.get("catalog_id"))), prefix)));
                }
                return page(found, body, prefix, "result");
            }
            case "getAllFontsByCatalogId":
                return ok(map("font_list", fontUrls(filter(list("fonts"), f -> num(body.get("catalog_id")) <= 0 || sameInt(f.get("catalog_id"), body.get("catalog_id"))), prefix)));
            case "getCatalogsByTypeInWebp":
            case "getCorruptedFontList": {
                boolean corruptedOnly = method.equals("getCorruptedFontList");
                List<Map<String, Object>> out = new ArrayList<>();
                // getCatalogsByTypeInWebp: the sub-category's font catalogues (free or paid when asked).
                List<Map<String, Object>> catalogs = corruptedOnly
                        ? filter(list("font_catalogs"), c -> Boolean.TRUE.equals(c.get("is_corrupted_catalog")))
                        : filter(list("font_catalogs"), c -> inSubCategory(c, body) && (body.get("is_free") == null || sameInt(c.get("is_free"), body.get("is_free"))));
                for (Map<String, Object> c : catalogs) {
                    out.add(with(c, "font_list", fontUrls(filter(list("fonts"), f -> sameInt(f.get("catalog_id"), c.get("catalog_id"))), prefix)));
                }
                return ok(map("result", out, "total_record", out.size(), "is_next_page", false));
            }
            case "addUserPreferences": {
                Map<String, Object> prefs = preferences.computeIfAbsent(account, k -> new LinkedHashMap<>());
                asList(prefs.computeIfAbsent("answers", k -> new ArrayList<>())).add(body);
                return ok(prefs);
            }
            case "updateUserPreferencesInfo": {
                Map<String, Object> prefs = preferences.computeIfAbsent(account, k -> new LinkedHashMap<>());
                prefs.putAll(body);
                return ok(prefs);
            }
            default:
                return null;
        }
    }

    /** userSignInV6: finds the account by social_uid (else e-mail), creating it the first time. */
    /**
     * The designer content screen's admin login: the e-mail and password must be an admin's of the
     * data file (catalog.json "admins"), compared as given; the session is an admin's.
     */
    static Map<String, Object> adminLogin(Map<String, Object> body) {
        Map<String, Object> admin = first(list("admins"), a -> str(a.get("email_id")).equals(str(body.get("email_id")))
                && str(a.get("password")).equals(str(body.get("password"))));
        if (admin == null) {
            return envelope(401, "Invalid e-mail or password", null);
        }
        String token = newToken();
        sessions.put(token, "admin:" + str(admin.get("email_id")));
        return ok(map("token", token));
    }

    static Map<String, Object> signIn(Map<String, Object> body) {
        String uid = str(body.get("social_uid"));
        String email = str(body.get("email"));
        if (uid.isEmpty() && email.isEmpty()) {
            return envelope(400, "social_uid or email is required", null);
        }
        Map<String, Object> found = null;
        for (Map<String, Object> u : users.values()) {
            if (!uid.isEmpty() ? uid.equals(u.get("social_uid")) : email.equals(u.get("email"))) {
                found = u;
            }
        }
        if (found == null) {
            found = map("user_uuid", UUID.randomUUID().toString(), "social_uid", uid, "email", email);
            users.put(str(found.get("user_uuid")), found);
        }
        for (String k : new String[]{"full_name", "display_name", "profile_image", "signup_type"}) {
            if (body.get(k) != null) {
                found.put(k, body.get(k));
            }
        }
        String userUuid = str(found.get("user_uuid"));
        if (num(body.get("is_remove_oldest_session")) == 1) {
            sessions.values().removeIf(userUuid::equals);
        }
        String token = newToken();
        sessions.put(token, userUuid);
        return ok(with(found, "session_token", token));
    }

    /** saveDesign / updateDesign: keeps the app's UploadDesignRequest as the design record. */
    static Map<String, Object> saveDesign(String account, Map<String, Object> body, boolean update) {
        Map<String, Object> d;
        if (update) {
            d = designs.get(str(body.get("design_id")));
            if (d == null || !canSee(d, account)) {
                return envelope(404, "Design not found", null);
            }
            String holder = str(d.get("locked_by"));
            if (!holder.isEmpty() && !holder.equals(account)) {
                return envelope(423, "Design is being edited by another user", null);
            }
        } else {
            d = map("design_id", UUID.randomUUID().toString(), "user_uuid", account, "created_at", now());
            designs.put(str(d.get("design_id")), d);
        }
        for (String gone : ids(body.get("deleted_images_list"))) {
            deleteStored("designs", gone);
        }
        for (Map.Entry<String, Object> e : body.entrySet()) {
            if (!e.getKey().equals("design_id") && !e.getKey().equals("deleted_images_list") && e.getValue() != null) {
                d.put(e.getKey(), e.getValue());
            }
        }
        // The pages' images are kept as JSON text, as the catalogue's designs hold them: the app
        // reads a design's multiple_images as a string.
        if (d.get("multiple_images") != null && !(d.get("multiple_images") instanceof String)) {
            d.put("multiple_images", Json.write(d.get("multiple_images")));
        }
        d.putIfAbsent("folder_link_id", "");
        d.put("updated_at", now());
        return ok(record(d, false, account));
    }

    /** getDesignsV3 (top level) or getDesignsByFolderIDV2 (one folder), newest first, paged. */
    static Map<String, Object> designList(String account, Map<String, Object> body, boolean inFolder) {
        String folder = inFolder ? str(body.get("folder_link_id")) : "";
        List<Map<String, Object>> rows = new ArrayList<>();
        int nonFolder = 0;
        for (Map<String, Object> d : designs.values()) {
            if (canSee(d, account) && folder.equals(str(d.get("folder_link_id")))) {
                rows.add(d);
                if (first(new ArrayList<>(designs.values()), x -> d.get("design_id").equals(x.get("folder_link_id"))) == null) {
                    nonFolder++;
                }
            }
        }
        rows.sort((a, b) -> str(b.get("updated_at")).compareTo(str(a.get("updated_at"))));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> d : rows) {
            // A list row is the design's own JSON (a MultiPageJsonList) with the server's fields.
            Map<String, Object> item = new LinkedHashMap<>(asMap(Json.parse(str(d.get("json_data")))));
            item.putAll(record(d, false, account));
            items.add(item);
        }
        Map<String, Object> reply = page(items, body, null, "result");
        Map<String, Object> data = asMap(reply.get("data"));
        data.put("total_records", data.remove("total_record"));
        data.put("total_non_folder_record", nonFolder);
        return reply;
    }

    /** A design as the app's DesignResponse / JournalTemplate read it; json_data on request. */
    static Map<String, Object> record(Map<String, Object> d, boolean withJson, String account) {
        Map<String, Object> r = new LinkedHashMap<>(d);
        r.remove("collaborators");
        r.remove("locked_by");
        r.put("is_owner", account.equals(d.get("user_uuid")) ? 1 : 0);
        r.put("is_json_encryption_enable", 0);
        if (!withJson) {
            r.remove("json_data");
        }
        return r;
    }

    static Map<String, Object> lockState(Map<String, Object> d, boolean canEdit) {
        String holder = str(d.get("locked_by"));
        Map<String, Object> owner = users.getOrDefault(holder, map());
        return map("design_id", d.get("design_id"), "can_edit", canEdit, "is_locked", !holder.isEmpty(),
                "is_shared", d.get("collaborators") == null ? 0 : 1,
                "locked_by_name", owner.get("full_name"), "locked_by_email", owner.get("email"), "locked_by_image", owner.get("profile_image"));
    }

    /**
     * A lock call's answer in the names of the app's reply class for it (PageCallbacks): "result"
     * (what the call did), "data" (the lock state) and "editLock" (whether the caller holds the
     * lock, and the holder's name).
     */
    static Map<String, Object> lockReply(Map<String, Object> d, String account, String result, Map<String, Object> state) {
        Map<String, Object> r = ok(state);
        String holder = str(d.get("locked_by"));
        r.put("result", result);
        r.put("editLock", map("ownedByCurrentUser", holder.isEmpty() || holder.equals(account),
                "ownerName", users.getOrDefault(holder, map()).get("full_name")));
        return r;
    }

    /** saveBatchReminder / updateBatchReminder: the body's list of ReminderBody entries. */
    static Map<String, Object> saveReminders(String account, Map<String, Object> body, boolean update) {
        List<Object> ok = new ArrayList<>();
        List<Object> failed = new ArrayList<>();
        for (Object v : body.values()) {
            if (!(v instanceof List)) {
                continue;
            }
            for (Object o : asList(v)) {
                Map<String, Object> entry = asMap(o);
                String id = str(entry.get("reminder_id"));
                Map<String, Object> r = reminders.get(id);
                boolean known = r != null && !"delete".equals(r.get("operation"));
                if (id.isEmpty() || known != update || (r != null && !account.equals(r.get("owner")))) {
                    failed.add(id);
                    continue;
                }
                if (r == null) {
                    r = map("reminder_id", id, "owner", account, "version", 0);
                    reminders.put(id, r);
                }
                touchReminder(r, update ? "update" : "add", Json.write(entry.get("json_data")));
                ok.add(id);
            }
        }
        return ok(map("success_reminders", ok, "failed_reminders", failed));
    }

    static void touchReminder(Map<String, Object> r, String operation, Object jsonData) {
        r.put("operation", operation);
        r.put("json_data", jsonData);
        r.put("version", (long) num(r.get("version")) + 1);
        r.put("updated_at", now());
        long changed = Math.max(System.currentTimeMillis(), (long) num(r.get("changed")) + 1);
        r.put("changed", changed);
    }

    /** Keeps an uploaded part ("file" for images, "font_file" for fonts, as the app names them) under
     * the store's designs/ or fonts/ folder. */
    static Map<String, Object> storeUpload(Map<String, Object> upload, boolean font) throws IOException {
        String part = font ? "font_file" : "file";
        if (upload == null || !(upload.get(part) instanceof byte[])) {
            return envelope(400, "A multipart \"" + part + "\" part is required", null);
        }
        String original = str(upload.get(part + ".filename")).replaceAll("[^A-Za-z0-9._-]", "_");
        String name = UUID.randomUUID().toString().substring(0, 8) + "_" + (original.isEmpty() ? "file" : original);
        Path dir = Files.createDirectories(storeDir.resolve(font ? "fonts" : "designs"));
        Files.write(dir.resolve(name), (byte[]) upload.get(part));
        if (font) {
            return ok(map("font_uuid", UUID.randomUUID().toString(), "font_name", original.replaceFirst("\\.[^.]*$", ""),
                    "original_font_name", original, "font_file", name, "preview_image", "", "created_at", now(), "updated_at", now()));
        }
        return ok(map("file_name", name));
    }

    static void deleteFiles(Map<String, Object> design) {
        // Files the design's pages uploaded are named in its user_images list.
        if (design != null) {
            for (String name : ids(design.get("user_images"))) {
                deleteStored("designs", name);
            }
        }
    }

    static void deleteStored(String folder, String name) {
        try {
            Path p = storeDir.resolve(folder).resolve(Paths.get(name).getFileName().toString());
            Files.deleteIfExists(p);
        } catch (Exception ignored) {
            // A name that is no file of the store has nothing to delete.
        }
    }

    // ---- catalogue ----

    /** Templates of the request's sub-category, catalogue, ids and search text. */
    static List<Map<String, Object>> templates(Map<String, Object> body) {
        String query = str(body.get("search_category"));
        List<Object> ids = asList(body.get("template_ids"));
        return filter(list("templates"), t -> inSubCategory(t, body)
                && (num(body.get("catalog_id")) <= 0 || sameInt(t.get("catalog_id"), body.get("catalog_id")))
                && (ids.isEmpty() || ids.stream().anyMatch(i -> sameInt(i, t.get("json_id"))))
                && matches(t, query));
    }

    static Map<String, Object> templatesWithCatalogs(Map<String, Object> body, String prefix) {
        List<Integer> wanted = new ArrayList<>();
        for (Object v : asMap(body.get("catalog_ids")).values()) {
            for (Object id : asList(v)) {
                wanted.add((int) num(id));
            }
        }
        List<Map<String, Object>> catalogs = new ArrayList<>();
        for (Map<String, Object> c : filter(list("catalogs"), c -> inSubCategory(c, body) && (wanted.isEmpty() || wanted.contains((int) num(c.get("catalog_id")))))) {
            catalogs.add(with(c, "featured_cards", filter(list("templates"), t -> sameInt(t.get("catalog_id"), c.get("catalog_id")))));
        }
        List<Map<String, Object>> cards = filter(templates(body), t -> first(catalogs, c -> sameInt(c.get("catalog_id"), t.get("catalog_id"))) != null);
        Map<String, Object> reply = page(cards, body, prefix, "result");
        asMap(reply.get("data")).put("category_list", catalogs);
        asMap(reply.get("data")).put("template_list", new ArrayList<>());
        return reply;
    }

    /**
     * Tags of the sub-category's templates (and images unless is_template is 1, and font families
     * when it is 2) that the search text names, the most used first.
     */
    static List<Map<String, Object>> tags(Map<String, Object> body, boolean fromUserInput) {
        String text = str(body.get("search")).toLowerCase(Locale.ROOT).trim();
        List<Map<String, Object>> items = new ArrayList<>(list("templates"));
        if (num(body.get("is_template")) != 1) {
            items.addAll(list("images"));
        }
        if (num(body.get("is_template")) == 2) {
            items.addAll(list("font_catalogs"));
        }
        Map<Map<String, Object>, Integer> uses = new LinkedHashMap<>();
        for (Map<String, Object> tag : list("tags")) {
            String name = str(tag.get("tag_name")).toLowerCase(Locale.ROOT);
            boolean named = text.isEmpty() || name.contains(text) || (fromUserInput && containsWord(text, name));
            int count = filter(items, i -> inSubCategory(i, body) && asList(i.get("tags")).stream()
                    .anyMatch(t -> str(t).equalsIgnoreCase(name))).size();
            if (named && count > 0) {
                uses.put(tag, count);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>(uses.keySet());
        out.sort((a, b) -> uses.get(b) - uses.get(a));
        return out;
    }

    /**
     * The For You tags of a profile check (AppUtils2.fetchProfileDetails sends the user's role,
     * goal and specific need, the onboarding's answers): the tags of the catalogue's templates
     * that have a word of those answers among their tags, the templates with the most such words
     * first, each tag once. Empty when no template's tags hold a word of the answers (the app
     * then builds no For You page).
     */
    static List<String> forYouTags(Map<String, Object> body) {
        String answers = (str(body.get("role")) + " " + str(body.get("goal")) + " " + str(body.get("specific_need"))).toLowerCase(Locale.ROOT);
        Map<Map<String, Object>, Integer> score = new java.util.IdentityHashMap<>();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> t : list("templates")) {
            int n = 0;
            for (Object tag : asList(t.get("tags"))) {
                if (containsWord(answers, str(tag).toLowerCase(Locale.ROOT))) {
                    n++;
                }
            }
            if (n > 0) {
                score.put(t, n);
                found.add(t);
            }
        }
        found.sort((a, b) -> score.get(b) - score.get(a));
        java.util.LinkedHashSet<String> tags = new java.util.LinkedHashSet<>();
        for (Map<String, Object> t : found) {
            tags.addAll(strings(asList(t.get("tags"))));
        }
        return new ArrayList<>(tags);
    }

    static boolean containsWord(String text, String word) {
        for (String w : text.split("[^\\p{L}\\p{N}]+")) {
            if (w.equals(word)) {
                return true;
            }
        }
        return false;
    }

    /** An item is in the request's sub-category through its catalogue (no id asks for all). */
    static boolean inSubCategory(Map<String, Object> item, Map<String, Object> body) {
        if (num(body.get("sub_category_id")) <= 0) {
            return true;
        }
        Object sub = item.get("sub_category_id");
        if (sub == null) {
            Map<String, Object> c = first(list("catalogs"), x -> sameInt(x.get("catalog_id"), item.get("catalog_id")));
            sub = c == null ? null : c.get("sub_category_id");
        }
        return sameInt(sub, body.get("sub_category_id"));
    }

    /**
     * The sub-category the app's AI assistant searches (SearchingBottomSheet, AiResultBottomSheet:
     * sub_category_id 40 with the user's description as search_category). The stand-in has no
     * model: it returns the templates of every sub-category that share at least one word of three
     * or more letters with the description, most shared words first.
     */
    static final int AI_SUB_CATEGORY = 40;

    static List<Map<String, Object>> aiTemplates(String description) {
        List<Map<String, Object>> found = new ArrayList<>();
        Map<Map<String, Object>, Integer> score = new java.util.IdentityHashMap<>();
        for (Map<String, Object> t : list("templates")) {
            int n = 0;
            for (String w : description.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                if (w.length() >= 3 && matches(t, w)) {
                    n++;
                }
            }
            if (n > 0) {
                score.put(t, n);
                found.add(t);
            }
        }
        found.sort((a, b) -> score.get(b) - score.get(a));
        return found;
    }

    /** Every word of the query is in the item's name, description, search category or tags. */
    static boolean matches(Map<String, Object> item, String query) {
        String hay = (str(item.get("template_name")) + " " + str(item.get("name")) + " " + str(item.get("template_description"))
                + " " + str(item.get("search_category")) + " " + String.join(" ", strings(asList(item.get("tags"))))).toLowerCase(Locale.ROOT);
        for (String w : query.toLowerCase(Locale.ROOT).replace("[", "").replace("]", "").split("[\\s,]+")) {
            if (!w.isEmpty() && !hay.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** One page (page from 1, item_count; all when absent) of items under data.{key}. */
    static Map<String, Object> page(List<Map<String, Object>> items, Map<String, Object> body, String prefix, String key) {
        int size = (int) num(body.get("item_count"));
        int pageNo = Math.max(1, (int) num(body.get("page")));
        int from = size > 0 ? Math.min(items.size(), (pageNo - 1) * size) : 0;
        int to = size > 0 ? Math.min(items.size(), from + size) : items.size();
        Map<String, Object> data = map(key, new ArrayList<>(items.subList(from, to)), "total_record", items.size(), "is_next_page", to < items.size());
        if (prefix != null) {
            data.put("prefix_url", prefix);
        }
        return ok(data);
    }

    /**
     * Each image with the storage addresses of its files, as the app loads them (the sticker grid
     * and the page load compressed_img as it comes; a bare name would be read as an app asset).
     */
    static List<Map<String, Object>> imageUrls(List<Map<String, Object>> images, String prefix) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : images) {
            Map<String, Object> c = with(i, "thumbnail_img", prefix + "images-thumbnail/" + str(i.get("thumbnail_img")));
            c.put("compressed_img", prefix + "images-original/" + str(i.get("compressed_img")));
            c.put("original_img", prefix + "images-original/" + str(i.get("original_img")));
            out.add(c);
        }
        return out;
    }

    /**
     * A copy of a reply whose templates' covers (cover_webp_img), preview pictures
     * (preview_webp_img, the preview screen's top picture) and page pictures (sample_image,
     * also in the multiple_images JSON text), file names in the data file, are storage
     * addresses: the app loads the cover and the pictures as they come, and a new planner made
     * from the template keeps its cover for its home card; a bare name would be read as an app
     * asset. The pages in json_data keep their sample_image names: the app downloads a page's
     * files as names under its resource base (only an https:// value is taken as an address).
     */
    static Object coverUrls(Object o, String prefix) {
        if (o instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : asMap(o).entrySet()) {
                Object v = e.getKey().equals("json_data") ? e.getValue() : coverUrls(e.getValue(), prefix);
                if ((e.getKey().equals("cover_webp_img") || e.getKey().equals("sample_image") || e.getKey().equals("preview_webp_img")) && v instanceof String && !((String) v).isEmpty() && !((String) v).contains("://")) {
                    v = prefix + v;
                }
                if (e.getKey().equals("multiple_images") && v instanceof String && ((String) v).startsWith("{")) {
                    v = Json.write(coverUrls(Json.parse((String) v), prefix));
                }
                copy.put(e.getKey(), v);
            }
            return copy;
        }
        if (o instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object i : asList(o)) {
                copy.add(coverUrls(i, prefix));
            }
            return copy;
        }
        return o;
    }

    /** Each font with the storage address of its file (font_url), which the app downloads. */
    static List<Map<String, Object>> fontUrls(List<Map<String, Object>> fonts, String prefix) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : fonts) {
            out.add(with(f, "font_url", prefix + "fonts/" + str(f.get("font_file"))));
        }
        return out;
    }

    static List<Map<String, Object>> list(String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : asList(catalog.get(name))) {
            Map<String, Object> item = asMap(o);
            if (name.equals("templates")) {
                // Every template card the app binds reads content_type (ResultAdapter and the other
                // card adapters unbox it): 3 marks a before/after card, which needs an "after" image.
                item.putIfAbsent("content_type", str(item.get("webp_original_after_img")).isEmpty() ? 1 : 3);
            }
            out.add(item);
        }
        return out;
    }

    /**
     * The testimonial service (stubs/server_config TESTIMONIAL_SERVICE_NAME): the app's testimonial
     * page (data file "testimonials", by package name and platform) with its paid flag and reward
     * price, as TestimonialResponse reads them; the page itself is a storage file.
     */
    static Map<String, Object> feedbackUrl(Map<String, Object> body, String prefix) {
        Map<String, Object> t = first(list("testimonials"), i -> str(i.get("package_name")).equals(str(body.get("package_name")))
                && sameInt(i.get("platform"), body.get("platform")));
        if (t == null) {
            return envelope(404, "No testimonial page for this app", null);
        }
        return ok(map("is_paid", t.get("is_paid"), "price", t.get("price"), "slug_url", prefix + str(t.get("slug_url"))));
    }

    // ---- storage ----

    /** Storage GET: an uploaded file of the store, else a shipped file of data/files by name. */
    static void serveFile(HttpExchange ex, String path) throws IOException {
        Path rel = Paths.get(path.replaceFirst("^/+", "")).normalize();
        Path p = storeDir.resolve(rel);
        if (rel.startsWith("..") || rel.getFileName() == null || !Files.isRegularFile(p)) {
            p = dataDir.resolve("files").resolve(rel.getFileName() == null ? "" : rel.getFileName().toString());
        }
        if (rel.startsWith("..") || !Files.isRegularFile(p)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = Files.probeContentType(p);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(p));
    }

    // ---- HTTP helpers ----

    static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : "";
    }

    static String account(HttpExchange ex) {
        return sessions.get(bearer(ex));
    }

    /** A missing or unknown token: the app's requests read code 401 with token_expire set. */
    static Map<String, Object> tokenRejected() {
        Map<String, Object> r = envelope(401, "Session token is missing or unknown", map());
        r.put("token_expire", true);
        return r;
    }

    /** The one local test account of the Apple sign-in page: its id (the token's sub) and e-mail. */
    static final String[] APPLE_ACCOUNT = {"000001.standin.0001", "apple.user@example.org"};

    /**
     * The Apple sign-in page (the app's setting apple_sign_in_url): the provider's authorisation
     * page, where the local test account signs in at once. It answers as the provider does after
     * the user's consent: a redirect to the asked redirect_uri carrying, in the fragment, an
     * authorisation code, an ID token (an unsigned JWT: this stand-in as issuer, the asked
     * client_id as audience, the account's sub and e-mail, the asked nonce) and the asked state.
     * Without client_id or redirect_uri it answers 400.
     */
    static void appleAuthorize(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                q.put(java.net.URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String clientId = q.getOrDefault("client_id", "");
        String redirect = q.getOrDefault("redirect_uri", "");
        if (clientId.isEmpty() || redirect.isEmpty()) {
            send(ex, 400, "text/plain", "client_id and redirect_uri are required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> claims = map("iss", "apple-sign-in-stand-in", "aud", clientId, "sub", APPLE_ACCOUNT[0],
                "email", APPLE_ACCOUNT[1], "iat", now, "exp", now + 600);
        if (q.containsKey("nonce")) {
            claims.put("nonce", q.get("nonce"));
        }
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
        String idToken = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(Json.write(claims).getBytes(StandardCharsets.UTF_8)) + ".";
        String fragment = "code=" + enc(newToken()) + "&id_token=" + enc(idToken)
                + (q.containsKey("state") ? "&state=" + enc(q.get("state")) : "");
        ex.getResponseHeaders().set("Location", redirect + "#" + fragment);
        send(ex, 302, "text/plain", new byte[0]);
    }

    static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static Map<String, Object> ok(Object data) {
        return envelope(200, "OK", data);
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        return map("code", code, "message", message, "cause", "", "data", data == null ? map() : data);
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type.startsWith("application/json") ? "application/json; charset=utf-8" : type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The parts of a multipart/form-data body: name → text, or bytes for a file part. */
    static Map<String, Object> multipart(byte[] raw, String type) {
        Map<String, Object> parts = new LinkedHashMap<>();
        String boundary = type.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4).replaceFirst("\r\n$", "");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"").matcher(head);
            String name = m.find() ? m.group(1) : "";
            if (head.contains("filename=")) {
                parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                parts.put(name + ".filename", head.replaceFirst("(?is).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                parts.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    // ---- value helpers ----

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    static boolean canSee(Map<String, Object> d, String account) {
        return account.equals(d.get("user_uuid")) || asList(d.get("collaborators")).contains(account);
    }

    static Map<String, Object> ownDesign(String account, Object id) {
        Map<String, Object> d = designs.get(str(id));
        return d != null && account.equals(d.get("user_uuid")) ? d : null;
    }

    /** Ids sent as a comma-separated string (or a JSON list). */
    static List<String> ids(Object v) {
        List<String> out = new ArrayList<>();
        for (Object o : v instanceof List ? asList(v) : List.of(str(v).split(","))) {
            if (!str(o).trim().isEmpty()) {
                out.add(str(o).trim());
            }
        }
        return out;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> with(Map<String, Object> m, String key, Object value) {
        Map<String, Object> copy = new LinkedHashMap<>(m);
        copy.put(key, value);
        return copy;
    }

    static Map<String, Object> pick(Map<String, Object> m, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, m.get(k));
        }
        return out;
    }

    static List<Map<String, Object>> filter(List<Map<String, Object>> items, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : items) {
            if (p.test(i)) {
                out.add(i);
            }
        }
        return out;
    }

    static Map<String, Object> first(List<Map<String, Object>> items, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> found = filter(items, p);
        return found.isEmpty() ? null : found.get(0);
    }

    static List<String> strings(Collection<Object> values) {
        List<String> out = new ArrayList<>();
        for (Object o : values) {
            out.add(str(o));
        }
        return out;
    }

    static boolean sameInt(Object a, Object b) {
        return a != null && b != null && num(a) == num(b);
    }

    static double num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return o == null ? 0 : Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> asList(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    /** A small JSON reader and writer: objects → LinkedHashMap, arrays → ArrayList, numbers → Long/Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            if (text == null || text.trim().isEmpty()) {
                return new LinkedHashMap<String, Object>();
            }
            Json p = new Json(text);
            Object v = p.value();
            p.ws();
            if (p.i != text.length()) {
                throw new IllegalArgumentException("Trailing text in JSON at " + p.i);
            }
            return v;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    ws();
                    String k = string();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') {
                    throw new IllegalArgumentException("Expected } at " + i);
                }
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                    ws();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') {
                    throw new IllegalArgumentException("Expected ] at " + i);
                }
                return l;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String n = s.substring(start, i);
            if (n.isEmpty()) {
                throw new IllegalArgumentException("Unexpected '" + c + "' at " + start);
            }
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) {
                throw new IllegalArgumentException("Expected " + c + " at " + (i - 1));
            }
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: b.append(e);
                    }
                } else {
                    b.append(c);
                }
            }
            i++;
            return b.toString();
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v == null) {
                b.append("null");
            } else if (v instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(first ? "" : ",");
                    first = false;
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (v instanceof Collection) {
                b.append('[');
                boolean first = true;
                for (Object o : (Collection<?>) v) {
                    b.append(first ? "" : ",");
                    first = false;
                    write(o, b);
                }
                b.append(']');
            } else if (v instanceof Number || v instanceof Boolean) {
                b.append(v);
            } else {
                b.append('"');
                for (char c : v.toString().toCharArray()) {
                    if (c == '"' || c == '\\') {
                        b.append('\\').append(c);
                    } else if (c < 0x20) {
                        b.append(String.format("\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
                }
                b.append('"');
            }
        }
    }
}
