/*
 * Runs a three-page ViewPager flow for joining a private community, with pages for a code, a team
 * name and adding a team. The activity holds values shared between those steps, such as the league
 * name, team name, league id, method, format and league type, behind public getters and setters.
 * It also exposes setCurrentItem so code holding the activity can move the pager. The back key
 * steps to the previous page and only leaves the activity from the first page.
 */
package com.obnotia.fannatix.game.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.obnotia.fannatix.game.FragmentComunPrivate.FragmentPrivateCode;
import com.obnotia.fannatix.game.FragmentComunPrivate.FragmentRegisterAddTeamPrivate;
import com.obnotia.fannatix.game.FragmentComunPrivate.FragmentRegisterNameTeamPrivate;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.classes.Usuario;

public class JoinComunityActivity extends AppCompatActivity {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private String metodo, idliga;
    private Usuario user;
    private String iduser;
    private String NameLeague, nameTeam, tipoliga;
    private ViewPager mViewPager;
    String nameUser = "";

    /**
     * Both ints default to 0 until their setters are called.
     */
    private int publicorPrivate = 0;
    private int format = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_comunity);

        // Without this extra, iduser stays null and nameUser keeps its empty default.
        user = getIntent().getExtras().getParcelable("nombreligaParsedUser");
        if (user != null){
            iduser = user.getIduser();
            nameUser = user.getNombreUser();
        }



        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.containerNoSwipe);
        mViewPager.setAdapter(mSectionsPagerAdapter);

    }

    /**
     * Lets code holding this activity move the pager; smoothScroll animates the page change.
     */
    public void setCurrentItem (int item, boolean smoothScroll) {
        mViewPager.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // On pages 1 and 2 the back key moves one page back and returns true, so the event is
        // consumed. On page 0 it falls through to super, which handles the key the default way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (mViewPager.getCurrentItem() == 1)) {

            mViewPager.setCurrentItem(0, true);

        }else if ((keyCode == KeyEvent.KEYCODE_BACK) && (mViewPager.getCurrentItem() == 2)) {

            mViewPager.setCurrentItem(1, true);
        }else if ((keyCode == KeyEvent.KEYCODE_BACK) && (mViewPager.getCurrentItem() == 3)) {

            mViewPager.setCurrentItem(2, true);
        }
        else
            handled = super.onKeyDown(keyCode, event);

        return handled;
    }


    /**
     * Nothing in this file sets NameLeague, so it stays null until setNameLeague is called.
     */
    public String getNameLeague() {
        return NameLeague;
    }

    public void setNameLeague(String nameLeague) {
        NameLeague = nameLeague;
    }

    public String getIduser() {
        return iduser;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getPublicorPrivate() {
        return publicorPrivate;
    }

    public void setPublicorPrivate(int publicorPrivate) {
        this.publicorPrivate = publicorPrivate;
    }

    public void setTipoliga(String tipoliga) {
        this.tipoliga = tipoliga;
    }

    public String getTipoliga() {
        return tipoliga;
    }

    public String getNameTeam() {
        return nameTeam;
    }

    public void setNameTeam(String nameTeam) {
        this.nameTeam = nameTeam;
    }

    /**
     * Overwrites the id taken from the extra in onCreate.
     */
    public void setIduser(String iduser) {
        this.iduser = iduser;
    }

    public String getIdliga() {
        return idliga;
    }

    public void setIdliga(String idliga) {
        this.idliga = idliga;
    }

    public String getMetodo() {
        return metodo;
    }

    public void setMetodo(String metodo) {
        this.metodo = metodo;
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position){
                case 0:{
                    return new FragmentPrivateCode();
                }
                case 1:{
                    return new FragmentRegisterNameTeamPrivate();
                }
                case 2:{
                    return new FragmentRegisterAddTeamPrivate();
                }

            }
            // Positions beyond 2 are never requested while getCount returns 3.
            return null;
        }

        @Override
        public int getCount() {
            // Bounds the pager to positions 0, 1 and 2; getItem and getPageTitle cover exactly
            // these.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Fixed labels per position, with null outside 0–2.
            switch (position) {
                case 0:
                    return "SECTION 1";
                case 1:
                    return "SECTION 2";
                case 2:
                    return "SECTION 3";
            }
            return null;
        }
    }

}
