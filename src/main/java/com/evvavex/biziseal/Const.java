/*
 * Holds the app's shared constants in one place: timeouts, sheet and sticker pixel sizes,
 * stored-setting names, keys for passing values between screens, server addresses and the field
 * names and status strings of the server's JSON requests and replies. None of it has behaviour; it
 * is plain data that other code reads. Nested classes group the values by feature: Map holds local
 * material record fields, Intent holds screen-to-screen keys and codes, AccessUriStrs holds
 * endpoints, JSon.Response holds reply fields and JSon.Post holds request fields. Most string
 * values are names the server or the device store must see exactly as written, so changing a
 * string changes which field is sent or read.
 */
package com.evvavex.biziseal;

/**
 * Every field here is static final and set from a constant expression, so the compiler copies the
 * value into each class that reads it. After changing a value, the classes that use it must be
 * recompiled or they keep the old one. The nested groups are inner (non-static) classes. Before
 * Java 16 such classes may declare only static fields that are compile-time constants, which all
 * of these are, so a static field with a computed initializer would need its enclosing class made
 * static.
 */
public class Const {
    /**
     * Version label as a plain string literal. Nothing in this file reads it.
     */
    public final static String VER_NAME = "1.2.21";
    /**
     * Joined at compile time into AccessUriStrs.ACCESS_TOKEN_USERDATA, so a new value here also
     * changes that query string once the classes are rebuilt.
     */
    public final static String APP_TOKEN = "APP_TOKEN_PLACEHOLDER";
    public final static String APP_TAG = "BiziSeal";

    /**
     * Both timeouts are in milliseconds. The read timeout is ten times the connect timeout: 150000
     * / 15000 = 10.
     */
    public final static int SERVER_CONNECTION_TIMEOUT = 15000;//サーバ接続待ち最大時間15秒
    public final static int SERVER_READ_TIMEOUT = 150000;//読み込み待ち最大時間150秒

    /**
     * Fixed label for the platform. Several request classes in JSon.Post also define a
     * "device_type" field name that a value like this could fill.
     */
    public final static String DEVICE_TYPE = "Android";

    /**
     * Because this is a compile-time constant false, javac drops any if block guarded only by it,
     * so debug-only code costs nothing in a build with the flag off.
     */
    public final static boolean DEBUG = false; //リリース時にFALSE

    public final static int SHEET_GUIDE_LINE_WIDTH = 150;
    /**
     * SHEET_PATTERN_SIZE has the same value as SHEET_PATTERN_SIZE_SMALL (50), so code using the
     * plain name gets the small size.
     */
    public final static int SHEET_PATTERN_SIZE = 50;
    public final static int SHEET_PATTERN_SIZE_SMALL = 50;
    public final static int SHEET_PATTERN_SIZE_MEDIUM = 100;
    public final static int SHEET_PATTERN_SIZE_LARGE = 150;
    /**
     * Each sticker size is three times the sheet size of the same grade: 50 × 3 = 150, 100 × 3 =
     * 300 and 150 × 3 = 450.
     */
    public final static int STICKER_PATTERN_SIZE_SMALL = 150;
    public final static int STICKER_PATTERN_SIZE_MEDIUM = 300;
    public final static int STICKER_PATTERN_SIZE_LARGE = 450;

    //印刷時に使用するガイドラインの線の色
    public class PrintGuideLineColor {
        /**
         * Colour channels run from 0 to 255. An alpha of 128 makes the guide line about half
         * opaque (128 / 255 ≈ 0.50), and equal red, green and blue values give a neutral grey.
         */
        public final static int RED = 69;
        public final static int GREEN = 69;
        public final static int BLUE = 69;
        public final static int ALPHA = 128;
    }

    //編集画面で表示されるグリッドの色を指定
    public class SheetGridLineColor {
        /**
         * Same layout as the print guide line colour, but fully opaque (alpha 255) and a lighter
         * grey (169 against 69).
         */
        public final static int RED = 169;
        public final static int GREEN = 169;
        public final static int BLUE = 169;
        public final static int ALPHA = 255;
    }
    /**
     * A value kept apart from the withdrawal request field name
     * JSon.Post.RequestRetire.Keys.WITHDRAWAL_PARAM. Nothing in this file links the two.
     */
    public final static String WITHDRAWAL_PARAM = "WITHDRAWAL_PARAM_PLACEHOLDER";

    /**
     * 2128 is also the height of SplitSeal.PixelSize.Sheet2L and the width of Sheet2LLand. Any
     * code that caps bitmaps at this size would keep a full 2L sheet at full size.
     */
    public static final int ORIGINAL_BITMAP_MAX_PIXCEL_SIZE = 2128;

    //スタンプ枠表示デフォルトサイズ
    public class StickerViewDefaultSize{
        /**
         * Codes run without gaps from 0 to 37, so they can index an array of 38 entries. A new
         * entry should take 38 so that no existing code changes meaning.
         */
        public static final int L = 0;
        public static final int TWO_L = 1;
        public final static int SQUARE = 2;
        public static final int SEAL = 3;
        public static final int SASHIFUDA_2Char = 4;
        public static final int SASHIFUDA_3Char = 5;
        public static final int SASHIFUDA_4Char = 6;
        public final static int SENZYAFUDA_SIZEL_5SHEET = 7;
        public final static int SENZYAFUDA_SIZEL_2SHEET = 8;
        public final static int SENZYAFUDA_SIZE2L_2SHEET = 9;
        public final static int SENZYAFUDA_SIZEL_8SHEET = 10;
        public final static int SENZYAFUDA_SIZEL_4SHEET = 11;
        public final static int SASHIFUDA_2Char_YOKO = 12;
        public final static int SASHIFUDA_3Char_YOKO = 13;
        public final static int SASHIFUDA_4Char_YOKO = 14;
        public final static int TEXT_SEAL = 15;
        public final static int PHOTO_GRAY_PHOTO_SMALL = 16;
        public final static int PHOTO_GRAY_PHOTO_MIDDLE = 17;
        public final static int PHOTO_GRAY_PHOTO_LARGE = 18;
        public final static int PHOTO_GRAY_SHEET_2L = 19;
        public final static int INSTAX_MINI = 20;
        public final static int INSTAX_MINI_SHEET_L = 21;
        public final static int SPLIT_OMAKE = 22;
        public final static int SPLIT_MAGNET_TYPE_A = 23;
        public final static int SPLIT_MAGNET_TYPE_B = 24;
        public final static int SPLIT_MAGNET_TYPE_MEISHI = 25;
        public final static int SPLIT_TRADING_STANDARD = 26;
        public final static int SPLIT_TRADING_SMALL = 27;
        public final static int SPLIT_EASY_2L_4 = 28;
        public final static int SPLIT_EASY_2L_6 = 29;
        public final static int SPLIT_EASY_2L_12 = 30;
        public final static int SPLIT_EASY_SQUARE_4 = 31;
        public final static int SPLIT_EASY_SQUARE_9 = 32;
        public final static int SPLIT_EASY_SQUARE_16 = 33;
        public final static int FLAKE_SEAL_BUNKATSU_6 = 34;
        public final static int FLAKE_SEAL_BUNKATSU_8 = 35;
        public final static int FLAKE_SEAL_BUNKATSU_16 = 36;
        public final static int FLAKE_SEAL_BUNKATSU_20 = 37;

    }

    //ダウンロードファイルのコンテンツ種別
    public class DownloadFileContentType {
        /**
         * Codes 0 to 4 with no gaps. Frame and deco each have a separate mask code.
         */
        public static final int FRAME = 0;
        public static final int DECO = 1;
        public static final int MASK_FRAME = 2;
        public static final int MASK_DECO = 3;
        public static final int SENZYAFUDA_BG = 4;
    }

    /**
     * NAME names the settings store. The strings in Keys are entry names inside that store, and
     * Values holds the codes kept under LOGIN_MODE.
     */
    public class Preferences {
        public static final String NAME = "BiziSealPrefs";

        public class Values {
            /**
             * -1 lies outside the real modes (0 and 1), so it works as a read default that shows
             * no login mode has been chosen yet.
             */
            public static final int LOGIN_MODE_UNSELECTED = -1;
            public static final int LOGIN_MODE_BIZICARD = 0;
            public static final int LOGIN_MODE_UNREGISTER = 1;
        }

        public class Keys {
            /**
             * An entry is found by this string alone. Renaming one makes older stored data
             * unreachable, and a read then gets its default value.
             */
            public static final String APP_UID = "a";
            public static final String BIZICARD_ID = "po";
            public static final String BIZICARD_PW = "password";
            public static final String CABINET_SCROLL_X = "CABINET_SCROLL_X";
            public static final String CABINET_SCROLL_Y = "CABINET_SCROLL_Y";
            /**
             * The two seal scroll keys hold the same strings as CABINET_SCROLL_X and
             * CABINET_SCROLL_Y, and CABINET_SEAL_START_STAUS matches CABINET_START_STAUS. Either
             * name therefore reads and writes the same stored entry.
             */
            public static final String CABINET_SEAL_SCROLL_X = "CABINET_SCROLL_X";
            public static final String CABINET_SEAL_SCROLL_Y = "CABINET_SCROLL_Y";
            public static final String CABINET_SEAL_START_STAUS = "CABINET_START_STAUS";
            public static final String CABINET_START_STAUS = "CABINET_START_STAUS";
            public static final String DECO_VERSION = "deco_version";
            public static final String FRAME_VERSION = "frame_version";
            public static final String GET_CABINET_LIST_STATUS = "get_cabinet_list_status";
            /**
             * Holds the same string as GET_CABINET_LIST_STATUS, so both names point at one stored
             * entry.
             */
            public static final String GET_CABINET_SEAL_LIST_STATUS = "get_cabinet_list_status";
            public static final String GRID_POSITION_DECO = "GRID_POSITION_DECO";
            public static final String GRID_POSITION_DECO_USE = "GRID_POSITION_DECO_USE";
            public static final String GRID_POSITION_FRAME = "GRID_POSITION_FRAME";
            public static final String GRID_POSITION_MOLD = "GRID_POSITION_MOLD";
            public static final String HANDLE_NAME = "handle_name";
            public static final String INFO_MESSAGE_FLAG = "info_message_flag";
            public static final String LIST_GET_DECO = "LIST_GET_DECO";
            public static final String LIST_GET_FONT = "LIST_GET_FONT";
            public static final String LIST_GET_FRAME = "LIST_GET_FRAME";
            public static final String LIST_GET_SENZYA_BG = "LIST_GET_SENZYA_BG";
            public static final String LIST_POSITION_DECO = "LIST_POSITION_DECO";
            public static final String LIST_POSITION_DECO_USE = "LIST_POSITION_DECO_USE";
            public static final String LIST_POSITION_SENZYA_BG = "LIST_POSITION_SENZYA_BG";
            public static final String LIST_POSITION_SENZYA_BG_USE = "LIST_POSITION_SENZYA_BG_USE";
            public static final String LOGIN_MODE = "login_mode";
            public static final String LOGIN_STATUS = "login_status";
            public static final String MATERIAL_ARRAY_STRING_DECO = "MATERIAL_ARRAY_STRING_DECO";
            public static final String MATERIAL_ARRAY_STRING_FRAME = "MATERIAL_ARRAY_STRING_FRAME";
            public static final String MATERIAL_ARRAY_STRING_SENZYA_BG = "MATERIAL_ARRAY_STRING_SENZYA_BG";
            public static final String PERSONAL_ID = "p";
            public static final String PUSH_TOKEN = "PUSH_TOKEN";
            public static final String UNREGIST_BIZICARD_ID = "unregist_bizicard_id";
            public static final String USER_MAIL_ADDRESS = "user_mail_address";
        }
    }

    /**
     * Field names for the app's local records of downloaded materials, one group each for frames,
     * decos, fonts and senzya backgrounds. The server's reply names for the same data in
     * JSon.Response.GetMaterialList differ in places ("filesize" against "file_size",
     * "maskimage_filepath" against "filepath_mask"), so moving data from a reply into a record
     * needs an explicit mapping.
     */
    public class Map{
       public  class database{
           public class getFrame{
               public class Keys{
                   /**
                    * A frame record stores two pairs of locations: the server paths for the frame
                    * and its mask, and the local paths they are saved to. DOWNLOAD_FLAG tells
                    * whether the local pair has been filled.
                    */
                   public static final String RECORD_ID ="record_id";                    //アプリで使用するレコード
                   public static final String FRAME_FILE_NAME="frame_file_name";         //フレームファイル名
                   public static final String MASK_NAME = "mask_name";                   //フレームマスク名
                   public static final String FILEPATH="filepath";                       //サーバー保持のファイルの場所
                   public static final String FILEPATH_MASK="filepath_mask";             //サーバー保持のマスクファイルの場所
                   public static final String DOWNLOAD_FLAG="download_flag";             //ダウンロード済みチェック
                   public static final String DOWNLOAD_FILEPATH="download_filepath";     //ダウンロード済のフレームファイルパス(ローカル)
                   public static final String DOWNLOAD_FILEPATH_MASK="download_filepath_mask"; //ダウンロード済のマスクファイルパス(ローカル)
                   public static final String FILE_SIZE = "file_size";                         //ファイルサイズ
                   public static final String THUMNAIL_FILE_PATH="thumbnail_file_path";  //サムネイルファイルパス
                   public static final String UPDATE_DATE = "update_date";               //更新日
               }
               /**
                * This Values group and its siblings under Map.database are empty and hold no
                * codes.
                */
               public class Values {

               }
           }
           public class getDeco{
               public class Keys{
                   /**
                    * Same fields as a frame record but without any mask name or mask paths.
                    */
                   public static final String RECORD_ID="record_id";
                   public static final String DECO_NAME="deco_name";                     //デコファイル名
                   public static final String FILEPATH="filepath";                       //サーバー保持データの場所
                   public static final String DOWNLOAD_FLAG="download_flag";             //ダウンロード済みチェック
                   public static final String DOWNLOAD_FILEPATH="download_filepath";     //ダウンロード済のファイルパス(ローカル)
                   public static final String THUMNAIL_FILE_PATH ="thumbnail_file_path";     //サムネイルファイルパス
                   public static final String UPDATE_DATE = "update_date";
                   public static final String FILE_SIZE = "file_size";                         //ファイルサイズ
               }
               public class Values{


               }
           }
           public class getFont{
               public class Keys{
                   public static final String RECORD_ID ="record_id";                    //アプリで使用するレコード
                   /**
                    * The size field here is "font_file_size", while the font list reply uses
                    * "font_filesize" (JSon.Response.GetFontList.Keys.FONT_FILESIZE), so the two
                    * must be mapped by hand.
                    */
                   public static final String FONT_NAME="font_name";
                   public static final String LICENCE_TEXT="licence_text";
                   public static final String AUTHOR="author";
                   public static final String FONTSAMPLE_FILEPATH="fontsample_filepath";
                   public static final String FILEPATH="filepath";
                   public static final String DOWNLOAD_FLAG="download_flag";
                   public static final String DOWNLOAD_FILEPATH = "download_filepath";
                   public static final String FONT_FILE_SIZE="font_file_size";
                   public static final String UPDATE_DATE="update_date";
               }
               public class Values{

               }
           }
           public class getSenzyaBg{
               public class Keys{
                   /**
                    * Mirrors the deco record layout for senzya backgrounds, with the same
                    * record_id, path, thumbnail, size, date and download-flag names.
                    */
                   public static final String RECORD_ID ="record_id";
                   public static final String SENZYA_BG_NAME="senzya_bg_name";           //千社札背景ファイル名
                   public static final String FILEPATH="filepath";
                   public static final String DOWNLOAD_FILEPATH="download_filepath";     //ダウンロード済のファイルパス(ローカル)
                   public static final String THUMNAIL_FILE_PATH = "thumbnail_file_path";
                   public static final String FILE_SIZE = "file_size";                         //ファイルサイズ
                   public static final String UPDATE_DATE="update_date";
                   public static final String DOWNLOAD_FLAG="download_flag";             //ダウンロード済みチェック

               }
               public class Values{

               }
           }
        }

    }

