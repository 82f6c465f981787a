package com.cyvaria.signalstickers.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one pack of contents.json; its files sit in assets under the identifier.
 */
public class StickerPack {
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("name")
    public String name;
    @SerializedName("tray_image_file")
    public String tray_image_file;
    @SerializedName("signalAppStickersLink")
    public String signalAppStickersLink;
    @SerializedName("stickers")
    public List<Sticker> stickers;

    public List<Sticker> getStickers() {
        return this.stickers;
    }
}
