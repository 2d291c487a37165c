package com.selvelin.main;

public final class R {

	public static final class anim {
		public static final int anim_account=0x7f040000;
		public static final int anim_account_hide=0x7f040001;
		public static final int anim_left=0x7f040002;
		public static final int anim_scale=0x7f040003;
		public static final int camera_pop_in=0x7f040004;
		public static final int camera_pop_out=0x7f040005;
		public static final int cycle_7=0x7f040006;
		public static final int fade_ins=0x7f040007;
		public static final int gift_open_anim=0x7f040008;
		public static final int heart_jump_anim=0x7f040009;
		public static final int pop_in_anim=0x7f04000a;
		public static final int pop_out_anim=0x7f04000b;
		public static final int push_bottom_in_2=0x7f04000c;
		public static final int record_sound_anim_left=0x7f04000d;
		public static final int record_sound_anim_right=0x7f04000e;
		public static final int ring_anim=0x7f04000f;
		public static final int shake=0x7f040010;
		public static final int shakepop_push_in=0x7f040011;
		public static final int shakepop_push_out=0x7f040012;
		public static final int slide_in_from_bottom=0x7f040013;
		public static final int slide_in_from_top=0x7f040014;
		public static final int slide_left_in=0x7f040015;
		public static final int slide_left_out=0x7f040016;
		public static final int slide_out_to_bottom=0x7f040017;
		public static final int slide_out_to_top=0x7f040018;
		public static final int slide_right_in=0x7f040019;
		public static final int slide_right_out=0x7f04001a;
		public static final int sound_play_anim_left=0x7f04001b;
		public static final int sound_play_anim_right=0x7f04001c;
		public static final int voice_record_sound_anim_left=0x7f04001d;
		public static final int voice_record_sound_anim_right=0x7f04001e;
	}
	public static final class array {
		/**
		 *职业
		 */
		public static final int OCCUPATION = 0x7f09001c;
		/**
		 *收入
		 */
		public static final int INCOME = 0x7f09001d;
		/**
		 *兴趣
		 */
		public static final int INTEREST = 0x7f09001e;
		/**
		 *个性标签
		 */
		public static final int PERSONALITY = 0x7f09001f;
		/**
		 *个性标签(女)
		 */
		public static final int PERSONALITY_WOMAN = 0x7f090020;
		/**
		 *个性标签(男)
		 */
		public static final int PERSONALITY_MAN = 0x7f090021;
		/**
		 *学历
		 */
		public static final int EDUCATION = 0x7f090022;
		/**
		 *婚姻状况
		 */
		public static final int MARRIAGE = 0x7f090023;
		/**
		 *车
		 */
		public static final int CAR = 0x7f090024;
		public static final int CHARM_POSITION = 0x7f090025;
		/**
		 *居住情况
		 */
		public static final int HOUSE = 0x7f090026;
		/**
		 *可接受的恋情类型（男生）
		 */
		public static final int LOVE_TYPE_MAN = 0x7f090027;
		public static final int LOVE_TYPE_WOMAN = 0x7f090028;
		public static final int WILL_PREMARITAL_SEX = 0x7f090029;
		public static final int WILL_PARENT = 0x7f09002a;
		public static final int WILL_LONG_DISTANCE = 0x7f09002b;
		/**
		 *星座
		 */
		public static final int CONSTELLATION = 0x7f09002c;
		/**
		 *血型
		 */
		public static final int BLOOD_TYPE = 0x7f09002d;
		/**
		 *是否想要小孩
		 */
		public static final int WILL_CHILD = 0x7f09002e;
		/**
		 *身高
		 */
		public static final int HEIGHT = 0x7f090032;
		public static final int HEIGHT_WOMAN = 0x7f090034;
		public static final int HEIGHT_MAN = 0x7f090033;
		/**
		 *体重
		 */
		public static final int WEIGHT = 0x7f09002f;
		public static final int WEIGHT_WOMAN = 0x7f090031;
		public static final int WEIGHT_MAN = 0x7f090030;
		/**
		 *地区
		 */
		public static final int anhui_province_item = 0x7f090041;
		public static final int beijin_province_item = 0x7f090036;
		public static final int chongqing_province_item = 0x7f09004b;
		public static final int fujian_province_item = 0x7f090042;
		public static final int gansu_province_item = 0x7f090051;
		public static final int guangdong_province_item = 0x7f090048;
		public static final int guangxi_province_item = 0x7f090049;
		public static final int guizhou_province_item = 0x7f09004d;
		public static final int hainan_province_item = 0x7f09004a;
		public static final int heibei_province_item = 0x7f090038;
		public static final int heilongjiang_province_item = 0x7f09003d;
		public static final int henan_province_item = 0x7f090045;
		public static final int hubei_province_item = 0x7f090046;
		public static final int hunan_province_item = 0x7f090047;
		public static final int jiangsu_province_item = 0x7f09003f;
		public static final int jiangxi_province_item = 0x7f090043;
		public static final int jilin_province_item = 0x7f09003c;
		public static final int liaoning_province_item = 0x7f09003b;
		public static final int linxia_province_item = 0x7f090053;
		public static final int neimenggu_province_item = 0x7f09003a;
		public static final int qinghai_province_item = 0x7f090052;
		public static final int province = 0x7f090035;
		public static final int shandong_province_item = 0x7f090044;
		public static final int shanghai_province_item = 0x7f09003e;
		public static final int shanxi2_province_item = 0x7f090050;
		public static final int shanxi1_province_item = 0x7f090039;
		public static final int sichuan_province_item = 0x7f09004c;
		public static final int tianjin_province_item = 0x7f090037;
		public static final int xinjiang_province_item = 0x7f090054;
		public static final int xizang_province_item = 0x7f09004f;
		public static final int yunnan_province_item = 0x7f09004e;
		public static final int zhejiang_province_item = 0x7f090040;
		