    /**
     * The simple names Intent and Map also belong to widely used platform and library types.
     * Writing Const.Intent or Const.Map keeps each reference unambiguous in files that import
     * both.
     */
    public class Intent{
        public class Keys{
            /**
             * Values are the extra names used to pass data between screens. Two keys with the same
             * string would overwrite each other, and some strings differ from their identifiers
             * (NAME_SEAL_SIZE is "name_seal_size"), so search by the string when tracing a value.
             */
            public static final String NAME_ALIGNMENT = "NAME_ALIGNMENT";
            public static final String NAME_TEXT = "NAME_TEXT";
            public static final String NAME_SEAL_SIZE = "name_seal_size";
            public static final String NAME_SEAL_NUM_MAX = "name_seal_num_max";
            public static final String NAME_SEAL_NUM = "name_seal_num";
            public static final String NAME_SEAL_TYPE = "name_seal_type";
            public static final String NAME_SEAL_LINE = "name_seal_line";
            public static final String NAME_SEAL_TATE_YOKO = "name_seal_tate_yoko";
            public static final String NAME_ONEPOINT_DISPLAY_FLAG = "NAME_ONEPOINT_DISPLAY_FLAG";       //名前シールをワンポイントモードで表示するかどうか
            public static final String NAME_SAVE_BUTTON_VALID_FLAG = "NAME_SAVE_BUTTON_VALID_FLAG";                 //保存ボタンの表示ONOFFフラグ
            public static final String NAME_STROKE_COLOR = "NAME_STROKE_COLOR";
            public static final String NAME_STROKE_SIZE = "NAME_STROKE_SIZE";
            public static final String NAME_SEAL_BACKGROUND_COLOR = "NAME_SEAL_BACKGROUND_COLOR";
            public static final String NAME_SEAL_TEXT_COLOR = "NAME_SEAL_TEXT_COLOR";
            public static final String NAME_SHADOW_COLOR = "NAME_SHADOW_COLOR";
            public static final String NAME_TEXT_ALIGNMENT_COUNTER = "NAME_TEXT_ALIGNMENT_COUNTER"; //縦書き時の字送り行送りを逆にするかどうか
            public static final String NAME_TEXT_ALIGNMENT_SIZE = "NAME_TEXT_ALIGNMENT_SIZE"; //テキストサイズ指定
            public static final String NAME_SEAL_SHEET_SIZE = "NAME_SEAL_SHEET_SIZE";
            public static final String NAME_SEAL_POS = "NAME_SEAL_POS";
            //以下2行目
            public static final String NAME_ALIGNMENT_LINE2 = "NAME_ALIGNMENT_LINE2";
            /**
             * The second-line keys repeat the first-line style keys with a "_LINE2" suffix, which
             * lets the two text lines of a name seal be styled separately.
             */
            public static final String NAME_STROKE_SIZE_LINE2 = "NAME_STROKE_SIZE_LINE2";      //2行目 縁取りサイズ
            public static final String NAME_STROKE_COLOR_LINE2 = "NAME_STROKE_COLOR_LINE2";     //2行目 縁取り色
            public static final String NAME_SHADOW_COLOR_LINE2 = "NAME_SHADOW_COLOR_LINE2";     //2行目 影の色
            public static final String NAME_TEXT_ALIGNMENT_COUNTER_LINE2 ="NAME_TEXT_ALIGNMENT_COUNTER_LINE2";  //2行目 縦書き時の字送り行送りを逆にするかどうか
            public static final String NAME_TEXT_LINE2 = "NAME_TEXT_LINE2"; //2行目のテキスト
            public static final String NAME_TEXT_ALIGNMENT_SIZE_LINE2 = "NAME_TEXT_ALIGNMENT_SIZE_LINE2"; //2行目 テキストサイズ指定
            public static final String NAME_SEAL_TEXT_COLOR_LINE2 = "NAME_SEAL_TEXT_COLOR_LINE2";      //2行目文字色
            public static final String SENZYA_EDIT_REQUEST_CODE = "SENZYA_EDIT_REQUEST_CODE";
            public static final String SENZYA_EDIT_RESULT = "SENZYA_EDIT_RESULT";
            public static final String CABINET_SEAL_IMAGE_PATH = "CABINET_SEAL_IMAGE_PATH";
            public static final String CABINET_SHEET_IMAGE_PATH = "CABINET_SHEET_IMAGE_PATH";
            public static final String CABINET_GET_RESULT_TYPE = "CABINET_GET_RESULT_TYPE";
            public static final String CABINET_GET_THUM_KIND = "CABINET_GET_THUM_KIND";
            public static final String CABINET_SEAL_TYPE = "CABINET_SEAL_TYPE";
            public static final String CABINET_KIND = "CABINET_KIND";
            public static final String CABINET_SEAL_REQUEST_CONTENT_TYPE = "CABINET_SEAL_REQUEST_CONTENT_TYPE";
            public static final String SASHIFUDA_TYPE = "SASHIFUDA_TYPE";
            /**
             * The stored strings drop the CABINET_ prefix ("SENZYAFUDA_SIZE_TYPE",
             * "NAME_SIZE_TYPE" and so on). Code that writes the raw string instead of the constant
             * must use the shorter form.
             */
            public static final String CABINET_SENZYAFUDA_SIZE_TYPE = "SENZYAFUDA_SIZE_TYPE";
            public static final String CABINET_SENZYAFUDA_SEAL_FLAG = "SENZYAFUDA_SEAL_FLAG";
            public static final String CABINET_NAME_SIZE_TYPE = "NAME_SIZE_TYPE";
            public static final String CABINET_NAME_SEAL_FLAG = "NAME_SEAL_FLAG";
            public static final String CABINET_SHEET_SIZE = "CABINET_SHEET_SIZE";
            public static final String CABINET_SHEET_TYPE = "CABINET_SHEET_TYPE";
            public static final String CABINET_SHEET_PRINT_NUMBER = "CABINET_SHEET_PRINT_NUMBER";
            public static final String CABINET_BIZISEAL_USER_RECORD_ID = "CABINET_BIZISEAL_USER_RECORD_ID";
            public static final String CABINET_BIZISEAL_USER_NAME = "CABINET_BIZISEAL_USER_NAME";
            public static final String SEAL_NUM_KIND = "SEAL_NUM_KIND";
            public static final String PAPER_ORIENTATION = "PAPER_ORIENTATION";
            public static final String INFO_URL = "INFO_URL";
            public static final String INFO_TITLE = "INFO_TITLE";
            public static final String PRINT_NUMBER = "PRINT_NUMBER";
            public static final String CABINET_SEAL_NAME = "CABINET_SEAL_NAME";
            public static final String CABINET_SEAL_OPEN_FLAG = "CABINET_SEAL_OPEN_FLAG";
            public static final String CABINET_SHEET_NAME = "CABINET_SHEET_NAME";
            public static final String CABINET_SHEET_OPEN_FLAG = "CABINET_SHEET_OPEN_FLAG";
            public static final String CABINET_SEAL_REC_ID = "CABINET_SEAL_REC_ID";
            public static final String CABINET_SHEET_REC_ID = "CABINET_SHEET_REC_ID";
            public static final String CABINET_SEAL_CREATE_DATE = "CABINET_SEAL_CREATE_DATE";
            public static final String CABINET_SHEET_CREATE_DATE = "CABINET_SHEET_CREATE_DATE";
            public static final String CABINET_IS_DOWNLOAD_FLAG = "CABINET_IS_DOWNLOAD_FLAG";
            public static final String ADJUST_TYPE = "ADJUST_TYPE";
            public static final String EDIT_KIND = "EDIT_KIND";
            public static final String EDIT_CANCEL_FLAG = "EDIT_CANCEL_FLAG";
            public static final String EDIT_PAPER_SIZE = "edit_paper_size";
            /**
             * The identifiers read RESOUSCE but the strings are "mold_resource_id" and
             * "mold_mask_res_id". Only the strings count when an extra is looked up.
             */
            public static final String MOLD_RESOUSCE_ID = "mold_resource_id";
            public static final String MOLD_MASK_RESOUSCE_ID = "mold_mask_res_id";
            public static final String MOLD_USE_FLAG = "mold_use_flag";
            public static final String ANNOUNCE_INFO_TITLE = "ANNOUNCE_INFO_TITLE";      //お知らせ タイトル
            public static final String ANNOUNCE_INFO_DESCRIPTION = "ANNOUNCE_INFO_DESCRIPTION";    //お知らせ 説明
            public static final String ANNOUNCE_INFO_URL = "ANNOUNCE_INFO_URL";
            public static final String ANNOUNCE_START_DATE = "ANNOUNCE_START_DATE";
            public static final String ANNOUNCE_IMAGE_PATH_1 = "ANNOUNCE_IMAGE_PATH_1";    //画像のパス1
            public static final String ANNOUNCE_IMAGE_PATH_2 = "ANNOUNCE_IMAGE_PATH_2"; //画像のパス2
            public static final String ANNOUNCE_IMAGE_PATH_3 = "ANNOUNCE_IMAGE_PATH_3"; //画像のパス3
            public static final String ADJUST_SEAL_REQUEST_TYPE = "ADJUST_SEAL_REQUEST_TYPE";
            public static final String PRIVACY_POLICY_CABINET_KIND = "PRIVACY_POLICY_CABINET_KIND";
            public static final String SENZYA_STROKE_VALID_FLAG = "SENZYA_STROKE_VALID_FLAG";

            /**
             * Keys for the photo-print editing flow. The two position keys carry separate indexes:
             * one for the photo slot being edited and one for the place on the sheet.
             */
            public static final String PHOTO_GRAY_REQUEST_CODE = "PHOTO_GRAY_REQUEST_CODE";
            public static final String PHOTO_GRAY_EDIT_PHOTO_POS = "PHOTO_GRAY_EDIT_PHOTO_POS";         //写真印刷編集シール面での編集対象位置
            public static final String PHOTO_GRAY_EDIT_SHEET_POS = "PHOTO_GRAY_EDIT_SHEET_POS";         //写真印刷編集シール面での紙上の位置
            public static final String PHOTO_GRAY_EDIT_NUM = "PHOTO_GRAY_EDIT_NUM";       //編集画面での写真枚数
            public static final String PHOTO_GRAY_PHOTO_SET_FLAG = "PHOTO_GRAY_PHOTO_SET_FLAG";
            public static final String EDIT_KIND_FLAKE_EDIT_NUMBER = "EDIT_KIND_FLAKE_EDIT_NUMBER";     //フレークシール編集画面で編集できる写真の枚数
            public static final String SPLIT_PHOTO_SIZE = "SPLIT_PHOTO_SIZE";       //分割割付で指定されたサイズ値
        }
        public class Values{
            /**
             * Two separate code sets: ADJUST_TYPE values 0 to 2 go with the ADJUST_TYPE key, and
             * ADJUST_SEAL_REQUEST_TYPE values 0 to 5 go with their own key. The same number means
             * different things under each key.
             */
            public static final int ADJUST_TYPE_HAND_CROP = 0;
            public static final int ADJUST_TYPE_FRAME = 1;
            public static final int ADJUST_TYPE_MOLD = 2;
            public static final int ADJUST_SEAL_REQUEST_TYPE_START = 0;
            public static final int ADJUST_SEAL_REQUEST_TYPE_HAND_CROP = 1;
            public static final int ADJUST_SEAL_REQUEST_TYPE_NAME_ONE_POINT = 2;
            public static final int ADJUST_SEAL_REQUEST_TYPE_SENZYA_ONE_POINT = 3;
            public static final int ADJUST_SEAL_REQUEST_TYPE_QR = 4;
            public static final int ADJUST_SEAL_REQUEST_TYPE_CALENDAR = 5;
            /**
             * EDIT_KIND codes skip 2, going 0, 1, then 3 to 12. A new kind must not reuse a taken
             * number, and 2 is still free.
             */
            public static final int EDIT_KIND_SEAL = 0;
            public static final int EDIT_KIND_SHEET = 1;
            public static final int EDIT_KIND_SEAL_EDIT = 3;
            public static final int EDIT_KIND_STICKER_VISUAL_MOJI = 4;
            public static final int EDIT_KIND_SPLIT_OMAKE = 5;
            public static final int EDIT_KIND_SPLIT_MAGNET = 6;
            public static final int EDIT_KIND_SPLIT_TRADING = 7;
            public static final int EDIT_KIND_SPLIT_EASY = 8;
            public static final int EDIT_KIND_FLAKE_6 = 9;
            public static final int EDIT_KIND_FLAKE_8 = 10;
            public static final int EDIT_KIND_FLAKE_16 = 11;
            public static final int EDIT_KIND_FLAKE_20 = 12;
            /**
             * These values are full label texts, not the SIZE_n codes from NameSeal.SizeType. Any
             * comparison with them must match the whole text, including the paper part after the
             * last colon.
             */
            public static final String NAME_SEAL_SIZE_1 = "横25mm 縦8mm : 36枚 : L版縦";
            public static final String NAME_SEAL_SIZE_13 = "横8mm 縦25mm : 36枚 : L版横";
            public static final String NAME_SEAL_TYPE_DECO = "name_seal_type_deco";
            public static final String NAME_SEAL_TYPE_SIMPLE = "name_seal_type_simple";
            /**
             * CABINET_GET_RESULT_TYPE has three codes: NORMAL 0, RESULT 1 and SASHIFUDA 2. The
             * privacy-policy kinds declared between them are a separate set that also starts at 0.
             */
            public static final int CABINET_GET_RESULT_TYPE_NORMAL = 0;
            public static final int PRIVACY_POLICY_CABINET_KIND_SEAL = 0;
            public static final int PRIVACY_POLICY_CABINET_KIND_SHEET = 1;

