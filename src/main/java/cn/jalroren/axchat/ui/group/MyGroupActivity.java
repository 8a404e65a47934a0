/*
 * Hosts a single tab, titled with the my_group string, whose page is a MyGroupFragment shown in a
 * ViewPager2. The fragments list and the titles array are indexed in parallel by position, so
 * adding a page needs an entry in both. The left image finishes the activity.
 */
package cn.jalroren.axchat.ui.group;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.base.activiy.BaseActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class MyGroupActivity extends BaseActivity {

    /**
     * ViewPager2 的适配器，按位置返回对应的 Fragment
     */
    public class FragmentAdapter extends FragmentStateAdapter {

        /**
         * Fragments are created once in onCreate, and createFragment hands back these same
         * instances by position rather than building new ones.
         */
        private final List<Fragment> fragments;

        public FragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
                              List<Fragment> fragments) {
            super(fragmentManager, lifecycle);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_group);

        TabLayout tabLayout = findViewById(R.id.my_group_layout);
        ViewPager2 viewPage2 = findViewById(R.id.my_group_view_pager2);
        ImageView left = findViewById(R.id.left);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyGroupFragment());
        String[] titles = {
            getString(R.string.my_group)
        };
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),getLifecycle(),fragments);

        viewPage2.setAdapter(fragmentAdapter);
        // With only one page there is no neighbour to keep offscreen; the limit matters only if
        // more pages are added.
        viewPage2.setOffscreenPageLimit(1);

        // The mediator names each tab from titles at the same position, so titles must have at
        // least as many entries as fragments.
        new TabLayoutMediator(tabLayout,viewPage2,(tab, position) -> tab.setText(titles[position])).attach();

        left.setOnClickListener(view->{
            finish();
        });
    }
}
