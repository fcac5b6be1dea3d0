/*
 * Shows the currency list in a RecyclerView and returns the user's pick to the caller. The
 * presenter pushes the list through showCurrencies, and the inner adapter draws each row, marking
 * the code that came in with the launching intent. A row tap goes to the presenter, which answers
 * with finishWithCurrency. That call sets RESULT_OK with the code under CURRENCY_ARG and closes
 * the screen.
 */
package com.cysavio.secureapp.ui.card.currency;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.catalog.Currency;
import app.di.factory.AppLocator;

import com.cysavio.secureapp.ui.common.lock.SecureActivity;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

/**
 * Picks a card's currency; the code comes back as CURRENCY_ARG with RESULT_OK.
 */
public class SelectCurrencyActivity extends SecureActivity implements SelectCurrencyView {

    /**
     * Used in both directions: it carries the initial code in the launch intent and the chosen
     * code in the result intent.
     */
    public static final String CURRENCY_ARG = "currency_arg";

    @InjectPresenter
    SelectCurrencyPresenter presenter;

    private final CurrencyAdapter adapter = new CurrencyAdapter();

    public static Intent createIntent(Context context, String currencyCode) {
        Intent intent = new Intent(context, SelectCurrencyActivity.class);
        intent.putExtra(CURRENCY_ARG, currencyCode);
        return intent;
    }

    @ProvidePresenter
    SelectCurrencyPresenter providePresenter() {
        // Moxy calls this when it needs a new presenter; the instance comes from the app's
        // locator.
        return AppLocator.getVaultAccess().selectCurrencyPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_currency);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.cards_currency_title);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes without setResult, so the caller receives RESULT_CANCELED and no currency
        // extra.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showCurrencies(List<Currency> currencies) {
        // The selected code is read from the intent on each call. If the extra is absent it is
        // null, and no row gets a check mark.
        adapter.setItems(currencies, getIntent().getStringExtra(CURRENCY_ARG));
    }

    @Override
    public void finishWithCurrency(String currencyCode) {
        Intent result = new Intent();
        result.putExtra(CURRENCY_ARG, currencyCode);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Non-static so that row clicks can reach the activity's presenter field.
     */
    private final class CurrencyAdapter extends RecyclerView.Adapter<CurrencyViewHolder> {
        private final List<Currency> items = new ArrayList<>();
        private String selectedCode;

        void setItems(List<Currency> currencies, String selectedCode) {
            items.clear();
            items.addAll(currencies);
            this.selectedCode = selectedCode;
            // A full refresh, because the whole list and the selection are replaced at once.
            notifyDataSetChanged();
        }

        @Override
        public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CurrencyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_currency, parent, false));
        }

        @Override
        public void onBindViewHolder(CurrencyViewHolder holder, int position) {
            Currency currency = items.get(position);
            holder.code.setText(currency.getCode());
            holder.name.setText(currency.getName());
            // INVISIBLE rather than GONE keeps the mark's space, so checked and unchecked rows
            // line up.
            holder.check.setVisibility(currency.getCode().equals(selectedCode) ? View.VISIBLE : View.INVISIBLE);
            // The listener is set on every bind, so a recycled holder always reports the currency
            // it now shows rather than an earlier row's.
            holder.itemView.setOnClickListener(v -> presenter.onCurrencyClicked(currency));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static final class CurrencyViewHolder extends RecyclerView.ViewHolder {
        final TextView code;
        final TextView name;
        final View check;

        CurrencyViewHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.cardsCurrencyCode);
            name = itemView.findViewById(R.id.cardsCurrencyName);
            check = itemView.findViewById(R.id.cardsCurrencyCheck);
        }
    }
}
