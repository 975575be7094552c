/*
 * Inflates the aml_fragment_success layout and wires its confirm button to leave the screen.
 */
package com.mivaro.mobile.epa.aml.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.aml.R;

public class SuccessFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aml_fragment_success, null);
        view.findViewById(R.id.aml_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the host activity's back handling, so whatever that activity does
                // on back runs here too.
                getActivity().onBackPressed();
            }
        });
        return view;
    }
}
