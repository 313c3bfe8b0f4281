package mk.threep.taxi.callcarsbristol;

public final class R {
    public static final class anim {
        public static final int slide_in_down = 0x7f040000;
        public static final int slide_in_up = 0x7f040001;
        public static final int slide_out_down = 0x7f040002;
        public static final int slide_out_up = 0x7f040003;
    }
    public static final class array {
        public static final int airports = 0x7f090005;
        public static final int car1 = 0x7f090007;
        public static final int car2 = 0x7f090008;
        public static final int cars = 0x7f090006;
        public static final int dropoff_menu = 0x7f090003;
        public static final int passengers = 0x7f090000;
        public static final int payment = 0x7f090001;
        public static final int pickup_menu = 0x7f090002;
        public static final int return_jurney = 0x7f090004;
    }
    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adUnitId = 0x7f010001;
        public static final int mapType = 0x7f010002;
        public static final int cameraBearing = 0x7f010003;
        public static final int cameraTargetLat = 0x7f010004;
        public static final int cameraTargetLng = 0x7f010005;
        public static final int cameraTilt = 0x7f010006;
        public static final int cameraZoom = 0x7f010007;
        public static final int uiCompass = 0x7f010008;
        public static final int uiRotateGestures = 0x7f010009;
        public static final int uiScrollGestures = 0x7f01000a;
        public static final int uiTiltGestures = 0x7f01000b;
        public static final int uiZoomControls = 0x7f01000c;
        public static final int uiZoomGestures = 0x7f01000d;
        public static final int useViewLifecycle = 0x7f01000e;
        public static final int zOrderOnTop = 0x7f01000f;
    }
    public static final class color {
        public static final int background_trademark = 0x7f05000a;
        public static final int background_trademark_dark = 0x7f05000b;
        public static final int btn_color_disabled = 0x7f05000f;
        public static final int btn_color_normal = 0x7f05000e;
        public static final int btn_color_pressed = 0x7f05000d;
        public static final int checkbox_custom_text = 0x7f050011;
        public static final int common_action_bar_splitter = 0x7f050009;
        public static final int common_signin_btn_dark_text_default = 0x7f050000;
        public static final int common_signin_btn_dark_text_disabled = 0x7f050002;
        public static final int common_signin_btn_dark_text_focused = 0x7f050003;
        public static final int common_signin_btn_dark_text_pressed = 0x7f050001;
        public static final int common_signin_btn_default_background = 0x7f050008;
        public static final int common_signin_btn_light_text_default = 0x7f050004;
        public static final int common_signin_btn_light_text_disabled = 0x7f050006;
        public static final int common_signin_btn_light_text_focused = 0x7f050007;
        public static final int common_signin_btn_light_text_pressed = 0x7f050005;
        public static final int common_signin_btn_text_dark = 0x7f050012;
        public static final int common_signin_btn_text_light = 0x7f050013;
        public static final int cyan_trademark = 0x7f050010;
        public static final int txt_color_tab = 0x7f05000c;
    }
    public static final class dimen {
        public static final int margin_large = 0x7f0a0002;
        public static final int margin_small = 0x7f0a0004;
        public static final int margin_standard = 0x7f0a0003;
        public static final int margin_xlarge = 0x7f0a0001;
        public static final int margin_xxlarge = 0x7f0a0000;
        public static final int tab_text_size = 0x7f0a0005;
    }
    public static final class drawable {
        public static final int background = 0x7f020000;
        public static final int btn_booking_custom = 0x7f020001;
        public static final int btn_disabled = 0x7f020002;
        public static final int btn_header_normal = 0x7f020003;
        public static final int btn_header_pressed = 0x7f020004;
        public static final int btn_normal = 0x7f020005;
        public static final int btn_pressed = 0x7f020006;
        public static final int btn_selector_header = 0x7f020007;
        public static final int btn_selector_normal = 0x7f020008;
        public static final int btn_unchecked = 0x7f020009;
        public static final int checkbox_custom = 0x7f02000a;
        public static final int common_signin_btn_icon_dark = 0x7f02000b;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f02000c;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02000d;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02000e;
        public static final int common_signin_btn_icon_disabled_light = 0x7f02000f;
        public static final int common_signin_btn_icon_focus_dark = 0x7f020010;
        public static final int common_signin_btn_icon_focus_light = 0x7f020011;
        public static final int common_signin_btn_icon_light = 0x7f020012;
        public static final int common_signin_btn_icon_normal_dark = 0x7f020013;
        public static final int common_signin_btn_icon_normal_light = 0x7f020014;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f020015;
        public static final int common_signin_btn_icon_pressed_light = 0x7f020016;
        public static final int common_signin_btn_text_dark = 0x7f020017;
        public static final int common_signin_btn_text_disabled_dark = 0x7f020018;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020019;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f02001a;
        public static final int common_signin_btn_text_disabled_light = 0x7f02001b;
        public static final int common_signin_btn_text_focus_dark = 0x7f02001c;
        public static final int common_signin_btn_text_focus_light = 0x7f02001d;
        public static final int common_signin_btn_text_light = 0x7f02001e;
        public static final int common_signin_btn_text_normal_dark = 0x7f02001f;
        public static final int common_signin_btn_text_normal_light = 0x7f020020;
        public static final int common_signin_btn_text_pressed_dark = 0x7f020021;
        public static final int common_signin_btn_text_pressed_light = 0x7f020022;
        public static final int edit_normal = 0x7f020023;
        public static final int edit_pressed = 0x7f020024;
        public static final int edit_selector_normal = 0x7f020025;
        public static final int header_background = 0x7f020026;
        public static final int home = 0x7f020027;
        public static final int ic_caret_right = 0x7f020028;
        public static final int ic_edit_account = 0x7f020029;
        public static final int ic_edit_account_selected = 0x7f02002a;
        public static final int ic_edit_call = 0x7f02002b;
        public static final int ic_edit_call_selected = 0x7f02002c;
        public static final int ic_edit_email = 0x7f02002d;
        public static final int ic_edit_emal_selected = 0x7f02002e;
        public static final int ic_edit_find = 0x7f02002f;
        public static final int ic_edit_find_selected = 0x7f020030;
        public static final int ic_edit_time = 0x7f020031;
        public static final int ic_edit_time_selected = 0x7f020032;
        public static final int ic_edit_user = 0x7f020033;
        public static final int ic_edit_user_selected = 0x7f020034;
        public static final int ic_label_call = 0x7f020035;
        public static final int ic_label_email = 0x7f020036;
        public static final int ic_label_web = 0x7f020037;
        public static final int ic_launcher = 0x7f020038;
        public static final int ic_plusone_medium_off_client = 0x7f020039;
        public static final int ic_plusone_small_off_client = 0x7f02003a;
        public static final int ic_plusone_standard_off_client = 0x7f02003b;
        public static final int ic_plusone_tall_off_client = 0x7f02003c;
        public static final int ic_spinner_arrow = 0x7f02003d;
        public static final int ic_spinner_arrow_selected = 0x7f02003e;
        public static final int ic_tab_bookings = 0x7f02003f;
        public static final int ic_tab_bookings_pressed = 0x7f020040;
        public static final int ic_tab_contact = 0x7f020041;
        public static final int ic_tab_contact_pressed = 0x7f020042;
        public static final int ic_tab_home = 0x7f020043;
        public static final int ic_tab_home_pressed = 0x7f020044;
        public static final int ic_tab_info = 0x7f020045;
        public static final int ic_tab_info_pressed = 0x7f020046;
        public static final int label_background = 0x7f020047;
        public static final int pin = 0x7f020048;
        public static final int scrollbar_custom = 0x7f020049;
        public static final int spinner_normal = 0x7f02004a;
        public static final int spinner_selected = 0x7f02004b;
        public static final int spinner_selector = 0x7f02004c;
        public static final int splash = 0x7f02004d;
        public static final int tab_normal = 0x7f02004e;
        public static final int tab_selected = 0x7f02004f;
        public static final int transparent_background = 0x7f020050;
        public static final int transparent_background_rounded = 0x7f020051;
        public static final int vechicale_selected = 0x7f020052;
    }
    public static final class id {
        public static final int RelativeLayout1 = 0x7f060005;
        public static final int bAddressNumberVia = 0x7f06006d;
        public static final int bAddressVia = 0x7f06006c;
        public static final int bAirportVia = 0x7f06006f;
        public static final int bMapVia = 0x7f06006e;
        public static final int bRemove = 0x7f060070;
        public static final int btnDone = 0x7f060024;
        public static final int btn_account = 0x7f06005d;
        public static final int btn_airport_confirm = 0x7f06000d;
        public static final int btn_cash = 0x7f06005c;
        public static final int btn_confirm = 0x7f06001c;
        public static final int btn_credit_card = 0x7f06005e;
        public static final int btn_done = 0x7f060011;
        public static final int btn_fragment_contact_call = 0x7f06003b;
        public static final int btn_fragment_contact_email = 0x7f06003f;
        public static final int btn_fragment_contact_website = 0x7f060043;
        public static final int btn_fragment_home_booking = 0x7f060047;
        public static final int btn_fragment_home_get_quote = 0x7f060048;
        public static final int btn_get_quote = 0x7f060027;
        public static final int btn_paypal_cash = 0x7f06002c;
        public static final int btn_price_check = 0x7f060035;
        public static final int btn_search = 0x7f060030;
        public static final int btn_search_address = 0x7f060050;
        public static final int check_return_journey = 0x7f060065;
        public static final int container = 0x7f060022;
        public static final int edit_account_name = 0x7f060061;
        public static final int edit_account_number = 0x7f060060;
        public static final int edit_additional_notes = 0x7f060066;
        public static final int edit_address = 0x7f06002f;
        public static final int edit_address_pickdrop = 0x7f06004e;
        public static final int edit_airport_arriving_from = 0x7f06000c;
        public static final int edit_airport_flight_number = 0x7f06000a;
        public static final int edit_airport_search = 0x7f060008;
        public static final int edit_airport_terminal = 0x7f06000b;
        public static final int edit_dropoff_address = 0x7f060019;
        public static final int edit_email = 0x7f06005a;
        public static final int edit_list_reservations = 0x7f06006b;
        public static final int edit_my_info = 0x7f060015;
        public static final int edit_notes = 0x7f06001b;
        public static final int edit_number = 0x7f06002e;
        public static final int edit_number_pickdrop = 0x7f06004f;
        public static final int edit_passengers = 0x7f06001a;
        public static final int edit_pickpup_address = 0x7f060017;
        public static final int edit_pickup_time = 0x7f060016;
        public static final int edit_pickup_time_quote = 0x7f060033;
        public static final int edit_quote_search = 0x7f06004b;
        public static final int edit_via_address = 0x7f060018;
        public static final int edit_who_loading_quote = 0x7f060034;
        public static final int houseNumber = 0x7f060023;
        public static final int hybrid = 0x7f060004;
        public static final int img_fragment_about_background = 0x7f060046;
        public static final int img_splash = 0x7f060028;
        public static final int layout_activity_map = 0x7f060037;
        public static final int layout_booking = 0x7f06000e;
        public static final int layout_dialog_reservation_details = 0x7f060029;
        public static final int layout_fragment_about = 0x7f060045;
        public static final int layout_fragment_bookings = 0x7f060057;
        public static final int layout_list_reservations = 0x7f060069;
        public static final int layout_main = 0x7f06001d;
        public static final int layout_quote = 0x7f060026;
        public static final int linear_account = 0x7f06005f;
        public static final int linear_airport = 0x7f060009;
        public static final int linear_booking = 0x7f060014;
        public static final int linear_fragment_list_change = 0x7f06004d;
        public static final int linear_fragment_list_dropoff = 0x7f060053;
        public static final int linear_fragment_my_info = 0x7f06002d;
        public static final int linear_header = 0x7f06000f;
        public static final int linear_payment = 0x7f06005b;
        public static final int linear_paypal = 0x7f06002b;
        public static final int linear_return_Journey = 0x7f060064;
        public static final int linear_tab_content = 0x7f06001f;
        public static final int linear_wrapper_1 = 0x7f06003a;
        public static final int linear_wrapper_2 = 0x7f06003e;
        public static final int linear_wrapper_3 = 0x7f060042;
        public static final int list_addresses = 0x7f060032;
        public static final int list_addresses_pickdrop = 0x7f060052;
        public static final int list_airports = 0x7f060007;
        public static final int list_fragment_bookings = 0x7f060058;
        public static final int map = 0x7f060044;
        public static final int mapDirections = 0x7f060055;
        public static final int mapDropOff = 0x7f060054;
        public static final int mapView = 0x7f060021;
        public static final int myLocation = 0x7f060071;
        public static final int none = 0x7f060000;
        public static final int normal = 0x7f060001;
        public static final int pager = 0x7f06001e;
        public static final int price_text = 0x7f060036;
        public static final int progress_address = 0x7f060031;
        public static final int progress_address_searching = 0x7f060051;
        public static final int progress_fragment_list = 0x7f060056;
        public static final int progress_vechicle = 0x7f06004c;
        public static final int relative_booking = 0x7f060012;
        public static final int relative_fragment_about = 0x7f060062;
        public static final int relative_fragment_contact_row_1 = 0x7f060038;
        public static final int relative_fragment_contact_row_2 = 0x7f06003c;
        public static final int relative_fragment_contact_row_3 = 0x7f060040;
        public static final int satellite = 0x7f060002;
        public static final int scroll_booking = 0x7f060013;
        public static final int scroll_fragment_about = 0x7f060049;
        public static final int terrain = 0x7f060003;
        public static final int text = 0x7f060067;
        public static final int txtAddress = 0x7f060025;
        public static final int txt_airport = 0x7f060006;
        public static final int txt_booking_header = 0x7f060010;
        public static final int txt_dialog_reservation_details = 0x7f06002a;
        public static final int txt_fragment_about_info = 0x7f06004a;
        public static final int txt_fragment_about_price = 0x7f060063;
        public static final int txt_fragment_contact_call = 0x7f060039;
        public static final int txt_fragment_contact_email = 0x7f06003d;
        public static final int txt_fragment_contact_website = 0x7f060041;
        public static final int txt_list_reservations_name = 0x7f06006a;
        public static final int txt_no_appointments = 0x7f060059;
        public static final int txt_row_airport = 0x7f060068;
        public static final int txt_tab = 0x7f060020;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f080000;
    }
    public static final class layout {
        public static final int activity_airports = 0x7f030000;
        public static final int activity_booking = 0x7f030001;
        public static final int activity_main = 0x7f030002;
        public static final int activity_map = 0x7f030003;
        public static final int activity_quote = 0x7f030004;
        public static final int activity_splash = 0x7f030005;
        public static final int dialog_booking_details = 0x7f030006;
        public static final int dialog_paypal = 0x7f030007;
        public static final int fragment_address_search = 0x7f030008;
        public static final int fragment_airports = 0x7f030009;
        public static final int fragment_client_options = 0x7f03000a;
        public static final int fragment_contact = 0x7f03000b;
        public static final int fragment_directions_map = 0x7f03000c;
        public static final int fragment_home = 0x7f03000d;
        public static final int fragment_information = 0x7f03000e;
        public static final int fragment_list = 0x7f03000f;
        public static final int fragment_list_change = 0x7f030010;
        public static final int fragment_list_dropoff = 0x7f030011;
        public static final int fragment_map_test = 0x7f030012;
        public static final int fragment_my_bookings = 0x7f030013;
        public static final int fragment_my_info = 0x7f030014;
        public static final int fragment_quote = 0x7f030015;
        public static final int fragment_return_notes = 0x7f030016;
        public static final int row_address = 0x7f030017;
        public static final int row_airports = 0x7f030018;
        public static final int row_reservations = 0x7f030019;
        public static final int row_spinner = 0x7f03001a;
        public static final int row_vechicles = 0x7f03001b;
        public static final int row_via = 0x7f03001c;
    }
    public static final class menu {
        public static final int menu = 0x7f0c0000;
    }
    public static final class string {
        public static final int app_name = 0x7f07001a;
        public static final int auth_client_needs_enabling_title = 0x7f070015;
        public static final int auth_client_needs_installation_title = 0x7f070016;
        public static final int auth_client_needs_update_title = 0x7f070017;
        public static final int auth_client_play_services_err_notification_msg = 0x7f070018;
        public static final int auth_client_requested_by_msg = 0x7f070019;
        public static final int auth_client_using_bad_version_title = 0x7f070014;
        public static final int btn_account = 0x7f070055;
        public static final int btn_airports = 0x7f07004e;
        public static final int btn_call = 0x7f070046;
        public static final int btn_cancel = 0x7f07004a;
        public static final int btn_cancel_booking = 0x7f07005b;
        public static final int btn_cash = 0x7f070052;
        public static final int btn_close = 0x7f070059;
        public static final int btn_confirm = 0x7f070049;
        public static final int btn_credit_card = 0x7f070056;
        public static final int btn_done = 0x7f070058;
        public static final int btn_email = 0x7f070047;
        public static final int btn_find_by_gps = 0x7f07004d;
        public static final int btn_get_quote = 0x7f07004c;
        public static final int btn_make_a_booking = 0x7f07004b;
        public static final int btn_next = 0x7f070057;
        public static final int btn_pay_with_cash = 0x7f070053;
        public static final int btn_pay_with_paypal = 0x7f070054;
        public static final int btn_pick_on_map = 0x7f07004f;
        public static final int btn_rebook = 0x7f07005a;
        public static final int btn_search = 0x7f07005c;
        public static final int btn_submit = 0x7f070051;
        public static final int btn_via = 0x7f070050;
        public static final int btn_view_map = 0x7f07005d;
        public static final int btn_website = 0x7f070048;
        public static final int common_google_play_services_enable_button = 0x7f070006;
        public static final int common_google_play_services_enable_text = 0x7f070005;
        public static final int common_google_play_services_enable_title = 0x7f070004;
        public static final int common_google_play_services_install_button = 0x7f070003;
        public static final int common_google_play_services_install_text_phone = 0x7f070001;
        public static final int common_google_play_services_install_text_tablet = 0x7f070002;
        public static final int common_google_play_services_install_title = 0x7f070000;
        public static final int common_google_play_services_invalid_account_text = 0x7f07000c;
        public static final int common_google_play_services_invalid_account_title = 0x7f07000b;
        public static final int common_google_play_services_network_error_text = 0x7f07000a;
        public static final int common_google_play_services_network_error_title = 0x7f070009;
        public static final int common_google_play_services_unknown_issue = 0x7f07000d;
        public static final int common_google_play_services_unsupported_date_text = 0x7f070010;
        public static final int common_google_play_services_unsupported_text = 0x7f07000f;
        public static final int common_google_play_services_unsupported_title = 0x7f07000e;
        public static final int common_google_play_services_update_button = 0x7f070011;
        public static final int common_google_play_services_update_text = 0x7f070008;
        public static final int common_google_play_services_update_title = 0x7f070007;
        public static final int common_signin_button_text = 0x7f070012;
        public static final int common_signin_button_text_long = 0x7f070013;
        public static final int dialog_booking = 0x7f07006c;
        public static final int dialog_date = 0x7f07006a;
        public static final int dialog_details = 0x7f070073;
        public static final int dialog_driver_loading = 0x7f070074;
        public static final int dialog_error = 0x7f070071;
        public static final int dialog_loading = 0x7f07006e;
        public static final int dialog_locating = 0x7f07006f;
        public static final int dialog_locating_error = 0x7f070072;
        public static final int dialog_my_address = 0x7f070070;
        public static final int dialog_successful_booking = 0x7f070069;
        public static final int dialog_successful_canceling = 0x7f07006d;
        public static final int dialog_time = 0x7f07006b;
        public static final int email_subject = 0x7f070079;
        public static final int empty = 0x7f07001b;
        public static final int error_connection = 0x7f07005e;
        public static final int hint_account_name = 0x7f07001f;
        public static final int hint_account_number = 0x7f07001e;
        public static final int hint_address = 0x7f07001d;
        public static final int hint_address_select_map = 0x7f070033;
        public static final int hint_airport_name = 0x7f07003a;
        public static final int hint_arriving_from = 0x7f070039;
        public static final int hint_booking = 0x7f07002a;
        public static final int hint_choose_airport = 0x7f07002d;
        public static final int hint_date = 0x7f070024;
        public static final int hint_date_time = 0x7f070030;
        public static final int hint_drop_off_address = 0x7f070032;
        public static final int hint_email = 0x7f070022;
        public static final int hint_flight_number = 0x7f070038;
        public static final int hint_floor_reside = 0x7f070044;
        public static final int hint_from = 0x7f070025;
        public static final int hint_house_number = 0x7f070035;
        public static final int hint_load = 0x7f070042;
        public static final int hint_load_driver = 0x7f070043;
        public static final int hint_my_info = 0x7f07002e;
        public static final int hint_name = 0x7f070020;
        public static final int hint_notes = 0x7f070029;
        public static final int hint_options = 0x7f070041;
        public static final int hint_passengers = 0x7f070028;
        public static final int hint_payment = 0x7f070023;
        public static final int hint_phone = 0x7f070021;
        public static final int hint_pick_up_address = 0x7f070031;
        public static final int hint_pickup_date_and_time = 0x7f07002f;
        public static final int hint_required = 0x7f07003f;
        public static final int hint_return_journey = 0x7f07002b;
        public static final int hint_return_journey_note = 0x7f07002c;
        public static final int hint_search = 0x7f07003e;
        public static final int hint_select_drop_off = 0x7f07003d;
        public static final int hint_select_pick_up = 0x7f07003c;
        public static final int hint_select_vehicle = 0x7f07003b;
        public static final int hint_terminal = 0x7f070037;
        public static final int hint_to = 0x7f070026;
        public static final int hint_touch_map = 0x7f070036;
        public static final int hint_valid_email = 0x7f070045;
        public static final int hint_via = 0x7f070027;
        public static final int hint_via_address = 0x7f070034;
        public static final int hint_who_loading = 0x7f070040;
        public static final int maps_api_key = 0x7f07001c;
        public static final int tab_contact = 0x7f070077;
        public static final int tab_home = 0x7f070075;
        public static final int tab_information = 0x7f070078;
        public static final int tab_my_bookings = 0x7f070076;
        public static final int toast_invalid_address = 0x7f070066;
        public static final int toast_invalid_canceling = 0x7f070061;
        public static final int toast_invalid_date = 0x7f07005f;
        public static final int toast_invalid_request = 0x7f070062;
        public static final int toast_invalid_time = 0x7f070060;
        public static final int toast_invalid_time_early = 0x7f070064;
        public static final int toast_invalid_time_month = 0x7f070065;
        public static final int toast_no_bookings = 0x7f070063;
        public static final int toast_paypal_canceled = 0x7f070068;
        public static final int toast_paypal_success = 0x7f070067;
        public static final int txt_approximation = 0x7f07007a;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0b0000;
        public static final int AppBaseThemeDark = 0x7f0b0001;
        public static final int AppTheme = 0x7f0b0002;
        public static final int AutoCompleteTextView = 0x7f0b000c;
        public static final int AutoCompleteTextViewLight = 0x7f0b000a;
        public static final int BookingButton = 0x7f0b0005;
        public static final int CustomAutoCompleteText = 0x7f0b0007;
        public static final int CustomButton = 0x7f0b0003;
        public static final int CustomEditText = 0x7f0b0006;
        public static final int CustomTabPageIndicator_Text = 0x7f0b0008;
        public static final int CustomToggleButton = 0x7f0b0004;
        public static final int QuotePriceText = 0x7f0b0009;
        public static final int Widget_DropDownItem = 0x7f0b000d;
        public static final int Widget_DropDownItemLight = 0x7f0b000b;
    }
    public static final class styleable {
        /** Attributes that can be assigned to a AdsAttrs.
   	@see #AdsAttrs_adSize
   	@see #AdsAttrs_adUnitId
   */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:adUnitId
        */
        public static final int AdsAttrs_adUnitId = 1;
        /** Attributes that can be assigned to a MapAttrs.
   	@see #MapAttrs_cameraBearing
   	@see #MapAttrs_cameraTargetLat
   	@see #MapAttrs_cameraTargetLng
   	@see #MapAttrs_cameraTilt
   	@see #MapAttrs_cameraZoom
   	@see #MapAttrs_mapType
   	@see #MapAttrs_uiCompass
   	@see #MapAttrs_uiRotateGestures
   	@see #MapAttrs_uiScrollGestures
   	@see #MapAttrs_uiTiltGestures
   	@see #MapAttrs_uiZoomControls
   	@see #MapAttrs_uiZoomGestures
   	@see #MapAttrs_useViewLifecycle
   	@see #MapAttrs_zOrderOnTop
   */
        public static final int[] MapAttrs = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f
        };
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:cameraBearing
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:cameraTargetLat
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:cameraTargetLng
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:cameraTilt
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:cameraZoom
        */
        public static final int MapAttrs_cameraZoom = 5;
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:mapType
        */
        public static final int MapAttrs_mapType = 0;
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:uiCompass
        */
        public static final int MapAttrs_uiCompass = 6;
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:uiRotateGestures
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:uiScrollGestures
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:uiTiltGestures
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:uiZoomControls
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:uiZoomGestures
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:useViewLifecycle
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
          <p>This symbol is the offset where the {@link mk.threep.taxi.callcarsbristol.R.attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.

          @attr name mk.threep.taxi.callcarsbristol:zOrderOnTop
        */
        public static final int MapAttrs_zOrderOnTop = 13;
    }
}
