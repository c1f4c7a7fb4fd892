/*
 * Hosts two tabs inside a swipeable pager, one to create or join a league and one listing public
 * leagues. onCreate reads the user from the intent and hands the user id and name to
 * MyPagerAdapter, which passes them to each tab's fragment as arguments. The tab strip and the
 * pager are linked both ways: swiping updates the selected tab through
 * TabLayoutOnPageChangeListener, and tapping a tab moves the pager.
 */
package com.obnotia.fannatix.game.Activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.fragments.FragmentJoinComunity;
import com.obnotia.fannatix.game.fragments.FragmentPublicComunitys;

public class AddOrJoinComunityActivity extends AppCompatActivity {

    private ViewPager viewPager;
    Usuario usuario;
    String iduser, nombreuser;
    Bundle bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crear_unir_liga);

        // If the extra is absent, the user's id and name stay null and are passed to the fragments
        // as null.
        usuario = getIntent().getExtras().getParcelable("myObjectPassed");
        if (usuario!=null){
            iduser=usuario.getIduser();
            nombreuser=usuario.getNombreUser();
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.Crear_o_unirse)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.LigasPublicas)));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count comes from the tab strip, so it is 2 and matches the two cases in
        // getItem.
        final MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(),iduser, nombreuser);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds the fragment for each page on demand; FragmentPagerAdapter keeps built fragments in
     * the fragment manager and reuses them.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        int mNumOfTabs;
        /**
         * One Bundle is filled in the constructor with idusuarioRegistro and nombreusuarioRegistro
         * and given to both fragments.
         */
        Bundle bundle = new Bundle();

        public MyPagerAdapter(FragmentManager fm, int NumOfTabs, String iduser, String nombreuser) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
            bundle.putString("idusuarioRegistro", iduser);
            bundle.putString("nombreusuarioRegistro", nombreuser);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragmentToShow = null;
            switch (position) {
                case 0:
                    Fragment fragment = new FragmentJoinComunity();
                    fragment.setArguments(bundle);
                    fragmentToShow = fragment;
                    break;// 1st Fragment of 1st Tab

                case 1:
                    Fragment fragment1 = new FragmentPublicComunitys();
                    fragment1.setArguments(bundle);
                    fragmentToShow = fragment1;
                    break;// 2nd Fragment of 2nd Tab

                // Positions past 1 have no page; getCount keeps the pager from asking for them
                // while the tab count is 2.
                default:
                    return null;
            }
            return fragmentToShow;
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    /**
     * Lets code holding this activity switch pages, with or without the slide animation.
     */
    public void setCurrentItem (int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    /**
     * Does the same as setCurrentItem; both pass the given arguments straight to the pager.
     */
    public void setCurrentItemback (int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }
}
