/*
 * Checks the model classes. A Sticker written to a Parcel and read back through CREATOR must keep
 * its file name, emojis and size. Gson must fill SPacks, StickerPack and Sticker from JSON that
 * uses the keys those classes map.
 */
package com.cyvaria.signalstickers;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.cyvaria.signalstickers.models.SPacks;
import com.cyvaria.signalstickers.models.Sticker;
import com.cyvaria.signalstickers.models.StickerPack;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void stickerSurvivesParcelRoundTrip() {
        Sticker sticker = new Sticker("a.webp", Arrays.asList("😀", "🎉"));
        sticker.setSize(1234);
        Parcel parcel = Parcel.obtain();
        sticker.writeToParcel(parcel, 0);
        // The position is rewound to 0 before reading; without this, CREATOR would start reading
        // at the end of the written data.
        parcel.setDataPosition(0);

        // CREATOR must read the fields in the order writeToParcel wrote them, or these values come
        // back wrong.
        Sticker read = Sticker.CREATOR.createFromParcel(parcel);
        assertEquals("a.webp", read.image_file);
        assertEquals(Arrays.asList("😀", "🎉"), read.emojis);
        assertEquals(1234, read.size);
    }

    @Test
    public void packsReadFromJsonKeepEveryField() {
        // One JSON string sets every field once: the two store links at the top level and one pack
        // holding one sticker.
        SPacks sPacks = new Gson().fromJson("{\"android_play_store_link\":\"play\",\"ios_app_store_link\":\"ios\","
                + "\"sticker_packs\":[{\"identifier\":\"p1\",\"name\":\"Pack\",\"tray_image_file\":\"t.png\","
                + "\"signalAppStickersLink\":\"link\",\"stickers\":[{\"image_file\":\"s.webp\",\"emojis\":[\"😀\"]}]}]}",
                SPacks.class);
        assertEquals("play", sPacks.getAndroid_play_store_link());
        assertEquals("ios", sPacks.getIos_app_store_link());
        StickerPack pack = sPacks.getSticker_packs().get(0);
        // Comparing lists checks all four string fields in one assertion, and the failure message
        // shows which position differs.
        assertEquals(Arrays.asList("p1", "Pack", "t.png", "link"),
                Arrays.asList(pack.identifier, pack.name, pack.tray_image_file, pack.signalAppStickersLink));
        assertEquals("s.webp", pack.getStickers().get(0).image_file);
        assertEquals(Arrays.asList("😀"), pack.getStickers().get(0).emojis);
    }
}
