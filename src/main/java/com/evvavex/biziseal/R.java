package com.evvavex.biziseal;

public final class R {
    public static final class drawable {
        public static int splush_img=2131165870;
        public static int time_photo=2131165877;
        public static int pin_photo=2131165733;
        public static int simple_progress_frame=2131165869;
        public static int sticker_transparent_background=2131165874;
        public static int pinch=2131165734;

        public static int photogray_large_pink=2131165727;
        public static int photogray_large_purple=2131165728;
        public static int photogray_middle_pink=2131165729;
        public static int photogray_middle_purple=2131165730;
        public static int photogray_small_pink=2131165731;
        public static int photogray_small_purple=2131165732;


        public static int preview_photo_gray_large=2131165735;
        public static int preview_photo_gray_middle=2131165736;
        public static int preview_photo_gray_small=2131165737;

        public static int preview_photogray_large=2131165738;
        public static int preview_photogray_middle=2131165739;
        public static int preview_photogray_small=2131165740;

        /**
         *  背景画像
         */
        public static int photo_4cut_default_w42h33=2131165712;
        public static int photo_4cut_default_w44h30=2131165713;
        public static int photo_4cut_default_w46h30=2131165714;

        public static int photo_4cut_pattern_w42h33_01=2131165715;

        public static int photo_4cut_pattern_w42h33_02=2131165716;

        public static int photo_4cut_pattern_w44h30_01=2131165717;
        public static int photo_4cut_pattern_w44h30_02=2131165718;

        public static int photo_4cut_pattern_w46h30_01=2131165719;
        public static int photo_4cut_pattern_w46h30_02=2131165720;

        /**
         *  背景画像 サムネイル
         */
        public static int photo_4cut_thumnail_w42h33=2131165721;
        public static int photo_4cut_thumnail_w44h30=2131165722;
        public static int photo_4cut_thumnail_w46h30=2131165723;
        public static int w20_h80=2131165892;
        public static int w20_h80_senzya=2131165895;

        /**
         *  背景パターン 画像
         */

        public static int pattern_closs=2131165710;
        public static int w80_h27_onepoint_row01=2131165918;
        public static int w80_h27_onepoint_row02=2131165919;
        public static int w80_h27=2131165917;
        public static int w40_h20_row02=2131165911;
        public static int w27_h80_onepoint_col01=2131165901;
        public static int w27_h80_onepoint_col02=2131165902;
        public static int w40_h20_col02=2131165910;
        public static int w15_h80=2131165890;
        public static int w25_h115=2131165897;
        public static int w40_h14=2131165909;
        public static int w20_h40_col02=2131165891;
        public static int sheet_pattern_dot_circle=2131165827;
        public static int sheet_pattern_stripe_70per=2131165862;
        public static int sheet_pattern_start_50per=2131165861;
        public static int sheet_pattern_polk_dot_50px_70per=2131165851;
        public static int sheet_pattern_polk_dot_50px_50per=2131165850;
        public static int sheet_pattern_polk_dot_50px_30per=2131165849;
        public static int sheet_pattern_rain=2131165855;

        public static int w115_h39_onepoint_col01=2131165886;
        public static int w39_h115_onepoint_col01=2131165906;
        public static int w115_h39_onepoint_col02=2131165887;
        public static int w39_h115_onepoint_col02=2131165907;
        public static int w115_h39=2131165885;
        public static int w39_h115=2131165905;
        public static int pattern_stripe=2131165711;
        public static int w115_h25_onepoint_col01=2131165883;
        public static int w25_h115_onepoint_col01=2131165898;
        public static int w115_h25_onepoint_col02=2131165884;
        public static int w25_h115_onepoint_col02=2131165899;
        public static int w115_h25=2131165882;
        public static int w80_h20_onepoint_row01=2131165915;
        public static int w80_h20_onepoint_row02=2131165916;
        public static int w80_h20=2131165914;
        public static int w27_h80=2131165900;
        public static int w20_h80_onepoint_col01=2131165893;
        public static int w20_h80_onepoint_col02=2131165894;
        public static int w40_h10=2131165908;
        public static int sheet_pattern_stripe_white=2131165863;
        public static int sheet_pattern_dots=2131165828;
        public static int sheet_pattern_naminami=2131165847;
        public static int sheet_pattern_sashiko=2131165856;
        public static int sheet_pattern_fireworks=2131165831;
        public static int sheet_pattern_puzzle=2131165854;
        public static int sheet_pattern_houndstooth=2131165838;
        public static int sheet_pattern_gingham_check_white=2131165834;
        public static int sheet_pattern_star_white=2131165860;
        public static int sheet_pattern_seigaiha=2131165857;
        public static int sheet_pattern_star_black=2131165859;
        public static int sheet_pattern_polk_dot_white_50px_50per=2131165853;
        public static int sheet_pattern_polk_dot_80px=2131165852;
        public static int sheet_pattern_diamondcheck=2131165826;
        public static int sheet_pattern_blockcheck=2131165822;
        public static int sheet_pattern_yagasuri=2131165868;
        public static int sheet_pattern_cross_line=2131165825;
        public static int sheet_pattern_heart_white=2131165837;
        public static int sheet_pattern_clouds=2131165823;
        public static int name_8_25_4=2131165695;
        public static int sheet_pattern_white=2131165867;


