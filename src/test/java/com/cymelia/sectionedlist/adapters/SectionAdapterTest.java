package com.cymelia.sectionedlist.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelia.sectionedlist.R;
import com.cymelia.sectionedlist.Section;
import com.cymelia.sectionedlist.viewholder.SectionViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SectionAdapterTest {

    private final List<Boolean> sectionUpdates = new ArrayList<>();
    private RecyclerView list;
    private SectionAdapter adapter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        // Sections whose holder shows the empty view when they have no items.
        adapter = new SectionAdapter(android.R.style.TextAppearance_Medium, sectionUpdates::add) {
            @NonNull
            @Override
            public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new SectionViewHolder(parent, getView(parent), android.R.style.TextAppearance_Medium, sectionUpdates::add) {
                    @Override
                    protected boolean isEmptyViewSupported(Section section) {
                        return true;
                    }
                };
            }
        };
        adapter.addSection(new Section("Favorites", new ArrayList<>(Arrays.asList("printer-a", "printer-b"))));
        adapter.addSection(new Section("Around me", new ArrayList<>()));
        list.setAdapter(adapter);
        layOut();
    }

    private void layOut() {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    private View section(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    @Test
    public void showsSectionsWithTheirItemsAndTheEmptyView() {
        assertEquals(2, list.getChildCount());

        View favorites = section(0);
        TextView title = favorites.findViewById(R.id.section_title_tv);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Favorites", title.getText().toString());
        RecyclerView items = favorites.findViewById(R.id.item_recycler_view);
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("Item - 2", ((TextView) items.getChildAt(1).findViewById(R.id.item_name)).getText().toString());
        assertEquals(View.GONE, favorites.findViewById(R.id.empty_view).getVisibility());

        View aroundMe = section(1);
        assertEquals(View.GONE, aroundMe.findViewById(R.id.section_title_tv).getVisibility());
        assertEquals(View.GONE, aroundMe.findViewById(R.id.item_recycler_view).getVisibility());
        assertEquals(View.VISIBLE, aroundMe.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, sectionUpdates.size());
    }

    @Test
    public void anItemAddedToAnEmptySectionHidesTheEmptyViewAndIsReported() {
        @SuppressWarnings("unchecked")
        List<Object> aroundMe = (List<Object>) adapter.getSection(1).getSectionItems();
        RecyclerView items = section(1).findViewById(R.id.item_recycler_view);

        aroundMe.add("printer-c");
        items.getAdapter().notifyItemInserted(0);
        layOut();

        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(View.GONE, section(1).findViewById(R.id.empty_view).getVisibility());
        assertEquals(Arrays.asList(true), sectionUpdates);
    }

    @Test
    public void removingASectionByTitleIgnoresCase() {
        adapter.removeSection(new Section("FAVORITES"));
        layOut();

        assertEquals(1, adapter.getSectionCount());
        assertEquals("Around me", adapter.getSection(0).getSectionTitle());
        assertEquals(1, list.getChildCount());
    }
}
