package com.evvavex.sticker;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int borderAlpha = 2130903135;
        public static int borderColor = 2130903136;
        public static int bringToFrontCurrentSticker = 2130903157;
        public static int showBorder = 2130903863;
        public static int showIcons = 2130903866;

        private attr() {
        }
    }

    public static final class drawable {
        public static int icon_close = 2131165405;
        public static int icon_expand = 2131165424;
        public static int icon_layer = 2131165446;
        public static int icon_plus = 2131165460;
        public static int sticker_ic_close_white_18dp = 2131165871;
        public static int sticker_ic_flip_white_18dp = 2131165872;
        public static int sticker_ic_scale_white_18dp = 2131165873;
        public static int sticker_transparent_background = 2131165874;

        private drawable() {
        }
    }

    public static final class string {
        public static int app_name = 2131689566;

        private string() {
        }
    }

    public static final class styleable {
        public static int StickerView_borderAlpha;
        public static int StickerView_borderColor = 1;
        public static int StickerView_bringToFrontCurrentSticker = 2;
        public static int StickerView_showBorder = 3;
        public static int StickerView_showIcons = 4;
        public static int[] StickerView = {2130903135, 2130903136, 2130903157, 2130903863, 2130903866};

        private styleable() {
        }
    }
}
