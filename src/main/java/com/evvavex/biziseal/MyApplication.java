/*
 * Keeps the app's editing state in memory for the whole process, so screens can hand each other
 * bitmaps, typefaces, colours, text and layout settings without passing them in intents. onCreate
 * sizes every slot array once, and those lengths bound the position argument of every indexed
 * accessor. Each field has a set/get/clear trio: set stores the caller's reference as is, get
 * returns it, and clear writes null or a fixed marker value (-1, -10, 0 or 100, depending on the
 * field). Item position data is kept as lists of raw HashMaps that are shared with callers, not
 * copied. getNameSizeListNum turns a size-type string into its position in a fixed lookup table.
 */
package com.evvavex.biziseal;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Nothing here is saved to storage, so every value is lost when the process ends and reads back as
 * the field's default in a new process.
 */
public class MyApplication extends Application {
	
	private final String TAG = "APPLICATION";

	/**
	 * The single working bitmap handled by setEditBitmap, getEditBitmap and clearEditBitmap; it is
	 * null until set.
	 */
	private Bitmap obj;
	private Typeface use_typeface;
	/**
	 * Reads 0 until set, but clearColorCode writes -1, so a value that was never set and a cleared
	 * value are not the same.
	 */
	private int use_color_code;
	/**
	 * Null until set, but clearFontName writes an empty string, so readers may need to handle both
	 * null and empty.
	 */
	private String font_name;
	
	/**
	 * Holds the bitmap passed to setOriginalBitmap. The crop bitmap below can be set and read but
	 * has no clear method, so it stays referenced until it is replaced.
	 */
	private Bitmap otiginal_bmp;
	private Bitmap crop_bmp;
	/**
	 * One-point bitmaps, five slots after onCreate, indexed by the same position values as the
	 * name arrays.
	 */
	private Bitmap[] one_point_bmp;
	
	/**
	 * Parallel per-slot name settings: index i in every name array describes the same entry, and
	 * the _line2 arrays hold the second text line of that entry. Each has five slots, so valid
	 * positions are 0 to 4.
	 */
	private Bitmap[] name_background_bmp;
	private Bitmap[] name_background_pattern_bmp;
	private Typeface[] use_name_typeface;
	private String[] name_text;
	/**
	 * The int arrays start at 0 for every slot. clearNameBackgroundColor writes -1, which as an
	 * ARGB int is opaque white.
	 */
	private int[] name_background_color;
	private int[] name_background_color2;
	/**
	 * Text colours are cleared to -10, not -1, because -1 is the ARGB int for opaque white and so
	 * can't mark an empty slot.
	 */
	private int[] use_name_text_color;
	private Typeface[] use_name_typeface_line2;
	private String[] name_text_line2;
	private int[] use_name_text_color_line2;
	private int[] name_alignment_setting;
	private int[] name_alignment_setting_line2;
	private int[] name_text_alignment_size;
	private int[] name_text_alignment_size_line2;
	private int[] name_text_alignment_count;
	private int[] name_text_alignment_count_line2;
	/**
	 * Cleared to 100, but a slot that was never set or cleared reads 0, so the two states can't be
	 * told apart without calling clear first.
	 */
	private int[] name_background_pattern_size;
	/**
	 * Stroke sizes clear to 0 and stroke colours clear to -10, matching the text-colour marker.
	 */
	private int[] name_stroke_size;
	private int[] name_stroke_size_line2; 
	private int[] name_stroke_color;
	private int[] name_stroke_color_line2;
	
	/**
	 * Five senzya bitmap and background slots. The five position lists are separate fields, not an
	 * array, so each has its own accessor trio.
	 */
	private Bitmap[] senzya_bmp;
	private Bitmap[] senzya_background_bmp;
	/**
	 * The setters store the caller's list itself. The clear methods empty it in place, which also
	 * empties any list that a caller still holds.
	 */
	private ArrayList<HashMap> senzya_all_item_pos_list_1;
	private ArrayList<HashMap> senzya_all_item_pos_list_2;
	private ArrayList<HashMap> senzya_all_item_pos_list_3;
	private ArrayList<HashMap> senzya_all_item_pos_list_4;
	private ArrayList<HashMap> senzya_all_item_pos_list_5;
	
	//포토그레이 사진
	private Bitmap[] photo_gray_bmp;
	/**
	 * Only two background slots, while the photo gray bitmap array has five, so positions differ
	 * between the two accessors.
	 */
	private Bitmap[] photo_gray_background_bmp;
	private ArrayList<HashMap> photo_gray_all_item_pos_list_1;
	private ArrayList<HashMap> photo_gray_all_item_pos_list_2;
	
