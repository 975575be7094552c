package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The entry the commodity jumps open: hands the goods and distributor codes (and the search text
 * and source, when given) on to the detail screen and closes itself.
 */
public class CYDLProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent detail = new Intent(this, CmmdtyDetailActivity.class);
        if (getIntent().getExtras() != null) {
            detail.putExtras(getIntent().getExtras());
        }
        startActivity(detail);
        finish();
    }
}
