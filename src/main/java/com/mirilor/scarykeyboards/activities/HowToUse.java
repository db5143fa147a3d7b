package com.mirilor.scarykeyboards.activities;

import android.os.Bundle;

import com.mirilor.scarykeyboards.R;
import com.mirilor.scarykeyboards.base.ActivityBase;

/**
 * The steps to enable and choose this keyboard in the system settings.
 */
public class HowToUse extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use);
    }
}