        public static int name_8_25_0=2131165692;
        public static int name_8_25_2=2131165693;
        public static int name_8_25_3=2131165694;

        public static int shape_circle_button_8_8=2131165793;
        public static int shape_circle_button_8_7=2131165792;
        public static int shape_circle_button_8_6=2131165791;
        public static int shape_circle_button_8_5=2131165790;
        public static int shape_circle_button_8_4=2131165789;
        public static int shape_circle_button_8_3=2131165788;
        public static int shape_circle_button_8_2=2131165787;
        public static int shape_circle_button_8_1=2131165786;
        public static int shape_circle_button_7_8=2131165785;
        public static int shape_circle_button_7_7=2131165784;
        public static int shape_circle_button_7_6=2131165783;
        public static int shape_circle_button_7_5=2131165782;
        public static int shape_circle_button_7_4=2131165781;
        public static int shape_circle_button_7_3=2131165780;
        public static int shape_circle_button_7_2=2131165779;
        public static int shape_circle_button_7_1=2131165778;
        public static int shape_circle_button_6_8=2131165777;
        public static int shape_circle_button_6_7=2131165776;
        public static int shape_circle_button_6_6=2131165775;
        public static int shape_circle_button_6_5=2131165774;
        public static int shape_circle_button_6_4=2131165773;
        public static int shape_circle_button_6_3=2131165772;
        public static int shape_circle_button_6_2=2131165771;
        public static int shape_circle_button_6_1=2131165770;
        public static int shape_circle_button_5_8=2131165769;
        public static int shape_circle_button_5_7=2131165768;
        public static int shape_circle_button_5_6=2131165767;
        public static int shape_circle_button_5_5=2131165766;
        public static int shape_circle_button_5_4=2131165765;
        public static int shape_circle_button_2_8=2131165762;
        public static int shape_circle_button_2_7=2131165761;
        public static int shape_circle_button_2_6=2131165760;
        public static int shape_circle_button_5_2=2131165764;
        public static int shape_circle_button_5_1=2131165763;
        public static int shape_circle_button_2_2=2131165759;
        public static int shape_circle_button_2_1=2131165758;
        public static int shape_circle_button_1_4=2131165757;
        public static int shape_circle_button_1_3=2131165756;
        public static int shape_circle_button_1_2=2131165755;
        public static int shape_circle_button_1_1=2131165754;
        public static int shape_corner_biziseal_btn_blue_bg=2131165794;
        public static int shape_corner_blue_bg=2131165795;
        public static int shape_corner_blue_login_bg=2131165796;
        public static int shape_corner_blue_thumb=2131165797;
        public static int shape_corner_brown_bg=2131165798;
        public static int shape_corner_button_blue_bg=2131165799;
        public static int shape_corner_button_gray_bg=2131165800;
        public static int shape_corner_dark_blue_bg=2131165801;
        public static int shape_corner_gray_bg=2131165802;
        public static int shape_corner_gray_stroke=2131165803;
        public static int shape_corner_green_bg=2131165804;
        public static int shape_corner_green_bg_add_picture_photogray=2131165805;
        public static int shape_corner_half_off_white_bg=2131165806;
        public static int shape_corner_invalid_save_button_bg=2131165807;
        public static int shape_corner_light_blue_bg=2131165808;
        public static int shape_corner_orange_bg=2131165809;
        public static int shape_corner_purple_bg=2131165810;
        public static int shape_corner_red_bg=2131165811;
        public static int shape_corner_shapprin_btn_green_bg=2131165812;
        public static int shape_corner_transparent_bg=2131165813;
        public static int shape_corner_white_bg=2131165814;
        public static int shape_corner_white_bg_stroke_gray=2131165815;
        public static int shape_corner_withdrawal_bg=2131165816;
        public static int shape_corner_yellow_bg=2131165817;
        public static int shape_corner_yellow_round_bg=2131165818;
        public static int photo_instant_default=2131165724;
        public static int photo_instant_pattern_02=2131165726;
        public static int photo_instant_pattern_01=2131165725;
        public static int w10_h40=2131165881;
        public static int w14_h40=2131165888;
        public static int sheet_pattern_tree=2131165865;
        public static int w08_h25=2131165880;
        public static int w25_h08=2131165896;
        public static int sheet_pattern_urokomon=2131165866;
        public static int sheet_pattern_nejiri_ume=2131165848;
        public static int sheet_pattern_cross=2131165824;
        public static int sheet_pattern_three_breaks=2131165864;
        public static int sheet_pattern_shichihou=2131165858;
        public static int sheet_pattern_marumarumaru=2131165845;
        public static int sheet_pattern_kuruwa_tsunagi=2131165843;
        public static int sheet_pattern_komochi_yoshiwara_80=2131165842;
        public static int sheet_pattern_kanoko=2131165841;
        public static int sheet_pattern_hand_naminami=2131165835;
        public static int sheet_pattern_geometric_02=2131165833;
        public static int sheet_pattern_geometric_01=2131165832;
        public static int sheet_pattern_matsuba=2131165846;
        public static int sheet_pattern_ichimatsu=2131165839;
        public static int sheet_pattern_ichimatsu_black80=2131165840;
        public static int sheet_pattern_heart_color=2131165836;
        public static int sheet_pattern_lattice=2131165844;
        public static int sheet_pattern_dotstripedrop=2131165830;
        public static int sheet_pattern_dots_whitebg=2131165829;
        public static int sheet_pattern_bisyamonkikko=2131165821;
        public static int sheet_pattern_asanoha40=2131165820;
        public static int sheet_pattern_amadare=2131165819;
        public static int w80_h15=2131165913;
        public static int w50_h160_senzya=2131165912;
        public static int w15_h50_senzya=2131165889;
        public static int w32_h53_senzya=2131165903;
        public static int w37_h115_senzya=2131165904;

