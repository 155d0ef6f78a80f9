/*
 * Stand-in for com.zhouwei.mzbanner.holder.MZHolderCreator (MZBannerView, not served): makes the
 * holder of one banner page.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
