/*
 * Shows one burglar record as a row and reports taps on it. The constructor binds the row's views
 * and installs two click handlers once. bind, called for each position, overwrites the burglarInfo
 * field, and the handlers read that field at tap time, so a recycled holder reports the record it
 * last showed. A tap before the first bind throws an uninitialized-property exception.
 */
package com.cysavio.secureapp.ui.settings.burglar_photo.item;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.LayoutIds;
import app.core.main.databinding.ItemBurglarInfoBinding;
import app.di.factory.AppLocator;
import security.burglar.BurglarInfo;
import app.ui.util.TextFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cysavio.secureapp.ui.util.views.ViewExtensionsKt;
import com.cysavio.secureapp.ui.util.views.recycler.BaseViewHolder;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BurglarInfoViewHolder extends BaseViewHolder {
    private final ItemBurglarInfoBinding viewBinding;
    /**
     * Null until the first bind; both click handlers depend on it.
     */
    private BurglarInfo burglarInfo;

    public final void bind(BurglarInfo burglarInfo) {
        Intrinsics.checkNotNullParameter(burglarInfo, "burglarInfo");
        this.burglarInfo = burglarInfo;
        TextView textView = this.viewBinding.tvCreateTimeDate;
        Intrinsics.checkNotNullExpressionValue(textView, "viewBinding.tvCreateTimeDate");
        // The same getCreateTime value is formatted twice: with a day pattern here and an hours,
        // minutes and seconds pattern below.
        textView.setText((CharSequence)TextFormatter.formatDate(this.getContext(), burglarInfo.getCreateTime(), "dd.MM.yyyy"));
        textView = this.viewBinding.tvCreateTimeHours;
        Intrinsics.checkNotNullExpressionValue(textView, "viewBinding.tvCreateTimeHours");
        textView.setText((CharSequence)TextFormatter.formatDate(this.getContext(), burglarInfo.getCreateTime(), "HH:mm:ss"));
        // Example: cache directory /cache and file name x.jpg give /cache/x.jpg. Glide then loads
        // that file into ivPhoto at a fixed 100 by 100 pixel size, caching both source and resized
        // data on disk. A new into call on the same ImageView replaces the request left from the
        // holder's previous row.
        String filePath = AppLocator.getPreferences().getCacheDir().getAbsolutePath() + '/' + burglarInfo.getFileName();
        ((RequestBuilder)((RequestBuilder)Glide.with(this.viewBinding.ivPhoto).load(Uri.fromFile(new File(filePath))).diskCacheStrategy(DiskCacheStrategy.ALL)).override(100, 100)).into(this.viewBinding.ivPhoto);
    }

    public BurglarInfoViewHolder(ViewGroup parent, Function2<? super BurglarInfo, ? super View, Unit> clickListener, Function1<? super BurglarInfo, Unit> deleteClickListener) {
        super(parent, LayoutIds.ITEM_BURGLAR_INFO);
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        Intrinsics.checkNotNullParameter(deleteClickListener, "deleteClickListener");
        // The row's views are looked up once here, so bind and both handlers reuse the same
        // binding.
        ItemBurglarInfoBinding binding = ItemBurglarInfoBinding.bind(this.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemBurglarInfoBinding.bind(itemView)");
        this.viewBinding = binding;
        FrameLayout clickableArea = this.viewBinding.itemClickableArea;
        Intrinsics.checkNotNullExpressionValue(clickableArea, "viewBinding.itemClickableArea");
        // A tap on the whole-row area passes the record together with the ivPhoto view, not the
        // view that was tapped.
        ViewExtensionsKt.setOnClick((View)clickableArea, (Function0)(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                this.onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                Function2 listener = clickListener;
                BurglarInfo info = BurglarInfoViewHolder.this.burglarInfo;
                if(info == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("burglarInfo");
                }

                ImageView photoView = BurglarInfoViewHolder.this.viewBinding.ivPhoto;
                Intrinsics.checkNotNullExpressionValue(photoView, "viewBinding.ivPhoto");
                listener.invoke(info, (View)photoView);
            }
        }));
        ImageView deleteView = this.viewBinding.ivDelete;
        Intrinsics.checkNotNullExpressionValue(deleteView, "viewBinding.ivDelete");
        // The delete icon passes only the record; what happens next is up to the listener the
        // adapter supplied.
        ViewExtensionsKt.setOnClick((View)deleteView, (Function0)(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                this.onClick();
                return Unit.INSTANCE;
            }

            public final void onClick() {
                Function1 listener = deleteClickListener;
                BurglarInfo info = BurglarInfoViewHolder.this.burglarInfo;
                if(info == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("burglarInfo");
                }

                listener.invoke(info);
            }
        }));
    }
}
