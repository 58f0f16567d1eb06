/*
 * Supplies rows for the voice consultation list. Each row is an inflated item_voice_consult
 * layout, the row count is fixed at three, and binding changes nothing, so each row shows the
 * layout as inflated.
 */
package com.jalrevo.counselor.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrevo.counselor.R;

public class VoiceConsultAdapter extends RecyclerView.Adapter<VoiceConsultAdapter.VoiceConsultHolder> {

    @NonNull
    @Override
    public VoiceConsultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VoiceConsultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_consult, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceConsultHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Keeps no view references, because binding reads none.
     */
    static class VoiceConsultHolder extends RecyclerView.ViewHolder {


        public VoiceConsultHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