        public static int senzya_background_mask_l_8sheet=2131165753;

        public static int senzya_background_mask_l_5sheet=2131165752;

        public static int senzya_background_mask_l_4sheet=2131165751;

        public static int senzya_background_mask_l_2sheet=2131165750;

        public static int senzya_background_mask_2l_2sheet=2131165749;

        public static int sashifuda_letter_2_yoko=2131165744;
        public static int sashifuda_letter_2=2131165743;

        public static int sashifuda_letter_3_yoko=2131165746;
        public static int sashifuda_letter_3=2131165745;

        public static int sashifuda_letter_4_yoko=2131165748;
        public static int sashifuda_letter_4=2131165747;

        public static int mold_mappin_mask=2131165581;
        public static int mold_mappin=2131165580;
        public static int mold_mappin_mask_preview=2131165582;

        public static int mold_oblong_landscape_mask=2131165588;
        public static int mold_oblong_landscape=2131165587;
        public static int mold_oblong_landscape_mask_preview=2131165589;

        public static int mold_star_mask=2131165656;
        public static int mold_star=2131165652;
        public static int mold_star_mask_preview=2131165657;

        public static int mold_virus_mask=2131165680;
        public static int mold_virus=2131165673;
        public static int mold_virus_mask_preview=2131165681;

        public static int mold_spade_mask=2131165647;
        public static int mold_spade=2131165646;
        public static int mold_spade_mask_preview=2131165648;

        public static int mold_hexagon_mask=2131165572;
        public static int mold_hexagon=2131165571;
        public static int mold_hexagon_mask_preview=2131165573;

        public static int mold_sakura_mask=2131165641;
        public static int mold_sakura=2131165640;
        public static int mold_sakura_mask_preview=2131165642;

        public static int mold_mt_fuji_mask=2131165584;
        public static int mold_mt_fuji=2131165583;
        public static int mold_mt_fuji_mask_preview=2131165585;

