/*
 * Asks whether to add a pack to WhatsApp or to Signal and reports the choice to the context, which
 * must implement AddPackCallback. Callers get the sheet from getInstance, which keeps one static
 * instance and repoints its context and pack on each call; onDestroy clears that instance. The
 * view is built in onCreateView, where both buttons route to onClick. onClick calls back with the
 * current pack and then dismisses the sheet.
 */
package app.sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyvaria.signalstickers.models.StickerPack;
import com.cyvaria.snwstickers.R;

/**
 * Bottom sheet offering two targets for one pack; a single shared instance serves every row until
 * it is destroyed.
 */
public class AddPackBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public static AddPackBottomSheet instance = null;
    public AddPackCallback listener;
    public View rootView;
    public View whatsAppButton, signalButton;
    public Context context;
    public StickerPack pack;

    public interface AddPackCallback {
        void onAddToWhatsApp(StickerPack pack);
        void onAddToSignal(StickerPack pack);
    }

    public AddPackBottomSheet(Context context, StickerPack pack) {
        super();
        this.context = context;
        this.pack = pack;
    }

    /**
     * Synchronized so two callers cannot each create an instance while the field is still null.
     */
    public static synchronized AddPackBottomSheet getInstance(Context context, StickerPack pack) {
        if (instance == null) {
            instance = new AddPackBottomSheet(context, pack);
        } else {
            // The shared sheet must act on the pack that was just chosen
            instance.context = context;
            instance.pack = pack;
        }
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ask_add_to_bottom_sheet, container, false);

        whatsAppButton = rootView.findViewById(R.id.add_to_whatsapp_button);
        signalButton = rootView.findViewById(R.id.add_to_signal_button);

        whatsAppButton.setOnClickListener(this);
        signalButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // The callback is read from the context at click time, so it follows the context set by
        // the latest getInstance call. A context that does not implement AddPackCallback throws
        // ClassCastException here.
        listener = (AddPackCallback) context;
        switch (view.getId()) {
            case R.id.add_to_whatsapp_button:
                listener.onAddToWhatsApp(pack);
                break;
            case R.id.add_to_signal_button:
                listener.onAddToSignal(pack);
                break;
            default:
                break;
        }
        // Runs after every click, including one whose id matches neither button.
        dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener on detach drops this reference to the activity; onClick sets it
        // again before each use.
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed sheet must not keep its activity reachable; the next getInstance builds anew.
        instance = null;
    }
}
