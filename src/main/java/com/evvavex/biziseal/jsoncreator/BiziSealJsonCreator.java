/*
 * Builds the JSON request bodies the app sends, with one static method for each kind of request.
 * Each method reads positional strings from its input array (or from a single string) and puts
 * them under fixed snake_case keys in a JSONObject. It then returns that object's toString().
 * Three methods build a HashMap and pass it to the JSONObject map constructor. The rest call put()
 * one key at a time inside a try block; if put throws JSONException, they log under the tag
 * BiziSeal and return an empty string. The class holds no fields, so its methods share no state
 * and need no call order.
 */
package com.evvavex.biziseal.jsoncreator;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static methods and no fields, so callers use it without creating an instance.
 */
public class BiziSealJsonCreator {

    /**
     * Expects dataArray[0] as the card id and dataArray[1] as the password. An array shorter than
     * two throws ArrayIndexOutOfBoundsException before any JSON is built, and extra entries are
     * ignored. For example, {"id1","pw"} yields an object with the keys bizicard_id and password,
     * in whatever order the HashMap iterates.
     */
    public static String createAuthUserJson(String[] dataArray) {
        //bizicard_id
        String bizicard_id = dataArray[0];
        //password
        String password = dataArray[1];

        //保存用マップ
        Map<String, String> jsonMap = new HashMap<String, String>();
        //jsonMapへkeyバリューを追加
        jsonMap.put("bizicard_id",bizicard_id);
        // The map constructor used below declares no JSONException. So, unlike the put-based
        // methods, this one has no try block and no empty-string fallback.
        jsonMap.put("password",password);
        //盛り付けとしてJSON生成
        JSONObject json = new JSONObject(jsonMap);
        //文字列に変換
        String jsonSource = json.toString();
        //返却値として出力。
        return jsonSource;

    }

    /**
     * Only dataArray[0] is read. regist_type is always the fixed literal
     * biziseal_without_registration, so a caller cannot pick another registration type through
     * this method.
     */
    public static String registOrLoginUserJson(String[] dataArray) {
        //personal_id
        String personal_id = dataArray[0];
        //regist_type
        String registType = "biziseal_without_registration";

        //保存用マップ
        Map<String, String> jsonMap = new HashMap<String, String>();
        //jsonMapへkeyバリューを追加
        jsonMap.put("personal_id",personal_id);
        jsonMap.put("regist_type", registType);
        //盛り付けとしてJSON生成
        JSONObject json = new JSONObject(jsonMap);
        //文字列に変換
        String jsonSource = json.toString();
        //返却値として出力。
        return jsonSource;

    }

