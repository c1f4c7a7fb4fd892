/*
 * Hosts a two-page swipe view for one user's team in one league. onCreate takes a Usuario and a
 * Liga from the intent extras and copies the user id and the league's name, id and password into a
 * single Bundle. Both pages, a FragmentMyTeam and a FragmentAlingment, receive that same Bundle as
 * their arguments. The public methods let the hosted fragments move the pager and pass wallet
 * values on to FragmentMyTeam.
 */
package com.obnotia.fannatix.game.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.fragments.FragmentAlingment;
import com.obnotia.fannatix.game.fragments.FragmentMyTeam;

public class MiEquipoActivity extends AppCompatActivity
{

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Never assigned in this class; the lineup page is created by the adapter instead.
     */
    FragmentAlingment alineacion;
    String nombreliga;
    String idliga;
    String iduser;
    String codigoliga;
    Bundle bundle;
    Usuario usuario;
    Liga liga;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_equipo);

        // If either extra is missing, its fields stay null and are stored in the bundle as null
        // values.
        usuario = getIntent().getExtras().getParcelable("idusuarioMercado");

        if (usuario != null)
        {
            iduser = usuario.getIduser();
        }
        liga = getIntent().getExtras().getParcelable("nomligaLigaMercado");
        if (liga != null)
        {
            nombreliga = liga.getNombre();
            idliga = liga.getIdliga();
            // The league password is stored under the key "codigoLiga".
            codigoliga = liga.getContrasena();
        }

        // The bundle has to be filled before the adapter is attached, because getItem passes this
        // same instance to both pages. The key names must match the ones the fragments read.
        bundle = new Bundle();
        bundle.putString("idusermiequipo", iduser);
        bundle.putString("nombreligamiequipo", nombreliga);
        bundle.putString("IdligaEquipo", idliga);
        bundle.putString("codigoLiga", codigoliga);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    /**
     * Lets a hosted fragment switch pages, e.g. item 1 shows the lineup page.
     */
    public void setCurrentItem(int item, boolean smoothScroll)
    {
        mViewPager.setCurrentItem(item, smoothScroll);
    }

    /**
     * Does the same as setCurrentItem under a second name.
     */
    public void setCurrentItemback(int item, boolean smoothScroll)
    {
        mViewPager.setCurrentItem(item, smoothScroll);
    }

    /**
     * Forwards through a static method, so it reaches FragmentMyTeam without a reference to the
     * page instance.
     */
    public void CallToChangeDivider(String CarteraEquipo, String bonificacioncartera)
    {
        FragmentMyTeam.setOnChangeAlineation(CarteraEquipo, bonificacioncartera);

    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter
    {

        public SectionsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when a page has to be built. Positions other than 0
         * and 1 return null, but getCount keeps the pager within those two.
         */
        @Override
        public Fragment getItem(int position)
        {
            Fragment newFragment = null;

            switch (position)
            {
                case 0:
                    newFragment = new FragmentMyTeam();
                    newFragment.setArguments(bundle);
                    return newFragment;
                case 1:
                    newFragment = new FragmentAlingment();
                    newFragment.setArguments(bundle);
                    return newFragment;
            }
            return null;
        }

        @Override
        public int getCount()
        {
            // Show 2 total pages.
            return 2;
        }

        /**
         * Fixed placeholder titles, with null for any other position.
         */
        @Override
        public CharSequence getPageTitle(int position)
        {
            switch (position)
            {
                case 0:
                    return "SECTION 1";
                case 1:
                    return "SECTION 2";
            }
            return null;
        }
    }
}
