/*
 * Opens the details screen for one pack, passing the pack as a JSON string under the "packData"
 * extra. Both branches write through a Gson JsonWriter into a StringWriter. A null pack is written
 * as the JSON literal null instead of being skipped, so the extra is always present.
 */
package app.packs;

import android.content.Intent;
import android.view.View;

import com.cyvaria.signalstickers.models.StickerPack;
import com.cyvaria.signalstickers.ui.activities.StickerPackDetails;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import java.io.IOException;
import java.io.StringWriter;

public class PackDetailsClickListener implements View.OnClickListener {

    public final PackAdapter adapter;
    public final StickerPack pack;

    public PackDetailsClickListener(PackAdapter adapter, StickerPack pack) {
        this.adapter = adapter;
        this.pack = pack;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, StickerPackDetails.class);
        // Serializes the pack to JSON for the details screen
        Gson serializer = new Gson();
        String json;
        // With a null pack the extra holds the text "null", which the details screen receives in
        // place of a pack object.
        if (pack == null) {
            StringWriter writer = new StringWriter();
            try {
                serializer.toJson(JsonNull.INSTANCE, serializer.newJsonWriter(writer));
            } catch (IOException e) {
                // IOException is rethrown wrapped in JsonIOException, so onClick needs no throws clause.
                throw new JsonIOException(e);
            }
            json = writer.toString();
        } else {
            StringWriter writer = new StringWriter();
            try {
                // Passing StickerPack.class makes Gson serialize by the declared class, not the
                // runtime class.
                serializer.toJson(pack, StickerPack.class, serializer.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        }
        // putExtra returns the same intent, so the JSON is attached before the activity starts.
        adapter.context.startActivity(intent.putExtra("packData", json));
    }
}