    /**
     * Reads five positional values, indices 0 to 4, in the same order as the keys written below.
     * An array shorter than five fails on the index read before the JSONObject is created.
     */
    public static String createUpgradeUserJson(String[] dataArray) {
        //personal_id
        String personalId = dataArray[0];
        //old_bizicard_id
        String oldBizicardId = dataArray[1];
        //new_bizicard_id
        String newBizicardId = dataArray[2];
        //new_bizicard_pw
        String newBizicardPw = dataArray[3];
        //mailaddress
        String mailaddress = dataArray[4];

        // Built empty and filled with put(), which declares JSONException; that is why the calls
        // sit in a try block.
        JSONObject json = new JSONObject();
        try{
            json.put("personal_id",personalId);
            json.put("old_bizicard_id", oldBizicardId);
            json.put("new_bizicard_id", newBizicardId);
            json.put("new_bizicard_pw", newBizicardPw);
            json.put("mailaddress", mailaddress);
        } catch (JSONException e) {
            // On failure the partly filled object is dropped and an empty string is returned. A
            // caller therefore sees "" instead of an exception and has to treat it as a build
            // error.
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        // Reached only when every put succeeded. toString() gives compact JSON with no whitespace,
        // for example {"personal_id":"p1",...}.
        return json.toString();

    }

    /**
     * Index 0 goes to personal_id and index 1 to withdrawal_param. The second value is copied
     * unchanged as a string.
     */
    public static String createRequestRetireJson(String[] dataArray) {

        //personal_id
        String personalId = dataArray[0];
        String withdrawalParam = dataArray[1];
        JSONObject json = new JSONObject();
        try{
            json.put("personal_id",personalId);
            json.put("withdrawal_param", withdrawalParam);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();


    }

    /**
     * Only dataArray[0] comes from the caller. The app_token value is always the fixed literal
     * written below and is never taken from the array.
     */
    public static String createRequestDeleteAccountJson(String[] dataArray) {
        //user_record_id
        String userRecordId = dataArray[0];
        JSONObject json = new JSONObject();
        try{
            json.put("user_record_id",userRecordId);
            // This key is added on every call regardless of input, so the body always has exactly
            // two keys when building succeeds.
            json.put("app_token", "YOUR_APP_TOKEN");
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }
        return json.toString();
    }

    /**
     * Takes a single string rather than an array, so there is no index to go out of range. The
     * result has one key, personal_id.
     */
    public static String createGetUserInfoJson(String sourceStr) {
        //保存用マップ
        Map<String, String> jsonMap = new HashMap<String, String>();
        //jsonMapへkeyバリューを追加
        jsonMap.put("personal_id",sourceStr);
        //盛り付けとしてJSON生成
        JSONObject json = new JSONObject(jsonMap);
        //文字列に変換
        String jsonSource = json.toString();
        //返却値として出力。
        return jsonSource;

    }

    /**
     * Expects four values. mail_change_flg is copied as a string, so whatever flag text the caller
     * passes reaches the JSON unchanged.
     */
    public static String createReSendmailJson(String[] dataArray) {
        //personal_id
        String personalId = dataArray[0];
        //bizicard_id
        String bizicardId = dataArray[1];
        //mail_change_flg
        String mailChangeFlg = dataArray[2];
        //mailaddress
        String mailaddress = dataArray[3];
        JSONObject json = new JSONObject();
        try{
            json.put("personal_id",personalId);
            json.put("bizicard_id", bizicardId);
            json.put("mail_change_flg", mailChangeFlg);
            json.put("mailaddress", mailaddress);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

    /**
     * This method and the deco archive and font list methods below build identical bodies from the
     * same input: only from_app_type, taken from index 0. Nothing in the JSON tells the three
     * requests apart.
     */
    public static String createGetFrameArchiveJson(String[] dataArray) {
        //from_app_type
        String fromAppType = dataArray[0];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();


    }

    /**
     * Same single-key body as the frame archive method.
     */
    public static String createGetDecoArchiveJson(String[] dataArray) {
        //from_app_type
        String fromAppType = dataArray[0];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();


    }

    /**
     * Same single-key body as the frame and deco archive methods.
     */
    public static String createGetFontListJson(String[] dataArray) {
        //from_app_type
        String fromAppType = dataArray[0];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();


    }

    /**
     * pagenum is put as a string, not a number, so the JSON carries it quoted: input "2" gives
     * "pagenum":"2". The key request_cotnent_type is sent with exactly this spelling, and changing
     * the literal changes the key sent.
     */
    public static String createGetMySealsJson(String[] dataArray) {
        //from_app_type
        String fromAppType = dataArray[0];
        //user_record_id
        String userRecordId = dataArray[1];
        //pagenum
        String pageNum = dataArray[2];
        //request_cotnent_type
        String requestCotnentType = dataArray[3];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
            json.put("user_record_id", userRecordId);
            json.put("pagenum", pageNum);
            json.put("request_cotnent_type", requestCotnentType);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();


    }

    /**
     * Same as the my-seals body without request_cotnent_type. It reads three values, indices 0 to
     * 2.
     */
    public static String createGetMyCabinetJson(String[] dataArray) {
        //from_app_type
        String fromAppType = dataArray[0];
        //user_record_id
        String userRecordId = dataArray[1];
        //pagenum
        String pageNum = dataArray[2];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
            json.put("user_record_id", userRecordId);
            json.put("pagenum", pageNum);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();


    }

    /**
     * Names the sheet to delete by sheet_rec_id from index 2, alongside from_app_type and
     * user_record_id from indices 0 and 1.
     */
    public static String createDeleteCardCabinetJson(String[] dataArray) {
        //from_app_type
        String fromAppType = dataArray[0];
        //user_record_id
        String userRecordId = dataArray[1];
        //sheet_rec_id
        String sheetRecId = dataArray[2];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
            json.put("user_record_id", userRecordId);
            json.put("sheet_rec_id", sheetRecId);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();


    }

    /**
     * Same layout as the cabinet delete body, but index 2 goes to seal_rec_id instead of
     * sheet_rec_id.
     */
    public static String createDeleteSealJson(String[] dataArray) {
        //from_app_type
        String fromAppType = dataArray[0];
        //user_record_id
        String userRecordId = dataArray[1];
        //seal_rec_id
        String sealRecId = dataArray[2];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
            json.put("user_record_id", userRecordId);
            json.put("seal_rec_id", sealRecId);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();


    }

    /**
     * The index order differs here: user_record_id is index 0 and from_app_type is index 1. The
     * list and delete methods above put from_app_type at 0, so callers have to fill the array in
     * the order this method reads it.
     */
    public static String createSaveSealInfoJson(String[] dataArray) {
        //user_record_id
        String userRecordId = dataArray[0];
        //from_app_type
        String fromAppType = dataArray[1];
        //seal_rec_id
        String sealRecId = dataArray[2];
        //seal_name
        String sealName = dataArray[3];
        //open_flg
        String openFlg = dataArray[4];

        JSONObject json = new JSONObject();
        try{
            json.put("user_record_id",userRecordId);
            json.put("from_app_type", fromAppType);
            json.put("seal_rec_id", sealRecId);
            json.put("seal_name", sealName);
            json.put("open_flg", openFlg);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

    /**
     * Same layout as the seal save body, with sheet_rec_id and sheet_name at indices 2 and 3.
     * open_flg is passed through as a string.
     */
    public static String createSaveSealSheetInfoJson(String[] dataArray) {
        //user_record_id
        String userRecordId = dataArray[0];
        //from_app_type
        String fromAppType = dataArray[1];
        //sheet_rec_id
        String sheetRecId = dataArray[2];
        //sheet_name
        String sheetName = dataArray[3];
        //open_flg
        String openFlg = dataArray[4];

        JSONObject json = new JSONObject();
        try{
            json.put("user_record_id",userRecordId);
            json.put("from_app_type", fromAppType);
            json.put("sheet_rec_id", sheetRecId);
            json.put("sheet_name", sheetName);
            json.put("open_flg", openFlg);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

    /**
     * Like the save methods, it reads user_record_id from index 0 and from_app_type from index 1.
     */
    public static String createGetProfileInfoJson(String[] dataArray) {

        //user_record_id
        String userRecordId = dataArray[0];
        //from_app_type
        String fromAppType = dataArray[1];

        JSONObject json = new JSONObject();
        try{
            json.put("user_record_id",userRecordId);
            json.put("from_app_type", fromAppType);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

    /**
     * Adds handle_name from index 2 to the two fields used by the profile fetch body.
     */
    public static String createSaveProfileInfoJson(String[] dataArray) {
        //user_record_id
        String userRecordId = dataArray[0];
        //from_app_type
        String fromAppType = dataArray[1];
        //handle_name
        String handleName = dataArray[2];

        JSONObject json = new JSONObject();
        try{
            json.put("user_record_id",userRecordId);
            json.put("from_app_type", fromAppType);
            json.put("handle_name", handleName);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

    /**
     * Paged listing with no user id: from_app_type is read from index 0 and pagenum from index 1.
     */
    public static String createGetOpenSealsJson(String[] dataArray) {

        //from_app_type
        String fromAppType = dataArray[0];
        //pagenum
        String pageNum = dataArray[1];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
            json.put("pagenum", pageNum);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

    /**
     * Builds a body identical to the open seals method for the same input.
     */
    public static String createGetOpenSealSheetJson(String[] dataArray) {

        //from_app_type
        String fromAppType = dataArray[0];
        //pagenum
        String pageNum = dataArray[1];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
            json.put("pagenum", pageNum);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

    /**
     * The key here is seal_record_id, not seal_rec_id as in the save, delete and use bodies.
     * user_record_id is read last, from index 2.
     */
    public static String createGetSealDetailJson(String[] dataArray) {

        //from_app_type
        String fromAppType = dataArray[0];
        //seal_record_id
        String sealRecordId = dataArray[1];
        //user_record_id
        String userRecordId = dataArray[2];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
            json.put("seal_record_id", sealRecordId);
            json.put("user_record_id", userRecordId);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

    /**
     * Reads record_id from index 2, after from_app_type and user_record_id from indices 0 and 1.
     */
    public static String createDownloadOpenContentJson(String[] dataArray) {

        //from_app_type
        String fromAppType = dataArray[0];
        //user_record_id
        String userRecordId = dataArray[1];
        //record_id
        String recordId = dataArray[2];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
            json.put("user_record_id", userRecordId);
            json.put("record_id", recordId);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

    /**
     * Two values only. No user_record_id is included in this body.
     */
    public static String createUseSealJson(String[] dataArray) {

        //from_app_type
        String fromAppType = dataArray[0];
        //seal_rec_id
        String sealRecId = dataArray[1];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
            json.put("seal_rec_id", sealRecId);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

    /**
     * Index 3 fills os_version and index 4 fills app_version. The local variable names differ from
     * the keys, but the put calls below fix which value goes under which key.
     */
    public static String createGetStatusJson(String[] dataArray) {

        //from_app_type
        String fromAppType = dataArray[0];
        //user_record_id
        String userRecordId = dataArray[1];
        //device_type
        String deviceType = dataArray[2];
        //os_version
        String versionNum = dataArray[3];
        //app_version
        String appVersionNum = dataArray[4];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
            json.put("user_record_id", userRecordId);
            json.put("device_type", deviceType);
            json.put("os_version", versionNum);
            json.put("app_version", appVersionNum);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

    /**
     * Same five leading fields as the status body, plus category_type at index 5, so the array
     * needs at least six entries.
     */
    public static String createGetCategoryJson(String[] dataArray) {

        //from_app_type
        String fromAppType = dataArray[0];
        //user_record_id
        String userRecordId = dataArray[1];
        //device_type
        String deviceType = dataArray[2];
        //os_version
        String versionNum = dataArray[3];
        //app_version
        String appVersionNum = dataArray[4];
        //category_type
        String categoryType = dataArray[5];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
            json.put("user_record_id", userRecordId);
            json.put("device_type", deviceType);
            json.put("os_version", versionNum);
            json.put("app_version", appVersionNum);
            json.put("category_type", categoryType);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

    /**
     * Needs eight entries: the five status fields, then search_type, category_record_id and
     * keyword at indices 5 to 7. keyword is stored exactly as given, and toString() escapes any
     * quotes or control characters in it.
     */
    public static String createSearchMaterialJson(String[] dataArray) {

        //from_app_type
        String fromAppType = dataArray[0];
        //user_record_id
        String userRecordId = dataArray[1];
        //device_type
        String deviceType = dataArray[2];
        //os_version
        String versionNum = dataArray[3];
        //app_version
        String appVersionNum = dataArray[4];
        //search_type
        String searchType = dataArray[5];
        //category_record_id
        String cateRecId = dataArray[6];
        //keyword
        String keyword = dataArray[7];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
            json.put("user_record_id", userRecordId);
            json.put("device_type", deviceType);
            json.put("os_version", versionNum);
            json.put("app_version", appVersionNum);
            json.put("search_type", searchType);
            json.put("category_record_id", cateRecId);
            json.put("keyword", keyword);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

    /**
     * Reads qr_code_value from index 3 and qr_color from index 4, even though the puts write
     * qr_color first. The order of the puts does not change which value each key gets.
     */
    public static String createGenerateSozaiQRJson(String[] dataArray) {

        //from_app_type
        String fromAppType = dataArray[0];
        //user_record_id
        String userRecordId = dataArray[1];
        //device_type
        String deviceType = dataArray[2];
        //qr_code_value
        String qrCodeValue = dataArray[3];
        //qr_color
        String qrColor = dataArray[4];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
            json.put("user_record_id", userRecordId);
            json.put("device_type", deviceType);
            json.put("qr_color", qrColor);
            json.put("qr_code_value", qrCodeValue);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

    /**
     * cal_year and cal_month come from indices 3 and 4 as strings, so input "12" is sent as
     * "cal_month":"12", quoted rather than as a number.
     */
    public static String createGenerateSozaiCalendarJson(String[] dataArray) {

        //from_app_type
        String fromAppType = dataArray[0];
        //user_record_id
        String userRecordId = dataArray[1];
        //device_type
        String deviceType = dataArray[2];
        //cal_year
        String calYear = dataArray[3];
        //cal_month
        String calMonth = dataArray[4];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
            json.put("user_record_id", userRecordId);
            json.put("device_type", deviceType);
            json.put("cal_year", calYear);
            json.put("cal_month", calMonth);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

    /**
     * Reads os_type from index 2 and token from index 3. Unlike the status-style bodies, it sends
     * no device_type or version fields.
     */
    public static String createSavePushTokenJson(String[] dataArray) {

        //from_app_type
        String fromAppType = dataArray[0];
        //user_record_id
        String userRecordId = dataArray[1];
        //os_type
        String osType = dataArray[2];
        //token
        String token = dataArray[3];

        JSONObject json = new JSONObject();
        try{
            json.put("from_app_type",fromAppType);
            json.put("user_record_id", userRecordId);
            json.put("os_type", osType);
            json.put("token", token);
        } catch (JSONException e) {
            Log.e("BiziSeal", "createError", e);
            return "";
        }

        return json.toString();

    }

}
