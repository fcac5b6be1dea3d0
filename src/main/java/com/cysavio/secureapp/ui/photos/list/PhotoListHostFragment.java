/*
 * Hosts the photo list as a child fragment inside its own layout and passes back requests down to
 * it. On first creation it places a PhotoListFragment in fragmentContainer. canDismiss asks that
 * child first and then falls back to the child back stack. The view cache is emptied when the view
 * is destroyed.
 */
package com.cysavio.secureapp.ui.photos.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.dialog2.Dismissible;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoListHostFragment extends Fragment implements Dismissible {
  private HashMap viewCache;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(LayoutIds.fragmentPhotoListHost, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // On recreation the child FragmentManager restores the earlier child itself, so adding only
    // when there is no saved state avoids a second list stacked in the container.
    if (savedInstanceState == null) {
      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      transaction.replace(ViewIds.fragmentContainer, PhotoListFragment.Companion.newInstance(null));
      transaction.commit();
    }
  }

  // The child fragment handles the request first; otherwise the child back stack is popped.
  @Override
  public boolean canDismiss() {
    boolean result;
    Fragment fragment = getChildFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    if (fragment instanceof Dismissible && ((Dismissible) fragment).canDismiss()) {
      result = true;
    } else {
      FragmentManager childFragmentManager = getChildFragmentManager();
      Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
      if (childFragmentManager.getBackStackEntryCount() > 0) {
        // popBackStack is asynchronous, so true here means a pop was queued, not that it has
        // already happened.
        getChildFragmentManager().popBackStack();
        result = true;
      } else {
        // False only when the child did not return true and the child back stack is empty.
        result = false;
      }
    }
    return result;
  }

  public void clearViewCache() {
    // A null cache is skipped, and a non-null one is emptied but kept for reuse.
    HashMap localHashMap = this.viewCache;
    if (localHashMap != null) {
      localHashMap.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }
}
