/*
 * League-name page of the creation wizard: reuses the base field with the league hint and allows
 * spaces within 4 to 14 trimmed characters. For example "Liga Amigos" (11) passes. On next it
 * stores the name and goes to page 2.
 */
package com.obnotia.fannatix.game.FragmentCreateComun;

import com.obnotia.fannatix.game.Activities.CreateComunityActivity;
import com.obnotia.fannatix.game.R;

/**
 * Page 1 of community creation: the league name, 4 to 14 characters.
 */
public class FragmentRegisterNameLeague extends FragmentRegisterComunityNameTeam {

    @Override
    protected int getHint() {
        return R.string.NombreLiga;
    }

    @Override
    protected boolean isValidName(String name) {
        return name.length() >= 4 && name.length() <= 14;
    }

    @Override
    protected void siguiente(String name) {
        ((CreateComunityActivity) getActivity()).setNameLeague(name);
        ((CreateComunityActivity) getActivity()).setCurrentItem(2, true);
    }
}
