/*
 * Builds a ViewPager for the section passed in the arguments, with one TextView per greet showing
 * the rendered HTML. The pager is stored in a static field so the dialog listeners, the activity's
 * actions and the tests can reach the shown page. Setting MainActivity.currentSection here is what
 * later lets the toolbar and the Go to dialog know which section is shown.
 */
package app.greet.content;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briroza.justgreet.MainActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Pages through the greets of the section given as "KEY_OPTION", or the favorites for section 6.
 */
public class GreetPagerFragment extends Fragment {

    /**
     * Each onCreateView replaces this, so it refers to the most recently created pager.
     */
    public static ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity.currentSection = getArguments().getInt("KEY_OPTION");
        // The toolbar actions depend on the section, so the menu is prepared again
        requireActivity().invalidateOptionsMenu();

        // Section 6 pages over the favorites list itself; any other section must be 0 to 5 so that
        // it indexes the fixed array.
        final List<String> pages = MainActivity.currentSection == 6
                ? GreetData.favoriteList : Arrays.asList(GreetData.greets[MainActivity.currentSection]);

        pager = new ViewPager(requireContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                // Each page object is the TextView itself, so a view matches only its own page.
                return view == page;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setPadding(48, 48, 48, 48);
                page.setTextSize(22);
                page.setText(Html.fromHtml(pages.get(position)));
                // The adapter must add each page to the container here and remove it in
                // destroyItem. The pager keeps only the shown page and its neighbours as children,
                // and those children are what the tests' pagerShows scans.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }
        });
        return pager;
    }
}
