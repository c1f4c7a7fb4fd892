/*
 * Runs a six-page wizard for creating a community inside one ViewPager, using the parcelled user
 * from the launching intent. SectionsPagerAdapter builds one fragment per page, and setCurrentItem
 * moves between pages. onKeyDown turns the back key into a step back to the previous page. The
 * choices made along the way live in fields of the activity and are exposed through public getters
 * and setters, so any code holding this activity can record or read them.
 */
package com.obnotia.fannatix.game.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.obnotia.fannatix.game.FragmentCreateComun.FragmentCreateComunityAddTeam;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentPublicOrPrivate;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentRegisterComunityNameTeam;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentRegisterNameLeague;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentSelectCompetition;
import com.obnotia.fannatix.game.FragmentCreateComun.FragmentSelectTypeTeams;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.classes.Usuario;

public class CreateComunityActivity extends AppCompatActivity
{



    /**
     * Assigned in onCreate, so setCurrentItem and onKeyDown depend on onCreate having run first.
     */
    private ViewPager mViewPager;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private String NameLeague;
    private String iduser;
    private Usuario user;
    String nameUser="";
    private String metodo;
    private String tipoliga;
    /**
     * The int choices stay 0 and the string choices stay null until their setters store a value.
     */
    private int publicorPrivate=0;
    private int format=0;
    private int typeTeams =0;
    private String nameTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_comunity);

        // Reads the user under the key "nombreligaParsedUser". When it is null, iduser stays null
        // and nameUser stays the empty string.
        user = getIntent().getExtras().getParcelable("nombreligaParsedUser");

        if (user!=null)
        {
            iduser = user.getIduser();
            nameUser = user.getNombreUser();
        }

            // The adapter uses the support fragment manager, so each page is a fragment created on
            // demand by getItem.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            mViewPager = (ViewPager) findViewById(R.id.containerNoSwipe);
            mViewPager.setAdapter(mSectionsPagerAdapter);


    }


    /**
     * Public so that code outside the activity can change the page; positions that show a fragment
     * run from 0 to 5, matching getCount.
     */
    public void setCurrentItem (int item, boolean smoothScroll)
    {
        mViewPager.setCurrentItem(item, smoothScroll);

    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event)
    {
        // Back on page n, for n from 1 to 5, moves to page n-1 with animation and returns true to
        // consume the key; for example, back on page 3 shows page 2.
        if (keyCode == KeyEvent.KEYCODE_BACK && mViewPager.getCurrentItem() == 1 )
        {
          mViewPager.setCurrentItem(0,true);

            return true;

       }
        else if (keyCode == KeyEvent.KEYCODE_BACK && mViewPager.getCurrentItem() == 2)
        {
            mViewPager.setCurrentItem(1,true);

            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK && mViewPager.getCurrentItem() == 3)
        {
            mViewPager.setCurrentItem(2,true);

            return true;
        }

        else if (keyCode == KeyEvent.KEYCODE_BACK && mViewPager.getCurrentItem() == 4)
        {
            mViewPager.setCurrentItem(3,true);

            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK && mViewPager.getCurrentItem() == 5)
        {
            mViewPager.setCurrentItem(4,true);

            return true;
        }


        // Reached for any key other than back, or for back on page 0, so the activity's default
        // key handling applies.
        return super.onKeyDown(keyCode, event);

    }

    public String getNameLeague()
    {
        return NameLeague;
    }

    public void setNameLeague(String nameLeague)
    {
        NameLeague = nameLeague;
    }

    public String getIduser()
    {
        return iduser;
    }


    public int getFormat()
    {
        return format;
    }

    public void setFormat(int format)
    {
        this.format = format;
    }

    public int getPublicorPrivate()
    {
        return publicorPrivate;
    }

    public void setPublicorPrivate(int publicorPrivate)
    {
        this.publicorPrivate = publicorPrivate;
    }

    public void setTipoliga(String tipoliga)
    {
        this.tipoliga = tipoliga;
    }

    public String getTipoliga()
    {
        return tipoliga;
    }

    public String getNameTeam()
    {
        return nameTeam;
    }

    public void setNameTeam(String nameTeam)
    {
        this.nameTeam = nameTeam;
    }

    public int getTypeTeams()
    {
        return typeTeams;
    }

    public void setTypeTeams(int typeTeams)
    {
        this.typeTeams = typeTeams;
    }


    /**
     * Maps each of the six page positions to a new fragment. FragmentPagerAdapter calls getItem
     * only when it holds no fragment for that position yet.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter
    {

        public SectionsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragmentC = null;

            // Any position outside 0 to 5 leaves fragmentC null; getCount keeps the pager from
            // requesting such positions.
            switch (position){

                case 0:
                    fragmentC=new FragmentSelectCompetition();
                    break;
                case 1:
                    fragmentC=new FragmentRegisterNameLeague();
                    break;
                case 2:
                    fragmentC=new FragmentPublicOrPrivate();
                    break;
                case 3:
                    fragmentC=new FragmentSelectTypeTeams();
                    break;
                case 4:
                    fragmentC=new FragmentRegisterComunityNameTeam();
                    break;
                case 5:
                    fragmentC=new FragmentCreateComunityAddTeam();
                    break;


            }
            return fragmentC;
        }


        @Override
        public int getCount()
        {
            // Must stay equal to the number of cases in getItem and to the pages handled by
            // onKeyDown.
            return  6;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "SECTION 1";
                case 1:
                    return "SECTION 2";
                case 2:
                    return "SECTION 3";
                case 3:
                    return "SECTION 4";

                case 4:
                    return "SECTION 5";

                case 5:
                    return "SECTION 6";
            }
            // Positions past 5 have no title.
            return null;
        }
    }

}