            public static final int CABINET_GET_RESULT_TYPE_RESULT = 1;
            public static final int CABINET_GET_RESULT_TYPE_SASHIFUDA = 2;
            public static final int CABINET_SEAL_REQUEST_CONTENT_TYPE_SEAL = 0;
            public static final int CABINET_SEAL_REQUEST_CONTENT_TYPE_SASHIFUDA = 1;
            public static final int CABINET_SEAL_REQUEST_CONTENT_TYPE_ONEPOINT = 2;
            public static final int CABINET_KIND_PRIVATE_SEAL = 0;
            public static final int CABINET_KIND_OPEN_SEAL = 1;
            public static final int PAPER_ORIENTATION_VERTICAL = 0;
            public static final int PAPER_ORIENTATION_LANDSCAPE = 1;
            /**
             * Codes 0 to 2 are the three photo-print sizes, 3 is the instant mini, and 4 and 5 are
             * the matching whole-sheet layouts.
             */
            public static final int EDIT_PAPER_SIZE_PHOTOGRAY_SMALL = 0;
            public static final int EDIT_PAPER_SIZE_PHOTOGRAY_MIDDLE = 1;
            public static final int EDIT_PAPER_SIZE_PHOTOGRAY_LARGE = 2;
            public static final int EDIT_PAPER_SIZE_INSTAX_MINI= 3;
            public static final int EDIT_PAPER_SIZE_SHEET_PHOTOGRAY = 4;
            public static final int EDIT_PAPER_SIZE_SHEET_INSTAX_MINI = 5;
            /**
             * These numbers do not follow declaration order. Omake, magnet and trading take 0 to
             * 5, the square easy layouts 6 to 8, the 2L easy layouts 9 to 11 and the flake layouts
             * 12 to 15. Look a code up by its number, not by its position in the list.
             */
            public static final int SPLIT_PHOTO_SIZE_OMAKE = 0;
            public static final int SPLIT_PHOTO_SIZE_MAGNET_TYPE_A = 1;
            public static final int SPLIT_PHOTO_SIZE_MAGNET_TYPE_B = 2;
            public static final int SPLIT_PHOTO_SIZE_MAGNET_MEISHI = 3;

            public static final int SPLIT_PHOTO_SIZE_TRADING_CARD_STANDARD=4;
            public static final int SPLIT_PHOTO_SIZE_TRADING_CARD_SMALL = 5;
            public static final int SPLIT_PHOTO_SIZE_EASY_2L_4 = 9;
            public static final int SPLIT_PHOTO_SIZE_EASY_2L_6 = 10;
            public static final int SPLIT_PHOTO_SIZE_EASY_2L_12 = 11;
            public static final int SPLIT_PHOTO_SIZE_EASY_SQUARE_4 = 6;
            public static final int SPLIT_PHOTO_SIZE_EASY_SQUARE_9 = 7;
            public static final int SPLIT_PHOTO_SIZE_EASY_SQUARE_16 = 8;
            public static final int FLAKE_SEAL_SIZE_BUNKATSU_6 = 12;
            public static final int FLAKE_SEAL_SIZE_BUNKATSU_8 = 13;
            public static final int FLAKE_SEAL_SIZE_BUNKATSU_16 = 14;
            public static final int FLAKE_SEAL_SIZE_BUNKATSU_20 = 15;
            /**
             * Positions are zero-based, so slot 1 is 0 and slot 4 is 3. That fits using them as
             * direct indexes into four-slot data.
             */
            public static final int PHOTO_GRAY_EDIT_PHOTO_POS_1 = 0;
            public static final int PHOTO_GRAY_EDIT_PHOTO_POS_2 = 1;
            public static final int PHOTO_GRAY_EDIT_PHOTO_POS_3 = 2;
            public static final int PHOTO_GRAY_EDIT_PHOTO_POS_4 = 3;

        }
    }

    public class SealLayoutInfo {
        public class Keys {
            /**
             * These strings are the same as the JSon.Post.SaveSeal and GetMySealDeatail field
             * names pos_x, pos_y, file_name, angle and scale, so a layout map built with these
             * keys uses the server's names.
             */
            public static final String POS_X = "pos_x";
            public static final String POS_Y = "pos_y";
            public static final String FILE_NAME = "file_name";
            public static final String ANGLE = "angle";
            public static final String SCALE = "scale";
        }
    }

    public class AppInstalledStatus {
        /**
         * Code 2 is not assigned, so the three states are 0, 1 and 3.
         */
        public static final int NOT_INSTALL = 0;
        public static final int INSTALLED = 1;
        public static final int INVALID = 3;
    }

    public class flake_seal {
        public class PixelSize {
            public class bunkatsu_1_6 {
                /**
                 * The 1/16 piece is half the width of the 1/8 piece (240 against 480) at the same
                 * height of 350. The 1/20 piece keeps the width of 240 and shortens the height to
                 * 276.
                 */
                public static final int width = 480;
                public static final int height = 480;
            }
            public class bunkatsu_1_8 {
                public static final int width = 480;
                public static final int height = 350;
            }
            public class bunkatsu_1_16 {
                public static final int width = 240;
                public static final int height = 350;
            }
            public class bunkatsu_1_20 {
                public static final int width = 240;
                public static final int height = 276;
            }
        }
    }

    public class PaperOrientation {
        /**
         * Portrait is 0 and landscape is 1, the same as Intent.Values.PAPER_ORIENTATION_*.
         * TextDirection below uses the opposite order (Yoko 0, Tate 1), so paper codes and
         * text-direction codes cannot be swapped for one another.
         */
        public static final int tate = 0;
        public static final int yoko = 1;
    }

    public class SplitSeal {
        public class PixelSize {
            public class SheetL {
                /**
                 * Each "Land" class swaps the width and height of its portrait twin. For example,
                 * SheetL 1076 × 1568 becomes SheetLLand 1568 × 1076.
                 */
                public static final int width = 1076;
                public static final int height = 1568;
            }
            public class SheetLLand {
                public static final int width = 1568;
                public static final int height = 1076;
            }
            public class Sheet2L {
                public static final int width = 1568;
                public static final int height = 2128;
            }
            public class Sheet2LLand {
                public static final int width = 2128;
                public static final int height = 1568;
            }
            public class SheetSquare {
                public static final int width = 1527;
                public static final int height = 1568;
            }
            public class SheetPostcard {
                public static final int width = 2162;
                public static final int height = 3296;
            }
            public class SheetPostcardLand {
                public static final int width = 3296;
                public static final int height = 2162;
            }
            public class SheetA4 {
                /**
                 * 2480 × 3508 is A4 (210 × 297 mm) at 300 dpi. The resize variants are 100 px
                 * narrower and 101 px shorter: 2480 − 100 = 2380 and 3508 − 101 = 3407.
                 */
                public static final int width = 2480;
                public static final int height = 3508;
            }
            public class SheetA4Land {
                public static final int width = 3508;
                public static final int height = 2480;
            }
            public class SheetA4Resize {
                public static final int width = 2380;
                public static final int height = 3407;
            }
            public class SheetA4LandResize {
                public static final int width = 3407;
                public static final int height = 2380;
            }
            public class SheetA3 {
                /**
                 * A3 at 300 dpi. Its width, 3508, is the same as the A4 height.
                 */
                public static final int width = 3508;
                public static final int height = 4961;
            }
            public class SheetA3Land {
                public static final int width = 4961;
                public static final int height = 3508;
            }
            public class PhotoSizeLTypeA {
                /**
                 * Square photo area of 976 px per side.
                 */
                public static final int width = 976;
                public static final int height = 976;
            }
            public class PhotoSize2LTypeA_1 {
                /**
                 * TypeA_1 is 1500 px wide, while _1_0 and _1_1 hold the same 1450 × 1568. All
                 * three share the 1568 height of the L-landscape and 2L sheets.
                 */
                public static final int width = 1500;
                public static final int height = 1568;
            }
            public class PhotoSize2LTypeA_1_0 {
                public static final int width = 1450;
                public static final int height = 1568;
            }
            public class PhotoSize2LTypeA_1_1 {
                public static final int width = 1450;
                public static final int height = 1568;
            }
            public class PhotoSize2LTypeA_1_Year_offset_MonthNumber {
                /**
                 * Offsets in pixels, not sizes. With x growing to the right, the month-name offset
                 * of −10 sits 10 px left of the reference point, and the month-name row is 70 px
                 * lower than the month-number row (260 − 190).
                 */
                public static final int x = 10;
                public static final int y = 190;
            }
            public class PhotoSize2LTypeA_1_Year_offset_MonthName {
                public static final int x = -10;
                public static final int y = 260;
            }
            public class PhotoSize2LTypeA_2 {
                public static final int width = 1100;
                public static final int height = 1100;
            }
            public class PhotoSize2LTypeA_2_Year_offset_MonthNumber {
                /**
                 * Same offsets as the TypeA_1 variant: (10, 190) for the month number and (−10,
                 * 260) for the month name.
                 */
                public static final int x = 10;
                public static final int y = 190;
            }
            public class PhotoSize2LTypeA_2_Year_offset_MonthName {
                public static final int x = -10;
                public static final int y = 260;
            }
            public class PhotoSizePostcardTypeA {
                /**
                 * A square whose side, 2162, equals the width of SheetPostcard.
                 */
                public static final int width = 2162;
                public static final int height = 2162;
            }
            public class PhotoSizePostcardTypeA_Year_offset_MonthNumber {
                /**
                 * The postcard offsets are larger than the 2L ones (y 390 and 520 against 190 and
                 * 260), and the name row still sits below the number row, here by 130 px.
                 */
                public static final int x = 10;
                public static final int y = 390;
            }
            public class PhotoSizePostcardTypeA_Year_offset_MonthName {
                public static final int x = -10;
                public static final int y = 520;
            }
            public class PhotoSizeA4TypeB {
                /**
                 * A square whose side, 2480, equals the A4 width.
                 */
                public static final int width = 2480;
                public static final int height = 2480;
            }
            public class PhotoSizeSquare {
                /**
                 * Same size as SheetSquare, 1527 × 1568.
                 */
                public static final int width = 1527;
                public static final int height = 1568;
            }
            public class PhotoSizeSquareTypeA_Mask_1 {
                /**
                 * A small area of 392 × 300 px inside the square layout.
                 */
                public static final int width = 392;
                public static final int height = 300;
            }
            public class Omake {
                /**
                 * A square whose side, 1568, equals the SheetL height.
                 */
                public static final int width = 1568;
                public static final int height = 1568;
            }
            public class MagnetTypeA {
                /**
                 * All three magnet pieces are 1063 px wide. Only the height changes: 768, 709 and
                 * 650.
                 */
                public static final int width = 1063;
                public static final int height = 768;
            }
            public class MagnetTypeB {
                public static final int width = 1063;
                public static final int height = 709;
            }
            public class MagnetTypeMeishi {
                public static final int width = 1063;
                public static final int height = 650;
            }
            public class TradingStandard {
                /**
                 * Trading card pieces in portrait. The small piece is 47 px narrower and 23 px
                 * shorter than the standard one.
                 */
                public static final int width = 744;
                public static final int height = 1039;
            }
            public class TradingSmall {
                public static final int width = 697;
                public static final int height = 1016;
            }
            public class Easy2L_4 {
                /**
                 * Two columns by two rows fill a 2L sheet: 2 × 784 = 1568 and 2 × 1064 = 2128, the
                 * size of Sheet2L.
                 */
                public static final int width = 784;
                public static final int height = 1064;
            }
            public class Easy2L_6 {
                /**
                 * Two columns by three rows: 2 × 784 = 1568 wide and 3 × 709 = 2127 tall, 1 px
                 * under the 2L height.
                 */
                public static final int width = 784;
                public static final int height = 709;
            }
            public class Easy2L_12 {
                /**
                 * Three columns by four rows: 3 × 523 = 1569 wide and 4 × 532 = 2128 tall.
                 */
                public static final int width = 523;
                public static final int height = 532;
            }
            public class EasySquare_4 {
                /**
                 * Two by two on the square sheet: 2 × 763 = 1526 and 2 × 784 = 1568, against
                 * SheetSquare's 1527 × 1568.
                 */
                public static final int width = 763;
                public static final int height = 784;
            }
            public class EasySquare_9 {
                /**
                 * Three by three: 3 × 509 = 1527 wide and 3 × 522 = 1566 tall.
                 */
                public static final int width = 509;
                public static final int height = 522;
            }
            public class EasySquare_16 {
                /**
                 * Four by four: 4 × 382 = 1528 wide and 4 × 392 = 1568 tall.
                 */
                public static final int width = 382;
                public static final int height = 392;
            }
        }

