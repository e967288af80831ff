package com.zallelor.theme.base;

public final class R {
    public static final class attr {
        public static final int artworkColor=0x7f010047;
        public static final int backgroundColor=0x7f010048;
        public static final int completeBackground=0x7f010040;
        public static final int completeHeaderBackground=0x7f01003e;
        public static final int customFont=0x7f010000;
        public static final int customFontBold=0x7f010001;
        public static final int customFontButtonTextStyle=0x7f010002;
        public static final int customFontEditTextStyle=0x7f010003;
        public static final int customFontTextViewStyle=0x7f010004;
        public static final int customFontToggleButtonTextStyle=0x7f010005;
        public static final int font=0x7f010035;
        public static final int incomingTransactionTextColor=0x7f010042;
        public static final int maxSteps=0x7f01007c;
        public static final int outgoingTransactionTextColor=0x7f010043;
        public static final int pendingBackground=0x7f010041;
        public static final int pendingColorBackground=0x7f01003f;
        public static final int progressBgColor=0x7f010078;
        public static final int progressColor=0x7f010077;
        public static final int progressFont=0x7f01007d;
        public static final int progressThickness=0x7f01007a;
        public static final int readOnly=0x7f010027;
        public static final int steps=0x7f01007b;
        public static final int textColor=0x7f010079;
    }
    public static final class style {
        public static final int ActionBarTabStyle_Anx=0x7f0b0075;
        public static final int ActionBar_Solid_Anx=0x7f0b0073;
        public static final int ActionBar_Transparent_Anx=0x7f0b0074;
        public static final int ActionButton_CloseMode_Anx=0x7f0b0076;
        public static final int DropDownListView_Anx=0x7f0b00aa;
        public static final int DropDownNav_Anx=0x7f0b00ab;
        public static final int PopupMenu_Anx=0x7f0b00b1;
        public static final int ProgressBar_Anx=0x7f0b00b2;
        public static final int Theme_Anx=0x7f0b00e0;
        public static final int Theme_Anx_Widget=0x7f0b00e1;
    }
    public static final class styleable {
        public static final int[] AddressCategorySelectionView={
                0x7f010027
        };
        public static final int AddressCategorySelectionView_readOnly=0;
        public static final int[] CustomFontView={
                0x7f010035
        };
        public static final int CustomFontView_font=0;
        public static final int[] FlowLayout={
                0x01010114, 0x01010115
        };
        public static final int FlowLayout_android_horizontalSpacing=0;
        public static final int FlowLayout_android_verticalSpacing=1;
        public static final int[] HeaderListItemView={
                0x7f01003e, 0x7f01003f
        };
        public static final int HeaderListItemView_completeHeaderBackground=0;
        public static final int HeaderListItemView_pendingColorBackground=1;
        public static final int[] HistoryListItemView={
                0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043
        };
        public static final int HistoryListItemView_completeBackground=0;
        public static final int HistoryListItemView_incomingTransactionTextColor=2;
        public static final int HistoryListItemView_outgoingTransactionTextColor=3;
        public static final int HistoryListItemView_pendingBackground=1;
        public static final int[] LoginLogoView={
                0x7f010047, 0x7f010048
        };
        public static final int LoginLogoView_artworkColor=0;
        public static final int LoginLogoView_backgroundColor=1;
        public static final int[] ProgressWithSteps={
                0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a,
                0x7f01007b, 0x7f01007c, 0x7f01007d
        };
        public static final int ProgressWithSteps_maxSteps=5;
        public static final int ProgressWithSteps_progressBgColor=1;
        public static final int ProgressWithSteps_progressColor=0;
        public static final int ProgressWithSteps_progressFont=6;
        public static final int ProgressWithSteps_progressThickness=3;
        public static final int ProgressWithSteps_steps=4;
        public static final int ProgressWithSteps_textColor=2;
    }


    public static final class bool {


        public static final int is_buy_function =0x7f0c0007;

        public static final int is_debit_card_function=0x7f0c0008;

        public static final int is_rechange_card_function=0x7f0c0009;
        public static final int is_request_new_card_function=0x7f0c000a;

        public static final int is_sell_function=0x7f0c000b;

        public static final int is_warning_send=0x7f0c000c;

        public static final int show_app_icon_home_screen=0x7f0c000d;

        public static final int show_bitcon_icon_login_screen=0x7f0c000e;

        public static final int show_total_section_account_summary=0x7f0c000f;

        public static final int show_volume_market=0x7f0c0010;

        public static final int show_world_market=0x7f0c0011;
        public static final int test_is_buy_function=0x7f0c0012;
        public static final int test_is_debit_card_function=0x7f0c0013;
        public static final int test_is_rechange_card_function=0x7f0c0014;
        public static final int test_is_request_new_card_function=0x7f0c0015;
        public static final int test_is_sell_function=0x7f0c0016;
        public static final int test_is_warning_send=0x7f0c0017;
        public static final int test_show_app_icon_home_screen=0x7f0c0018;
        public static final int test_show_bitcon_icon_login_screen=0x7f0c0019;
        public static final int test_show_total_section_account_summary=0x7f0c001a;
        public static final int test_show_volume_market=0x7f0c001b;
        public static final int test_show_world_market=0x7f0c001c;
    }


