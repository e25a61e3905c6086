package com.evvavex.free_colorpicker_library;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int cpv_allowCustom = 2130903322;
        public static int cpv_allowPresets = 2130903323;
        public static int cpv_alphaChannelText = 2130903324;
        public static int cpv_alphaChannelVisible = 2130903325;
        public static int cpv_borderColor = 2130903326;
        public static int cpv_colorPresets = 2130903327;
        public static int cpv_colorShape = 2130903328;
        public static int cpv_dialogTitle = 2130903329;
        public static int cpv_dialogType = 2130903330;
        public static int cpv_previewSize = 2130903331;
        public static int cpv_showAlphaSlider = 2130903332;
        public static int cpv_showColorShades = 2130903333;
        public static int cpv_showDialog = 2130903334;
        public static int cpv_showOldColor = 2130903335;
        public static int cpv_sliderColor = 2130903336;

        private attr() {
        }
    }

    public static final class dimen {
        public static int cpv_color_preference_large = 2131099744;

        public static int cpv_color_preference_normal = 2131099745;

        public static int cpv_column_width = 2131099746;

        public static int cpv_dialog_preview_height = 2131099747;

        public static int cpv_dialog_preview_width = 2131099748;

        public static int cpv_item_horizontal_padding = 2131099749;

        public static int cpv_item_size = 2131099750;

        public static int cpv_required_padding = 2131099751;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int cpv_alpha = 2131165333;
        public static int cpv_btn_background = 2131165334;
        public static int cpv_btn_background_pressed = 2131165335;
        public static int cpv_ic_arrow_right_black_24dp = 2131165336;
        public static int cpv_preset_checked = 2131165337;

        private drawable() {
        }
    }

    public static final class id {
        public static int circle = 2131230991;
        public static int cpv_arrow_right = 2131231073;
        public static int cpv_color_image_view = 2131231074;
        public static int cpv_color_panel_new = 2131231075;
        public static int cpv_color_panel_old = 2131231076;
        public static int cpv_color_panel_view = 2131231077;
        public static int cpv_color_picker_view = 2131231078;
        public static int cpv_hex = 2131231079;
        public static int cpv_preference_preview_color_panel = 2131231080;
        public static int custom = 2131231083;
        public static int gridView = 2131231241;
        public static int large = 2131231694;
        public static int preset = 2131232020;
        public static int regular = 2131232030;
        public static int shades_divider = 2131232069;
        public static int shades_layout = 2131232070;
        public static int square = 2131232096;
        public static int transparency_layout = 2131232265;
        public static int transparency_seekbar = 2131232266;
        public static int transparency_text = 2131232267;
        public static int transparency_title = 2131232268;

        private id() {
        }
    }

    public static final class layout {
        public static int cpv_color_item_circle = 2131427453;
        public static int cpv_color_item_square = 2131427454;
        public static int cpv_dialog_color_picker = 2131427455;
        public static int cpv_dialog_presets = 2131427456;
        public static int cpv_preference_circle = 2131427457;
        public static int cpv_preference_circle_large = 2131427458;
        public static int cpv_preference_square = 2131427459;
        public static int cpv_preference_square_large = 2131427460;

        private layout() {
        }
    }

    public static final class string {
        public static int cpv_custom = 2131689800;
        public static int cpv_default_title = 2131689801;
        public static int cpv_presets = 2131689802;
        public static int cpv_select = 2131689803;
        public static int cpv_transparency = 2131689804;

        private string() {
        }
    }

    public static final class style {
        public static int cpv_ColorPickerViewStyle = 2131755736;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ColorPanelView = {2130903326, 2130903328, 2130903335};
        public static int ColorPanelView_cpv_borderColor;
        public static int ColorPanelView_cpv_colorShape = 1;
        public static int ColorPanelView_cpv_showOldColor = 2;
        public static int[] ColorPickerView = {2130903324, 2130903325, 2130903326, 2130903336};
        public static int ColorPickerView_cpv_alphaChannelText;
        public static int ColorPickerView_cpv_alphaChannelVisible = 1;
        public static int ColorPickerView_cpv_borderColor = 2;
        public static int ColorPickerView_cpv_sliderColor = 3;
        public static int[] ColorPreference = {2130903322, 2130903323, 2130903327, 2130903328, 2130903329, 2130903330,
                2130903331, 2130903332, 2130903333, 2130903334};
        public static int ColorPreference_cpv_allowCustom;
        public static int ColorPreference_cpv_allowPresets = 1;
        public static int ColorPreference_cpv_colorPresets = 2;
        public static int ColorPreference_cpv_colorShape = 3;
        public static int ColorPreference_cpv_dialogTitle = 4;
        public static int ColorPreference_cpv_dialogType = 5;
        public static int ColorPreference_cpv_previewSize = 6;
        public static int ColorPreference_cpv_showAlphaSlider = 7;
        public static int ColorPreference_cpv_showColorShades = 8;
        public static int ColorPreference_cpv_showDialog = 9;

        private styleable() {
        }
    }
}