	//플레이크 씰
	private Bitmap[] flake_seal_bmp;
	/**
	 * A single bitmap, kept separate from the 20 flake seal slots.
	 */
	private Bitmap mBmpForFlakeSeal;
	
	//우치와
	private ArrayList<HashMap> uchiwa_all_item_pos_list;
	
	//텍스트 비트맵
	private Bitmap BmpText;
	
	//에디팅 포토그레이
	private Bitmap[] editing_photo_gray_photo_1;
	/**
	 * The editing photo gray bitmaps come in three pairs (main, temp, temp2) of four slots each,
	 * so positions 0 to 3 are valid.
	 */
	private Bitmap[] editing_photo_gray_photo_2;
	private Bitmap[] editing_photo_gray_photo_temp_1;
	private Bitmap[] editing_photo_gray_photo_temp_2;
	private Bitmap[] editing_photo_gray_photo_temp2_1;
	private Bitmap[] editing_photo_gray_photo_temp2_2;
	/**
	 * The sheet background images for the two sheet kinds, each with main, temp and temp2 copies
	 * of two slots.
	 */
	private Bitmap[] bitmap_sheet_photogray_background_image;
	private Bitmap[] bitmap_sheet_instax_mini_background_image;
	private Bitmap[] bitmap_sheet_photogray_background_image_temp;
	private Bitmap[] bitmap_sheet_instax_mini_background_image_temp;
	private Bitmap[] bitmap_sheet_photogray_background_image_temp2;
	private Bitmap[] bitmap_sheet_instax_mini_background_image_temp2;
	/**
	 * The default of 100 equals what clearSheetBackgroundPatternSize writes, so never-set and
	 * cleared read the same here. The per-name pattern size array does not work this way.
	 */
	private int sheet_background_pattern_size = 100;
	private Bitmap sheet_background_pattern_bitmap; 
	/**
	 * Starts at -1, the same value clearSheetBackgroundColor writes.
	 */
	private int sheet_backrround_color = -1;
	
	//simple photo mode
	private ArrayList<HashMap> simple_photo_all_item_pos_list_1;
	
	//사이즈 타입 array
	static private final String size_type[] = {"SIZE_1","SIZE_3","SIZE_2","SIZE_4","SIZE_5","SIZE_6","SIZE_7","SIZE_8","SIZE_9","SIZE_10"
		,"SIZE_33","SIZE_21","SIZE_22","SIZE_23","SIZE_24","SIZE_25","SIZE_26","SIZE_11","SIZE_12"
	,"SIZE_13","SIZE_14","SIZE_15","SIZE_16","SIZE_17","SIZE_18","SIZE_19","SIZE_20","SIZE_34","SIZE_27","SIZE_28","SIZE_29","SIZE_30", "SIZE_31", "SIZE_32"};
	
