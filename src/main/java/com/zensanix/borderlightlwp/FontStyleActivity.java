package com.zensanix.borderlightlwp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;

import app.fonts.FontAdapter;
import app.listeners.BackButtonListener;

/**
 * Font list for the name text; a tap stores the font, and NameSettingActivity redraws its preview
 * with it on return.
 */
public class FontStyleActivity extends AppCompatActivity {

    public ImageView btnBack;
    public ListView fontList;
    public FontAdapter fontAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_style);

        btnBack = findViewById(R.id.img_back);
        btnBack.setOnClickListener(new BackButtonListener(this));

        // The adapter reads the selected font from storage itself, so none is passed in.
        fontAdapter = new FontAdapter(this, ZensaNixHelper.fontFileNames, null);
        // The engine reads a stored style n as fontFileNames entry n-1, so reordering this list
        // changes which font each saved style means.
        fontList = findViewById(R.id.lv_fonts);
        fontList.setAdapter(fontAdapter);
    }
}
