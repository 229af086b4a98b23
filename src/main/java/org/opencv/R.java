package org.opencv;

public final class R {
  public static final class attr {
    public static final int coordinatorLayoutStyle = 2130771989;
    public static final int keylines = 2130772423;
    public static final int statusBarBackground = 2130772424;
    public static final int layout_behavior = 2130772425;
    public static final int layout_anchor = 2130772426;
    public static final int layout_keyline = 2130772427;
    public static final int layout_anchorGravity = 2130772428;
    public static final int layout_insetEdge = 2130772429;
    public static final int layout_dodgeInsetEdges = 2130772430;
    public static final int fontProviderAuthority = 2130772467;
    public static final int fontProviderPackage = 2130772468;
    public static final int fontProviderQuery = 2130772469;
    public static final int fontProviderCerts = 2130772470;
    public static final int fontProviderFetchStrategy = 2130772471;
    public static final int fontProviderFetchTimeout = 2130772472;
    public static final int font = 2130772474;
    public static final int fontStyle = 2130772473;
    public static final int fontWeight = 2130772475;
  }
  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 2131427328;
  }
  public static final class color {
    public static final int notification_action_color_filter = 2131623936;
    public static final int primary_text_default_material_dark = 2131624342;
    public static final int ripple_material_light = 2131624389;
    public static final int secondary_text_default_material_dark = 2131624390;
    public static final int secondary_text_default_material_light = 2131624391;
    public static final int notification_icon_bg_color = 2131624327;
    public static final int notification_material_background_media_default_color = 2131624328;
  }
  public static final class dimen {
    public static final int notification_action_text_size = 2131296684;
    public static final int notification_big_circle_margin = 2131296685;
    public static final int notification_content_margin_start = 2131296284;
    public static final int notification_large_icon_height = 2131296686;
    public static final int notification_large_icon_width = 2131296687;
    public static final int notification_main_column_padding_top = 2131296285;
    public static final int notification_media_narrow_margin = 2131296286;
    public static final int notification_right_icon_size = 2131296688;
    public static final int notification_right_side_padding_top = 2131296282;
    public static final int notification_small_icon_background_padding = 2131296689;
    public static final int notification_small_icon_size_as_large = 2131296690;
    public static final int notification_subtext_size = 2131296691;
    public static final int notification_top_pad = 2131296692;
    public static final int notification_top_pad_large_text = 2131296693;
    public static final int compat_button_inset_horizontal_material = 2131296370;
    public static final int compat_button_inset_vertical_material = 2131296371;
    public static final int compat_button_padding_horizontal_material = 2131296372;
    public static final int compat_button_padding_vertical_material = 2131296373;
    public static final int compat_control_corner_material = 2131296374;
    public static final int notification_action_icon_size = 2131296683;
  }
  public static final class drawable {
    public static final int notification_action_background = 2130837682;
    public static final int notification_bg = 2130837683;
    public static final int notification_bg_low = 2130837684;
    public static final int notification_bg_low_normal = 2130837685;
    public static final int notification_bg_low_pressed = 2130837686;
    public static final int notification_bg_normal = 2130837687;
    public static final int notification_bg_normal_pressed = 2130837688;
    public static final int notification_icon_background = 2130837689;
    public static final int notification_template_icon_bg = 2130837836;
    public static final int notification_template_icon_low_bg = 2130837837;
    public static final int notification_tile_bg = 2130837690;
    public static final int notify_panel_notification_icon_bg = 2130837691;
  }
  public static final class id {
    public static final int async = 2131755140;
    public static final int blocking = 2131755141;
    public static final int chronometer = 2131756233;
    public static final int forever = 2131755142;
    public static final int icon = 2131755188;
    public static final int info = 2131756234;
    public static final int italic = 2131755143;
    public static final int line1 = 2131755023;
    public static final int line3 = 2131755024;
    public static final int normal = 2131755107;
    public static final int notification_background = 2131756235;
    public static final int notification_main_column = 2131756230;
    public static final int notification_main_column_container = 2131756229;
    public static final int right_icon = 2131756236;
    public static final int right_side = 2131756231;
    public static final int tag_transition_group = 2131755040;
    public static final int text = 2131755041;
    public static final int text2 = 2131755042;
    public static final int time = 2131756232;
    public static final int title = 2131755045;
    public static final int top = 2131755060;
    public static final int bottom = 2131755055;
    public static final int end = 2131755056;
    public static final int left = 2131755057;
    public static final int right = 2131755058;
    public static final int start = 2131755059;
    public static final int action_container = 2131756221;
    public static final int action_image = 2131756222;
    public static final int action_text = 2131756223;
    public static final int action0 = 2131756224;
    public static final int cancel_action = 2131756225;
    public static final int status_bar_latest_event_content = 2131756226;
    public static final int media_actions = 2131756227;
    public static final int action_divider = 2131756228;
    public static final int none = 2131755073;
    public static final int center = 2131755075;
    public static final int center_horizontal = 2131755129;
    public static final int fill = 2131755136;
    public static final int center_vertical = 2131755130;
    public static final int fill_vertical = 2131755131;
    public static final int clip_horizontal = 2131755134;
    public static final int clip_vertical = 2131755135;
    public static final int fill_horizontal = 2131755137;
    public static final int all = 2131755138;
    public static final int end_padder = 2131756239;
    public static final int actions = 2131756237;
    public static final int icon_group = 2131756238;
  }
  public static final class layout {
    public static final int notification_action = 2130968817;
    public static final int notification_action_tombstone = 2130968818;
    public static final int notification_media_action = 2130968819;
    public static final int notification_media_cancel_action = 2130968820;
    public static final int notification_template_big_media = 2130968821;
    public static final int notification_template_big_media_narrow = 2130968823;
    public static final int notification_template_lines_media = 2130968827;
    public static final int notification_template_media = 2130968828;
    public static final int notification_template_part_time = 2130968831;
    public static final int notification_template_big_media_custom = 2130968822;
    public static final int notification_template_big_media_narrow_custom = 2130968824;
    public static final int notification_template_custom_big = 2130968825;
    public static final int notification_template_icon_group = 2130968826;
    public static final int notification_template_media_custom = 2130968829;
    public static final int notification_template_part_chronometer = 2130968830;
  }
  public static final class string {
    public static final int status_bar_notification_info_overflow = 2131230738;
    public static final int app_name = 2131230826;
  }
  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131361929;
    public static final int TextAppearance_Compat_Notification_Title = 2131361935;
    public static final int TextAppearance_Compat_Notification_Time = 2131361933;
    public static final int TextAppearance_Compat_Notification_Info = 2131361930;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131362194;
    public static final int TextAppearance_Compat_Notification_Media = 2131361932;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131361936;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131361934;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131361931;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131362195;
    public static final int Widget_Support_CoordinatorLayout = 2131362331;
    public static final int Widget_Compat_NotificationActionContainer = 2131361938;
    public static final int Widget_Compat_NotificationActionText = 2131361939;
  }
  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131558411;
    public static final int cancel_button_image_alpha = 2131558406;
  }
  public static final class styleable {
    public static final int[] CoordinatorLayout = new int[]{2130772423, 2130772424};
    public static final int CoordinatorLayout_keylines = 0;
    public static final int CoordinatorLayout_statusBarBackground = 1;
    public static final int[] CoordinatorLayout_Layout = new int[]{16842931, 2130772425, 2130772426, 2130772427, 2130772428, 2130772429, 2130772430};
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
    public static final int CoordinatorLayout_Layout_layout_behavior = 1;
    public static final int CoordinatorLayout_Layout_layout_anchor = 2;
    public static final int CoordinatorLayout_Layout_layout_keyline = 3;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
    public static final int[] FontFamily = new int[]{2130772467, 2130772468, 2130772469, 2130772470, 2130772471, 2130772472};
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderPackage = 1;
    public static final int FontFamily_fontProviderQuery = 2;
    public static final int FontFamily_fontProviderCerts = 3;
    public static final int FontFamily_fontProviderFetchStrategy = 4;
    public static final int FontFamily_fontProviderFetchTimeout = 5;
    public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130772473, 2130772474, 2130772475};
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_font = 4;
    public static final int FontFamilyFont_fontStyle = 3;
    public static final int FontFamilyFont_fontWeight = 5;
  }
}
