/*
 * A stand-in for the app's backend, for tests and local runs: accounts, seals, sheets, generated QR
 * and calendar images, materials, fonts and news. It listens on 127.0.0.1 only and keeps its state
 * in memory for its own life; the catalogue of materials, fonts and news is read from a data folder
 * (stubs/server/data). Endpoints are chosen by the last path segment, whatever the host and prefix.
 * Run alone: java stubs.server.StubServer [port]
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

public class StubServer {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** A mail the backend would have sent: its confirmation link is served by this server. */
    public record Mail(String to, String personalId, String bizicardId, String confirmUrl) {}

    private static final int PAGE_SIZE = 10;
    private static final String JSON = "application/json; charset=UTF-8";
    private static final String HTML = "text/html; charset=UTF-8";

    private static class User {
        String id, bizicardId, password = "", mail = "", handleName = "", token = "";
        boolean confirmed;
        boolean registered() { return !password.isEmpty(); }
    }

    private static class Seal {
        String id, owner, author, name, type, moldId, lineUse, lineWidth, lineColor, createOs, regist, update;
        String createImg, thumbImg, editImg, open = "0", downloaded = "0";
        JsonArray items = new JsonArray();
        int uses;
    }

    private static class Sheet {
        String id, owner, name, size, type, onamaeSize, senjyafudaSize, waritsuke, createImg, thumbImg, printId, regist, update;
        String open = "0";
    }

    private record Reply(int code, String type, byte[] body) {}

    private final Path dataDir;
    private final JsonObject catalogue;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Seal> seals = new LinkedHashMap<>();
    private final Map<String, Sheet> sheets = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> confirmKeys = new HashMap<>();
    private final List<Mail> mails = new ArrayList<>();
    private int lastId = 1000;
    private HttpServer http;
    private ExecutorService pool;

    /** Reads the catalogue from stubs/server/data (relative to the working directory). */
    public StubServer() throws IOException {
        this(Paths.get("stubs", "server", "data"));
    }

    public StubServer(Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        catalogue = JsonParser.parseString(Files.readString(this.dataDir.resolve("catalogue.json"))).getAsJsonObject();
    }

    /** Listens on 127.0.0.1:port (0 = a free port). */
    public synchronized StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        return this;
    }

    public synchronized void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** For example http://127.0.0.1:41234 (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized List<Mail> mails() {
        return new ArrayList<>(mails);
    }

    /** How often use_seal was called for the seal, or -1 for an unknown seal. */
    public synchronized int useCount(String sealRecId) {
        Seal seal = seals.get(sealRecId);
        return seal == null ? -1 : seal.uses;
    }

    /** Gives get_status a message, as the catalogue's status_message would. */
    public synchronized void statusMessage(String title, String message, String url, String exitFlag) {
        catalogue.add("status_message", gson.toJsonTree(Map.of("title", title, "message", message, "url", url, "app_exit_flg", exitFlag)));
    }

    /** The push token save_tokens stored for the account, or null for an unknown account. */
    public synchronized String pushToken(String personalId) {
        User user = users.get(personalId);
        return user == null ? null : user.token;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            reply = reply(path, query(ex.getRequestURI().getRawQuery()), body);
        } catch (Exception e) {
            reply = new Reply(500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.code(), reply.body().length == 0 ? -1 : reply.body().length);
        ex.getResponseBody().write(reply.body());
        ex.close();
    }

    private synchronized Reply reply(String path, Map<String, String> q, byte[] body) throws IOException {
        int at = path.indexOf("/static/");
        if (at >= 0) {
            Path file = dataDir.resolve(path.substring(at + 8)).normalize();
            if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) return html(404, "Not found", "");
            byte[] data = Files.readAllBytes(file);
            return new Reply(200, type(file.toString()), q.containsKey("thumb") ? thumbnail(data) : data);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        switch (name) {
            case "img": {
                byte[] data = files.get(q.getOrDefault("f", ""));
                return data == null ? html(404, "Not found", "") : new Reply(200, type(q.get("f")), data);
            }
            case "gen_print_qr": {
                for (Sheet sheet : sheets.values()) {
                    if (sheet.printId.equals(q.get("pid"))) return new Reply(200, "image/png", qr(sheet.printId, Color.BLACK));
                }
                return html(404, "Not found", "");
            }
            case "announce": {
                for (JsonObject a : list("announces")) {
                    if (!s(a, "info_rec_id").equals(q.get("id"))) continue;
                    StringBuilder imgs = new StringBuilder();
                    for (JsonElement img : a.getAsJsonArray("images")) imgs.append("<img src=\"/static/").append(img.getAsString()).append("\">");
                    return html(200, s(a, "title"), "<p>" + esc(s(a, "start_date")) + "</p>" + imgs + "<p>" + esc(s(a, "body")) + "</p>");
                }
                return html(404, "Not found", "");
            }
            case "confirm_mail": {
                User user = users.get(confirmKeys.remove(q.getOrDefault("key", "")));
                if (user == null) return html(404, "This link is not valid", "");
                user.confirmed = true;
                return html(200, "Your mail address is confirmed", "");
            }
            default:
                JsonObject req;
                try {
                    req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    return html(400, "Bad request", "");
                }
                Map<String, Object> rsp = api(name, req);
                return rsp == null ? html(404, "Not found", "") : new Reply(200, JSON, gson.toJson(rsp).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> api(String name, JsonObject req) throws IOException {
        User user = users.get(s(req, "personal_id").isEmpty() ? s(req, "user_record_id") : s(req, "personal_id"));
        switch (name) {
            // ---- accounts
            case "auth_user":
                if (user == null) {
                    user = new User();
                    user.id = token(16);
                    do user.bizicardId = "bs" + (10000000 + random.nextInt(90000000)); while (byId(user.bizicardId) != null);
                    users.put(user.id, user);
                }
                return st("ok", "personal_id", user.id, "bizicard_id", user.bizicardId);
            case "login": {
                User u = byId(s(req, "bizicard_id"));
                if (u == null || !u.registered() || !u.confirmed || !u.password.equals(s(req, "password"))) return st("invalid_access", "personal_id", "");
                return st("ok", "personal_id", u.id);
            }
            case "get_userinfo":
                if (user == null) return st("invalid_access");
                return st("ok", "username", user.registered() ? user.bizicardId : "BiziCard_WithoutRegistration",
                        "registration_state", user.confirmed ? "complete" : "pending", "confirm_mail_flg", user.confirmed ? "1" : "0",
                        "mailaddress", user.mail);
            case "upgrade_user": {
                String id = s(req, "new_bizicard_id"), pw = s(req, "new_bizicard_pw"), mail = s(req, "mailaddress");
                if (user == null || user.registered() || !user.bizicardId.equals(s(req, "old_bizicard_id"))) return st("invalid_access");
                if (id.isEmpty() || pw.isEmpty() || mail.isEmpty()) return st("invalid_argument");
                User byId = byId(id), byMail = byMail(mail);
                if ((byId != null && byId != user) || byMail != null) return st("already_exist");
                user.bizicardId = id;
                user.password = pw;
                user.mail = mail;
                sendMail(user);
                return st("ok", "personal_id", user.id);
            }
            case "resend_mail": {
                if (user == null || !user.registered() || user.confirmed) return st("invalid_access");
                String mail = s(req, "mailaddress");
                if ("1".equals(s(req, "mail_change_flg"))) {
                    User byMail = byMail(mail);
                    if (mail.isEmpty()) return st("invalid_argument");
                    if (byMail != null) return st(byMail == user ? "already_use_this_address" : "already_use_this_mailaddress_by_others");
                    user.mail = mail;
                }
                sendMail(user);
                return st("ok");
            }
            case "withdrawal":
            case "del_account_for_app":
                if (s(req, "withdrawal_param").isEmpty() && s(req, "app_token").isEmpty()) return st("invalid_argument");
                if (user == null) return st("invalid_access");
                users.remove(user.id);
                for (Seal seal : new ArrayList<>(seals.values())) if (seal.owner.equals(user.id)) deleteSeal(seal);
                for (Sheet sheet : new ArrayList<>(sheets.values())) if (sheet.owner.equals(user.id)) deleteSheet(sheet);
                confirmKeys.values().removeIf(user.id::equals);
                return st("ok");
            case "get_status": {
                JsonObject m = catalogue.getAsJsonObject("status_message");
                String status = user == null && !s(req, "user_record_id").isEmpty() ? "already_withdrew" : m != null ? "ok_with_message" : "ok_with_no_message";
                String state = user == null ? "" : user.confirmed ? "honkaiin" : user.registered() ? "pending" : "karikaiin";
                return st(status, "user_state", state, "title", s(m, "title"), "message", s(m, "message"), "url", s(m, "url"),
                        "app_exit_flg", s(m, "app_exit_flg"));
            }
            case "save_tokens":
                if (user == null) return st("invalid_access");
                if (s(req, "token").isEmpty() || s(req, "token").equals("empty")) return st("invalid_argument");
                user.token = s(req, "token");
                return st("ok");
            case "get_profile_info":
                if (user == null) return st("invalid_access", "handle_name", "", "bizicard_id", "", "mailaddress", "");
                return st("ok", "handle_name", user.handleName, "bizicard_id", user.bizicardId, "mailaddress", user.mail);
            case "save_profile_info":
                if (user == null) return st("invalid_access");
                user.handleName = s(req, "handle_name");
                return st("ok");

            // ---- seals
            case "save_seal": {
                if (user == null) return st("invalid_access");
                String target = s(req, "update_target_record_id");
                byte[] create = b64(s(req, "create_image_encode_data")), edit = b64(s(req, "edit_base_image_encode_data"));
                Seal seal = seals.get(target);
                if (!target.isEmpty() && (seal == null || !seal.owner.equals(user.id))) return st("invalid_access");
                if (seal == null) {
                    if (create == null) return st("invalid_argument");
                    seal = new Seal();
                    seal.id = nextId();
                    seal.owner = seal.author = user.id;
                    seal.regist = now();
                    seals.put(seal.id, seal);
                }
                if (create != null) {
                    files.remove(seal.createImg);
                    files.remove(seal.thumbImg);
                    seal.createImg = put(create);
                    seal.thumbImg = put(thumbnail(create));
                }
                if (edit != null) {
                    files.remove(seal.editImg);
                    seal.editImg = put(edit);
                }
                seal.name = s(req, "seal_name");
                seal.type = s(req, "seal_create_type");
                seal.moldId = s(req, "mold_id");
                seal.lineUse = s(req, "mold_line_use_flag");
                seal.lineWidth = s(req, "mold_line_width");
                seal.lineColor = s(req, "mold_line_color");
                seal.createOs = s(req, "create_os");
                seal.items = new JsonArray();
                JsonArray items = req.has("SealItemList") ? req.getAsJsonArray("SealItemList") : new JsonArray();
                for (JsonElement e : items) {
                    JsonObject item = new JsonObject();
                    for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                        item.add(kv.getKey(), kv.getValue().isJsonNull() ? new JsonPrimitive("") : kv.getValue());
                    }
                    seal.items.add(item);
                }
                seal.update = now();
                return st("ok", "seal_rec_id", seal.id);
            }
            case "get_my_seals": {
                if (user == null) return st("invalid_access", "allpage", "0");
                String kind = s(req, "request_cotnent_type");
                String owner = user.id;
                return page(seals.values(), x -> x.owner.equals(owner) && (kind.equals("sashifuda") ? "sashifuda".equals(x.type)
                        : !kind.equals("hide_sashifuda") || !"sashifuda".equals(x.type)), s(req, "pagenum"), this::sealRow);
            }
            case "get_open_seals":
                return page(seals.values(), x -> x.open.equals("1"), s(req, "pagenum"), this::sealRow);
            case "get_seal_detail": {
                Seal seal = seals.get(s(req, "seal_record_id"));
                if (seal == null) return st("invalid_argument");
                if (user == null || !seal.owner.equals(user.id)) return st("invalid_access");
                JsonArray items = new JsonArray();
                for (JsonElement e : seal.items) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    if (s(item, "kind").equals("deco")) {
                        JsonObject m = byRecordId("materials", s(item, "file_record_id"));
                        item.addProperty("deco_fileurl", m == null ? "" : baseUrl() + "/static/" + s(m, "file"));
                    }
                    items.add(item);
                }
                Map<String, Object> rsp = st("ok", "mold_id", seal.moldId, "mold_line_use_flag", seal.lineUse, "mold_line_width", seal.lineWidth,
                        "mold_line_color", seal.lineColor, "edit_img_path", seal.editImg == null ? "" : url(seal.editImg), "create_os", seal.createOs,
                        "seal_item_list", items);
                rsp.putAll(sealRow(seal));
                return rsp;
            }
            case "delete_seal": {
                Seal seal = seals.get(s(req, "seal_rec_id"));
                if (user == null || seal == null || !seal.owner.equals(user.id)) return st("invalid_access");
                deleteSeal(seal);
                return st("ok");
            }
            case "save_seal_info": {
                Seal seal = seals.get(s(req, "seal_rec_id"));
                String open = s(req, "open_flg");
                if (!open.equals("0") && !open.equals("1")) return st("invalid_argument");
                if (user == null || seal == null || !seal.owner.equals(user.id) || (seal.downloaded.equals("1") && open.equals("1"))) return st("invalid_access");
                seal.name = s(req, "seal_name");
                seal.open = open;
                seal.update = now();
                return st("ok");
            }
            case "dl_open_content": {
                if (user == null) return st("invalid_access");
                Seal src = seals.get(s(req, "record_id"));
                if (src == null || !src.open.equals("1")) return st("invalid_record_id");
                Seal copy = new Seal();
                copy.id = nextId();
                copy.owner = user.id;
                copy.author = src.author;
                copy.name = src.name;
                copy.type = src.type;
                copy.moldId = src.moldId;
                copy.lineUse = src.lineUse;
                copy.lineWidth = src.lineWidth;
                copy.lineColor = src.lineColor;
                copy.createOs = src.createOs;
                copy.items = src.items.deepCopy();
                copy.createImg = put(files.get(src.createImg));
                copy.thumbImg = put(files.get(src.thumbImg));
                copy.editImg = src.editImg == null ? null : put(files.get(src.editImg));
                copy.downloaded = "1";
                copy.regist = copy.update = now();
                seals.put(copy.id, copy);
                return st("ok");
            }
            case "use_seal": {
                if (s(req, "seal_rec_id").isEmpty()) return st("invalid_argument");
                Seal seal = seals.get(s(req, "seal_rec_id"));
                if (seal == null) return st("invalid_seal_rec_id");
                seal.uses++;
                return st("ok");
            }

            // ---- sheets
            case "save_seal_sheet": {
                if (user == null) return st("invalid_access");
                byte[] image = b64(s(req, "create_image_encode_data"));
                if (image == null) return st("invalid_argument");
                Sheet sheet = new Sheet();
                sheet.id = nextId();
                sheet.owner = user.id;
                sheet.name = s(req, "sheet_name");
                sheet.size = s(req, "sheet_size");
                sheet.type = s(req, "create_sheet_type");
                sheet.onamaeSize = s(req, "onamae_size_type");
                sheet.senjyafudaSize = s(req, "senjyafuda_size_type");
                sheet.waritsuke = s(req, "waritsuke_size");
                sheet.createImg = put(image);
                sheet.thumbImg = put(thumbnail(image));
                String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
                do {
                    StringBuilder id = new StringBuilder();
                    for (int i = 0; i < 8; i++) id.append(chars.charAt(random.nextInt(chars.length())));
                    sheet.printId = id.toString();
                } while (sheets.values().stream().anyMatch(x -> x.printId.equals(sheet.printId)));
                sheet.regist = sheet.update = now();
                sheets.put(sheet.id, sheet);
                return st("ok", "sheet_rec_id", sheet.id, "print_unique_id", sheet.printId);
            }
            case "get_my_cabinet": {
                if (user == null) return st("invalid_access", "allpage", "0");
                String owner = user.id;
                return page(sheets.values(), x -> x.owner.equals(owner), s(req, "pagenum"), this::sheetRow);
            }
            case "get_open_seal_sheet":
                return page(sheets.values(), x -> x.open.equals("1"), s(req, "pagenum"), this::sheetRow);
            case "save_seal_sheet_info": {
                Sheet sheet = sheets.get(s(req, "sheet_rec_id"));
                String open = s(req, "open_flg");
                if (!open.equals("0") && !open.equals("1")) return st("invalid_argument");
                if (user == null || sheet == null || !sheet.owner.equals(user.id)) return st("invalid_access");
                sheet.name = s(req, "sheet_name");
                sheet.open = open;
                sheet.update = now();
                return st("ok");
            }
            case "delete_seal_sheet": {
                Sheet sheet = sheets.get(s(req, "sheet_rec_id"));
                if (user == null || sheet == null || !sheet.owner.equals(user.id)) return st("invalid_access");
                deleteSheet(sheet);
                return st("ok");
            }

            // ---- generators
            case "generate_sozai_qr": {
                if (user == null) return st("invalid_access");
                String text = s(req, "qr_code_value"), color = s(req, "qr_color");
                if (text.isEmpty() || !color.matches("[0-9A-Fa-f]{6}")) return st("invalid_argument");
                return st("ok", "final_path", url(put(qr(text, new Color(Integer.parseInt(color, 16))))));
            }
            case "generate_sozai_calendar": {
                if (user == null) return st("invalid_access");
                LocalDate first;
                try {
                    first = LocalDate.of(Integer.parseInt(s(req, "cal_year")), Integer.parseInt(s(req, "cal_month")), 1);
                } catch (RuntimeException e) {
                    return st("invalid_argument");
                }
                return st("ok", "final_path", url(put(calendar(first))));
            }

            // ---- materials, fonts, news
            case "search_material2": {
                String kind = s(req, "search_type"), category = s(req, "category_record_id"), keyword = s(req, "keyword").toLowerCase();
                if (!kind.matches("frame|deco|senjyafuda_bg")) return st("invalid_argument", "datalist", List.of());
                List<Map<String, Object>> rows = new ArrayList<>();
                List<JsonObject> materials = list("materials");
                for (int i = 0; i < materials.size(); i++) {
                    JsonObject m = materials.get(i);
                    if (!kind.equals(s(m, "kind")) || (!category.isEmpty() && !category.equals(s(m, "category")))) continue;
                    if (!keyword.isEmpty() && !(s(m, "title") + " " + s(m, "keywords")).toLowerCase().contains(keyword)) continue;
                    String file = s(m, "file"), mask = s(m, "mask");
                    rows.add(st(null, "record_id", s(m, "record_id"), "filepath", "/static/" + file,
                            "thumbnail_path", baseUrl() + "/static/" + file + "?thumb=1", "sort_number", String.valueOf(i + 1),
                            "update_date", s(m, "update_date"), "filename", file.substring(file.lastIndexOf('/') + 1), "title", s(m, "title"),
                            "filesize", megabytes(file), "maskimage_filepath", mask.isEmpty() ? "" : baseUrl() + "/static/" + mask,
                            "maskfilename", mask.substring(mask.lastIndexOf('/') + 1), "keywords", s(m, "keywords"),
                            "senjyafuda_bg_type", s(m, "bg_type"), "generated_by", s(m, "generated_by")));
                }
                return st("ok", "datalist", rows);
            }
            case "get_category": {
                String type = s(req, "category_type");
                if (!type.matches("frame|deco|senjyafuda_bg")) return st("invalid_argument", "category_list", List.of());
                List<Map<String, Object>> rows = new ArrayList<>();
                for (JsonObject c : list("categories")) {
                    if (type.equals(s(c, "type"))) rows.add(st(null, "category_name", s(c, "name"), "category_record_id", s(c, "record_id")));
                }
                return st("ok", "category_list", rows);
            }
            case "get_fonts": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (JsonObject f : list("fonts")) {
                    rows.add(st(null, "record_id", s(f, "record_id"), "fontname", s(f, "fontname"), "filepath", "/static/" + s(f, "file"),
                            "update_date", s(f, "update_date"), "licence_text", s(f, "licence_text"), "author", s(f, "author"),
                            "font_filesize", megabytes(s(f, "file")), "fontsample_filepath", "/static/" + s(f, "sample"), "fontstyle", s(f, "fontstyle")));
                }
                return st("ok", "fontlist", rows);
            }
            case "get_announce_list": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (JsonObject a : list("announces")) {
                    JsonArray images = a.getAsJsonArray("images");
                    Map<String, Object> row = st(null, "info_rec_id", s(a, "info_rec_id"), "start_date", s(a, "start_date"),
                            "info_title", s(a, "title"), "info_description", s(a, "description"));
                    for (int i = 0; i < 3; i++) row.put("imgpath_" + (i + 1), i < images.size() ? "/static/" + images.get(i).getAsString() : "");
                    rows.add(row);
                }
                return st("ok", "announce_list", rows);
            }
            default:
                return null;
        }
    }

    // ---- records

    private Map<String, Object> sealRow(Seal seal) {
        User author = users.get(seal.author);
        return st(null, "seal_rec_id", seal.id, "create_img_path", url(seal.createImg), "thumbnail_path", url(seal.thumbImg),
                "seal_create_type", seal.type, "seal_name", seal.name, "regist_date", seal.regist, "update_date", seal.update,
                "open_flg", seal.open, "is_download_content_flg", seal.downloaded,
                "biziseal_username", author == null ? "" : author.handleName, "biziseal_user_record_id", seal.author);
    }

    private Map<String, Object> sheetRow(Sheet sheet) {
        User owner = users.get(sheet.owner);
        return st(null, "sheet_rec_id", sheet.id, "create_img_path", url(sheet.createImg), "thumbnail_path", url(sheet.thumbImg),
                "create_sheet_type", sheet.type, "sheet_name", sheet.name, "regist_date", sheet.regist, "update_date", sheet.update,
                "print_unique_id", sheet.printId, "sheet_size", sheet.size, "open_flg", sheet.open,
                "onamae_size_type", sheet.onamaeSize, "onamae_seal_flg", sheet.type.equals("name") ? 1 : 0,
                "senjyafuda_size_type", sheet.senjyafudaSize, "senjyafuda_seal_flg", sheet.type.equals("senjyafuda") ? 1 : 0,
                "waritsuke_size", sheet.waritsuke, "biziseal_username", owner == null ? "" : owner.handleName,
                "biziseal_user_record_id", sheet.owner);
    }

    /** Newest first, PAGE_SIZE rows a page; pagenum is 0-based, "number" is the 1-based position. */
    private <T> Map<String, Object> page(Iterable<T> all, Predicate<T> keep, String pagenum, Function<T, Map<String, Object>> row) {
        int page;
        try {
            page = Integer.parseInt(pagenum);
        } catch (NumberFormatException e) {
            return st("invalid_argument", "allpage", "0");
        }
        List<T> found = new ArrayList<>();
        for (T x : all) if (keep.test(x)) found.add(0, x);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = page * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), (page + 1) * PAGE_SIZE); i++) {
            Map<String, Object> r = row.apply(found.get(i));
            r.put("number", String.valueOf(i + 1));
            rows.add(r);
        }
        return st("ok", "allpage", String.valueOf((found.size() + PAGE_SIZE - 1) / PAGE_SIZE),
                "totalnum", String.valueOf(found.size()), "datalist", rows);
    }

    private void deleteSeal(Seal seal) {
        seals.remove(seal.id);
        files.remove(seal.createImg);
        files.remove(seal.thumbImg);
        files.remove(seal.editImg);
    }

    private void deleteSheet(Sheet sheet) {
        sheets.remove(sheet.id);
        files.remove(sheet.createImg);
        files.remove(sheet.thumbImg);
    }

    private User byId(String bizicardId) {
        for (User u : users.values()) if (u.bizicardId.equals(bizicardId)) return u;
        return null;
    }

    private User byMail(String mail) {
        for (User u : users.values()) if (u.mail.equalsIgnoreCase(mail) && !mail.isEmpty()) return u;
        return null;
    }

    /** Records the confirmation mail; earlier links of the user stop working. */
    private void sendMail(User user) {
        confirmKeys.values().removeIf(user.id::equals);
        String key = token(24);
        confirmKeys.put(key, user.id);
        // No mail goes out: the message is only added to the in-memory list that mails() copies. A
        // test therefore reads the confirmation link from that list, where the backend this server
        // imitates would send the mail to the address.
        mails.add(new Mail(user.mail, user.id, user.bizicardId, baseUrl() + "/biziseal/confirm_mail?key=" + key));
    }

    private JsonObject byRecordId(String listName, String recordId) {
        for (JsonObject o : list(listName)) if (s(o, "record_id").equals(recordId)) return o;
        return null;
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        if (catalogue.has(name)) for (JsonElement e : catalogue.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    // ---- files and images

    /** Stores the bytes and gives back their key; url(key) serves them. */
    private String put(byte[] data) {
        String key = nextId() + (data.length > 1 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 ? ".jpg" : ".png");
        files.put(key, data);
        return key;
    }

    /** Has a query, so the app can append "&sf=1". */
    private String url(String key) {
        return baseUrl() + "/files/img?f=" + key;
    }

    private String megabytes(String file) throws IOException {
        return String.format(Locale.ROOT, "%.2f", Files.size(dataDir.resolve(file)) / 1048576.0);
    }

    private static byte[] thumbnail(byte[] data) throws IOException {
        BufferedImage src = ImageIO.read(new ByteArrayInputStream(data));
        if (src == null) return data;
        double scale = Math.min(1.0, 240.0 / Math.max(src.getWidth(), src.getHeight()));
        int w = Math.max(1, (int) (src.getWidth() * scale)), h = Math.max(1, (int) (src.getHeight() * scale));
        BufferedImage dst = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = dst.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, w, h, null);
        g.dispose();
        return png(dst);
    }

    private static byte[] qr(String text, Color color) throws IOException {
        BitMatrix bits;
        try {
            bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400,
                    Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.MARGIN, 2));
        } catch (Exception e) {
            throw new IOException(e);
        }
        BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x = 0; x < bits.getWidth(); x++) img.setRGB(x, y, bits.get(x, y) ? color.getRGB() | 0xff000000 : 0xffffffff);
        }
        return png(img);
    }

    private byte[] calendar(LocalDate first) throws IOException {
        int cell = 90, top = 160, offset = first.getDayOfWeek().getValue() % 7;
        int rows = (offset + first.lengthOfMonth() + 6) / 7;
        BufferedImage img = new BufferedImage(cell * 7 + 40, top + rows * cell + 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        Font font;
        try {
            font = Font.createFont(Font.TRUETYPE_FONT, dataDir.resolve(s(catalogue, "calendar_font")).toFile());
        } catch (Exception e) {
            font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
        }
        g.setColor(Color.DARK_GRAY);
        g.setFont(font.deriveFont(Font.BOLD, 56f));
        center(g, first.getYear() + " / " + first.getMonthValue(), img.getWidth() / 2, 80);
        String[] names = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
        Color[] colors = {new Color(0xC62828), Color.DARK_GRAY, Color.DARK_GRAY, Color.DARK_GRAY, Color.DARK_GRAY, Color.DARK_GRAY, new Color(0x1565C0)};
        g.setFont(font.deriveFont(Font.BOLD, 26f));
        for (int i = 0; i < 7; i++) {
            g.setColor(colors[i]);
            center(g, names[i], 20 + i * cell + cell / 2, top - 20);
        }
        g.setFont(font.deriveFont(Font.PLAIN, 40f));
        for (int d = 1; d <= first.lengthOfMonth(); d++) {
            int pos = offset + d - 1;
            g.setColor(colors[pos % 7]);
            center(g, String.valueOf(d), 20 + (pos % 7) * cell + cell / 2, top + (pos / 7) * cell + cell / 2 + 14);
        }
        g.dispose();
        return png(img);
    }

    private static void center(Graphics2D g, String text, int x, int baseline) {
        g.drawString(text, x - g.getFontMetrics().stringWidth(text) / 2, baseline);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- small helpers

    /** The value as text, "" when the key (or the object) is missing or null. */
    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    /** A response map: status first (left out when null), then key/value pairs. */
    private static Map<String, Object> st(String status, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (status != null) m.put("status", status);
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static byte[] b64(String data) {
        try {
            return data.isEmpty() ? null : Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private String token(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String type(String name) {
        return name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".ttf") ? "font/ttf"
                : "application/octet-stream";
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Reply html(int code, String title, String html) {
        String doc = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + html + "</body></html>";
        return new Reply(code, HTML, doc.getBytes(StandardCharsets.UTF_8));
    }
}