    public static final class mipmap {

        public static final int ic_launcher=0x7f030000;
    }


    public static final class string {

        public static final int brand_name =0x7f090216;

        public static final int buying_bitcoins_for_lawful_personal_use=0x7f09020e;

        public static final int buying_selling_bitcoins_for_lawful_personal_use=0x7f09020f;

        public static final int crypto_currency_default=0x7f090217;

        public static final int currency_settings=0x7f090218;

        public static final int default_language=0x7f090219;

        public static final int fiat_currency_default=0x7f09021a;

        public static final int firebase_server_address=0x7f09021b;

        public static final int forgot_password=0x7f09021c;

        public static final int market_news=0x7f09021d;

        public static final int market_ticker=0x7f09021e;

        public static final int menu_entry_debitcard=0x7f090210;

        public static final int selling_bitcoins_for_lawful_personal_use=0x7f090211;

        public static final int server_address=0x7f090221;

        public static final int site_value=0x7f090222;

        public static final int support_email=0x7f090224;

        public static final int test_brand_name =0x7f090225;

        public static final int test_crypto_currency_default=0x7f090226;

        public static final int test_currency_settings=0x7f090227;

        public static final int test_default_language=0x7f090228;

        public static final int test_fiat_currency_default=0x7f090229;

        public static final int test_firebase_server_address=0x7f09022a;

        public static final int test_forgot_password=0x7f09022b;

        public static final int test_market_news=0x7f09022c;

        public static final int test_market_ticker=0x7f09022d;

        public static final int test_server_address=0x7f09022e;

        public static final int test_site_value=0x7f09022f;

        public static final int test_support_email=0x7f090230;

        public static final int test_title_home=0x7f090231;

        public static final int test_value_warning_send=0x7f090232;

        public static final int test_version_json=0x7f090233;

        public static final int title_home=0x7f090234;

        public static final int value_warning_send=0x7f090235;

        public static final int version_json=0x7f090236;
    }




    public static final class drawable {
        public static final int ab_background_textured_anx=0x7f020000;
        public static final int ab_bottom_solid_anx=0x7f020001;
        public static final int ab_solid_anx=0x7f020002;
        public static final int ab_stacked_solid_anx=0x7f020003;
        public static final int ab_texture_tile_anx=0x7f020004;
        public static final int ab_transparent_anx=0x7f020005;

        public static final int anx_big_logo=0x7f020041;

        public static final int anx_edit_text_holo_light=0x7f020042;

        public static final int anx_textfield_activated_holo_light=0x7f020043;

        public static final int anx_textfield_default_holo_light=0x7f020044;

        public static final int anx_textfield_disabled_focused_holo_light=0x7f020045;

        public static final int anx_textfield_disabled_holo_light=0x7f020046;

        public static final int anx_textfield_focused_holo_light=0x7f020047;

        public static final int area_background_dark=0x7f020048;

        public static final int area_background_light=0x7f020049;

        public static final int bitcoin_logo=0x7f02004a;

        public static final int btn_cab_done_anx=0x7f02004b;

        public static final int btn_cab_done_default_anx=0x7f02004c;

        public static final int btn_cab_done_focused_anx=0x7f02004d;

        public static final int btn_cab_done_pressed_anx=0x7f02004e;

        public static final int button_background=0x7f02004f;

        public static final int button_background_disabled=0x7f020050;

        public static final int button_background_normal=0x7f020051;

        public static final int button_background_pressed=0x7f020052;

        public static final int button_category=0x7f020053;

        public static final int button_category_active=0x7f020054;

        public static final int button_category_inactive=0x7f020055;

        public static final int button_category_select=0x7f020056;

        public static final int button_category_select_active=0x7f020057;

        public static final int button_category_select_inactive=0x7f020058;

        public static final int button_frame_background=0x7f020059;

        public static final int button_frame_normal_background=0x7f02005a;

        public static final int button_frame_pressed_background=0x7f02005b;

        public static final int cab_background_bottom_anx=0x7f02005c;

        public static final int cab_background_top_anx=0x7f02005d;

        public static final int complete_list_selector=0x7f02005e;

        public static final int help_circle=0x7f020060;

        public static final int help_circle_inversed=0x7f020061;

        public static final int ic_ab_up=0x7f020062;

        public static final int ic_action_add=0x7f020063;

        public static final int ic_action_refresh=0x7f020064;

        public static final int ic_contact=0x7f020065;

        public static final int ic_globe=0x7f020066;

        public static final int ic_globe_inverted=0x7f020067;

        public static final int ic_home=0x7f020068;

        public static final int ic_home_inverted=0x7f020069;

        public static final int ic_launcher=0x7f02006a;

        public static final int ic_launcher_flat=0x7f02006b;

        public static final int ic_menu_about=0x7f02006c;

        public static final int ic_menu_account_summary=0x7f02006d;

        public static final int ic_menu_address=0x7f02006e;

        public static final int ic_menu_alerts=0x7f02006f;

