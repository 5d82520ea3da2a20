/*
 * Sets the title and places a SearchFragment in the shared host container, but only when there is
 * no saved state, so a recreated activity keeps the restored fragment.
 */
package com.galtetor.mystreaming.activities;

import android.os.Bundle;

import app.screens.SearchFragment;

import com.galtetor.mystreaming.R;

/**
 * The toolbar's search action: hosts the search fragment.
 */
public class SearchChannelActivity extends BaseAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        setTitle(R.string.menu_search_channel);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_host, new SearchFragment().newInstance())
                    .commit();
        }
    }
}
