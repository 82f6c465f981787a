/*
 * Shows one preview image per sticker in a RecyclerView, reading each image from the app's assets
 * under a single folder given at construction. Binding opens the asset, decodes it to a Drawable,
 * closes the stream, and hands the Drawable to Glide. Glide uses the error drawable both as the
 * placeholder and on failure.
 */
package app.packs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvaria.signalstickers.models.Sticker;
import com.cyvaria.snwstickers.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Sticker> stickers;
    /**
     * Asset folder shared by every sticker in the list; it is joined with each sticker's image
     * file name.
     */
    public String folder;

    public StickerAdapter(Context context, List<Sticker> stickers, String folder) {
        this.context = context;
        this.stickers = stickers;
        this.folder = folder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_sticker, viewGroup, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StickerViewHolder holder = (StickerViewHolder) viewHolder;

        try {
            Sticker s = stickers.get(i);

            // For folder "cats" and file "01.webp" this opens "cats/01.webp".
            InputStream ims = context.getAssets().open(folder + File.separator + s.image_file);
            Drawable image = Drawable.createFromStream(ims, null);
            ims.close();

            Glide.with(context).load(image).placeholder(R.drawable.sticker_error).error(R.drawable.sticker_error)
                    .into(holder.preview);

        } catch (Exception ex) {
            // A missing or unreadable asset only prints its stack trace, and Glide is not called
            // for this bind.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }


    public class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView preview;

        public StickerViewHolder(View itemView) {
            super(itemView);

            preview = itemView.findViewById(R.id.sticker_preview);
        }
    }

}
