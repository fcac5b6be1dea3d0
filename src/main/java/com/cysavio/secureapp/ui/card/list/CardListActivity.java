/*
 * Makes the toolbar the support action bar with an up arrow and adds the list fragment only on
 * first creation. The search menu item, the up button and the back key all go through the
 * toolbar's search mode, so each of them closes search mode before the screen is left.
 */
package com.cysavio.secureapp.ui.card.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.R;

import com.cysavio.secureapp.ui.common.lock.SecureActivity;
import com.cysavio.secureapp.ui.common.toolbar.AdvancedToolbar;

/**
 * Hosts CardListFragment: the toolbar with its search mode, the coordinator for snackbars and the
 * add button that the fragment looks up here.
 */
public class CardListActivity extends SecureActivity {

    /**
     * Assigned in onCreate; the menu and back handlers read it and rely on onCreate having run
     * first.
     */
    private AdvancedToolbar toolbar;

    public static Intent createIntent(Context context) {
        return new Intent(context, CardListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);

        toolbar = findViewById(R.id.toolbar);
        // Must run before search mode is used, so that the search field exists; without it, search
        // mode only swaps the title.
        toolbar.initialize();
        toolbar.setupWithActivity(this);
        toolbar.setTitle(R.string.cards_title);
        // getSupportActionBar is non-null here only because setupWithActivity has just made this
        // toolbar the support action bar, so this line must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On recreation the fragment manager restores the existing fragment, and replacing it here
        // would throw away its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.cardListContainer, new CardListFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_card_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.cardsMenuSearch) {
            toolbar.setSearchModeEnabled(true);
            return true;
        }
        if (id == android.R.id.home) {
            // The up arrow reuses the back path, so it too only closes search mode when search
            // mode is on.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back leaves search mode first.
        if (toolbar.isSearchModeEnabled()) {
            toolbar.setSearchModeEnabled(false);
        } else {
            super.onBackPressed();
        }
    }
}
