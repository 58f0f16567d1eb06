/*
 * Tells DiffUtil how two lists of MineListBean rows differ. Rows count as the same entry when
 * their mineId strings are equal. They count as unchanged when title, message and image all match
 * through TextUtils.equals, where two nulls are equal. The size methods treat a null list as
 * empty.
 */
package com.jalrevo.counselor.ui.me.callback;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.jalrevo.counselor.bean.MineListBean;

import java.util.List;

public class MeTabDiffCallback extends DiffUtil.Callback {
    List<MineListBean> oldList;
    List<MineListBean> newList;
    /**
     * The new list comes first and the old list second, the reverse of the order DiffUtil reports
     * them in.
     */
    public MeTabDiffCallback(List<MineListBean> newList, List<MineListBean> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil only asks about positions below the reported sizes, so a null list reports size
        // 0 and is never indexed here.
        return oldList.get(oldItemPosition).getMineId().equals(newList.get(newItemPosition).getMineId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MineListBean oldBean = oldList.get(oldItemPosition);
        MineListBean newBean = newList.get(newItemPosition);
        if (!TextUtils.equals(oldBean.getTitle(), newBean.getTitle())) {
            return false;
        } else if (!TextUtils.equals(oldBean.getMessage(), newBean.getMessage())) {
            return false;
        }else if (!TextUtils.equals(oldBean.getImg(), newBean.getImg())) {
            return false;
        }
        return true;
    }
}