        public static final int ic_menu_debitcard=0x7f020070;

        public static final int ic_menu_help=0x7f020071;

        public static final int ic_menu_home=0x7f020072;

        public static final int ic_menu_logout=0x7f020073;

        public static final int ic_menu_options=0x7f020074;

        public static final int ic_menu_transactions=0x7f020075;

        public static final int ic_menu_verify=0x7f020076;

        public static final int ic_navigation_drawer=0x7f020077;

        public static final int ic_stat_notification=0x7f020078;

        public static final int ic_trend_indicator_down=0x7f020079;

        public static final int ic_trend_indicator_up=0x7f02007a;

        public static final int ico_check=0x7f02007b;

        public static final int ico_check_black=0x7f02007c;

        public static final int ico_location=0x7f02007d;

        public static final int ico_mail=0x7f02007e;

        public static final int ico_password=0x7f02007f;

        public static final int ico_question=0x7f020080;

        public static final int ico_right_arrow=0x7f020081;

        public static final int ico_term=0x7f020082;

        public static final int ico_verify=0x7f020083;

        public static final int list_focused_anx=0x7f020087;

        public static final int list_pressed_anx=0x7f02008a;

        public static final int markets_anx=0x7f020094;

        public static final int markets_bitfinex=0x7f020095;

        public static final int markets_bitstamp=0x7f020096;

        public static final int markets_btcchina=0x7f020097;

        public static final int markets_btce=0x7f020098;

        public static final int markets_okcoin=0x7f020099;

        public static final int menu_dropdown_panel_anx=0x7f02009a;

        public static final int pending_list_selector=0x7f02009c;

        public static final int progress_bg_anx=0x7f02009d;

        public static final int progress_horizontal_anx=0x7f02009e;

        public static final int progress_indeterminate=0x7f02009f;

        public static final int progress_indeterminate_40=0x7f0200a0;

        public static final int progress_primary_anx=0x7f0200a1;

        public static final int progress_secondary_anx=0x7f0200a2;

        public static final int qr_icon=0x7f0200a3;

        public static final int scrollbar_handle=0x7f0200a5;

        public static final int scrollbar_track=0x7f0200a6;

        public static final int selectable_background_anx=0x7f0200a7;

        public static final int spinner_ab_default_anx=0x7f0200a8;

        public static final int spinner_ab_disabled_anx=0x7f0200a9;

        public static final int spinner_ab_focused_anx=0x7f0200aa;

        public static final int spinner_ab_pressed_anx=0x7f0200ab;

        public static final int spinner_background_ab_anx=0x7f0200ac;

        public static final int subtitle_triangle=0x7f0200ad;

        public static final int tab_indicator_ab_anx=0x7f0200ae;

        public static final int tab_selected_anx=0x7f0200af;

        public static final int tab_selected_focused_anx=0x7f0200b0;

        public static final int tab_selected_pressed_anx=0x7f0200b1;

        public static final int tab_unselected_anx=0x7f0200b2;

        public static final int tab_unselected_focused_anx=0x7f0200b3;

        public static final int tab_unselected_pressed_anx=0x7f0200b4;

        public static final int textview_currency_background_inversed=0x7f0200b5;

        public static final int textview_currency_background_inversed_normal=0x7f0200b6;

        public static final int textview_currency_background_inversed_pressed=0x7f0200b7;

        public static final int textview_currency_background_regular=0x7f0200b8;

        public static final int textview_currency_background_regular_normal=0x7f0200b9;

        public static final int textview_currency_background_regular_pressed=0x7f0200ba;

        public static final int textview_currency_background_small_light=0x7f0200bb;

        public static final int textview_currency_background_small_light_normal=0x7f0200bc;

        public static final int textview_currency_background_small_light_pressed=0x7f0200bd;

        public static final int textview_currency_background_small_regular=0x7f0200be;

        public static final int textview_currency_background_small_regular_normal=0x7f0200bf;

        public static final int textview_currency_background_small_regular_pressed=0x7f0200c0;
    }


    public static final class color {
        public static final int actionBarColor=0x7f0f0006;
        public static final int blue=0x7f0f000b;
        public static final int button_category_select=0x7f0f0058;

        public static final int button_text_color=0x7f0f0059;
        public static final int disabled=0x7f0f0019;

        public static final int light_gray=0x7f0f0020;
        public static final int medium_gray=0x7f0f0029;

        public static final int menuDividerColor=0x7f0f002a;

        public static final int menu_background=0x7f0f002b;

        public static final int primaryBrandingColor=0x7f0f002d;

        public static final int register_background=0x7f0f0036;

        public static final int stale=0x7f0f0041;

        public static final int strong_gray=0x7f0f0043;

        public static final int text_color=0x7f0f0048;

        public static final int text_color_primary=0x7f0f0049;

        public static final int transparent=0x7f0f004a;

        public static final int very_light_gray=0x7f0f004b;
        public static final int window_background=0x7f0f004e;

    }


    public static final class array {


        public static final int supported_languages=0x7f0e0003;
        public static final int supported_languages_test=0x7f0e0004;
    }

}
