/*
 * A holder for the tip header row of a package's trace list. setRisk writes the given tip text
 * into that row's only text view.
 */
package com.mivaro.mobile.ebuy.member.myebuy.logistics.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;

public class RiskViewHolder extends RecyclerView.ViewHolder{

    private final TextView riskText;

    public RiskViewHolder(View itemView) {
        super(itemView);
        riskText = (TextView) itemView.findViewById(R.id.tv_risk);
    }

    public void setRisk(String risk){
        riskText.setText(risk);
    }
}
