/*
 * Opens the add-pack bottom sheet for one row's pack when that row's button is tapped. The
 * adapter's listener is taken to be the hosting StickerPacksList, which supplies both the fragment
 * manager and the tag.
 */
package app.packs;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cyvaria.signalstickers.models.StickerPack;
import com.cyvaria.signalstickers.ui.activities.StickerPacksList;
import com.cyvaria.snwstickers.R;

import app.sheet.AddPackBottomSheet;

public class AddToSheetClickListener implements View.OnClickListener {

    public final PackAdapter adapter;
    public final StickerPack pack;

    public AddToSheetClickListener(PackAdapter adapter, StickerPack pack) {
        this.adapter = adapter;
        this.pack = pack;
    }

    @Override
    public void onClick(View view) {
        // Throws ClassCastException if the adapter was built with a listener that is not a
        // StickerPacksList.
        StickerPacksList activity = (StickerPacksList) adapter.listener;
        // Returns the shared sheet, repointed to this activity and pack if a sheet already exists.
        DialogFragment sheet = AddPackBottomSheet.getInstance(activity, pack);
        FragmentManager manager = activity.getSupportFragmentManager();
        String tag = activity.getResources().getString(R.string.app_name);
        // Shows the sheet as a dialog, tagged with the app name
        sheet.show(manager, tag);
    }
}