	/**
	 * The framework runs this before any activity, so every array exists before a screen calls an
	 * indexed accessor. Calling one earlier would throw NullPointerException.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		
		Log.v("APPLICATION","--- onCreate() in ---");
		
		// Array lengths made here fix the valid positions: 0–4 for the one-point, name, senzya and
		// photo gray bitmaps; 0–1 for the photo gray background and sheet images; 0–3 for editing
		// photo gray; 0–19 for flake seal.
		one_point_bmp = new Bitmap[5];
		name_background_bmp = new Bitmap[5];
		name_background_pattern_bmp = new Bitmap[5];
		use_name_typeface = new Typeface[5];
		name_text = new String[5];
		name_background_color = new int[5];
		name_background_color2 = new int[5];
		use_name_text_color = new int[5];
		use_name_typeface_line2 = new Typeface[5];
		name_text_line2 = new String[5];
		use_name_text_color_line2 = new int[5];
		name_alignment_setting = new int[5];
		name_alignment_setting_line2 = new int[5];		
		name_text_alignment_size = new int[5];
		name_text_alignment_size_line2 = new int[5];
		name_text_alignment_count = new int[5];
		name_text_alignment_count_line2 = new int[5];
		name_background_pattern_size = new int[5];
		name_stroke_size = new int[5];
		name_stroke_size_line2 = new int[5];
		name_stroke_color = new int[5];
		name_stroke_color_line2 = new int[5];
		
		senzya_bmp = new Bitmap[5];
		senzya_background_bmp = new Bitmap[5];
		// The lists start empty, so a clear call before any set is a harmless no-op. If a setter
		// was later given null, the matching clear throws NullPointerException.
		senzya_all_item_pos_list_1 = new ArrayList<HashMap>();
		senzya_all_item_pos_list_2 = new ArrayList<HashMap>();
		senzya_all_item_pos_list_3 = new ArrayList<HashMap>();
		senzya_all_item_pos_list_4 = new ArrayList<HashMap>();
		senzya_all_item_pos_list_5 = new ArrayList<HashMap>();
		
		//포토그레이
		photo_gray_bmp = new Bitmap[5];
		// Two slots only; position 2 or higher throws ArrayIndexOutOfBoundsException.
		photo_gray_background_bmp = new Bitmap [2];
		photo_gray_all_item_pos_list_1 = new ArrayList<HashMap>();
		photo_gray_all_item_pos_list_2 = new ArrayList<HashMap>();
		
		//플레이크 씰
		flake_seal_bmp = new Bitmap[20];
		
		//우치와 모든 아이템 pos
		uchiwa_all_item_pos_list = new ArrayList<HashMap>();
		
		//에디팅 >포토그레이
		
			editing_photo_gray_photo_1 = new Bitmap[4];
			// Four slots per array in each of the three pairs.
			editing_photo_gray_photo_2 = new Bitmap[4];
			
			editing_photo_gray_photo_temp_1  = new Bitmap[4];
			editing_photo_gray_photo_temp_2 = new Bitmap[4];
			
			editing_photo_gray_photo_temp2_1 = new Bitmap[4];
			editing_photo_gray_photo_temp2_2 = new Bitmap[4];
			
			//배경 이미지
			bitmap_sheet_photogray_background_image = new Bitmap[2];
			// Two slots per sheet background array, for main, temp and temp2 alike.
			bitmap_sheet_instax_mini_background_image = new Bitmap[2];
			
			bitmap_sheet_photogray_background_image_temp = new Bitmap[2];
			bitmap_sheet_instax_mini_background_image_temp = new Bitmap[2];
			
			bitmap_sheet_photogray_background_image_temp2 = new Bitmap[2];
			bitmap_sheet_instax_mini_background_image_temp2 = new Bitmap[2];
		
		//simple photo mode
		simple_photo_all_item_pos_list_1 = new ArrayList<HashMap>();
	}
	
	/**
	 * Only logs. No bitmaps are released here, so anything still set stays referenced until a
	 * clear method drops it.
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
		Log.v("APPLICATION","--- onTerminate() in ---");
	}
	
	/**
	 * Stores the reference only, so a later change to the bitmap by the caller shows up in every
	 * reader.
	 */
	public void setEditBitmap(Bitmap bmp) {
		this.obj = bmp;
	}
	
	public Bitmap getEditBitmap() {
		return this.obj;
	}
	
	/**
	 * Dropping the reference lets the bitmap be garbage collected once no other object holds it.
	 */
	public void clearEditBitmap() {
		this.obj = null;
	}
	
	public void setTypeface(Typeface typeface) {
		this.use_typeface = typeface;
	}
	
	public Typeface getTypeface() {
		return this.use_typeface;
	}
	
	public void clearTypeface() {
		this.use_typeface = null;
	}
	
	public void setColorCode(int color_code) {
		this.use_color_code = color_code;
	}
	
	public int getColorCode() {
		return this.use_color_code;
	}
	
	/**
	 * Writes -1, the same value that clearNameBackgroundColor uses as its empty marker.
	 */
	public void clearColorCode() {
		this.use_color_code = -1;
	}
	
	public void setFontName(String name) {
		this.font_name = name;
	}
	
	public String getFontName() {
		return this.font_name;
	}
	
	/**
	 * Writes an empty string rather than null, so getFontName never returns null after a clear.
	 */
	public void clearFontName() {
		this.font_name = "";
	}
	
	public void setOriginalBitmap(Bitmap bmp) {
		this.otiginal_bmp = bmp;
	}
	
	public Bitmap getOriginalBitmap() {
		return this.otiginal_bmp;
	}
	
	public void clearOriginalBitmap() {
		this.otiginal_bmp = null;
	}
	
	/**
	 * Replaces any earlier crop bitmap; there is no matching clear method.
	 */
	public void setCropBitmap(Bitmap bmp) {
		this.crop_bmp = bmp;
	}
	
	public Bitmap getCropBitmap() {
		return this.crop_bmp;
	}
	
	/**
	 * position indexes the five-slot array directly, with no check: for example, position 5 or -1
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public void setOnePointBitmap(Bitmap bmp, int position) {
		this.one_point_bmp[position] = bmp;
	}
	
	public Bitmap getOnePointBitmap(int position) {
		return this.one_point_bmp[position];
	}
	
	/**
	 * Sets only this slot to null; the name settings at the same position are left unchanged.
	 */
	public void clearOnePointBitmap(int position) {
		this.one_point_bmp[position] = null;
	}
	
	public void setNameBackgroundBitmap(Bitmap bmp, int position) {
		this.name_background_bmp[position] = bmp;
	}
	
