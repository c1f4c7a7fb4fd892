/*
 * Runs a three-step sign-up flow in a ViewPager, with one fragment per page for email, user name
 * and password. onCreate must run first, because it creates the adapter and binds it to the pager
 * that the page-switching methods and the back-key handler use. Values entered along the way can
 * be kept on the activity through its setters and read back with the getters, so they outlive any
 * single page.
 */
package com.obnotia.fannatix.game.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.fragmentRegister.FragmentRegisterEmail;
import com.obnotia.fannatix.game.fragmentRegister.FragmentRegisterNameUser;
import com.obnotia.fannatix.game.fragmentRegister.FragmentRegisterPassword;

public class RegistroActivity extends AppCompatActivity{

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * These start as empty strings, so the getters return "" rather than null until a setter has
     * been called.
     */
    String email="";
    String nameUser="";
    String passwordUser="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.containerNoSwipe);
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }
    /**
     * This and setCurrentItemback both forward to the pager. A smoothScroll of true animates the
     * slide, and false jumps straight to the page.
     */
    public void setCurrentItem (int item, boolean smoothScroll) {
        mViewPager.setCurrentItem(item, smoothScroll);
    }
    public void setCurrentItemback (int item, boolean smoothScroll) {
        mViewPager.setCurrentItem(item, smoothScroll);
    }
    public void setSaveEmail(String email){
        this.email=email;
    }

    public void setNameUser(String nameUser) {
        this.nameUser = nameUser;
    }

    public String getEmail(){
        return this.email;
    }
    public String getNameUser(){
        return this.nameUser;
    }

    /**
     * A getCount of 3 keeps the pager asking only for positions 0 to 2, which are exactly the
     * three cases that build a fragment.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position){
                case 0:
                  fragment= new FragmentRegisterEmail();
                    break;
                case 1:
                   fragment= new FragmentRegisterNameUser();
                   break;
                case 2:
                    fragment= new FragmentRegisterPassword();
                    break;



            }
            return fragment;//llamara al fragment dependiendo de la posicion
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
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

            }
            return null;
        }
    }
    /**
     * Back walks the pages in reverse: page 2 goes to page 1 and page 1 goes to page 0. Returning
     * true consumes the key so the activity stays open. On page 0, or for any other key, the
     * default handling runs, so Back there closes the activity as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK ) && mViewPager.getCurrentItem()==1) {
            mViewPager.setCurrentItem(0, true);

            return true;

        } else if(keyCode == KeyEvent.KEYCODE_BACK ) {
            if(mViewPager.getCurrentItem()==2){
                mViewPager.setCurrentItem(1,true);

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
