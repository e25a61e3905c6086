/*
 * Holds one placed item of a seal layout as plain strings: kind, x/y position, scale, angle, view
 * width, color code, text, file name and encoded decoration image. The setters assign without
 * parsing or validation, and toString lists every field.
 */
package com.evvavex.biziseal;

public class SealItemList {
    //アイテム種類
    public void setKind(String kind) {
        this.kind = kind;
    }

    //アイテムのx座標
    public void setPos_x(String pos_x) {
        this.pos_x = pos_x;
    }

    //アイテムのy座標
    public void setPos_y(String pos_y) {
        this.pos_y = pos_y;
    }

    /**
     * Kept as text like the other numeric fields. No conversion happens in this class, so any
     * format is accepted and a bad value only surfaces where it is parsed.
     */
    public void setScale(String scale) {
        this.scale = scale;
    }

    //アイテムの角度
    public void setAngle(String angle) {
        this.angle = angle;
    }

    // ビュー幅
    public void setView_width(String view_width) {
        this.view_width = view_width;
    }

    // 色
    public void setColorcode(String colorcode) {
        this.colorcode = colorcode;
    }

    // テキスト
    public void setText(String text) {
        this.text = text;
    }

    // ファイル名
    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    // 装飾イメージデータ
    public void setDeco_image_encode_data(String image_data) {
        // Stored exactly as passed; the string is not decoded here.
        this.deco_image_encode_data = image_data;
    }

    @Override
    public String toString() {
        // Every field except deco_image_encode_data is wrapped in single quotes; that one is
        // printed unquoted and in full.
        return "SealItemList{" +
                "kind='" + kind + '\'' +
                ", pos_x='" + pos_x + '\'' +
                ", pos_y='" + pos_y + '\'' +
                ", scale='" + scale + '\'' +
                ", angle='" + angle + '\'' +
                ", view_width='" + view_width + '\'' +
                ", colorcode='" + colorcode + '\'' +
                ", text='" + text + '\'' +
                ", file_name='" + file_name + '\'' +
                ", deco_image_encode_data=" + deco_image_encode_data +
                '}';
    }

    private String kind;
    private String pos_x;
    private String pos_y;
    private String scale;
    private String angle;
    private String view_width;
    private String colorcode;
    private String text;
    private String file_name;
    private String deco_image_encode_data;
}