	public Bitmap getNameBackgroundBitmap(int position) {
		return this.name_background_bmp[position];
	}
	
	public void clearNameBackgroundBitmap(int position) {
		this.name_background_bmp[position] = null;
	}
	
	public void setNameBackgroundPatternBitmap(Bitmap bmp, int position) {
		this.name_background_pattern_bmp[position] = bmp;
	}
	
	public Bitmap getNameBackgroundPatternBitmap(int position) {
		return this.name_background_pattern_bmp[position];
	}
	
	public void clearNameBackgroundPatternBitmap(int position) {
		this.name_background_pattern_bmp[position] = null;
	}
	
	public void setNameTypeface(Typeface typeface, int position) {
		this.use_name_typeface[position] = typeface;
	}
	
	public Typeface getNameTypeface(int position) {
		return this.use_name_typeface[position];
	}
	
	public void clearNameTypeface(int position) {
		this.use_name_typeface[position] = null;				
	}
	
	public void setNameText(String text, int position) {
		this.name_text[position] = text;
	}
	
	public String getNameText(int position) {
		return this.name_text[position];
	}
	
	public void clearNameText(int position) {
		this.name_text[position] = null;
	}
	
	public void setNameBackgroundColor(int color, int position) {
		this.name_background_color[position] = color;
	}
	
	public int getNameBackgroundColor(int position) {
		return this.name_background_color[position];
	}
	
	/**
	 * -1 here, unlike the -10 used by the text and stroke colour clears.
	 */
	public void clearNameBackgroundColor(int position) {
		this.name_background_color[position] = -1;
	}
	
	public void setNameBackgroundColor2(int color, int position) {
		this.name_background_color2[position] = color;
	}
	
	public int getNameBackgroundColor2(int position) {
		return this.name_background_color2[position];
	}
	
	public void clearNameBackgroundColor2(int position) {
		this.name_background_color2[position] = -1;
	}
	
	public void setNameTextColor(int color, int position) {
		this.use_name_text_color[position] = color;
	}
	
	public int getNameTextColor(int position) {
		return this.use_name_text_color[position];
	}
	
	/**
	 * -10 is the marker for a cleared text colour in this slot.
	 */
	public void clearNameTextColor(int position) {
		this.use_name_text_color[position] = -10;
	}
	
	public void setNameTypefaceLine2(Typeface typeface, int position) {
		this.use_name_typeface_line2[position] = typeface;
	}
	
	public Typeface getNameTypefaceLine2(int position) {
		return this.use_name_typeface_line2[position];
	}
	
	public void clearNameTypefaceLine2(int position) {
		this.use_name_typeface_line2[position] = null;		
	}
	
	public void setNameTextLine2(String text, int position) {
		this.name_text_line2[position] = text;
	}
	
	public String getNameTextLine2(int position) {
		return this.name_text_line2[position];
	}
	
	public void clearNameTextLine2(int position) {
		this.name_text_line2[position] = null;
	}
	
	public void setNameTextColorLine2(int color, int position) {
		this.use_name_text_color_line2[position] = color;
	}
	
	public int getNameTextColorLine2(int position) {
		return this.use_name_text_color_line2[position];
	}
	
	public void clearNameTextColorLine2(int position) {
		this.use_name_text_color_line2[position] = -10;
	}
	
	public void setNameAlignmentSetting(int setting, int position) {
		this.name_alignment_setting[position] = setting;
	}
	
	public int getNameAlignmentSetting(int position) {
		return this.name_alignment_setting[position];
	}
	
	/**
	 * Alignment settings clear to -1, not 0, so 0 stays free as a real setting value.
	 */
	public void clearNameAlignmentSetting(int position) {
		this.name_alignment_setting[position] = -1;
	}
	
	public void setNameAlignmentSettingLine2(int setting, int position) {
		this.name_alignment_setting_line2[position] = setting;
	}
 
	public int getNameAlignmentSettingLine2(int position) {
		return this.name_alignment_setting_line2[position];
	}
	
	public void clearNameAlignmentSettingLine2(int position) {
		this.name_alignment_setting_line2[position] = -1;
	}
	
	public void setNameTextAlignmentSize(int value, int position) {
		this.name_text_alignment_size[position] = value;
	}
	
	public int getNameTextAlignmentSize(int position) {
		return this.name_text_alignment_size[position];
	}
	
	/**
	 * The size and count alignment values clear to 0.
	 */
	public void clearNameTextAlignmentSize(int position) {
		this.name_text_alignment_size[position] = 0;
	}
	
	public void setNameTextAlignmentSizeLine2(int value, int position) {
		this.name_text_alignment_size_line2[position] = value;
	}
	
