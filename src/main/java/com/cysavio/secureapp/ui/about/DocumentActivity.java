/*
 * Shows a document screen whose title, text and image are resource IDs passed in the launching
 * intent. createIntent stores them under three keys that onCreate reads back, so both must use the
 * same key strings.
 */
package com.cysavio.secureapp.ui.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.activity.ActivityHelper;

import com.cysavio.secureapp.ui.common.lock.SecureActivity;

public class DocumentActivity extends SecureActivity {

    /**
     * Every argument should be a valid resource ID, because onCreate applies each one directly and
     * uses 0 when an extra is absent.
     */
    public static Intent createIntent(Context context, int titleId, int textId, int imageId) {
        Intent intent = new Intent(context, DocumentActivity.class);
        intent.putExtra("title_arg", titleId);
        intent.putExtra("text_arg", textId);
        intent.putExtra("image_arg", imageId);
        return intent;
    }

    @BindView(ViewIds.toolbar)
    Toolbar toolbar;

    @BindView(ViewIds.tvText)
    TextView tvText;

    @BindView(ViewIds.ivIcon)
    ImageView ivIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityDocument);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getIntExtra("title_arg", 0));
        tvText.setText(getIntent().getIntExtra("text_arg", 0));
        ivIcon.setImageResource(getIntent().getIntExtra("image_arg", 0));
        ActivityHelper.prepareWindow(this);
    }

    /**
     * Makes the toolbar's up arrow act as back and reports the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