		public static final int array_user_info_income = 0x7f09000a;
		public static final int array_user_info_sex = 0x7f090012;
		
		public static final int array_user_info_height = 0x7f090005;
		public static final int array_user_info_weight = 0x7f090007;
		public static final int array_user_info_blood = 0x7f090006;
		public static final int array_user_info_edu = 0x7f090008;
		public static final int array_user_info_job = 0x7f090009;
		
		public static final int array_user_info_love_type_man = 0x7f090010;
		public static final int array_user_info_love_type_woman = 0x7f090011;
		public static final int array_user_info_other_side= 0x7f09000f;
		public static final int array_user_info_kid = 0x7f09000e;
		public static final int array_user_info_weeding_state = 0x7f09000d;
		public static final int array_user_info_house = 0x7f09000c;
		public static final int array_user_info_car = 0x7f09000b;
		public static final int array_user_info_charm = 0x7f090014;
		public static final int array_user_info_point = 0x7f090015;
		
		public static final int array_user_info_hobby = 0x7f090016;
		public static final int array_user_info_live_with_parents = 0x7f090013;
		
		public static final int array_user_info_love_type = 0x7f090017;
		public static final int souyuan_search_province= 0x7f090001;
		public static final int souyuan_search_height= 0x7f090002;
		public static final int souyuan_search_income= 0x7f090003;
		public static final int souyuan_search_age = 0x7f090004;
		public static final int buttonphoto_add = 0x7f090018;
		public static final int delete_dialog_items = 0x7f090019;
		public static final int array_user_condition_age= 0x7f09001a;
		public static final int array_user_condition_place= 0x7f09001b;
		
		public static final int array_takepic = 0x7f090000;
	}
	
