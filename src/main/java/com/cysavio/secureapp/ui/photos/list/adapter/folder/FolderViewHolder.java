/*
 * Shows one folder in the photo list: its name, a pluralised child count, a folder-shaped
 * background in the folder's color with its pattern, an icon, and a more button. bind sets the
 * whole row, bindPayloads applies only the changes named by diff payloads, and bindState reflects
 * selection. The folder is stored in folderElement by bind or bindPayloads and read later by the
 * bind helpers and click handlers, which throw until one of these has run. The view fields are
 * null until ButterKnife.bind fills them, and every access throws if one is still null.
 */
package com.cysavio.secureapp.ui.photos.list.adapter.folder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.ColorIds;
import app.main.DimenRes;
import app.main.LayoutIds;
import app.main.PluralRes;
import app.main.ViewIds;
import com.cysavio.secureapp.domain.SyncEvents.ChangeField;
import app.photos.media.element.model.FolderElement;
import app.photos.media.element.model.FolderType;
import app.ui.AndroidUtils;
import app.ui.util.FolderIconKt;
import app.ui.util.FolderNamesKt;
import app.ui.util.ShirtPatternUtils;

import com.cysavio.secureapp.ui.photos.list.diff.BaseItemViewHolder;
import com.cysavio.secureapp.ui.util.views.ViewExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FolderViewHolder extends BaseItemViewHolder {
  @BindView(ViewIds.containerItem)
  public View containerItem;

  @BindView(ViewIds.ivFolderIcon)
  public ImageView ivFolderIcon;

  @BindView(ViewIds.ivMoreButton)
  public ImageView ivMoreButton;

  /**
   * Set only by bind and bindPayloads; elementOf and the bind helpers throw
   * UninitializedPropertyAccessException while it is null.
   */
  private FolderElement folderElement;

  @BindView(ViewIds.tvChildrenCount)
  public TextView tvChildrenCount;

  @BindView(ViewIds.tvName)
  public TextView tvName;

  public FolderViewHolder(ViewGroup parent, Function2<? super Integer, ? super FolderElement, Unit> clickListener, Function2<? super Integer, ? super FolderElement, Unit> longClickListener, Function1<? super FolderElement, Unit> menuClickListener, boolean showMenuButton) {
    super(parent, LayoutIds.itemFolder);
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(clickListener, "clickListener");
    Intrinsics.checkNotNullParameter(longClickListener, "longClickListener");
    Intrinsics.checkNotNullParameter(menuClickListener, "menuClickListener");
    // ButterKnife.bind finds FolderViewHolder_ViewBinding and fills the @BindView fields from
    // itemView; every later access to those fields depends on this having run.
    ButterKnife.bind(this, this.itemView);
    View itemView = this.itemView;
    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
    // The lambdas read the position and element at click time, not now, so a recycled holder
    // reports whatever was bound last; getAdapterPosition can be RecyclerView.NO_POSITION if the
    // item has just been removed.
    ViewExtensionsKt.setOnClick(itemView, () -> {
      clickListener.invoke(getAdapterPosition(), elementOf(this));
      return Unit.INSTANCE;
    });
    View itemView2 = this.itemView;
    Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
    ViewExtensionsKt.setOnLongClick(itemView2, () -> {
      longClickListener.invoke(getAdapterPosition(), elementOf(this));
      return Unit.INSTANCE;
    });
    ImageView ivMoreButton = this.ivMoreButton;
    if (ivMoreButton != null) {
      ViewExtensionsKt.setOnClick(ivMoreButton, () -> {
        menuClickListener.invoke(elementOf(this));
        return Unit.INSTANCE;
      });
      ImageView ivMoreButton2 = this.ivMoreButton;
      if (ivMoreButton2 != null) {
        // Only the starting visibility: bind later sets it by folder type and bindState by
        // selection.
        ivMoreButton2.setVisibility(showMenuButton ? View.VISIBLE : View.INVISIBLE);
        return;
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("ivMoreButton");
        throw null;
      }
    }
    Intrinsics.throwUninitializedPropertyAccessException("ivMoreButton");
    throw null;
  }

  /**
   * Static accessor used by the click lambdas; it returns the bound folder or throws if none has
   * been bound yet.
   */
  public static final FolderElement elementOf(FolderViewHolder holder) {
    FolderElement folderElement = holder.folderElement;
    if (folderElement != null) {
      return folderElement;
    }
    Intrinsics.throwUninitializedPropertyAccessException("folderElement");
    throw null;
  }

  private final void bindColors() {
    Context context = getContext();
    FolderElement folderElement = this.folderElement;
    if (folderElement != null) {
      // i is the fill color derived from the folder's color with defaultFolderColor as the
      // fallback argument; it drives both the background and the choice of text colors below.
      int i = AndroidUtils.parseColorOrDefault(context, folderElement.getColor(), ColorIds.defaultFolderColor);
      Context context2 = getContext();
      FolderElement folderElement2 = this.folderElement;
      if (folderElement2 != null) {
        // A new drawable is built on every call, with the pattern made from the folder's
        // background value and the four shape dimensions read from resources.
        FolderBackgroundDrawable background2 = new FolderBackgroundDrawable(i, ShirtPatternUtils.createShirtDrawable(context2, folderElement2.getBackground()), getResources().getDimension(DimenRes.folderTabRadius), getResources().getDimension(DimenRes.folderSplitX), getResources().getDimension(DimenRes.folderTopRadius), getResources().getDimension(DimenRes.folderBottomRadius));
        View view = this.containerItem;
        if (view != null) {
          view.setBackground(background2);
          int attrTextPrimary;
          int attrTextSecondary;
          // A light fill takes the inverse text attributes and a dark one the normal ones; the
          // primary color then tints the name, the icon and the more button, and the secondary
          // color the child count.
          if (AndroidUtils.isLightColor(i)) {
            attrTextPrimary = android.R.attr.textColorPrimaryInverse;
            attrTextSecondary = android.R.attr.textColorSecondaryInverse;
          } else {
            attrTextPrimary = android.R.attr.textColorPrimary;
            attrTextSecondary = android.R.attr.textColorSecondary;
          }
          int textColorPrimary = AndroidUtils.getColorFromAttr(getContext(), attrTextPrimary);
          TextView textView = this.tvName;
          if (textView != null) {
            textView.setTextColor(textColorPrimary);
            ImageView imageView = this.ivFolderIcon;
            if (imageView != null) {
              imageView.setColorFilter(textColorPrimary);
              ImageView imageView2 = this.ivMoreButton;
              if (imageView2 != null) {
                imageView2.setColorFilter(textColorPrimary);
                int textColorSecondary = AndroidUtils.getColorFromAttr(getContext(), attrTextSecondary);
                TextView textView2 = this.tvChildrenCount;
                if (textView2 != null) {
                  textView2.setTextColor(textColorSecondary);
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("tvChildrenCount");
                  throw null;
                }
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("ivMoreButton");
                throw null;
              }
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("ivFolderIcon");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvName");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("containerItem");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("folderElement");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("folderElement");
      throw null;
    }
  }

  private final void bindChildrenCount() {
    TextView textView = this.tvChildrenCount;
    if (textView != null) {
      Resources resources = getResources();
      int pluralId = PluralRes.folderChildrenCount;
      FolderElement folderElement = this.folderElement;
      if (folderElement != null) {
        // The count is used twice: as the quantity that picks the plural form and as the value
        // formatted into it, so in English 1 picks the one form and prints 1.
        int count = folderElement.getCount();
        Object[] formatArgs = new Object[1];
        FolderElement folderElement2 = this.folderElement;
        if (folderElement2 != null) {
          formatArgs[0] = folderElement2.getCount();
          textView.setText(resources.getQuantityString(pluralId, count, formatArgs));
          return;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("folderElement");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("folderElement");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("tvChildrenCount");
      throw null;
    }
  }

  private final void bindName() {
    TextView textView = this.tvName;
    if (textView != null) {
      FolderElement folderElement = this.folderElement;
      if (folderElement != null) {
        textView.setText(FolderNamesKt.getFolderName(folderElement, getContext()));
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("folderElement");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("tvName");
      throw null;
    }
  }

  @Override
  public void bindState(boolean selected, boolean animate) {
    View view = this.itemView;
    // A selected row is painted with the value getNoPosition() returns; 0 is a fully transparent
    // color.
    view.setBackgroundColor(selected ? getNoPosition() : 0);
    ImageView imageView = this.ivMoreButton;
    if (imageView != null) {
      // The more button is hidden while the row is selected.
      imageView.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("ivMoreButton");
      throw null;
    }
  }

  public final void bind(FolderElement folderElement) {
    Intrinsics.checkNotNullParameter(folderElement, "folderElement");
    // Stored first because bindName, bindChildrenCount and bindColors all read the field rather
    // than take the folder as an argument.
    this.folderElement = folderElement;
    bindName();
    bindChildrenCount();
    bindColors();
    ImageView imageView = this.ivFolderIcon;
    if (imageView != null) {
      imageView.setImageResource(FolderIconKt.getFolderIconResId(getContext(), folderElement.getIcon()));
      ImageView imageView2 = this.ivMoreButton;
      if (imageView2 != null) {
        // Only CUSTOM folders show the more button; INVISIBLE keeps its space in the layout.
        imageView2.setVisibility(folderElement.getFolderType() == FolderType.CUSTOM ? View.VISIBLE : View.INVISIBLE);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("ivMoreButton");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("ivFolderIcon");
      throw null;
    }
  }

  public final void bindPayloads(FolderElement folderElement, List<?> payloads) {
    Intrinsics.checkNotNullParameter(folderElement, "folderElement");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    // Stored even when no payload matches, so later clicks report this folder.
    this.folderElement = folderElement;
    for (Object payload : payloads) {
      if (payload instanceof List) {
        // Coalesced RecyclerView payloads can arrive as nested lists, so those are applied
        // recursively; a return inside the nested call ends only that call, and the outer loop
        // goes on.
        bindPayloads(folderElement, (List) payload);
      }
      if (Intrinsics.areEqual(payload, ChangeField.SELECTED)) {
        // SELECTED and UNSELECTED return at once, so payloads after them are not applied: for
        // [NAME, SELECTED, COLOR] the name is rebound and the row selected, but the colors are
        // not.
        bindState(true, true);
        return;
      }
      if (Intrinsics.areEqual(payload, ChangeField.UNSELECTED)) {
        bindState(false, true);
        return;
      }
      // These are separate ifs, but a payload equals at most one ChangeField value.
      if (Intrinsics.areEqual(payload, ChangeField.NAME)) {
        bindName();
      }
      if (Intrinsics.areEqual(payload, ChangeField.CHILDREN_COUNT)) {
        bindChildrenCount();
      }
      if (Intrinsics.areEqual(payload, ChangeField.COLOR)) {
        bindColors();
      }
    }
  }
}