        public class TypeSize {
            /**
             * Display labels for the split layout families: omake seal, magnet flyer, trading card
             * and count-based layout.
             */
            public static final String OMAKE = "おまけシールサイズ";
            public static final String MAGNET = "マグネットチラシサイズ";
            public static final String TRADING_CARD = "トレーディングカードサイズ";
            public static final String EASY = "枚数指定割付";
        }
    }

    public class PhotoGraySeal{
        public class PixelSize{
            public class Size2LPictSmall{
                /**
                 * Photo size for each of the three photo-print types, in pixels.
                 */
                public static final int Width = 544;
                public static final int Height = 360;

            }
            public class Size2LPictMiddle{
                public static final int Width = 528;
                public static final int Height = 360;

            }
            public class Size2LPictLarge{
                public static final int Width = 500;
                public static final int Height = 400;

            }
            //2Lサイズ内に配置するときの写真印刷編集用
            public class Size2L2Sheet{
                /**
                 * Same numbers as SenzyaSeal.PixelSize.Size2L2Sheet (608 × 1800), but a separate
                 * constant, so changing one does not change the other.
                 */
                public static final int Width = 608;
                public static final int Height = 1800;
            }
        }
        /**
         * Top-left positions for up to four photos stacked in one column. The vertical step equals
         * the photo height plus a fixed gap.
         */
        public class PixelPosition{
            //1ページ中のモノクロ写真の位置
            public class Size2LPictSmall{
                //左上を0ポイントとして1ページ中の位置
                public static final float x_1 = 32.0f;
                public static final float x_2 = 32.0f;
                public static final float x_3 = 32.0f;
                public static final float x_4 = 32.0f;
                /**
                 * Small type: each step is 388 (30 → 418 → 806 → 1194), which is a photo height of
                 * 360 plus a 28 px gap.
                 */
                public static final float y_1 = 30.0f;
                public static final float y_2 = 418.0f;
                public static final float y_3 = 806.0f;
                public static final float y_4 = 1194.0f;

            }
            public class Size2LPictMiddle{
                //左上を0ポイントとして1ページ中の位置
                public static final float x_1 = 40.0f;
                public static final float x_2 = 40.0f;
                public static final float x_3 = 40.0f;
                public static final float x_4 = 40.0f;
                /**
                 * Middle type: each step is 398 (40 → 438 → 836 → 1234), a photo height of 360
                 * plus a 38 px gap.
                 */
                public static final float y_1 = 40.0f;
                public static final float y_2 = 438.0f;
                public static final float y_3 = 836.0f;
                public static final float y_4 = 1234.0f;

            }
            public class Size2LPictLarge{
                //左上を0ポイントとして1ページ中の位置
                public static final float x_1 = 54.0f;
                public static final float x_2 = 54.0f;
                public static final float x_3 = 54.0f;
                public static final float x_4 = 54.0f;
                /**
                 * Large type: each step is 430 (55 → 485 → 915 → 1345), a photo height of 400 plus
                 * a 30 px gap.
                 */
                public static final float y_1 = 55.0f;
                public static final float y_2 = 485.0f;
                public static final float y_3 = 915.0f;
                public static final float y_4 = 1345.0f;

            }
        }
        public class PrintSizes{
            /**
             * Printed sizes: 46 × 30 mm, 44 × 30 mm and 42 × 33 mm, width first.
             */
            public static final String SIZE_1 = "横46mm 縦30mm";
            public static final String SIZE_2 = "横44mm 縦30mm";
            public static final String SIZE_3 = "横42mm 縦33mm";
        }
        public class PhotoSizes{
            /**
             * Labels for creation types A, B and C.
             */
            public static final String SIZE_1 = "作成タイプA";
            public static final String SIZE_2 = "作成タイプB";
            public static final String SIZE_3 = "作成タイプC";

        }
        public class MaxPattern{
            /**
             * Labels reading "up to 1 pattern" through "up to 4 patterns".
             */
            public static final String MaxPattern_1 = "最大1パターン";
            public static final String MaxPattern_2 = "最大2パターン";
            public static final String MaxPattern_3 = "最大3パターン";
            public static final String MaxPattern_4 = "最大4パターン";

        }
    }

    public class Instax{
        public class PixelSize{
            public class SizeL2Sheet{
                /**
                 * The photo (543 × 732) placed at (47, 92) ends at x = 47 + 543 = 590 and y = 92 +
                 * 732 = 824, both inside this 638 × 1016 piece.
                 */
                public static final int Width = 638;
                public static final int Height = 1016;

            }
            public class SizeLPict{
                public static final int Width = 543;
                public static final int Height = 732;

            }
        }
        public class PixelPosition{
            public class SetPhoto{
                //左上を0ポイントとした写真位置。x＝横、y=縦
                public static final float x_1 = 47.0f;
                public static final float y_1 = 92.0f;

            }
            public class SetSheet{
                //左上を0ポイントとして1ページ中の位置
                public static final float x_1 = 96.0f;
                public static final float y_1 = 30.0f;
                /**
                 * The two pieces start 834 − 96 = 738 px apart, more than the 638 px piece width,
                 * so they leave a 100 px gap between them on the page.
                 */
                public static final float x_2 = 834.0f;
                public static final float y_2 = 30.0f;

            }
        }
        public class PhotoSizes{
            /**
             * Label for the mini instant-film size.
             */
            public static final String SIZE_1 = "ミニ";

        }
    }

    public class DirectionGradation {
        /**
         * Four gradient directions, codes 0 to 3.
         */
        public static final int LEFT_AND_RIGHT = 0;
        public static final int UP_AND_DOWN = 1;
        public static final int DIAGONAL_RIGHT = 2;
        public static final int DIAGONAL_LEFT = 3;
    }

    public class TextDirection {
        /**
         * Horizontal is 0 and vertical is 1, the reverse of the order in PaperOrientation.
         */
        public static final int Yoko = 0;
        public static final int Tate = 1;
    }

    public class SashifudaSeal{
        public class Type{
            /**
             * Each string is the same as its identifier. TYPE_1CHAR_YOKO has no vertical twin and
             * no PixelSize entry.
             */
            public static final String TYPE_1CHAR_YOKO = "TYPE_1CHAR_YOKO";
            public static final String TYPE_2CHAR_YOKO = "TYPE_2CHAR_YOKO";
            public static final String TYPE_2CHAR = "TYPE_2CHAR";
            public static final String TYPE_3CHAR_YOKO = "TYPE_3CHAR_YOKO";
            public static final String TYPE_3CHAR = "TYPE_3CHAR";
            public static final String TYPE_4CHAR_YOKO = "TYPE_4CHAR_YOKO";
            public static final String TYPE_4CHAR = "TYPE_4CHAR";

        }
        public class PixelSize{
         public class CHAR_2{
                /**
                 * Each character takes a 592 px square, and the long side is 592 times the
                 * character count: 2 → 1184, 3 → 1776, 4 → 2368.
                 */
                public static final int Width = 592;
                public static final int Height = 1184;

         }
            public class CHAR_3{
                public static final int Width = 592;
                public static final int Height = 1776;

            }
            public class CHAR_4{
                public static final int Width = 592;
                public static final int Height = 2368;

            }
            public class CHAR_2_YOKO{
                /**
                 * The horizontal variants swap the sizes, so the long side runs across.
                 */
                public static final int Width = 1184;
                public static final int Height = 592;

            }
            public class CHAR_3_YOKO{
                public static final int Width = 1776;
                public static final int Height = 592;

            }
            public class CHAR_4_YOKO{
                public static final int Width = 2368;
                public static final int Height = 592;

            }
        }
    }

    public class SenzyaSeal {
        public class PixelSize {
            public class SizeL5Sheet {
                /**
                 * Card sizes in pixels. SizeL5Sheet's 236 × 945 is close to 1:4, the same
                 * proportion as the 20 × 80 mm of PrintSizes.SIZE_1.
                 */
                public static final int Width = 236;
                public static final int Height = 945;
            }
            public class SizeL2Sheet {
                public static final int Width = 440;
                public static final int Height = 1360;
            }
            public class Size2L2Sheet {
                public static final int Width = 608;
                public static final int Height = 1800;
            }
            public class SizeL8Sheet {
                public static final int Width = 180;
                public static final int Height = 600;
            }
            public class SizeL4Sheet {
                public static final int Width = 387;
                public static final int Height = 636;
            }
        }

        public class SizeType {
            /**
             * These codes are the same strings as the first five NameSeal.SizeType codes, so a
             * value such as "SIZE_1" does not show by itself which seal family it belongs to.
             */
            public static final String SIZE_1 = "SIZE_1";
            public static final String SIZE_2 = "SIZE_2";
            public static final String SIZE_3 = "SIZE_3";
            public static final String SIZE_4 = "SIZE_4";
            public static final String SIZE_5 = "SIZE_5";
        }

        public class PrintSizes {
            /**
             * Printed card sizes, width first: 20 × 80, 37 × 115, 50 × 160, 15 × 50 and 32 × 53
             * mm.
             */
            public static final String SIZE_1 = "横20mm 縦80mm";
            public static final String SIZE_2 = "横37mm 縦115mm";
            public static final String SIZE_3 = "横50mm 縦160mm";
            public static final String SIZE_4 = "横15mm 縦50mm";
            public static final String SIZE_5 = "横32mm 縦53mm";
        }

        public class Sizes {
            /**
             * Labels: small, large and extra-large senzya cards, the bean-sized card, and hanafuda
             * card size.
             */
            public static final String SIZE_1 = "千社札サイズ（小札）";
            public static final String SIZE_2 = "千社札サイズ（大札）";
            public static final String SIZE_3 = "千社札サイズ（特大札）";
            public static final String SIZE_4 = "千社札サイズ（豆札）";
            public static final String SIZE_5 = "花札サイズ";
        }
    }

    //名前シールの縁取りサイズ
    public class NameStrokeSize{
        /**
         * Apart from NONE, the numbers fall as the names grow: EXTRASMALL 30, SMALL 20, MIDDLE 15,
         * LARGE 12, EXTRALARGE 9. Any new size should follow that order.
         */
        public static final int NONE = 0;
        public static final int SMALL = 20;
        public static final int MIDDLE = 15;
        public static final int LARGE = 12;
        public static final int EXTRALARGE = 9;
        public static final int EXTRASMALL = 30;
    }

    public class NameSeal {
        public class SizeType {
            /**
             * Thirty-four codes whose strings equal their identifiers. They line up with
             * PrintSizes and Sizes by the same SIZE_n suffix.
             */
            public static final String SIZE_1 = "SIZE_1";
            public static final String SIZE_2 = "SIZE_2";
            public static final String SIZE_3 = "SIZE_3";
            public static final String SIZE_4 = "SIZE_4";
            public static final String SIZE_5 = "SIZE_5";
            public static final String SIZE_6 = "SIZE_6";
            public static final String SIZE_7 = "SIZE_7";
            public static final String SIZE_8 = "SIZE_8";
            public static final String SIZE_9 = "SIZE_9";
            public static final String SIZE_10 = "SIZE_10";
            public static final String SIZE_11 = "SIZE_11";
            public static final String SIZE_12 = "SIZE_12";
            public static final String SIZE_13 = "SIZE_13";
            public static final String SIZE_14 = "SIZE_14";
            public static final String SIZE_15 = "SIZE_15";
            public static final String SIZE_16 = "SIZE_16";
            public static final String SIZE_17 = "SIZE_17";
            public static final String SIZE_18 = "SIZE_18";
            public static final String SIZE_19 = "SIZE_19";
            public static final String SIZE_20 = "SIZE_20";
            public static final String SIZE_21 = "SIZE_21";
            public static final String SIZE_22 = "SIZE_22";
            public static final String SIZE_23 = "SIZE_23";
            public static final String SIZE_24 = "SIZE_24";
            public static final String SIZE_25 = "SIZE_25";
            public static final String SIZE_26 = "SIZE_26";
            public static final String SIZE_27 = "SIZE_27";
            public static final String SIZE_28 = "SIZE_28";
            public static final String SIZE_29 = "SIZE_29";
            public static final String SIZE_30 = "SIZE_30";
            public static final String SIZE_31 = "SIZE_31";
            public static final String SIZE_32 = "SIZE_32";
            public static final String SIZE_33 = "SIZE_33";
            public static final String SIZE_34 = "SIZE_34";
        }

        public class WritingDirection {
            /**
             * Labels for horizontal and vertical writing.
             */
            public static final String HORIZONTAL_WRITING = "横書き";
            public static final String VERTICAL_WRITING = "縦書き";
        }

        public class PrintSizes {
            /**
             * Several codes share one printed size (SIZE_5 to SIZE_7 are all 80 × 20 mm), so this
             * text cannot tell them apart. The Sizes labels add the one-point and two-row details
             * that do.
             */
            public static final String SIZE_1 = "横25mm 縦8mm";
            public static final String SIZE_2 = "横40mm 縦14mm";
            public static final String SIZE_3 = "横40mm 縦10mm";
            public static final String SIZE_4 = "横80mm 縦15mm";
            public static final String SIZE_5 = "横80mm 縦20mm";
            public static final String SIZE_6 = "横80mm 縦20mm";
            public static final String SIZE_7 = "横80mm 縦20mm";
            public static final String SIZE_8 = "横80mm 縦27mm";
            public static final String SIZE_9 = "横80mm 縦27mm";
            public static final String SIZE_10 = "横80mm 縦27mm";
            public static final String SIZE_11 = "横8mm 縦25mm";
            public static final String SIZE_12 = "横10mm 縦40mm";
            public static final String SIZE_13 = "横14mm 縦40mm";
            public static final String SIZE_14 = "横15mm 縦80mm";
            public static final String SIZE_15 = "横20mm 縦80mm";
            public static final String SIZE_16 = "横20mm 縦80mm";
            public static final String SIZE_17 = "横20mm 縦80mm";
            public static final String SIZE_18 = "横27mm 縦80mm";
            public static final String SIZE_19 = "横27mm 縦80mm";
            public static final String SIZE_20 = "横27mm 縦80mm";
            public static final String SIZE_21 = "横115mm 縦25mm";
            public static final String SIZE_22 = "横115mm 縦25mm";
            public static final String SIZE_23 = "横115mm 縦25mm";
            public static final String SIZE_24 = "横115mm 縦39mm";
            public static final String SIZE_25 = "横115mm 縦39mm";
            public static final String SIZE_26 = "横115mm 縦39mm";
            public static final String SIZE_27 = "横25mm 縦115mm";
            public static final String SIZE_28 = "横25mm 縦115mm";
            public static final String SIZE_29 = "横25mm 縦115mm";
            public static final String SIZE_30 = "横39mm 縦115mm";
            public static final String SIZE_31 = "横39mm 縦115mm";
            public static final String SIZE_32 = "横39mm 縦115mm";
            public static final String SIZE_33 = "横40mm 縦20mm";
            public static final String SIZE_34 = "横20mm 縦40mm";
        }