	public int getNameTextAlignmentSizeLine2(int position) {
		return this.name_text_alignment_size_line2[position];
	}
	
	public void clearNameTextAlignmentSizeLine2(int position) {
		this.name_text_alignment_size_line2[position] = 0;
	}
	
	public void setNameTextAlignmentCount(int value, int position) {
		this.name_text_alignment_count[position] = value;
	}
	
	public int getNameTextAlignmentCount(int position) {
		return this.name_text_alignment_count[position];
	}
	
	public void clearNameTextAlignmentCount(int position) {
		this.name_text_alignment_count[position] = 0;
	}
	
	public void setNameTextAlignmentCountLine2(int value, int position) {
		this.name_text_alignment_count_line2[position] = value;
	}
	
	public int getNameTextAlignmentCountLine2(int position) {
		return this.name_text_alignment_count_line2[position];
	}
	
	public void clearNameTextAlignmentCountLine2(int position) {
		this.name_text_alignment_count_line2[position] = 0;
	}
	
	public void setNameBackgroundPatternSize(int value, int position) {
		this.name_background_pattern_size[position] = value;
	}
	
	public int getNameBackgroundPatternSize(int position) {
		return this.name_background_pattern_size[position];
	}
	
	/**
	 * Brings this slot back to 100, the same value used by the sheet-level pattern size.
	 */
	public void clearNameBackgroundPatternSize(int position) {
		this.name_background_pattern_size[position] = 100;
	}
	
	public void setNameStrokeSize(int size, int position) {
		this.name_stroke_size[position] = size;
	}
	
	public int getNameStrokeSize(int position) {
		return this.name_stroke_size[position];
	}
	
	public void clearNameStrokeSize(int position) {
		this.name_stroke_size[position] = 0;
	}
	
	public void setNameStrokeSizeLine2(int size, int position) {
		this.name_stroke_size_line2[position] = size;
	}
	
	public int getNameStrokeSizeLine2(int position) {
		return this.name_stroke_size_line2[position];
	}
	
	public void clearNameStrokeSizeLine2(int position) {
		this.name_stroke_size_line2[position] = 0;
	}
	
	public void setNameStrokeColor(int color_code, int position) {
		this.name_stroke_color[position] = color_code;
	}
	
	public int getNameStrokeColor(int position) {
		return this.name_stroke_color[position];
	}
	
	/**
	 * Stroke colour uses the same -10 marker as the text colours.
	 */
	public void clearNameStrokeColor(int position) {
		this.name_stroke_color[position] = -10;
	}
	
	public void setNameStrokeColorLine2(int color_code, int position) {
		this.name_stroke_color_line2[position] = color_code;
	}
	
	public int getNameStrokeColorLine2(int position) {
		return this.name_stroke_color_line2[position];
	}
	
	public void clearNameStrokeColorLine2(int position) {
		this.name_stroke_color_line2[position] = -10;
	}
	
	public void setEditSenzyaBitmap(Bitmap bmp, int position) {
		this.senzya_bmp[position] = bmp;
	}
	
	public Bitmap getEditSenzyaBitmap(int position) {
		return this.senzya_bmp[position];
	}
	
	public void clearEditSenzyaBitmap(int position) {
		this.senzya_bmp[position] = null;
	}
	
	public void setEditSenzyaBackgroundBitmap(Bitmap bmp, int position) {
		this.senzya_background_bmp[position] = bmp;
	}
	
	public Bitmap getEditSenzyaBackgroundBitmap(int position) {
		return this.senzya_background_bmp[position];
	}
	
	public void clearEditSenzyaBackgroundBitmap(int position) {
		this.senzya_background_bmp[position] = null;
	}
	
	public void setSenzyaAllItemPosList_1(ArrayList<HashMap> item_pos_list) {
		this.senzya_all_item_pos_list_1 = item_pos_list;
	}
	
	public ArrayList<HashMap> getSenzyaAllItemPosList_1() {
		return this.senzya_all_item_pos_list_1;
	}
	
	/**
	 * Empties the shared list in place instead of replacing it, so this field and any caller
	 * holding the same list both see it empty.
	 */
	public void clearSenzyaAllItemPosList_1() {
		this.senzya_all_item_pos_list_1.clear();
	}
	
	public void setSenzyaAllItemPosList_2(ArrayList<HashMap> item_pos_list) {
		this.senzya_all_item_pos_list_2 = item_pos_list;
	}
	
	public ArrayList<HashMap> getSenzyaAllItemPosList_2() {
		return this.senzya_all_item_pos_list_2;
	}
	
	public void clearSenzyaAllItemPosList_2() {
		this.senzya_all_item_pos_list_2.clear();
	}
	
