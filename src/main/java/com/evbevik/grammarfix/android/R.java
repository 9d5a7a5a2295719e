package com.evbevik.grammarfix.android;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int action_icon=0x7f05001b;
    public static final int action_icon_disabled=0x7f05001c;
    public static final int bg_gradient_end=0x7f050023;
    public static final int bg_gradient_start=0x7f050024;
    public static final int black=0x7f050025;
    public static final int black_40=0x7f050026;
    public static final int board_background=0x7f050027;
    public static final int button_blue=0x7f05002e;
    public static final int colorPrimary=0x7f050035;
    public static final int colorPrimaryDark=0x7f050036;
    public static final int divider_color=0x7f05006c;
    public static final int grid_bg=0x7f050071;
    public static final int hex_5a=0x7f050072;
    public static final int hex_8c=0x7f050073;
    public static final int hex_be=0x7f050074;
    public static final int hex_cc=0x7f050075;
    public static final int hex_d8=0x7f050076;
    public static final int hex_e6=0x7f050077;
    public static final int hex_f2=0x7f050078;
    public static final int hex_f5=0x7f050079;
    public static final int key_button_bg=0x7f05007c;
    public static final int key_button_bg_pressed=0x7f05007d;
    public static final int key_button_text_color=0x7f05007e;
    public static final int progress_color=0x7f0502f8;
    public static final int prompt_item_bg=0x7f0502f9;
    public static final int prompt_item_bg_pressed=0x7f0502fa;
    public static final int prompt_rv_bg=0x7f0502fb;
    public static final int purple_200=0x7f0502fc;
    public static final int purple_500=0x7f0502fd;
    public static final int purple_700=0x7f0502fe;
    public static final int selector_icon_color=0x7f050305;
    public static final int teal_200=0x7f05030c;
    public static final int teal_700=0x7f05030d;
    public static final int text_8c=0x7f05030e;
    public static final int text_black=0x7f05030f;
    public static final int text_blue=0x7f050310;
    public static final int white=0x7f050313;
  }
  public static final class dimen {
    private dimen() {}

    public static final int divider_height=0x7f060090;
    public static final int fab_margin=0x7f060091;
  }
  public static final class drawable {
    private drawable() {}

    public static final int ic_launcher_background=0x7f0700a0;
    public static final int ic_launcher_foreground=0x7f0700a1;
    public static final int selector_common_checkbox=0x7f0700f1;
    public static final int selector_keyboard_button=0x7f0700f2;
    public static final int selector_plan_white_corner=0x7f0700f3;
    public static final int selector_white_button_corner=0x7f0700f4;
    public static final int selector_white_button_corner2=0x7f0700f5;
    public static final int shape_gray_corner_hex8c=0x7f0700f6;
    public static final int shape_guide_bg=0x7f0700f7;
    public static final int shape_guide_button=0x7f0700f8;
    public static final int shape_keyboard_button=0x7f0700f9;
    public static final int shape_keyboard_button_pressed=0x7f0700fa;
    public static final int shape_loading_bg=0x7f0700fb;
    public static final int shape_payment_button=0x7f0700fc;
    public static final int shape_stadium_button=0x7f0700fd;
    public static final int shape_stadium_gradient_button=0x7f0700fe;
    public static final int shape_white_circle=0x7f0700ff;
    public static final int shape_white_corner2=0x7f070100;
    public static final int shape_white_corner3=0x7f070101;
    public static final int shape_white_corner3_border=0x7f070102;
    public static final int shape_white_corner5=0x7f070103;
    public static final int shape_white_stadium=0x7f070104;
    public static final int splash_bg=0x7f070105;
    public static final int vd_backspace=0x7f070109;
    public static final int vd_close=0x7f07010a;
    public static final int vd_delete=0x7f07010b;
    public static final int vd_done=0x7f07010c;
    public static final int vd_return=0x7f07010d;
    public static final int vd_search=0x7f07010e;
    public static final int vd_shift=0x7f07010f;
    public static final int vd_shift_lock=0x7f070110;
    public static final int vd_shift_lock_fixed=0x7f070111;
  }
  public static final class id {
    private id() {}

    public static final int action_settings=0x7f080040;
    public static final int add_grammarfix_keyboard=0x7f080045;
    public static final int add_new_prompt_back=0x7f080046;
    public static final int add_new_prompt_ct=0x7f080047;
    public static final int add_new_prompt_done=0x7f080048;
    public static final int add_new_prompt_et=0x7f080049;
    public static final int add_new_prompt_progress=0x7f08004a;
    public static final int ai_actions_ct=0x7f08004d;
    public static final int button_ai=0x7f080063;
    public static final int button_finish_setup=0x7f080064;
    public static final int button_make_it_good=0x7f080065;
    public static final int button_more=0x7f080066;
    public static final int button_redo=0x7f080067;
    public static final int button_restore=0x7f080068;
    public static final int button_undo=0x7f080069;
    public static final int candidate_word=0x7f08006b;
    public static final int candidate_word_ct=0x7f08006c;
    public static final int close_icon=0x7f08007c;
    public static final int continue_button=0x7f080084;
    public static final int current_plan_name=0x7f080085;
    public static final int guide1_video=0x7f0800cc;
    public static final int guide_video=0x7f0800cd;
    public static final int having_trouble=0x7f0800ce;
    public static final int help=0x7f0800d0;
    public static final int home_bottom_nav=0x7f0800d4;
    public static final int home_bottom_nav_div=0x7f0800d5;
    public static final int home_guide_video=0x7f0800d6;
    public static final int keyboard_container=0x7f0800e7;
    public static final int keyboard_prompts_rv=0x7f0800e8;
    public static final int keyboard_status=0x7f0800e9;
    public static final int monthly_plan_checkbox=0x7f080117;
    public static final int monthly_plan_ct=0x7f080118;
    public static final int monthly_plan_name=0x7f080119;
    public static final int monthly_plan_price=0x7f08011a;
    public static final int payment_banner=0x7f08014f;
    public static final int payment_banner_tv=0x7f080150;
    public static final int plan_progressBar=0x7f080154;
    public static final int plan_webview=0x7f080155;
    public static final int privacy_policy=0x7f080159;
    public static final int progressBar_message=0x7f08015a;
    public static final int prompt_del_ct=0x7f08015d;
    public static final int prompt_delete=0x7f08015e;
    public static final int prompt_item_ct=0x7f08015f;
    public static final int prompt_marked=0x7f080160;
    public static final int prompt_name=0x7f080161;
    public static final int restore_purchase=0x7f080165;
    public static final int settings_toolbar=0x7f080192;
    public static final int switch_input_methods=0x7f0801b3;
    public static final int tab_home=0x7f0801b5;
    public static final int tab_home_icon=0x7f0801b6;
    public static final int tab_setting=0x7f0801b7;
    public static final int tab_settings_icon=0x7f0801b8;
    public static final int terms_of_use=0x7f0801c6;
    public static final int upgrade_plan=0x7f0801eb;
    public static final int version_info=0x7f0801ed;
    public static final int view_pager=0x7f0801ef;
    public static final int yearly_plan_checkbox=0x7f0801fc;
    public static final int yearly_plan_ct=0x7f0801fd;
    public static final int yearly_plan_name=0x7f0801fe;
    public static final int yearly_plan_price=0x7f0801ff;
    public static final int yearly_plan_price_original=0x7f080200;
  }
  public static final class layout {
    private layout() {}

    public static final int ac_common_webview=0x7f0b001c;
    public static final int ac_payment=0x7f0b001d;
    public static final int ac_payment_pre=0x7f0b001e;
    public static final int activity_guide=0x7f0b001f;
    public static final int activity_guide1=0x7f0b0020;
    public static final int activity_guide2=0x7f0b0021;
    public static final int activity_guide_manu=0x7f0b0022;
    public static final int activity_home=0x7f0b0023;
    public static final int item_prompt=0x7f0b0034;
    public static final int item_prompt_add=0x7f0b0035;
    public static final int keyboard_layout=0x7f0b0036;
    public static final int tab_home=0x7f0b0074;
    public static final int tab_settings=0x7f0b0075;
    public static final int view_loading_dialog=0x7f0b0076;
    public static final int view_loading_end=0x7f0b0077;
    public static final int view_loading_end_empty=0x7f0b0078;
  }
  public static final class menu {
    private menu() {}

    public static final int menu_main=0x7f0d0000;
  }
  public static final class mipmap {
    private mipmap() {}

    public static final int ai_gray=0x7f0e0000;
    public static final int android_keyboard_switch=0x7f0e0001;
    public static final int app_logo_round=0x7f0e0002;
    public static final int arrow_down=0x7f0e0003;
    public static final int checkbox_off=0x7f0e0004;
    public static final int checkbox_on=0x7f0e0005;
    public static final int ic_back=0x7f0e0006;
    public static final int ic_checked=0x7f0e0007;
    public static final int ic_close=0x7f0e0008;
    public static final int ic_done=0x7f0e0009;
    public static final int ic_grammar_fix=0x7f0e000a;
    public static final int ic_grammar_fix_back=0x7f0e000b;
    public static final int ic_grammar_fix_cancel=0x7f0e000c;
    public static final int ic_keyboard=0x7f0e000d;
    public static final int ic_launcher=0x7f0e000e;
    public static final int ic_launcher_round=0x7f0e000f;
    public static final int ic_more=0x7f0e0010;
    public static final int ic_to=0x7f0e0011;
    public static final int icon_failed=0x7f0e0012;
    public static final int icon_home=0x7f0e0013;
    public static final int icon_settings=0x7f0e0014;
    public static final int icon_success=0x7f0e0015;
    public static final int marked_off=0x7f0e0016;
    public static final int marked_on=0x7f0e0017;
    public static final int redo=0x7f0e0018;
    public static final int splash_icon=0x7f0e0019;
    public static final int undo=0x7f0e001a;
  }
  public static final class raw {
    private raw() {}

    public static final int guide_auto=0x7f100003;
    public static final int guide_manu=0x7f100004;
    public static final int guide_use_app=0x7f100005;
  }
  public static final class string {
    private string() {}

    public static final int action_settings=0x7f11001b;
    public static final int add_custom_prompt=0x7f11001c;
    public static final int add_grammarfix_keyboard=0x7f11001d;
    public static final int app_name=0x7f11001f;
    public static final int chatgpt_loading=0x7f11002a;
    public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f11002d;
    public static final int default_web_client_id=0x7f110040;
    public static final int error=0x7f110041;
    public static final int finish_setup=0x7f110047;
    public static final int first_fragment_label=0x7f110048;
    public static final int font_medium_bold=0x7f110049;
    public static final int free_trial_ended=0x7f11004a;
    public static final int gcm_defaultSenderId=0x7f11004b;
    public static final int google_api_key=0x7f11004c;
    public static final int google_app_id=0x7f11004d;
    public static final int google_crash_reporting_api_key=0x7f11004e;
    public static final int google_storage_bucket=0x7f11004f;
    public static final int guide_desc=0x7f110050;
    public static final int having_trouble=0x7f110051;
    public static final int hello_first_fragment=0x7f110052;
    public static final int hello_second_fragment=0x7f110053;
    public static final int help=0x7f110054;
    public static final int keyboard_installed=0x7f110058;
    public static final int monthly_plus_plan=0x7f11007e;
    public static final int next=0x7f1100bd;
    public static final int no_commitments=0x7f1100be;
    public static final int no_more_data=0x7f1100bf;
    public static final int no_purchases=0x7f1100c0;
    public static final int no_words=0x7f1100c1;
    public static final int per_month=0x7f1100c9;
    public static final int per_year=0x7f1100ca;
    public static final int percent_50_off=0x7f1100cb;
    public static final int plan_desc_1=0x7f1100cc;
    public static final int plan_desc_2=0x7f1100cd;
    public static final int plan_desc_3=0x7f1100ce;
    public static final int plan_desc_4=0x7f1100cf;
    public static final int plan_desc_5=0x7f1100d0;
    public static final int plan_desc_6=0x7f1100d1;
    public static final int plan_desc_7=0x7f1100d2;
    public static final int plan_desc_8=0x7f1100d3;
    public static final int powered_by_chatgpt=0x7f1100d4;
    public static final int previous=0x7f1100d5;
    public static final int privacy_policy=0x7f1100d6;
    public static final int project_id=0x7f1100d7;
    public static final int restore=0x7f1100d8;
    public static final int restore_purchases=0x7f1100d9;
    public static final int second_fragment_label=0x7f1100de;
    public static final int set_up_grammarfix=0x7f1100df;
    public static final int set_up_grammarfix_desc=0x7f1100e0;
    public static final int settings=0x7f1100e1;
    public static final int setup_not_complete=0x7f1100e2;
    public static final int subscription=0x7f1100e6;
    public static final int success=0x7f1100e7;
    public static final int switch_input_methods=0x7f1100e8;
    public static final int switch_to_grammarfix=0x7f1100e9;
    public static final int switch_to_grammarfix_desc=0x7f1100ea;
    public static final int terms_of_use=0x7f1100eb;
    public static final int text_continue=0x7f1100ec;
    public static final int text_loading=0x7f1100ed;
    public static final int unlock_unlimited_access=0x7f1100ee;
    public static final int upgrade_plan=0x7f1100ef;
    public static final int version_info=0x7f1100f0;
    public static final int yearly_plus_plan=0x7f1100f1;
  }
  public static final class style {
    private style() {}

    public static final int FullscreenTheme=0x7f12011c;
    public static final int LaunchTheme=0x7f12011d;
    public static final int ProgressHUD=0x7f120140;
    public static final int Theme_GrammarFixAndroid=0x7f120221;
    public static final int Theme_GrammarFixAndroid_AppBarOverlay=0x7f120222;
    public static final int Theme_GrammarFixAndroid_NoActionBar=0x7f120223;
    public static final int Theme_GrammarFixAndroid_PopupOverlay=0x7f120224;
  }
  public static final class xml {
    private xml() {}

    public static final int backup_rules=0x7f140000;
    public static final int data_extraction_rules=0x7f140002;
    public static final int method=0x7f140003;
  }
}
