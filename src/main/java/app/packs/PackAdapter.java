/*
 * Binds a list of sticker packs into RecyclerView rows, one row per pack in list order. Each bind
 * fills the title and sticker count, attaches a click listener on the add button that opens the
 * add sheet and one on the whole row that opens the details screen, then loads the tray icon from
 * the app's assets. The listener field is only carried along so the click listeners can reach the
 * host activity.
 */
package app.packs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvaria.signalstickers.models.StickerPack;
import com.cyvaria.snwstickers.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class PackAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<StickerPack> packs;
    public PackListener listener;

    /**
     * Empty marker type; AddToSheetClickListener casts it to StickerPacksList, so the listener
     * passed in must be that activity.
     */
    public interface PackListener {

    }

    public PackAdapter(Context context, ArrayList<StickerPack> packs, PackListener listener) {
        this.context = context;
        this.packs = packs;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_packs, viewGroup, false);
        return new PackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PackViewHolder holder = (PackViewHolder) viewHolder;

        // Any exception, such as a missing tray asset, is only logged. Listeners are set before the
        // image load, so a failed load still leaves the row acting on its own pack.
        try {

            StickerPack pack = packs.get(i);

            holder.titleView.setText(pack.name);
            // A pack with 12 stickers reads "Stickers App - 12 stickers".
            holder.countView.setText("Stickers App - " + pack.getStickers().size() + " stickers");

            // New listeners are made on every bind, so a recycled row always acts on the pack now
            // at its position.
            holder.whatsAppButton.setOnClickListener(new AddToSheetClickListener(this, pack));

            holder.itemView.setOnClickListener(new PackDetailsClickListener(this, pack));

            Log.d("TrayFile", "file-" + pack.tray_image_file);
            // The asset path is the pack's identifier folder plus its tray file name: identifier
            // "cats" and tray "tray.png" give "cats/tray.png".
            InputStream ims = context.getAssets().open(pack.identifier + File.separator + pack.tray_image_file);
            Drawable image = Drawable.createFromStream(ims, null);
            // The stream is decoded fully before it is closed, so Glide receives a finished
            // Drawable rather than a stream.
            ims.close();
            Glide.with(context).load(image).placeholder(R.drawable.sticker_error).error(R.drawable.sticker_error).into(holder.trayIcon);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the list directly; changes to packs show only after the adapter is
        // notified.
        return packs.size();
    }


    public class PackViewHolder extends RecyclerView.ViewHolder {

        public ImageView trayIcon;
        public ImageView whatsAppButton;
        public TextView titleView;
        public TextView countView;

        public PackViewHolder(View itemView) {
            super(itemView);

            trayIcon = itemView.findViewById(R.id.stickerTrayIcon);
            whatsAppButton = itemView.findViewById(R.id.addToWhatsApp);
            titleView = itemView.findViewById(R.id.stickerTitle);
            countView = itemView.findViewById(R.id.stickerIdentifierCount);

        }
    }

}
