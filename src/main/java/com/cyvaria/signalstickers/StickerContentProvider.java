package com.cyvaria.signalstickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvaria.signalstickers.models.SPacks;
import com.cyvaria.signalstickers.models.Sticker;
import com.cyvaria.signalstickers.models.StickerPack;
import com.cyvaria.signalstickers.ui.activities.StickerPacksList;
import com.cyvaria.snwstickers.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the shipped packs, read-only, under the authority that the WhatsApp intent names.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * StickerPacksList.onAddToWhatsApp sends this as sticker_pack_authority, and the matcher below
     * registers every path under it, so the intent and the provider's URIs name the same
     * authority.
     */
    public static final String AUTHORITY = "com.cyvaria.snwstickerswacode.StickerContentProvider";
    /**
     * These are the codes MATCHER.match returns. Any other URI yields UriMatcher.NO_MATCH (-1),
     * which both query and openAssetFile reject.
     */
    private static final int METADATA = 1, METADATA_PACK = 2, STICKERS = 3, STICKER_ASSET = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        // The * matches exactly one segment, so metadata/ocean gives METADATA_PACK while
        // metadata/a/b matches nothing.
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_PACK);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        // The two segments after stickers_asset are the pack identifier and the file name;
        // openAssetFile reads them back by index.
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKER_ASSET);
    }

    @Override
    public boolean onCreate() {
        // Nothing needs to be prepared, because the packs are read from assets on each query.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        // The last segment is the pack identifier. An identifier with no pack yields an empty
        // cursor, not an error: stickers/none gives 0 rows. projection, selection and sortOrder
        // are ignored in every case.
        if (match == STICKERS) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            for (StickerPack pack : packs(uri.getLastPathSegment(), StickerPacksList.readPacks(getContext()))) {
                for (Sticker sticker : pack.getStickers()) {
                    // The emojis are joined with commas, so [🐳, 💙] becomes "🐳,💙".
                    cursor.addRow(new Object[]{sticker.image_file, TextUtils.join(",", sticker.emojis)});
                }
            }
            return cursor;
        }
        // Anything other than the two metadata cases throws here, including URIs that matched
        // nothing.
        if (match != METADATA && match != METADATA_PACK) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SPacks sPacks = StickerPacksList.readPacks(getContext());
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link"});
        // Every row carries this app's name as its publisher rather than a value from the pack.
        String publisher = getContext().getString(R.string.app_name);
        // METADATA passes null, which lists all packs. METADATA_PACK passes the last segment, so
        // metadata/ocean lists only packs whose identifier is exactly "ocean". The two store links
        // come from the top level of SPacks and are the same on every row.
        for (StickerPack pack : packs(match == METADATA ? null : uri.getLastPathSegment(), sPacks)) {
            cursor.addRow(new Object[]{pack.identifier, pack.name, publisher, pack.tray_image_file,
                    sPacks.getAndroid_play_store_link(), sPacks.getIos_app_store_link()});
        }
        return cursor;
    }

    /**
     * The packs with the given identifier, or all of them for null.
     */
    private static List<StickerPack> packs(String identifier, SPacks sPacks) {
        List<StickerPack> packs = new ArrayList<>();
        for (StickerPack pack : sPacks.getSticker_packs()) {
            // The comparison is exact and case-sensitive. The order of contents.json is kept, and
            // duplicate identifiers would each be added.
            if (identifier == null || identifier.equals(pack.identifier)) packs.add(pack);
        }
        return packs;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Only stickers_asset URIs open files; mode is not consulted.
        if (MATCHER.match(uri) != STICKER_ASSET) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // The segments are [stickers_asset, pack, file], so indexes 1 and 2 give, for example,
        // ocean/sticker_1.webp inside assets.
        List<String> segments = uri.getPathSegments();
        try {
            return getContext().getAssets().openFd(segments.get(1) + "/" + segments.get(2));
        } catch (IOException e) {
            // The IOException is rethrown as FileNotFoundException, the only checked exception
            // this override may throw, and its message is kept.
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The provider is read-only, and delete and update refuse in the same way.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
