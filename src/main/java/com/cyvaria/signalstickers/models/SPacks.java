/*
 * Plain holder for a JSON document that Gson fills through the @SerializedName keys. It carries
 * two store links and the list of sticker packs, each with a getter and setter pair.
 */
package com.cyvaria.signalstickers.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SPacks {
    @SerializedName("android_play_store_link")
    public String android_play_store_link;
    @SerializedName("ios_app_store_link")
    public String ios_app_store_link;
    /**
     * Gson builds StickerPack objects from the JSON array under this key. If the key is absent,
     * the field stays null rather than becoming an empty list, so callers of getSticker_packs must
     * allow for null.
     */
    @SerializedName("sticker_packs")
    public ArrayList<StickerPack> sticker_packs;

    public String getAndroid_play_store_link() {
        return this.android_play_store_link;
    }

    public String getIos_app_store_link() {
        return this.ios_app_store_link;
    }

    public ArrayList<StickerPack> getSticker_packs() {
        return this.sticker_packs;
    }

    public void setAndroid_play_store_link(String android_play_store_link) {
        this.android_play_store_link = android_play_store_link;
    }

    public void setIos_app_store_link(String ios_app_store_link) {
        this.ios_app_store_link = ios_app_store_link;
    }

    public void setSticker_packs(ArrayList<StickerPack> sticker_packs) {
        this.sticker_packs = sticker_packs;
    }
}
