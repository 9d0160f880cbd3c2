/*
 * Lists a photo option followed by one entry for each built-in background, and saves the tapped
 * position under "theme". The photo option starts an image pick whose result MainActivity
 * receives; any other choice asks MainActivity to redraw the background right away.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soundcloud.android.crop.Crop;

import java.util.ArrayList;
import java.util.List;

import jsn.callerdialer.MainActivity;

/**
 * The background choice: a photo, then each of {@link Backgrounds#drawables}. The choice is saved
 * under "theme": 0 for the photo, a background's index + 1.
 */
public class SettingsFragment extends ListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<String> entries = new ArrayList<>();
        entries.add("Photo");
        // Entry i + 1 is labelled "Background " + (i + 1), so each list position equals the saved
        // value for that background.
        for (int i = 0; i < Backgrounds.drawables.length; i++) {
            entries.add("Background " + (i + 1));
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, entries));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position is saved as it is: tapping "Background 2" (position 2) saves 2, which maps
        // to drawables[1]. commit writes synchronously, so updateBackground reads the new value.
        getActivity().getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt("theme", position).commit();
        if (position == 0) {
            // MainActivity gets the pick's result and crops it
            Crop.pickImage(getActivity());
        } else {
            ((MainActivity) getActivity()).updateBackground();
        }
    }
}