        public class Sizes {
            /**
             * Each label lists the size, the count per sheet and the paper with its orientation,
             * with an optional one-point mark and two-row or two-column note after more colons.
             * SIZE_1 to 10 are L landscape, 11 to 20 L portrait, 21 to 26 2L landscape, 27 to 32
             * 2L portrait, and 33 and 34 L portrait.
             */
            public static final String SIZE_1 = "横25mm 縦8mm : 36枚 : L版横";
            public static final String SIZE_2 = "横40mm 縦14mm : 16枚 : L版横";
            public static final String SIZE_3 = "横40mm 縦10mm : 20枚 : L版横";
            public static final String SIZE_4 = "横80mm 縦15mm : 7枚 : L版横";
            public static final String SIZE_5 = "横80mm 縦20mm : 5枚 : L版横";
            public static final String SIZE_6 = "横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり";
            public static final String SIZE_7 = "横80mm 縦20mm : 5枚 : L版横 : ワンポイントあり : 2段";
            public static final String SIZE_8 = "横80mm 縦27mm : 4枚 : L版横";
            public static final String SIZE_9 = "横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり";
            public static final String SIZE_10 = "横80mm 縦27mm : 4枚 : L版横 : ワンポイントあり : 2列";
            public static final String SIZE_11 = "横8mm 縦25mm : 36枚 : L版縦";
            public static final String SIZE_12 = "横10mm 縦40mm : 20枚 : L版縦";
            public static final String SIZE_13 = "横14mm 縦40mm : 16枚 : L版縦";
            public static final String SIZE_14 = "横15mm 縦80mm : 7枚 : L版縦";
            public static final String SIZE_15 = "横20mm 縦80mm : 5枚 : L版縦";
            public static final String SIZE_16 = "横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり";
            public static final String SIZE_17 = "横20mm 縦80mm : 5枚 : L版縦: ワンポイントあり : 2列";
            public static final String SIZE_18 = "横27mm 縦80mm : 4枚 : L版縦";
            public static final String SIZE_19 = "横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり";
            public static final String SIZE_20 = "横27mm 縦80mm : 4枚 : L版縦: ワンポイントあり : 2列";
            public static final String SIZE_21 = "横115mm 縦25mm : 6枚 : 2L版横";
            public static final String SIZE_22 = "横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり";
            public static final String SIZE_23 = "横115mm 縦25mm : 6枚 : 2L版横 : ワンポイントあり : 2段";
            public static final String SIZE_24 = "横115mm 縦39mm : 4枚 : 2L版横";
            public static final String SIZE_25 = "横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり";
            public static final String SIZE_26 = "横115mm 縦39mm : 4枚 : 2L版横 : ワンポイントあり : 2段";
            public static final String SIZE_27 = "横25mm 縦115mm : 6枚 : 2L版縦";
            public static final String SIZE_28 = "横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり";
            public static final String SIZE_29 = "横25mm 縦115mm : 6枚 : 2L版縦 : ワンポイントあり : 2段";
            public static final String SIZE_30 = "横39mm 縦115mm : 4枚 : 2L版縦";
            public static final String SIZE_31 = "横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり";
            public static final String SIZE_32 = "横39mm 縦115mm : 4枚 : 2L版縦 : ワンポイントあり : 2段";
            public static final String SIZE_33 = "横40mm 縦20mm : 10枚 : L版縦 : 2段";
            public static final String SIZE_34 = "横20mm 縦40mm : 10枚 : L版縦 : 2列";
        }
    }

    public class SealNumKind {
        /**
         * Senzya is derived as Name + 1, so the two kinds are 0 and 1, and moving Name moves
         * Senzya with it.
         */
        public static final int Name = 0x00;
        public static final int Senzya = Name + 1;
    }

    public class AccessUriStrs {
        /**
         * The value starts with "?", so it must be appended to an address that has no query string
         * yet. Its token part is fixed at compile time from Const.APP_TOKEN.
         */
        public static final String ACCESS_TOKEN_USERDATA="?app_token=" + APP_TOKEN;

        //ドメイン
        public static final String DOMAIN = "https://www.appservice.example";
        /**
         * A second base address. No constant in this file is built from it.
         */
        public static final String DOMAIN_GROBAL = "https://global.appservice.example";
        /**
         * An absolute external page address, not built from DOMAIN.
         */
        public static final String CONVENI_SEARCH = "https://networkprint.ne.jp/search_store/map.html"; //コンビニ検索

        public static final String ANNOUNCE_INFO_URL = DOMAIN + "/biziseal/announce?id="; //お知らせアドレス(ここにレコードIDを加える)
        public static final String HOW_TO_MAKE_SEAL = "https://club.stickerhelp.example/manual.html";//印鑑の作り方
        public static final String SUPPORT = "https://club.stickerhelp.example/";//アプリサポート
        public static final String URL_ABOUT_INPUT_NAME_TEXT = "https://club.stickerhelp.example/manual-onamae-inputtext.html";//名前シールテキスト入力のポイントについて
        public static final String URL_FONT_TERMS_OF_SERVICE =  "https://club.stickerhelp.example/font_license.html";   //フォント利用規約
        public static final String URL_ABOUT_BUNKATSU_WARITSUKE =  "https://club.stickerhelp.example/bunkatsuwaritsuke.html";   //分割割付について
        public static final String URL_AI_IMAGE_POLICY =  "https://www.photoprint.example/for_app/policy.html?from=biziseal";   //AI画像ポリシー
        public static final String URL_ABOUT_PRIVACY_POLICY =  "https://club.stickerhelp.example/terms.html";   //利用規約
        public static final String URL_ABOUT_WITHDRAWAL = "https://lettershop.example/about_withdrawal.html";
        /**
         * A device query parameter is added to the page address at compile time.
         */
        public static final String ABOUT_SENZYA =  "https://club.stickerhelp.example/senjafuda.html" + "?device=android";
        public static final String ABOUT_UPGRADE = "https://club.stickerhelp.example/about-membership.html";
        public static final String COMING_SOON_NAME_SEAL =  "https://club.stickerhelp.example/onamae.html";
        public static final String SUPPORT_CHAT = "https://chat.supportdesk.example/chat/CHAT_ROOM_ID" ;//アプリサポートチャット
        /**
         * Only a path with no host. Code that calls it has to put a base address in front of it.
         */
        public static final String SAVE_PUSH_TOKEN = "/pushcenter/api/save_tokens" ;//プッシュトークン保存
        public static final String PRINTOUT_HOW = "https://club.stickerhelp.example/mfp.html" ; //プリントアウト方法
        public static final String CONVENI_BIZIMOJI_URL = "https://lettershop.example/" ;
        public static final String CONVENI_MEGAPRIN_URL = "https://bigprint.example/" ;
        public static final String CONVENI_SHAPPRIN_URL = "https://www.photoprint.example/" ;

        //新規ユーザID登録
        public static final String REGIST_USER = DOMAIN + "/biziseal/api/regist_user";
        /**
         * These auth and user-info endpoints use DOMAIN with an /api path directly, without the
         * /biziseal segment the app-specific endpoints use.
         */
        public static final String AUTH = DOMAIN + "/api/auth";
        public static final String AUTH_USER = DOMAIN + "/api/auth_user";
        public static final String GET_USER_INFO = DOMAIN + "/api/get_userinfo";
        //ログイン
        public static final String LOGIN = DOMAIN + "/biziseal/api/login";

        //素材DL
        public static final String SEARCH_MATERIAL2 = DOMAIN + "/biziseal/api/search_material2";
        //ステータス取得
        public static final String GET_STATUS = DOMAIN + "/biziseal/api/sp/get_status";
        //シール使用保存（登録）
        public static final String USE_SEAL = DOMAIN + "/biziseal/api/sp/use_seal";

        //フォントリスト取得
        public static final String GET_FONTS = DOMAIN + "/biziseal/api/get_fonts";

        /**
         * Withdrawal and mail resend sit under the /sp segment along with the other per-user
         * endpoints.
         */
        public static final String REQUEST_RETIRE = DOMAIN + "/biziseal/api/sp/withdrawal"; //退会
        public static final String RE_SENDMAIL = DOMAIN + "/biziseal/api/sp/resend_mail";   //メール認証通知再送信

        /**
         * A token separate from Const.APP_TOKEN. JSon.Post.DelAccountForApp.Values.APP_TOKEN takes
         * its value from this one.
         */
        public static final String APP_TOKEN_WITHDRAWAL = "WITHDRAWAL_APP_TOKEN_PLACEHOLDER";

        public static final String UPGRADE_USER = DOMAIN + "/biziseal/api/sp/upgrade_user";     //ユーザー本登録

        //スタンプ（印面）機能
        public static final String SAVE_SEAL = DOMAIN + "/biziseal/api/sp/save_seal";//印面保存API
        /**
         * Every seal endpoint is DOMAIN joined with a fixed path, so changing DOMAIN moves all of
         * them together once rebuilt.
         */
        public static final String GET_MY_SEALS = DOMAIN + "/biziseal/api/sp/get_my_seals";//マイ印面取得API
        public static final String DELETE_SEAL = DOMAIN + "/biziseal/api/sp/delete_seal";//印面削除API
        public static final String GET_SEAL_DETAIL = DOMAIN + "/biziseal/api/sp/get_seal_detail";//印面情報取得API
        public static final String SAVE_SEAL_INFO = DOMAIN + "/biziseal/api/sp/save_seal_info";//公開フラグ、名前情報保存API
        public static final String SAVE_PROFILE_INFO = DOMAIN + "/biziseal/api/sp/save_profile_info";//公開プロフィール保存API
        public static final String GET_PROFILE_INFO = DOMAIN + "/biziseal/api/sp/get_profile_info";//公開プロフィール取得API
        public static final String GET_OPEN_SEALS = DOMAIN + "/biziseal/api/sp/get_open_seals";//公開印面取得API

        public static final String GENERATE_SOZAI_CALENDAR = DOMAIN + "/biziseal/api/generate_sozai_calendar";//カレンダーの生成用API

        public static final String GENERATE_SOZAI_QR = DOMAIN + "/biziseal/api/generate_sozai_qr";//QRコードの生成用API


        public static final String GET_DECO_ARCHIVE = DOMAIN + "/biziseal/api/get_deco_archive";    //デコアーカイブ取得API
        public static final String GET_FRAME_ARCHIVE = DOMAIN + "/biziseal/api/get_frame_archive";   //枠アーカイブ取得API
        public static final String GET_ANNOUNCE_LIST = DOMAIN + "/biziseal/api/get_announce_list";   //お知らせ情報リストAPI
        public static final String GET_CATEGORY = DOMAIN + "/biziseal/api/sp/get_category";                 //カテゴリー取得API
        public static final String SEARCH_MATERIAL = DOMAIN + "/biziseal/api/search_material";  //素材ダウンロード用
        public static final String SAVE_SEAL_SHEET = DOMAIN + "/biziseal/api/sp/save_seal_sheet";  //シール面の配置保存（作成）
        public static final String GET_MY_CABINET = DOMAIN + "/biziseal/api/sp/get_my_cabinet";
        public static final String GET_OPEN_SEAL_SHEET = DOMAIN + "/biziseal/api/sp/get_open_seal_sheet";  //公開朱印紙情報取得
        public static final String SAVE_SEAL_SHEET_INFO = DOMAIN + "/biziseal/api/sp/save_seal_sheet_info";//朱印紙情報（名前）変更API
        public static final String DELETE_SEAL_SHEET = DOMAIN + "/biziseal/api/sp/delete_seal_sheet";//朱印紙削除API
        /**
         * Uses a different path segment from the other account endpoints.
         */
        public static final String DEL_ACCOUNT_FOR_APP = DOMAIN + "/busica_global/del_account_for_app";//退会用アカウント削除API

        public static final String DOWNLOAD_OPEN_CONTENT = DOMAIN + "/biziseal/api/sp/dl_open_content";//公開シール面ダウンロードAPI
        /**
         * Built from DOMAIN the same way, but outside the /sp segment.
         */
        public static final String GEN_PRINT_QR = DOMAIN + "/biziseal/api/gen_print_qr";//帳票印刷用QRコード生成
    }

    public class JSon {
        /**
         * Each reply class pairs Keys, the JSON field names to read, with Values, the strings
         * those fields may hold. Every Keys group here names the "status" field, and most Values
         * groups give "ok" as the success value to compare it with.
         */
        public class Response {
            public class ReSendmail {
                public class Values {
                    /**
                     * Possible status strings for a mail resend, separating an address already in
                     * use by this user from one used by others.
                     */
                    public static final String OK = "ok";
                    public static final String ALREADY_USE_THIS_ADDRESS="already_use_this_address";
                    public static final String ALREADY_USE_THIS_ADDRESS_OTHERS = "already_use_this_mailaddress_by_others";
                    public static final String ALREADY_EXIST = "already_exist";
                }

                public class Keys {
                    public static final String STATUS = "status";
                }
            }
            public class GetUserInfo {

