/*
 * Shows the voice consultation list in a SwipeRecyclerView, with one removal item in each row's
 * right swipe menu. onViewCreated calls initView, which looks up the refresh layout and the list.
 * It then installs a vertical layout manager, the swipe menu creator, the menu click listener and
 * the adapter in that order. Rows come from VoiceConsultAdapter, which supplies a fixed number of
 * rows.
 */
package com.jalrevo.counselor.ui.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalrevo.counselor.R;
import com.jalrevo.counselor.ui.home.adapter.VoiceConsultAdapter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class VoiceConsultFragment extends Fragment {

    private SwipeRecyclerView listConsult;
    private SwipeRefreshLayout refreshLayout;
    private VoiceConsultAdapter adapter;


    public static VoiceConsultFragment newInstance() {
        return new VoiceConsultFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice_consult, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        listConsult = view.findViewById(R.id.list_consult);
        // A LinearLayoutManager defaults to a vertical list, which the swipe menus open across.
        listConsult.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VoiceConsultAdapter();
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // The dimension resource sets the menu item's width in pixels for the current
                // screen density.
                int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                        .setBackground(R.drawable.selector_red)
                        .setText("移除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // Unlike the text list, each row gets the removal item whatever its position or
                // data.
                rightMenu.addMenuItem(deleteItem);
            }
        };
        // SwipeRecyclerView expects the creator and menu click listener before setAdapter, which
        // is why setAdapter comes last.
        listConsult.setSwipeMenuCreator(mSwipeMenuCreator);
        listConsult.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

            }
        });
        listConsult.setAdapter(adapter);
    }
}
