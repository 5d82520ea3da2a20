/*
 * Reads the Category passed under "key.EXTRA_OBJC" and hosts a channel list for its id in the
 * shared fragment container.
 */
package com.galtetor.mystreaming.activities;

import android.os.Bundle;

import app.screens.ChannelListFragment;

import com.galtetor.mystreaming.R;
import com.galtetor.mystreaming.models.Category;

/**
 * One category's channels, titled with the category's name.
 */
public class CategoryDetailActivity extends BaseAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        Category category = (Category) getIntent().getSerializableExtra("key.EXTRA_OBJC");
        setTitle(category.category_name);
        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_host, ChannelListFragment.newInstance(category.category_id))
                    .commit();
        }
    }
}
