package app.greet.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briroza.justgreet.MainActivity;
import com.briroza.justgreet.R;

/**
 * The About/help page, section 7.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Section 7 has no greets, so the toolbar shows no page actions while this page is up.
        MainActivity.currentSection = 7;
        // The toolbar actions depend on the section, so the menu is prepared again
        requireActivity().invalidateOptionsMenu();

        TextView about = new TextView(requireContext());
        // Padding is in raw pixels, not dp.
        about.setPadding(48, 48, 48, 48);
        about.setText(R.string.about_text);
        return about;
    }
}