                public class Values {
                    /**
                     * All flags and states here are strings, so CONFIRM_MAIL_FLG is "1" or "0" as
                     * text and must be compared as a string, not as a number.
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ACCESS = "invalid_access";
                    public static final String CURRENT_LOGIN_TYPE_FACEBOOK = "facebook";
                    public static final String CURRENT_LOGIN_TYPE_INSTAGRAM = "instagram";
                    public static final String CURRENT_LOGIN_TYPE_TWITTER = "twitter";
                    public static final String CURRENT_LOGIN_TYPE_BIZICARD = "bizicard";
                    public static final String REGISTRATION_STATE_PENDING="pending";
                    public static final String REGISTRATION_STATE_COMPLETE="complete";
                    public static final String USERNAME_WITHOUTREGIST="BiziCard_WithoutRegistration"; //未登録者共通ユーザー名
                    public static final String CONFIRM_MAIL_FLG_OK="1";
                    public static final String CONFIRM_MAIL_FLG_NG="0";
                }

                public class Keys {
                    public static final String STATUS = "status";
                    public static final String MAIL_ADDRESS = "mailaddress";
                    public static final String CURRENT_LOGIN_TYPE = "current_login_type";
                    public static final String REGISTRATION_STATE = "registration_state";
                    public static final String USER_NAME = "username";
                    /**
                     * The identifier says USER_SIZE but the JSON field read is "use_size".
                     */
                    public static final String USER_SIZE = "use_size";
                    public static final String CONFIRM_MAIL_FLG = "confirm_mail_flg";
                }
            }
            public class UpgradeUser {

                public class Values {
                    /**
                     * Besides "ok", an upgrade can fail with a system error or report that an
                     * address or account already exists.
                     */
                    public static final String OK = "ok";
                    public static final String SYSTEM_ERROR = "system_error";
                    public static final String ALREADY_USE_THIS_ADDRESS="already_use_this_address";
                    public static final String ALREADY_EXIST = "already_exist";
                }

                public class Keys {
                    public static final String STATUS = "status";
                    public static final String PERSONAL_ID = "personal_id";
                }
            }
            public class AuthUser {

                public class Values {
                    public static final String OK = "ok";
                    public static final String INVALID_ACCESS = "invalid_access";
                }

                public class Keys {
                    public static final String STATUS = "status";

                    /**
                     * On success the reply carries the user's ids under these three fields.
                     */
                    public static final String BIZICARD_ID = "bizicard_id";
                    public static final String PERSONAL_ID = "personal_id";
                    public static final String APP_UID = "app_uid";
                }
            }

            public class GetOpenSeals {
                public class Values {
                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    public static final String STATUS = "status";

                    /**
                     * Fields of each item in the returned list, which sits under "datalist".
                     */
                    public static final String SEAL_REC_ID = "seal_rec_id";
                    public static final String SEAL_NAME = "seal_name";
                    public static final String BIZISEAL_USERNAME = "biziseal_username";
                    public static final String BIZISEAL_USER_RECORD_ID = "biziseal_user_record_id";
                    public static final String UPDATE_DATE = "update_date";
                    public static final String REGIST_DATE = "regist_date";
                    public static final String THUMBNAIL_PATH = "thumbnail_path";
                    public static final String CREATE_IMG_PATH = "create_img_path";
                    public static final String SEAL_CREATE_TYPE = "seal_create_type";
                    /**
                     * Paging fields. DATALIST holds the items, and NUMBER, ALLPAGE and TOTALNUM
                     * are read from the same reply; requests choose a page with the PAGENUM field
                     * in JSon.Post.
                     */
                    public static final String DATALIST = "datalist";
                    public static final String NUMBER = "number";
                    public static final String ALLPAGE = "allpage";
                    public static final String TOTALNUM = "totalnum";

                }
            }

            public class GetOpenSealSheet {
                public class Values {
                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    public static final String STATUS = "status";

                    /**
                     * Fields of each published sheet, plus the same paging fields as the seal
                     * lists.
                     */
                    public static final String SHEET_REC_ID = "sheet_rec_id";
                    public static final String CREATE_SHEET_TYPE = "create_sheet_type";
                    public static final String SHEET_SIZE = "sheet_size";
                    public static final String WARITSUKE_SIZE = "waritsuke_size";
                    public static final String SHEET_NAME = "sheet_name";
                    public static final String UPDATE_DATE = "update_date";
                    public static final String REGIST_DATE = "regist_date";
                    public static final String THUMBNAIL_PATH = "thumbnail_path";
                    public static final String CREATE_IMG_PATH = "create_img_path";
                    public static final String PRINT_UNIQUE_ID = "print_unique_id";
                    public static final String BIZISEAL_USERNAME = "biziseal_username";
                    public static final String BIZISEAL_USER_RECORD_ID = "biziseal_user_record_id";
                    public static final String DATALIST = "datalist";
                    public static final String NUMBER = "number";
                    public static final String ALLPAGE = "allpage";
                    public static final String TOTALNUM = "totalnum";

                }
            }
            public class SaveProfileInfo {

                public class Values {

                    /**
                     * Status strings for saving the profile. No other reply fields are defined.
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ACCESS = "invalid_access";
                    public static final String INVALID_ARGUMENT = "invalid_argument";

                }

                public class Keys {
                    public static final String STATUS = "status";

                }
            }
            public class GetProfileInfo {

                public class Values {
                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                    public static final String INVALID_ACCESS = "invalid_access";

                }

                public class Keys {
                    public static final String STATUS = "status";
                    /**
                     * The profile reply carries the handle name and mail address alongside the
                     * user's id.
                     */
                    public static final String BIZICARD_ID = "bizicard_id";
                    public static final String HANDLE_NAME = "handle_name";
                    public static final String MAIL_ADDRESS = "mailaddress";

                }
            }

            public class GetMySeals {

                public class Values {
                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    public static final String STATUS = "status";
                    /**
                     * Per-item fields of the user's seal list. OPEN_FLAG and
                     * IS_DOWNLOAD_CONTENT_FLAG map to "open_flg" and "is_download_content_flg".
                     */
                    public static final String SEAL_REC_ID = "seal_rec_id";
                    public static final String BIZISEAL_USER_RECORD_ID = "biziseal_user_record_id";
                    public static final String BIZISEAL_USER_NAME = "biziseal_username";
                    public static final String THUMBNAIL_PATH = "thumbnail_path";
                    public static final String SEAL_CREATE_TYPE = "seal_create_type";
                    public static final String REGIST_DATE = "regist_date"; //登録日
                    public static final String UPDATE_DATE = "update_date";
                    public static final String OPEN_FLAG = "open_flg"; //公開フラグ
                    public static final String IS_DOWNLOAD_CONTENT_FLAG = "is_download_content_flg";//コンテンツをダウンロード済みのものかどうかのフラグ
                    public static final String SEAL_NAME = "seal_name";
                    public static final String CREATE_IMG_PATH = "create_img_path";
                    public static final String DATALIST = "datalist";
                    public static final String NUMBER = "number";
                    public static final String ALLPAGE = "allpage";
                    public static final String TOTALNUM = "totalnum";

                }
            }

            public class GetMyCabinet {
                public class Values {
                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    public static final String STATUS = "status";
                    /**
                     * Per-sheet fields of the user's cabinet list.
                     */
                    public static final String SHEET_REC_ID = "sheet_rec_id";
                    public static final String SHEET_NAME = "sheet_name";
                    /**
                     * The underscore in this identifier is the full-width character U+FF3F, which
                     * Java accepts in names. Callers must type that exact character; the JSON
                     * field itself is "open_flg".
                     */
                    public static final String OPEN＿FLAG = "open_flg";
                    public static final String CREATE_SHEET_TYPE = "create_sheet_type";
                    public static final String SHEET_SIZE = "sheet_size";
                    public static final String WARITSUKE_SIZE = "waritsuke_size";
                    public static final String PRINT_UNIQUE_ID = "print_unique_id";
                    public static final String REGIST_DATE = "regist_date"; //登録日
                    public static final String UPDATE_DATE = "update_date";
                    public static final String THUMBNAIL_PATH = "thumbnail_path";
                    public static final String CREATE_IMG_PATH = "create_img_path";
                    public static final String DATALIST = "datalist";
                    public static final String NUMBER = "number";
                    public static final String ALLPAGE = "allpage";
                    public static final String TOTALNUM = "totalnum";
                    /**
                     * The senzya fields are spelled "senjyafuda" on the wire even though the
                     * identifiers say SENZYAFUDA, so search by the string when matching server
                     * data.
                     */
                    public static final String ONAMAE_SIZE_TYPE = "onamae_size_type";
                    public static final String SENZYAFUDA_SIZE_TYPE = "senjyafuda_size_type";
                    public static final String ONAMAE_SEAL_FLG = "onamae_seal_flg";
                    public static final String SENZYAFUDA_SEAL_FLG = "senjyafuda_seal_flg";

                }
            }

            public class DeleteCard {
                public class Values {

                    /**
                     * Status strings for the delete reply. The request counterpart,
                     * JSon.Post.DeleteCard, sends a sheet_rec_id.
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ACCESS = "invalid_access";
                    public static final String SYSTEM_ERROR = "system_error";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    public static final String STATUS = "status";

                }
            }

            public class GetAnnounceList {
                public class Values {

                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    public static final String STATUS = "status";
                    /**
                     * Each entry of the announce list carries these info fields. The wire names
                     * for images are "imgpath_n", while the screen keys in Intent use
                     * ANNOUNCE_IMAGE_PATH_n.
                     */
                    public static final String ANNOUNCE_LIST="announce_list"; //お知らせ情報リスト
                    public static final String INFO_TITLE = "info_title";   //お知らせ タイトル
                    public static final String INFO_REC_ID = "info_rec_id";   //お知らせ record_id
                    public static final String INFO_DESCRIPTION = "info_description";    //お知らせ 説明分
                    public static final String START_DATE = "start_date";
                    public static final String IMAGE_PATH_1 = "imgpath_1";    //画像のパス1
                    public static final String IMAGE_PATH_2 = "imgpath_2"; //画像のパス2
                    public static final String IMAGE_PATH_3 = "imgpath_3"; //画像のパス3
                }
            }

            public class DelAccountForApp {
                public class Values {

                    /**
                     * Status strings for deleting the account.
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                    public static final String SYSTEM_ERROR = "system_error";
                }

                public class Keys {
                    public static final String STATUS = "status";

                }
            }


            public class SaveSealInfo {
                public class Values {

                    /**
                     * Saving seal info can return NOT_SAFE_IMAGE in addition to the common access,
                     * argument and system errors.
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ACCESS = "invalid_access";
                    public static final String SYSTEM_ERROR = "system_error";
                    public static final String NOT_SAFE_IMAGE = "not_safe_image";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    public static final String STATUS = "status";

                }
            }

            public class SaveSealSheetInfo {
                public class Values {

                    /**
                     * Same status set as SaveSealInfo, including NOT_SAFE_IMAGE.
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ACCESS = "invalid_access";
                    public static final String SYSTEM_ERROR = "system_error";
                    public static final String NOT_SAFE_IMAGE = "not_safe_image";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    public static final String STATUS = "status";

                }
            }

            public class DeleteSeal {
                public class Values {

                    /**
                     * Status strings for deleting a seal.
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ACCESS = "invalid_access";
                    public static final String SYSTEM_ERROR = "system_error";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    public static final String STATUS = "status";

                }
            }

            public class GenerateSozaiCalendar {
                public class Values {
                    /**
                     * On "ok" the FINAL_PATH field carries the location of the generated calendar
                     * image.
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    public static final String STATUS = "status";
                    public static final String FINAL_PATH = "final_path";
                }
            }

            public class GenerateSozaiQR {
                public class Values {
                    /**
                     * Same layout as the calendar reply: status, plus FINAL_PATH for the generated
                     * QR image.
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    public static final String STATUS = "status";
                    public static final String FINAL_PATH = "final_path";
                }
            }

            public class GetMaterialList {
                public class Values {
                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    /**
                     * Fields of each material in the list. These are the server names that must be
                     * copied into the local Map.database records by name.
                     */
                    public static final String STATUS = "status";
                    public static final String DATALIST = "datalist";
                    public static final String RECORD_ID = "record_id";
                    public static final String TITLE = "title";
                    public static final String FILENAME = "filename";
                    public static final String FILEPATH = "filepath";
                    public static final String FILESIZE = "filesize";
                    public static final String MASKFILE_NAME = "maskfilename";
                    public static final String MASKIMAGE_FILEPATH = "maskimage_filepath";
                    public static final String THUMBNAIL_PATH = "thumbnail_path";
                    public static final String KEYWORDS = "keywords";
                    public static final String GENERATED_BY = "generated_by";
                    public static final String SENZYAFUDA_BG_TYPE = "senjyafuda_bg_type";
                    public static final String SORT_NUMBER = "sort_number";
                    public static final String UPDATE_DATE = "update_date";
                }
            }

            public class SearchMaterial {
                public class Values {
                    /**
                     * Searching returns a "datalist" whose items carry a "record_id".
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    public static final String STATUS = "status";
                    public static final String DATA_LIST = "datalist";
                    public static final String RECORD_ID = "record_id";
                }
            }

            public class GetCategory {
                public class Values {
                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    /**
                     * The category list holds items with a name and a record id.
                     * JSon.Post.SearchMaterial sends that id back as category_record_id.
                     */
                    public static final String STATUS = "status";
                    public static final String CATEGORY_LIST = "category_list";
                    public static final String CATEGORY_NAME = "category_name";
                    public static final String CATEGORY_RECORD_ID = "category_record_id";
                }
            }

            public class UseSeal {
                public class Values {
                    /**
                     * Using a seal can fail with a seal-specific invalid record id status.
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                    public static final String INVALID_SEAL_RECORD_ID = "invalid_seal_rec_id";
                }

                public class Keys {
                    public static final String STATUS = "status";
                }
            }

            public class DownLoadOpenContent {
                public class Values {
                    /**
                     * Adds an invalid record id status to the common access, argument and system
                     * errors.
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ACCESS = "invalid_access";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                    public static final String INVALID_RECORD_ID = "invalid_record_id";
                    public static final String SYSTEM_ERROR = "system_error";
                }

                public class Keys {
                    public static final String STATUS = "status";
                }
            }

            public class GetStatus {
                public class Values {

                    /**
                     * This group mixes two kinds of values: status strings (the OK_WITH_* pair and
                     * ALREADY_WITHDREW) and user states (full member, provisional member,
                     * pending). Each belongs to a different field, STATUS or USER_STATE.
                     */
                    public static final String USER_STATE_HONKAIIN = "honkaiin";
                    public static final String USER_STATE_KARIKAIIN = "karikaiin";
                    public static final String OK_WITH_MESSAGE = "ok_with_message";
                    public static final String OK_WITH_NO_MESSAGE = "ok_with_no_message";
                    public static final String ALREADY_WITHDREW = "already_withdrew";
                    public static final String USER_STATE_PENDING = "pending";
                }