	public static final class attr {
		public static final int heightRound = 0x7f010001;
		public static final int pointAutoPlayAble = 0x7f01001d;
		public static final int pointAutoPlayInterval = 0x7f01001e;
		public static final int pointContainerBackground = 0x7f010017;
		public static final int pointContainerHeight = 0x7f010016;
		public static final int pointContainerWidth = 0x7f010015;
		public static final int pointEdgeSpacing = 0x7f01001b;
		public static final int pointFocusedImg = 0x7f010018;
		public static final int pointGravity = 0x7f01001f;
		public static final int pointSpacing = 0x7f01001a;
		public static final int pointUnfocusedImg = 0x7f010019;
		public static final int pointVisibility = 0x7f01001c;
		public static final int ptrAdapterViewBackground = 0x7f010012;
		public static final int ptrAnimationStyle = 0x7f01000e;
		public static final int ptrDrawable = 0x7f010008;
		public static final int ptrDrawableBottom = 0x7f010014;
		public static final int ptrDrawableEnd = 0x7f01000a;
		public static final int ptrDrawableStart = 0x7f010009;
		public static final int ptrDrawableTop = 0x7f010013;
		public static final int ptrHeaderBackground = 0x7f010003;
		public static final int ptrHeaderSubTextColor = 0x7f010005;
		public static final int ptrHeaderTextAppearance = 0x7f01000c;
		public static final int ptrHeaderTextColor = 0x7f010004;
		public static final int ptrListViewExtrasEnabled = 0x7f010010;
		public static final int ptrMode = 0x7f010006;
		public static final int ptrOverScroll = 0x7f01000b;
		public static final int ptrRefreshableViewBackground = 0x7f010002;
		public static final int ptrRotateDrawableWhilePulling = 0x7f010011;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000f;
		public static final int ptrShowIndicator = 0x7f010007;
		public static final int ptrSubHeaderTextAppearance = 0x7f01000d;
		public static final int textSize = 0x7f010020;
		public static final int widthRound = 0x7f010000;
	}
	
	/**
	 * 尺寸相关
	 */
	public static final class dimen {
		/**默认边框，不带阴影按钮宽*/
		public static final int btn_stroke_width_default = 0x7f070000;
		/**圆角大小*/
		public static final int btn_rounded_radius = 0x7f070001;
		/**common控件圆角*/
		public static final int common_corner = 0x7f070003;
		/**通用进度条控件尺寸*/
		public static final int progressBar_size = 0x7f070004;
		public static final int txt_edtTxt_common_height = 0x7f070002;
		/**标签Indicator长度（距离屏幕右侧）*/
		public static final int indicator_right_padding = 0x7f070005;
		/**标签Indicator圆角*/
		public static final int indicator_corner_radius = 0x7f070006;
		/**标签Indicator文字与背景的缝隙*/
		public static final int indicator_internal_padding = 0x7f070007;
		/**刷新控件 */
		public static final int header_footer_left_right_padding = 0x7f070008;
		public static final int header_footer_top_bottom_padding = 0x7f070009;
		
		/**					RageBotton:							**/
		public final static int rb__space_elements = 0x7f07000e;
		public final static int rb__height_element = 0x7f07000c;
		public final static int rb__height_element_except_padding = 0x7f07000d;
		public final static int rb__radius_button = 0x7f07000f;
		public final static int rb__radius_button_rounded = 0x7f070010;
		public final static int rb__stroke_width_button_default = 0x7f070011;
		public final static int rb__offset_glossy_shadow = 0x7f070012;
		public final static int spn_stroke_width_default = 0x7f070013;
		
		/***导航栏**/
		/***高（最大值）***/
		public final static int tab_h = 0x7f070014;
		/***paddingBottom***/
		public final static int tab_padding_bottom = 0x7f070015;
		/***内部IMG容器宽***/
		public final static int tab_img_container_w = 0x7f070016;
		/***内部IMG容器高***/
		public final static int tab_img_container_h = 0x7f070017;
		/***文字尺寸***/
		public final static int tab_txt_size = 0x7f070018;
		/***文字距离底部的边距***/
		public final static int tab_txt_marginBottom = 0x7f070019;
		
		/** 统一布局尺寸 */
		public final static int activity_vertical_margin=0x7f07000b;
		public final static int activity_horizontal_margin=0x7f07000a;
	}
	
