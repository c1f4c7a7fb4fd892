/*
 * Runs the join-a-public-league flow as a three-page ViewPager: a team-name page, an add-team page
 * and a password page. League and user values are read from the intent parcels into fields that
 * the page fragments read through the public getters. setNameTeam and getNameTeam let one page
 * hand the entered team name to another. setCurrentItem lets fragments move between pages, and the
 * back key steps back one page before leaving.
 */
package com.obnotia.fannatix.game.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.obnotia.fannatix.game.FragmentComunPublics.FragmentRegisterAddTeamPublic;
import com.obnotia.fannatix.game.FragmentComunPublics.FragmentRegisterNameTeamPublic;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.fragmentRegister.FragmentRegisterPassword;

public class Comunity_public_registerActivity extends AppCompatActivity {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private String nombreliga, iduser, idliga, tipoliga, metodo;
    /**
     * Empty strings by default, so getters on these never return null even when the user parcel is
     * missing.
     */
    String nameTeam = "", nameUser = "", passwordUser = "";
    private Liga liga;
    private Usuario user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comunity_public_register);
        //Enviado de la otra activity una liga con el idliga
        liga = getIntent().getExtras().getParcelable("nombreligaParsed");

        if (liga != null) {
            nombreliga = liga.getNombre();
            idliga = liga.getIdliga();
            metodo = liga.getTipoliga();
            // tipoliga holds the league's getLigas_idligas value while metodo holds its
            // getTipoliga value; getTipoliga below returns the former.
            tipoliga = liga.getLigas_idligas();
        }

        // The user parcel uses its own key; if it is absent, iduser stays null and nameUser stays
        // empty.
        user = getIntent().getExtras().getParcelable("nombreligaParsedUser");
        if (user != null) {
            iduser = user.getIduser();
            nameUser = user.getNombreUser();
        }


        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.containerNoSwipe);
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }




    /**
     * Public so the page fragments can advance or rewind the no-swipe pager themselves.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        mViewPager.setCurrentItem(item, smoothScroll);


    }

    public void setNameTeam(String NameTeam) {
        nameTeam = NameTeam;

    }

    public String getNameTeam() {
        return nameTeam;
    }

    public String getTipoliga() {
        return tipoliga;
    }

    /**
     * On page 2 or 1 the back key moves one page left and is consumed. On page 0 neither check
     * matches, so control falls through to default and the superclass handles it, normally leaving
     * the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mViewPager.getCurrentItem() == 1) {
                    mViewPager.setCurrentItem(0, true);
                    break;
                }
                if (mViewPager.getCurrentItem() == 2) {
                    mViewPager.setCurrentItem(1, true);
                    break;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;

    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0–2 would return null; getCount keeps the pager from requesting
            // them.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new FragmentRegisterNameTeamPublic();
                    break;
                case 1:
                    fragment = new FragmentRegisterAddTeamPublic();
                    break;
                case 2:
                    fragment = new FragmentRegisterPassword();
                    break;
            }
            return fragment;

        }

        @Override
        public int getCount() {
            return 3;
        }

        /**
         * Fixed labels for the three pages; any other position gets null.
         */
        @Override
        public CharSequence getPageTitle(int position) {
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


    public String getNombreliga() {
        return nombreliga;
    }


    public String getIduser() {
        return iduser;
    }

    public String getIdliga() {
        return idliga;
    }

    public String getMetodo() {
        return metodo;
    }

    public String getNameUser() {
        return nameUser;
    }

}
