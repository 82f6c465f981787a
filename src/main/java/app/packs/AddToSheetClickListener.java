package app.packs;

import android.view.View;

import c.m.d.c0;
import c.m.d.l;

import com.cyvaria.signalstickers.models.StickerPack;
import com.cyvaria.signalstickers.ui.activities.StickerPacksList;
import com.cyvaria.snwstickers.R;

import app.sheet.AddPackBottomSheet;

/**
 * Click handler for a pack row's add button; it opens the shared bottom sheet for this pack.
 */
public class AddToSheetClickListener implements View.OnClickListener {

    public final PackAdapter adapter;
    public final StickerPack pack;

    public AddToSheetClickListener(PackAdapter adapter, StickerPack pack) {
        this.adapter = adapter;
        this.pack = pack;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener must be a StickerPacksList, or this cast throws
        // ClassCastException on click.
        StickerPacksList activity = (StickerPacksList) adapter.listener;
        l sheet = AddPackBottomSheet.getInstance(activity, pack);
        c0 manager = activity.r();
        String tag = activity.getResources().getString(R.string.app_name);
        // Shows the sheet as a dialog, tagged with the app name
        sheet.k0 = false;
        sheet.l0 = true;
        c.m.d.a transaction = new c.m.d.a(manager);
        transaction.c(0, sheet, tag, 1);
        transaction.e(false);
    }
}
