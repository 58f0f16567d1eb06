/*
 * Builds an emoji panel. onViewCreated turns each code point in EMOJI into a string, appends the
 * DELETE cell, and lays out the 21 cells in a 7-column grid. A tap goes to the listener given
 * through setListener: the DELETE cell calls onEmojiDelete and any other cell calls onEmojiClick
 * with that cell's text. Taps made while no listener is set are ignored.
 */
package com.jalrevo.counselor.ui.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrevo.counselor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板: a grid of emoji with a delete key at the end. The chat page puts it in more_groups.
 */
public class FaceFragment extends Fragment {
    /**
     * The last grid cell; a tap on it deletes instead of inserting.
     */
    private static final String DELETE = "\u232B";
    /**
     * There are 20 code points, all above U+FFFF, so Character.toChars turns each one into a
     * two-char surrogate pair.
     */
    private static final int[] EMOJI = new int[]{
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606,
            0x1F609, 0x1F60A, 0x1F60B, 0x1F60E, 0x1F60D, 0x1F618, 0x1F642,
            0x1F914, 0x1F610, 0x1F634, 0x1F62D, 0x1F621, 0x1F44D
    };

    private RecyclerView listFace;
    /**
     * The host's callback, or null; the tap handler checks it on every tap.
     */
    private OnEmojiClickListener listener;

    public FaceFragment() {
    }

    /**
     * May be set before the panel is shown; it is read at tap time.
     */
    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_face, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> faces = new ArrayList<>();
        for (int code : EMOJI) {
            faces.add(new String(Character.toChars(code)));
        }
        // The delete key goes last, after all 20 emoji, so it becomes cell 21.
        faces.add(DELETE);

        listFace = view.findViewById(R.id.list_face);
        // 20 emoji plus the delete key make 21 cells, which is exactly three full rows of 7.
        listFace.setLayoutManager(new GridLayoutManager(getContext(), 7));
        final BaseQuickAdapter<String, BaseViewHolder> faceAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_face, faces) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_emoji, item);
            }
        };
        faceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // With no listener set, the tap is dropped without any other effect.
                if (listener == null) {
                    return;
                }
                // The item is looked up through the adapter by the tapped position, so it matches
                // the list the adapter holds.
                String face = faceAdapter.getItem(position);
                // The cells are compared by content; none of the emoji strings equals DELETE, so
                // only the last cell deletes.
                if (DELETE.equals(face)) {
                    listener.onEmojiDelete();
                } else {
                    listener.onEmojiClick(face);
                }
            }
        });
        listFace.setAdapter(faceAdapter);
    }

    /**
     * Implemented by the host: onEmojiClick receives the tapped emoji's text, and onEmojiDelete
     * receives the delete key's tap.
     */
    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(String emoji);
    }
}
