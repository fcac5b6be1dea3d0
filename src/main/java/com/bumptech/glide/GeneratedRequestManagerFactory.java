package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.cysavio.secureapp.ui.common.image.glide.AppRequestManager;

/**
 * Written by hand in the form Glide's annotation processor generates: makes Glide.with(...) return
 * the app's AppRequestManager.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                                Context context) {
        return new AppRequestManager(glide, lifecycle, treeNode, context);
    }
}