                public class Keys {
                    public static final String STATUS = "status";
                    public static final String USER_STATE = "user_state";
                    public static final String TITLE = "title";
                    public static final String MESSAGE = "message";
                    public static final String URL = "url";
                    /**
                     * Beside the message fields, the status reply has a flag field named
                     * "app_exit_flg".
                     */
                    public static final String APP_EXIT_FLAG = "app_exit_flg";
                }
            }

            public class SavePushToken {
                public class Values {

                    /**
                     * Status strings for saving the push token.
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ACCESS = "invalid_access";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    public static final String STATUS = "status";

                }
            }

            public class GetMySealDeatail {
                public class Values {

                    /**
                     * The four create-type strings here match the first four SEAL_CREATE_TYPE
                     * values in JSon.Post.SaveSeal.Values, so a type read from a detail reply can
                     * be sent back unchanged.
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                    public static final String INVALID_RECORD_ID = "invalid_record_id";
                    public static final String SEAL_CREATE_TYPE_FRAME = "frame";
                    public static final String SEAL_CREATE_TYPE_MOLD = "mold";
                    public static final String SEAL_CREATE_TYPE_HANDCROP = "handcrop";
                    public static final String SEAL_CREATE_TYPE_RAW = "raw";
                }

                public class Keys {
                    public static final String STATUS = "status";
                    /**
                     * Seal details include the edit base, original and created image paths, the
                     * mold line settings and a SEAL_ITEM_LIST whose items use the position, angle,
                     * scale, text, colour and file fields listed here.
                     */
                    public static final String UPDATE_DATE = "update_date";
                    public static final String REGIST_DATE = "regist_date";
                    public static final String CREATE_IMG_PATH = "create_img_path";
                    public static final String ORG_IMAGE_PATH = "org_image_filepath";//対象画像
                    public static final String THUMBNAIL_PATH = "thumbnail_path";//サムネイル
                    public static final String SEAL_NAME = "seal_name";//印面名
                    public static final String SCALE = "scale";
                    public static final String EDIT_IMG_PATH = "edit_img_path";
                    public static final String MOLD_LINE_WIDTH = "mold_line_width";
                    public static final String MOLD_LINE_COLOR = "mold_line_color";
                    public static final String OPEN_FLAG = "open_flg";
                    public static final String MOLD_LINE_USE_FLAG = "mold_line_use_flag";
                    public static final String MOLD_ID = "mold_id";
                    public static final String POSITION_X = "pos_x";
                    public static final String POSITION_Y = "pos_y";
                    public static final String TEXT = "text";
                    public static final String COLOR_CODE = "colorcode";
                    public static final String DECO_FILE_URL = "deco_fileurl";
                    public static final String SEAL_CREATE_TYPE = "seal_create_type";
                    public static final String FILE_NAME = "file_name";
                    public static final String KIND = "kind";
                    public static final String ANGLE = "angle";
                    public static final String SEAL_ITEM_LIST = "seal_item_list";
                    public static final String CREATE_OS = "create_os";
                    public static final String VIEW_WIDTH = "view_width";
                }
            }

            public class GetDecoArchive {
                public class Values {

                    /**
                     * Each archive reply gives a version and a file path. The local settings keep
                     * separate deco_version and frame_version entries under Preferences.Keys.
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    public static final String STATUS = "status";
                    public static final String VERSION = "version";
                    public static final String FILEPATH = "filepath";
                }
            }

            public class GetFrameArchive {
                public class Values {

                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                }

                public class Keys {
                    public static final String STATUS = "status";
                    public static final String VERSION = "version";
                    public static final String FILEPATH = "filepath";
                }
            }

            public class GetFontList {
                public class Values {

                    /**
                     * FONTSTYLE values name script groups: Chinese, several Japanese groupings,
                     * Korean and English. They are matched against the "fontstyle" field of each
                     * entry in "fontlist".
                     */
                    public static final String OK = "ok";
                    public static final String INVALID_ARGUMENT = "invalid_argument";
                    public static final String FONTSTYLE_CH_HAN = "ch_han";
                    public static final String FONTSTYLE_CH_KAN = "ch_kan";
                    public static final String FONTSTYLE_JP_HIRAGANA = "jp_hiragana";
                    public static final String FONTSTYLE_JP_HIRAGANA_KATAKANA = "jp_hiragana_katakana";
                    public static final String FONTSTYLE_JP_KANJI = "jp_kanji";
                    public static final String FONTSTYLE_JP_KTAKANA = "jp_katakana";
                    public static final String FONTSTYLE_JP_ALL = "jp_all";
                    public static final String FONTSTYLE_KO = "ko";
                    public static final String FONTSTYLE_EN = "en";

                }

                public class Keys {
                    public static final String FONTLIST = "fontlist";
                    public static final String STATUS = "status";

                    public static final String FONTNAME = "fontname";
                    public static final String LICENCE_TEXT = "licence_text";
                    public static final String AUTHOR = "author";
                    public static final String FONTSAMPLE_FILEPATH = "fontsample_filepath";
                    public static final String FILEPATH = "filepath";
                    public static final String RECORD_ID = "record_id";
                    public static final String UPDATE_DATE = "update_date";
                    public static final String FONT_FILESIZE = "font_filesize";
                    public static final String FONTSTYLE = "fontstyle";
                }
            }
        }

        /**
         * Field names for request bodies, grouped by API. Most groups include "from_app_type", and
         * SavePushToken is the only group that also gives a value for it.
         */
        public class Post {

            /*マイ印面一覧取得*/
            public class GetMySeals {
                public class Keys {
                    /**
                     * Request fields for listing the user's seals. The REQUEST_CONTENT_TYPE field
                     * is sent under the exact string given, and changing that string changes the
                     * field the server receives.
                     */
                    public static final String USER_RECORD_ID = "user_record_id";
                    public static final String FROM_APP_TYPE = "from_app_type";
                    public static final String PAGENUM = "pagenum";
                    public static final String REQUEST_CONTENT_TYPE = "request_cotnent_type";
                }

                public class Values {
                    /**
                     * Values for the content-type field: "sashifuda" and "hide_sashifuda".
                     */
                    public static final String REQUEST_CONTENT_TYPE_SASHIFUDA = "sashifuda";
                    public static final String REQUEST_CONTENT_TYPE_HIDE_SASHIFUDA = "hide_sashifuda";
                }
            }
            public class GetMyCabinet {

                public class Keys {
                    /**
                     * The cabinet list request needs the user record id and a page number.
                     */
                    public static final String USER_RECORD_ID = "user_record_id";
                    public static final String FROM_APP_TYPE = "from_app_type";
                    public static final String PAGENUM = "pagenum"; //ページ

                }

                public class Values {
                }
            }
            public class SaveSealSheet {
                public class Keys {
                    /**
                     * Fields for saving a created sheet. The image is sent as encoded data under
                     * CREATE_IMAGE_ENCODE_DATA, with type, size and layout fields beside it.
                     */
                    public static final String USER_RECORD_ID = "user_record_id";
                    public static final String CREATE_SHEET_TYPE = "create_sheet_type";
                    public static final String FROM_APP_TYPE = "from_app_type";
                    public static final String SHEET_SIZE = "sheet_size";
                    public static final String WARITSUKE_SIZE = "waritsuke_size";
                    public static final String SHEET_NAME = "sheet_name";
                    public static final String CREATE_IMAGE_ENCODE_DATA = "create_image_encode_data";

                    public static final String ONAMAE_SIZE_TYPE = "onamae_size_type";
                    public static final String SENZYAFUDA_SIZE_TYPE = "senjyafuda_size_type";

                }

                public class Values {
                    /**
                     * The same string "split_allocation_omake" is both
                     * CREATE_SPLIT_ALLOCATION_OMAKE and WARITSUKE_SIZE_OMAKE, so one value can be
                     * sent in both fields.
                     */
                    public static final String CREATE_SHEET_TYPE_SEAL = "seal";
                    public static final String CREATE_SHEET_TYPE_NAME = "name";

                    public static final String CREATE_SHEET_TYPE_STICKER = "sticker";
                    public static final String CREATE_SHEET_TYPE_SENZYAFUDA = "senjyafuda";
                    public static final String CREATE_SHEET_TYPE_INSTANT = "instant";

                    public static final String CREATE_SPLIT_ALLOCATION_MAGNET = "split_allocation_magnet";
                    public static final String CREATE_SPLIT_ALLOCATION_EASY = "split_allocation_easy";
                    public static final String CREATE_SPLIT_ALLOCATION_TRADING = "split_allocation_trading";
                    public static final String CREATE_SPLIT_ALLOCATION_OMAKE = "split_allocation_omake";
                    public static final String CREATE_SHEET_TYPE_FLAKE_6 = "flake_6";
                    public static final String CREATE_SHEET_TYPE_FLAKE_8 = "flake_8";
                    public static final String CREATE_SHEET_TYPE_FLAKE_16 = "flake_16";
                    public static final String CREATE_SHEET_TYPE_FLAKE_20 = "flake_20";

                    public static final String CREATE_SHEET_TYPE_4CUT = "4cut";
                    /**
                     * Sheet size values use a "size_" prefix with the paper name.
                     */
                    public static final String SHEET_SIZE_SQUARE = "size_square";
                    public static final String SHEET_SIZE_L = "size_L";
                    public static final String SHEET_SIZE_2L = "size_2L";
                    /**
                     * Wire names for the senzya sizes: large, small, hanafuda, extra large and
                     * bean-sized cards.
                     */
                    public static final String SENZYAFUDA_SIZE_TYPE_OOFUDA = "oofuda";
                    public static final String SENZYAFUDA_SIZE_TYPE_KOFUDA = "kofuda";
                    public static final String SENZYAFUDA_SIZE_TYPE_HANAFUDA = "hanafuda";
                    public static final String SENZYAFUDA_SIZE_TYPE_TOKUDAI = "tokudai";
                    public static final String SENZYAFUDA_SIZE_TYPE_MAMEFUDA = "mamefuda";
                    /**
                     * Layout size values build on "split_allocation_", then the family, then the
                     * size and count, for example easy_2L_4 or easy_sq_9.
                     */
                    public static final String WARITSUKE_SIZE_EASY_2L_4 = "split_allocation_easy_2L_4";
                    public static final String WARITSUKE_SIZE_EASY_2L_6 = "split_allocation_easy_2L_6";
                    public static final String WARITSUKE_SIZE_EASY_2L_12 = "split_allocation_easy_2L_12";
                    public static final String WARITSUKE_SIZE_EASY_SQ_4 = "split_allocation_easy_sq_4";
                    public static final String WARITSUKE_SIZE_EASY_SQ_9 = "split_allocation_easy_sq_9";
                    public static final String WARITSUKE_SIZE_EASY_SQ_16 = "split_allocation_easy_sq_16";
                    public static final String WARITSUKE_SIZE_MAGNET_A = "split_allocation_magnet_A";
                    public static final String WARITSUKE_SIZE_MAGNET_B = "split_allocation_magnet_B";
                    public static final String WARITSUKE_SIZE_MAGNET_MEISHI = "split_allocation_magnet_meishi";
                    public static final String WARITSUKE_SIZE_TRADING_SMALL = "split_allocation_trading_SMALL";
                    public static final String WARITSUKE_SIZE_TRADING_STANDARD = "split_allocation_trading_STANDARD";
                    /**
                     * Variants A, B and C of the "4cut" sheet type.
                     */
                    public static final String CREATE_SHEET_TYPE_4CUT_A = "4cut_A";
                    public static final String CREATE_SHEET_TYPE_4CUT_B = "4cut_B";
                    public static final String CREATE_SHEET_TYPE_4CUT_C = "4cut_C";
                    public static final String WARITSUKE_SIZE_OMAKE = "split_allocation_omake";

                }
            }

            public class DeleteCard {
                public class Keys {
                    /**
                     * The request to delete a sheet identifies it with sheet_rec_id.
                     */
                    public static final String USER_RECORD_ID = "user_record_id";
                    public static final String FROM_APP_TYPE = "from_app_type";
                    public static final String SHEET_RECORD_ID = "sheet_rec_id";
                }
            }

            /*お知らせ一覧取得*/
            public class GetAnnounceList {
                public class Keys {
                    /**
                     * The announce list request sends only the app type field.
                     */
                    public static final String FROM_APP_TYPE = "from_app_type";
                }
            }

            public class DelAccountForApp {
                public class Keys {
                    /**
                     * APP_TOKEN here is a request field name. Its matching value is in Values
                     * below.
                     */
                    public static final String APP_TOKEN = "app_token";
                    public static final String USER_RECORD_ID = "user_record_id";
                }

                public class Values {
                    /**
                     * Taken from the withdrawal token in AccessUriStrs, so both places hold one
                     * value. It still counts as a compile-time constant.
                     */
                    public static final String APP_TOKEN = AccessUriStrs.APP_TOKEN_WITHDRAWAL;

                }
            }

            public class GetOpenSeals {

                public class Keys {
                    /**
                     * The published seal list request takes the app type and a page number.
                     */
                    public static final String FROM_APP_TYPE = "from_app_type";
                    public static final String PAGENUM = "pagenum";
                }

                public class Values {
                }
            }

            /*印面情報取得*/
            public class GetSealDetail  {
                public class Keys {
                    /**
                     * Seal detail requests send seal_record_id, while save, delete and use
                     * requests send seal_rec_id for the seal.
                     */
                    public static final String FROM_APP_TYPE = "from_app_type";
                    public static final String SEAL_RECORD_ID="seal_record_id";
                    public static final String USER_RECORD_ID="user_record_id";

                }