	/**
	 * 图片、背景相关
	 */
	public static final class drawable {
		public static final int account_default=0x7f020007;
		public static final int avatar_default=0x7f020016;
		
		public static final int btn_selector_bottom=0x7f020050;
		public static final int bg_main=0x7f020022;
		public static final int btn_selector_gray_rounded=0x7f020053;
		public static final int btn_selector_gray_rounded_default=0x7f020054;
		public static final int btn_selector_gray_rounded_pressed=0x7f020055;
		public static final int btn_selector_left=0x7f020056;
		public static final int btn_selector_left_default=0x7f020057;
		public static final int btn_selector_left_pressed=0x7f020058;
		public static final int btn_selector_main=0x7f02005c;
		public static final int btn_selector_main_defaullt=0x7f02005d;
		public static final int btn_selector_main_press=0x7f02005e;
		public static final int __heart=0x7f020000;
		public static final int __ko=0x7f020001;
		public static final int __nearby_pass=0x7f020002;
		public static final int __nearby_ring=0x7f020003;
		public static final int __photo_status_0=0x7f020004;
		public static final int _locate=0x7f020005;
		public static final int account=0x7f020006;
		public static final int age_boder=0x7f020008;
		public static final int age_icon_color_gray=0x7f020009;
		public static final int amend_layout_border=0x7f02000a;
		public static final int app_store=0x7f02000b;
		public static final int arrow_charm=0x7f02000c;
		public static final int arrow_outspread=0x7f02000d;
		public static final int arrow_reliability=0x7f02000e;
		public static final int arrow_retracting=0x7f02000f;
		public static final int arrow_right=0x7f020010;
		public static final int arrow_right_gray=0x7f020011;
		public static final int attention_img=0x7f020012;
		public static final int avatar=0x7f020013;
		public static final int avatar_auth_0_yf=0x7f020014;
		public static final int avatar_auth_2_yf=0x7f020015;
		public static final int avatar_default_round=0x7f020017;
		public static final int back_arrow=0x7f020018;
		public static final int backgound_white=0x7f020019;
		public static final int background_gray=0x7f02001a;
		public static final int batch_greet_check=0x7f02001b;
		public static final int batch_greet_checked_false=0x7f02001c;
		public static final int batch_greet_checked_true=0x7f02001d;
		public static final int bean_coin_recharge=0x7f02001e;
		public static final int bg=0x7f02001f;
		public static final int bg_checkanwser_ground=0x7f020020;
		public static final int bg_img=0x7f020021;
		public static final int bg_score_ground=0x7f020023;
		public static final int bg_time_count=0x7f020024;
		public static final int bg_txt_selector=0x7f020025;
		public static final int bg_txt_userdetails=0x7f020026;
		public static final int bg_white=0x7f020027;
		public static final int bg_white_round=0x7f020028;
		public static final int black_img=0x7f020029;
		public static final int blank_star=0x7f02002a;
		public static final int bottle_bg=0x7f02002b;
		public static final int bottle_bottom_click_btn=0x7f02002c;
		public static final int bottle_bottom_no_btn=0x7f02002d;
		public static final int bottle_dark=0x7f02002e;
		public static final int bottle_left=0x7f02002f;
		public static final int bottle_light=0x7f020030;
		public static final int bottle_right=0x7f020031;
		public static final int bottom=0x7f020032;
		public static final int bottom_area=0x7f020033;
		public static final int bottom_item_bg=0x7f020034;
		public static final int bottom_white=0x7f020035;
		public static final int boy_avatar=0x7f020036;
		public static final int btn_answer_step_shape_normal=0x7f020037;
		public static final int btn_back_bg=0x7f020038;
		public static final int btn_bottle_click_bg=0x7f020039;
		public static final int btn_chongzhi=0x7f02003a;
		public static final int btn_cj_seletor=0x7f02003b;
		public static final int btn_cj_xz=0x7f02003c;
		public static final int btn_confirm_bg=0x7f02003d;
		public static final int btn_custom_line_default=0x7f02003e;
		public static final int btn_custom_line_press=0x7f02003f;
		public static final int btn_custom_line_selector=0x7f020040;
		public static final int btn_dialog_right=0x7f020041;
		public static final int btn_gray_rectangle_shape=0x7f020042;
		public static final int btn_gray_shape=0x7f020043;
		public static final int btn_message_yf_bg=0x7f020044;
		public static final int btn_mobile_custom_line_default=0x7f020045;
		public static final int btn_moille_regist_countback=0x7f020046;
		public static final int btn_multiphotopicker=0x7f020047;
		public static final int btn_mutiphoto_cancel=0x7f020048;
		public static final int btn_mutiphoto_confirm=0x7f020049;
		public static final int btn_mutiphoto_del=0x7f02004a;
		public static final int btn_presenter_bg=0x7f02004b;
		public static final int btn_pressed=0x7f02004c;
		public static final int btn_redenvelop_base=0x7f02004d;
		public static final int btn_right_cancle=0x7f02004e;
		public static final int btn_round24_white=0x7f02004f;
		public static final int btn_selector_cancle=0x7f020051;
		public static final int btn_selector_center=0x7f020052;
		public static final int btn_selector_lightblue=0x7f020059;
		public static final int btn_selector_lightblue_default=0x7f02005a;
		public static final int btn_selector_lightblue_pressed=0x7f02005b;
		public static final int btn_selector_main_round4=0x7f02005f;
		public static final int btn_selector_main_round4_defaullt=0x7f020060;
		public static final int btn_selector_main_round4_press=0x7f020061;
		public static final int btn_selector_orange_light=0x7f020062;
		public static final int btn_selector_orange_light_default=0x7f020063;
		public static final int btn_selector_orange_light_pressed=0x7f020064;
		public static final int btn_selector_orange_rounded=0x7f020065;
		public static final int btn_selector_orange_rounded_default=0x7f020066;
		public static final int btn_selector_orange_rounded_pressed=0x7f020067;
		public static final int btn_selector_purple_rounded=0x7f020068;
		public static final int btn_selector_purple_rounded_default_1=0x7f020069;
		public static final int btn_selector_purple_rounded_pressed=0x7f02006a;
		public static final int btn_selector_red=0x7f02006b;
		public static final int btn_selector_red_default=0x7f02006c;
		public static final int btn_selector_red_pressed=0x7f02006d;
		public static final int btn_selector_red_rounded=0x7f02006e;
		public static final int btn_selector_red_rounded_default=0x7f02006f;
		public static final int btn_selector_red_rounded_pressed=0x7f020070;
		public static final int btn_selector_right=0x7f020071;
		public static final int btn_selector_right_defaullt=0x7f020072;
		public static final int btn_selector_right_press=0x7f020073;
		public static final int btn_selector_souyuan_item=0x7f020074;
		public static final int btn_selector_souyuan_item_press=0x7f020075;
		public static final int btn_selector_top=0x7f020076;
		public static final int btn_selector_transparent_custom=0x7f020077;
		public static final int btn_selector_violet=0x7f020078;
	}
	