        public static int mold_shield1_mask=2131165644;
        public static int mold_shield1=2131165643;
        public static int mold_shield1_mask_preview=2131165645;

        public static int mold_plum_mask=2131165602;
        public static int mold_plum=2131165598;
        public static int mold_plum_mask_preview=2131165603;

        public static int mold_square_mask=2131165650;
        public static int mold_square=2131165649;
        public static int mold_square_mask_preview=2131165651;

        public static int mold_rectangle_landscape_mask=2131165621;
        public static int mold_rectangle_landscape=2131165620;
        public static int mold_rectangle_landscape_mask_preview=2131165622;

        public static int mold_rectangle_rounded_mask=2131165629;
        public static int mold_rectangle_rounded=2131165625;
        public static int mold_rectangle_rounded_mask_preview=2131165630;

        public static int mold_rectangle_rounded_landscape_mask=2131165627;
        public static int mold_rectangle_rounded_landscape=2131165626;
        public static int mold_rectangle_rounded_landscape_mask_preview=2131165628;

        public static int mold_rounded_square_100_mask=2131165632;
        public static int mold_rounded_square_100=2131165631;
        public static int mold_rounded_square_100_mask_preview=2131165633;

        public static int mold_rounded_square_200_mask=2131165635;
        public static int mold_rounded_square_200=2131165634;
        public static int mold_rounded_square_200_mask_preview=2131165636;

        public static int mold_rounded_square_300_mask=2131165638;
        public static int mold_rounded_square_300=2131165637;
        public static int mold_rounded_square_300_mask_preview=2131165639;

        public static int mold_oblong_mask=2131165590;
        public static int mold_oblong=2131165586;
        public static int mold_oblong_mask_preview=2131165591;

        public static int mold_rectangle_mask=2131165623;
        public static int mold_rectangle=2131165607;
        public static int mold_rectangle_mask_preview=2131165624;

        public static int mold_heart_mask=2131165569;
        public static int mold_heart=2131165568;
        public static int mold_heart_mask_preview=2131165570;

        public static int mold_plum2_mask=2131165600;
        public static int mold_plum2=2131165599;
        public static int mold_plum2_mask_preview=2131165601;

        public static int mold_egg_mask=2131165566;
        public static int mold_egg=2131165565;
        public static int mold_egg_mask_preview=2131165567;

        public static int mold_star2_mask=2131165654;
        public static int mold_star2=2131165653;
        public static int mold_star2_mask_preview=2131165655;

        public static int mold_octagon_mask=2131165593;
        public static int mold_octagon_mask_preview=2131165594;
        public static int mold_octagon=2131165592;

        public static int mold_virus2_mask=2131165675;
        public static int mold_virus2=2131165674;
        public static int mold_virus2_mask_preview=2131165676;

        public static int mold_virus3_mask=2131165678;
        public static int mold_virus3=2131165677;
        public static int mold_virus3_mask_preview=2131165679;

        public static int mold_house_mask=2131165578;
        public static int mold_house=2131165574;
        public static int mold_house_mask_preview=2131165579;

        public static int mold_house2_mask=2131165576;
        public static int mold_house2=2131165575;
        public static int mold_house2_mask_preview=2131165577;

        public static int mold_rectangle_3_4_y_mask=2131165612;
        public static int mold_rectangle_3_4_y=2131165611;
        public static int mold_rectangle_3_4_y_mask_preview=2131165613;

        public static int mold_rectangle_3_4_t_mask_preview=2131165610;
        public static int mold_rectangle_3_4_t_mask=2131165609;
        public static int mold_rectangle_3_4_t=2131165608;

        public static int mold_rectangle_5_4_y_mask=2131165618;
        public static int mold_rectangle_5_4_y=2131165617;
        public static int mold_rectangle_5_4_y_mask_preview=2131165619;


        public static int mold_rectangle_5_4_t_mask_preview=2131165616;
        public static int mold_rectangle_5_4_t=2131165614;
        public static int mold_rectangle_5_4_t_mask=2131165615;


        public static int mold_triangle_mask_preview=2131165669;
        public static int mold_triangle_mask=2131165668;
        public static int mold_triangle=2131165661;

        public static int mold_triangle_left_mask=2131165666;
        public static int mold_triangle_left_mask_preview=2131165667;
        public static int mold_triangle_left=2131165665;

