package com.Telsalor.tulips;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the app's information text. */
public class InfoPage extends AppCompatActivity {

    public InfoPage() {
        super(R.layout.activity_info_page);
    }
}