	public void setSenzyaAllItemPosList_3(ArrayList<HashMap> item_pos_list) {
		this.senzya_all_item_pos_list_3 = item_pos_list;
	}
	
	public ArrayList<HashMap> getSenzyaAllItemPosList_3() {
		return this.senzya_all_item_pos_list_3;
	}
	
	public void clearSenzyaAllItemPosList_3() {
		this.senzya_all_item_pos_list_3.clear();
	}
	
	public void setSenzyaAllItemPosList_4(ArrayList<HashMap> item_pos_list) {
		this.senzya_all_item_pos_list_4 = item_pos_list;
	}
	
	public ArrayList<HashMap> getSenzyaAllItemPosList_4() {
		return this.senzya_all_item_pos_list_4;
	}
	
	public void clearSenzyaAllItemPosList_4() {
		this.senzya_all_item_pos_list_4.clear();
	}
	
	public void setSenzyaAllItemPosList_5(ArrayList<HashMap> item_pos_list) {
		this.senzya_all_item_pos_list_5 = item_pos_list;
	}
	
	public ArrayList<HashMap> getSenzyaAllItemPosList_5() {
		return this.senzya_all_item_pos_list_5;
	}
	
	public void clearSenzyaAllItemPosList_5() {
		this.senzya_all_item_pos_list_5.clear();
	}
	
	public void setEditBitmapText(Bitmap bmp) {
		this.BmpText = bmp;
	}
	
	public Bitmap getEditBitmapText() {
		return this.BmpText;
	}
	
	public void clearEditBitmapText() {
		this.BmpText = null;
	}
	
	//사이즈 타입의 인덱스를 가져옴 (없으면 array 길이)
	public int getNameSizeListNum(String sizeType) {
		// Linear scan that returns the first matching index. The table is not in numeric order:
		// "SIZE_3" gives 1, "SIZE_2" gives 2 and "SIZE_33" gives 10. A null sizeType throws
		// NullPointerException at equals.
		for(int i=0; i < MyApplication.size_type.length; i++) {
			if (sizeType.equals(MyApplication.size_type[i]))
				return i;
		}
		// With no match, this returns the table length, 34, one past the last index, so using the
		// result as an index into a 34-entry table would throw.
		return MyApplication.size_type.length;
	}
	
	//우치와 Item의 위치를 List로 보관함
	public void setUchiwaAllItemPosList(ArrayList<HashMap> item_pos_list) {
		// Stores the caller's list by reference; clearUchiwaAllItemPosList then empties that same
		// list.
		this.uchiwa_all_item_pos_list = item_pos_list;
	}
	
	public ArrayList<HashMap> getUchiwaAllItemPosList() {
		return this.uchiwa_all_item_pos_list;
	}
	
	public void clearUchiwaAllItemPosList() {
		// Empties in place, so the field still points at a list afterwards.
		this.uchiwa_all_item_pos_list.clear();
	}
	
	//에디팅 포토그레이 
	public void setEditPhotoGrayBitmap1(Bitmap bmp, int position) {
		// Positions 0 to 3 are valid; the temp and temp2 accessors below use the same range.
		this.editing_photo_gray_photo_1[position] = bmp;
	}
	
	public Bitmap getEditPhotoGrayBitmap1(int position) {
		return this.editing_photo_gray_photo_1[position];
	}
	
	public void clearEditPhotoGrayBitmap1(int position) {
		this.editing_photo_gray_photo_1[position] = null;
	}
	
	public void setEditPhotoGrayBitmap2(Bitmap bmp, int position) {
		this.editing_photo_gray_photo_2[position] = bmp;
	}
	
	public Bitmap getEditPhotoGrayBitmap2(int position) {
		return this.editing_photo_gray_photo_2[position];
	}
	
	public void clearEditPhotoGrayBitmap2(int position) {
		this.editing_photo_gray_photo_2[position] = null;
	}
	
	public void setEditPhotoGrayBitmapTemp1(Bitmap bmp, int position) {
		// The temp and temp2 pairs are separate arrays, so setting one does not change the main
		// pair.
		this.editing_photo_gray_photo_temp_1[position] = bmp;
	}
	
	public Bitmap getEditPhotoGrayBitmapTemp1(int position) {
		return this.editing_photo_gray_photo_temp_1[position];
	}
	
	public void clearEditPhotoGrayBitmapTemp1(int position) {
		this.editing_photo_gray_photo_temp_1[position] = null;
	}
	
	public void setEditPhotoGrayBitmapTemp2(Bitmap bmp, int position) {
		this.editing_photo_gray_photo_temp_2[position] = bmp;
	}
	