                public class Values {
                }
            }

            /*プロフィール保存*/
            public class SaveProfileInfo {
                public class Keys {
                    /**
                     * Saving the profile sends a handle name for the user record.
                     */
                    public static final String FROM_APP_TYPE = "from_app_type";
                    public static final String USER_RECORD_ID="user_record_id";
                    public static final String HANDLE_NAME="handle_name";

                }

                public class Values {
                }
            }

            /*プロフィール参照*/
            public class GetProfileInfo {
                public class Keys {
                    /**
                     * Reading the profile needs only the user record id and the app type.
                     */
                    public static final String FROM_APP_TYPE = "from_app_type";
                    public static final String USER_RECORD_ID="user_record_id";

                }

                public class Values {
                }
            }

            public class GetOpenSealSheet {
                public class Keys {
                    /**
                     * The published sheet list request takes a page number.
                     */
                    public static final String FROM_APP_TYPE = "from_app_type";
                    public static final String PAGENUM="pagenum";
                }

                public class Values {
                }
            }

            /*シール面情報保存*/
            public class SaveSealSheetInfo {
                public class Keys {
                    /**
                     * Renaming a sheet or changing whether it is public sends these fields.
                     */
                    public static final String FROM_APP_TYPE = "from_app_type";
                    public static final String SHEET_RECORD_ID="sheet_rec_id";
                    public static final String USER_RECORD_ID="user_record_id";
                    public static final String SHEET_NAME="sheet_name";
                    public static final String OPEN_FLAG="open_flg";
                }

                public class Values {
                    /**
                     * The public flag travels as the text "1" or "0", not as a number or boolean.
                     */
                    public static final String OPEN_FLAG_OPEN="1";
                    public static final String OPEN_FLAG_PRIVATE="0";
                }
            }

            /*印面情報保存*/
            public class SaveSealInfo {
                public class Keys {
                    /**
                     * Same as the sheet info request, but the seal is named by seal_rec_id.
                     */
                    public static final String FROM_APP_TYPE = "from_app_type";
                    public static final String SEAL_RECORD_ID="seal_rec_id";
                    public static final String USER_RECORD_ID="user_record_id";
                    public static final String SEAL_NAME="seal_name";
                    public static final String OPEN_FLAG="open_flg";
                }

                public class Values {
                    /**
                     * Same "1" and "0" text flags as for sheets.
                     */
                    public static final String OPEN_FLAG_OPEN="1";
                    public static final String OPEN_FLAG_PRIVATE="0";
                }
            }


            /*マイ印面削除*/
            public class DeleteSeal {
                public class Keys {
                    /**
                     * Deleting a seal needs both the seal and the user record id.
                     */
                    public static final String FROM_APP_TYPE = "from_app_type";
                    public static final String SEAL_RECORD_ID="seal_rec_id";
                    public static final String USER_RECORD_ID="user_record_id";
                }

            }

            /*マイ印面保存*/
                public class SaveSeal {
                public class Keys {
                    /**
                     * Fields for saving a seal. The three image fields carry encoded data, the
                     * layout fields match SealLayoutInfo, and the mold fields and
                     * UPDATE_TARGET_RECORD_ID are used when an existing seal is saved again.
                     */
                    public static final String CREATE_OS = "create_os";
                    public static final String EDIT_BASE_IMAGE_ENCODE_DATA = "edit_base_image_encode_data";
                    public static final String ORIGINAL_IMAGE_ENCODE_DATA = "org_image_encode_data";
                    public static final String POSITION_X = "pos_x";
                    public static final String POSITION_Y = "pos_y";
                    public static final String ANGLE = "angle";
                    public static final String SCALE = "scale";
                    public static final String TEXT = "text";
                    public static final String FILE_NAME = "file_name";
                    public static final String COLOR_CODE = "colorcode";
                    public static final String SEAL_CREATE_TYPE = "seal_create_type";
                    public static final String CREATE_IMAGE_ENCODE_DATA = "create_image_encode_data";
                    public static final String VIEW_WIDTH = "view_width";
                    public static final String SEAL_NAME = "seal_name";

                    public static final String KIND = "kind";
                    public static final String USER_RECORD_ID = "user_record_id";
                    public static final String FROM_APP_TYPE = "from_app_type";

                        /**
                         * FILE_RECORD_ID is a field of this same Keys group; only its indentation
                         * differs.
                         */
                        public static final String FILE_RECORD_ID = "file_record_id";

                    //印面修正保存用
                    public static final String UPDATE_TARGET_RECORD_ID="update_target_record_id";
                    public static final String MOLD_ID = "mold_id";  //利用している型ID
                    public static final String MOLD_LINE_COLOR = "mold_line_color";//型線の色
                    public static final String MOLD_LINE_USE_FLAG = "mold_line_use_flag";
                    public static final String MOLD_LINE_WIDTH = "mold_line_width";//型線の太さ

                }
                public class Values {
                    /**
                     * Seven create types plus the OS value. The first four match
                     * GetMySealDeatail's values, while visualmoji, sashifuda and
                     * senjyafuda_onepoint appear only here.
                     */
                    public static final String SEAL_CREATE_TYPE_RAW = "raw";
                    public static final String SEAL_CREATE_TYPE_FRAME = "frame";
                    public static final String SEAL_CREATE_TYPE_MOLD = "mold";
                    public static final String SEAL_CREATE_TYPE_HANDCROP = "handcrop";
                    public static final String SEAL_CREATE_TYPE_VISUALMOJI = "visualmoji";
                    public static final String SEAL_CREATE_TYPE_SASHIFUDA = "sashifuda";
                    public static final String SEAL_CREATE_TYPE_SENZYA_ONEPOINT = "senjyafuda_onepoint";
                    public static final String CREATE_OS_ANDROID = "android";
                }
            }

            /*印面使用登録*/
            public class UseSeal {

                public class Keys {
                    /**
                     * Recording a seal's use sends only the app type and the seal's record id.
                     */
                    public static final String FROM_APP_TYPE = "from_app_type";
                    public static final String SEAL_RECORD_ID = "seal_rec_id";
                }
                public class Values {
                }
            }
            /*公開コンテンツダウンロード*/
            public class DownLoadOpenContent {

                public class Keys {
                    /**
                     * Downloading published content names the item with a plain record_id plus the
                     * user record id.
                     */
                    public static final String FROM_APP_TYPE = "from_app_type";
                    public static final String USER_RECORD_ID = "user_record_id";
                    public static final String RECORD_ID = "record_id";

                }
                public class Values {

                }
            }

            /*帳票印刷用QRコード生成*/
            public class GenPrintQr {

                public class Keys {
                    /**
                     * The only two fields for this request.
                     */
                    public static final String RFLG = "rflg";
                    public static final String PID = "pid";
                }
                public class Values {

                }
            }

            /*カレンダー情報取得*/
            public class GenerateSozaiCalendar {

                public class Keys {
                    /**
                     * Calendar requests send the year and month, the user and device details, and
                     * the app type.
                     */
                    public static final String CAL_YEAR = "cal_year";   //カレンダーの作成年
                    public static final String CAL_MONTH = "cal_month"; //カレンダーの作成月
                    public static final String USER_RECORD_ID = "user_record_id";
                    public static final String DEVICE_TYPE = "device_type";
                    public static final String FROM_APP_TYPE = "from_app_type";
                }

                public class Values {
                }
            }

            /*QRコード生成機能用*/
            public class GenerateSozaiQR {

                public class Keys {

                    /**
                     * The QR request sends the text to encode and a colour, alongside the user and
                     * device details.
                     */
                    public static final String QR_CODE_VALUE = "qr_code_value";
                    public static final String QR_COLOR = "qr_color";   //QR 指定色
                    public static final String USER_RECORD_ID = "user_record_id";
                    public static final String DEVICE_TYPE = "device_type";
                    public static final String FROM_APP_TYPE = "from_app_type";
                }

                public class Values {
                }
            }

            /*フレーム、装飾、千社札背景素材DL用*/
            public class SearchMaterial {
                public class Keys {
                    /**
                     * SEARCH_TYPE takes one of the three Values below, and CATEGORY_RECORD_ID can
                     * carry an id from the GetCategory reply.
                     */
                    public static final String SEARCH_TYPE = "search_type";   //素材種別
                    public static final String USER_RECORD_ID = "user_record_id";
                    public static final String OS_VERSION = "os_version";
                    public static final String DEVICE_TYPE = "device_type";
                    public static final String APP_VERSION = "app_version";
                    public static final String CATEGORY_RECORD_ID = "category_record_id";
                    public static final String KEYWORD = "keyword";
                    public static final String FROM_APP_TYPE = "from_app_type";
                }

                public class Values {
                    /**
                     * The material kinds: frame, senzya background and deco, with senzya spelled
                     * "senjyafuda" on the wire.
                     */
                    public static final String SEARCH_TYPE_FRAME = "frame";
                    public static final String SEARCH_TYPE_SENZYA_BG = "senjyafuda_bg";
                    public static final String SEARCH_TYPE_DECO = "deco";
                }
            }

            /*カテゴリー情報取得サービス*/
            public class GetCategory {
                public class Keys {
                    /**
                     * Category requests use the same three kind strings as material searches, sent
                     * under "category_type".
                     */
                    public static final String CATEGORY_TYPE = "category_type"; //カテゴリの画像種別
                    public static final String OS_VERSION = "os_version";
                    public static final String DEVICE_TYPE = "device_type";
                    public static final String APP_VERSION = "app_version";
                    public static final String USER_RECORD_ID = "user_record_id";
                    public static final String FROM_APP_TYPE = "from_app_type";
                }

                public class Values {
                    /**
                     * These strings equal SearchMaterial's SEARCH_TYPE values, so one kind string
                     * can be used for both requests.
                     */
                    public static final String CATEGORY_TYPE_FRAME = "frame";
                    public static final String CATEGORY_TYPE_SENZYAFUDA_BG = "senjyafuda_bg";
                    public static final String CATEGORY_TYPE_DECO = "deco";

                }
            }

            /*ステータス取得サービス*/
            public class GetStatus {
                public class Keys {
                    /**
                     * The status request sends OS, device and app version fields with the user
                     * record id.
                     */
                    public static final String OS_VERSION = "os_version";
                    public static final String DEVICE_TYPE = "device_type";
                    public static final String APP_VERSION = "app_version";
                    public static final String USER_RECORD_ID = "user_record_id";
                    public static final String FROM_APP_TYPE = "from_app_type";
                }

                public class Values {

                }
            }

            /**
             * 退会処理用*/
            public class RequestRetire {
                public class Keys {
                    /**
                     * The withdrawal request sends a personal id and a withdrawal parameter field.
                     */
                    public static final String PERSONAL_ID = "personal_id";
                    public static final String WITHDRAWAL_PARAM = "withdrawal_param";

                }
            }

            /**
             * 有効性確認用*/
            public class AuthUser {
                public class Keys {
                    /**
                     * Validity check fields. When the check is for a user without an account, the
                     * Values entry below gives that user type.
                     */
                    public static final String REGIST_TYPE = "regist_type";
                    public static final String BIZISEAL_FLAG = "biziseal_flag";
                    public static final String PASSWORD = "password";

                    public static final String BIZICARD_ID = "bizicard_id";
                    public static final String PERSONAL_ID = "personal_id";

                }

                public class Values {
                    /**
                     * The one user-type value defined for this check.
                     */
                    public static final String BIZISEAL_USER = "biziseal_without_registration";

                }
            }

            /* ユーザー本登録 */
            public class UpgradeUser {
                public class Keys {
                    /**
                     * Upgrading a user sends the new account id and password along with the old id
                     * and a mail address.
                     */
                    public static final String PERSONAL_ID = "personal_id";
                    public static final String MAILADDRESS = "mailaddress";
                    public static final String NEW_BIZICARD_ID = "new_bizicard_id";
                    public static final String NEW_BIZICARD_PW = "new_bizicard_pw";
                    public static final String OLD_BIZICARD_ID = "old_bizicard_id";

                }
            }
            public class ReSendmail {
                public class Keys {
                    /**
                     * The resend request carries a flag field that tells the server whether the
                     * mail address is being changed.
                     */
                    public static final String PERSONAL_ID = "personal_id";
                    public static final String MAILADDRESS = "mailaddress";
                    public static final String BIZICARD_ID = "bizicard_id";
                    public static final String MAIL_CAHNGE_FLG = "mail_change_flg";
                }
            }
            public class GetUserInfo {
                public class Keys {
                    /**
                     * Fetching user info needs only the personal id.
                     */
                    public static final String PERSONAL_ID = "personal_id";
                }
            }


            public class SavePushToken {
                public class Keys {

                    /**
                     * The push token request sends the token with the user, the app type and the
                     * OS type.
                     */
                    public static final String USER_RECORD_ID = "user_record_id"; //アプリで認証しているユーザーレコード
                    public static final String FROM_APP_TYPE = "from_app_type"; //アプリ名
                    public static final String TOKEN = "token"; //pushtoken
                    public static final String OS_TYPE = "os_type";

                }
                public class Values {
                    /**
                     * These are fixed values for the app type and OS fields of the push token
                     * request, the only request group here that defines its own app type value.
                     */
                    public static final String FROM_APP_TYPE = "bizimoji"; //アプリ名
                    public static final String OS_TYPE = "android";
                }

            }
            public class GetFontList {
                public class Keys {
                    /**
                     * The font list request sends only the app type field.
                     */
                    public static final String FROM_APP_TYPE = "from_app_type";
                }

            }

            public class GetDecoArchive {
                public class Keys {
                    /**
                     * Archive requests send only the app type. The reply gives a version and a
                     * path, shown in JSon.Response.GetDecoArchive.
                     */
                    public static final String FROM_APP_TYPE = "from_app_type";
                }

            }

            public class GetFrameArchive {
                public class Keys {
                    /**
                     * Same request shape as the deco archive request.
                     */
                    public static final String FROM_APP_TYPE = "from_app_type";
                }


            }
        }

    }
}