        public static int mold_triangle_right_mask=2131165671;
        public static int mold_triangle_right_mask_preview=2131165672;
        public static int mold_triangle_right=2131165670;

        public static int mold_triangle_down=2131165662;
        public static int mold_triangle_down_mask=2131165663;
        public static int mold_triangle_down_mask_preview=2131165664;

        public static int mold_trapezoid_mask=2131165659;
        public static int mold_trapezoid_mask_preview=2131165660;
        public static int mold_trapezoid=2131165658;

        public static int mold_paint=2131165595;
        public static int mold_paint_mask=2131165596;
        public static int mold_paint_mask_preview=2131165597;

        public static int mold_pudding=2131165604;
        public static int mold_pudding_mask=2131165605;
        public static int mold_pudding_mask_preview=2131165606;

        public static int mold_drop_mask_preview=2131165564;

        public static int print_number_qr=2131165741;
        public static int print_number_qr_large=2131165742;

        private drawable() {}
    }
    public static final class id {
        /**
         *  閉じるボタン
         */
    	public static int Button_close=2131230723;

    	public static int FrameLayout1=2131230726;
    	public static int HorizontalScrollView=2131230727;

    	public static int ImageView02=2131230728;
        /**
         *  右矢印イメージ
         */
    	public static int ImageViewRightArrow = 2131230729;
    	public static int ImageView_weather=2131230730;
    	/**
    	*  ビジモジバナー
    	*/
    	public static int LLButton_Bizimoji_banner=2131230731;
    	public static int LLResetRotateAdjustCenter=2131230732;
    	/**
    	 *  ユーザー名称
    	 */
    	public static int LL_BizisealUserName=2131230733;
    	/**
    	 *  作成日（集印館）
    	 */
    	public static int LL_CabinetViewCard_CreateDate=2131230734;
    	/**
    	 *   ユーザー名称(集印館）
    	 */
    	public static int LL_CabinetViewCard_UserName=2131230735;
    	/**
    	 *  作成日
    	 */
    	public static int LL_CreateDate=2131230736;
    	public static int LPhotoUploadLayout=2131230737;
    	public static int LayoutEdit=2131230738;
    	public static int PictFrame=2131230741;

    	public static int RelativeLayout1=2131230742;
    	public static int RelativeLayout2=2131230743;
    	public static int SCViewBtns=2131230744;

    	public static int TextView01=2131230752;
    	public static int TextView02=2131230753;
    	public static int TextView2=2131230754;
    	public static int TextView3=2131230755;
    	public static int TextView5=2131230756;
    	public static int TextViewSenzyafuda=2131230757;

	    	/**
	    	 *   ユーザー名称
	    	 */
	    	public static int TextView_biziseal_user_name=2131230758;
	    	/**
	    	 *   ユーザー名称(集印館）
	    	 */
	    	public static int TextView_cabinet_biziseal_user_name=2131230759;
	    	/**
	    	 *  作成日（集印館）
	    	 */
	    	public static int TextView_cabinet_create_date=2131230760;
	    	/**
	    	*  ハンドルネーム
	    	*/
	    	public static int TextView_handle_name=2131230761;
	    	/**
	    	 *   プリント枚数
	    	 */
	    	public static int TextView_print_number=2131230762;
	    	/**
	    	 *  金額
	    	 */
	    	public static int TextView_print_price=2131230763;
	    	/**
	    	 *  金額タイトル
	    	 */
	    	public static int TextView_print_price_title=2131230764;
	    	/**
	    	 *  作成日
	    	 */
	    	public static int TextView_seal_create_date=2131230765;
	    	/**
	    	 *  ハンコ名
	    	 */
	    	public static int TextView_seal_name=2131230766;
	    	/**
	    	 *  ハンコタイプ
	    	 */
	    	public static int TextView_seal_type=2131230767;
	    	/**
	    	 *  作成日
	    	 */
	    	public static int TextView_sheet_create_date=2131230768;
	    	/**
	    	 *   シート名称
	    	 */
	    	public static int TextView_sheet_name=2131230769;
	    	/**
	    	 *   シートサイズ
	    	 */
	    	public static int TextView_sheet_size=2131230770;
	    	/**
	    	 *  シートタイプ
	    	 */
	    	public static int TextView_sheet_type=2131230771;
    }
}