	public Bitmap getEditPhotoGrayBitmapTemp2(int position) {
		return this.editing_photo_gray_photo_temp_2[position];
	}
	
	public void clearEditPhotoGrayBitmapTemp2(int position) {
		this.editing_photo_gray_photo_temp_2[position] = null;
	}
	
	public void setEditPhotoGrayBitmapTemp2_1(Bitmap bmp, int position) {
		this.editing_photo_gray_photo_temp2_1[position] = bmp;
	}
	
	public Bitmap getEditPhotoGrayBitmapTemp2_1(int position) {
		return this.editing_photo_gray_photo_temp2_1[position];
	}
	
	public void clearEditPhotoGrayBitmapTemp2_1(int position) {
		this.editing_photo_gray_photo_temp2_1[position] = null;
	}
	
	public void setEditPhotoGrayBitmapTemp2_2(Bitmap bmp, int position) {
		this.editing_photo_gray_photo_temp2_2[position] = bmp;
	}
	
	public Bitmap getEditPhotoGrayBitmapTemp2_2(int position) {
		return this.editing_photo_gray_photo_temp2_2[position];
	}
	
	public void clearEditPhotoGrayBitmapTemp2_2(int position) {
		this.editing_photo_gray_photo_temp2_2[position] = null;
	}
	
	public void setPhotoGrayAllItemPosList_1(ArrayList<HashMap> item_pos_list) {
		// Same sharing rule as the senzya lists: the list is stored, not copied.
		this.photo_gray_all_item_pos_list_1 = item_pos_list;
	}
	
	public ArrayList<HashMap> getPhotoGrayAllItemPosList_1() {
		return this.photo_gray_all_item_pos_list_1;
	}
	
	public void clearPhotoGrayAllItemPosList_1() {
		this.photo_gray_all_item_pos_list_1.clear();
	}
	
	public void setPhotoGrayAllItemPosList_2(ArrayList<HashMap> item_pos_list) {
		this.photo_gray_all_item_pos_list_2 = item_pos_list;
	}
	
	public ArrayList<HashMap> getPhotoGrayAllItemPosList_2() {
		return this.photo_gray_all_item_pos_list_2;
	}
	
	public void clearPhotoGrayAllItemPosList_2() {
		this.photo_gray_all_item_pos_list_2.clear();
	}
	
	//포토그레이 배경
	public void setEditPhotoGrayBackgroundBitmap(Bitmap bmp, int position) {
		// Only positions 0 and 1 are valid for the photo gray background.
		this.photo_gray_background_bmp[position] = bmp;
	}
	
	public Bitmap getEditPhotoGrayBackgroundBitmap(int position) {
		return this.photo_gray_background_bmp[position];
	}
	
	public void clearEditPhotoGrayBackgroundBitmap(int position) {
		this.photo_gray_background_bmp[position] = null;
	}
	
	public void setEditPhotoGrayBitmap(Bitmap bmp, int position) {
		// Uses the five-slot photo_gray_bmp array, not the two-slot background array.
		this.photo_gray_bmp[position] = bmp;
	}
	
	public Bitmap getEditPhotoGrayBitmap(int position) {
		return this.photo_gray_bmp[position];
	}
	
	public void clearEditPhotoGrayBitmap(int position) {
		this.photo_gray_bmp[position] = null;
	}
	
	public void setSheetBackgroundPatternSize(int size) {
		// Stores any int without a range check; clearSheetBackgroundPatternSize restores 100.
		this.sheet_background_pattern_size = size;
	}
	
	public int getSheetBackgroundPatternSize() {
		return this.sheet_background_pattern_size;
	}
	
	public void clearSheetBackgroundPatternSize() {
		this.sheet_background_pattern_size = 100;
	}
	
	public void setSheetBackgroundPatternBitmap(Bitmap bmp) {
		this.sheet_background_pattern_bitmap = bmp;
	}
	
	public Bitmap getSheetBackgroundPatternBitmap() {
		return this.sheet_background_pattern_bitmap;
	}
	
	public void clearSheetBackgroundPatternBitmap() {
		this.sheet_background_pattern_bitmap = null;
	}
	
	public void setSheetBackgroundColor(int color_code) {
		// Cleared back to -1, which is also its initial value.
		this.sheet_backrround_color = color_code;
	}
	
	public int getSheetBackgroundColor() {
		return this.sheet_backrround_color;
	}
	
	public void clearSheetBackgroundColor() {
		this.sheet_backrround_color = -1;
	}
	
	public void setSheetPhotoGrayBackgroundImage(Bitmap bmp, int position) {
		// Main photo gray sheet image; the temp and temp2 variants below are separate two-slot
		// arrays.
		this.bitmap_sheet_photogray_background_image[position] = bmp;
	}
	
