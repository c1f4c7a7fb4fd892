/*
 * Reads the Usuario from the starting Intent, fills both lists from string-array resources through
 * their adapters, then waits for the button. The button sets the PrefManager flag to false before
 * it starts the home screen, and it passes the same Usuario on under the same key.
 */
package com.obnotia.fannatix.game.Welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.obnotia.fannatix.game.Activities.PrincipalActivity;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.classes.Usuario;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The first-launch tutorial: how to add or join a league (WelcomeAdapter) and how the market works
 * (AdapterSlider4). Its button marks it seen and opens the home screen with the Usuario given.
 */
public class WelcomeActivity extends AppCompatActivity {

    private Usuario usuario;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The starting Intent must carry extras with the Usuario under "myObjectPassed". Without
        // any extras, getExtras() returns null and this line throws.
        usuario = getIntent().getExtras().getParcelable("myObjectPassed");
        ((ListView) findViewById(R.id.list_welcome_ligas)).setAdapter(
                new WelcomeAdapter(this, new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.tutorial_ligas)))));
        ((ListView) findViewById(R.id.list_welcome_mercado)).setAdapter(
                new AdapterSlider4(this, new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.tutorial_mercado)))));
        findViewById(R.id.button_empezar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PrefManager(WelcomeActivity.this).setFirstTimeLaunch(false);
                Intent i = new Intent(WelcomeActivity.this, PrincipalActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the home screen
                // cannot return to the tutorial; finish() ends this screen as well.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("myObjectPassed", usuario);
                startActivity(i);
                finish();
            }
        });
    }
}
