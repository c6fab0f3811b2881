package com.valralin.v1.ui.migration.help;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.valralin.drawable.DrawableIds;
import com.valralin.drawable.ViewIds;

/**
 * The help screen for importing a chat export, opened from the main screen and the survey screen.
 * It shows the help images in order, each in the image view of the same suffix.
 */
public class MigrationHelpActivity_ extends AppCompatActivity {

    private static final int IMAGE_COUNT = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout images = new LinearLayout(this);
        images.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < IMAGE_COUNT; i++) {
            ImageView image = new ImageView(this);
            image.setId(ViewIds.migration_help_image_0 + i);
            image.setImageResource(DrawableIds.image_migration_help_0 + i);
            images.addView(image);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(images);
        setContentView(scroll);
    }
}