	public Bitmap getSheetPhotoGrayBackgroundImage(int position) {
		return this.bitmap_sheet_photogray_background_image[position];
	}
	
	public void clearSheetPhotoGrayBackgroundImage(int position) {
		this.bitmap_sheet_photogray_background_image[position] = null;
	}
	
	public void setSheetInstaxMiniBackgroundImage(Bitmap bmp, int position) {
		// Same two-slot range as the photo gray sheet images.
		this.bitmap_sheet_instax_mini_background_image[position] = bmp;
	}
	
	public Bitmap getSheetInstaxMiniBackgroundImage(int position) {
		return this.bitmap_sheet_instax_mini_background_image[position];
	}
	
	public void clearSheetInstaxMiniBackgroundImage(int position) {
		this.bitmap_sheet_instax_mini_background_image[position] = null;
	}
	
	public void setSheetPhotoGrayBackgroundImageTemp(Bitmap bmp, int position) {
		this.bitmap_sheet_photogray_background_image_temp[position] = bmp;
	}
	
	public Bitmap getSheetPhotoGrayBackgroundImageTemp(int position) {
		return this.bitmap_sheet_photogray_background_image_temp[position];
	}
	
	public void clearSheetPhotoGrayBackgroundImageTemp(int position) {
		this.bitmap_sheet_photogray_background_image_temp[position] = null;
	}
	
	public void setSheetInstaxMiniBackgroundImageTemp(Bitmap bmp, int position) {
		this.bitmap_sheet_instax_mini_background_image_temp[position] = bmp;
	}
	
	public Bitmap getSheetInstaxMiniBackgroundImageTemp(int position) {
		return this.bitmap_sheet_instax_mini_background_image_temp[position];
	}
	
	public void clearSheetInstaxMiniBackgroundImageTemp(int position) {
		this.bitmap_sheet_instax_mini_background_image_temp[position] = null;
	}
	
	public void setSheetPhotoGrayBackgroundImageTemp2(Bitmap bmp, int position) {
		this.bitmap_sheet_photogray_background_image_temp2[position] = bmp;
	}
	
	public Bitmap getSheetPhotoGrayBackgroundImageTemp2(int position) {
		return this.bitmap_sheet_photogray_background_image_temp2[position];
	}
	
	public void clearSheetPhotoGrayBackgroundImageTemp2(int position) {
		this.bitmap_sheet_photogray_background_image_temp2[position] = null;
	}
	
	public void setSheetInstaxMiniBackgroundImageTemp2(Bitmap bmp, int position) {
		this.bitmap_sheet_instax_mini_background_image_temp2[position] = bmp;
	}
	
	public Bitmap getSheetInstaxMiniBackgroundImageTemp2(int position) {
		return this.bitmap_sheet_instax_mini_background_image_temp2[position];
	}
	
	public void clearSheetInstaxMiniBackgroundImageTemp2(int position) {
		this.bitmap_sheet_instax_mini_background_image_temp2[position] = null;
	}
	
	public void setSimplePhoto_1_AllItemPosList(ArrayList<HashMap> item_pos_list) {
		// Stores the caller's list by reference.
		this.simple_photo_all_item_pos_list_1 = item_pos_list;
	}
	
	public ArrayList<HashMap> getSimplePhoto_1_AllItemPosList() {
		return this.simple_photo_all_item_pos_list_1;
	}
	
	public void clearSimplePhoto_1_AllItemPosList() {
		// Unlike the other list clears, this sets the field to null instead of emptying the list.
		// After it, the getter returns null, and any list a caller still holds keeps its items.
		this.simple_photo_all_item_pos_list_1 = null;
	}
	
	//플레이크 씰
	public void setEditFlakeSealBitmap(Bitmap bmp, int position) {
		// Positions 0 to 19 are valid for the flake seal bitmaps.
		this.flake_seal_bmp[position] = bmp;
	}
	
	public Bitmap getEditFlakeSealBitmap(int position) {
		return this.flake_seal_bmp[position];
	}
	
	public void clearEditFlakeSealBitmap(int position) {
		this.flake_seal_bmp[position] = null;
	}
	
	//플레이크 씰용 비트맵
	public void setEditBitmapForFlakeSeal(Bitmap bmp) {
		// A single bitmap, independent of the indexed flake seal slots; clearing one does not
		// affect the other.
		this.mBmpForFlakeSeal = bmp;
	}
	
	public Bitmap getEditBitmapForFlakeSeal() {
		return this.mBmpForFlakeSeal;
	}
	
	public void clearEditBitmapForFlakeSeal() {
		this.mBmpForFlakeSeal = null;
	}
	
}