	/**
	 * 颜色相关
	 */
	public static final class color {
		/**热烈主题色*/
		public static final int mainColor = 0x7f060000;
		/**按压的主题色*/
		public static final int mainColor_press = 0x7f060001;
		public static final int white = 0x7f06001f;
		/** 超深灰色 */
		public static final int deep_gray_publish = 0x7f060021;
		public static final int bg_gray_publish = 0x7f060023;
		public static final int border_gray_publish = 0x7f060022;
		public static final int bg_gray = 0x7f060029;
		public static final int border_gray = 0x7f060028;
		public static final int btn_gray_publish = 0x7f060024;
		public static final int btn_gray = 0x7f06002a;
		public static final int space_line_color = 0x7f06001d;
		/**默认背景*/
		public static final int base_bg = 0x7f06000d;
		public static final int app_backgroud_main_color = 0x7f06000e;
		public static final int btn_shadow_color = 0x7f060002;
		public static final int btn_commonTxt_color = 0x7f060003;
		public static final int btn_red_text_color = 0x7f060004;
		public static final int btn_lightBlue_text_color = 0x7f060005;
		public static final int transparent = 0x7f060006;
		public static final int mainColor_leftButton_defult = 0x7f060007;
		public static final int mainColor_leftButton_defult_press = 0x7f060008;
		public static final int mainColor_rightButton_defult = 0x7f060009;
		public static final int mainColor_rightButton_defult_press = 0x7f06000a;
		public static final int camera_pop_normal = 0x7f06000b;
		public static final int reveal_color = 0x7f06000c;
		public static final int red_envelope_btn_basecolor = 0x7f06000f;
		public static final int tab_txt_default = 0x7f060010;
		public static final int spn_default_color = 0x7f060011;
		public static final int edtTxt_common_color = 0x7f060012;
		public static final int edtTxt_shadow_color = 0x7f060013;
		public static final int login_edtTxtHit_color = 0x7f060014;
		public static final int reg_txtView_color = 0x7f060015;
		public static final int btn_commonTxt_color_black = 0x7f060016;
		public static final int greet_pressed = 0x7f060017;
		public static final int zan_pressed = 0x7f060018;
		public static final int line_color_bg = 0x7f060019;
		public static final int txt_username_color = 0x7f06001a;
		public static final int txt_infomation_color = 0x7f06001b;
		public static final int txt_timer_color = 0x7f06001c;
		public static final int black = 0x7f06001e;
		public static final int light_gray = 0x7f060020;
		public static final int glass_gall = 0x7f060025;
		public static final int light_blue = 0x7f060026;
		public static final int deep_gray = 0x7f060027;
		public static final int btn_souyuan_item_default_color = 0x7f06002b;
		public static final int btn_souyuan_item_press_color = 0x7f06002c;
		public static final int txt_press_color = 0x7f06002d;
		public static final int txt_normal_color = 0x7f06002e;
		public static final int rank_level_1 = 0x7f06002f;
		public static final int rank_level_2 = 0x7f060030;
		public static final int rank_level_3 = 0x7f060031;
		public static final int rank_level_others = 0x7f060032;
		public static final int charm_value = 0x7f060033;
		public static final int radiobtn_gift_select_color = 0x7f060034;
		public static final int onclick = 0x7f060035;
		public static final int click_color = 0x7f060036;
		public static final int category_txt_default = 0x7f060037;
		public static final int category_txt_press = 0x7f060038;
		public static final int yfzs_selected = 0x7f060039;
		public static final int yfzs_no_selected = 0x7f06003a;
		public static final int txt_yf_socre_color = 0x7f06003b;
		public static final int txt_yf_answer_color = 0x7f06003c;
		public static final int time_count_bg = 0x7f06003d;
		public static final int normal_txt_color = 0x7f06003e;
		public static final int burn_color = 0x7f06003f;
		public static final int txt_person_info = 0x7f060040;
		public static final int txt_user_name = 0x7f060041;
		public static final int txt_user_info = 0x7f060042;
		public static final int press = 0x7f060043;
		public static final int translate = 0x7f060044;
		public static final int next_press_color = 0x7f060045;
		public static final int part_line_color = 0x7f060046;
		public static final int imageview_circle_color = 0x7f060047;
		public static final int imageview_round_color = 0x7f060048;
		public static final int shake_back_color = 0x7f060049;
		public static final int btn_color_select_default = 0x7f06004a;
		public static final int btn_color_select_press = 0x7f06004b;
		public static final int upload_right_default = 0x7f06004c;
		public static final int tab_txt_white = 0x7f06004d;
		public static final int tab_txt_default_2 = 0x7f06004e;
		public static final int usermain_txt_normal_four = 0x7f06004f;
		public static final int usermain_txt_normal_four_bottom = 0x7f060050;
		public static final int new_main_bg = 0x7f060051;
		public static final int txt_mainpress = 0x7f060052;
		public static final int upload_right_btn_press = 0x7f060053;
		
	}
	
}
